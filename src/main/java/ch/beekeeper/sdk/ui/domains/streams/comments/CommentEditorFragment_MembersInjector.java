/*
 * Fills the dependency fields of a CommentEditorFragment that already exists, rather than
 * constructing it. Nine providers are captured once at construction. Each injectMembers call then
 * pulls one value from every provider. Eight values go through BaseFragment_MembersInjector's
 * static setters and the ninth, the profile service, goes straight into the fragment's own field.
 * The two create overloads differ only in the provider type they accept, and whether repeated
 * injections see the same objects depends on how each provider was bound.
 */
package ch.beekeeper.sdk.ui.domains.streams.comments;

import androidx.lifecycle.ViewModelProvider;

import ch.beekeeper.sdk.core.authentication.UserSession;
import ch.beekeeper.sdk.core.domains.profiles.ProfileServiceProvider;
import ch.beekeeper.sdk.core.network.ConnectivityService;
import ch.beekeeper.sdk.core.preferences.UserPreferences;
import ch.beekeeper.sdk.core.utils.FeatureFlags;
import ch.beekeeper.sdk.ui.config.BeekeeperColors;
import ch.beekeeper.sdk.ui.fragments.BaseFragment_MembersInjector;
import ch.beekeeper.sdk.ui.utils.ErrorHandler;
import ch.beekeeper.sdk.ui.utils.color.ToolbarColors;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class CommentEditorFragment_MembersInjector implements MembersInjector<CommentEditorFragment> {
  /**
   * Providers are held rather than values, so each injection gets whatever the binding supplies at
   * that moment; all fields are final and set only by the constructor.
   */
  private final Provider<BeekeeperColors> colorsProvider;

  private final Provider<UserPreferences> preferencesProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  private final Provider<ConnectivityService> networkProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<ToolbarColors> toolbarColorsProvider;

  /**
   * The only provider feeding a field declared on CommentEditorFragment itself; the other eight
   * are applied through BaseFragment_MembersInjector.
   */
  private final Provider<ProfileServiceProvider> profileServiceProvider;

  /**
   * Stores the providers without calling or checking them, so a null provider fails with
   * NullPointerException only when injectMembers first calls get() on it.
   */
  public CommentEditorFragment_MembersInjector(Provider<BeekeeperColors> colorsProvider,
      Provider<UserPreferences> preferencesProvider,
      Provider<FeatureFlags> featureFlagsProvider, Provider<ConnectivityService> networkProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<UserSession> userSessionProvider, Provider<ToolbarColors> toolbarColorsProvider,
      Provider<ProfileServiceProvider> profileServiceProvider) {
    this.colorsProvider = colorsProvider;
    this.preferencesProvider = preferencesProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.networkProvider = networkProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.userSessionProvider = userSessionProvider;
    this.toolbarColorsProvider = toolbarColorsProvider;
    this.profileServiceProvider = profileServiceProvider;
  }

  public static MembersInjector<CommentEditorFragment> create(
      Provider<BeekeeperColors> colorsProvider, Provider<UserPreferences> preferencesProvider,
      Provider<FeatureFlags> featureFlagsProvider, Provider<ConnectivityService> networkProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<UserSession> userSessionProvider, Provider<ToolbarColors> toolbarColorsProvider,
      Provider<ProfileServiceProvider> profileServiceProvider) {
    return new CommentEditorFragment_MembersInjector(colorsProvider, preferencesProvider, featureFlagsProvider, networkProvider, errorHandlerProvider, viewModelFactoryProvider, userSessionProvider, toolbarColorsProvider, profileServiceProvider);
  }

  /**
   * Adapts each javax.inject provider once with Providers.asDaggerProvider, so the instance holds
   * only dagger.internal.Provider fields and no conversion happens per injection.
   */
  public static MembersInjector<CommentEditorFragment> create(
      javax.inject.Provider<BeekeeperColors> colorsProvider, javax.inject.Provider<UserPreferences> preferencesProvider,
      javax.inject.Provider<FeatureFlags> featureFlagsProvider, javax.inject.Provider<ConnectivityService> networkProvider,
      javax.inject.Provider<ErrorHandler> errorHandlerProvider,
      javax.inject.Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      javax.inject.Provider<UserSession> userSessionProvider,
      javax.inject.Provider<ToolbarColors> toolbarColorsProvider,
      javax.inject.Provider<ProfileServiceProvider> profileServiceProvider) {
    return new CommentEditorFragment_MembersInjector(Providers.asDaggerProvider(colorsProvider), Providers.asDaggerProvider(preferencesProvider), Providers.asDaggerProvider(featureFlagsProvider), Providers.asDaggerProvider(networkProvider), Providers.asDaggerProvider(errorHandlerProvider), Providers.asDaggerProvider(viewModelFactoryProvider), Providers.asDaggerProvider(userSessionProvider), Providers.asDaggerProvider(toolbarColorsProvider), Providers.asDaggerProvider(profileServiceProvider));
  }

  @Override
  public void injectMembers(CommentEditorFragment instance) {
    BaseFragment_MembersInjector.injectColors(instance, colorsProvider.get());
    BaseFragment_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    BaseFragment_MembersInjector.injectFeatureFlags(instance, featureFlagsProvider.get());
    BaseFragment_MembersInjector.injectNetwork(instance, networkProvider.get());
    BaseFragment_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    BaseFragment_MembersInjector.injectUserSession(instance, userSessionProvider.get());
    BaseFragment_MembersInjector.injectToolbarColors(instance, toolbarColorsProvider.get());
    injectProfileService(instance, profileServiceProvider.get());
  }

  /**
   * Public and static so a caller holding a ProfileServiceProvider can set just this field without
   * an injector; the direct assignment compiles only while profileService stays visible to this
   * package.
   */
  public static void injectProfileService(CommentEditorFragment instance,
      ProfileServiceProvider profileService) {
    instance.profileService = profileService;
  }
}

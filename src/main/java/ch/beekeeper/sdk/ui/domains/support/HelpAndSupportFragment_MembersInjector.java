/*
 * Fills the injectable fields of a HelpAndSupportFragment that already exists; it never creates
 * the fragment. It holds nine providers. Eight cover members declared for the base fragment and
 * are applied through the static inject methods of BaseFragment_MembersInjector. The ninth
 * supplies the FileUtils field that belongs to HelpAndSupportFragment itself. injectMembers asks
 * every provider for a value at the moment it runs, so the fragment's injected fields stay unset
 * until then. The two create overloads take Dagger or javax.inject providers and return the result
 * as a plain MembersInjector.
 */
package ch.beekeeper.sdk.ui.domains.support;

import androidx.lifecycle.ViewModelProvider;

import ch.beekeeper.sdk.core.authentication.UserSession;
import ch.beekeeper.sdk.core.network.ConnectivityService;
import ch.beekeeper.sdk.core.preferences.UserPreferences;
import ch.beekeeper.sdk.core.utils.FeatureFlags;
import ch.beekeeper.sdk.core.utils.file.FileUtils;
import ch.beekeeper.sdk.ui.config.BeekeeperColors;
import ch.beekeeper.sdk.ui.fragments.BaseFragment_MembersInjector;
import ch.beekeeper.sdk.ui.utils.ErrorHandler;
import ch.beekeeper.sdk.ui.utils.color.ToolbarColors;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class HelpAndSupportFragment_MembersInjector implements MembersInjector<HelpAndSupportFragment> {
  private final Provider<BeekeeperColors> colorsProvider;

  private final Provider<UserPreferences> preferencesProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  private final Provider<ConnectivityService> networkProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  /**
   * Supplies the ViewModelProvider.Factory the fragment receives; the view models that factory can
   * build depend on its bindings, not on this class.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<ToolbarColors> toolbarColorsProvider;

  /**
   * This is the only provider whose value this class writes itself rather than handing it to the
   * base-fragment injector.
   */
  private final Provider<FileUtils> fileUtilsProvider;

  public HelpAndSupportFragment_MembersInjector(Provider<BeekeeperColors> colorsProvider,
      Provider<UserPreferences> preferencesProvider, Provider<FeatureFlags> featureFlagsProvider,
      Provider<ConnectivityService> networkProvider, Provider<ErrorHandler> errorHandlerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<UserSession> userSessionProvider, Provider<ToolbarColors> toolbarColorsProvider,
      Provider<FileUtils> fileUtilsProvider) {
    this.colorsProvider = colorsProvider;
    this.preferencesProvider = preferencesProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.networkProvider = networkProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.userSessionProvider = userSessionProvider;
    this.toolbarColorsProvider = toolbarColorsProvider;
    this.fileUtilsProvider = fileUtilsProvider;
  }

  /**
   * Takes Dagger providers as they are; the overload below adapts javax.inject providers first.
   */
  public static MembersInjector<HelpAndSupportFragment> create(
      Provider<BeekeeperColors> colorsProvider, Provider<UserPreferences> preferencesProvider,
      Provider<FeatureFlags> featureFlagsProvider, Provider<ConnectivityService> networkProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<UserSession> userSessionProvider, Provider<ToolbarColors> toolbarColorsProvider,
      Provider<FileUtils> fileUtilsProvider) {
    return new HelpAndSupportFragment_MembersInjector(colorsProvider, preferencesProvider, featureFlagsProvider, networkProvider, errorHandlerProvider, viewModelFactoryProvider, userSessionProvider, toolbarColorsProvider, fileUtilsProvider);
  }

  public static MembersInjector<HelpAndSupportFragment> create(
      javax.inject.Provider<BeekeeperColors> colorsProvider,
      javax.inject.Provider<UserPreferences> preferencesProvider,
      javax.inject.Provider<FeatureFlags> featureFlagsProvider,
      javax.inject.Provider<ConnectivityService> networkProvider,
      javax.inject.Provider<ErrorHandler> errorHandlerProvider,
      javax.inject.Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      javax.inject.Provider<UserSession> userSessionProvider,
      javax.inject.Provider<ToolbarColors> toolbarColorsProvider,
      javax.inject.Provider<FileUtils> fileUtilsProvider) {
    // Adapts each of the nine providers separately, in the same order as the constructor
    // parameters.
    return new HelpAndSupportFragment_MembersInjector(Providers.asDaggerProvider(colorsProvider), Providers.asDaggerProvider(preferencesProvider), Providers.asDaggerProvider(featureFlagsProvider), Providers.asDaggerProvider(networkProvider), Providers.asDaggerProvider(errorHandlerProvider), Providers.asDaggerProvider(viewModelFactoryProvider), Providers.asDaggerProvider(userSessionProvider), Providers.asDaggerProvider(toolbarColorsProvider), Providers.asDaggerProvider(fileUtilsProvider));
  }

  @Override
  public void injectMembers(HelpAndSupportFragment instance) {
    // Base-class members are set first, one provider value per call, in the order the providers
    // were declared.
    BaseFragment_MembersInjector.injectColors(instance, colorsProvider.get());
    BaseFragment_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    BaseFragment_MembersInjector.injectFeatureFlags(instance, featureFlagsProvider.get());
    BaseFragment_MembersInjector.injectNetwork(instance, networkProvider.get());
    BaseFragment_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    BaseFragment_MembersInjector.injectUserSession(instance, userSessionProvider.get());
    BaseFragment_MembersInjector.injectToolbarColors(instance, toolbarColorsProvider.get());
    // The subclass field is set last, after every base-class member, so all nine injected values
    // are in place once this method returns.
    injectFileUtils(instance, fileUtilsProvider.get());
  }

  /**
   * Public and static, so other injection code can set this one field without building a whole
   * injector. It writes the field directly, so HelpAndSupportFragment.fileUtils must be visible to
   * this package.
   */
  public static void injectFileUtils(HelpAndSupportFragment instance, FileUtils fileUtils) {
    instance.fileUtils = fileUtils;
  }
}

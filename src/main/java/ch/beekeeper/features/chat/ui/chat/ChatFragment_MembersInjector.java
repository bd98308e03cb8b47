/*
 * Populates eleven fields of a ChatFragment instance that already exists, for Dagger's member
 * injection. The injector stores one provider per dependency, in the same order as the constructor
 * and create parameters. injectMembers resolves them in turn. It first assigns eight fields
 * through BaseFragment_MembersInjector's static setters, then three more through the static
 * setters declared here. Nothing is cached between calls: every injection takes new values from
 * the providers.
 */
package ch.beekeeper.features.chat.ui.chat;

import androidx.lifecycle.ViewModelProvider;

import ch.beekeeper.features.chat.ui.chat.views.helpers.JumpToBottomScrollHelper;
import ch.beekeeper.sdk.core.authentication.UserSession;
import ch.beekeeper.sdk.core.network.ConnectivityService;
import ch.beekeeper.sdk.core.preferences.UserPreferences;
import ch.beekeeper.sdk.core.utils.FeatureFlags;
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider;
import ch.beekeeper.sdk.ui.config.BeekeeperColors;
import ch.beekeeper.sdk.ui.fragments.BaseFragment_MembersInjector;
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationHandler;
import ch.beekeeper.sdk.ui.utils.ErrorHandler;
import ch.beekeeper.sdk.ui.utils.color.ToolbarColors;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings("QualifierWithTypeUse")
public final class ChatFragment_MembersInjector implements MembersInjector<ChatFragment> {
  private final Provider<BeekeeperColors> colorsProvider;

  private final Provider<UserPreferences> preferencesProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  private final Provider<ConnectivityService> networkProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<ToolbarColors> toolbarColorsProvider;

  private final Provider<JumpToBottomScrollHelper> jumpToBottomScrollHelperProvider;

  private final Provider<PushNotificationHandler> pushNotificationHandlerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  /**
   * All eleven providers are kept exactly as given and none is resolved here, so building the
   * injector creates no dependency objects.
   */
  public ChatFragment_MembersInjector(Provider<BeekeeperColors> colorsProvider,
      Provider<UserPreferences> preferencesProvider, Provider<FeatureFlags> featureFlagsProvider,
      Provider<ConnectivityService> networkProvider, Provider<ErrorHandler> errorHandlerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<UserSession> userSessionProvider, Provider<ToolbarColors> toolbarColorsProvider,
      Provider<JumpToBottomScrollHelper> jumpToBottomScrollHelperProvider,
      Provider<PushNotificationHandler> pushNotificationHandlerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.colorsProvider = colorsProvider;
    this.preferencesProvider = preferencesProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.networkProvider = networkProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.userSessionProvider = userSessionProvider;
    this.toolbarColorsProvider = toolbarColorsProvider;
    this.jumpToBottomScrollHelperProvider = jumpToBottomScrollHelperProvider;
    this.pushNotificationHandlerProvider = pushNotificationHandlerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  /**
   * Takes dagger.internal providers and hands them through unchanged, in constructor order.
   */
  public static MembersInjector<ChatFragment> create(Provider<BeekeeperColors> colorsProvider,
      Provider<UserPreferences> preferencesProvider, Provider<FeatureFlags> featureFlagsProvider,
      Provider<ConnectivityService> networkProvider, Provider<ErrorHandler> errorHandlerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<UserSession> userSessionProvider, Provider<ToolbarColors> toolbarColorsProvider,
      Provider<JumpToBottomScrollHelper> jumpToBottomScrollHelperProvider,
      Provider<PushNotificationHandler> pushNotificationHandlerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new ChatFragment_MembersInjector(colorsProvider, preferencesProvider, featureFlagsProvider, networkProvider, errorHandlerProvider, viewModelFactoryProvider, userSessionProvider, toolbarColorsProvider, jumpToBottomScrollHelperProvider, pushNotificationHandlerProvider, schedulerProvider);
  }

  public static MembersInjector<ChatFragment> create(
      javax.inject.Provider<BeekeeperColors> colorsProvider,
      javax.inject.Provider<UserPreferences> preferencesProvider,
      javax.inject.Provider<FeatureFlags> featureFlagsProvider,
      javax.inject.Provider<ConnectivityService> networkProvider,
      javax.inject.Provider<ErrorHandler> errorHandlerProvider,
      javax.inject.Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      javax.inject.Provider<UserSession> userSessionProvider,
      javax.inject.Provider<ToolbarColors> toolbarColorsProvider,
      javax.inject.Provider<JumpToBottomScrollHelper> jumpToBottomScrollHelperProvider,
      javax.inject.Provider<PushNotificationHandler> pushNotificationHandlerProvider,
      javax.inject.Provider<SchedulerProvider> schedulerProvider) {
    // Each javax.inject provider is adapted with Providers.asDaggerProvider before storage. Both
    // create overloads therefore end with an injector holding dagger.internal providers in the
    // same eleven positions.
    return new ChatFragment_MembersInjector(Providers.asDaggerProvider(colorsProvider),
        Providers.asDaggerProvider(preferencesProvider), Providers.asDaggerProvider(featureFlagsProvider),
        Providers.asDaggerProvider(networkProvider), Providers.asDaggerProvider(errorHandlerProvider),
        Providers.asDaggerProvider(viewModelFactoryProvider), Providers.asDaggerProvider(userSessionProvider),
        Providers.asDaggerProvider(toolbarColorsProvider),
        Providers.asDaggerProvider(jumpToBottomScrollHelperProvider),
        Providers.asDaggerProvider(pushNotificationHandlerProvider),
        Providers.asDaggerProvider(schedulerProvider));
  }

  /**
   * Resolves all eleven providers during this one call, in the order written. The instance passed
   * in is changed in place and nothing is returned.
   */
  @Override
  public void injectMembers(ChatFragment instance) {
    // The eight fields handled by BaseFragment_MembersInjector are assigned first, through its
    // static setters, because this class has no setters of its own for them. A new dependency of
    // that kind needs a provider field here, a constructor and create parameter, and a call in
    // this block.
    BaseFragment_MembersInjector.injectColors(instance, colorsProvider.get());
    BaseFragment_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    BaseFragment_MembersInjector.injectFeatureFlags(instance, featureFlagsProvider.get());
    BaseFragment_MembersInjector.injectNetwork(instance, networkProvider.get());
    BaseFragment_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    // Only the ViewModelProvider.Factory object is injected; this injector creates no view model
    // itself.
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    BaseFragment_MembersInjector.injectUserSession(instance, userSessionProvider.get());
    BaseFragment_MembersInjector.injectToolbarColors(instance, toolbarColorsProvider.get());
    // The remaining three fields follow, set through the static methods below. Each get() runs at
    // this moment, so a provider that builds a new object per call gives each injected fragment
    // its own instance.
    injectJumpToBottomScrollHelper(instance, jumpToBottomScrollHelperProvider.get());
    injectPushNotificationHandler(instance, pushNotificationHandlerProvider.get());
    injectSchedulerProvider(instance, schedulerProvider.get());
  }

  /**
   * Each static setter assigns its field directly and can be called on its own, for example to set
   * one field without constructing the injector or any provider.
   */
  public static void injectJumpToBottomScrollHelper(ChatFragment instance,
      JumpToBottomScrollHelper jumpToBottomScrollHelper) {
    instance.jumpToBottomScrollHelper = jumpToBottomScrollHelper;
  }

  public static void injectPushNotificationHandler(ChatFragment instance,
      PushNotificationHandler pushNotificationHandler) {
    instance.pushNotificationHandler = pushNotificationHandler;
  }

  public static void injectSchedulerProvider(ChatFragment instance,
      SchedulerProvider schedulerProvider) {
    instance.schedulerProvider = schedulerProvider;
  }
}

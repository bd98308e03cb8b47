/*
 * Fills the injectable fields of an existing HomeScreenFragment through Dagger's MembersInjector
 * contract, from seventeen providers captured at construction. Each injectMembers call asks every
 * provider for a value, in three groups. First, eight values go through static helpers of
 * BaseFragment_MembersInjector. Next, seven go through helpers of WebViewFragment_MembersInjector.
 * Last, two are written by this class's own helpers. Nothing is fetched from a provider until
 * injectMembers runs.
 */
package ch.beekeeper.sdk.ui.fragments;

import androidx.lifecycle.ViewModelProvider;

import ch.beekeeper.clients.shared.sdk.components.bridge.BridgeActionProcessorType;
import ch.beekeeper.clients.shared.sdk.components.bridge.usecase.IsWhitelistedBridgeUriUseCaseType;
import ch.beekeeper.clients.shared.sdk.components.notifications.usecase.ShouldShowNotificationDotUseCaseType;
import ch.beekeeper.sdk.core.analytics.Analytics;
import ch.beekeeper.sdk.core.analytics.domains.HomeScreenAnalytics;
import ch.beekeeper.sdk.core.authentication.UserSession;
import ch.beekeeper.sdk.core.config.BeekeeperConfig;
import ch.beekeeper.sdk.core.network.ConnectivityService;
import ch.beekeeper.sdk.core.preferences.UserPreferences;
import ch.beekeeper.sdk.core.utils.FeatureFlags;
import ch.beekeeper.sdk.ui.config.BeekeeperColors;
import ch.beekeeper.sdk.ui.utils.ErrorHandler;
import ch.beekeeper.sdk.ui.utils.color.ToolbarColors;
import ch.beekeeper.sdk.ui.webviews.WaitForBridgeInjectUseCase;
import ch.beekeeper.sdk.ui.webviews.actions.BridgeActionsResolver;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class HomeScreenFragment_MembersInjector implements MembersInjector<HomeScreenFragment> {
  private final Provider<BeekeeperColors> colorsProvider;

  private final Provider<UserPreferences> preferencesProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  private final Provider<ConnectivityService> networkProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<ToolbarColors> toolbarColorsProvider;

  /**
   * From here down to waitForBridgeInjectUseCaseProvider, the providers feed the
   * WebViewFragment_MembersInjector helpers rather than the base ones.
   */
  private final Provider<BeekeeperConfig> beekeeperConfigProvider;

  /**
   * Has the same type as networkProvider but is a separate field with its own get() call, so the
   * fragment receives two ConnectivityService values. Whether they are the same object depends on
   * how the providers were bound.
   */
  private final Provider<ConnectivityService> connectivityServiceProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<BridgeActionProcessorType> bridgeActionProcessorProvider;

  private final Provider<IsWhitelistedBridgeUriUseCaseType> isWhitelistedBridgeUriUseCaseProvider;

  private final Provider<BridgeActionsResolver> bridgeActionsResolverProvider;

  private final Provider<WaitForBridgeInjectUseCase> waitForBridgeInjectUseCaseProvider;

  /**
   * The last two providers feed fields that this class sets itself with its own static helpers.
   */
  private final Provider<HomeScreenAnalytics> homeScreenAnalyticsProvider;

  private final Provider<ShouldShowNotificationDotUseCaseType> shouldShowNotificationDotUseCaseTypeProvider;

  /**
   * Keeps the providers without calling them. networkProvider and connectivityServiceProvider
   * share a type, so swapping them in a call compiles silently and sends each value to the other
   * field. Any change to the parameter order must be matched in both create overloads.
   */
  public HomeScreenFragment_MembersInjector(Provider<BeekeeperColors> colorsProvider,
      Provider<UserPreferences> preferencesProvider, Provider<FeatureFlags> featureFlagsProvider,
      Provider<ConnectivityService> networkProvider, Provider<ErrorHandler> errorHandlerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<UserSession> userSessionProvider, Provider<ToolbarColors> toolbarColorsProvider,
      Provider<BeekeeperConfig> beekeeperConfigProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<Analytics> analyticsProvider,
      Provider<BridgeActionProcessorType> bridgeActionProcessorProvider,
      Provider<IsWhitelistedBridgeUriUseCaseType> isWhitelistedBridgeUriUseCaseProvider,
      Provider<BridgeActionsResolver> bridgeActionsResolverProvider,
      Provider<WaitForBridgeInjectUseCase> waitForBridgeInjectUseCaseProvider,
      Provider<HomeScreenAnalytics> homeScreenAnalyticsProvider,
      Provider<ShouldShowNotificationDotUseCaseType> shouldShowNotificationDotUseCaseTypeProvider) {
    this.colorsProvider = colorsProvider;
    this.preferencesProvider = preferencesProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.networkProvider = networkProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.userSessionProvider = userSessionProvider;
    this.toolbarColorsProvider = toolbarColorsProvider;
    this.beekeeperConfigProvider = beekeeperConfigProvider;
    this.connectivityServiceProvider = connectivityServiceProvider;
    this.analyticsProvider = analyticsProvider;
    this.bridgeActionProcessorProvider = bridgeActionProcessorProvider;
    this.isWhitelistedBridgeUriUseCaseProvider = isWhitelistedBridgeUriUseCaseProvider;
    this.bridgeActionsResolverProvider = bridgeActionsResolverProvider;
    this.waitForBridgeInjectUseCaseProvider = waitForBridgeInjectUseCaseProvider;
    this.homeScreenAnalyticsProvider = homeScreenAnalyticsProvider;
    this.shouldShowNotificationDotUseCaseTypeProvider = shouldShowNotificationDotUseCaseTypeProvider;
  }

  /**
   * Overload for Dagger's own Provider type; it passes all seventeen providers to the constructor
   * unchanged and in the same order.
   */
  public static MembersInjector<HomeScreenFragment> create(Provider<BeekeeperColors> colorsProvider,
      Provider<UserPreferences> preferencesProvider, Provider<FeatureFlags> featureFlagsProvider,
      Provider<ConnectivityService> networkProvider, Provider<ErrorHandler> errorHandlerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<UserSession> userSessionProvider, Provider<ToolbarColors> toolbarColorsProvider,
      Provider<BeekeeperConfig> beekeeperConfigProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<Analytics> analyticsProvider,
      Provider<BridgeActionProcessorType> bridgeActionProcessorProvider,
      Provider<IsWhitelistedBridgeUriUseCaseType> isWhitelistedBridgeUriUseCaseProvider,
      Provider<BridgeActionsResolver> bridgeActionsResolverProvider,
      Provider<WaitForBridgeInjectUseCase> waitForBridgeInjectUseCaseProvider,
      Provider<HomeScreenAnalytics> homeScreenAnalyticsProvider,
      Provider<ShouldShowNotificationDotUseCaseType> shouldShowNotificationDotUseCaseTypeProvider) {
    return new HomeScreenFragment_MembersInjector(colorsProvider, preferencesProvider, featureFlagsProvider, networkProvider, errorHandlerProvider, viewModelFactoryProvider, userSessionProvider, toolbarColorsProvider, beekeeperConfigProvider, connectivityServiceProvider, analyticsProvider, bridgeActionProcessorProvider, isWhitelistedBridgeUriUseCaseProvider, bridgeActionsResolverProvider, waitForBridgeInjectUseCaseProvider, homeScreenAnalyticsProvider, shouldShowNotificationDotUseCaseTypeProvider);
  }

  /**
   * Overload for javax.inject.Provider. Each argument is adapted with Providers.asDaggerProvider,
   * so the stored fields always have Dagger's Provider type whichever overload built the injector.
   */
  public static MembersInjector<HomeScreenFragment> create(
      javax.inject.Provider<BeekeeperColors> colorsProvider,
      javax.inject.Provider<UserPreferences> preferencesProvider,
      javax.inject.Provider<FeatureFlags> featureFlagsProvider,
      javax.inject.Provider<ConnectivityService> networkProvider,
      javax.inject.Provider<ErrorHandler> errorHandlerProvider,
      javax.inject.Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      javax.inject.Provider<UserSession> userSessionProvider,
      javax.inject.Provider<ToolbarColors> toolbarColorsProvider,
      javax.inject.Provider<BeekeeperConfig> beekeeperConfigProvider,
      javax.inject.Provider<ConnectivityService> connectivityServiceProvider,
      javax.inject.Provider<Analytics> analyticsProvider,
      javax.inject.Provider<BridgeActionProcessorType> bridgeActionProcessorProvider,
      javax.inject.Provider<IsWhitelistedBridgeUriUseCaseType> isWhitelistedBridgeUriUseCaseProvider,
      javax.inject.Provider<BridgeActionsResolver> bridgeActionsResolverProvider,
      javax.inject.Provider<WaitForBridgeInjectUseCase> waitForBridgeInjectUseCaseProvider,
      javax.inject.Provider<HomeScreenAnalytics> homeScreenAnalyticsProvider,
      javax.inject.Provider<ShouldShowNotificationDotUseCaseType> shouldShowNotificationDotUseCaseTypeProvider) {
    return new HomeScreenFragment_MembersInjector(Providers.asDaggerProvider(colorsProvider), Providers.asDaggerProvider(preferencesProvider), Providers.asDaggerProvider(featureFlagsProvider), Providers.asDaggerProvider(networkProvider), Providers.asDaggerProvider(errorHandlerProvider), Providers.asDaggerProvider(viewModelFactoryProvider), Providers.asDaggerProvider(userSessionProvider), Providers.asDaggerProvider(toolbarColorsProvider), Providers.asDaggerProvider(beekeeperConfigProvider), Providers.asDaggerProvider(connectivityServiceProvider), Providers.asDaggerProvider(analyticsProvider), Providers.asDaggerProvider(bridgeActionProcessorProvider), Providers.asDaggerProvider(isWhitelistedBridgeUriUseCaseProvider), Providers.asDaggerProvider(bridgeActionsResolverProvider), Providers.asDaggerProvider(waitForBridgeInjectUseCaseProvider), Providers.asDaggerProvider(homeScreenAnalyticsProvider), Providers.asDaggerProvider(shouldShowNotificationDotUseCaseTypeProvider));
  }

  /**
   * Each get() happens at injection time, so calling this twice on one fragment fetches and
   * overwrites all seventeen fields. A provider bound without a scope may then hand out new
   * objects on the second call.
   */
  @Override
  public void injectMembers(HomeScreenFragment instance) {
    // The eight base values are written first, in a fixed order. If any get() throws, the fields
    // written before it stay set and every later field, including the WebView and home screen
    // ones, is left untouched.
    BaseFragment_MembersInjector.injectColors(instance, colorsProvider.get());
    BaseFragment_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    BaseFragment_MembersInjector.injectFeatureFlags(instance, featureFlagsProvider.get());
    BaseFragment_MembersInjector.injectNetwork(instance, networkProvider.get());
    BaseFragment_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    BaseFragment_MembersInjector.injectUserSession(instance, userSessionProvider.get());
    BaseFragment_MembersInjector.injectToolbarColors(instance, toolbarColorsProvider.get());
    // The seven WebView-related values follow the base ones; for example the config, connectivity
    // service and analytics are fetched here, after all eight base fields are in place.
    WebViewFragment_MembersInjector.injectBeekeeperConfig(instance, beekeeperConfigProvider.get());
    // This writes the second ConnectivityService value, from connectivityServiceProvider,
    // independently of the one injectNetwork wrote above.
    WebViewFragment_MembersInjector.injectConnectivityService(instance, connectivityServiceProvider.get());
    WebViewFragment_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    WebViewFragment_MembersInjector.injectBridgeActionProcessor(instance, bridgeActionProcessorProvider.get());
    WebViewFragment_MembersInjector.injectIsWhitelistedBridgeUriUseCase(instance, isWhitelistedBridgeUriUseCaseProvider.get());
    WebViewFragment_MembersInjector.injectBridgeActionsResolver(instance, bridgeActionsResolverProvider.get());
    WebViewFragment_MembersInjector.injectWaitForBridgeInjectUseCase(instance, waitForBridgeInjectUseCaseProvider.get());
    // The two home screen fields are written last, through this class's own helpers, after the
    // fifteen values above.
    injectHomeScreenAnalytics(instance, homeScreenAnalyticsProvider.get());
    injectShouldShowNotificationDotUseCaseType(instance, shouldShowNotificationDotUseCaseTypeProvider.get());
  }

  /**
   * Assigns the field directly, so homeScreenAnalytics must stay visible to this package. A null
   * instance throws NullPointerException here; a null value is stored without a check.
   */
  public static void injectHomeScreenAnalytics(HomeScreenFragment instance,
      HomeScreenAnalytics homeScreenAnalytics) {
    instance.homeScreenAnalytics = homeScreenAnalytics;
  }

  /**
   * Same direct assignment for the notification dot use case: no null check on the value, and a
   * null instance throws NullPointerException.
   */
  public static void injectShouldShowNotificationDotUseCaseType(HomeScreenFragment instance,
      ShouldShowNotificationDotUseCaseType shouldShowNotificationDotUseCaseType) {
    instance.shouldShowNotificationDotUseCaseType = shouldShowNotificationDotUseCaseType;
  }
}

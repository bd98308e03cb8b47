/*
 * Fills the dependency fields of a WebViewFragment under Dagger's MembersInjector contract. A
 * create overload or the constructor captures fifteen providers. injectMembers takes one value
 * from each, passes the first eight to BaseFragment_MembersInjector's setters, and passes the last
 * seven to this class's own static setters. The UrlPromptFragment injector calls those seven
 * public static setters directly for the fields it inherits from WebViewFragment, so their names
 * and signatures are shared with that class. The injector only writes to the fragment and keeps no
 * state besides its providers.
 */
package ch.beekeeper.sdk.ui.fragments;

import androidx.lifecycle.ViewModelProvider;

import ch.beekeeper.clients.shared.sdk.components.bridge.BridgeActionProcessorType;
import ch.beekeeper.clients.shared.sdk.components.bridge.usecase.IsWhitelistedBridgeUriUseCaseType;
import ch.beekeeper.sdk.core.analytics.Analytics;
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

/**
 * Each instance keeps its providers in final fields and can inject any number of fragments.
 */
public final class WebViewFragment_MembersInjector implements MembersInjector<WebViewFragment> {
  private final Provider<BeekeeperColors> colorsProvider;

  private final Provider<UserPreferences> preferencesProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  /**
   * Feeds the BaseFragment network field. connectivityServiceProvider has the same type but feeds
   * this class's connectivityService field, and injectMembers keeps the two apart.
   */
  private final Provider<ConnectivityService> networkProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<ToolbarColors> toolbarColorsProvider;

  private final Provider<BeekeeperConfig> beekeeperConfigProvider;

  private final Provider<ConnectivityService> connectivityServiceProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<BridgeActionProcessorType> bridgeActionProcessorProvider;

  private final Provider<IsWhitelistedBridgeUriUseCaseType> isWhitelistedBridgeUriUseCaseProvider;

  private final Provider<BridgeActionsResolver> bridgeActionsResolverProvider;

  private final Provider<WaitForBridgeInjectUseCase> waitForBridgeInjectUseCaseProvider;

  /**
   * Stores every provider as is, with no calls and no null checks. A null provider only fails,
   * with NullPointerException, when injectMembers reaches its get() call.
   */
  public WebViewFragment_MembersInjector(Provider<BeekeeperColors> colorsProvider,
      Provider<UserPreferences> preferencesProvider,
      Provider<FeatureFlags> featureFlagsProvider,
      Provider<ConnectivityService> networkProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<UserSession> userSessionProvider,
      Provider<ToolbarColors> toolbarColorsProvider,
      Provider<BeekeeperConfig> beekeeperConfigProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<Analytics> analyticsProvider,
      Provider<BridgeActionProcessorType> bridgeActionProcessorProvider,
      Provider<IsWhitelistedBridgeUriUseCaseType> isWhitelistedBridgeUriUseCaseProvider,
      Provider<BridgeActionsResolver> bridgeActionsResolverProvider,
      Provider<WaitForBridgeInjectUseCase> waitForBridgeInjectUseCaseProvider) {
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
  }

  /**
   * Passes its arguments to the constructor by position. networkProvider and
   * connectivityServiceProvider both have the type Provider<ConnectivityService>, so exchanging
   * them at the call site compiles without error and sends each binding's value into the other
   * field.
   */
  public static MembersInjector<WebViewFragment> create(
      Provider<BeekeeperColors> colorsProvider, Provider<UserPreferences> preferencesProvider,
      Provider<FeatureFlags> featureFlagsProvider, Provider<ConnectivityService> networkProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<UserSession> userSessionProvider, Provider<ToolbarColors> toolbarColorsProvider,
      Provider<BeekeeperConfig> beekeeperConfigProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<Analytics> analyticsProvider,
      Provider<BridgeActionProcessorType> bridgeActionProcessorProvider,
      Provider<IsWhitelistedBridgeUriUseCaseType> isWhitelistedBridgeUriUseCaseProvider,
      Provider<BridgeActionsResolver> bridgeActionsResolverProvider,
      Provider<WaitForBridgeInjectUseCase> waitForBridgeInjectUseCaseProvider) {
    return new WebViewFragment_MembersInjector(colorsProvider, preferencesProvider, featureFlagsProvider, networkProvider, errorHandlerProvider, viewModelFactoryProvider, userSessionProvider, toolbarColorsProvider, beekeeperConfigProvider, connectivityServiceProvider, analyticsProvider, bridgeActionProcessorProvider, isWhitelistedBridgeUriUseCaseProvider, bridgeActionsResolverProvider, waitForBridgeInjectUseCaseProvider);
  }

  /**
   * Accepts javax.inject.Provider values and wraps each one with Providers.asDaggerProvider. Both
   * creation paths therefore end with the same dagger.internal.Provider fields that injectMembers
   * reads.
   */
  public static MembersInjector<WebViewFragment> create(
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
      javax.inject.Provider<WaitForBridgeInjectUseCase> waitForBridgeInjectUseCaseProvider) {
    return new WebViewFragment_MembersInjector(Providers.asDaggerProvider(colorsProvider), Providers.asDaggerProvider(preferencesProvider), Providers.asDaggerProvider(featureFlagsProvider), Providers.asDaggerProvider(networkProvider), Providers.asDaggerProvider(errorHandlerProvider), Providers.asDaggerProvider(viewModelFactoryProvider), Providers.asDaggerProvider(userSessionProvider), Providers.asDaggerProvider(toolbarColorsProvider), Providers.asDaggerProvider(beekeeperConfigProvider), Providers.asDaggerProvider(connectivityServiceProvider), Providers.asDaggerProvider(analyticsProvider), Providers.asDaggerProvider(bridgeActionProcessorProvider), Providers.asDaggerProvider(isWhitelistedBridgeUriUseCaseProvider), Providers.asDaggerProvider(bridgeActionsResolverProvider), Providers.asDaggerProvider(waitForBridgeInjectUseCaseProvider));
  }

  /**
   * Asks each provider once per call, so every injected fragment gets whatever its binding yields
   * at that moment. Whether objects are shared between fragments is decided by the bindings.
   * Fields inherited through BaseFragment go first and this class's seven follow. Each step is a
   * plain write, so an exception from one get() stops the run with the earlier fields set and the
   * later ones left at their prior values.
   */
  @Override
  public void injectMembers(WebViewFragment instance) {
    BaseFragment_MembersInjector.injectColors(instance, colorsProvider.get());
    BaseFragment_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    BaseFragment_MembersInjector.injectFeatureFlags(instance, featureFlagsProvider.get());
    BaseFragment_MembersInjector.injectNetwork(instance, networkProvider.get());
    BaseFragment_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    BaseFragment_MembersInjector.injectUserSession(instance, userSessionProvider.get());
    BaseFragment_MembersInjector.injectToolbarColors(instance, toolbarColorsProvider.get());
    // From here on the setters are this class's own. The UrlPromptFragment injector calls these
    // same setters for its inherited fields.
    injectBeekeeperConfig(instance, beekeeperConfigProvider.get());
    injectConnectivityService(instance, connectivityServiceProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectBridgeActionProcessor(instance, bridgeActionProcessorProvider.get());
    injectIsWhitelistedBridgeUriUseCase(instance, isWhitelistedBridgeUriUseCaseProvider.get());
    injectBridgeActionsResolver(instance, bridgeActionsResolverProvider.get());
    injectWaitForBridgeInjectUseCase(instance, waitForBridgeInjectUseCaseProvider.get());
  }

  /**
   * Each setter below assigns one WebViewFragment field directly, so that field must not be
   * private and must be reachable from this package. The value, null included, is stored without
   * checks, and calling a setter again replaces the previous value.
   */
  public static void injectBeekeeperConfig(WebViewFragment instance,
      BeekeeperConfig beekeeperConfig) {
    instance.beekeeperConfig = beekeeperConfig;
  }

  /**
   * Kept apart from the BaseFragment network field even though both hold a ConnectivityService.
   */
  public static void injectConnectivityService(WebViewFragment instance,
      ConnectivityService connectivityService) {
    instance.connectivityService = connectivityService;
  }

  public static void injectAnalytics(WebViewFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectBridgeActionProcessor(WebViewFragment instance,
      BridgeActionProcessorType bridgeActionProcessor) {
    instance.bridgeActionProcessor = bridgeActionProcessor;
  }

  /**
   * The field is typed by the IsWhitelistedBridgeUriUseCaseType interface, so any implementation
   * the binding supplies is accepted.
   */
  public static void injectIsWhitelistedBridgeUriUseCase(WebViewFragment instance,
      IsWhitelistedBridgeUriUseCaseType isWhitelistedBridgeUriUseCase) {
    instance.isWhitelistedBridgeUriUseCase = isWhitelistedBridgeUriUseCase;
  }

  public static void injectBridgeActionsResolver(WebViewFragment instance,
      BridgeActionsResolver bridgeActionsResolver) {
    instance.bridgeActionsResolver = bridgeActionsResolver;
  }

  /**
   * This is the last of the seven setters. Each one writes a distinct field and none reads
   * another, so the order in which injectMembers calls them carries no dependency between them.
   */
  public static void injectWaitForBridgeInjectUseCase(WebViewFragment instance,
      WaitForBridgeInjectUseCase waitForBridgeInjectUseCase) {
    instance.waitForBridgeInjectUseCase = waitForBridgeInjectUseCase;
  }
}

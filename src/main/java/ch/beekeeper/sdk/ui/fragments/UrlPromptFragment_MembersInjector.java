/*
 * Fills the dependency fields of a UrlPromptFragment under Dagger's MembersInjector contract. A
 * create overload or the constructor captures sixteen providers. injectMembers then takes one
 * value from each provider and passes it to a static setter. It calls the eight
 * BaseFragment_MembersInjector setters first, then the seven WebViewFragment_MembersInjector
 * setters, and last this class's own injectAddPromptEventUseCase. The injector only writes to the
 * fragment and keeps no state besides its providers.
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
import ch.beekeeper.sdk.ui.domains.prompts.usecases.AddPromptEventUseCase;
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
public final class UrlPromptFragment_MembersInjector implements MembersInjector<UrlPromptFragment> {
  private final Provider<BeekeeperColors> colorsProvider;

  private final Provider<UserPreferences> preferencesProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  /**
   * This is one of two ConnectivityService providers. This one feeds the BaseFragment network
   * field, and connectivityServiceProvider feeds the WebViewFragment connectivityService field.
   * Each is asked separately, so each field gets whatever its own binding returns.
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
   * This is the only provider that UrlPromptFragment adds on top of the fifteen it shares with
   * WebViewFragment_MembersInjector.
   */
  private final Provider<AddPromptEventUseCase> addPromptEventUseCaseProvider;

  /**
   * Stores the providers without calling them or checking them for null. A null provider is only
   * noticed when injectMembers calls get() on it, which throws NullPointerException.
   */
  public UrlPromptFragment_MembersInjector(Provider<BeekeeperColors> colorsProvider,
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
      Provider<WaitForBridgeInjectUseCase> waitForBridgeInjectUseCaseProvider,
      Provider<AddPromptEventUseCase> addPromptEventUseCaseProvider) {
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
    this.addPromptEventUseCaseProvider = addPromptEventUseCaseProvider;
  }

  /**
   * Passes its dagger.internal.Provider arguments to the constructor by position. networkProvider
   * and connectivityServiceProvider share the type Provider<ConnectivityService>, so swapping them
   * at a call site still compiles but fills each fragment field from the other binding.
   */
  public static MembersInjector<UrlPromptFragment> create(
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
      Provider<WaitForBridgeInjectUseCase> waitForBridgeInjectUseCaseProvider,
      Provider<AddPromptEventUseCase> addPromptEventUseCaseProvider) {
    return new UrlPromptFragment_MembersInjector(colorsProvider, preferencesProvider, featureFlagsProvider, networkProvider, errorHandlerProvider, viewModelFactoryProvider, userSessionProvider, toolbarColorsProvider, beekeeperConfigProvider, connectivityServiceProvider, analyticsProvider, bridgeActionProcessorProvider, isWhitelistedBridgeUriUseCaseProvider, bridgeActionsResolverProvider, waitForBridgeInjectUseCaseProvider, addPromptEventUseCaseProvider);
  }

  /**
   * For callers that hold javax.inject.Provider values. Each one is wrapped with
   * Providers.asDaggerProvider before it reaches the constructor, so both creation paths end with
   * the same dagger.internal.Provider fields that injectMembers reads.
   */
  public static MembersInjector<UrlPromptFragment> create(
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
      javax.inject.Provider<AddPromptEventUseCase> addPromptEventUseCaseProvider) {
    return new UrlPromptFragment_MembersInjector(Providers.asDaggerProvider(colorsProvider), Providers.asDaggerProvider(preferencesProvider), Providers.asDaggerProvider(featureFlagsProvider), Providers.asDaggerProvider(networkProvider), Providers.asDaggerProvider(errorHandlerProvider), Providers.asDaggerProvider(viewModelFactoryProvider), Providers.asDaggerProvider(userSessionProvider), Providers.asDaggerProvider(toolbarColorsProvider), Providers.asDaggerProvider(beekeeperConfigProvider), Providers.asDaggerProvider(connectivityServiceProvider), Providers.asDaggerProvider(analyticsProvider), Providers.asDaggerProvider(bridgeActionProcessorProvider), Providers.asDaggerProvider(isWhitelistedBridgeUriUseCaseProvider), Providers.asDaggerProvider(bridgeActionsResolverProvider), Providers.asDaggerProvider(waitForBridgeInjectUseCaseProvider), Providers.asDaggerProvider(addPromptEventUseCaseProvider));
  }

  /**
   * Calls get() once per provider on every call, so injecting two fragments asks each provider
   * twice. Whether the fragments share objects depends on each provider's binding, not on this
   * class. Fields run from the base type's down to this type's own. Each step is an independent
   * field write, so a throwing get() leaves the earlier fields set and the later ones unset.
   */
  @Override
  public void injectMembers(UrlPromptFragment instance) {
    // These setters declare their own fragment parameter type, so passing a UrlPromptFragment here
    // compiles only because it is assignable to that type.
    BaseFragment_MembersInjector.injectColors(instance, colorsProvider.get());
    BaseFragment_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    BaseFragment_MembersInjector.injectFeatureFlags(instance, featureFlagsProvider.get());
    BaseFragment_MembersInjector.injectNetwork(instance, networkProvider.get());
    BaseFragment_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    BaseFragment_MembersInjector.injectUserSession(instance, userSessionProvider.get());
    BaseFragment_MembersInjector.injectToolbarColors(instance, toolbarColorsProvider.get());
    // The WebViewFragment-level fields go through the public static setters of
    // WebViewFragment_MembersInjector, whose parameter type is WebViewFragment. This needs
    // UrlPromptFragment to be a subtype of WebViewFragment.
    WebViewFragment_MembersInjector.injectBeekeeperConfig(instance, beekeeperConfigProvider.get());
    WebViewFragment_MembersInjector.injectConnectivityService(instance, connectivityServiceProvider.get());
    WebViewFragment_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    WebViewFragment_MembersInjector.injectBridgeActionProcessor(instance, bridgeActionProcessorProvider.get());
    WebViewFragment_MembersInjector.injectIsWhitelistedBridgeUriUseCase(instance, isWhitelistedBridgeUriUseCaseProvider.get());
    WebViewFragment_MembersInjector.injectBridgeActionsResolver(instance, bridgeActionsResolverProvider.get());
    WebViewFragment_MembersInjector.injectWaitForBridgeInjectUseCase(instance, waitForBridgeInjectUseCaseProvider.get());
    // This is the last step, taken after every inherited field has been written.
    injectAddPromptEventUseCase(instance, addPromptEventUseCaseProvider.get());
  }

  /**
   * Public and static, like the WebViewFragment setters that injectMembers here calls for
   * inherited fields. It assigns the field directly, so addPromptEventUseCase must stay
   * non-private and reachable from this package. A null argument is stored as is, and a second
   * call replaces the earlier value.
   */
  public static void injectAddPromptEventUseCase(UrlPromptFragment instance,
      AddPromptEventUseCase addPromptEventUseCase) {
    instance.addPromptEventUseCase = addPromptEventUseCase;
  }
}

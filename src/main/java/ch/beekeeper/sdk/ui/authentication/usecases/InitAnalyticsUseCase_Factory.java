/*
 * Creates InitAnalyticsUseCase objects from nine provided dependencies: the Beekeeper
 * configuration, analytics, the Android Context, feature flags, the current user and cached client
 * config use cases, the user session, the app lock controller and a coroutine dispatcher. The
 * constructor records the nine providers without calling them. get() then resolves all nine in
 * declaration order and passes them to newInstance, the only place the use case constructor is
 * invoked. The create overloads let callers supply either javax.inject or Dagger providers.
 */
package ch.beekeeper.sdk.ui.authentication.usecases;

import android.content.Context;

import ch.beekeeper.sdk.core.analytics.Analytics;
import ch.beekeeper.sdk.core.authentication.UserSession;
import ch.beekeeper.sdk.core.config.BeekeeperConfig;
import ch.beekeeper.sdk.core.domains.config.usecases.GetClientConfigFromCacheUseCase;
import ch.beekeeper.sdk.core.utils.FeatureFlags;
import ch.beekeeper.sdk.ui.domains.user.usecases.GetCurrentUserUseCase;
import ch.beekeeper.sdk.ui.pincode.AppLockController;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineDispatcher;

public final class InitAnalyticsUseCase_Factory implements Factory<InitAnalyticsUseCase> {
  private final Provider<BeekeeperConfig> beekeeperConfigProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<Context> contextProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  private final Provider<GetCurrentUserUseCase> getCurrentUserUseCaseProvider;

  private final Provider<GetClientConfigFromCacheUseCase> getClientConfigFromCacheUseCaseProvider;

  /**
   * This field is named sessionProvider rather than userSessionProvider as in the sibling
   * factories, but it carries the same UserSession type. The name is repeated by the matching
   * parameters of create and the constructor.
   */
  private final Provider<UserSession> sessionProvider;

  private final Provider<AppLockController> appLockControllerProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  /**
   * The nine parameters have nine distinct types. A mismatched reordering between this list,
   * get(), create and newInstance is therefore caught at compile time rather than silently
   * swapping dependencies.
   */
  public InitAnalyticsUseCase_Factory(Provider<BeekeeperConfig> beekeeperConfigProvider,
      Provider<Analytics> analyticsProvider, Provider<Context> contextProvider,
      Provider<FeatureFlags> featureFlagsProvider,
      Provider<GetCurrentUserUseCase> getCurrentUserUseCaseProvider,
      Provider<GetClientConfigFromCacheUseCase> getClientConfigFromCacheUseCaseProvider,
      Provider<UserSession> sessionProvider,
      Provider<AppLockController> appLockControllerProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.beekeeperConfigProvider = beekeeperConfigProvider;
    this.analyticsProvider = analyticsProvider;
    this.contextProvider = contextProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.getCurrentUserUseCaseProvider = getCurrentUserUseCaseProvider;
    this.getClientConfigFromCacheUseCaseProvider = getClientConfigFromCacheUseCaseProvider;
    this.sessionProvider = sessionProvider;
    this.appLockControllerProvider = appLockControllerProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public InitAnalyticsUseCase get() {
    // If a provider throws, the call stops before newInstance runs, and providers listed after it
    // are never queried. On success a new InitAnalyticsUseCase comes back each time.
    return newInstance(beekeeperConfigProvider.get(), analyticsProvider.get(), contextProvider.get(), featureFlagsProvider.get(), getCurrentUserUseCaseProvider.get(), getClientConfigFromCacheUseCaseProvider.get(), sessionProvider.get(), appLockControllerProvider.get(), dispatcherProvider.get());
  }

  public static InitAnalyticsUseCase_Factory create(
      javax.inject.Provider<BeekeeperConfig> beekeeperConfigProvider,
      javax.inject.Provider<Analytics> analyticsProvider,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<FeatureFlags> featureFlagsProvider,
      javax.inject.Provider<GetCurrentUserUseCase> getCurrentUserUseCaseProvider,
      javax.inject.Provider<GetClientConfigFromCacheUseCase> getClientConfigFromCacheUseCaseProvider,
      javax.inject.Provider<UserSession> sessionProvider,
      javax.inject.Provider<AppLockController> appLockControllerProvider,
      javax.inject.Provider<CoroutineDispatcher> dispatcherProvider) {
    // All nine adaptations happen once, when the factory is created, so later get() calls do not
    // repeat them.
    return new InitAnalyticsUseCase_Factory(Providers.asDaggerProvider(beekeeperConfigProvider), Providers.asDaggerProvider(analyticsProvider), Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(featureFlagsProvider), Providers.asDaggerProvider(getCurrentUserUseCaseProvider), Providers.asDaggerProvider(getClientConfigFromCacheUseCaseProvider), Providers.asDaggerProvider(sessionProvider), Providers.asDaggerProvider(appLockControllerProvider), Providers.asDaggerProvider(dispatcherProvider));
  }

  public static InitAnalyticsUseCase_Factory create(Provider<BeekeeperConfig> beekeeperConfigProvider,
      Provider<Analytics> analyticsProvider, Provider<Context> contextProvider,
      Provider<FeatureFlags> featureFlagsProvider,
      Provider<GetCurrentUserUseCase> getCurrentUserUseCaseProvider,
      Provider<GetClientConfigFromCacheUseCase> getClientConfigFromCacheUseCaseProvider,
      Provider<UserSession> sessionProvider, Provider<AppLockController> appLockControllerProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    // Passes the Dagger providers straight to the constructor, unchanged.
    return new InitAnalyticsUseCase_Factory(beekeeperConfigProvider, analyticsProvider, contextProvider, featureFlagsProvider, getCurrentUserUseCaseProvider, getClientConfigFromCacheUseCaseProvider, sessionProvider, appLockControllerProvider, dispatcherProvider);
  }

  public static InitAnalyticsUseCase newInstance(BeekeeperConfig beekeeperConfig,
      Analytics analytics, Context context, FeatureFlags featureFlags,
      GetCurrentUserUseCase getCurrentUserUseCase,
      GetClientConfigFromCacheUseCase getClientConfigFromCacheUseCase, UserSession session,
      AppLockController appLockController, CoroutineDispatcher dispatcher) {
    // Direct construction for callers holding ready-made dependencies. The arguments are forwarded
    // in the same order the use case constructor declares them.
    return new InitAnalyticsUseCase(beekeeperConfig, analytics, context, featureFlags, getCurrentUserUseCase, getClientConfigFromCacheUseCase, session, appLockController, dispatcher);
  }
}

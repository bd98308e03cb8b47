/*
 * Assembles a PeriodicClientConfigUpdater from six dependencies: an Android Context, a coroutine
 * dispatcher, feature flags, the user session, a connectivity service and the use case that
 * fetches and stores client config. The constructor only stores providers and resolves nothing.
 * Each get() pulls one value from every provider and hands them to newInstance. Either create
 * overload builds the factory: one adapts javax.inject providers, the other takes Dagger providers
 * as they are.
 */
package ch.beekeeper.sdk.core.authentication;

import android.content.Context;

import ch.beekeeper.sdk.core.domains.config.usecases.FetchAndStoreClientConfigUseCase;
import ch.beekeeper.sdk.core.network.ConnectivityService;
import ch.beekeeper.sdk.core.utils.FeatureFlags;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineDispatcher;

public final class PeriodicClientConfigUpdater_Factory implements Factory<PeriodicClientConfigUpdater> {
  private final Provider<Context> contextProvider;

  /**
   * Supplies the CoroutineDispatcher passed as the updater's second constructor argument.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<ConnectivityService> connectivityServiceProvider;

  private final Provider<FetchAndStoreClientConfigUseCase> fetchAndStoreClientConfigUseCaseProvider;

  /**
   * Stores all six providers unchanged; a provider that fails is only noticed when get() first
   * calls it.
   */
  public PeriodicClientConfigUpdater_Factory(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<FeatureFlags> featureFlagsProvider, Provider<UserSession> userSessionProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<FetchAndStoreClientConfigUseCase> fetchAndStoreClientConfigUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.userSessionProvider = userSessionProvider;
    this.connectivityServiceProvider = connectivityServiceProvider;
    this.fetchAndStoreClientConfigUseCaseProvider = fetchAndStoreClientConfigUseCaseProvider;
  }

  @Override
  public PeriodicClientConfigUpdater get() {
    // Providers are read left to right in constructor order, so a provider with side effects runs
    // in that order. Each call yields a new updater, though its dependencies may be shared if
    // their providers are scoped.
    return newInstance(contextProvider.get(), ioDispatcherProvider.get(), featureFlagsProvider.get(), userSessionProvider.get(), connectivityServiceProvider.get(), fetchAndStoreClientConfigUseCaseProvider.get());
  }

  public static PeriodicClientConfigUpdater_Factory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<CoroutineDispatcher> ioDispatcherProvider,
      javax.inject.Provider<FeatureFlags> featureFlagsProvider,
      javax.inject.Provider<UserSession> userSessionProvider,
      javax.inject.Provider<ConnectivityService> connectivityServiceProvider,
      javax.inject.Provider<FetchAndStoreClientConfigUseCase> fetchAndStoreClientConfigUseCaseProvider) {
    // Each javax.inject provider is adapted separately. The argument order must match the
    // constructor's, and the compiler enforces this here only because all six types differ.
    return new PeriodicClientConfigUpdater_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(ioDispatcherProvider), Providers.asDaggerProvider(featureFlagsProvider), Providers.asDaggerProvider(userSessionProvider), Providers.asDaggerProvider(connectivityServiceProvider), Providers.asDaggerProvider(fetchAndStoreClientConfigUseCaseProvider));
  }

  public static PeriodicClientConfigUpdater_Factory create(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<FeatureFlags> featureFlagsProvider, Provider<UserSession> userSessionProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<FetchAndStoreClientConfigUseCase> fetchAndStoreClientConfigUseCaseProvider) {
    return new PeriodicClientConfigUpdater_Factory(contextProvider, ioDispatcherProvider, featureFlagsProvider, userSessionProvider, connectivityServiceProvider, fetchAndStoreClientConfigUseCaseProvider);
  }

  /**
   * Builds the updater directly from values that are already resolved, so callers holding them
   * need no providers or factory.
   */
  public static PeriodicClientConfigUpdater newInstance(Context context,
      CoroutineDispatcher ioDispatcher, FeatureFlags featureFlags, UserSession userSession,
      ConnectivityService connectivityService,
      FetchAndStoreClientConfigUseCase fetchAndStoreClientConfigUseCase) {
    return new PeriodicClientConfigUpdater(context, ioDispatcher, featureFlags, userSession, connectivityService, fetchAndStoreClientConfigUseCase);
  }
}

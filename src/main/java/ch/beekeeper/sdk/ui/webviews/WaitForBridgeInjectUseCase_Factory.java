/*
 * Produces WaitForBridgeInjectUseCase objects from a FeatureFlags, a
 * PerformanceTrackingServiceType and a CoroutineDispatcher provider. get() fetches one value from
 * each provider and passes them, in that order, to newInstance, which calls the constructor. The
 * create overloads only differ in the provider type they take, wrapping javax.inject providers
 * before storing them.
 */
package ch.beekeeper.sdk.ui.webviews;

import ch.beekeeper.clients.shared.sdk.utils.performance.PerformanceTrackingServiceType;
import ch.beekeeper.sdk.core.utils.FeatureFlags;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineDispatcher;

public final class WaitForBridgeInjectUseCase_Factory implements Factory<WaitForBridgeInjectUseCase> {
  private final Provider<FeatureFlags> featureFlagsProvider;

  private final Provider<PerformanceTrackingServiceType> performanceTrackingProvider;

  /**
   * Feeds the ioDispatcher constructor parameter; because its type is the general
   * CoroutineDispatcher, which dispatcher arrives depends only on what provider is bound here.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public WaitForBridgeInjectUseCase_Factory(Provider<FeatureFlags> featureFlagsProvider,
      Provider<PerformanceTrackingServiceType> performanceTrackingProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.featureFlagsProvider = featureFlagsProvider;
    this.performanceTrackingProvider = performanceTrackingProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public WaitForBridgeInjectUseCase get() {
    // Arguments are resolved left to right at each call, so any provider that creates values on
    // demand runs in this order, and the result is always a fresh use case.
    return newInstance(featureFlagsProvider.get(), performanceTrackingProvider.get(), ioDispatcherProvider.get());
  }

  public static WaitForBridgeInjectUseCase_Factory create(
      javax.inject.Provider<FeatureFlags> featureFlagsProvider,
      javax.inject.Provider<PerformanceTrackingServiceType> performanceTrackingProvider,
      javax.inject.Provider<CoroutineDispatcher> ioDispatcherProvider) {
    // Providers.asDaggerProvider makes the javax.inject providers fit the dagger.internal.Provider
    // fields.
    return new WaitForBridgeInjectUseCase_Factory(Providers.asDaggerProvider(featureFlagsProvider), Providers.asDaggerProvider(performanceTrackingProvider), Providers.asDaggerProvider(ioDispatcherProvider));
  }

  public static WaitForBridgeInjectUseCase_Factory create(
      Provider<FeatureFlags> featureFlagsProvider,
      Provider<PerformanceTrackingServiceType> performanceTrackingProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new WaitForBridgeInjectUseCase_Factory(featureFlagsProvider, performanceTrackingProvider, ioDispatcherProvider);
  }

  /**
   * Builds the use case straight from given values; swapping arguments of distinct types here
   * would not compile, which keeps the order fixed.
   */
  public static WaitForBridgeInjectUseCase newInstance(FeatureFlags featureFlags,
      PerformanceTrackingServiceType performanceTracking, CoroutineDispatcher ioDispatcher) {
    return new WaitForBridgeInjectUseCase(featureFlags, performanceTracking, ioDispatcher);
  }
}

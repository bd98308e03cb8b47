/*
 * Provides a PerformanceTrackingServiceType to Dagger by resolving a BriteRel and passing it to
 * MultiplatformProvidersModule.providePerformanceTrackingService. The factory keeps only the
 * BriteRel provider; the static provide method does the work and can also be called on its own.
 */
package ch.beekeeper.sdk.core.dagger.modules;

import ch.beekeeper.clients.shared.sdk.BriteRel;
import ch.beekeeper.clients.shared.sdk.utils.performance.PerformanceTrackingServiceType;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Supplies a PerformanceTrackingServiceType from a BriteRel via MultiplatformProvidersModule.
 */
public final class MultiplatformProvidersModule_ProvidePerformanceTrackingServiceFactory implements Factory<PerformanceTrackingServiceType> {
  private final Provider<BriteRel> briteRelProvider;

  public MultiplatformProvidersModule_ProvidePerformanceTrackingServiceFactory(
      Provider<BriteRel> briteRelProvider) {
    this.briteRelProvider = briteRelProvider;
  }

  @Override
  public PerformanceTrackingServiceType get() {
    // A fresh provider lookup and module call happen on every invocation.
    return providePerformanceTrackingService(briteRelProvider.get());
  }

  /**
   * Adapts a javax.inject.Provider via Providers.asDaggerProvider.
   */
  public static MultiplatformProvidersModule_ProvidePerformanceTrackingServiceFactory create(
      javax.inject.Provider<BriteRel> briteRelProvider) {
    return new MultiplatformProvidersModule_ProvidePerformanceTrackingServiceFactory(Providers.asDaggerProvider(briteRelProvider));
  }

  /**
   * Stores the given dagger.internal.Provider as is.
   */
  public static MultiplatformProvidersModule_ProvidePerformanceTrackingServiceFactory create(
      Provider<BriteRel> briteRelProvider) {
    return new MultiplatformProvidersModule_ProvidePerformanceTrackingServiceFactory(briteRelProvider);
  }

  public static PerformanceTrackingServiceType providePerformanceTrackingService(
      BriteRel briteRel) {
    // checkNotNullFromProvides turns a null service into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(MultiplatformProvidersModule.providePerformanceTrackingService(briteRel));
  }
}

/*
 * Hands out PurgeOfflineManifestsDataUseCaseType instances by feeding a BriteRel from its provider
 * into MultiplatformProvidersModule.providePurgeOfflineManifestsDataUseCase. The only state is
 * that provider. Each get() repeats the lookup and the module call, and the result is checked for
 * null.
 */
package ch.beekeeper.sdk.core.dagger.modules;

import ch.beekeeper.clients.shared.sdk.BriteRel;
import ch.beekeeper.clients.shared.sdk.components.offline.usecase.PurgeOfflineManifestsDataUseCaseType;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Supplies a PurgeOfflineManifestsDataUseCaseType from a BriteRel via the module.
 */
public final class MultiplatformProvidersModule_ProvidePurgeOfflineManifestsDataUseCaseFactory implements Factory<PurgeOfflineManifestsDataUseCaseType> {
  private final Provider<BriteRel> briteRelProvider;

  public MultiplatformProvidersModule_ProvidePurgeOfflineManifestsDataUseCaseFactory(
      Provider<BriteRel> briteRelProvider) {
    this.briteRelProvider = briteRelProvider;
  }

  @Override
  public PurgeOfflineManifestsDataUseCaseType get() {
    // Nothing is stored here, so whether repeated calls yield the same use case depends on the
    // module method.
    return providePurgeOfflineManifestsDataUseCase(briteRelProvider.get());
  }

  /**
   * Wraps a javax.inject.Provider so it fits the constructor.
   */
  public static MultiplatformProvidersModule_ProvidePurgeOfflineManifestsDataUseCaseFactory create(
      javax.inject.Provider<BriteRel> briteRelProvider) {
    return new MultiplatformProvidersModule_ProvidePurgeOfflineManifestsDataUseCaseFactory(Providers.asDaggerProvider(briteRelProvider));
  }

  public static MultiplatformProvidersModule_ProvidePurgeOfflineManifestsDataUseCaseFactory create(
      Provider<BriteRel> briteRelProvider) {
    return new MultiplatformProvidersModule_ProvidePurgeOfflineManifestsDataUseCaseFactory(briteRelProvider);
  }

  public static PurgeOfflineManifestsDataUseCaseType providePurgeOfflineManifestsDataUseCase(
      BriteRel briteRel) {
    // Fails with a NullPointerException instead of returning a null use case.
    return Preconditions.checkNotNullFromProvides(MultiplatformProvidersModule.providePurgeOfflineManifestsDataUseCase(briteRel));
  }
}

/*
 * Supplies an ObserveManifestSyncErrorUseCaseType for injection by resolving a BriteRel from its
 * provider on each get() and delegating to MultiplatformProvidersModule. Given a BriteRel, the
 * static provide method can also be called without a factory instance.
 */
package ch.beekeeper.sdk.core.dagger.modules;

import ch.beekeeper.clients.shared.sdk.BriteRel;
import ch.beekeeper.clients.shared.sdk.components.offline.error.ObserveManifestSyncErrorUseCaseType;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Supplies an ObserveManifestSyncErrorUseCaseType from a BriteRel. It holds only the SDK
 * provider.
 */
public final class MultiplatformProvidersModule_ProvideObserveManifestSyncErrorUseCaseFactory implements Factory<ObserveManifestSyncErrorUseCaseType> {
  private final Provider<BriteRel> briteRelProvider;

  public MultiplatformProvidersModule_ProvideObserveManifestSyncErrorUseCaseFactory(
      Provider<BriteRel> briteRelProvider) {
    this.briteRelProvider = briteRelProvider;
  }

  @Override
  public ObserveManifestSyncErrorUseCaseType get() {
    // The BriteRel is fetched before the module call, so a failure in the provider surfaces here
    // before any use case is built.
    return provideObserveManifestSyncErrorUseCase(briteRelProvider.get());
  }

  /**
   * Converts a javax.inject.Provider with Providers.asDaggerProvider before storing it.
   */
  public static MultiplatformProvidersModule_ProvideObserveManifestSyncErrorUseCaseFactory create(
      javax.inject.Provider<BriteRel> briteRelProvider) {
    return new MultiplatformProvidersModule_ProvideObserveManifestSyncErrorUseCaseFactory(Providers.asDaggerProvider(briteRelProvider));
  }

  public static MultiplatformProvidersModule_ProvideObserveManifestSyncErrorUseCaseFactory create(
      Provider<BriteRel> briteRelProvider) {
    return new MultiplatformProvidersModule_ProvideObserveManifestSyncErrorUseCaseFactory(briteRelProvider);
  }

  public static ObserveManifestSyncErrorUseCaseType provideObserveManifestSyncErrorUseCase(
      BriteRel briteRel) {
    // Passes the module's result through checkNotNullFromProvides, which throws rather than
    // returning null.
    return Preconditions.checkNotNullFromProvides(MultiplatformProvidersModule.provideObserveManifestSyncErrorUseCase(briteRel));
  }
}

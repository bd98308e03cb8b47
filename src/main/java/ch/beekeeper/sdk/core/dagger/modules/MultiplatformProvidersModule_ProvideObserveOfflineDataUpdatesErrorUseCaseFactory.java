/*
 * Produces an ObserveOfflineDataUpdatesErrorUseCaseType whenever Dagger asks for one. get()
 * obtains a BriteRel and hands it to the static provide method, which calls
 * MultiplatformProvidersModule and null-checks the result. No state is held besides the BriteRel
 * provider.
 */
package ch.beekeeper.sdk.core.dagger.modules;

import ch.beekeeper.clients.shared.sdk.BriteRel;
import ch.beekeeper.clients.shared.sdk.components.offline.error.ObserveOfflineDataUpdatesErrorUseCaseType;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Supplies an ObserveOfflineDataUpdatesErrorUseCaseType by delegating to the module with a
 * BriteRel.
 */
public final class MultiplatformProvidersModule_ProvideObserveOfflineDataUpdatesErrorUseCaseFactory implements Factory<ObserveOfflineDataUpdatesErrorUseCaseType> {
  /**
   * Final and set once in the constructor; the factory never replaces it.
   */
  private final Provider<BriteRel> briteRelProvider;

  public MultiplatformProvidersModule_ProvideObserveOfflineDataUpdatesErrorUseCaseFactory(
      Provider<BriteRel> briteRelProvider) {
    this.briteRelProvider = briteRelProvider;
  }

  @Override
  public ObserveOfflineDataUpdatesErrorUseCaseType get() {
    // Nothing is cached, so two get() calls run the module method twice.
    return provideObserveOfflineDataUpdatesErrorUseCase(briteRelProvider.get());
  }

  /**
   * Overload for javax.inject providers; the wrapper lets both overloads feed the same
   * constructor.
   */
  public static MultiplatformProvidersModule_ProvideObserveOfflineDataUpdatesErrorUseCaseFactory create(
      javax.inject.Provider<BriteRel> briteRelProvider) {
    return new MultiplatformProvidersModule_ProvideObserveOfflineDataUpdatesErrorUseCaseFactory(Providers.asDaggerProvider(briteRelProvider));
  }

  public static MultiplatformProvidersModule_ProvideObserveOfflineDataUpdatesErrorUseCaseFactory create(
      Provider<BriteRel> briteRelProvider) {
    return new MultiplatformProvidersModule_ProvideObserveOfflineDataUpdatesErrorUseCaseFactory(briteRelProvider);
  }

  public static ObserveOfflineDataUpdatesErrorUseCaseType provideObserveOfflineDataUpdatesErrorUseCase(
      BriteRel briteRel) {
    // Throws a NullPointerException if the module returns null, so the injected dependency is
    // never null.
    return Preconditions.checkNotNullFromProvides(MultiplatformProvidersModule.provideObserveOfflineDataUpdatesErrorUseCase(briteRel));
  }
}

/*
 * Turns the module's switched-user clean-up method into a Factory. Each get first fetches a
 * BriteRel from the stored provider, then calls the static helper. The helper runs the module
 * method and fails on a null result. This class caches nothing, so sharing across calls depends
 * only on the module and the BriteRel provider. The javax create overload converts its provider
 * before building the factory.
 */
package ch.beekeeper.sdk.ui.dagger.modules;

import ch.beekeeper.clients.shared.sdk.BriteRel;
import ch.beekeeper.clients.shared.sdk.components.database.usecase.CleanUpDatabaseForSwitchedUserUseCaseType;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Supplies the database clean-up use case used when the active user is switched. The module
 * derives it from the BriteRel.
 */
public final class MultiplatformProvidersModule_ProvideCleanUpDatabaseForSwitchedUserUseCaseFactory implements Factory<CleanUpDatabaseForSwitchedUserUseCaseType> {
  private final Provider<BriteRel> briteRelProvider;

  public MultiplatformProvidersModule_ProvideCleanUpDatabaseForSwitchedUserUseCaseFactory(
      Provider<BriteRel> briteRelProvider) {
    // Only the provider is stored; no BriteRel is fetched until get is called.
    this.briteRelProvider = briteRelProvider;
  }

  @Override
  public CleanUpDatabaseForSwitchedUserUseCaseType get() {
    return provideCleanUpDatabaseForSwitchedUserUseCase(briteRelProvider.get());
  }

  public static MultiplatformProvidersModule_ProvideCleanUpDatabaseForSwitchedUserUseCaseFactory create(
      javax.inject.Provider<BriteRel> briteRelProvider) {
    return new MultiplatformProvidersModule_ProvideCleanUpDatabaseForSwitchedUserUseCaseFactory(Providers.asDaggerProvider(briteRelProvider));
  }

  public static MultiplatformProvidersModule_ProvideCleanUpDatabaseForSwitchedUserUseCaseFactory create(
      Provider<BriteRel> briteRelProvider) {
    return new MultiplatformProvidersModule_ProvideCleanUpDatabaseForSwitchedUserUseCaseFactory(briteRelProvider);
  }

  public static CleanUpDatabaseForSwitchedUserUseCaseType provideCleanUpDatabaseForSwitchedUserUseCase(
      BriteRel briteRel) {
    // A null returned by the module becomes a NullPointerException here rather than a null use
    // case.
    return Preconditions.checkNotNullFromProvides(MultiplatformProvidersModule.provideCleanUpDatabaseForSwitchedUserUseCase(briteRel));
  }
}

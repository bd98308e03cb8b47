/*
 * Turns a module method into a Factory. get asks the stored provider for a BriteRel and passes it
 * to provideCleanUpDatabaseForLoggedOutUserUseCase, which calls the module and rejects a null
 * result. This class keeps no result. Whether repeated get calls share one use case depends on the
 * module method and the BriteRel provider. The create overload that takes a javax provider wraps
 * it into Dagger's provider type.
 */
package ch.beekeeper.sdk.ui.dagger.modules;

import ch.beekeeper.clients.shared.sdk.BriteRel;
import ch.beekeeper.clients.shared.sdk.components.database.usecase.CleanUpDatabaseForLoggedOutUserUseCaseType;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Supplies the clean-up use case for a logged-out user's database by asking the module to derive
 * it from the BriteRel.
 */
public final class MultiplatformProvidersModule_ProvideCleanUpDatabaseForLoggedOutUserUseCaseFactory implements Factory<CleanUpDatabaseForLoggedOutUserUseCaseType> {
  /**
   * The provider is kept rather than a BriteRel, so a BriteRel is requested anew on each get.
   */
  private final Provider<BriteRel> briteRelProvider;

  public MultiplatformProvidersModule_ProvideCleanUpDatabaseForLoggedOutUserUseCaseFactory(
      Provider<BriteRel> briteRelProvider) {
    this.briteRelProvider = briteRelProvider;
  }

  @Override
  public CleanUpDatabaseForLoggedOutUserUseCaseType get() {
    return provideCleanUpDatabaseForLoggedOutUserUseCase(briteRelProvider.get());
  }

  public static MultiplatformProvidersModule_ProvideCleanUpDatabaseForLoggedOutUserUseCaseFactory create(
      javax.inject.Provider<BriteRel> briteRelProvider) {
    return new MultiplatformProvidersModule_ProvideCleanUpDatabaseForLoggedOutUserUseCaseFactory(Providers.asDaggerProvider(briteRelProvider));
  }

  public static MultiplatformProvidersModule_ProvideCleanUpDatabaseForLoggedOutUserUseCaseFactory create(
      Provider<BriteRel> briteRelProvider) {
    return new MultiplatformProvidersModule_ProvideCleanUpDatabaseForLoggedOutUserUseCaseFactory(briteRelProvider);
  }

  public static CleanUpDatabaseForLoggedOutUserUseCaseType provideCleanUpDatabaseForLoggedOutUserUseCase(
      BriteRel briteRel) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so
    // callers of get never receive null.
    return Preconditions.checkNotNullFromProvides(MultiplatformProvidersModule.provideCleanUpDatabaseForLoggedOutUserUseCase(briteRel));
  }
}

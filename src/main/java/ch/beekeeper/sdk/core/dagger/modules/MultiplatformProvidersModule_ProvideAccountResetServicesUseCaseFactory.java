/*
 * Makes AccountResetServicesUseCaseType injectable while keeping BriteRel as this factory's only
 * dependency. The static provideAccountResetServicesUseCase forwards to
 * MultiplatformProvidersModule and rejects a null result with a NullPointerException. The two
 * create overloads differ only in whether the BriteRel provider must first be adapted from
 * javax.inject.
 */
package ch.beekeeper.sdk.core.dagger.modules;

import ch.beekeeper.clients.shared.sdk.BriteRel;
import ch.beekeeper.clients.shared.sdk.components.offline.usecase.AccountResetServicesUseCaseType;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Obtains the AccountResetServicesUseCaseType from the BriteRel, whose provider is queried on
 * every get().
 */
public final class MultiplatformProvidersModule_ProvideAccountResetServicesUseCaseFactory implements Factory<AccountResetServicesUseCaseType> {
  private final Provider<BriteRel> briteRelProvider;

  public MultiplatformProvidersModule_ProvideAccountResetServicesUseCaseFactory(
      Provider<BriteRel> briteRelProvider) {
    this.briteRelProvider = briteRelProvider;
  }

  @Override
  public AccountResetServicesUseCaseType get() {
    return provideAccountResetServicesUseCase(briteRelProvider.get());
  }

  public static MultiplatformProvidersModule_ProvideAccountResetServicesUseCaseFactory create(
      javax.inject.Provider<BriteRel> briteRelProvider) {
    // Adapting here keeps the constructor to a single Dagger Provider type. Unlike the
    // holder-based factories with no inputs, each create() call builds a new factory.
    return new MultiplatformProvidersModule_ProvideAccountResetServicesUseCaseFactory(Providers.asDaggerProvider(briteRelProvider));
  }

  public static MultiplatformProvidersModule_ProvideAccountResetServicesUseCaseFactory create(
      Provider<BriteRel> briteRelProvider) {
    return new MultiplatformProvidersModule_ProvideAccountResetServicesUseCaseFactory(briteRelProvider);
  }

  public static AccountResetServicesUseCaseType provideAccountResetServicesUseCase(
      BriteRel briteRel) {
    // The use case comes from the MultiplatformProvidersModule method given this BriteRel, not
    // from a field of this class.
    return Preconditions.checkNotNullFromProvides(MultiplatformProvidersModule.provideAccountResetServicesUseCase(briteRel));
  }
}

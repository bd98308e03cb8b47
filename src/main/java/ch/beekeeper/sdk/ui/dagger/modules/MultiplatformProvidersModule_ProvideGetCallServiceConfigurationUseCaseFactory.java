/*
 * Presents the module's call-service configuration method as a Factory. get asks the stored
 * provider for a BriteRel and passes it to the static helper. The helper calls the module and
 * throws if it returns null. The factory keeps only the provider, so repeated get calls consult
 * the provider and the module each time. The javax create variant adapts its provider to Dagger's
 * type first.
 */
package ch.beekeeper.sdk.ui.dagger.modules;

import ch.beekeeper.clients.shared.sdk.BriteRel;
import ch.beekeeper.clients.shared.sdk.components.call.usecase.GetCallServiceConfigurationType;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Supplies the call-service configuration use case, which the module derives from the
 * BriteRel.
 */
public final class MultiplatformProvidersModule_ProvideGetCallServiceConfigurationUseCaseFactory implements Factory<GetCallServiceConfigurationType> {
  private final Provider<BriteRel> briteRelProvider;

  public MultiplatformProvidersModule_ProvideGetCallServiceConfigurationUseCaseFactory(
      Provider<BriteRel> briteRelProvider) {
    this.briteRelProvider = briteRelProvider;
  }

  @Override
  public GetCallServiceConfigurationType get() {
    // The produced type is GetCallServiceConfigurationType even though the method names end in
    // UseCase.
    return provideGetCallServiceConfigurationUseCase(briteRelProvider.get());
  }

  public static MultiplatformProvidersModule_ProvideGetCallServiceConfigurationUseCaseFactory create(
      javax.inject.Provider<BriteRel> briteRelProvider) {
    return new MultiplatformProvidersModule_ProvideGetCallServiceConfigurationUseCaseFactory(Providers.asDaggerProvider(briteRelProvider));
  }

  public static MultiplatformProvidersModule_ProvideGetCallServiceConfigurationUseCaseFactory create(
      Provider<BriteRel> briteRelProvider) {
    return new MultiplatformProvidersModule_ProvideGetCallServiceConfigurationUseCaseFactory(briteRelProvider);
  }

  public static GetCallServiceConfigurationType provideGetCallServiceConfigurationUseCase(
      BriteRel briteRel) {
    // Passing a BriteRel directly to this static helper skips the provider, but the null check
    // still applies.
    return Preconditions.checkNotNullFromProvides(MultiplatformProvidersModule.provideGetCallServiceConfigurationUseCase(briteRel));
  }
}

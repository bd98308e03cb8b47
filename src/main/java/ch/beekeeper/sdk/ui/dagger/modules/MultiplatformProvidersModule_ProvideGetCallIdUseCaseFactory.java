/*
 * Presents the module's call-id method as a Factory. Each get reads a BriteRel from the stored
 * provider and forwards it through the static helper to the module. The helper fails fast on a
 * null result. Two create overloads accept either provider type, and the javax one is wrapped.
 */
package ch.beekeeper.sdk.ui.dagger.modules;

import ch.beekeeper.clients.shared.sdk.BriteRel;
import ch.beekeeper.clients.shared.sdk.components.call.usecase.GetCallIdUseCaseType;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Supplies the call-id use case, which the module builds from the BriteRel.
 */
public final class MultiplatformProvidersModule_ProvideGetCallIdUseCaseFactory implements Factory<GetCallIdUseCaseType> {
  private final Provider<BriteRel> briteRelProvider;

  public MultiplatformProvidersModule_ProvideGetCallIdUseCaseFactory(
      Provider<BriteRel> briteRelProvider) {
    this.briteRelProvider = briteRelProvider;
  }

  @Override
  public GetCallIdUseCaseType get() {
    // A fresh BriteRel lookup happens on every call because only the provider is stored.
    return provideGetCallIdUseCase(briteRelProvider.get());
  }

  public static MultiplatformProvidersModule_ProvideGetCallIdUseCaseFactory create(
      javax.inject.Provider<BriteRel> briteRelProvider) {
    return new MultiplatformProvidersModule_ProvideGetCallIdUseCaseFactory(Providers.asDaggerProvider(briteRelProvider));
  }

  public static MultiplatformProvidersModule_ProvideGetCallIdUseCaseFactory create(
      Provider<BriteRel> briteRelProvider) {
    return new MultiplatformProvidersModule_ProvideGetCallIdUseCaseFactory(briteRelProvider);
  }

  public static GetCallIdUseCaseType provideGetCallIdUseCase(BriteRel briteRel) {
    // The null check makes a module that returns null fail here rather than later at the use site.
    return Preconditions.checkNotNullFromProvides(MultiplatformProvidersModule.provideGetCallIdUseCase(briteRel));
  }
}

/*
 * Wires an IsWhitelistedBridgeUriUseCaseType into the graph by resolving a BriteRel and handing it
 * to MultiplatformProvidersModule.provideIsWhitelistedBridgeUriUseCase. The result is null-checked
 * before get() returns it.
 */
package ch.beekeeper.sdk.ui.dagger.modules;

import ch.beekeeper.clients.shared.sdk.BriteRel;
import ch.beekeeper.clients.shared.sdk.components.bridge.usecase.IsWhitelistedBridgeUriUseCaseType;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class MultiplatformProvidersModule_ProvideIsWhitelistedBridgeUriUseCaseFactory implements Factory<IsWhitelistedBridgeUriUseCaseType> {
  /**
   * BriteRel source, which is read only when get() is invoked.
   */
  private final Provider<BriteRel> briteRelProvider;

  public MultiplatformProvidersModule_ProvideIsWhitelistedBridgeUriUseCaseFactory(
      Provider<BriteRel> briteRelProvider) {
    this.briteRelProvider = briteRelProvider;
  }

  @Override
  public IsWhitelistedBridgeUriUseCaseType get() {
    // No instance is kept between calls, so every get() triggers a fresh provider lookup and
    // module call.
    return provideIsWhitelistedBridgeUriUseCase(briteRelProvider.get());
  }

  public static MultiplatformProvidersModule_ProvideIsWhitelistedBridgeUriUseCaseFactory create(
      javax.inject.Provider<BriteRel> briteRelProvider) {
    // The javax.inject.Provider is wrapped via Providers.asDaggerProvider so the constructor's
    // parameter type is met.
    return new MultiplatformProvidersModule_ProvideIsWhitelistedBridgeUriUseCaseFactory(Providers.asDaggerProvider(briteRelProvider));
  }

  public static MultiplatformProvidersModule_ProvideIsWhitelistedBridgeUriUseCaseFactory create(
      Provider<BriteRel> briteRelProvider) {
    // Passes Dagger's Provider straight through.
    return new MultiplatformProvidersModule_ProvideIsWhitelistedBridgeUriUseCaseFactory(briteRelProvider);
  }

  public static IsWhitelistedBridgeUriUseCaseType provideIsWhitelistedBridgeUriUseCase(
      BriteRel briteRel) {
    // A null from the module is turned into a NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(MultiplatformProvidersModule.provideIsWhitelistedBridgeUriUseCase(briteRel));
  }
}

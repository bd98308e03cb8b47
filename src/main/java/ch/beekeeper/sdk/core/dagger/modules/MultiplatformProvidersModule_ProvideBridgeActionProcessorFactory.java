/*
 * Turns a BriteRel into a BridgeActionProcessorType for Dagger: get() pulls the BriteRel from the
 * held provider and passes it to the static provide method, which calls
 * MultiplatformProvidersModule and rejects a null result.
 */
package ch.beekeeper.sdk.core.dagger.modules;

import ch.beekeeper.clients.shared.sdk.BriteRel;
import ch.beekeeper.clients.shared.sdk.components.bridge.BridgeActionProcessorType;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Builds a BridgeActionProcessorType from the BriteRel that the held provider yields.
 */
public final class MultiplatformProvidersModule_ProvideBridgeActionProcessorFactory implements Factory<BridgeActionProcessorType> {
  private final Provider<BriteRel> briteRelProvider;

  public MultiplatformProvidersModule_ProvideBridgeActionProcessorFactory(
      Provider<BriteRel> briteRelProvider) {
    this.briteRelProvider = briteRelProvider;
  }

  @Override
  public BridgeActionProcessorType get() {
    // Each call asks the provider again and reruns the module method; no instance is cached here.
    return provideBridgeActionProcessor(briteRelProvider.get());
  }

  /**
   * Accepts a javax.inject provider and wraps it, so the constructor receives the
   * dagger.internal.Provider type it requires.
   */
  public static MultiplatformProvidersModule_ProvideBridgeActionProcessorFactory create(
      javax.inject.Provider<BriteRel> briteRelProvider) {
    return new MultiplatformProvidersModule_ProvideBridgeActionProcessorFactory(Providers.asDaggerProvider(briteRelProvider));
  }

  public static MultiplatformProvidersModule_ProvideBridgeActionProcessorFactory create(
      Provider<BriteRel> briteRelProvider) {
    return new MultiplatformProvidersModule_ProvideBridgeActionProcessorFactory(briteRelProvider);
  }

  public static BridgeActionProcessorType provideBridgeActionProcessor(BriteRel briteRel) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // get() never hands back null.
    return Preconditions.checkNotNullFromProvides(MultiplatformProvidersModule.provideBridgeActionProcessor(briteRel));
  }
}

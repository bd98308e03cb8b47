/*
 * Connects MultiplatformProvidersModule to Dagger's Factory contract for
 * OfflineSyncErrorHandlerType. A stored BriteRel provider is resolved in get(), and the value
 * flows through the static provide method into the module, whose result must not be null.
 */
package ch.beekeeper.sdk.core.dagger.modules;

import ch.beekeeper.clients.shared.sdk.BriteRel;
import ch.beekeeper.clients.shared.sdk.components.offline.error.OfflineSyncErrorHandlerType;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Supplies an OfflineSyncErrorHandlerType from a BriteRel via MultiplatformProvidersModule.
 */
public final class MultiplatformProvidersModule_ProvideOfflineSyncErrorHandlerFactory implements Factory<OfflineSyncErrorHandlerType> {
  private final Provider<BriteRel> briteRelProvider;

  public MultiplatformProvidersModule_ProvideOfflineSyncErrorHandlerFactory(
      Provider<BriteRel> briteRelProvider) {
    this.briteRelProvider = briteRelProvider;
  }

  @Override
  public OfflineSyncErrorHandlerType get() {
    // Runs the provider and the module method again on each call and returns whatever they
    // produce.
    return provideOfflineSyncErrorHandler(briteRelProvider.get());
  }

  /**
   * Wraps the javax.inject provider so it matches the constructor's dagger.internal.Provider
   * parameter.
   */
  public static MultiplatformProvidersModule_ProvideOfflineSyncErrorHandlerFactory create(
      javax.inject.Provider<BriteRel> briteRelProvider) {
    return new MultiplatformProvidersModule_ProvideOfflineSyncErrorHandlerFactory(Providers.asDaggerProvider(briteRelProvider));
  }

  public static MultiplatformProvidersModule_ProvideOfflineSyncErrorHandlerFactory create(
      Provider<BriteRel> briteRelProvider) {
    return new MultiplatformProvidersModule_ProvideOfflineSyncErrorHandlerFactory(briteRelProvider);
  }

  public static OfflineSyncErrorHandlerType provideOfflineSyncErrorHandler(
      BriteRel briteRel) {
    // A null handler from the module triggers a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(MultiplatformProvidersModule.provideOfflineSyncErrorHandler(briteRel));
  }
}

/*
 * Provides a StreamsSyncServiceType by taking a BriteRel from the stored provider and passing it
 * to MultiplatformProvidersModule.provideStreamsSyncServiceType, and a null result is rejected.
 */
package ch.beekeeper.sdk.ui.dagger.modules;

import ch.beekeeper.clients.shared.sdk.BriteRel;
import ch.beekeeper.clients.shared.sdk.components.streams.sync.service.StreamsSyncServiceType;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class MultiplatformProvidersModule_ProvideStreamsSyncServiceTypeFactory implements Factory<StreamsSyncServiceType> {
  /**
   * Queried only when get() is called.
   */
  private final Provider<BriteRel> briteRelProvider;

  public MultiplatformProvidersModule_ProvideStreamsSyncServiceTypeFactory(
      Provider<BriteRel> briteRelProvider) {
    this.briteRelProvider = briteRelProvider;
  }

  @Override
  public StreamsSyncServiceType get() {
    // The service is not held here, so each call reaches the module method again with a freshly
    // resolved BriteRel.
    return provideStreamsSyncServiceType(briteRelProvider.get());
  }

  public static MultiplatformProvidersModule_ProvideStreamsSyncServiceTypeFactory create(
      javax.inject.Provider<BriteRel> briteRelProvider) {
    // Adapts a javax.inject.Provider to Dagger's Provider before construction.
    return new MultiplatformProvidersModule_ProvideStreamsSyncServiceTypeFactory(Providers.asDaggerProvider(briteRelProvider));
  }

  public static MultiplatformProvidersModule_ProvideStreamsSyncServiceTypeFactory create(
      Provider<BriteRel> briteRelProvider) {
    // Dagger's Provider is stored unwrapped.
    return new MultiplatformProvidersModule_ProvideStreamsSyncServiceTypeFactory(briteRelProvider);
  }

  public static StreamsSyncServiceType provideStreamsSyncServiceType(BriteRel briteRel) {
    // A null returned by the module method surfaces as a NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(MultiplatformProvidersModule.provideStreamsSyncServiceType(briteRel));
  }
}

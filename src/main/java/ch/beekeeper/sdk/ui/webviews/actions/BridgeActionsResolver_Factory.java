/*
 * Assembles a BridgeActionsResolver from a SyncManifestActionInitializer and a
 * SyncOfflineDataActionInitializer, each drawn from its own provider when get() runs and passed to
 * newInstance. SyncManifestActionInitializer_Factory and SyncOfflineDataActionInitializer_Factory
 * are Factory implementations that can serve as these two providers, giving a chain in which one
 * get() here triggers one get() on each of them.
 */
package ch.beekeeper.sdk.ui.webviews.actions;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class BridgeActionsResolver_Factory implements Factory<BridgeActionsResolver> {
  private final Provider<SyncManifestActionInitializer> syncManifestActionInitializerProvider;

  private final Provider<SyncOfflineDataActionInitializer> syncOfflineDataActionInitializerProvider;

  public BridgeActionsResolver_Factory(
      Provider<SyncManifestActionInitializer> syncManifestActionInitializerProvider,
      Provider<SyncOfflineDataActionInitializer> syncOfflineDataActionInitializerProvider) {
    this.syncManifestActionInitializerProvider = syncManifestActionInitializerProvider;
    this.syncOfflineDataActionInitializerProvider = syncOfflineDataActionInitializerProvider;
  }

  @Override
  public BridgeActionsResolver get() {
    // The manifest initializer is fetched before the offline-data one; with unscoped providers
    // each call creates fresh initializers and a fresh resolver.
    return newInstance(syncManifestActionInitializerProvider.get(), syncOfflineDataActionInitializerProvider.get());
  }

  public static BridgeActionsResolver_Factory create(
      javax.inject.Provider<SyncManifestActionInitializer> syncManifestActionInitializerProvider,
      javax.inject.Provider<SyncOfflineDataActionInitializer> syncOfflineDataActionInitializerProvider) {
    // Both javax.inject providers are adapted with Providers.asDaggerProvider before the
    // constructor stores them.
    return new BridgeActionsResolver_Factory(Providers.asDaggerProvider(syncManifestActionInitializerProvider), Providers.asDaggerProvider(syncOfflineDataActionInitializerProvider));
  }

  public static BridgeActionsResolver_Factory create(
      Provider<SyncManifestActionInitializer> syncManifestActionInitializerProvider,
      Provider<SyncOfflineDataActionInitializer> syncOfflineDataActionInitializerProvider) {
    return new BridgeActionsResolver_Factory(syncManifestActionInitializerProvider, syncOfflineDataActionInitializerProvider);
  }

  /**
   * Accepts already built initializers, bypassing the providers, and passes them to the
   * constructor in the same order as get().
   */
  public static BridgeActionsResolver newInstance(
      SyncManifestActionInitializer syncManifestActionInitializer,
      SyncOfflineDataActionInitializer syncOfflineDataActionInitializer) {
    return new BridgeActionsResolver(syncManifestActionInitializer, syncOfflineDataActionInitializer);
  }
}

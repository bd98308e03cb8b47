/*
 * Produces a SyncBackOffConfiguration from a ConnectivityService obtained through a single
 * provider. No instance is cached here: every get() fetches the connectivity service again and
 * constructs a fresh configuration.
 */
package ch.beekeeper.sdk.core.domains.status;

import ch.beekeeper.sdk.core.network.ConnectivityService;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class SyncBackOffConfiguration_Factory implements Factory<SyncBackOffConfiguration> {
  private final Provider<ConnectivityService> connectivityMonitorProvider;

  public SyncBackOffConfiguration_Factory(
      Provider<ConnectivityService> connectivityMonitorProvider) {
    this.connectivityMonitorProvider = connectivityMonitorProvider;
  }

  @Override
  public SyncBackOffConfiguration get() {
    return newInstance(connectivityMonitorProvider.get());
  }

  public static SyncBackOffConfiguration_Factory create(
      javax.inject.Provider<ConnectivityService> connectivityMonitorProvider) {
    // Wraps the javax.inject provider so the field can hold the dagger.internal.Provider type that
    // the other create overload passes directly.
    return new SyncBackOffConfiguration_Factory(
        Providers.asDaggerProvider(connectivityMonitorProvider));
  }

  public static SyncBackOffConfiguration_Factory create(
      Provider<ConnectivityService> connectivityMonitorProvider) {
    return new SyncBackOffConfiguration_Factory(connectivityMonitorProvider);
  }

  /**
   * Also usable without a factory when the ConnectivityService is already at hand.
   */
  public static SyncBackOffConfiguration newInstance(ConnectivityService connectivityMonitor) {
    return new SyncBackOffConfiguration(connectivityMonitor);
  }
}

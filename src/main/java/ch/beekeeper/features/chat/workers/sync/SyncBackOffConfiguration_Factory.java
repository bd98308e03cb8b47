/*
 * Builds SyncBackOffConfiguration from a SchedulerProvider and a ConnectivityService. get() pulls
 * both from the providers and passes them to newInstance, which calls the constructor in that
 * order. The create overloads differ only in whether they accept javax.inject or Dagger providers.
 */
package ch.beekeeper.features.chat.workers.sync;

import ch.beekeeper.sdk.core.network.ConnectivityService;
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class SyncBackOffConfiguration_Factory implements Factory<SyncBackOffConfiguration> {
  /**
   * The name is a little misleading: this field is a provider of a SchedulerProvider, so get()
   * returns the SchedulerProvider object itself, not a scheduler.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  /**
   * The name says "monitor", but the type supplied is ConnectivityService.
   */
  private final Provider<ConnectivityService> connectivityMonitorProvider;

  public SyncBackOffConfiguration_Factory(Provider<SchedulerProvider> schedulerProvider,
      Provider<ConnectivityService> connectivityMonitorProvider) {
    this.schedulerProvider = schedulerProvider;
    this.connectivityMonitorProvider = connectivityMonitorProvider;
  }

  @Override
  public SyncBackOffConfiguration get() {
    // No caching happens here, so each get() call constructs a new configuration.
    return newInstance(schedulerProvider.get(), connectivityMonitorProvider.get());
  }

  public static SyncBackOffConfiguration_Factory create(
      javax.inject.Provider<SchedulerProvider> schedulerProvider,
      javax.inject.Provider<ConnectivityService> connectivityMonitorProvider) {
    return new SyncBackOffConfiguration_Factory(Providers.asDaggerProvider(schedulerProvider), Providers.asDaggerProvider(connectivityMonitorProvider));
  }

  public static SyncBackOffConfiguration_Factory create(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<ConnectivityService> connectivityMonitorProvider) {
    return new SyncBackOffConfiguration_Factory(schedulerProvider, connectivityMonitorProvider);
  }

  public static SyncBackOffConfiguration newInstance(SchedulerProvider schedulerProvider,
      ConnectivityService connectivityMonitor) {
    return new SyncBackOffConfiguration(schedulerProvider, connectivityMonitor);
  }
}

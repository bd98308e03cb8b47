/*
 * Performs field injection on a PeriodicOfflineModeWorker that was created elsewhere. The worker
 * is not constructed here: injectMembers receives an existing instance and assigns the sync
 * initiator, the manifest sync executor and the data sync executor. Each value is pulled from its
 * provider at injection time. The static inject methods write directly into the worker's fields,
 * so those fields must stay visible within this package. Until injectMembers runs, the three
 * fields keep whatever values the worker gave them itself.
 */
package ch.beekeeper.sdk.ui.domains.offline.workers;

import ch.beekeeper.sdk.core.domains.offline.OfflineDataSyncExecutor;
import ch.beekeeper.sdk.core.domains.offline.OfflineManifestSyncExecutor;
import ch.beekeeper.sdk.ui.domains.offline.OfflineModeSyncInitiator;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * The MembersInjector contract means this class fills an object that already exists rather than
 * creating one.
 */
public final class PeriodicOfflineModeWorker_MembersInjector implements MembersInjector<PeriodicOfflineModeWorker> {
  private final Provider<OfflineModeSyncInitiator> offlineModeSyncInitiatorProvider;

  private final Provider<OfflineManifestSyncExecutor> offlineManifestSyncExecutorProvider;

  private final Provider<OfflineDataSyncExecutor> offlineDataSyncExecutorProvider;

  public PeriodicOfflineModeWorker_MembersInjector(
      Provider<OfflineModeSyncInitiator> offlineModeSyncInitiatorProvider,
      Provider<OfflineManifestSyncExecutor> offlineManifestSyncExecutorProvider,
      Provider<OfflineDataSyncExecutor> offlineDataSyncExecutorProvider) {
    this.offlineModeSyncInitiatorProvider = offlineModeSyncInitiatorProvider;
    this.offlineManifestSyncExecutorProvider = offlineManifestSyncExecutorProvider;
    this.offlineDataSyncExecutorProvider = offlineDataSyncExecutorProvider;
  }

  /**
   * Returns the injector as the MembersInjector interface, and stores dagger.internal providers as
   * given.
   */
  public static MembersInjector<PeriodicOfflineModeWorker> create(
      Provider<OfflineModeSyncInitiator> offlineModeSyncInitiatorProvider,
      Provider<OfflineManifestSyncExecutor> offlineManifestSyncExecutorProvider,
      Provider<OfflineDataSyncExecutor> offlineDataSyncExecutorProvider) {
    return new PeriodicOfflineModeWorker_MembersInjector(offlineModeSyncInitiatorProvider, offlineManifestSyncExecutorProvider, offlineDataSyncExecutorProvider);
  }

  /**
   * Same as the overload above, but each javax.inject provider is first adapted through
   * Providers.asDaggerProvider.
   */
  public static MembersInjector<PeriodicOfflineModeWorker> create(
      javax.inject.Provider<OfflineModeSyncInitiator> offlineModeSyncInitiatorProvider,
      javax.inject.Provider<OfflineManifestSyncExecutor> offlineManifestSyncExecutorProvider,
      javax.inject.Provider<OfflineDataSyncExecutor> offlineDataSyncExecutorProvider) {
    return new PeriodicOfflineModeWorker_MembersInjector(Providers.asDaggerProvider(offlineModeSyncInitiatorProvider), Providers.asDaggerProvider(offlineManifestSyncExecutorProvider), Providers.asDaggerProvider(offlineDataSyncExecutorProvider));
  }

  @Override
  public void injectMembers(PeriodicOfflineModeWorker instance) {
    // The three fields are assigned in this fixed order: initiator, manifest executor, then data
    // executor. Each provider is queried once per injected worker.
    injectOfflineModeSyncInitiator(instance, offlineModeSyncInitiatorProvider.get());
    injectOfflineManifestSyncExecutor(instance, offlineManifestSyncExecutorProvider.get());
    injectOfflineDataSyncExecutor(instance, offlineDataSyncExecutorProvider.get());
  }

  /**
   * These static setters also let a caller assign one field by hand without going through the
   * providers.
   */
  public static void injectOfflineModeSyncInitiator(PeriodicOfflineModeWorker instance,
      OfflineModeSyncInitiator offlineModeSyncInitiator) {
    instance.offlineModeSyncInitiator = offlineModeSyncInitiator;
  }

  public static void injectOfflineManifestSyncExecutor(PeriodicOfflineModeWorker instance,
      OfflineManifestSyncExecutor offlineManifestSyncExecutor) {
    instance.offlineManifestSyncExecutor = offlineManifestSyncExecutor;
  }

  public static void injectOfflineDataSyncExecutor(PeriodicOfflineModeWorker instance,
      OfflineDataSyncExecutor offlineDataSyncExecutor) {
    instance.offlineDataSyncExecutor = offlineDataSyncExecutor;
  }
}

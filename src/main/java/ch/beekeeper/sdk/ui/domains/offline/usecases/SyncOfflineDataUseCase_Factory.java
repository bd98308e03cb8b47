/*
 * Supplies SyncOfflineDataUseCase objects to Dagger, building each one around the single
 * OfflineModeSyncStarter obtained from its provider at the moment get() is called.
 */
package ch.beekeeper.sdk.ui.domains.offline.usecases;

import ch.beekeeper.sdk.ui.domains.offline.OfflineModeSyncStarter;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class SyncOfflineDataUseCase_Factory implements Factory<SyncOfflineDataUseCase> {
  private final Provider<OfflineModeSyncStarter> offlineModeSyncStarterProvider;

  public SyncOfflineDataUseCase_Factory(
      Provider<OfflineModeSyncStarter> offlineModeSyncStarterProvider) {
    this.offlineModeSyncStarterProvider = offlineModeSyncStarterProvider;
  }

  @Override
  public SyncOfflineDataUseCase get() {
    // Each call creates a new use case; whether the starter inside it is shared depends on the
    // provider.
    return newInstance(offlineModeSyncStarterProvider.get());
  }

  public static SyncOfflineDataUseCase_Factory create(
      javax.inject.Provider<OfflineModeSyncStarter> offlineModeSyncStarterProvider) {
    // Adapts a javax.inject provider through Providers.asDaggerProvider before storing it.
    return new SyncOfflineDataUseCase_Factory(Providers.asDaggerProvider(offlineModeSyncStarterProvider));
  }

  public static SyncOfflineDataUseCase_Factory create(
      Provider<OfflineModeSyncStarter> offlineModeSyncStarterProvider) {
    return new SyncOfflineDataUseCase_Factory(offlineModeSyncStarterProvider);
  }

  /**
   * Constructs the use case from a starter the caller has already resolved.
   */
  public static SyncOfflineDataUseCase newInstance(OfflineModeSyncStarter offlineModeSyncStarter) {
    return new SyncOfflineDataUseCase(offlineModeSyncStarter);
  }
}

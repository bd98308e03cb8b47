/*
 * Supplies a SyncOfflineDataUseCaseType by passing an OfflineModeSyncStarter to
 * UIModule.providesSyncOfflineDataUseCaseType, taking the same single dependency as the
 * sync-manifest factory in this package. Each get() pulls a starter from the stored provider and
 * asks the module again, with no caching at this level. A null return from the module fails with a
 * NullPointerException.
 */
package ch.beekeeper.sdk.ui.dagger.modules;

import ch.beekeeper.clients.shared.sdk.components.offline.usecase.SyncOfflineDataUseCaseType;
import ch.beekeeper.sdk.ui.domains.offline.OfflineModeSyncStarter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class UIModule_ProvidesSyncOfflineDataUseCaseTypeFactory implements Factory<SyncOfflineDataUseCaseType> {
  private final Provider<OfflineModeSyncStarter> offlineModeSyncStarterProvider;

  public UIModule_ProvidesSyncOfflineDataUseCaseTypeFactory(
      Provider<OfflineModeSyncStarter> offlineModeSyncStarterProvider) {
    this.offlineModeSyncStarterProvider = offlineModeSyncStarterProvider;
  }

  @Override
  public SyncOfflineDataUseCaseType get() {
    return providesSyncOfflineDataUseCaseType(offlineModeSyncStarterProvider.get());
  }

  public static UIModule_ProvidesSyncOfflineDataUseCaseTypeFactory create(
      javax.inject.Provider<OfflineModeSyncStarter> offlineModeSyncStarterProvider) {
    return new UIModule_ProvidesSyncOfflineDataUseCaseTypeFactory(Providers.asDaggerProvider(offlineModeSyncStarterProvider));
  }

  public static UIModule_ProvidesSyncOfflineDataUseCaseTypeFactory create(
      Provider<OfflineModeSyncStarter> offlineModeSyncStarterProvider) {
    return new UIModule_ProvidesSyncOfflineDataUseCaseTypeFactory(offlineModeSyncStarterProvider);
  }

  /**
   * Static, so a caller that already holds an OfflineModeSyncStarter can obtain the use case
   * without building a factory or a provider.
   */
  public static SyncOfflineDataUseCaseType providesSyncOfflineDataUseCaseType(
      OfflineModeSyncStarter offlineModeSyncStarter) {
    return Preconditions.checkNotNullFromProvides(UIModule.providesSyncOfflineDataUseCaseType(offlineModeSyncStarter));
  }
}

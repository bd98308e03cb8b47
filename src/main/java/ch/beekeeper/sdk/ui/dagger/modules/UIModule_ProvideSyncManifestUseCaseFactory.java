/*
 * Supplies a SyncManifestUseCaseType to Dagger by handing an OfflineModeSyncStarter to
 * UIModule.provideSyncManifestUseCase. Each get() fetches a starter from the stored provider and
 * calls the module again, so this factory keeps no instance between calls. A null result from the
 * module is rejected with a NullPointerException rather than passed on.
 */
package ch.beekeeper.sdk.ui.dagger.modules;

import ch.beekeeper.clients.shared.sdk.components.offline.usecase.SyncManifestUseCaseType;
import ch.beekeeper.sdk.ui.domains.offline.OfflineModeSyncStarter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class UIModule_ProvideSyncManifestUseCaseFactory implements Factory<SyncManifestUseCaseType> {
  private final Provider<OfflineModeSyncStarter> offlineModeSyncStarterProvider;

  public UIModule_ProvideSyncManifestUseCaseFactory(
      Provider<OfflineModeSyncStarter> offlineModeSyncStarterProvider) {
    this.offlineModeSyncStarterProvider = offlineModeSyncStarterProvider;
  }

  @Override
  public SyncManifestUseCaseType get() {
    return provideSyncManifestUseCase(offlineModeSyncStarterProvider.get());
  }

  /**
   * Accepts a javax.inject provider and wraps it with Providers.asDaggerProvider, so the stored
   * field always has Dagger's Provider type whichever overload is used.
   */
  public static UIModule_ProvideSyncManifestUseCaseFactory create(
      javax.inject.Provider<OfflineModeSyncStarter> offlineModeSyncStarterProvider) {
    return new UIModule_ProvideSyncManifestUseCaseFactory(Providers.asDaggerProvider(offlineModeSyncStarterProvider));
  }

  public static UIModule_ProvideSyncManifestUseCaseFactory create(
      Provider<OfflineModeSyncStarter> offlineModeSyncStarterProvider) {
    return new UIModule_ProvideSyncManifestUseCaseFactory(offlineModeSyncStarterProvider);
  }

  public static SyncManifestUseCaseType provideSyncManifestUseCase(
      OfflineModeSyncStarter offlineModeSyncStarter) {
    return Preconditions.checkNotNullFromProvides(UIModule.provideSyncManifestUseCase(offlineModeSyncStarter));
  }
}

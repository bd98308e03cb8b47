/*
 * Supplies a GetOfflineSyncErrorDialogUseCaseType to Dagger by combining two observers, one for
 * manifest sync errors and one for offline data update errors. get() resolves both providers in
 * field order and passes the results to UIModule.provideGetOfflineSyncErrorDialogUseCase through
 * the static helper, which rejects null. The use case this factory returns is itself a dependency
 * of the offline sync dialog observer factory, which takes a GetOfflineSyncErrorDialogUseCaseType
 * provider. The factory caches nothing, so each get() builds through the module again.
 */
package ch.beekeeper.sdk.ui.dagger.modules;

import ch.beekeeper.clients.shared.sdk.components.offline.error.ObserveManifestSyncErrorUseCaseType;
import ch.beekeeper.clients.shared.sdk.components.offline.error.ObserveOfflineDataUpdatesErrorUseCaseType;
import ch.beekeeper.sdk.ui.usecases.dialog.GetOfflineSyncErrorDialogUseCaseType;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class UIModule_ProvideGetOfflineSyncErrorDialogUseCaseFactory implements Factory<GetOfflineSyncErrorDialogUseCaseType> {
  /**
   * Both fields hold interface types, so the concrete observers are chosen by whatever bindings
   * feed these providers.
   */
  private final Provider<ObserveManifestSyncErrorUseCaseType> observeManifestSyncErrorUseCaseProvider;

  private final Provider<ObserveOfflineDataUpdatesErrorUseCaseType> observeOfflineDataUpdatesErrorUseCaseProvider;

  public UIModule_ProvideGetOfflineSyncErrorDialogUseCaseFactory(
      Provider<ObserveManifestSyncErrorUseCaseType> observeManifestSyncErrorUseCaseProvider,
      Provider<ObserveOfflineDataUpdatesErrorUseCaseType> observeOfflineDataUpdatesErrorUseCaseProvider) {
    this.observeManifestSyncErrorUseCaseProvider = observeManifestSyncErrorUseCaseProvider;
    this.observeOfflineDataUpdatesErrorUseCaseProvider = observeOfflineDataUpdatesErrorUseCaseProvider;
  }

  @Override
  public GetOfflineSyncErrorDialogUseCaseType get() {
    // The manifest sync error observer resolves before the offline data updates error observer; an
    // exception from the first skips the second.
    return provideGetOfflineSyncErrorDialogUseCase(observeManifestSyncErrorUseCaseProvider.get(), observeOfflineDataUpdatesErrorUseCaseProvider.get());
  }

  public static UIModule_ProvideGetOfflineSyncErrorDialogUseCaseFactory create(
      javax.inject.Provider<ObserveManifestSyncErrorUseCaseType> observeManifestSyncErrorUseCaseProvider,
      javax.inject.Provider<ObserveOfflineDataUpdatesErrorUseCaseType> observeOfflineDataUpdatesErrorUseCaseProvider) {
    // Providers.asDaggerProvider adapts each javax.inject provider so that both overloads store
    // dagger.internal.Provider instances.
    return new UIModule_ProvideGetOfflineSyncErrorDialogUseCaseFactory(Providers.asDaggerProvider(observeManifestSyncErrorUseCaseProvider), Providers.asDaggerProvider(observeOfflineDataUpdatesErrorUseCaseProvider));
  }

  public static UIModule_ProvideGetOfflineSyncErrorDialogUseCaseFactory create(
      Provider<ObserveManifestSyncErrorUseCaseType> observeManifestSyncErrorUseCaseProvider,
      Provider<ObserveOfflineDataUpdatesErrorUseCaseType> observeOfflineDataUpdatesErrorUseCaseProvider) {
    return new UIModule_ProvideGetOfflineSyncErrorDialogUseCaseFactory(observeManifestSyncErrorUseCaseProvider, observeOfflineDataUpdatesErrorUseCaseProvider);
  }

  public static GetOfflineSyncErrorDialogUseCaseType provideGetOfflineSyncErrorDialogUseCase(
      ObserveManifestSyncErrorUseCaseType observeManifestSyncErrorUseCase,
      ObserveOfflineDataUpdatesErrorUseCaseType observeOfflineDataUpdatesErrorUseCase) {
    // A null from UIModule.provideGetOfflineSyncErrorDialogUseCase is rejected with a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(UIModule.provideGetOfflineSyncErrorDialogUseCase(observeManifestSyncErrorUseCase, observeOfflineDataUpdatesErrorUseCase));
  }
}

/*
 * Builds an OfflineSyncDialogObserverUseCaseType for Dagger from four collaborators: an error
 * dialog use case, a navigation lifecycle tracker, an offline mode sync initiator and an offline
 * sync error handler. The factory holds one provider per collaborator. get() resolves all four in
 * constructor order and hands them to UIModule.provideOfflineSyncDialogObserverUseCase through the
 * static helper, which rejects a null result. Two of these inputs have matching factories here,
 * one for the error dialog use case and one for the navigation tracker, so in those bindings this
 * factory sits above them. No result is cached, so each get() builds through the module again.
 */
package ch.beekeeper.sdk.ui.dagger.modules;

import ch.beekeeper.clients.shared.sdk.components.offline.error.OfflineSyncErrorHandlerType;
import ch.beekeeper.sdk.ui.domains.offline.OfflineModeSyncInitiator;
import ch.beekeeper.sdk.ui.usecases.dialog.GetOfflineSyncErrorDialogUseCaseType;
import ch.beekeeper.sdk.ui.usecases.dialog.OfflineSyncDialogObserverUseCaseType;
import ch.beekeeper.sdk.ui.utils.navigation.NavigationLifecycleTrackerType;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class UIModule_ProvideOfflineSyncDialogObserverUseCaseFactory implements Factory<OfflineSyncDialogObserverUseCaseType> {
  /**
   * Provides the error dialog use case, which in turn is built from the manifest and data update
   * error observers.
   */
  private final Provider<GetOfflineSyncErrorDialogUseCaseType> getOfflineSyncErrorDialogUseCaseProvider;

  /**
   * When this is fed by the tracker factory's get(), each resolution calls
   * UIModule.provideNavigationLifecycleTracker again, and that call decides whether the tracker is
   * shared.
   */
  private final Provider<NavigationLifecycleTrackerType> navigationLifecycleTrackerProvider;

  private final Provider<OfflineModeSyncInitiator> offlineModeSyncInitiatorProvider;

  private final Provider<OfflineSyncErrorHandlerType> offlineSyncErrorHandlerProvider;

  public UIModule_ProvideOfflineSyncDialogObserverUseCaseFactory(
      Provider<GetOfflineSyncErrorDialogUseCaseType> getOfflineSyncErrorDialogUseCaseProvider,
      Provider<NavigationLifecycleTrackerType> navigationLifecycleTrackerProvider,
      Provider<OfflineModeSyncInitiator> offlineModeSyncInitiatorProvider,
      Provider<OfflineSyncErrorHandlerType> offlineSyncErrorHandlerProvider) {
    this.getOfflineSyncErrorDialogUseCaseProvider = getOfflineSyncErrorDialogUseCaseProvider;
    this.navigationLifecycleTrackerProvider = navigationLifecycleTrackerProvider;
    this.offlineModeSyncInitiatorProvider = offlineModeSyncInitiatorProvider;
    this.offlineSyncErrorHandlerProvider = offlineSyncErrorHandlerProvider;
  }

  @Override
  public OfflineSyncDialogObserverUseCaseType get() {
    // The four providers resolve left to right, from the error dialog use case to the error
    // handler. If one throws, the later ones are skipped and no observer is built.
    return provideOfflineSyncDialogObserverUseCase(getOfflineSyncErrorDialogUseCaseProvider.get(), navigationLifecycleTrackerProvider.get(), offlineModeSyncInitiatorProvider.get(), offlineSyncErrorHandlerProvider.get());
  }

  public static UIModule_ProvideOfflineSyncDialogObserverUseCaseFactory create(
      javax.inject.Provider<GetOfflineSyncErrorDialogUseCaseType> getOfflineSyncErrorDialogUseCaseProvider,
      javax.inject.Provider<NavigationLifecycleTrackerType> navigationLifecycleTrackerProvider,
      javax.inject.Provider<OfflineModeSyncInitiator> offlineModeSyncInitiatorProvider,
      javax.inject.Provider<OfflineSyncErrorHandlerType> offlineSyncErrorHandlerProvider) {
    // All four javax.inject providers are wrapped with Providers.asDaggerProvider, keeping the
    // constructor's argument order.
    return new UIModule_ProvideOfflineSyncDialogObserverUseCaseFactory(Providers.asDaggerProvider(getOfflineSyncErrorDialogUseCaseProvider), Providers.asDaggerProvider(navigationLifecycleTrackerProvider), Providers.asDaggerProvider(offlineModeSyncInitiatorProvider), Providers.asDaggerProvider(offlineSyncErrorHandlerProvider));
  }

  public static UIModule_ProvideOfflineSyncDialogObserverUseCaseFactory create(
      Provider<GetOfflineSyncErrorDialogUseCaseType> getOfflineSyncErrorDialogUseCaseProvider,
      Provider<NavigationLifecycleTrackerType> navigationLifecycleTrackerProvider,
      Provider<OfflineModeSyncInitiator> offlineModeSyncInitiatorProvider,
      Provider<OfflineSyncErrorHandlerType> offlineSyncErrorHandlerProvider) {
    // Providers are stored as passed, so their own scoping decides whether resolved collaborators
    // are reused.
    return new UIModule_ProvideOfflineSyncDialogObserverUseCaseFactory(getOfflineSyncErrorDialogUseCaseProvider, navigationLifecycleTrackerProvider, offlineModeSyncInitiatorProvider, offlineSyncErrorHandlerProvider);
  }

  public static OfflineSyncDialogObserverUseCaseType provideOfflineSyncDialogObserverUseCase(
      GetOfflineSyncErrorDialogUseCaseType getOfflineSyncErrorDialogUseCase,
      NavigationLifecycleTrackerType navigationLifecycleTracker,
      OfflineModeSyncInitiator offlineModeSyncInitiator,
      OfflineSyncErrorHandlerType offlineSyncErrorHandler) {
    // Static, so a caller holding all four collaborators can build the observer without a factory.
    // A null from the module raises a NullPointerException.
    return Preconditions.checkNotNullFromProvides(UIModule.provideOfflineSyncDialogObserverUseCase(getOfflineSyncErrorDialogUseCase, navigationLifecycleTracker, offlineModeSyncInitiator, offlineSyncErrorHandler));
  }
}

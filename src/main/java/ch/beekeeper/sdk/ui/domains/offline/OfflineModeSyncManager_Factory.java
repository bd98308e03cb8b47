/*
 * Supplies OfflineModeSyncManager objects for Dagger from ten dependency providers. The create
 * overloads and the constructor only store the providers. Each get() then resolves them in
 * parameter order and passes the values to newInstance, which calls the manager constructor. The
 * initiator slot accepts OfflineModeSyncInitiator_Factory, whose own starter slot accepts
 * OfflineModeSyncStarter_Factory. One get() here can therefore drive a chain of three factories
 * down to the starter. The factory keeps no built instance between calls, so repeated get() calls
 * return distinct managers.
 */
package ch.beekeeper.sdk.ui.domains.offline;

import ch.beekeeper.clients.shared.sdk.components.offline.usecase.PurgeOfflineManifestsDataUseCaseType;
import ch.beekeeper.sdk.core.authentication.UserSession;
import ch.beekeeper.sdk.core.domains.featureflags.FeatureFlagsChangeObserver;
import ch.beekeeper.sdk.core.utils.Clock;
import ch.beekeeper.sdk.core.utils.FeatureFlags;
import ch.beekeeper.sdk.ui.authentication.usecases.LoadAllAccountsDetailsUseCase;
import ch.beekeeper.sdk.ui.domains.offline.workers.PeriodicOfflineModeWorker;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineScope;

/**
 * Implements Factory, so an instance can be supplied wherever a Provider<OfflineModeSyncManager>
 * is needed.
 */
public final class OfflineModeSyncManager_Factory implements Factory<OfflineModeSyncManager> {
  private final Provider<FeatureFlags> featureFlagsProvider;

  private final Provider<FeatureFlagsChangeObserver> featureFlagsChangeObserverProvider;

  private final Provider<PurgeOfflineManifestsDataUseCaseType> purgeOfflineManifestsDataProvider;

  private final Provider<UserSession> userSessionProvider;

  /**
   * This provider is asked again on every get(). Whether separate managers share one initiator or
   * each get their own depends entirely on what provider is passed in.
   */
  private final Provider<OfflineModeSyncInitiator> offlineModeSyncInitiatorProvider;

  private final Provider<ServiceWorkerInstaller> serviceWorkerInstallerProvider;

  /**
   * The worker starter type is nested inside PeriodicOfflineModeWorker. The binding is therefore
   * for PeriodicOfflineModeWorker.Starter, and a different class named Starter elsewhere would not
   * match.
   */
  private final Provider<PeriodicOfflineModeWorker.Starter> periodicOfflineModeWorkerStarterProvider;

  private final Provider<LoadAllAccountsDetailsUseCase> loadAllAccountsDetailsUseCaseProvider;

  private final Provider<Clock> clockProvider;

  /**
   * Only an io scope is taken here. The initiator, by contrast, receives both a main and an io
   * scope.
   */
  private final Provider<CoroutineScope> ioScopeProvider;

  /**
   * Stores the ten providers without null checks or resolution. A missing provider surfaces later
   * as a NullPointerException inside get().
   */
  public OfflineModeSyncManager_Factory(Provider<FeatureFlags> featureFlagsProvider,
      Provider<FeatureFlagsChangeObserver> featureFlagsChangeObserverProvider,
      Provider<PurgeOfflineManifestsDataUseCaseType> purgeOfflineManifestsDataProvider,
      Provider<UserSession> userSessionProvider,
      Provider<OfflineModeSyncInitiator> offlineModeSyncInitiatorProvider,
      Provider<ServiceWorkerInstaller> serviceWorkerInstallerProvider,
      Provider<PeriodicOfflineModeWorker.Starter> periodicOfflineModeWorkerStarterProvider,
      Provider<LoadAllAccountsDetailsUseCase> loadAllAccountsDetailsUseCaseProvider,
      Provider<Clock> clockProvider, Provider<CoroutineScope> ioScopeProvider) {
    this.featureFlagsProvider = featureFlagsProvider;
    this.featureFlagsChangeObserverProvider = featureFlagsChangeObserverProvider;
    this.purgeOfflineManifestsDataProvider = purgeOfflineManifestsDataProvider;
    this.userSessionProvider = userSessionProvider;
    this.offlineModeSyncInitiatorProvider = offlineModeSyncInitiatorProvider;
    this.serviceWorkerInstallerProvider = serviceWorkerInstallerProvider;
    this.periodicOfflineModeWorkerStarterProvider = periodicOfflineModeWorkerStarterProvider;
    this.loadAllAccountsDetailsUseCaseProvider = loadAllAccountsDetailsUseCaseProvider;
    this.clockProvider = clockProvider;
    this.ioScopeProvider = ioScopeProvider;
  }

  @Override
  public OfflineModeSyncManager get() {
    // Each call resolves all ten providers left to right and constructs a new manager. A provider
    // that throws stops the remaining lookups, and no manager is returned.
    return newInstance(featureFlagsProvider.get(), featureFlagsChangeObserverProvider.get(), purgeOfflineManifestsDataProvider.get(), userSessionProvider.get(), offlineModeSyncInitiatorProvider.get(), serviceWorkerInstallerProvider.get(), periodicOfflineModeWorkerStarterProvider.get(), loadAllAccountsDetailsUseCaseProvider.get(), clockProvider.get(), ioScopeProvider.get());
  }

  /**
   * Wraps each javax.inject provider with Providers.asDaggerProvider before storing it. The
   * argument order must match the constructor, because several slots could be confused only by
   * position, not by type.
   */
  public static OfflineModeSyncManager_Factory create(
      javax.inject.Provider<FeatureFlags> featureFlagsProvider,
      javax.inject.Provider<FeatureFlagsChangeObserver> featureFlagsChangeObserverProvider,
      javax.inject.Provider<PurgeOfflineManifestsDataUseCaseType> purgeOfflineManifestsDataProvider,
      javax.inject.Provider<UserSession> userSessionProvider,
      javax.inject.Provider<OfflineModeSyncInitiator> offlineModeSyncInitiatorProvider,
      javax.inject.Provider<ServiceWorkerInstaller> serviceWorkerInstallerProvider,
      javax.inject.Provider<PeriodicOfflineModeWorker.Starter> periodicOfflineModeWorkerStarterProvider,
      javax.inject.Provider<LoadAllAccountsDetailsUseCase> loadAllAccountsDetailsUseCaseProvider,
      javax.inject.Provider<Clock> clockProvider,
      javax.inject.Provider<CoroutineScope> ioScopeProvider) {
    return new OfflineModeSyncManager_Factory(Providers.asDaggerProvider(featureFlagsProvider), Providers.asDaggerProvider(featureFlagsChangeObserverProvider), Providers.asDaggerProvider(purgeOfflineManifestsDataProvider), Providers.asDaggerProvider(userSessionProvider), Providers.asDaggerProvider(offlineModeSyncInitiatorProvider), Providers.asDaggerProvider(serviceWorkerInstallerProvider), Providers.asDaggerProvider(periodicOfflineModeWorkerStarterProvider), Providers.asDaggerProvider(loadAllAccountsDetailsUseCaseProvider), Providers.asDaggerProvider(clockProvider), Providers.asDaggerProvider(ioScopeProvider));
  }

  /**
   * Overload for Dagger providers, stored as they are without wrapping.
   */
  public static OfflineModeSyncManager_Factory create(
      Provider<FeatureFlags> featureFlagsProvider,
      Provider<FeatureFlagsChangeObserver> featureFlagsChangeObserverProvider,
      Provider<PurgeOfflineManifestsDataUseCaseType> purgeOfflineManifestsDataProvider,
      Provider<UserSession> userSessionProvider,
      Provider<OfflineModeSyncInitiator> offlineModeSyncInitiatorProvider,
      Provider<ServiceWorkerInstaller> serviceWorkerInstallerProvider,
      Provider<PeriodicOfflineModeWorker.Starter> periodicOfflineModeWorkerStarterProvider,
      Provider<LoadAllAccountsDetailsUseCase> loadAllAccountsDetailsUseCaseProvider,
      Provider<Clock> clockProvider, Provider<CoroutineScope> ioScopeProvider) {
    return new OfflineModeSyncManager_Factory(featureFlagsProvider, featureFlagsChangeObserverProvider, purgeOfflineManifestsDataProvider, userSessionProvider, offlineModeSyncInitiatorProvider, serviceWorkerInstallerProvider, periodicOfflineModeWorkerStarterProvider, loadAllAccountsDetailsUseCaseProvider, clockProvider, ioScopeProvider);
  }

  /**
   * The parameter purgeOfflineManifestsDataUseCase receives the value from the field
   * purgeOfflineManifestsDataProvider. The names differ, so only the argument position links them.
   */
  public static OfflineModeSyncManager newInstance(FeatureFlags featureFlags,
      FeatureFlagsChangeObserver featureFlagsChangeObserver,
      PurgeOfflineManifestsDataUseCaseType purgeOfflineManifestsDataUseCase, UserSession userSession,
      OfflineModeSyncInitiator offlineModeSyncInitiator,
      ServiceWorkerInstaller serviceWorkerInstaller,
      PeriodicOfflineModeWorker.Starter periodicOfflineModeWorkerStarter,
      LoadAllAccountsDetailsUseCase loadAllAccountsDetailsUseCase, Clock clock,
      CoroutineScope ioScope) {
    return new OfflineModeSyncManager(featureFlags, featureFlagsChangeObserver, purgeOfflineManifestsDataUseCase, userSession, offlineModeSyncInitiator, serviceWorkerInstaller, periodicOfflineModeWorkerStarter, loadAllAccountsDetailsUseCase, clock, ioScope);
  }
}

/*
 * Creates OfflineModeSyncStarter objects for Dagger from seven dependency providers. The create
 * overloads and the constructor store the providers. Each get() resolves them in parameter order
 * and passes the results to newInstance, which calls the starter constructor. This is the lowest
 * factory in the offline chain here: OfflineModeSyncInitiator_Factory takes a
 * Provider<OfflineModeSyncStarter>, which an instance of this class can supply. Each get() returns
 * a new starter, so sharing one across initiators has to come from whatever provider wraps this
 * factory.
 */
package ch.beekeeper.sdk.ui.domains.offline;

import ch.beekeeper.sdk.core.domains.offline.OfflineDataSyncExecutor;
import ch.beekeeper.sdk.core.domains.offline.OfflineManifestSyncExecutor;
import ch.beekeeper.sdk.core.network.ConnectivityService;
import ch.beekeeper.sdk.core.utils.FeatureFlags;
import ch.beekeeper.sdk.core.utils.lifecycle.AppLifecycleObserver;
import ch.beekeeper.sdk.core.utils.workers.JobServiceUtil;
import ch.beekeeper.sdk.core.utils.workers.WorkUtil;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Being a Factory<OfflineModeSyncStarter>, an instance can be handed directly to
 * OfflineModeSyncInitiator_Factory as its starter provider.
 */
public final class OfflineModeSyncStarter_Factory implements Factory<OfflineModeSyncStarter> {
  private final Provider<JobServiceUtil> jobServiceUtilProvider;

  private final Provider<WorkUtil> workUtilProvider;

  private final Provider<ConnectivityService> networkProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  private final Provider<OfflineManifestSyncExecutor> offlineManifestSyncExecutorProvider;

  private final Provider<OfflineDataSyncExecutor> offlineDataSyncExecutorProvider;

  private final Provider<AppLifecycleObserver> appLifecycleObserverProvider;

  /**
   * Stores the seven providers without resolving or checking them. Any failure in building a
   * dependency appears only when get() runs.
   */
  public OfflineModeSyncStarter_Factory(Provider<JobServiceUtil> jobServiceUtilProvider,
      Provider<WorkUtil> workUtilProvider, Provider<ConnectivityService> networkProvider,
      Provider<FeatureFlags> featureFlagsProvider,
      Provider<OfflineManifestSyncExecutor> offlineManifestSyncExecutorProvider,
      Provider<OfflineDataSyncExecutor> offlineDataSyncExecutorProvider,
      Provider<AppLifecycleObserver> appLifecycleObserverProvider) {
    this.jobServiceUtilProvider = jobServiceUtilProvider;
    this.workUtilProvider = workUtilProvider;
    this.networkProvider = networkProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.offlineManifestSyncExecutorProvider = offlineManifestSyncExecutorProvider;
    this.offlineDataSyncExecutorProvider = offlineDataSyncExecutorProvider;
    this.appLifecycleObserverProvider = appLifecycleObserverProvider;
  }

  @Override
  public OfflineModeSyncStarter get() {
    // Resolves all seven providers left to right and builds a new starter on every call. If a
    // provider throws, the later ones are not asked.
    return newInstance(jobServiceUtilProvider.get(), workUtilProvider.get(), networkProvider.get(), featureFlagsProvider.get(), offlineManifestSyncExecutorProvider.get(), offlineDataSyncExecutorProvider.get(), appLifecycleObserverProvider.get());
  }

  /**
   * Wraps each javax.inject provider with Providers.asDaggerProvider so the fields hold only
   * Dagger providers; argument order must follow the constructor.
   */
  public static OfflineModeSyncStarter_Factory create(
      javax.inject.Provider<JobServiceUtil> jobServiceUtilProvider,
      javax.inject.Provider<WorkUtil> workUtilProvider,
      javax.inject.Provider<ConnectivityService> networkProvider,
      javax.inject.Provider<FeatureFlags> featureFlagsProvider,
      javax.inject.Provider<OfflineManifestSyncExecutor> offlineManifestSyncExecutorProvider,
      javax.inject.Provider<OfflineDataSyncExecutor> offlineDataSyncExecutorProvider,
      javax.inject.Provider<AppLifecycleObserver> appLifecycleObserverProvider) {
    return new OfflineModeSyncStarter_Factory(Providers.asDaggerProvider(jobServiceUtilProvider), Providers.asDaggerProvider(workUtilProvider), Providers.asDaggerProvider(networkProvider), Providers.asDaggerProvider(featureFlagsProvider), Providers.asDaggerProvider(offlineManifestSyncExecutorProvider), Providers.asDaggerProvider(offlineDataSyncExecutorProvider), Providers.asDaggerProvider(appLifecycleObserverProvider));
  }

  /**
   * Overload for callers already holding Dagger providers, passed through unchanged.
   */
  public static OfflineModeSyncStarter_Factory create(Provider<JobServiceUtil> jobServiceUtilProvider,
      Provider<WorkUtil> workUtilProvider, Provider<ConnectivityService> networkProvider,
      Provider<FeatureFlags> featureFlagsProvider,
      Provider<OfflineManifestSyncExecutor> offlineManifestSyncExecutorProvider,
      Provider<OfflineDataSyncExecutor> offlineDataSyncExecutorProvider,
      Provider<AppLifecycleObserver> appLifecycleObserverProvider) {
    return new OfflineModeSyncStarter_Factory(jobServiceUtilProvider, workUtilProvider, networkProvider, featureFlagsProvider, offlineManifestSyncExecutorProvider, offlineDataSyncExecutorProvider, appLifecycleObserverProvider);
  }

  /**
   * Builds a starter directly from concrete values without any provider. get() delegates here, so
   * changing the starter constructor needs matching changes in only this call.
   */
  public static OfflineModeSyncStarter newInstance(JobServiceUtil jobServiceUtil, WorkUtil workUtil,
      ConnectivityService network, FeatureFlags featureFlags,
      OfflineManifestSyncExecutor offlineManifestSyncExecutor,
      OfflineDataSyncExecutor offlineDataSyncExecutor,
      AppLifecycleObserver appLifecycleObserver) {
    return new OfflineModeSyncStarter(jobServiceUtil, workUtil, network, featureFlags, offlineManifestSyncExecutor, offlineDataSyncExecutor, appLifecycleObserver);
  }
}

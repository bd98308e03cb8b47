/*
 * Fills the four dependency fields of an OfflineModeSyncWorker from providers held by this
 * injector. The create overloads build the injector from either Dagger or javax.inject providers,
 * wrapping the latter so both paths reach the same constructor. injectMembers asks each provider
 * for a value at call time and hands it to the matching static inject method, which writes the
 * field directly. Those static methods can also be called alone to set a single field. The
 * worker's fields must be visible from this package for the direct writes to compile.
 */
package ch.beekeeper.sdk.core.domains.offline.workers;

import ch.beekeeper.sdk.core.domains.offline.OfflineDataSyncExecutor;
import ch.beekeeper.sdk.core.domains.offline.OfflineManifestSyncExecutor;
import ch.beekeeper.sdk.core.pushnotifications.SystemNotificationsCreator;
import ch.beekeeper.sdk.core.utils.workers.WorkUtil;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class OfflineModeSyncWorker_MembersInjector implements MembersInjector<OfflineModeSyncWorker> {
    /**
     * Each provider is kept rather than its value, so every injectMembers call asks again. Whether
     * the same object comes back depends on how the provider was bound.
     */
    private final Provider<SystemNotificationsCreator> systemNotificationsCreatorProvider;

    private final Provider<OfflineManifestSyncExecutor> offlineManifestSyncExecutorProvider;

    private final Provider<OfflineDataSyncExecutor> offlineDataSyncExecutorProvider;

    private final Provider<WorkUtil> workUtilProvider;

    public OfflineModeSyncWorker_MembersInjector(Provider<SystemNotificationsCreator> systemNotificationsCreatorProvider, Provider<OfflineManifestSyncExecutor> offlineManifestSyncExecutorProvider, Provider<OfflineDataSyncExecutor> offlineDataSyncExecutorProvider, Provider<WorkUtil> workUtilProvider) {
        this.systemNotificationsCreatorProvider = systemNotificationsCreatorProvider;
        this.offlineManifestSyncExecutorProvider = offlineManifestSyncExecutorProvider;
        this.offlineDataSyncExecutorProvider = offlineDataSyncExecutorProvider;
        this.workUtilProvider = workUtilProvider;
    }

    public static MembersInjector<OfflineModeSyncWorker> create(
            Provider<SystemNotificationsCreator> systemNotificationsCreatorProvider,
            Provider<OfflineManifestSyncExecutor> offlineManifestSyncExecutorProvider,
            Provider<OfflineDataSyncExecutor> offlineDataSyncExecutorProvider,
            Provider<WorkUtil> workUtilProvider) {
        return new OfflineModeSyncWorker_MembersInjector(systemNotificationsCreatorProvider, offlineManifestSyncExecutorProvider, offlineDataSyncExecutorProvider, workUtilProvider);
    }

    /**
     * Overload for javax.inject providers: each is adapted with Providers.asDaggerProvider so the
     * stored fields keep a single type.
     */
    public static MembersInjector<OfflineModeSyncWorker> create(
            javax.inject.Provider<SystemNotificationsCreator> systemNotificationsCreatorProvider,
            javax.inject.Provider<OfflineManifestSyncExecutor> offlineManifestSyncExecutorProvider,
            javax.inject.Provider<OfflineDataSyncExecutor> offlineDataSyncExecutorProvider,
            javax.inject.Provider<WorkUtil> workUtilProvider) {
        return new OfflineModeSyncWorker_MembersInjector(Providers.asDaggerProvider(systemNotificationsCreatorProvider), Providers.asDaggerProvider(offlineManifestSyncExecutorProvider), Providers.asDaggerProvider(offlineDataSyncExecutorProvider), Providers.asDaggerProvider(workUtilProvider));
    }

    @Override
    public void injectMembers(OfflineModeSyncWorker instance) {
        injectSystemNotificationsCreator(instance, systemNotificationsCreatorProvider.get());
        injectOfflineManifestSyncExecutor(instance, offlineManifestSyncExecutorProvider.get());
        injectOfflineDataSyncExecutor(instance, offlineDataSyncExecutorProvider.get());
        injectWorkUtil(instance, workUtilProvider.get());
    }

    /**
     * Assigns without any check, so a null argument is stored as null.
     */
    public static void injectSystemNotificationsCreator(OfflineModeSyncWorker instance,
            SystemNotificationsCreator systemNotificationsCreator) {
        instance.systemNotificationsCreator = systemNotificationsCreator;
    }

    public static void injectOfflineManifestSyncExecutor(OfflineModeSyncWorker instance,
            OfflineManifestSyncExecutor offlineManifestSyncExecutor) {
        instance.offlineManifestSyncExecutor = offlineManifestSyncExecutor;
    }

    public static void injectOfflineDataSyncExecutor(OfflineModeSyncWorker instance,
            OfflineDataSyncExecutor offlineDataSyncExecutor) {
        instance.offlineDataSyncExecutor = offlineDataSyncExecutor;
    }

    /**
     * Like the other setters, overwrites any value already in the field.
     */
    public static void injectWorkUtil(OfflineModeSyncWorker instance, WorkUtil workUtil) {
        instance.workUtil = workUtil;
    }
}

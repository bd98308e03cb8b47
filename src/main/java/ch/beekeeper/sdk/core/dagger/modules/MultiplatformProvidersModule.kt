/*
 * Exposes eleven objects from the shared SDK to Dagger, each under its interface type, so core
 * classes inject only the interface. Dagger matches a binding by its return type alone: a method's
 * name does not matter, and two methods with the same return type would clash. Seven bindings come
 * from the offline component; the bridge, files, utils and version-upgrade components supply one
 * each. None of the methods has a scope annotation, so Dagger calls the method again on every
 * injection.
 */
package ch.beekeeper.sdk.core.dagger.modules

import ch.beekeeper.clients.shared.sdk.BriteRel
import ch.beekeeper.clients.shared.sdk.components.bridge.BridgeActionProcessorType
import ch.beekeeper.clients.shared.sdk.components.files.usecases.MarkUploadedFileForDeletionUseCaseType
import ch.beekeeper.clients.shared.sdk.components.offline.error.ObserveManifestSyncErrorUseCaseType
import ch.beekeeper.clients.shared.sdk.components.offline.error.ObserveOfflineDataUpdatesErrorUseCaseType
import ch.beekeeper.clients.shared.sdk.components.offline.error.OfflineSyncErrorHandlerType
import ch.beekeeper.clients.shared.sdk.components.offline.usecase.AccountResetServicesUseCaseType
import ch.beekeeper.clients.shared.sdk.components.offline.usecase.PrepareWebContentForOfflineUseCaseType
import ch.beekeeper.clients.shared.sdk.components.offline.usecase.PurgeOfflineManifestsDataUseCaseType
import ch.beekeeper.clients.shared.sdk.components.offline.usecase.SendOfflineDataUpdatesUseCaseType
import ch.beekeeper.clients.shared.sdk.components.updates.VersionUpgradeActionsExecutorType
import ch.beekeeper.clients.shared.sdk.utils.performance.PerformanceTrackingServiceType

import dagger.Module
import dagger.Provides

import kotlin.jvm.JvmStatic

/**
 * Hands the shared SDK's (Koin) objects to the core graph: each binding asks the BriteRel's
 * components, so asking for any of them builds the BriteRel (and starts Koin) first. Whether two
 * requests get the same object is decided by the SDK's definitions (single or factory).
 */
@Module
internal object MultiplatformProvidersModule {

    @Provides
    @JvmStatic
    fun provideAccountResetServicesUseCase(briteRel: BriteRel): AccountResetServicesUseCaseType =
        briteRel.offlineComponent.provideAccountResetServicesUseCase()

    /**
     * Core code injects the processor through BridgeActionProcessorType.
     */
    @Provides
    @JvmStatic
    fun provideBridgeActionProcessor(briteRel: BriteRel): BridgeActionProcessorType =
        briteRel.bridgeComponent.provideBridgeActionProcessor()

    /**
     * Comes from the files component, not the offline one.
     */
    @Provides
    @JvmStatic
    fun provideMarkUploadedFileForDeletionUseCase(briteRel: BriteRel): MarkUploadedFileForDeletionUseCaseType =
        briteRel.filesComponent.provideMarkUploadedFileForDeletionUseCase()

    /**
     * Shares the offline component with the other error observers and handler bound below.
     */
    @Provides
    @JvmStatic
    fun provideObserveManifestSyncErrorUseCase(briteRel: BriteRel): ObserveManifestSyncErrorUseCaseType =
        briteRel.offlineComponent.provideObserveManifestSyncErrorUseCase()

    /**
     * Its type differs from the manifest error observer above, so the two bindings do not clash.
     */
    @Provides
    @JvmStatic
    fun provideObserveOfflineDataUpdatesErrorUseCase(briteRel: BriteRel): ObserveOfflineDataUpdatesErrorUseCaseType =
        briteRel.offlineComponent.provideObserveOfflineDataUpdatesErrorUseCase()

    /**
     * Comes from the same offline component as the two error observers.
     */
    @Provides
    @JvmStatic
    fun provideOfflineSyncErrorHandler(briteRel: BriteRel): OfflineSyncErrorHandlerType =
        briteRel.offlineComponent.provideOfflineSyncErrorHandler()

    /**
     * Comes from the utils component; it is the only binding taken from there.
     */
    @Provides
    @JvmStatic
    fun providePerformanceTrackingService(briteRel: BriteRel): PerformanceTrackingServiceType =
        briteRel.utilsComponent.providePerformanceTrackingService()

    /**
     * Bound through its interface type, like every binding in this module.
     */
    @Provides
    @JvmStatic
    fun providePrepareWebContentForOfflineUseCase(briteRel: BriteRel): PrepareWebContentForOfflineUseCaseType =
        briteRel.offlineComponent.providePrepareWebContentForOfflineUseCase()

    /**
     * Comes from the offline component, like the reset use case.
     */
    @Provides
    @JvmStatic
    fun providePurgeOfflineManifestsDataUseCase(briteRel: BriteRel): PurgeOfflineManifestsDataUseCaseType =
        briteRel.offlineComponent.providePurgeOfflineManifestsDataUseCase()

    /**
     * Named after the offline data sync that sends the changes made offline to the server.
     */
    @Provides
    @JvmStatic
    fun provideSyncOfflineDataUseCase(briteRel: BriteRel): SendOfflineDataUpdatesUseCaseType =
        briteRel.offlineComponent.provideSendOfflineDataUpdatesUseCase()

    /**
     * Comes from the version-upgrade component, the last of the SDK components read here.
     */
    @Provides
    @JvmStatic
    fun provideVersionUpgradeActionsExecutor(briteRel: BriteRel): VersionUpgradeActionsExecutorType =
        briteRel.versionUpgradeActionsComponent.provideVersionUpgradeActionsExecutor()
}

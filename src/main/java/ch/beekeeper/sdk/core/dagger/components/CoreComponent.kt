/*
 * Declares the core Dagger component, from which Dagger generates DaggerCoreComponent to wire the
 * twelve listed modules together. Building starts at the Builder, whose only input is the
 * Application, and CoreModule derives the graph's Context from it. Each provision method below is
 * a getter that the generated code fills in: it returns the same object on every call only when
 * its binding is CoreScope, and otherwise builds a new one. The three subcomponent methods hand
 * out injectors for services, receivers and workers, which the system creates. The file-level
 * suppression lets these public methods return types that are less visible than this interface.
 */
@file:Suppress("EXPOSED_FUNCTION_RETURN_TYPE")

package ch.beekeeper.sdk.core.dagger.components

import android.app.Application
import android.content.Context

import ch.beekeeper.clients.shared.sdk.BriteRel
import ch.beekeeper.clients.shared.sdk.components.bridge.BridgeActionProcessorType
import ch.beekeeper.clients.shared.sdk.components.files.usecases.MarkUploadedFileForDeletionUseCaseType
import ch.beekeeper.clients.shared.sdk.components.home.GetCurrentUserUseCaseType
import ch.beekeeper.clients.shared.sdk.components.logging.Logger
import ch.beekeeper.clients.shared.sdk.components.offline.error.ObserveManifestSyncErrorUseCaseType
import ch.beekeeper.clients.shared.sdk.components.offline.error.ObserveOfflineDataUpdatesErrorUseCaseType
import ch.beekeeper.clients.shared.sdk.components.offline.error.OfflineSyncErrorHandlerType
import ch.beekeeper.clients.shared.sdk.components.offline.usecase.AccountResetServicesUseCaseType
import ch.beekeeper.clients.shared.sdk.components.offline.usecase.PurgeOfflineManifestsDataUseCaseType
import ch.beekeeper.clients.shared.sdk.components.updates.VersionUpgradeActionsExecutorType
import ch.beekeeper.clients.shared.sdk.utils.performance.PerformanceTrackingServiceType
import ch.beekeeper.sdk.core.analytics.Analytics
import ch.beekeeper.sdk.core.analytics.PendoWrapper
import ch.beekeeper.sdk.core.authentication.PeriodicClientConfigUpdater
import ch.beekeeper.sdk.core.authentication.UserSession
import ch.beekeeper.sdk.core.client.v2.APIManager
import ch.beekeeper.sdk.core.client.v2.BeekeeperClient
import ch.beekeeper.sdk.core.config.BeekeeperConfig
import ch.beekeeper.sdk.core.dagger.components.subcomponents.CoreBroadcastReceiverSubcomponent
import ch.beekeeper.sdk.core.dagger.components.subcomponents.CoreServiceSubcomponent
import ch.beekeeper.sdk.core.dagger.components.subcomponents.CoreWorkerSubcomponent
import ch.beekeeper.sdk.core.dagger.modules.CoreModule
import ch.beekeeper.sdk.core.dagger.modules.DatabaseModule
import ch.beekeeper.sdk.core.dagger.modules.DispatcherModule
import ch.beekeeper.sdk.core.dagger.modules.MultiplatformProvidersModule
import ch.beekeeper.sdk.core.dagger.modules.NetworkModule
import ch.beekeeper.sdk.core.dagger.modules.domains.ConfigModule
import ch.beekeeper.sdk.core.dagger.modules.domains.FilesModule
import ch.beekeeper.sdk.core.dagger.modules.domains.NavigationExtensionsModule
import ch.beekeeper.sdk.core.dagger.modules.domains.NotificationsModule
import ch.beekeeper.sdk.core.dagger.modules.domains.ProfilesModule
import ch.beekeeper.sdk.core.dagger.modules.domains.StatusModule
import ch.beekeeper.sdk.core.dagger.modules.domains.StreamsModule
import ch.beekeeper.sdk.core.dagger.scopes.CoreScope
import ch.beekeeper.sdk.core.database.factory.RealmFactory
import ch.beekeeper.sdk.core.database.filemanager.AccountRealmFileManager
import ch.beekeeper.sdk.core.database.filemanager.AppRealmFileManager
import ch.beekeeper.sdk.core.domains.artifacts.ArtifactRepository
import ch.beekeeper.sdk.core.domains.artifacts.ArtifactServiceProvider
import ch.beekeeper.sdk.core.domains.auth.AuthServiceProvider
import ch.beekeeper.sdk.core.domains.config.ClientConfigObserver
import ch.beekeeper.sdk.core.domains.config.ConfigDAO
import ch.beekeeper.sdk.core.domains.config.ConfigRepository
import ch.beekeeper.sdk.core.domains.config.ConfigServiceProvider
import ch.beekeeper.sdk.core.domains.config.UserRepository
import ch.beekeeper.sdk.core.domains.config.UserServiceProvider
import ch.beekeeper.sdk.core.domains.config.usecases.FetchAndStoreClientConfigUseCase
import ch.beekeeper.sdk.core.domains.featureflags.FeatureFlagsChangeObserver
import ch.beekeeper.sdk.core.domains.files.FileDAO
import ch.beekeeper.sdk.core.domains.files.FileRepository
import ch.beekeeper.sdk.core.domains.files.usecases.MarkFileForDeletionForFreemiumAccount
import ch.beekeeper.sdk.core.domains.files.workers.FileUploadExecutor
import ch.beekeeper.sdk.core.domains.navigationextensions.NavigationExtensionDAO
import ch.beekeeper.sdk.core.domains.navigationextensions.NavigationExtensionRepository
import ch.beekeeper.sdk.core.domains.navigationextensions.NavigationExtensionServiceProvider
import ch.beekeeper.sdk.core.domains.notifications.NotificationDAO
import ch.beekeeper.sdk.core.domains.notifications.NotificationRepository
import ch.beekeeper.sdk.core.domains.notifications.NotificationServiceProvider
import ch.beekeeper.sdk.core.domains.offline.OfflineDataSyncExecutor
import ch.beekeeper.sdk.core.domains.offline.OfflineManifestSyncExecutor
import ch.beekeeper.sdk.core.domains.profiles.ProfileDAO
import ch.beekeeper.sdk.core.domains.profiles.ProfileRepository
import ch.beekeeper.sdk.core.domains.profiles.ProfileServiceProvider
import ch.beekeeper.sdk.core.domains.prompts.PromptServiceProvider
import ch.beekeeper.sdk.core.domains.push.notifications.PushNotificationServiceProvider
import ch.beekeeper.sdk.core.domains.status.StatusRepository
import ch.beekeeper.sdk.core.domains.status.usecases.FetchStatusUseCase
import ch.beekeeper.sdk.core.domains.streams.StreamRepository
import ch.beekeeper.sdk.core.domains.streams.comments.CommentRepository
import ch.beekeeper.sdk.core.domains.streams.posts.PostDAO
import ch.beekeeper.sdk.core.domains.streams.posts.PostServiceProvider
import ch.beekeeper.sdk.core.domains.streams.posts.draft.MediumWrapperDAO
import ch.beekeeper.sdk.core.domains.streams.posts.draft.PostDraftDAO
import ch.beekeeper.sdk.core.domains.videos.VideoRepository
import ch.beekeeper.sdk.core.network.ConnectivityService
import ch.beekeeper.sdk.core.network.NetworkConfigUpdater
import ch.beekeeper.sdk.core.preferences.AppPreferences
import ch.beekeeper.sdk.core.preferences.UserPreferences
import ch.beekeeper.sdk.core.pushnotifications.SystemNotificationsCreator
import ch.beekeeper.sdk.core.services.realtime.RealTimeUpdateFilters
import ch.beekeeper.sdk.core.utils.AccountManagerProvider
import ch.beekeeper.sdk.core.utils.CacheFileManager
import ch.beekeeper.sdk.core.utils.Clock
import ch.beekeeper.sdk.core.utils.FeatureFlags
import ch.beekeeper.sdk.core.utils.LanguageUtils
import ch.beekeeper.sdk.core.utils.encryption.TokenEncrypter
import ch.beekeeper.sdk.core.utils.file.FileDownloadUtils
import ch.beekeeper.sdk.core.utils.file.FileUtils
import ch.beekeeper.sdk.core.utils.lifecycle.AppLifecycleObserver
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider
import ch.beekeeper.sdk.core.utils.workers.WorkUtil

import dagger.BindsInstance
import dagger.Component

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

/**
 * The core graph: data, network, database and the shared SDK, built around the Application. Its
 * provision methods are what the UI graph (and through it the chat and app graphs) can draw on;
 * the members of the core modules that are not exposed here stay inside this graph.
 */
@CoreScope
@Component(
    modules = [
        CoreModule::class,
        DatabaseModule::class,
        DispatcherModule::class,
        NetworkModule::class,
        MultiplatformProvidersModule::class,
        ConfigModule::class,
        FilesModule::class,
        NavigationExtensionsModule::class,
        NotificationsModule::class,
        ProfilesModule::class,
        StatusModule::class,
        StreamsModule::class
    ]
)
interface CoreComponent {

    fun accountRealmFactory(): RealmFactory
    fun accountRealmFileManager(): AccountRealmFileManager
    fun appRealmFactory(): RealmFactory
    fun appRealmFileManager(): AppRealmFileManager
    fun authServiceProvider(): AuthServiceProvider
    /**
     * The APIManager does the error mapping that BeekeeperServices.enqueue leaves out; calls made
     * through BeekeeperServices pass every HTTP answer on unchanged.
     */
    fun apiManager(): APIManager
    fun accountManagerProvider(): AccountManagerProvider
    fun analytics(): Analytics
    /**
     * appIoScope and appMainScope share the CoroutineScope type. DispatcherModule builds such
     * scopes on a fresh SupervisorJob, so a failing child coroutine does not cancel its siblings,
     * while cancelling the scope cancels everything launched in it.
     */
    fun appIoScope(): CoroutineScope
    fun appLifecycleObserver(): AppLifecycleObserver
    fun appMainScope(): CoroutineScope
    fun appPreferences(): AppPreferences
    fun beekeeperClient(): BeekeeperClient
    fun beekeeperConfig(): BeekeeperConfig
    fun briteRel(): BriteRel
    fun cacheFileManager(): CacheFileManager
    fun clientConfigObserver(): ClientConfigObserver
    fun clock(): Clock
    fun commentRepository(): CommentRepository
    fun connectivityService(): ConnectivityService
    fun configDAO(): ConfigDAO
    fun configRepository(): ConfigRepository
    fun configServiceProvider(): ConfigServiceProvider
    /**
     * CoreModule.provideContext derives this Context from the Application given to the Builder. If
     * it returns null, the generated factory throws NullPointerException through
     * checkNotNullFromProvides.
     */
    fun context(): Context
    fun artifactRepository(): ArtifactRepository
    fun artifactServiceProvider(): ArtifactServiceProvider
    fun featureFlags(): FeatureFlags
    fun fetchAndStoreClientConfigUseCase(): FetchAndStoreClientConfigUseCase
    fun featureFlagsChangeObserver(): FeatureFlagsChangeObserver
    /**
     * Returns the shared SDK's interface type rather than a concrete class, as the other methods
     * ending in Type do, so graphs built on this one depend only on that interface.
     */
    fun getCurrentUserUseCase(): GetCurrentUserUseCaseType
    fun fileDAO(): FileDAO
    fun fileDownloadUtils(): FileDownloadUtils
    fun fileRepository(): FileRepository
    fun fileUploadExecutor(): FileUploadExecutor
    fun fileUtils(): FileUtils
    /**
     * ioDispatcher, mainDispatcher and singleThreadDispatcher all return CoroutineDispatcher.
     * DispatcherModule offers Dispatchers.IO, Dispatchers.Main and one daemon thread that runs its
     * tasks strictly one after another.
     */
    fun ioDispatcher(): CoroutineDispatcher
    fun languageUtils(): LanguageUtils
    /**
     * CoreModule_ProvideLoggerFactory has no inputs, so one factory instance is shared by all
     * callers. Each get() calls CoreModule.provideLogger and rejects a null result.
     */
    fun logger(): Logger
    fun markUploadedFileForDeletionUseCase(): MarkUploadedFileForDeletionUseCaseType
    fun markFileForDeletionForFreemiumAccount(): MarkFileForDeletionForFreemiumAccount
    fun mainDispatcher(): CoroutineDispatcher
    fun mediumWrapperDAO(): MediumWrapperDAO
    fun navigationExtensionRepository(): NavigationExtensionRepository
    fun navigationExtensionDAO(): NavigationExtensionDAO
    fun navigationExtensionServiceProvider(): NavigationExtensionServiceProvider
    fun networkConfigUpdater(): NetworkConfigUpdater
    fun notificationRepository(): NotificationRepository
    fun notificationDAO(): NotificationDAO
    fun notificationServiceProvider(): NotificationServiceProvider
    fun offlineDataSyncExecutor(): OfflineDataSyncExecutor
    fun offlineManifestSyncExecutor(): OfflineManifestSyncExecutor
    fun pendoWrapper(): PendoWrapper
    fun performanceTrackingService(): PerformanceTrackingServiceType
    fun periodicClientConfigUpdater(): PeriodicClientConfigUpdater
    fun postDAO(): PostDAO
    fun postDraftDAO(): PostDraftDAO
    fun postServiceProvider(): PostServiceProvider
    fun profileRepository(): ProfileRepository
    fun profileDAO(): ProfileDAO
    fun promptServiceProvider(): PromptServiceProvider
    fun pushNotificationsServiceProvider(): PushNotificationServiceProvider
    fun purgeOfflineManifestsDataUseCase(): PurgeOfflineManifestsDataUseCaseType
    /**
     * Unlike its neighbours, this method name carries a provide prefix. Dagger matches provision
     * methods by return type and qualifier, never by name, so the name does not affect which
     * binding is returned.
     */
    fun provideBridgeActionProcessor(): BridgeActionProcessorType
    fun profileServiceProvider(): ProfileServiceProvider
    fun realTimeUpdateFilters(): RealTimeUpdateFilters
    fun schedulerProvider(): SchedulerProvider
    /**
     * sessionManager returns the UserSession binding, so search for uses by the type, not by the
     * method name.
     */
    fun sessionManager(): UserSession
    fun singleThreadDispatcher(): CoroutineDispatcher
    fun statusRepository(): StatusRepository
    fun streamRepository(): StreamRepository
    fun systemNotificationsCreator(): SystemNotificationsCreator
    fun tokenEncrypter(): TokenEncrypter
    fun userPreferences(): UserPreferences
    fun userRepository(): UserRepository
    fun userServiceProvider(): UserServiceProvider
    fun versionUpgradeActionsExecutor(): VersionUpgradeActionsExecutorType
    fun videoRepository(): VideoRepository
    fun workUtil(): WorkUtil
    /**
     * As with getCurrentUserUseCase, these offline-sync use cases are exposed only through their
     * interface types.
     */
    fun observeManifestSyncErrorUseCase(): ObserveManifestSyncErrorUseCaseType
    fun observeOfflineDataUpdatesErrorUseCase(): ObserveOfflineDataUpdatesErrorUseCaseType
    fun offlineSyncErrorHandler(): OfflineSyncErrorHandlerType
    fun accountResetServicesUseCase(): AccountResetServicesUseCaseType
    fun fetchStatusUseCase(): FetchStatusUseCase

    /**
     * Each call returns a new subcomponent over this graph; the scoped objects it injects are
     * this component's instances.
     */
    fun getCoreServiceSubcomponent(): CoreServiceSubcomponent
    /**
     * Like getCoreServiceSubcomponent, this returns a new subcomponent on each call. The system
     * creates the receivers without the graph, so each receiver must call inject itself.
     */
    fun getCoreBroadcastReceiverSubcomponent(): CoreBroadcastReceiverSubcomponent
    /**
     * Injector for workers that WorkManager creates; each worker must call inject before it reads
     * its injected fields.
     */
    fun getCoreWorkerSubcomponent(): CoreWorkerSubcomponent

    /**
     * The Application is the only input: build() fails with IllegalStateException when it was not
     * set.
     */
    @Component.Builder
    interface Builder {

        @BindsInstance
        fun application(application: Application): Builder

        /**
         * Each build makes an independent graph, and CoreScope objects are single only within that
         * component instance. The app must therefore keep and reuse one built component to share
         * them.
         */
        fun build(): CoreComponent
    }
}

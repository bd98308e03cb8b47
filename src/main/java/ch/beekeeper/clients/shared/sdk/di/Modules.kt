/*
 * Declares the Koin dependency graph for the shared SDK: feature-grouped modules bind interfaces
 * to implementations, and appModules() puts them after the platform modules in one list. A single
 * binding yields one instance per container, built on first request and reused after that; a
 * factory binding builds a new object on every resolution. Definitions reach each other only
 * through get(), often with string qualifiers such as the common and web network clients or the
 * two file-system locations, so the name in a definition and in its lookup must match exactly.
 * Some bindings take their arguments from parameters the caller passes when resolving, not from
 * the container.
 */
package ch.beekeeper.clients.shared.sdk.di

import ch.beekeeper.clients.shared.sdk.CoroutinesScopeProviderImpl
import ch.beekeeper.clients.shared.sdk.CoroutinesScopeProviderType
import ch.beekeeper.clients.shared.sdk.components.bridge.BridgeActionProcessor
import ch.beekeeper.clients.shared.sdk.components.bridge.BridgeActionProcessorType
import ch.beekeeper.clients.shared.sdk.components.bridge.usecase.IsWhitelistedBridgeUriUseCase
import ch.beekeeper.clients.shared.sdk.components.bridge.usecase.IsWhitelistedBridgeUriUseCaseType
import ch.beekeeper.clients.shared.sdk.components.chats.ChatsConnectionMonitor
import ch.beekeeper.clients.shared.sdk.components.chats.ChatsConnectionMonitorType
import ch.beekeeper.clients.shared.sdk.components.chats.InboxSyncMonitor
import ch.beekeeper.clients.shared.sdk.components.chats.InboxSyncMonitorType
import ch.beekeeper.clients.shared.sdk.components.chats.XMPPConnectionMonitor
import ch.beekeeper.clients.shared.sdk.components.chats.XMPPConnectionMonitorType
import ch.beekeeper.clients.shared.sdk.components.chats.usecase.ObserveChatsConnectionUseCase
import ch.beekeeper.clients.shared.sdk.components.chats.usecase.ObserveChatsConnectionUseCaseType
import ch.beekeeper.clients.shared.sdk.components.data.daos.NotificationDotDAO
import ch.beekeeper.clients.shared.sdk.components.data.daos.NotificationDotDAOImpl
import ch.beekeeper.clients.shared.sdk.components.data.daos.ReadPostDAO
import ch.beekeeper.clients.shared.sdk.components.data.daos.ReadPostDAOImpl
import ch.beekeeper.clients.shared.sdk.components.data.daos.VersionUpgradeActionDAO
import ch.beekeeper.clients.shared.sdk.components.data.daos.VersionUpgradeActionDAOImpl
import ch.beekeeper.clients.shared.sdk.components.database.usecase.CleanUpDatabaseForLoggedOutUserUseCase
import ch.beekeeper.clients.shared.sdk.components.database.usecase.CleanUpDatabaseForLoggedOutUserUseCaseType
import ch.beekeeper.clients.shared.sdk.components.database.usecase.CleanUpDatabaseForSwitchedUserUseCase
import ch.beekeeper.clients.shared.sdk.components.database.usecase.CleanUpDatabaseForSwitchedUserUseCaseType
import ch.beekeeper.clients.shared.sdk.components.files.usecases.MarkUploadedFileForDeletionUseCase
import ch.beekeeper.clients.shared.sdk.components.files.usecases.MarkUploadedFileForDeletionUseCaseType
import ch.beekeeper.clients.shared.sdk.components.filesystem.FileSystemInfoType
import ch.beekeeper.clients.shared.sdk.components.filesystem.FileSystemManager
import ch.beekeeper.clients.shared.sdk.components.filesystem.FileSystemManagerType
import ch.beekeeper.clients.shared.sdk.components.filesystem.dao.FileMetadataDao
import ch.beekeeper.clients.shared.sdk.components.filesystem.dao.FileMetadataDaoImpl
import ch.beekeeper.clients.shared.sdk.components.filesystem.repository.FileMetadataRepository
import ch.beekeeper.clients.shared.sdk.components.filesystem.repository.FileMetadataRepositoryType
import ch.beekeeper.clients.shared.sdk.components.messages.ObserveMessageDetailsUseCase
import ch.beekeeper.clients.shared.sdk.components.messages.ObserveMessageDetailsUseCaseType
import ch.beekeeper.clients.shared.sdk.components.network.ConnectionMonitorType
import ch.beekeeper.clients.shared.sdk.components.network.NetworkConnectionMonitor
import ch.beekeeper.clients.shared.sdk.components.network.NetworkConnectionObserver
import ch.beekeeper.clients.shared.sdk.components.network.client.JsonConverter
import ch.beekeeper.clients.shared.sdk.components.network.client.NetworkClient
import ch.beekeeper.clients.shared.sdk.components.network.client.NetworkTenantConfigProviderType
import ch.beekeeper.clients.shared.sdk.components.network.client.WebNetworkClient
import ch.beekeeper.clients.shared.sdk.components.network.client.config.NetworkDeviceConfig
import ch.beekeeper.clients.shared.sdk.components.network.services.FileService
import ch.beekeeper.clients.shared.sdk.components.network.services.FileServiceImpl
import ch.beekeeper.clients.shared.sdk.components.network.services.NotificationDotService
import ch.beekeeper.clients.shared.sdk.components.network.services.NotificationDotServiceType
import ch.beekeeper.clients.shared.sdk.components.network.services.PostReactionService
import ch.beekeeper.clients.shared.sdk.components.network.services.PostReactionServiceImpl
import ch.beekeeper.clients.shared.sdk.components.network.services.PostService
import ch.beekeeper.clients.shared.sdk.components.network.services.PostServiceImpl
import ch.beekeeper.clients.shared.sdk.components.network.services.StreamService
import ch.beekeeper.clients.shared.sdk.components.network.services.StreamServiceImpl
import ch.beekeeper.clients.shared.sdk.components.network.services.WebSyncServiceImpl
import ch.beekeeper.clients.shared.sdk.components.network.services.WebSyncServiceType
import ch.beekeeper.clients.shared.sdk.components.notifications.usecase.GetNotificationDotsUseCase
import ch.beekeeper.clients.shared.sdk.components.notifications.usecase.GetNotificationDotsUseCaseType
import ch.beekeeper.clients.shared.sdk.components.notifications.usecase.GetOutdatedNotificationsDotServicesUseCaseType
import ch.beekeeper.clients.shared.sdk.components.notifications.usecase.GetServicesForOutdatedNotificationDotsUseCase
import ch.beekeeper.clients.shared.sdk.components.notifications.usecase.GetStoredNotificationDotsUseCase
import ch.beekeeper.clients.shared.sdk.components.notifications.usecase.GetStoredNotificationsDotUseCaseType
import ch.beekeeper.clients.shared.sdk.components.notifications.usecase.SaveNotificationDotsUseCase
import ch.beekeeper.clients.shared.sdk.components.notifications.usecase.SaveNotificationsDotUseCaseType
import ch.beekeeper.clients.shared.sdk.components.notifications.usecase.ShouldShowNotificationDotUseCase
import ch.beekeeper.clients.shared.sdk.components.notifications.usecase.ShouldShowNotificationDotUseCaseType
import ch.beekeeper.clients.shared.sdk.components.offline.cache.OfflineCacheRepository
import ch.beekeeper.clients.shared.sdk.components.offline.cache.OfflineCacheRepositoryType
import ch.beekeeper.clients.shared.sdk.components.offline.dao.OfflineDataUpdateDao
import ch.beekeeper.clients.shared.sdk.components.offline.dao.OfflineDataUpdateDaoImpl
import ch.beekeeper.clients.shared.sdk.components.offline.dao.OfflineManifestDao
import ch.beekeeper.clients.shared.sdk.components.offline.dao.OfflineManifestDaoImpl
import ch.beekeeper.clients.shared.sdk.components.offline.error.ObserveManifestSyncErrorUseCase
import ch.beekeeper.clients.shared.sdk.components.offline.error.ObserveManifestSyncErrorUseCaseType
import ch.beekeeper.clients.shared.sdk.components.offline.error.ObserveOfflineDataUpdatesErrorUseCase
import ch.beekeeper.clients.shared.sdk.components.offline.error.ObserveOfflineDataUpdatesErrorUseCaseType
import ch.beekeeper.clients.shared.sdk.components.offline.error.OfflineSyncErrorHandler
import ch.beekeeper.clients.shared.sdk.components.offline.error.OfflineSyncErrorHandlerType
import ch.beekeeper.clients.shared.sdk.components.offline.repository.OfflineDataUpdateRepository
import ch.beekeeper.clients.shared.sdk.components.offline.repository.OfflineDataUpdateRepositoryType
import ch.beekeeper.clients.shared.sdk.components.offline.repository.OfflineManifestRepository
import ch.beekeeper.clients.shared.sdk.components.offline.repository.OfflineManifestRepositoryType
import ch.beekeeper.clients.shared.sdk.components.offline.usecase.AccountResetServicesUseCase
import ch.beekeeper.clients.shared.sdk.components.offline.usecase.AccountResetServicesUseCaseType
import ch.beekeeper.clients.shared.sdk.components.offline.usecase.CleanManifestDirectoryUseCase
import ch.beekeeper.clients.shared.sdk.components.offline.usecase.CleanManifestDirectoryUseCaseType
import ch.beekeeper.clients.shared.sdk.components.offline.usecase.CleanManifestTempDirectoryUseCase
import ch.beekeeper.clients.shared.sdk.components.offline.usecase.CleanManifestTempDirectoryUseCaseType
import ch.beekeeper.clients.shared.sdk.components.offline.usecase.CommitOfflineDataUseCase
import ch.beekeeper.clients.shared.sdk.components.offline.usecase.CommitOfflineDataUseCaseType
import ch.beekeeper.clients.shared.sdk.components.offline.usecase.FetchAndStoreManifestFilesUseCase
import ch.beekeeper.clients.shared.sdk.components.offline.usecase.FetchAndStoreManifestFilesUseCaseType
import ch.beekeeper.clients.shared.sdk.components.offline.usecase.FetchOfflineManifestUseCase
import ch.beekeeper.clients.shared.sdk.components.offline.usecase.FetchOfflineManifestUseCaseType
import ch.beekeeper.clients.shared.sdk.components.offline.usecase.GetCachedFileUseCase
import ch.beekeeper.clients.shared.sdk.components.offline.usecase.GetCachedFileUseCaseType
import ch.beekeeper.clients.shared.sdk.components.offline.usecase.GetOfflineDataUpdatesUseCase
import ch.beekeeper.clients.shared.sdk.components.offline.usecase.GetOfflineDataUpdatesUseCaseType
import ch.beekeeper.clients.shared.sdk.components.offline.usecase.IsManifestOutdatedUseCase
import ch.beekeeper.clients.shared.sdk.components.offline.usecase.IsManifestOutdatedUseCaseType
import ch.beekeeper.clients.shared.sdk.components.offline.usecase.MoveManifestTempDirectoryToTargetUseCase
import ch.beekeeper.clients.shared.sdk.components.offline.usecase.MoveTempToTargetDirectoryUseCaseType
import ch.beekeeper.clients.shared.sdk.components.offline.usecase.PrepareWebContentForOfflineUseCase
import ch.beekeeper.clients.shared.sdk.components.offline.usecase.PrepareWebContentForOfflineUseCaseType
import ch.beekeeper.clients.shared.sdk.components.offline.usecase.ProcessOfflineManifestUseCase
import ch.beekeeper.clients.shared.sdk.components.offline.usecase.ProcessOfflineManifestUseCaseType
import ch.beekeeper.clients.shared.sdk.components.offline.usecase.PurgeOfflineManifestsDataUseCaseType
import ch.beekeeper.clients.shared.sdk.components.offline.usecase.PurgeOfflineManifestsUseCaseData
import ch.beekeeper.clients.shared.sdk.components.offline.usecase.RemoveOfflineDataUseCase
import ch.beekeeper.clients.shared.sdk.components.offline.usecase.RemoveOfflineDataUseCaseType
import ch.beekeeper.clients.shared.sdk.components.offline.usecase.SendOfflineDataUpdatesUseCase
import ch.beekeeper.clients.shared.sdk.components.offline.usecase.SendOfflineDataUpdatesUseCaseType
import ch.beekeeper.clients.shared.sdk.components.offline.usecase.StoreManifestUseCase
import ch.beekeeper.clients.shared.sdk.components.offline.usecase.StoreManifestUseCaseType
import ch.beekeeper.clients.shared.sdk.components.offline.utils.OfflineDataSyncStatusObserver
import ch.beekeeper.clients.shared.sdk.components.offline.utils.OfflineDataSyncStatusObserverType
import ch.beekeeper.clients.shared.sdk.components.posts.duplicate.usecase.DuplicatePostUseCase
import ch.beekeeper.clients.shared.sdk.components.posts.duplicate.usecase.DuplicatePostUseCaseType
import ch.beekeeper.clients.shared.sdk.components.posts.duplicate.usecase.GetStreamsForPostDuplicationUseCase
import ch.beekeeper.clients.shared.sdk.components.posts.duplicate.usecase.GetStreamsForPostDuplicationUseCaseType
import ch.beekeeper.clients.shared.sdk.components.posts.post.usecases.FetchCommentSuggestionsUseCase
import ch.beekeeper.clients.shared.sdk.components.posts.post.usecases.FetchCommentSuggestionsUseCaseType
import ch.beekeeper.clients.shared.sdk.components.posts.post.usecases.FetchPostUseCase
import ch.beekeeper.clients.shared.sdk.components.posts.post.usecases.FetchPostUseCaseType
import ch.beekeeper.clients.shared.sdk.components.posts.post.usecases.MarkPostAsReadUseCase
import ch.beekeeper.clients.shared.sdk.components.posts.post.usecases.MarkPostAsReadUseCaseType
import ch.beekeeper.clients.shared.sdk.components.posts.post.usecases.ReactToPostUseCase
import ch.beekeeper.clients.shared.sdk.components.posts.post.usecases.ReactToPostUseCaseType
import ch.beekeeper.clients.shared.sdk.components.posts.post.usecases.SyncAndTrackReadPostsUseCase
import ch.beekeeper.clients.shared.sdk.components.posts.post.usecases.SyncAndTrackReadPostsUseCaseType
import ch.beekeeper.clients.shared.sdk.components.posts.post.usecases.UnreactToPostUseCase
import ch.beekeeper.clients.shared.sdk.components.posts.post.usecases.UnreactToPostUseCaseType
import ch.beekeeper.clients.shared.sdk.components.posts.posttomultiple.usecase.GetStreamsForPostingIntoMultipleUseCase
import ch.beekeeper.clients.shared.sdk.components.posts.posttomultiple.usecase.GetStreamsForPostingIntoMultipleUseCaseType
import ch.beekeeper.clients.shared.sdk.components.streams.reactions.usecases.GetPostReactionsUseCase
import ch.beekeeper.clients.shared.sdk.components.streams.reactions.usecases.GetPostReactionsUseCaseType
import ch.beekeeper.clients.shared.sdk.components.streams.sync.service.StreamsSyncService
import ch.beekeeper.clients.shared.sdk.components.streams.sync.service.StreamsSyncServiceType
import ch.beekeeper.clients.shared.sdk.components.streams.sync.usecase.GetLastStreamSyncTimestampUseCase
import ch.beekeeper.clients.shared.sdk.components.streams.sync.usecase.GetLastStreamSyncTimestampUseCaseType
import ch.beekeeper.clients.shared.sdk.components.streams.sync.usecase.RemoveLastStreamSyncTimestampForAllUsersUseCase
import ch.beekeeper.clients.shared.sdk.components.streams.sync.usecase.RemoveLastStreamSyncTimestampForAllUsersUseCaseType
import ch.beekeeper.clients.shared.sdk.components.streams.sync.usecase.SaveLastStreamSyncTimestampUseCase
import ch.beekeeper.clients.shared.sdk.components.streams.sync.usecase.SaveLastStreamSyncTimestampUseCaseType
import ch.beekeeper.clients.shared.sdk.components.updates.VersionUpgradeActionsExecutor
import ch.beekeeper.clients.shared.sdk.components.updates.VersionUpgradeActionsExecutorType
import ch.beekeeper.clients.shared.sdk.components.updates.usecase.FindLastExecutedUpgradeActionAppVersionUseCase
import ch.beekeeper.clients.shared.sdk.components.updates.usecase.FindLastExecutedUpgradeActionAppVersionUseCaseType
import ch.beekeeper.clients.shared.sdk.components.updates.usecase.GetAllVersionUpgradeActionsCase
import ch.beekeeper.clients.shared.sdk.components.updates.usecase.GetAllVersionUpgradeActionsCaseType
import ch.beekeeper.clients.shared.sdk.components.updates.usecase.GetVersionUpgradeActionsToExecuteUseCase
import ch.beekeeper.clients.shared.sdk.components.updates.usecase.GetVersionUpgradeActionsToExecuteUseCaseType
import ch.beekeeper.clients.shared.sdk.components.updates.usecase.SaveLastVersionUpgradeActionUseCase
import ch.beekeeper.clients.shared.sdk.components.updates.usecase.SaveLastVersionUpgradeActionUseCaseType
import ch.beekeeper.clients.shared.sdk.di.modules.callModule
import ch.beekeeper.clients.shared.sdk.utils.clock.Clock
import ch.beekeeper.clients.shared.sdk.utils.coroutines.DispatcherProvider
import ch.beekeeper.clients.shared.sdk.utils.coroutines.DispatcherProviderType
import ch.beekeeper.clients.shared.sdk.utils.performance.PerformanceTrackingService
import ch.beekeeper.clients.shared.sdk.utils.performance.PerformanceTrackingServiceType
import ch.beekeeper.clients.shared.sdk.utils.timestampevents.dao.TimestampBasedEventModelDao
import ch.beekeeper.clients.shared.sdk.utils.timestampevents.dao.TimestampBasedEventModelDaoImpl
import ch.beekeeper.clients.shared.sdk.utils.timestampevents.repository.TimestampBasedEventRepository
import ch.beekeeper.clients.shared.sdk.utils.timestampevents.repository.TimestampBasedEventRepositoryType

import io.ktor.serialization.ContentConverter

import kotlinx.io.files.SystemFileSystem
import kotlinx.io.files.SystemPathSeparator

import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Chat monitoring is built around three singles (inbox sync, XMPP connection and overall chats
 * connection) that share instances, plus use cases that read from them.
 */
private val chatsModule = module {
    // This binding is keyed on the concrete class, not the interface, so callers asking for
    // ObserveMessageDetailsUseCase land here. Both constructor arguments come from call-site
    // parameters, so a resolution without two suitable parameters fails.
    factory { ObserveMessageDetailsUseCase(it.get(), it.get()) }
    // Same construction as the line above, registered under the interface type; the two bindings
    // are independent and each builds a new instance per lookup.
    factory<ObserveMessageDetailsUseCaseType> { ObserveMessageDetailsUseCase(it.get(), it.get()) }
    // One shared inbox sync monitor; both the XMPP monitor and the chats monitor below receive
    // this same instance, so state it holds is visible to both.
    single<InboxSyncMonitorType> { InboxSyncMonitor() }
    // A single, so its dependencies are resolved once on first creation and kept for the life of
    // the container. The network monitor is looked up by the "network-connection-monitor"
    // qualifier defined in networkModule; resolution happens lazily, so the module order in
    // appModules does not affect this lookup.
    single<XMPPConnectionMonitorType> {
        XMPPConnectionMonitor(
            appLifecycleObserver = get(),
            coroutinesScopeProvider = get(),
            clock = get(),
            networkConnectionMonitor = get(named("network-connection-monitor")),
            inboxSyncMonitor = get(),
        )
    }
    // Receives the XMPP monitor single and the same named network observer and inbox monitor as
    // the XMPP monitor, so both chat monitors react to one shared network and inbox state.
    single<ChatsConnectionMonitorType> {
        ChatsConnectionMonitor(
            appLifecycleObserver = get(),
            coroutinesScopeProvider = get(),
            xmppConnectionMonitor = get(),
            networkMonitor = get(named("network-connection-monitor")),
            inboxSyncMonitor = get(),
        )
    }
    // A new use case object per resolution, but each one wraps the single ChatsConnectionMonitor,
    // so every observer sees the same connection state.
    factory<ObserveChatsConnectionUseCaseType> {
        ObserveChatsConnectionUseCase(chatsConnectionMonitor = get())
    }
}

/**
 * HTTP clients, their JSON converter, the services that use them and the named network connection
 * observer used by the chat monitors.
 */
private val networkModule = module {
    // These services are factories, but each gets the single "common-network-client", so all of
    // them share one client instance and its configuration.
    factory<StreamService> { StreamServiceImpl(get(named("common-network-client"))) }
    factory<PostService> { PostServiceImpl(get(named("common-network-client"))) }
    // Web sync is the one service here wired to the separate "web-network-client" instead of the
    // common client.
    factory<WebSyncServiceType> { WebSyncServiceImpl(get(named("web-network-client"))) }
    factory<PostReactionService> { PostReactionServiceImpl(get(named("common-network-client"))) }

    // One converter under the "json-content-converter" name; all three client definitions below
    // ask for it by that name and so share it.
    single<ContentConverter>(named("json-content-converter")) {
        JsonConverter.DEFAULT
    }
    // The shared client used by most services. engineConfig and deviceConfig are resolved by type
    // without a qualifier, so they must be bound elsewhere in the loaded modules.
    // connectionMonitor is also resolved without a qualifier, so it is looked up as an unqualified
    // ConnectionMonitorType, not as the named observer at the end of this module.
    single<NetworkClient>(named("common-network-client")) {
        NetworkClient(
            engineConfig = get<NetworkClient.EngineConfig>(),
            deviceConfig = get<NetworkDeviceConfig>(),
            contentConverter = get<ContentConverter>(named("json-content-converter")),
            connectionMonitor = get(),
        )
    }
    // An unqualified factory of the same type. A plain get<NetworkClient>() resolves here and
    // returns a new client each time, not the named single above; only lookups that pass
    // named("common-network-client") reach the shared one.
    factory<NetworkClient>() {
        NetworkClient(
            engineConfig = get<NetworkClient.EngineConfig>(),
            deviceConfig = get<NetworkDeviceConfig>(),
            contentConverter = get<ContentConverter>(named("json-content-converter")),
            connectionMonitor = get(),
        )
    }
    // A separate single with the same inputs as the common client. Because it is its own binding,
    // it never shares an instance with the common client, even though its configuration sources
    // are the same.
    single<WebNetworkClient>(named("web-network-client")) {
        WebNetworkClient(
            engineConfig = get<NetworkClient.EngineConfig>(),
            deviceConfig = get<NetworkDeviceConfig>(),
            contentConverter = get<ContentConverter>(named("json-content-converter")),
            connectionMonitor = get(),
        )
    }
    // This does not build a new object; it exposes the shared common client under a second type.
    // Tenant config read through this binding therefore comes from the same instance the services
    // use.
    single<NetworkTenantConfigProviderType> {
        get<NetworkClient>(named("common-network-client"))
    }

    // A single, so XMPPConnectionMonitor and ChatsConnectionMonitor, which both ask for this
    // qualifier, share one observer. It wraps NetworkConnectionMonitor, resolved by concrete type,
    // together with the shared scope provider and clock.
    single<ConnectionMonitorType>(named("network-connection-monitor")) {
        NetworkConnectionObserver(
            networkConnectionMonitor = get<NetworkConnectionMonitor>(),
            coroutinesScopeProvider = get(),
            clock = get(),
        )
    }
}

/**
 * Reaction use cases; their single container argument is resolved by the constructor parameter
 * type at each position.
 */
private val postReactionsModule = module {
    factory<UnreactToPostUseCaseType> { UnreactToPostUseCase(get()) }
    factory<ReactToPostUseCaseType> { ReactToPostUseCase(get()) }
    factory<GetPostReactionsUseCaseType> { GetPostReactionsUseCase(ioDispatcher(), get()) }
}

/**
 * Post, stream and stream-sync use cases, all as factories, so each resolution gets fresh objects
 * over whatever singles they depend on.
 */
private val streamModule = module {
    factory<GetStreamsForPostDuplicationUseCaseType> { GetStreamsForPostDuplicationUseCase(get()) }
    factory<DuplicatePostUseCaseType> { DuplicatePostUseCase(get(), get()) }
    factory<FetchPostUseCaseType> { FetchPostUseCase(get()) }
    factory<FetchCommentSuggestionsUseCaseType> { FetchCommentSuggestionsUseCase(get()) }
    factory<MarkPostAsReadUseCaseType> { MarkPostAsReadUseCase(get(), get()) }
    // Each positional get() takes its type from the matching constructor parameter, so the
    // argument list follows the constructor without naming types here; every one of those types
    // still needs a binding in the loaded modules, or resolution fails at runtime.
    factory<SyncAndTrackReadPostsUseCaseType> { SyncAndTrackReadPostsUseCase(get(), get(), get(), get()) }
    factory<GetStreamsForPostingIntoMultipleUseCaseType> { GetStreamsForPostingIntoMultipleUseCase(get()) }

    // Eleven dependencies resolved by position. Adding or reordering constructor parameters needs
    // no edit here as long as each parameter type has a binding, because the types are inferred at
    // compile time.
    factory<StreamsSyncServiceType> {
        StreamsSyncService(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get())
    }
    factory<GetLastStreamSyncTimestampUseCaseType> { GetLastStreamSyncTimestampUseCase(get()) }
    factory<SaveLastStreamSyncTimestampUseCaseType> { SaveLastStreamSyncTimestampUseCase(get()) }
    factory<RemoveLastStreamSyncTimestampForAllUsersUseCaseType> { RemoveLastStreamSyncTimestampForAllUsersUseCase(get()) }
}

/**
 * Notification-dot service, storage and use cases. Several of them read values from call-site
 * parameters, so callers must supply those when resolving.
 */
private val notificationDotModule = module {
    // The client comes from call-site parameters, not the container, so the caller decides which
    // network client this service uses; resolving without that parameter fails.
    factory<NotificationDotServiceType> { NotificationDotService(client = it.get()) }

    factory<GetStoredNotificationsDotUseCaseType> {
        GetStoredNotificationDotsUseCase(get(), get())
    }

    factory<GetOutdatedNotificationsDotServicesUseCaseType> {
        GetServicesForOutdatedNotificationDotsUseCase(get(), get())
    }

    // The first argument is taken from the call-site parameters and the other three from the
    // container. Callers must pass that value when resolving this use case.
    factory<GetNotificationDotsUseCaseType> {
        GetNotificationDotsUseCase(it.get(), get(), get(), get())
    }

    // DAOs are factories, so each resolution returns a new DAO object; any state they share lives
    // in their dependencies.
    factory<NotificationDotDAO> {
        NotificationDotDAOImpl(get(), get())
    }

    factory<ReadPostDAO> {
        ReadPostDAOImpl(get(), get(), get())
    }

    factory<SaveNotificationsDotUseCaseType> { SaveNotificationDotsUseCase(get(), get()) }

    // Unlike most bindings, the nested use case is taken from call-site parameters rather than
    // resolved here, so the caller must build or resolve a GetNotificationDotsUseCaseType (which
    // itself needs its own call-site argument) and pass it in.
    factory<ShouldShowNotificationDotUseCaseType> {
        ShouldShowNotificationDotUseCase(
            getNotificationDotsUseCase = it.get(),
        )
    }
}

/**
 * Offline manifest download, storage and cleanup, offline data update queueing and sending, and
 * shared error and sync-status objects. Only two bindings here are singles.
 */
private val offlineModule = module {
    // The first argument is a qualified lookup. The name "multiplatform-file-system-info" is used
    // for both a FileSystemManagerType and a FileSystemInfoType binding, so which one is injected
    // follows from the constructor's first parameter type.
    factory<OfflineCacheRepositoryType> {
        OfflineCacheRepository(get(named("multiplatform-file-system-info")), get(), get(), get())
    }
    factory<OfflineManifestRepositoryType> { OfflineManifestRepository(get(), get(), get()) }
    factory<FetchAndStoreManifestFilesUseCaseType> { FetchAndStoreManifestFilesUseCase(get(), get()) }
    factory<StoreManifestUseCaseType> { StoreManifestUseCase(get()) }
    factory<FetchOfflineManifestUseCaseType> { FetchOfflineManifestUseCase(get()) }
    factory<MoveTempToTargetDirectoryUseCaseType> { MoveManifestTempDirectoryToTargetUseCase(get()) }
    factory<CleanManifestDirectoryUseCaseType> { CleanManifestDirectoryUseCase(get()) }
    factory<CleanManifestTempDirectoryUseCaseType> { CleanManifestTempDirectoryUseCase(get()) }
    factory<ProcessOfflineManifestUseCaseType> { ProcessOfflineManifestUseCase(get(), get()) }
    // Nine container dependencies resolved by position, each inferred from the constructor's
    // parameter type at that position.
    factory<PrepareWebContentForOfflineUseCaseType> {
        PrepareWebContentForOfflineUseCase(get(), get(), get(), get(), get(), get(), get(), get(), get())
    }
    factory<PurgeOfflineManifestsDataUseCaseType> { PurgeOfflineManifestsUseCaseData(get(), get(), get()) }
    factory<IsManifestOutdatedUseCaseType> { IsManifestOutdatedUseCase(get()) }
    factory<OfflineManifestDao> { OfflineManifestDaoImpl(get(), get()) }
    factory<OfflineDataUpdateDao> { OfflineDataUpdateDaoImpl(get(), get()) }
    factory<OfflineDataUpdateRepositoryType> { OfflineDataUpdateRepository(get()) }
    factory<CommitOfflineDataUseCaseType> { CommitOfflineDataUseCase(get()) }
    factory<GetOfflineDataUpdatesUseCaseType> { GetOfflineDataUpdatesUseCase(get(), get()) }
    factory<SendOfflineDataUpdatesUseCaseType> { SendOfflineDataUpdatesUseCase(get(), get(), get(), get()) }
    // A single, so every use case that depends on OfflineSyncErrorHandlerType shares one handler
    // and whatever state it holds, even though those use cases are factories.
    single<OfflineSyncErrorHandlerType> { OfflineSyncErrorHandler(get(), get()) }
    factory<ObserveManifestSyncErrorUseCaseType> { ObserveManifestSyncErrorUseCase(get()) }
    factory<ObserveOfflineDataUpdatesErrorUseCaseType> { ObserveOfflineDataUpdatesErrorUseCase(get()) }
    factory<AccountResetServicesUseCaseType> { AccountResetServicesUseCase(get()) }
    factory<RemoveOfflineDataUseCaseType> { RemoveOfflineDataUseCase(get(), get()) }
    // A single with no dependencies; all consumers observe and update the same sync status
    // instance.
    single<OfflineDataSyncStatusObserverType> { OfflineDataSyncStatusObserver() }
}

/**
 * Version-upgrade action storage, lookup and execution, all factories, so no state is kept in
 * these objects between resolutions.
 */
private val versionUpgradeActionsModule = module {
    factory<VersionUpgradeActionDAO> { VersionUpgradeActionDAOImpl(get(), get()) }
    factory<GetAllVersionUpgradeActionsCaseType> { GetAllVersionUpgradeActionsCase(get()) }
    factory<GetVersionUpgradeActionsToExecuteUseCaseType> { GetVersionUpgradeActionsToExecuteUseCase(get()) }
    factory<FindLastExecutedUpgradeActionAppVersionUseCaseType> { FindLastExecutedUpgradeActionAppVersionUseCase(get()) }
    factory<SaveLastVersionUpgradeActionUseCaseType> { SaveLastVersionUpgradeActionUseCase(get()) }
    // The executor is a factory; each resolution gets a new executor with its four dependencies
    // resolved by position.
    factory<VersionUpgradeActionsExecutorType> { VersionUpgradeActionsExecutor(get(), get(), get(), get()) }
}

/**
 * Bridge handling: URI whitelist check, cached file lookup and the action processor.
 */
private val bridgeModule = module {
    // Takes no dependencies, so whatever it checks must come from its own code or its call
    // arguments.
    factory<IsWhitelistedBridgeUriUseCaseType> { IsWhitelistedBridgeUriUseCase() }
    factory<GetCachedFileUseCaseType> { GetCachedFileUseCase(get()) }
    // A single, so its one dependency is resolved once and kept; even if that dependency is a
    // factory, the processor holds the same instance for the life of the container.
    single<BridgeActionProcessorType> { BridgeActionProcessor(get()) }
}

/**
 * Database cleanup use cases for a user switch and a logout; both are factories with dependencies
 * resolved by position.
 */
private val commonDatabaseModule = module {
    factory<CleanUpDatabaseForSwitchedUserUseCaseType> { CleanUpDatabaseForSwitchedUserUseCase(get(), get()) }
    factory<CleanUpDatabaseForLoggedOutUserUseCaseType> { CleanUpDatabaseForLoggedOutUserUseCase(get(), get(), get()) }
}

/**
 * Shared infrastructure: dispatchers, coroutine scopes, clock, performance tracking and
 * timestamp-based event storage.
 */
private val utilsModule = module {
    // One dispatcher provider for the container; the DAOs and file-system managers that ask for
    // dispatchers receive this instance.
    single<DispatcherProviderType> { DispatcherProvider() }
    // The scope provider is a single, so coroutines launched through it by the various monitors
    // share one provider.
    single<CoroutinesScopeProviderType> { CoroutinesScopeProviderImpl(get()) }
    // Binds the predefined DefaultClock object, so every consumer of Clock gets that same
    // instance.
    single<Clock> { Clock.DefaultClock }
    single<PerformanceTrackingServiceType> { PerformanceTrackingService(service = get(), scopeProvider = get()) }
    // Named arguments make the constructor mapping explicit; the database instance must be bound
    // elsewhere in the loaded modules.
    factory<TimestampBasedEventModelDao> { TimestampBasedEventModelDaoImpl(databaseInstance = get(), dispatchers = get()) }
    factory<TimestampBasedEventRepositoryType> { TimestampBasedEventRepository(get(), get(), get()) }
}

/**
 * File metadata storage, the two file-system managers and file upload services.
 */
private val filesModule = module {
    factory<FileMetadataDao> { FileMetadataDaoImpl(get(), get()) }
    factory<FileMetadataRepositoryType> { FileMetadataRepository(get()) }

    // Two FileSystemManagerType factories differ only by qualifier. Each pairs the manager with
    // the FileSystemInfoType bound under the same name, over kotlinx-io's SystemFileSystem and
    // platform path separator. Adding a location means adding both a FileSystemInfoType and a
    // manager under one new name.
    factory<FileSystemManagerType>(named("multiplatform-file-system-info")) {
        FileSystemManager(
            fileSystemInfo = get<FileSystemInfoType>(named("multiplatform-file-system-info")),
            fileSystem = SystemFileSystem,
            fileSystemSeparator = SystemPathSeparator,
            dispatchers = get(),
        )
    }

    // Same construction as above for the "databases-file-system-info" location; a lookup without a
    // qualifier matches neither of the two bindings.
    factory<FileSystemManagerType>(named("databases-file-system-info")) {
        FileSystemManager(
            fileSystemInfo = get<FileSystemInfoType>(named("databases-file-system-info")),
            fileSystem = SystemFileSystem,
            fileSystemSeparator = SystemPathSeparator,
            dispatchers = get(),
        )
    }

    // The file service uses the shared common client, like the post and stream services.
    factory<FileService> { FileServiceImpl(get(named("common-network-client"))) }
    factory<MarkUploadedFileForDeletionUseCaseType> { MarkUploadedFileForDeletionUseCase(get()) }
}

/**
 * The platform modules come first, followed by the shared ones. Each call builds a new list, but
 * the module values are top-level vals created once, so the same Module objects are returned every
 * time.
 */
fun appModules(): List<Module> = platformModule() + listOf(
    networkModule,
    streamModule,
    postReactionsModule,
    notificationDotModule,
    utilsModule,
    chatsModule,
    versionUpgradeActionsModule,
    bridgeModule,
    commonDatabaseModule,
    filesModule,
    offlineModule,
    callModule,
)

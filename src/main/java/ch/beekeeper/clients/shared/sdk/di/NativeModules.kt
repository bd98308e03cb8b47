/*
 * Builds Koin modules that expose objects supplied by the host platform to shared code under
 * interface types. Each function captures a native provider or instance and returns a module, and
 * the caller loads these modules into a Koin container. A `single` definition runs its lambda
 * once, on the first lookup, and keeps the result for the container's lifetime. A `factory`
 * definition runs its lambda on every lookup, so provider properties and calls are read again each
 * time. Lookups are resolved by type plus an optional qualifier, so named bindings only match
 * lookups that pass the same `named(...)` value.
 */
package ch.beekeeper.clients.shared.sdk.di

import ch.beekeeper.clients.shared.sdk.components.analytics.domains.AnalyticsProvider
import ch.beekeeper.clients.shared.sdk.components.analytics.domains.streams.StreamsAnalytics
import ch.beekeeper.clients.shared.sdk.components.config.usecase.GetClientConfigurationUseCaseType
import ch.beekeeper.clients.shared.sdk.components.database.DatabaseDriverFactory
import ch.beekeeper.clients.shared.sdk.components.database.SharedDatabaseInstance
import ch.beekeeper.clients.shared.sdk.components.database.VersionUpgradeActionsDatabaseInstance
import ch.beekeeper.clients.shared.sdk.components.database.usecase.GetEncryptionKeyUseCaseType
import ch.beekeeper.clients.shared.sdk.components.encryption.EncryptionServiceType
import ch.beekeeper.clients.shared.sdk.components.filesystem.FileSystemInfoType
import ch.beekeeper.clients.shared.sdk.components.filesystem.FileSystemManagerType
import ch.beekeeper.clients.shared.sdk.components.home.GetCurrentUserUseCaseType
import ch.beekeeper.clients.shared.sdk.components.logging.Logger
import ch.beekeeper.clients.shared.sdk.components.network.NativeNetworkProvider
import ch.beekeeper.clients.shared.sdk.components.network.NetworkConnectionMonitor
import ch.beekeeper.clients.shared.sdk.components.network.client.config.NetworkDeviceConfig
import ch.beekeeper.clients.shared.sdk.components.streams.sync.usecase.SyncCommentsForPostsUseCase
import ch.beekeeper.clients.shared.sdk.components.streams.sync.usecase.SyncCommentsForPostsUseCaseType
import ch.beekeeper.clients.shared.sdk.components.streams.sync.usecase.SyncImageAttachmentsForPostsUseCase
import ch.beekeeper.clients.shared.sdk.components.streams.sync.usecase.SyncImageAttachmentsForPostsUseCaseType
import ch.beekeeper.clients.shared.sdk.components.streams.sync.usecase.SyncPostsForStreamsUseCase
import ch.beekeeper.clients.shared.sdk.components.streams.sync.usecase.SyncPostsForStreamsUseCaseType
import ch.beekeeper.clients.shared.sdk.components.streams.sync.usecase.SyncStreamsAdditionalImagesUseCase
import ch.beekeeper.clients.shared.sdk.components.streams.sync.usecase.SyncStreamsAdditionalImagesUseCaseType
import ch.beekeeper.clients.shared.sdk.components.streams.sync.usecase.SyncStreamsUseCase
import ch.beekeeper.clients.shared.sdk.components.streams.sync.usecase.SyncStreamsUseCaseType
import ch.beekeeper.clients.shared.sdk.components.updates.usecase.GetClientVersionUpgradeActionsUseCaseType
import ch.beekeeper.clients.shared.sdk.components.updates.usecase.GetCurrentAppVersionUseCaseType
import ch.beekeeper.clients.shared.sdk.di.nativeproviders.NativeAppUtilsProvider
import ch.beekeeper.clients.shared.sdk.di.nativeproviders.NativeStreamsSyncUseCaseProvider
import ch.beekeeper.clients.shared.sdk.di.nativeproviders.NativeUIUtilsProvider
import ch.beekeeper.clients.shared.sdk.utils.images.ImageKeyMapper
import ch.beekeeper.clients.shared.sdk.utils.lifecycle.AppLifecycleObserver
import ch.beekeeper.clients.shared.sdk.utils.lifecycle.AppLifecycleObserverType
import ch.beekeeper.clients.shared.sdk.utils.performance.NativePerformanceTrackerType
import ch.beekeeper.clients.shared.sdk.utils.strings.StringKeyMapper

import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * The passed `factory` is registered as the driver factory, and both database instances below
 * resolve it from the container rather than using the parameter directly.
 */
fun nativeDatabaseDriverModule(
    factory: DatabaseDriverFactory,
    getEncryptionKeyUseCase: GetEncryptionKeyUseCaseType
) = module {
    single<DatabaseDriverFactory> { factory }
    // This lookup also needs a `FileSystemManagerType` bound under the qualifier
    // "databases-file-system-info" in some loaded module, otherwise creating the database instance
    // fails.
    single<SharedDatabaseInstance> {
        SharedDatabaseInstance(
            get<DatabaseDriverFactory>(),
            get<FileSystemManagerType>(named("databases-file-system-info"))
        )
    }
    // Shares the same driver factory as `SharedDatabaseInstance`, but this instance is created
    // lazily and separately on its own first lookup.
    single<VersionUpgradeActionsDatabaseInstance> {
        VersionUpgradeActionsDatabaseInstance(get<DatabaseDriverFactory>())
    }
    // `nativeAppUtilsModule` also binds `GetEncryptionKeyUseCaseType`, so which instance a lookup
    // returns depends on the order the modules are loaded and on Koin's override setting.
    factory<GetEncryptionKeyUseCaseType> { getEncryptionKeyUseCase }
}

/**
 * Both properties are read only once, when each type is first requested, and later changes on the
 * provider are not seen.
 */
fun nativeNetworkModule(
    nativeNetworkProvider: NativeNetworkProvider
) = module {
    single<NetworkDeviceConfig> { nativeNetworkProvider.networkDeviceConfig }
    single<NetworkConnectionMonitor> { nativeNetworkProvider.networkConnectionMonitor }
}

/**
 * Both mappers are held as singletons, so the provider's current value is captured on the first
 * lookup.
 */
fun nativeUIUtilsModule(nativeUIUtilsProvider: NativeUIUtilsProvider) = module {
    single<StringKeyMapper> { nativeUIUtilsProvider.stringMapper }
    single<ImageKeyMapper> { nativeUIUtilsProvider.imageMapper }
}

fun nativeAppUtilsModule(nativeAppUtilsProvider: NativeAppUtilsProvider) = module {
    // Wraps the platform listener once, so every consumer shares one observer and one registration
    // of that listener.
    single<AppLifecycleObserverType> { AppLifecycleObserver(nativeAppUtilsProvider.appLifecycleListener) }
    factory<GetClientVersionUpgradeActionsUseCaseType> { nativeAppUtilsProvider.getClientVersionUpgradeActionsUseCase }
    factory<GetCurrentAppVersionUseCaseType> { nativeAppUtilsProvider.getCurrentAppVersionUseCase }
    factory<GetCurrentUserUseCaseType> { nativeAppUtilsProvider.getCurrentUserUseCaseType }
    factory<GetClientConfigurationUseCaseType> { nativeAppUtilsProvider.getClientConfigurationUseCase }
    factory<GetEncryptionKeyUseCaseType> { nativeAppUtilsProvider.getEncryptionKeyUseCase }
    // Two bindings share the `FileSystemInfoType` type and differ only by qualifier, so an
    // unqualified `get<FileSystemInfoType>()` matches neither of them.
    factory<FileSystemInfoType>(named("multiplatform-file-system-info")) {
        nativeAppUtilsProvider.multiplatformFileSystemInfo
    }
    factory<FileSystemInfoType>(named("databases-file-system-info")) {
        nativeAppUtilsProvider.databasesFileSystemInfo
    }
    // Unlike the surrounding factories, the logger is read once and then cached.
    single<Logger> { nativeAppUtilsProvider.logger }
    factory<EncryptionServiceType> { nativeAppUtilsProvider.encryptionService }
    factory<NativePerformanceTrackerType> { nativeAppUtilsProvider.nativePerformanceTrackerType }
}

/**
 * `getStreamsAnalytics()` is called again on every injection, so each consumer may receive a
 * different instance.
 */
fun nativeAnalyticsModule(analyticsProvider: AnalyticsProvider) = module {
    factory<StreamsAnalytics> { analyticsProvider.getStreamsAnalytics() }
}

/**
 * Each binding builds a new shared-code use case per lookup around the matching platform-side use
 * case, which does the fetching, storing or caching.
 */
fun nativeStreamsSyncModule(nativeStreamsSyncUseCaseProvider: NativeStreamsSyncUseCaseProvider) =
    module {
        factory<SyncStreamsUseCaseType> {
            SyncStreamsUseCase(
                nativeStreamsSyncUseCaseProvider.fetchStreamsSyncUseCaseProvider
            )
        }

        factory<SyncPostsForStreamsUseCaseType> {
            SyncPostsForStreamsUseCase(
                nativeStreamsSyncUseCaseProvider.fetchAndStorePostsForStreamUseCaseType
            )
        }

        factory<SyncCommentsForPostsUseCaseType> {
            SyncCommentsForPostsUseCase(
                nativeStreamsSyncUseCaseProvider.fetchAndStoreCommentsForPostUseCaseType
            )
        }

        // Image syncing is bound separately from post and comment syncing, so callers can run it
        // independently of them.
        factory<SyncStreamsAdditionalImagesUseCaseType> {
            SyncStreamsAdditionalImagesUseCase(
                nativeStreamsSyncUseCaseProvider.cacheStreamsAdditionalImagesUseCaseType
            )
        }

        factory<SyncImageAttachmentsForPostsUseCaseType> {
            SyncImageAttachmentsForPostsUseCase(
                nativeStreamsSyncUseCaseProvider.cacheImageAttachmentsForPostUseCaseType
            )
        }
    }

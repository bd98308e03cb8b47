/*
 * Dagger module that builds the core SDK graph: clocks, logger, file and network helpers,
 * analytics, the stream-sync use cases, and the shared BriteRel object that wraps many of them for
 * the shared SDK. Bindings marked @CoreScope keep one instance per component; the unmarked ones
 * (clocks, CacheImageUseCase, current-user and client-configuration use cases, encryption service)
 * run their provider on every injection. Context is bound to the Application, so each provider
 * that takes a Context gets the application context. Building Analytics loads Itly as a side
 * effect, and ConnectivityService depends on BriteRel, so asking for it builds the whole BriteRel
 * graph.
 */
package ch.beekeeper.sdk.core.dagger.modules

import android.app.Application
import android.content.Context

import ch.beekeeper.clients.shared.sdk.BriteRel
import ch.beekeeper.clients.shared.sdk.components.config.usecase.GetClientConfigurationUseCaseType
import ch.beekeeper.clients.shared.sdk.components.database.DatabaseDriverFactory
import ch.beekeeper.clients.shared.sdk.components.encryption.EncryptionServiceType
import ch.beekeeper.clients.shared.sdk.components.home.GetCurrentUserUseCaseType
import ch.beekeeper.clients.shared.sdk.components.logging.Logger
import ch.beekeeper.clients.shared.sdk.components.network.NativeNetworkProvider
import ch.beekeeper.clients.shared.sdk.components.network.NetworkConnectionMonitor
import ch.beekeeper.clients.shared.sdk.di.nativeproviders.NativeAppUtilsProvider
import ch.beekeeper.clients.shared.sdk.di.nativeproviders.NativeStreamsSyncUseCaseProvider
import ch.beekeeper.clients.shared.sdk.utils.clock.Clock as SharedClock
import ch.beekeeper.sdk.core.analytics.Analytics
import ch.beekeeper.sdk.core.analytics.BeekeeperAnalyticsProvider
import ch.beekeeper.sdk.core.analytics.BkprMixpanelPlugin
import ch.beekeeper.sdk.core.analytics.CustomItlyLogger
import ch.beekeeper.sdk.core.analytics.MixpanelTracker
import ch.beekeeper.sdk.core.analytics.Tracker
import ch.beekeeper.sdk.core.authentication.UserSession
import ch.beekeeper.sdk.core.authentication.usecases.GetCurrentUserUseCase
import ch.beekeeper.sdk.core.dagger.scopes.CoreScope
import ch.beekeeper.sdk.core.database.usecases.GetDatabaseEncryptionKeyUseCase
import ch.beekeeper.sdk.core.domains.config.usecases.CommonGetClientConfigurationUseCase
import ch.beekeeper.sdk.core.domains.config.usecases.GetClientConfigFromCacheUseCase
import ch.beekeeper.sdk.core.domains.streams.StreamRepository
import ch.beekeeper.sdk.core.domains.streams.comments.CommentRepository
import ch.beekeeper.sdk.core.domains.streams.posts.PostRepository
import ch.beekeeper.sdk.core.domains.streams.sync.CacheImageAttachmentsForPostUseCase
import ch.beekeeper.sdk.core.domains.streams.sync.CacheImageUseCase
import ch.beekeeper.sdk.core.domains.streams.sync.CacheStreamsAdditionalImagesUseCase
import ch.beekeeper.sdk.core.domains.streams.sync.FetchAndStoreCommentsForPostUseCase
import ch.beekeeper.sdk.core.domains.streams.sync.FetchAndStorePostsForStreamUseCase
import ch.beekeeper.sdk.core.domains.streams.sync.FetchAndStoreStreamsUseCase
import ch.beekeeper.sdk.core.logging.BeekeeperLogger
import ch.beekeeper.sdk.core.network.ConnectivityService
import ch.beekeeper.sdk.core.network.NetworkConnectionMonitorImpl
import ch.beekeeper.sdk.core.utils.AppUtil
import ch.beekeeper.sdk.core.utils.Clock
import ch.beekeeper.sdk.core.utils.FeatureFlags
import ch.beekeeper.sdk.core.utils.NetworkHelper
import ch.beekeeper.sdk.core.utils.encryption.EncryptionService
import ch.beekeeper.sdk.core.utils.file.FileDownloadUtils
import ch.beekeeper.sdk.core.utils.file.FileDownloadUtilsImpl
import ch.beekeeper.sdk.core.utils.file.FileUtils
import ch.beekeeper.sdk.core.utils.file.FileUtilsImpl
import ch.beekeeper.sdk.core.utils.filesystem.DatabaseFileSystemInfo
import ch.beekeeper.sdk.core.utils.filesystem.MultiplatformFileSystemInfo
import ch.beekeeper.sdk.core.utils.lifecycle.AppLifecycleObserver
import ch.beekeeper.sdk.core.utils.performance.SentryPerformanceTracker
import ch.beekeeper.sdk.core.utils.rx.AppSchedulerProvider
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider
import ch.beekeeper.sdk.core.utils.versions.GetClientVersionUpgradeActionsUseCase
import ch.beekeeper.sdk.core.utils.versions.GetCurrentAppVersionUseCase

import com.bumptech.glide.Glide

import dagger.Module
import dagger.Provides

import kotlin.jvm.JvmStatic

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

import ly.iterative.itly.DestinationsOptions
import ly.iterative.itly.Environment
import ly.iterative.itly.Itly
import ly.iterative.itly.Options
import ly.iterative.itly.ValidationOptions

@Module
internal object CoreModule {

    /**
     * getMixpanelToken picks between these two tokens using AppUtil.isDebugApp, the same flag
     * initItly uses to choose the Itly environment.
     */
    private const val MIXPANEL_PROJECT_TOKEN_DEVELOP = "MIXPANEL_DEVELOP_TOKEN_PLACEHOLDER"
    private const val MIXPANEL_PROJECT_TOKEN_PRODUCTION = "MIXPANEL_PRODUCTION_TOKEN_PLACEHOLDER"

    /**
     * Unscoped: every injection calls this provider again and gets Clock.DefaultClock.
     */
    @Provides
    @JvmStatic
    fun provideClock(): Clock {
        return Clock.DefaultClock
    }

    /**
     * The shared SDK has its own Clock type, imported as SharedClock, so the two clock bindings
     * can sit side by side without a qualifier.
     */
    @Provides
    @JvmStatic
    fun provideSharedClock(): SharedClock {
        return SharedClock.DefaultClock
    }

    /**
     * CoreScope keeps one BeekeeperLogger for the component, and BriteRel's NativeAppUtilsProvider
     * receives that same instance.
     */
    @CoreScope
    @Provides
    @JvmStatic
    fun provideLogger(): Logger {
        return BeekeeperLogger()
    }

    /**
     * Scoped so the whole component shares one BriteRel. The getDatabaseEncryptionKeyUseCase
     * binding goes both to the app-utils provider and to the database driver factory, so both
     * resolve the database key through the same use case.
     */
    @CoreScope
    @Provides
    @JvmStatic
    fun provideBriteRel(
        appLifecycleObserver: AppLifecycleObserver,
        logger: Logger,
        analyticsProvider: BeekeeperAnalyticsProvider,
        networkConnectionMonitor: NetworkConnectionMonitor,
        getCurrentAppVersionUseCase: GetCurrentAppVersionUseCase,
        getClientVersionUpgradeActionsUseCase: GetClientVersionUpgradeActionsUseCase,
        getCurrentUserUseCase: GetCurrentUserUseCaseType,
        fetchAndStoreStreamsUseCase: FetchAndStoreStreamsUseCase,
        fetchAndStorePostsForStreamUseCase: FetchAndStorePostsForStreamUseCase,
        fetchAndStoreCommentsForPostUseCase: FetchAndStoreCommentsForPostUseCase,
        cacheImageAttachmentsForPostUseCase: CacheImageAttachmentsForPostUseCase,
        cacheStreamsAdditionalImagesUseCase: CacheStreamsAdditionalImagesUseCase,
        multiplatformFileSystemInfo: MultiplatformFileSystemInfo,
        databaseFileSystemInfo: DatabaseFileSystemInfo,
        encryptionService: EncryptionServiceType,
        getDatabaseEncryptionKeyUseCase: GetDatabaseEncryptionKeyUseCase,
        sentryPerformanceTracking: SentryPerformanceTracker,
        getClientConfigurationUseCase: GetClientConfigurationUseCaseType,
        context: Context
    ): BriteRel {
        // The app-utils, network, driver-factory and streams-sync providers are created here
        // rather than injected, so only this BriteRel holds them; the device config is computed
        // from the context once, when BriteRel is built.
        return BriteRel(
            nativeAppUtilsProvider = NativeAppUtilsProvider(
                appLifecycleListener = appLifecycleObserver,
                logger = logger,
                getClientVersionUpgradeActionsUseCase = getClientVersionUpgradeActionsUseCase,
                getCurrentAppVersionUseCase = getCurrentAppVersionUseCase,
                getCurrentUserUseCaseType = getCurrentUserUseCase,
                getEncryptionKeyUseCase = getDatabaseEncryptionKeyUseCase,
                multiplatformFileSystemInfo = multiplatformFileSystemInfo,
                databasesFileSystemInfo = databaseFileSystemInfo,
                encryptionService = encryptionService,
                nativePerformanceTrackerType = sentryPerformanceTracking,
                getClientConfigurationUseCase = getClientConfigurationUseCase
            ),
            nativeNetworkProvider = NativeNetworkProvider(
                deviceConfig = NetworkHelper.buildDeviceConfig(context),
                networkConnectionMonitor = networkConnectionMonitor
            ),
            databaseDriverFactory = DatabaseDriverFactory(
                context = context,
                getEncryptionKeyUseCase = getDatabaseEncryptionKeyUseCase
            ),
            analyticsProvider = analyticsProvider,
            nativeStreamsSyncUseCaseProvider = NativeStreamsSyncUseCaseProvider(
                fetchAndStoreStreamsUseCase = fetchAndStoreStreamsUseCase,
                fetchAndStorePostsForStreamUseCase = fetchAndStorePostsForStreamUseCase,
                fetchAndStoreCommentsForPostUseCase = fetchAndStoreCommentsForPostUseCase,
                cacheImageAttachmentsForPostUseCase = cacheImageAttachmentsForPostUseCase,
                cacheStreamsAdditionalImagesUseCase = cacheStreamsAdditionalImagesUseCase
            )
        )
    }

    /**
     * Scoped, so BriteRel's NativeNetworkProvider and every other consumer share one monitor over
     * the application context.
     */
    @CoreScope
    @Provides
    @JvmStatic
    fun provideNetworkConnectionMonitor(context: Context): NetworkConnectionMonitor {
        return NetworkConnectionMonitorImpl(context)
    }

    /**
     * The sync use cases are scoped, so the instances passed into NativeStreamsSyncUseCaseProvider
     * are the same ones injected anywhere else in the component.
     */
    @CoreScope
    @Provides
    @JvmStatic
    fun provideFetchAndStoreStreamsUseCase(streamRepository: StreamRepository): FetchAndStoreStreamsUseCase {
        return FetchAndStoreStreamsUseCase(streamRepository)
    }

    /**
     * ioDispatcher comes from another binding, and the comments use case and CacheImageUseCase use
     * the same one.
     */
    @CoreScope
    @Provides
    @JvmStatic
    fun provideFetchAndStorePostsForStreamUseCase(
        postRepository: PostRepository,
        ioDispatcher: CoroutineDispatcher
    ): FetchAndStorePostsForStreamUseCase {
        return FetchAndStorePostsForStreamUseCase(postRepository, ioDispatcher)
    }

    @CoreScope
    @Provides
    @JvmStatic
    fun provideFetchAndStoreCommentsForPostUseCase(
        commentRepository: CommentRepository,
        ioDispatcher: CoroutineDispatcher
    ): FetchAndStoreCommentsForPostUseCase {
        return FetchAndStoreCommentsForPostUseCase(commentRepository, ioDispatcher)
    }

    /**
     * Unscoped: each injection builds a new CacheImageUseCase around Glide.with(context); because
     * context is the Application, Glide returns its application-level request manager.
     */
    @Provides
    @JvmStatic
    fun provideCacheImageUseCase(
        context: Context,
        userSession: UserSession,
        ioDispatcher: CoroutineDispatcher
    ): CacheImageUseCase {
        return CacheImageUseCase(Glide.with(context), userSession, ioDispatcher)
    }

    /**
     * Asking for ConnectivityService forces the CoreScope BriteRel to be built first. The
     * observer comes from the SDK's network component, not from the NetworkConnectionMonitor
     * binding.
     */
    @CoreScope
    @Provides
    @JvmStatic
    fun provideConnectivityService(
        briteRel: BriteRel
    ): ConnectivityService {
        return ConnectivityService(
            briteRel.networkComponent.provideNetworkConnectionObserver()
        )
    }

    /**
     * Every Context in this graph is the Application, so the file utilities, network monitor,
     * encryption service and database driver factory all get the application context.
     */
    @CoreScope
    @Provides
    @JvmStatic
    fun provideContext(application: Application): Context = application

    /**
     * Scoped, so one AppSchedulerProvider serves the whole component.
     */
    @CoreScope
    @Provides
    @JvmStatic
    fun provideSchedulerProvider(): SchedulerProvider {
        return AppSchedulerProvider()
    }

    /**
     * Scoped, and provideFileDownloadUtils receives this same FileUtils instance.
     */
    @CoreScope
    @Provides
    @JvmStatic
    fun provideFileUtils(
        context: Context
    ): FileUtils {
        return FileUtilsImpl(context)
    }

    /**
     * Built from the shared application context, UserSession and the scoped FileUtils.
     */
    @Provides
    @CoreScope
    @JvmStatic
    fun provideFileDownloadUtils(
        context: Context,
        userSession: UserSession,
        fileUtils: FileUtils,
    ): FileDownloadUtils {
        return FileDownloadUtilsImpl(context, userSession, fileUtils)
    }

    /**
     * Steps run in a fixed order: the tracker is built first, then Itly is loaded with a plugin
     * that wraps that same tracker, then Analytics is returned. As a result, Itly events and
     * direct Analytics calls reach one MixpanelTracker. CoreScope means this runs, and Itly.load
     * is called, once per component.
     */
    @Provides
    @CoreScope
    @JvmStatic
    fun provideAnalytics(
        application: Application,
        appIoScope: CoroutineScope,
        userSession: UserSession
    ): Analytics {
        // Example: if isDebugApp returns true, getMixpanelToken(true) yields
        // MIXPANEL_PROJECT_TOKEN_DEVELOP, and initItly picks Environment.DEVELOPMENT for the same
        // app.
        val tracker = MixpanelTracker(
            appIoScope = appIoScope,
            context = application,
            userSession = userSession,
            token = getMixpanelToken(AppUtil.isDebugApp(application))
        )

        initItly(application, tracker)

        return Analytics(tracker)
    }

    /**
     * Both the Itly environment and the Mixpanel token are chosen by AppUtil.isDebugApp, so a
     * debug app sends events to the development side of both. Validation is on.
     */
    private fun initItly(application: Application, tracker: Tracker) {
        val options = Options(
            environment = if (AppUtil.isDebugApp(application)) Environment.DEVELOPMENT else Environment.PRODUCTION,
            plugins = listOf(BkprMixpanelPlugin(tracker = tracker)),
            logger = CustomItlyLogger(),
            validation = ValidationOptions(disabled = false)
        )

        // DestinationsOptions stays at its defaults; events reach Mixpanel through the
        // BkprMixpanelPlugin set in options.
        Itly.load(
            destinations = DestinationsOptions(),
            options = options
        )
    }

    /**
     * Unscoped; each injection gets a new GetCurrentUserUseCase over the injected UserSession,
     * which BriteRel's NativeAppUtilsProvider also receives.
     */
    @Provides
    @JvmStatic
    fun provideGetCurrentUserUseCase(userSession: UserSession): GetCurrentUserUseCaseType {
        return GetCurrentUserUseCase(userSession)
    }

    /**
     * Combines the cached client configuration with FeatureFlags. Because this provider is
     * unscoped, each consumer, BriteRel included, gets its own instance.
     */
    @Provides
    @JvmStatic
    fun provideGetClientConfigurationUseCase(
        useCase: GetClientConfigFromCacheUseCase,
        featureFlags: FeatureFlags,
    ): GetClientConfigurationUseCaseType {
        return CommonGetClientConfigurationUseCase(useCase, featureFlags)
    }

    /**
     * Unscoped, so each injection gets a new EncryptionService over the application context;
     * BriteRel keeps the instance it received.
     */
    @Provides
    @JvmStatic
    fun providedEncryptionService(context: Context): EncryptionServiceType {
        return EncryptionService(context)
    }

    /**
     * Exactly two outcomes: true gives the develop token, false gives the production token.
     */
    private fun getMixpanelToken(isDebug: Boolean): String {
        return if (isDebug) {
            MIXPANEL_PROJECT_TOKEN_DEVELOP
        } else {
            MIXPANEL_PROJECT_TOKEN_PRODUCTION
        }
    }
}

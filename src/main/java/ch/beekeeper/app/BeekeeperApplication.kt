@file:Suppress("EXPOSED_PROPERTY_TYPE")

package ch.beekeeper.app

import android.app.Application
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Configuration
import ch.beekeeper.app.dagger.AppComponentProvider
import ch.beekeeper.clients.shared.sdk.BriteRel
import ch.beekeeper.features.chat.initialization.ChatSharingTargetRegistrator
import ch.beekeeper.features.chat.xmpp.XMPPInitializer
import ch.beekeeper.features.chat.initialization.TabRegistrator as ChatTabRegistrator
import ch.beekeeper.features.chat.routing.RoutingInitializer as ChatRoutingInitializer
import ch.beekeeper.sdk.core.analytics.Analytics
import ch.beekeeper.sdk.core.authentication.PeriodicClientConfigUpdater
import ch.beekeeper.sdk.core.config.BeekeeperConfig
import ch.beekeeper.sdk.core.domains.featureflags.FeatureFlagsChangeObserver
import ch.beekeeper.sdk.core.domains.files.workers.FileDownloadWorker
import ch.beekeeper.sdk.core.logging.Logging
import ch.beekeeper.sdk.core.network.ConnectivityService
import ch.beekeeper.sdk.core.preferences.UserPreferences
import ch.beekeeper.sdk.core.utils.AppUtil
import ch.beekeeper.sdk.core.utils.DeviceInfo
import ch.beekeeper.sdk.core.utils.FeatureFlags
import ch.beekeeper.sdk.core.utils.InstallUtil
import ch.beekeeper.sdk.core.utils.extensions.logException
import ch.beekeeper.sdk.core.utils.extensions.suspendRunCatching
import ch.beekeeper.sdk.core.utils.lifecycle.AppLifecycleObserver
import ch.beekeeper.sdk.ui.authentication.usecases.LoadUserSessionUseCase
import ch.beekeeper.sdk.ui.authentication.usecases.TrackAppResumedUseCase
import ch.beekeeper.sdk.ui.domains.offline.OfflineModeSyncInitiator
import ch.beekeeper.sdk.ui.domains.offline.ServiceWorkerInstaller
import ch.beekeeper.sdk.ui.initialization.BriteRelInitializer
import ch.beekeeper.sdk.ui.initialization.SharingTargetRegistrator
import ch.beekeeper.sdk.ui.initialization.TabRegistrator
import ch.beekeeper.sdk.ui.pincode.AppLockRouter
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationChannels
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationHandler
import ch.beekeeper.sdk.ui.urls.RoutingInitializer
import ch.beekeeper.sdk.ui.usecases.dialog.OfflineSyncDialogObserverUseCaseType
import ch.beekeeper.sdk.ui.utils.AppStateHelper
import ch.beekeeper.sdk.ui.utils.initialization.BackgroundAppInitializer
import ch.beekeeper.sdk.ui.utils.navigation.NavigationLifecycleTrackerType
import io.reactivex.plugins.RxJavaPlugins
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * The app's start. Builds the DI graph (App over UI and chat, UI over core) through
 * [AppComponentProvider], injects the fields below and starts what runs for the whole process:
 * crash handling and logging, the shared SDK's UI module, push channels, the lifecycle observers
 * (foreground state, app lock, navigation tracking), the background initializer the splash screen
 * waits for (it also starts the offline mode), config updates, the user session load, and the
 * catch-up of offline sync and pending downloads on resume and reconnection.
 *
 * The fields are written by BeekeeperApplication_MembersInjector, so they must stay visible to it.
 *
 * WorkManager is normally set up before onCreate by the startup initializer that the work library
 * adds to the merged manifest. Where that initializer does not run, WorkManager sets itself up on
 * first use with [workManagerConfiguration], the default one, so the workers that onCreate
 * schedules run either way.
 */
class BeekeeperApplication : Application(), Configuration.Provider {

    @Inject
    lateinit var briteRel: BriteRel

    @Inject
    lateinit var config: BeekeeperConfig

    @Inject
    lateinit var preferences: UserPreferences

    @Inject
    lateinit var analytics: Analytics

    @Inject
    internal lateinit var appLifecycleObserver: AppLifecycleObserver

    @Inject
    lateinit var connectivityService: ConnectivityService

    @Inject
    lateinit var fileDownloadWorkerStarter: FileDownloadWorker.Starter

    @Inject
    lateinit var uncaughtExceptionHandler: UncaughtExceptionHandler

    @Inject
    lateinit var appLockRouter: AppLockRouter

    @Inject
    lateinit var periodicClientConfigUpdater: PeriodicClientConfigUpdater

    /**
     * Created with the app, so the features that follow a flag (the offline mode) see every
     * config update from the start.
     */
    @Inject
    lateinit var featureFlagsChangeObserver: FeatureFlagsChangeObserver

    @Inject
    internal lateinit var offlineModeSyncInitiator: OfflineModeSyncInitiator

    @Inject
    lateinit var loadUserSessionUseCase: LoadUserSessionUseCase

    @Inject
    lateinit var trackAppResumedUseCase: TrackAppResumedUseCase

    @Inject
    lateinit var appStateHelper: AppStateHelper

    @Inject
    lateinit var pushNotificationChannels: PushNotificationChannels

    /**
     * Created with the app so that it handles the push notifications of every screen, also when
     * none is open.
     */
    @Inject
    lateinit var pushNotificationHandler: PushNotificationHandler

    @Inject
    lateinit var backgroundAppInitializer: BackgroundAppInitializer

    @Inject
    lateinit var featureFlags: FeatureFlags

    @Inject
    lateinit var ioDispatcher: CoroutineDispatcher

    @Inject
    lateinit var serviceWorkerInstaller: ServiceWorkerInstaller

    @Inject
    lateinit var navigationLifecycleTracker: NavigationLifecycleTrackerType

    @Inject
    lateinit var offlineSyncDialogObserverUseCase: OfflineSyncDialogObserverUseCaseType

    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()

    /**
     * Lives as long as the process; failures of its jobs are logged, never thrown.
     */
    private val appScope: CoroutineScope by lazy { CoroutineScope(SupervisorJob() + ioDispatcher) }

    /**
     * False until the app was in the foreground once. The first foregrounding is counted by the
     * session load; later ones count as resumes.
     */
    private var wasInForeground = false

    override fun onCreate() {
        super.onCreate()
        // The intermediate process of an app restart (ProcessPhoenix) only relaunches the app.
        if (AppUtil.isTemporaryProcess(this)) return

        AppUtil.init(this)
        AppComponentProvider.get(this).inject(this)

        setUpErrorHandling()
        setUpSharedSdk()
        setUpAnalytics()
        pushNotificationChannels.setup()
        registerLifecycleObservers()
        runInitializers()

        appStateHelper.init()
        backgroundAppInitializer.start()
        periodicClientConfigUpdater.start()
        offlineSyncDialogObserverUseCase.invoke()

        loadUserSession()
        serviceWorkerInstaller.handleInstallationOnUserSessionLoaded()
        // The sync initiator skips requests within 30 seconds of the last sync, so these triggers
        // only catch up on what was missed while the app was away or offline.
        connectivityService.runOnConnectionRestored {
            offlineModeSyncInitiator.startSyncNowOrWaitForUserSession()
            fileDownloadWorkerStarter.start()
        }
        fileDownloadWorkerStarter.start()
    }

    private fun setUpErrorHandling() {
        uncaughtExceptionHandler.initialize()
        Logging.init(this, featureFlags)
        // The last user stays known to the crash reports until the session is loaded.
        Logging.userId = preferences.userId.takeIf { it.isNotEmpty() }
        Logging.appLanguage = DeviceInfo.language
        Logging.installedFromStore = InstallUtil.isAppInstalledFromStore(this)
        // Errors that reach no subscriber any more (e.g. after disposal) are reported, not thrown.
        RxJavaPlugins.setErrorHandler { error -> Logging.exception(error) }
    }

    /**
     * The shared SDK finds the app's strings and images through these mappers.
     */
    private fun setUpSharedSdk() {
        briteRel.loadNativeUIUtilsModule(AppResourceKeyMappers.nativeUIUtilsProvider(this))
    }

    private fun setUpAnalytics() {
        analytics.setUpAppAndDeviceInfo(this, config, DeviceInfo.language)
    }

    /**
     * The modules' start-up pieces, UI before chat: the shared SDK, the routes of the app's links,
     * the home screen's tabs, the sharing targets and the chat connection.
     */
    private fun runInitializers() {
        listOf(
            BriteRelInitializer(),
            RoutingInitializer(),
            ChatRoutingInitializer(),
            TabRegistrator(),
            ChatTabRegistrator(),
            SharingTargetRegistrator(),
            ChatSharingTargetRegistrator(),
            XMPPInitializer(),
        ).forEach { it.create(this) }
    }

    private fun registerLifecycleObservers() {
        val processLifecycle = ProcessLifecycleOwner.get().lifecycle
        processLifecycle.addObserver(appLifecycleObserver)
        processLifecycle.addObserver(appLockRouter)
        registerActivityLifecycleCallbacks(appLockRouter)
        registerActivityLifecycleCallbacks(navigationLifecycleTracker)

        appLifecycleObserver.runOnAppResume {
            if (wasInForeground) {
                appScope.launch { runLogged { trackAppResumedUseCase() } }
            }
            wasInForeground = true
            offlineModeSyncInitiator.startSyncNowOrWaitForUserSession()
        }
    }

    /**
     * A process started in the background (push, worker) loads the session too, so that its
     * services can reach the API; this load tracks no app resume.
     */
    private fun loadUserSession() {
        appScope.launch {
            runLogged {
                loadUserSessionUseCase(
                    LoadUserSessionUseCase.Params(isAppInForeground = appLifecycleObserver.isAppInForeground)
                )
            }
        }
    }

    private suspend fun runLogged(block: suspend () -> Unit) {
        suspendRunCatching { block() }.onFailure { logException(it) }
    }
}

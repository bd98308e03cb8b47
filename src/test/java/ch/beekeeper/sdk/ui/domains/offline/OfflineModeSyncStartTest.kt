/*
 * Drives OfflineModeSyncStarter through its real collaborators, with replacements only at the
 * edges. These are a network monitor the test can switch, Unconfined coroutine scopes, a fixed
 * clock and a web content preparer that records each forceSync value. Offline mode is toggled by
 * writing the tenant config JSON that FeatureFlags reads from UserPreferences. The app's
 * foreground state comes from a real AppLifecycleObserver. Each test checks three outputs: the
 * Deferred or null that startOfflineManifestSync returns, what the preparer recorded, and the job
 * ids pending in the platform JobScheduler.
 */
package ch.beekeeper.sdk.ui.domains.offline

import android.app.Application
import android.app.job.JobScheduler
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import ch.beekeeper.clients.shared.sdk.CoroutinesScopeProvider
import ch.beekeeper.clients.shared.sdk.components.network.NetworkConnectionMonitor
import ch.beekeeper.clients.shared.sdk.components.network.NetworkConnectionObserver
import ch.beekeeper.clients.shared.sdk.components.offline.usecase.PrepareWebContentForOfflineUseCaseType
import ch.beekeeper.clients.shared.sdk.components.bridge.JavaScriptEvaluatorType
import ch.beekeeper.clients.shared.sdk.components.offline.usecase.SendOfflineDataUpdatesUseCaseType
import ch.beekeeper.clients.shared.sdk.components.offline.usecase.SendOfflineDataUpdatesUseCaseType.UserAuthDTO
import ch.beekeeper.clients.shared.sdk.utils.clock.Clock
import ch.beekeeper.sdk.core.authentication.UserSession
import ch.beekeeper.sdk.core.config.BeekeeperConfig
import ch.beekeeper.sdk.core.domains.offline.OfflineDataSyncExecutor
import ch.beekeeper.sdk.core.domains.offline.OfflineManifestSyncExecutor
import ch.beekeeper.sdk.core.network.ConnectivityService
import ch.beekeeper.sdk.core.preferences.UserPreferences
import ch.beekeeper.sdk.core.utils.FeatureFlags
import ch.beekeeper.sdk.core.utils.workers.JobId
import ch.beekeeper.sdk.core.utils.workers.JobServiceUtil
import ch.beekeeper.sdk.core.utils.workers.WorkUtil
import ch.beekeeper.sdk.core.utils.lifecycle.AppLifecycleObserver
import com.github.kittinunf.result.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.LocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The offline mode sync (the web content made ready for offline use) starts only with offline
 * mode on and a network; started in the foreground it gets a companion job that keeps it running
 * when the app goes to the background.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OfflineModeSyncStartTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val userPreferences = UserPreferences(context)
    /**
     * Starts connected. report sets isConnected and then notifies the listener, so
     * ConnectivityService sees the change through NetworkConnectionObserver.
     */
    private val platformNetwork = object : NetworkConnectionMonitor {
        override var isConnected = true
        override var onConnectionChanged: (Boolean) -> Unit = {}

        fun report(connected: Boolean) {
            isConnected = connected
            onConnectionChanged(connected)
        }
    }
    /**
     * Both scopes run Unconfined, so coroutines launched on them start in the calling thread.
     * SupervisorJob keeps one failed child from cancelling the whole scope.
     */
    private val scopes = object : CoroutinesScopeProvider {
        override val appMainScope = CoroutineScope(Dispatchers.Unconfined + SupervisorJob())
        override val ioScope = CoroutineScope(Dispatchers.Unconfined + SupervisorJob())
    }
    /**
     * The date and the monotonic time are fixed, so nothing in the chain reads the real clock.
     */
    private val clock = object : Clock {
        override fun date() = LocalDateTime(2024, 5, 1, 8, 30)
        override fun monotonicTime() = 0L
    }
    private val appLifecycle = AppLifecycleObserver()
    /**
     * Holds one entry per preparation, in call order, each being the forceSync value the preparer
     * got.
     */
    private val prepared = mutableListOf<Boolean>()
    private val prepareWebContent = object : PrepareWebContentForOfflineUseCaseType {
        override suspend fun invoke(userId: String, forceSync: Boolean): Result<Unit, Throwable> {
            prepared += forceSync
            return Result.success(Unit)
        }
    }
    /**
     * The manifest executor gets the recording preparer through a provider lambda. The data
     * executor's sender always succeeds, and its session is a fresh UserSession.
     */
    private val starter = OfflineModeSyncStarter(
        JobServiceUtil(context),
        WorkUtil(context),
        ConnectivityService(NetworkConnectionObserver(platformNetwork, scopes, clock)),
        FeatureFlags(userPreferences),
        OfflineManifestSyncExecutor({ prepareWebContent }, userPreferences, Dispatchers.Unconfined),
        OfflineDataSyncExecutor(
            object : SendOfflineDataUpdatesUseCaseType {
                override suspend fun invoke(javascriptEvaluator: JavaScriptEvaluatorType, userAuth: UserAuthDTO): Result<Unit, Throwable> =
                    Result.success(Unit)
            },
            UserSession(BeekeeperConfig(context)),
            Dispatchers.Unconfined,
        ),
        appLifecycle,
    )

    /**
     * Replaces the whole tenant config with one that holds only the offline_mode flag.
     */
    private fun offlineMode(enabled: Boolean) {
        userPreferences.tenantConfigJson = """{"feature_flags": {"offline_mode": $enabled}}"""
    }

    /**
     * Reads the ids of every job pending in the JobScheduler system service, so a scheduled
     * companion job shows up here.
     */
    private val pendingJobIds: List<Int>
        get() = (context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler).allPendingJobs.map { it.id }

    @Test
    fun `nothing starts without offline mode or without a network`() {
        offlineMode(enabled = false)
        // With the flag off no Deferred is returned, even though the network is connected.
        assertNull(starter.startOfflineManifestSync(forceSync = true))

        offlineMode(enabled = true)
        // The disconnect is reported after the flag is turned on, so only the missing network
        // blocks this start.
        platformNetwork.report(connected = false)
        assertNull(starter.startOfflineManifestSync(forceSync = true))

        // Neither refusal reached the preparer or scheduled a job.
        assertTrue(prepared.isEmpty())
        assertTrue(pendingJobIds.isEmpty())
    }

    @Test
    fun `the sync runs in the background alone, and in the foreground with its companion job`() = runBlocking {
        offlineMode(enabled = true)

        // The observer has not seen a foreground event yet, so this start runs the sync without
        // scheduling the companion job.
        starter.startOfflineManifestSync(forceSync = false)!!.await()
        assertEquals(listOf(false), prepared)
        assertTrue(pendingJobIds.isEmpty())

        // After the foreground event, a start schedules the OFFLINE_MODE_SYNC job. That job is
        // still pending once the sync's Deferred has completed.
        appLifecycle.onAppForegrounded()
        starter.startOfflineManifestSync(forceSync = true)!!.await()
        assertEquals(listOf(false, true), prepared)
        assertEquals(listOf(JobId.OFFLINE_MODE_SYNC.id), pendingJobIds)
    }
}

package ch.beekeeper.sdk.core.authentication

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import ch.beekeeper.sdk.core.dagger.scopes.CoreScope
import ch.beekeeper.sdk.core.domains.config.models.ClientConfig
import ch.beekeeper.sdk.core.domains.config.usecases.FetchAndStoreClientConfigUseCase
import ch.beekeeper.sdk.core.network.ConnectivityService
import ch.beekeeper.sdk.core.utils.AppUtil
import ch.beekeeper.sdk.core.utils.FeatureFlags
import ch.beekeeper.sdk.core.utils.extensions.logWarn
import ch.beekeeper.sdk.core.utils.logs.AuthTag
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import javax.inject.Inject
import kotlin.time.Duration

/**
 * Keeps the client config (and with it the feature flags and the tenant settings) fresh while the
 * app is in the foreground: every [UPDATE_INTERVAL], and when the connection comes back, the config
 * is fetched and stored if the stored one is outdated. Nothing is fetched while the session is not
 * fully authenticated or the device is offline.
 */
@CoreScope
class PeriodicClientConfigUpdater @Inject internal constructor(
    private val context: Context,
    ioDispatcher: CoroutineDispatcher,
    @Suppress("UNUSED_PARAMETER") featureFlags: FeatureFlags,
    private val userSession: UserSession,
    private val connectivityService: ConnectivityService,
    private val fetchAndStoreClientConfigUseCase: FetchAndStoreClientConfigUseCase,
) : LifecycleEventObserver {

    private val scope = CoroutineScope(SupervisorJob() + ioDispatcher)

    private var periodicJob: Job? = null

    private var isStarted = false

    private var isInForeground = false

    /**
     * Starts following the app's foreground state; later calls do nothing. The temporary process
     * of an app restart never starts updating. Call on the main thread.
     */
    fun start(lifecycle: Lifecycle = ProcessLifecycleOwner.get().lifecycle) {
        if (isStarted || AppUtil.isTemporaryProcess(context)) return
        isStarted = true
        connectivityService.runOnConnectionRestored {
            if (isInForeground) {
                scope.launch { updateIfPossible() }
            }
        }
        lifecycle.addObserver(this)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> onForeground()
            Lifecycle.Event.ON_STOP -> onBackground()
            else -> Unit
        }
    }

    private fun onForeground() {
        isInForeground = true
        periodicJob?.cancel()
        periodicJob = scope.launch {
            while (isActive) {
                updateIfPossible()
                delay(UPDATE_INTERVAL)
            }
        }
    }

    private fun onBackground() {
        isInForeground = false
        periodicJob?.cancel()
        periodicJob = null
    }

    internal suspend fun updateIfPossible() {
        if (!userSession.isFullyAuthenticated || !connectivityService.isConnected) return
        fetchAndStoreClientConfigUseCase(FetchAndStoreClientConfigUseCase.Params())
            .onFailure { logWarn(AuthTag, "Client config update failed: ${it.message}") }
    }

    companion object {
        /**
         * A stored config outlives its maximum age by at most one interval.
         */
        val UPDATE_INTERVAL: Duration = ClientConfig.MAX_CACHE_AGE
    }
}

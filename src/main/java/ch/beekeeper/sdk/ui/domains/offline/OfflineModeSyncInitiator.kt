/*
 * Coordinates three offline-mode syncs: the manifest sync, the streams sync, and a data-updates
 * sync that runs inside an invisible web view. A full start must pass a feature flag, a 30-second
 * throttle measured on elapsed realtime, and a connectivity check. The data-updates sync goes
 * through a single-slot job queue and waits for an authenticated session. It then builds an
 * InvisibleWebViewHolder whose load callbacks resume a suspended continuation, and the lazily
 * built JavaScript evaluator carries scripts and async responses through that holder and
 * asyncResponseEmitter. One performance transaction wraps the page load and the data phase, and
 * the holder is destroyed after each attempt returns.
 */
package ch.beekeeper.sdk.ui.domains.offline

import android.content.Context
import ch.beekeeper.clients.shared.sdk.components.bridge.JavaScriptAsyncResponseProviderType
import ch.beekeeper.clients.shared.sdk.components.bridge.JavaScriptEvaluator
import ch.beekeeper.clients.shared.sdk.components.bridge.JavaScriptEvaluatorType
import ch.beekeeper.clients.shared.sdk.components.offline.OfflineModeSyncTag
import ch.beekeeper.clients.shared.sdk.components.streams.sync.service.StreamsSyncServiceType
import ch.beekeeper.clients.shared.sdk.utils.coroutines.publisherFlow
import ch.beekeeper.clients.shared.sdk.utils.performance.PerformanceSpanStatusType
import ch.beekeeper.clients.shared.sdk.utils.performance.PerformanceTrackingServiceType
import ch.beekeeper.clients.shared.sdk.utils.performance.transactions.OfflineDataUpdatesSync
import ch.beekeeper.sdk.core.authentication.UserSession
import ch.beekeeper.sdk.core.network.ConnectivityService
import ch.beekeeper.sdk.core.preferences.UserPreferences
import ch.beekeeper.sdk.core.utils.Clock
import ch.beekeeper.sdk.core.utils.FeatureFlags
import ch.beekeeper.sdk.core.utils.coroutines.JobQueue
import ch.beekeeper.sdk.core.utils.extensions.resumeIfActive
import ch.beekeeper.sdk.core.utils.extensions.resumeWithExceptionIfActive
import ch.beekeeper.sdk.core.utils.extensions.suspendRunCatching
import ch.beekeeper.sdk.core.utils.extensions.joinWithoutStarting
import ch.beekeeper.sdk.core.utils.extensions.dispatcher
import ch.beekeeper.sdk.core.utils.extensions.elapsedRealtimeSince
import ch.beekeeper.sdk.core.utils.extensions.logError
import ch.beekeeper.sdk.core.utils.extensions.logInfo
import ch.beekeeper.sdk.core.utils.extensions.logWarn
import ch.beekeeper.sdk.ui.config.BeekeeperColors
import ch.beekeeper.sdk.ui.dagger.scopes.UIScope
import ch.beekeeper.sdk.ui.webviews.BridgeEvent
import com.github.kittinunf.result.Result
import javax.inject.Inject
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.transformWhile
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

@UIScope
internal class OfflineModeSyncInitiator @Inject constructor(
    private val context: Context,
    private val userSession: UserSession,
    private val featureFlags: FeatureFlags,
    private val preferences: UserPreferences,
    private val colors: BeekeeperColors,
    private val network: ConnectivityService,
    private val clock: Clock,
    private val offlineModeSyncStarter: OfflineModeSyncStarter,
    private val offlineStreamsSyncService: StreamsSyncServiceType,
    private val performanceTracking: PerformanceTrackingServiceType,
    private val mainScope: CoroutineScope,
    private val ioScope: CoroutineScope,
) {
    /**
     * Set from clock.elapsedRealtime() only when a full start passes every check, and compared
     * against MIN_ELAPSED_TIME_SINCE_LAST_SYNC; resetLastStartedSyncTime puts it back to 0.
     */
    private var lastStartedSyncTime: Long = 0L
    /**
     * Assigned anew on each data-updates run; evaluateJavascript and the destroy call read it, so
     * reaching them before the first run throws UninitializedPropertyAccessException.
     */
    internal lateinit var webViewHolder: InvisibleWebViewHolder

    // Runs one job at a time on the main dispatcher
    private val jobQueue = JobQueue(mainScope.dispatcher, 1)
    /**
     * Handed to every InvisibleWebViewHolder and passed, together with the request uuid, to
     * awaitJavaScriptResponse when a script awaits an async answer.
     */
    internal val asyncResponseEmitter: MutableSharedFlow<BridgeEvent.AsyncResponseEvent> =
        publisherFlow()

    private val javaScriptAsyncResponseProvider =
        object : JavaScriptAsyncResponseProviderType {
            override fun awaitResponse(
                uuid: String,
                timeout: Long,
                onResult: (Result<String, Throwable>) -> Unit,
            ) {
                // The completion handler reports only a job that ends with a cause (an exception
                // or cancellation); on normal completion, delivering the result is left to
                // awaitJavaScriptResponse.
                mainScope.launch {
                    awaitJavaScriptResponse(timeout, asyncResponseEmitter, uuid, onResult)
                }.invokeOnCompletion { cause: Throwable? ->
                    cause?.let { onResult(Result.failure(cause)) }
                }
            }
        }

    /**
     * Built on first use. It takes evaluateJavascript as a function reference, which reads
     * webViewHolder at call time, so the same evaluator reaches whichever holder is current.
     */
    private val javaScriptEvaluator: JavaScriptEvaluatorType by lazy {
        JavaScriptEvaluator.getInstanceOf(
            JavaScriptEvaluator.Params(
                evaluateJavascript = ::evaluateJavascript,
                javaScriptAsyncResponseProvider = javaScriptAsyncResponseProvider,
            ),
        )
    }

    /**
     * Starts the full offline mode sync.
     */
    fun startSyncNowOrWaitForUserSession() {
        // With the flag off, none of the three syncs starts and the throttle time is left
        // unchanged.
        if (!featureFlags.isOfflineModeEnabled()) {
            return
        }

        // Example: a start recorded at 100 000 ms and a check at 115 000 ms gives 15 s, below the
        // 30 s minimum, so the method returns without starting anything.
        val syncElapsedTime = lastStartedSyncTime.elapsedRealtimeSince
        if (syncElapsedTime < MIN_ELAPSED_TIME_SINCE_LAST_SYNC) {
            logInfo(
                tag = OfflineModeSyncTag,
                message = "Last sync was $syncElapsedTime ago, not starting the offline mode syncs.",
            )
            return
        }

        if (!network.isConnected) {
            logWarn(
                tag = OfflineModeSyncTag,
                message = "No network, cannot start the offline data sync",
            )
            return
        }
        // Recorded only after all checks pass, so a blocked attempt does not move the throttle
        // window.
        lastStartedSyncTime = clock.elapsedRealtime()

        // The three starts are fired without waiting on each other; only the data-updates sync is
        // queued.
        startManifestSync()
        startDataUpdatesSync()
        startStreamSync()
    }

    private fun startStreamSync() {
        offlineStreamsSyncService.start()
    }

    /**
     * Starts the offline manifest sync.
     * It does not need a user to be logged in, so
     * it will not wait for a logged in session to run.
     *
     * @param forceSync passed on to the manifest sync starter to force the sync.
     */
    fun startManifestSync(forceSync: Boolean = false) {
        offlineModeSyncStarter.startOfflineManifestSync(forceSync)
    }

    /**
     * Stops any active sync operation.
     */
    fun cancelActiveSync() {
        // jobQueue is not touched here, so a queued wait for authentication stays pending.
        offlineModeSyncStarter.cancelActiveSync()
        offlineStreamsSyncService.stop()
    }

    /**
     * Starts the offline data updates sync.
     * It needs a user to be logged in. The sync
     * will wait for a user to log in before starting
     * the sync.
     */
    fun startDataUpdatesSync() {
        // With one slot, repeated calls run one after another instead of creating web views at the
        // same time.
        jobQueue.submit {
            executeSyncOnceUserGetsAuthenticated()
        }
    }

    fun resetLastStartedSyncTime() {
        // Clearing to 0 makes the throttle measure from zero, and the streams service drops its
        // timestamps for all users as well.
        lastStartedSyncTime = 0L
        offlineStreamsSyncService.resetTimestampForAllUsers()
    }

    private suspend fun executeSyncOnceUserGetsAuthenticated() {
        // The collect body runs for each Unit the transform emits, and collection ends once the
        // transform returns false.
        userSession.state.transformWhile { state ->
            authenticatedStateTransform<Unit>()(this, state)
        }.collect {
            logInfo(OfflineModeSyncTag, "User is fully authenticated, triggering offline data sync.")
            // The sync failure is caught, so the holder is still destroyed and the queue can move
            // on to the next job.
            suspendRunCatching {
                runDataUpdatesSyncInWebView()
            }
            webViewHolder.destroy()
        }
    }

    /**
     * Suspends until one of the holder callbacks resumes the continuation. The IfActive variants
     * only act while it is still active, so whichever of success, error or timeout comes first
     * decides the outcome.
     */
    internal suspend fun runDataUpdatesSyncInWebView(): Unit =
        suspendCancellableCoroutine<Unit> { continuation ->
            performanceTracking.startTransaction(OfflineDataUpdatesSync)
            performanceTracking.startSubSpan(
                transactionName = OfflineDataUpdatesSync,
                subSpanType = OfflineDataUpdatesSync.LoadBlankPage,
            )

            // The holder starts loading the blank page. onSuccess closes the LoadBlankPage
            // sub-span and hands the same continuation to executeDataUpdatesSync, which resumes it
            // later.
            webViewHolder =
                InvisibleWebViewHolder(
                    context,
                    mainScope,
                    true,
                    userSession,
                    preferences,
                    asyncResponseEmitter,
                    colors,
                    onSuccess = {
                        performanceTracking.finishSubSpan(
                            parentType = OfflineDataUpdatesSync,
                            subSpan = OfflineDataUpdatesSync.LoadBlankPage,
                        )
                        executeDataUpdatesSync(continuation)
                    },
                    onError = {
                        logError(OfflineModeSyncTag, "Failed to load the forms blank page")
                        continuation.resumeWithExceptionIfActive(Throwable("Failed to load the forms blank page"))
                    },
                    maxLoadingTime = MAX_LOADING_TIME,
                    onTimeout = {
                        logWarn(OfflineModeSyncTag, "Timeout out while loading the forms blank page")
                        continuation.resumeWithExceptionIfActive(Throwable("Timeout out while loading the forms blank page"))
                    },
                )
        }

    /**
     * The starter may return no job. In that case nothing is joined and the launched block
     * completes at once.
     */
    private fun executeDataUpdatesSync(continuation: CancellableContinuation<Unit>) {
        ioScope
            .launch {
                performanceTracking.startSubSpan(OfflineDataUpdatesSync, OfflineDataUpdatesSync.SyncData)
                offlineModeSyncStarter
                    .startOfflineDataSync(javaScriptEvaluator)
                    ?.joinWithoutStarting()
            }.invokeOnCompletion { cause: Throwable? ->
                performanceTracking.finishSubSpan(OfflineDataUpdatesSync, OfflineDataUpdatesSync.SyncData)
                if (cause == null) {
                    performanceTracking.finishTransaction(OfflineDataUpdatesSync)
                    continuation.resumeIfActive(Unit)
                } else {
                    // A non-null cause covers both a thrown exception and cancellation, and either
                    // one is recorded as an internal error.
                    performanceTracking.finishTransaction(OfflineDataUpdatesSync, PerformanceSpanStatusType.InternalError(cause))
                    continuation.resumeWithExceptionIfActive(cause)
                }
            }
    }

    /**
     * Convenience method to evaluate javascript
     *
     * @param script the javascript code to be evaluated
     * @param resultCallback the result of the evaluation will be returned to this callback method.
     */
    internal fun evaluateJavascript(
        script: String,
        resultCallback: ((String) -> Unit)? = null,
    ) {
        // Delegates to the current holder, so scripts always run in the web view created by the
        // latest run.
        webViewHolder.evaluateJavascript(
            script = script,
            resultCallback = resultCallback,
        )
    }

    companion object {
        /**
         * Passed to each holder as maxLoadingTime; when the page takes longer than 20 s to load,
         * onTimeout resumes the sync with an exception.
         */
        private val MAX_LOADING_TIME = 20.toDuration(DurationUnit.SECONDS)
        private val MIN_ELAPSED_TIME_SINCE_LAST_SYNC = 30.toDuration(DurationUnit.SECONDS)
    }
}

/*
 * Sends a user's stored offline data updates one at a time through a browser Web Worker and
 * reports how the sync went. The public invoke emits Syncing, then runs invokeSync under a retry
 * loop; invokeSync loads the user's updates from the repository and hands them to
 * sendOfflineDataUpdates. For each update, a script is built that starts the worker, and the
 * evaluator waits for the worker's reply. A confirmed update is removed, and a failed one is
 * stored again in the FAILED state. Once the retries end, Synced or an Error state is emitted, and
 * on error a sync error is raised if web-worker updates still remain.
 */
package ch.beekeeper.clients.shared.sdk.components.offline.usecase

import ch.beekeeper.clients.shared.sdk.components.bridge.BridgeCallEvent
import ch.beekeeper.clients.shared.sdk.components.bridge.BridgeCommands
import ch.beekeeper.clients.shared.sdk.components.bridge.JavaScriptEvaluatorType
import ch.beekeeper.clients.shared.sdk.components.bridge.JavaScriptSerializable
import ch.beekeeper.clients.shared.sdk.components.logging.logDebug
import ch.beekeeper.clients.shared.sdk.components.logging.logError
import ch.beekeeper.clients.shared.sdk.components.logging.logInfo
import ch.beekeeper.clients.shared.sdk.components.logging.logWarn
import ch.beekeeper.clients.shared.sdk.components.network.client.JsonConverter
import ch.beekeeper.clients.shared.sdk.components.network.client.NoInternetException
import ch.beekeeper.clients.shared.sdk.components.network.client.UnauthorizedException
import ch.beekeeper.clients.shared.sdk.components.offline.OfflineModeSyncTag
import ch.beekeeper.clients.shared.sdk.components.offline.error.OfflineSyncErrorHandlerType
import ch.beekeeper.clients.shared.sdk.components.offline.models.OfflineDataUpdate
import ch.beekeeper.clients.shared.sdk.components.offline.models.OfflineDataUpdateDTO
import ch.beekeeper.clients.shared.sdk.components.offline.models.filterWebWorkerSyncStrategy
import ch.beekeeper.clients.shared.sdk.components.offline.models.toDTO
import ch.beekeeper.clients.shared.sdk.components.offline.repository.OfflineDataUpdateRepositoryType
import ch.beekeeper.clients.shared.sdk.components.offline.utils.OfflineDataSyncStatusObserverType
import ch.beekeeper.clients.shared.sdk.components.offline.utils.SyncState
import ch.beekeeper.clients.shared.sdk.extensions.executeWithRetry
import ch.beekeeper.clients.shared.sdk.extensions.isCausedBy
import ch.beekeeper.clients.shared.sdk.extensions.runCatchingResult
import ch.beekeeper.clients.shared.sdk.utils.UUIDUtils
import ch.beekeeper.clients.shared.sdk.utils.escapeJsonForJavaScript
import ch.beekeeper.clients.shared.sdk.utils.result.assertSuccessOrThrow

import com.github.kittinunf.result.Result
import com.github.kittinunf.result.onFailure
import com.github.kittinunf.result.onSuccess

import java.util.concurrent.CancellationException

import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds

/**
 * The repository, the removal use case, the error handler and the status observer are shared by
 * every sync run of one instance.
 */
internal open class SendOfflineDataUpdatesUseCase(
    private val offlineDataUpdateRepository: OfflineDataUpdateRepositoryType,
    private val removeOfflineDataUseCase: RemoveOfflineDataUseCaseType,
    private val offlineSyncErrorHandler: OfflineSyncErrorHandlerType,
    private val offlineDataSyncStatusObserver: OfflineDataSyncStatusObserverType,
) : SendOfflineDataUpdatesUseCaseType {

    /**
     * Retry limits passed to executeWithRetry: at most four tries, starting from a 500 ms delay
     * and capped at 5 s.
     */
    companion object {
        private const val MAX_TRY_COUNT = 4
        internal val INITIAL_RETRY_DELAY = 500.milliseconds
        internal val MAX_RETRY_DELAY = 5.seconds
    }

    override suspend operator fun invoke(
        javascriptEvaluator: JavaScriptEvaluatorType,
        userAuth: SendOfflineDataUpdatesUseCaseType.UserAuthDTO,
    ): Result<Unit, Throwable> {
        // Syncing is emitted once per invoke, before the first try, not once for each retry.
        offlineDataSyncStatusObserver.emit(SyncState.Syncing)
        return runCatchingResult {
            // invokeSync returns a Result, and assertSuccessOrThrow turns its failure into a throw
            // so that executeWithRetry can see the error and ask shouldRetry whether to try again.
            executeWithRetry(
                attempts = MAX_TRY_COUNT,
                initialDelay = INITIAL_RETRY_DELAY,
                maxDelay = MAX_RETRY_DELAY,
                shouldRetry = ::shouldRetry,
                execute = { invokeSync(javascriptEvaluator, userAuth).assertSuccessOrThrow() }
            )
        }.onSuccess {
            offlineDataSyncStatusObserver.emit(SyncState.Synced)
        }.onFailure { error ->
            offlineDataSyncStatusObserver.emit(SyncState.Error(error))
            // Runs after the Error state, so listeners get the error first and then, if updates
            // remain, the separate sync error.
            emitErrorSyncState(userAuth.userId)
        }
    }

    /**
     * Returns false when the error's cause chain holds a cancellation, a missing connection or an
     * unauthorized response, so those end the sync at once instead of being retried.
     */
    internal fun shouldRetry(error: Throwable): Boolean {
        val terminalThrowableTypes = arrayOf(
            CancellationException::class,
            NoInternetException::class,
            UnauthorizedException::class
        )
        return !error.isCausedBy(*terminalThrowableTypes)
    }

    internal suspend fun invokeSync(
        javascriptEvaluator: JavaScriptEvaluatorType,
        userAuth: SendOfflineDataUpdatesUseCaseType.UserAuthDTO
    ): Result<Unit, Throwable> {
        return runCatchingResult {
            logInfo(OfflineModeSyncTag, "Starting the sync of offline data updates")
            // mapCatching turns any throw from sending into a failed Result, and
            // assertSuccessOrThrow rethrows it so that the outer runCatchingResult logs it and
            // returns it.
            offlineDataUpdateRepository.getOfflineDataUpdates(userId = userAuth.userId)
                .mapCatching { offlineDataUpdates ->
                    sendOfflineDataUpdates(offlineDataUpdates, javascriptEvaluator, userAuth)
                }.assertSuccessOrThrow()
            logInfo(OfflineModeSyncTag, "Finished the sync of offline data updates")
        }.onFailure { error ->
            logError(OfflineModeSyncTag, "Failed to sync offline data updates, error: ${error.message}")
        }
    }

    /**
     * Send offline data updates via Web Worker
     *
     * @param offlineDataUpdates selected offline data update
     * @param javascriptEvaluator JavaScript evaluator
     * @param userAuth user auth
     */
    private suspend fun sendOfflineDataUpdates(
        offlineDataUpdates: List<OfflineDataUpdate>,
        javascriptEvaluator: JavaScriptEvaluatorType,
        userAuth: SendOfflineDataUpdatesUseCaseType.UserAuthDTO,
    ) {
        // Every web-worker update is sent in sequence even after one fails, and component2 keeps
        // only the errors. For example, with three updates where the second fails, all three are
        // sent, and then the second one's error is thrown.
        offlineDataUpdates
            .filterWebWorkerSyncStrategy()
            .mapNotNull { update ->
                sendOfflineDataUpdate(update, javascriptEvaluator, userAuth).component2()
            }
            .also {
                // Only logs; it does not change the list of errors passed on to firstOrNull.
                logUnsupportedSyncStrategies(offlineDataUpdates)
            }
            .firstOrNull()
            ?.also { firstError ->
                throw firstError
            }
    }

    /**
     * Send offline data update via Web Worker
     *
     * @param offlineDataUpdate selected offline data update
     * @param javascriptEvaluator JavaScript evaluator
     * @param userAuth user auth
     */
    private suspend fun sendOfflineDataUpdate(
        offlineDataUpdate: OfflineDataUpdate,
        javascriptEvaluator: JavaScriptEvaluatorType,
        userAuth: SendOfflineDataUpdatesUseCaseType.UserAuthDTO
    ): Result<Unit, Throwable> {
        return runCatchingResult {
            // A fresh id ties this script's reply to this wait, so replies from other async calls
            // are not mistaken for it.
            val callbackId = UUIDUtils.generate()

            val jsScript = getWebWorkerScript(callbackId, offlineDataUpdate, userAuth)

            // Suspends until the bridge delivers the async response carrying callbackId, which the
            // worker's onmessage handler in the script sends.
            val jsonResult = javascriptEvaluator.evaluateAndWaitForAsyncResponse(
                script = jsScript,
                responseUuid = callbackId,
            )

            val webWorkerOutputMessage = JsonConverter.JSON.decodeFromString(
                SendOfflineDataUpdatesUseCaseType.WebWorkerOutputMessageDTO.serializer(),
                jsonResult
            )

            // A reply that decodes but reports failure becomes a throw with the worker's error
            // text, so it takes the same FAILED path as a bridge or parse error.
            if (!webWorkerOutputMessage.payload.success) {
                throw Throwable(webWorkerOutputMessage.payload.error)
            }

            logDebug(OfflineModeSyncTag, "Offline data update with key ${offlineDataUpdate.key} synced successfully")

            // get() throws if removal fails, so an update the worker accepted but that could not
            // be removed is still marked FAILED.
            removeOfflineDataUseCase(
                userId = userAuth.userId,
                key = offlineDataUpdate.key,
                false,
            ).get()
        }.onFailure { error ->
            logError("Failed to sync offline data update with key ${offlineDataUpdate.key}, error: ${error.message}")
            // The update is written back with state FAILED instead of being dropped, so it stays
            // in the repository for a later sync.
            offlineDataUpdateRepository.storeOfflineDataUpdate(offlineDataUpdate.copy(state = OfflineDataUpdate.State.FAILED))
        }
    }

    private fun logUnsupportedSyncStrategies(offlineDataUpdates: List<OfflineDataUpdate>) {
        val unsupportedStrategies = offlineDataUpdates
            .filter { it.syncStrategy.type != OfflineDataUpdate.SyncStrategy.Type.WEB_WORKER }

        // Warns only when at least one update has a type other than WEB_WORKER.
        if (unsupportedStrategies.isNotEmpty()) {
            logWarn(
                OfflineModeSyncTag,
                "Found ${unsupportedStrategies.size} offline data updates with unsupported sync strategy. Ignoring them."
            )
        }
    }

    private fun getWebWorkerScript(
        uuid: String,
        offlineDataUpdate: OfflineDataUpdate,
        userAuthDTO: SendOfflineDataUpdatesUseCaseType.UserAuthDTO,
    ): String {
        val scriptUrl = offlineDataUpdate.syncStrategy.url
        // "message.data" is a JavaScript expression, not a literal; it must match the name of the
        // onmessage parameter in the script below, or the reply would carry an undefined value.
        val bridgeResponse = BridgeCommands.call(getBridgeResponse(uuid, "message.data"))

        // The JSON is escaped because it is placed inside a JavaScript template literal and read
        // back with JSON.parse.
        val offlineDataUpdateJson = JsonConverter.JSON.encodeToJsonElement(
            OfflineDataUpdateDTO.serializer(),
            offlineDataUpdate.toDTO()
        ).escapeJsonForJavaScript().toString()

        val userAuthJson = JsonConverter.JSON.encodeToJsonElement(
            SendOfflineDataUpdatesUseCaseType.UserAuthDTO.serializer(),
            userAuthDTO
        ).escapeJsonForJavaScript().toString()

        // Any worker left from an earlier update is terminated first, so only one worker held in
        // window.webWorker runs at a time. Its onmessage handler sends the bridge reply, and the
        // sync input is posted after the handler is set.
        return """
            if (window.webWorker) {
                window.webWorker.terminate();
            }
            window.webWorker = new Worker('$scriptUrl');
            window.webWorker.onmessage = (message) => {
                $bridgeResponse
            };
            window.webWorkerInput = {
                type: 'sync',
                payload: JSON.parse(`$offlineDataUpdateJson`),
                auth: JSON.parse(`$userAuthJson`)
            };
            window.webWorker.postMessage(window.webWorkerInput);
        """.trimIndent()
    }

    private fun getBridgeResponse(uuid: String, payloadName: String) =
        BridgeCallEvent.AsyncResponse(uuid, JavaScriptSerializable.fromString(payloadName))

    /**
     * If the repository read fails, nothing is emitted. The error is raised only when the count of
     * web-worker updates left is above zero.
     */
    private suspend fun emitErrorSyncState(userId: String) {
        offlineDataUpdateRepository.getOfflineDataUpdates(userId = userId)
            .mapCatching { allOfflineDataUpdates ->
                allOfflineDataUpdates.filterWebWorkerSyncStrategy()
            }.onSuccess { remainingOfflineDataUpdates ->
                if (remainingOfflineDataUpdates.isNotEmpty()) {
                    offlineSyncErrorHandler.emitError(
                        type = OfflineSyncErrorHandlerType.ErrorType.SYNC_DATA_UPDATE_ERROR,
                        error = SendOfflineDataError(remainingOfflineDataUpdates.size)
                    )
                }
            }
    }
}

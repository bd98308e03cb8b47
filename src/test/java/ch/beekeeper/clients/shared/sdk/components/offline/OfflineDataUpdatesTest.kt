/*
 * Runs the real send, removal, sync status and error handler code over three fakes: an in-memory
 * update store, a web worker that answers each script by the key it finds in it, and an error
 * recorder. The send use case takes the user's stored updates and hands each web-worker update to
 * the worker. It removes the update on success and stores it again as failed otherwise, then
 * reports how many are left through the error handler. The removal use case can be held until the
 * sync status observer reports the sync as ended. The last test covers the real error handler's
 * three-minute throttle per error kind.
 */
package ch.beekeeper.clients.shared.sdk.components.offline

import ch.beekeeper.clients.shared.sdk.CoroutinesScopeProvider
import ch.beekeeper.clients.shared.sdk.components.bridge.JavaScriptEvaluatorType
import ch.beekeeper.clients.shared.sdk.components.offline.error.OfflineSyncErrorHandler
import ch.beekeeper.clients.shared.sdk.components.offline.error.OfflineSyncErrorHandlerType
import ch.beekeeper.clients.shared.sdk.components.offline.error.OfflineSyncErrorHandlerType.ErrorType.SYNC_DATA_UPDATE_ERROR
import ch.beekeeper.clients.shared.sdk.components.offline.error.OfflineSyncErrorHandlerType.ErrorType.SYNC_MANIFEST_ERROR
import ch.beekeeper.clients.shared.sdk.components.offline.models.OfflineDataUpdate
import ch.beekeeper.clients.shared.sdk.components.offline.repository.OfflineDataUpdateRepositoryType
import ch.beekeeper.clients.shared.sdk.components.offline.usecase.RemoveOfflineDataUseCase
import ch.beekeeper.clients.shared.sdk.components.offline.usecase.SendOfflineDataError
import ch.beekeeper.clients.shared.sdk.components.offline.usecase.SendOfflineDataUpdatesUseCase
import ch.beekeeper.clients.shared.sdk.components.offline.usecase.SendOfflineDataUpdatesUseCaseType
import ch.beekeeper.clients.shared.sdk.components.offline.utils.OfflineDataSyncStatusObserver
import ch.beekeeper.clients.shared.sdk.components.offline.utils.SyncState
import ch.beekeeper.clients.shared.sdk.utils.clock.Clock
import com.github.kittinunf.result.Result
import com.github.kittinunf.result.isFailure
import com.github.kittinunf.result.isSuccess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.runCurrent
import kotlinx.coroutines.test.runTest
import kotlinx.datetime.LocalDateTime
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * How the changes that the offline web content made are sent: through a web worker, one by one,
 * removed once sent, kept as failed otherwise; and how sync errors reach the user.
 */
class OfflineDataUpdatesTest {

    private class Updates : OfflineDataUpdateRepositoryType {
        /**
         * A linked map keeps insertion order, so updates are sent and listed in the order the test
         * stored them.
         */
        val stored = linkedMapOf<String, OfflineDataUpdate>()
        /**
         * A null type selects every type of the user.
         */
        override suspend fun getOfflineDataUpdates(type: String?, userId: String): Result<List<OfflineDataUpdate>, Throwable> =
            Result.success(stored.values.filter { it.userId == userId && (type == null || it.type == type) })
        /**
         * The removal result is discarded, so the call always reports success.
         */
        override suspend fun removeAllOfflineDataUpdates(userId: String): Result<Unit, Throwable> =
            Result.success(stored.values.removeAll { it.userId == userId }).let { Result.success(Unit) }
        /**
         * Removal goes by key alone; userId is not checked.
         */
        override suspend fun removeOfflineDataUpdateByKey(key: String, userId: String): Result<Unit, Throwable> {
            stored.remove(key)
            return Result.success(Unit)
        }
        /**
         * Storing under an existing key replaces the entry, which is how a failed update
         * overwrites its pending copy.
         */
        override suspend fun storeOfflineDataUpdate(offlineDataUpdate: OfflineDataUpdate): Result<Unit, Throwable> {
            stored[offlineDataUpdate.key] = offlineDataUpdate
            return Result.success(Unit)
        }
    }

    /**
     * Answers each script like the web worker would: a failure for the keys in [failingKeys].
     */
    private class Worker(private val failingKeys: Set<String>) : JavaScriptEvaluatorType {
        /**
         * Every attempt is recorded, retries included, so a key can appear more than once.
         */
        val sentKeys = mutableListOf<String>()
        /**
         * This callback form never calls back; the tests count sends through the awaiting form
         * only.
         */
        override fun evaluate(script: String, onSuccess: (String) -> Unit, onError: () -> Unit) = Unit
        override suspend fun evaluateAndWaitForAsyncResponse(script: String, responseUuid: String, timeoutMs: Long): String {
            // Takes the first quoted key value found in the script; a script without one throws
            // here.
            val key = Regex("\"key\":\"([^\"]+)\"").find(script)!!.groupValues[1]
            sentKeys += key
            return if (key in failingKeys) {
                """{"payload":{"success":false,"error":"rejected"}}"""
            } else {
                """{"payload":{"success":true}}"""
            }
        }
    }

    private class Errors : OfflineSyncErrorHandlerType {
        val emitted = mutableListOf<Pair<OfflineSyncErrorHandlerType.ErrorType, Throwable>>()
        override fun getObserver(errorType: OfflineSyncErrorHandlerType.ErrorType): Flow<Throwable> = emptyFlow()
        override fun emitError(type: OfflineSyncErrorHandlerType.ErrorType, error: Throwable) {
            emitted += type to error
        }
        override fun reset(errorType: OfflineSyncErrorHandlerType.ErrorType) = Unit
        override fun reset() = Unit
    }

    /**
     * Defaults to a web-worker strategy, the pending state and the shared test user; only the key
     * and the strategy type vary.
     */
    private fun update(key: String, type: OfflineDataUpdate.SyncStrategy.Type = OfflineDataUpdate.SyncStrategy.Type.WEB_WORKER) =
        OfflineDataUpdate(
            key = key,
            type = "form_submission",
            data = JsonObject(mapOf("answer" to JsonPrimitive(42))),
            syncStrategy = OfflineDataUpdate.SyncStrategy(type, "/forms/sync-worker.js"),
            state = OfflineDataUpdate.State.PENDING,
            userId = USER,
        )

    private val auth = SendOfflineDataUpdatesUseCaseType.UserAuthDTO(token = "t", userId = USER)

    @Test
    fun `sent updates are removed, and only web-worker updates are sent`() = runTest {
        val updates = Updates().apply {
            // c gets an UNKNOWN strategy, so it must stay stored and unsent.
            listOf(update("a"), update("b"), update("c", OfflineDataUpdate.SyncStrategy.Type.UNKNOWN)).forEach { stored[it.key] = it }
        }
        val worker = Worker(failingKeys = emptySet())
        val errors = Errors()
        val status = OfflineDataSyncStatusObserver()
        val useCase = SendOfflineDataUpdatesUseCase(updates, RemoveOfflineDataUseCase(updates, status), errors, status)

        assertTrue(useCase(worker, auth).isSuccess())

        // Only a and b reach the worker, in stored order; both are gone afterwards and c remains.
        assertEquals(listOf("a", "b"), worker.sentKeys)
        assertEquals(listOf("c"), updates.stored.keys.toList())
        assertTrue(errors.emitted.isEmpty())
    }

    @Test
    fun `an update the worker rejects stays as failed, is retried, and the updates left are reported`() = runTest {
        val updates = Updates().apply { listOf(update("a"), update("b")).forEach { stored[it.key] = it } }
        val worker = Worker(failingKeys = setOf("b"))
        val errors = Errors()
        val status = OfflineDataSyncStatusObserver()
        val useCase = SendOfflineDataUpdatesUseCase(updates, RemoveOfflineDataUseCase(updates, status), errors, status)

        assertTrue(useCase(worker, auth).isFailure())

        // Within one call, a is sent once and b four times, since the worker keeps rejecting b.
        assertEquals(1, worker.sentKeys.count { it == "a" })
        assertEquals(4, worker.sentKeys.count { it == "b" })
        assertEquals(OfflineDataUpdate.State.FAILED, updates.stored.getValue("b").state)
        assertFalse("a" in updates.stored)
        // One update is left, so the error carries 1. Comparing with a fresh instance relies on
        // SendOfflineDataError comparing by its count.
        assertEquals(listOf(SYNC_DATA_UPDATE_ERROR to SendOfflineDataError(1)), errors.emitted)
    }

    @Test
    fun `a removal asked to wait for the sync happens once the sync has ended`() = runTest {
        val updates = Updates().apply { stored["a"] = update("a") }
        val status = OfflineDataSyncStatusObserver()
        val remove = RemoveOfflineDataUseCase(updates, status)

        // The sync is marked as running before the removal starts, so the removal must suspend.
        // runCurrent lets it reach that point while the key is still stored.
        status.emit(SyncState.Syncing)
        val removal = launch { remove(USER, "a", waitForSynced = true) }
        runCurrent()
        assertTrue("a" in updates.stored)

        // Reporting the sync as ended releases the waiting removal.
        status.emit(SyncState.Synced)
        removal.join()
        assertFalse("a" in updates.stored)
    }

    @Test
    fun `sync errors are published at most once in three minutes per kind, and a reset lets the next one through`() = runTest {
        // A local var read by the clock, so the test moves monotonic time by adding to it.
        var now = 1_000_000L
        val clock = object : Clock {
            override fun date() = LocalDateTime(2024, 1, 1, 0, 0)
            override fun monotonicTime() = now
        }
        // backgroundScope is cancelled when the test body ends, so the endless collectors below,
        // and any work the handler launches, never keep runTest waiting.
        val scopes = object : CoroutinesScopeProvider {
            override val appMainScope: CoroutineScope = backgroundScope
            override val ioScope: CoroutineScope = backgroundScope
        }
        val handler = OfflineSyncErrorHandler(clock, scopes)
        val manifestErrors = mutableListOf<Throwable>()
        val dataErrors = mutableListOf<Throwable>()
        // Both collectors are started and run up to their first suspension before any error is
        // emitted, so no emission happens before they subscribe.
        backgroundScope.launch { handler.getObserver(SYNC_MANIFEST_ERROR).collect { manifestErrors += it } }
        backgroundScope.launch { handler.getObserver(SYNC_DATA_UPDATE_ERROR).collect { dataErrors += it } }
        runCurrent()

        val first = IllegalStateException("first")
        handler.emitError(SYNC_MANIFEST_ERROR, first)
        runCurrent()
        // 60_000 ms after the first manifest error is inside the 180_000 ms window, so the second
        // manifest error is dropped. The data error is another kind and passes.
        now += 60_000
        handler.emitError(SYNC_MANIFEST_ERROR, IllegalStateException("too soon"))
        handler.emitError(SYNC_DATA_UPDATE_ERROR, SendOfflineDataError(2))
        runCurrent()
        assertEquals(listOf<Throwable>(first), manifestErrors)
        assertEquals(listOf<Throwable>(SendOfflineDataError(2)), dataErrors)

        val afterReset = IllegalStateException("after reset")
        // After the reset a manifest error passes at once, even though only 60_000 ms have gone by
        // since the first.
        handler.reset()
        handler.emitError(SYNC_MANIFEST_ERROR, afterReset)
        runCurrent()
        assertEquals(listOf(first, afterReset), manifestErrors)

        val later = IllegalStateException("later")
        // The after-reset error was published at 1_060_000. Adding 180_001 gives 1_240_001, just
        // over three minutes later, so this one passes.
        now += 180_001
        handler.emitError(SYNC_MANIFEST_ERROR, later)
        runCurrent()
        assertEquals(listOf(first, afterReset, later), manifestErrors)
    }

    private companion object {
        const val USER = "user-1"
    }
}

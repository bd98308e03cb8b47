/*
 * Tests the bridge actions the page calls and the processor that runs them, using in-memory fakes
 * for the cache, the pending-change store and the signed-in user. Each action is built from the
 * page's JSON parameters and its use cases, then invoked with a JavaScript evaluator. Successes
 * carry JSON text for the page. Failures carry a JSON error object with a numeric code and a
 * message, which failureOf reads back.
 */
package ch.beekeeper.clients.shared.sdk.components.bridge

import ch.beekeeper.clients.shared.sdk.CoroutinesScopeProvider
import ch.beekeeper.clients.shared.sdk.components.bridge.actions.BridgeAction
import ch.beekeeper.clients.shared.sdk.components.bridge.actions.BridgeActionResult
import ch.beekeeper.clients.shared.sdk.components.bridge.actions.CommitOfflineDataAction
import ch.beekeeper.clients.shared.sdk.components.bridge.actions.GetFromCacheAction
import ch.beekeeper.clients.shared.sdk.components.bridge.actions.GetOfflineDataUpdatesAction
import ch.beekeeper.clients.shared.sdk.components.bridge.actions.RemoveOfflineDataAction
import ch.beekeeper.clients.shared.sdk.components.config.models.CurrentUser
import ch.beekeeper.clients.shared.sdk.components.filesystem.models.FileMetadata
import ch.beekeeper.clients.shared.sdk.components.home.GetCurrentUserUseCaseType
import ch.beekeeper.clients.shared.sdk.components.offline.cache.OfflineCacheRepository.DirectoryType
import ch.beekeeper.clients.shared.sdk.components.offline.models.CachedFile
import ch.beekeeper.clients.shared.sdk.components.offline.models.OfflineDataUpdate
import ch.beekeeper.clients.shared.sdk.components.offline.usecase.CommitOfflineDataUseCaseType
import ch.beekeeper.clients.shared.sdk.components.offline.usecase.GetCachedFileUseCaseType
import ch.beekeeper.clients.shared.sdk.components.offline.usecase.GetOfflineDataUpdatesUseCaseType
import ch.beekeeper.clients.shared.sdk.components.offline.usecase.RemoveOfflineDataUseCaseType
import com.github.kittinunf.result.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.test.runCurrent
import kotlinx.coroutines.test.runTest
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The actions the offline web content asks the app for over the bridge: reading the offline cache
 * and keeping its pending changes, and how their answers and failures are shaped.
 */
class BridgeActionsTest {

    /**
     * A JavaScript evaluator that runs no script and never calls either callback, passed wherever
     * an action or the processor requires one.
     */
    private val noScript = object : JavaScriptEvaluatorType {
        override fun evaluate(script: String, onSuccess: (String) -> Unit, onError: () -> Unit) = Unit
        override suspend fun evaluateAndWaitForAsyncResponse(script: String, responseUuid: String, timeoutMs: Long) = ""
    }

    /**
     * Current-user fake that always succeeds with USER, so actions that need a user can proceed.
     */
    private val signedIn = object : GetCurrentUserUseCaseType {
        override suspend fun invoke(): Result<CurrentUser, Throwable> = Result.success(CurrentUser(userId = USER))
    }

    /**
     * Current-user fake that always fails with the message "no user", which the cache test expects
     * to reach the page unchanged.
     */
    private val signedOut = object : GetCurrentUserUseCaseType {
        override suspend fun invoke(): Result<CurrentUser, Throwable> = Result.failure(IllegalStateException("no user"))
    }

    /**
     * Pending changes of the web content, kept by key for each user.
     */
    private class Store : CommitOfflineDataUseCaseType, GetOfflineDataUpdatesUseCaseType, RemoveOfflineDataUseCaseType {
        /**
         * Keyed by update key and kept in insertion order, so a listing follows the order in which
         * keys were first committed.
         */
        val updates = linkedMapOf<String, OfflineDataUpdate>()
        override suspend fun invoke(data: OfflineDataUpdate): Result<Unit, Throwable> {
            // Committing a key that is already present replaces the earlier update for it.
            updates[data.key] = data
            return Result.success(Unit)
        }
        /**
         * Lists only updates whose type matches exactly, which may give an empty list.
         */
        override suspend fun invoke(type: String): Result<List<OfflineDataUpdate>, Throwable> =
            Result.success(updates.values.filter { it.type == type })
        override suspend fun invoke(userId: String, key: String, waitForSynced: Boolean): Result<Unit, Throwable> {
            // Removes the key only when it belongs to the given user; an unknown key or another
            // user's key leaves the map untouched and still reports success.
            if (updates[key]?.userId == userId) updates.remove(key)
            return Result.success(Unit)
        }
    }

    /**
     * The cast throws for a Success, which fails the calling test; the error text must be a JSON
     * object, from which tests read "code" and "message".
     */
    private fun failureOf(result: BridgeActionResult<String, String>) =
        Json.parseToJsonElement((result as BridgeActionResult.Failure).error).jsonObject

    @Test
    fun `the processor answers through exactly the callback that matches the result`() = runTest {
        // Both scopes are the test's own scope, so work the processor launches runs on the test
        // scheduler and only moves when the scheduler is advanced.
        val scopes = object : CoroutinesScopeProvider {
            override val appMainScope: CoroutineScope = this@runTest
            override val ioScope: CoroutineScope = this@runTest
        }
        val processor = BridgeActionProcessor(scopes)
        val answers = mutableListOf<String>()
        val action = object : BridgeAction<String>("""{"resourceUrl":"/a"}""") {
            override val type = "test"
            override fun parseJsonParams(jsonParams: String) = jsonParams
            override suspend fun execute(params: String, javaScriptEvaluator: JavaScriptEvaluatorType) =
                if (params.contains("/a")) BridgeActionResult.Success("ok") else BridgeActionResult.Failure("no")
        }

        // The parameters contain "/a", so execute returns Success("ok") and only the success
        // callback should fire.
        processor.processBridgeAction(action, { answers += "success $it" }, { answers += "fail $it" }, noScript)
        // Runs the launched work now; without it the callback has not yet run and the list would
        // still be empty.
        runCurrent()

        assertEquals(listOf("success ok"), answers)
    }

    @Test
    fun `a cached file is handed to the page as base64 with its headers and status`() = runTest {
        // The metadata holds an absolute URL, but the fake cache looks files up by the path
        // "/api/forms" together with the user id.
        val cached = CachedFile(
            FileMetadata("https://t.example/api/forms", 200, mapOf("content-type" to listOf("application/json")), "f.cached", DirectoryType.FINAL, USER),
            "abc".toByteArray(),
        )
        val cache = object : GetCachedFileUseCaseType {
            override suspend fun invoke(resourceUrl: String, userId: String): Result<CachedFile, Throwable> =
                if (resourceUrl == "/api/forms" && userId == USER) Result.success(cached) else Result.failure(java.io.FileNotFoundException(resourceUrl))
        }

        val found = GetFromCacheAction("""{"resourceUrl":"/api/forms"}""", cache, signedIn)(noScript)
        val answer = Json.parseToJsonElement((found as BridgeActionResult.Success).value).jsonObject
        // The bytes of "abc" encode to "YWJj" in base64, which is how the page receives file
        // contents.
        assertEquals("YWJj", answer.getValue("data").jsonPrimitive.content)
        assertEquals(200, answer.getValue("responseCode").jsonPrimitive.int)
        assertEquals("application/json", answer.getValue("headers").jsonObject.getValue("content-type").jsonArray.single().jsonPrimitive.content)

        val missing = GetFromCacheAction("""{"resourceUrl":"/other"}""", cache, signedIn)(noScript)
        // A URL the cache does not know makes the fake fail, and the page gets error code 404.
        assertEquals(404, failureOf(missing).getValue("code").jsonPrimitive.int)

        // Empty parameters give code 500 with a message naming the missing parameter, rather than
        // a cache lookup.
        val withoutUrl = GetFromCacheAction("""{}""", cache, signedIn)(noScript)
        assertEquals(500, failureOf(withoutUrl).getValue("code").jsonPrimitive.int)
        assertEquals("Missing required parameter: resourceUrl", failureOf(withoutUrl).getValue("message").jsonPrimitive.content)

        // Without a signed-in user, the error message from the user lookup is what the page
        // receives.
        val nobody = GetFromCacheAction("""{"resourceUrl":"/api/forms"}""", cache, signedOut)(noScript)
        assertEquals("no user", failureOf(nobody).getValue("message").jsonPrimitive.content)
    }

    @Test
    fun `changes committed by the page are kept for the current user, listed by type and removed by key`() = runTest {
        val store = Store()
        // The page sends no user id and writes the sync strategy under the snake_case key
        // "sync_strategy".
        val update = """{"key":"k1","type":"form","data":{"a":1},"sync_strategy":{"type":"web_worker","url":"/w.js"},"state":"pending"}"""

        val committed = CommitOfflineDataAction(update, store, signedIn)(noScript)
        assertTrue(committed is BridgeActionResult.Success)
        val stored = store.updates.getValue("k1")
        // The stored update carries the id of the current user, taken from signedIn rather than
        // from the page.
        assertEquals(USER, stored.userId)
        assertEquals(OfflineDataUpdate.SyncStrategy.Type.WEB_WORKER, stored.syncStrategy.type)

        val listed = GetOfflineDataUpdatesAction("""{"type":"form"}""", store)(noScript) as BridgeActionResult.Success
        val entry = Json.parseToJsonElement(listed.value).jsonArray.single().jsonObject
        assertEquals("k1", entry.getValue("key").jsonPrimitive.content)
        // On the way back out the strategy type is written in lower case, as the page sent it.
        assertEquals("web_worker", entry.getValue("sync_strategy").jsonObject.getValue("type").jsonPrimitive.content)
        assertEquals("pending", entry.getValue("state").jsonPrimitive.content)

        // Removal uses the current user's id, which matches the stored update, so the store ends
        // up empty.
        assertTrue(RemoveOfflineDataAction("""{"key":"k1"}""", store, signedIn)(noScript) is BridgeActionResult.Success)
        assertTrue(store.updates.isEmpty())
    }

    @Test
    fun `malformed changes and changes without a user are refused`() = runTest {
        val store = Store()

        // An update with only a key lacks its type, data, strategy and state, and the page gets
        // code 500.
        val malformed = CommitOfflineDataAction("""{"key":"k1"}""", store, signedIn)(noScript)
        assertEquals(500, failureOf(malformed).getValue("code").jsonPrimitive.int)

        val update = """{"key":"k2","type":"form","data":{},"sync_strategy":{"type":"web_worker","url":"/w.js"},"state":"pending"}"""
        // A well-formed update is still refused when there is no user, and nothing is stored.
        assertTrue(CommitOfflineDataAction(update, store, signedOut)(noScript) is BridgeActionResult.Failure)
        assertTrue(store.updates.isEmpty())
    }

    private companion object {
        const val USER = "user-1"
    }
}

/*
 * Runs PostReactionQueue on a test dispatcher that shares runTest's scheduler. Each request is an
 * async enqueue whose block can be held open by a CompletableDeferred. runCurrent lets every ready
 * coroutine run without moving virtual time forward. The log, or the RealTimeUpdateFilters handed
 * to the queue, then shows what ran and which updates are rejected. Completing the deferred and
 * awaiting the async jobs lets the queued work finish before the final checks.
 */
package ch.beekeeper.sdk.ui.domains.streams.utils

import ch.beekeeper.sdk.core.services.realtime.RealTimeUpdateFilters
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.async
import kotlinx.coroutines.test.StandardTestDispatcher
import kotlinx.coroutines.test.runCurrent
import kotlinx.coroutines.test.runTest
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The reaction requests of a post are sent one after the other, and while one is on its way the
 * real-time updates of that post (which would undo the reaction the user sees) are held back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PostReactionQueueTest {

    /**
     * A real-time update message with a type, an action and the id under data, which is what
     * canProcess is checked against.
     */
    private fun update(type: String, postId: Int) =
        JSONObject().put("type", type).put("action", "updated").put("data", JSONObject().put("id", postId))

    @Test
    fun `requests of one post run in order, those of other posts do not wait`() = runTest {
        // The queue's work runs only when the test yields, here through runCurrent or await.
        val queue = PostReactionQueue(RealTimeUpdateFilters(), StandardTestDispatcher(testScheduler))
        val log = mutableListOf<String>()
        val firstMayEnd = CompletableDeferred<Unit>()

        // Suspends on firstMayEnd, which keeps post 1's request in flight.
        val first = async { queue.enqueue(1) { log += "react start"; firstMayEnd.await(); log += "react end" } }
        // Queued behind post 1's first request, so it must not start before "react end" is logged.
        val second = async { queue.enqueue(1) { log += "unreact" } }
        val other = async { queue.enqueue(2) { log += "other post" } }
        runCurrent()

        // Post 2's request ran while post 1's first request was still suspended, and "unreact" has
        // not started yet.
        assertEquals(listOf("react start", "other post"), log)
        firstMayEnd.complete(Unit)
        listOf(first, second, other).forEach { it.await() }
        // "unreact" runs only after "react end", so the requests of one post never overlap.
        assertEquals(listOf("react start", "other post", "react end", "unreact"), log)
    }

    @Test
    fun `real-time updates of a post are held back only while its reactions are on their way`() = runTest {
        val filters = RealTimeUpdateFilters()
        val queue = PostReactionQueue(filters, StandardTestDispatcher(testScheduler))
        val requestMayEnd = CompletableDeferred<Unit>()

        val request = async { queue.enqueue(7) { requestMayEnd.await() } }
        runCurrent()

        // While the request is suspended, post 7 counts as pending and its post updates are
        // rejected. A post update for post 8 and a comment update for post 7 still pass.
        assertTrue(queue.hasPendingRequests(7))
        assertFalse(filters.canProcess(update("post", 7)))
        assertTrue(filters.canProcess(update("post", 8)))
        assertTrue(filters.canProcess(update("comment", 7)))

        requestMayEnd.complete(Unit)
        request.await()
        // After post 7's only request ends, its post updates pass again.
        assertTrue(filters.canProcess(update("post", 7)))
    }
}

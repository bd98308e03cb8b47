/*
 * Checks JobQueue, which runs submitted blocks on the given dispatcher one after another and hands
 * back a Deferred for each. activeJob is the block now running and is null when the queue is idle.
 * queueCapacity limits how many blocks may wait, and the oldest waiting block is dropped beyond
 * it. clearJobs cancels the running and waiting blocks, and the queue keeps accepting new ones.
 */
package ch.beekeeper.sdk.core.utils.coroutines

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Collections

class JobQueueTest {

    @Test
    fun `blocks run one at a time in the order they were submitted`() = runBlocking {
        val queue = JobQueue(Dispatchers.IO)
        val log = Collections.synchronizedList(mutableListOf<String>())
        val jobs = (1..5).map { number ->
            queue.submit {
                log += "start $number"
                // The pause gives a second block time to start if the queue let blocks overlap,
                // which would break the start/end pairs.
                Thread.sleep(5)
                log += "end $number"
                number
            }
        }

        assertEquals(listOf(1, 2, 3, 4, 5), jobs.map { it.await() })
        assertEquals((1..5).flatMap { listOf("start $it", "end $it") }, log)
        // Once every block has finished, no job is active.
        assertNull(queue.activeJob)
    }

    @Test
    fun `beyond its capacity the queue drops the oldest waiting block`() = runBlocking {
        val queue = JobQueue(Dispatchers.IO, queueCapacity = 1)
        val gate = CompletableDeferred<Unit>()
        val ran = Collections.synchronizedList(mutableListOf<Int>())
        val running = queue.submit { gate.await(); ran += 1 }
        // Waits until the first block is running, so the next two are queued behind it rather than
        // started.
        withTimeout(5_000) { while (queue.activeJob == null) Thread.sleep(1) }
        assertSame(running, queue.activeJob)

        val dropped = queue.submit { ran += 2 }
        // With room for one waiting block, this submit pushes out the block before it, which is
        // cancelled and never runs.
        val latest = queue.submit { ran += 3 }
        gate.complete(Unit)
        latest.await()

        assertTrue(dropped.isCancelled)
        assertEquals(listOf(1, 3), ran)
    }

    @Test
    fun `clearing cancels the running and the waiting blocks and the queue goes on working`() = runBlocking {
        val queue = JobQueue(Dispatchers.IO)
        val never = CompletableDeferred<Unit>()
        val running = queue.submit { never.await() }
        val waiting = queue.submit { "not run" }
        withTimeout(5_000) { while (queue.activeJob == null) Thread.sleep(1) }

        // Cancels both the running block, which is stuck on a deferred that never completes, and
        // the waiting block, before that one starts.
        queue.clearJobs()

        running.join()
        waiting.join()
        assertTrue(running.isCancelled && waiting.isCancelled)
        // A block submitted after clearing still runs and returns its value.
        assertEquals("next", queue.submit { "next" }.await())
    }
}

/*
 * Calls executeWithRetry inside runTest. Its virtual clock makes the waits between tries cost no
 * real time and lets currentTime report their sum. Each block counts its own tries and throws
 * until a chosen attempt, so a test fixes both the number of calls and the error that ends them.
 */
package ch.beekeeper.clients.shared.sdk.extensions

import android.app.Application
import ch.beekeeper.clients.shared.sdk.components.network.client.NoInternetException
import ch.beekeeper.clients.shared.sdk.components.network.client.UnauthorizedException
import java.io.IOException
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.test.currentTime
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Retrying the syncs: how often, how long between tries, and which errors end the tries at once.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RetryTest {

    @Test
    fun `failed tries are repeated with growing waits until one succeeds`() = runTest {
        var tries = 0

        // Waits grow from 500 ms and are capped at 1 s. The expected total of 500 + 1000 + 1000
        // means one 500 ms wait, then two at the cap, and no wait after the successful fourth try.
        val value = executeWithRetry(times = 4, initialDelay = 500.milliseconds, maxDelay = 1.seconds) {
            if (++tries < 4) throw IOException("timeout")
            "done"
        }

        assertEquals("done", value)
        assertEquals(4, tries)
        assertEquals(500L + 1_000 + 1_000, currentTime)
    }

    @Test
    fun `the last failure is thrown once the tries are used up`() = runTest {
        var tries = 0

        val failure = runCatching {
            // A predicate that always returns true treats every error as retryable, so only times
            // ends the loop. The delays stay at their defaults.
            executeWithRetry(times = 3, predicate = { true }) { tries++; throw IOException("try $tries") }
        }.exceptionOrNull()

        assertEquals("try 3", failure?.message)
        assertEquals(3, tries)
    }

    @Test
    fun `an error that another try cannot fix ends the tries at once`() = runTest {
        var tries = 0
        val wrapped = IllegalStateException("sync failed", NoInternetException)

        val failure = runCatchingResult {
            // The predicate sees the thrown wrapper. The single try expected means
            // isNonRetryableException is true for an IllegalStateException whose cause is
            // NoInternetException.
            executeWithRetry(times = 5, predicate = { !it.isNonRetryableException() }) { tries++; throw wrapped }
        }

        // component2 of the Result is its error. It must be the very wrapper thrown, not its
        // cause.
        assertSame(wrapped, failure.component2())
        assertEquals(1, tries)
        assertTrue(UnauthorizedException.isNonRetryableException())
        assertFalse(IOException("timeout").isNonRetryableException())
    }
}

/*
 * Tests that LoadingIndicator reports progress while any piece of work it is bound to is still
 * running. Work is bound in two ways: Rx completables through transformer(), and coroutines
 * launched through bindJob. onChanged publishes state changes.
 */
package ch.beekeeper.sdk.ui.utils

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.test.runCurrent
import kotlinx.coroutines.test.runTest
import io.reactivex.subjects.CompletableSubject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Under Robolectric, as coroutine tests look up the Android main dispatcher.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LoadingIndicatorTest {

    @Test
    fun `overlapping loads keep it in progress until the last one ends, however it ends`() {
        val indicator = LoadingIndicator()
        val changes = mutableListOf<Boolean>()
        // The subscriber first gets the current state (false). After that, it gets an entry only
        // when the state flips, not one per load: three starts give a single true.
        indicator.onChanged.subscribe { changes += it }
        val first = CompletableSubject.create()
        val second = CompletableSubject.create()
        val third = CompletableSubject.create()

        first.compose(indicator.transformer()).subscribe({}, {})
        second.compose(indicator.transformer()).subscribe({}, {})
        // The third load never completes. Only disposing its subscription ends it.
        val disposable = third.compose(indicator.transformer()).subscribe({}, {})
        assertTrue(indicator.isInProgress)

        first.onComplete()
        // Completing and failing both count as ending. With the third load still open, progress
        // stays on.
        second.onError(IllegalStateException("failed"))
        assertTrue(indicator.isInProgress)

        disposable.dispose()
        assertFalse(indicator.isInProgress)
        assertEquals(listOf(false, true, false), changes)
    }

    @Test
    fun `a coroutine job counts until it returns or is cancelled`() = runTest {
        val indicator = LoadingIndicator()
        val gate = CompletableDeferred<Unit>()

        val finishing = indicator.bindJob(this) { gate.await() }
        val cancelled = indicator.bindJob(this) { awaitCancellation() }
        // runCurrent runs both launched bodies up to their first suspension, so both jobs have
        // started before the check.
        runCurrent()
        assertTrue(indicator.isInProgress)

        gate.complete(Unit)
        finishing.join()
        // The first job has returned, but the second is still suspended, so the indicator keeps
        // showing progress.
        assertTrue(indicator.isInProgress)

        cancelled.cancelAndJoin()
        // Cancellation counts as an end, like returning, and the count drops to zero.
        assertFalse(indicator.isInProgress)
    }
}

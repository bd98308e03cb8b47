/*
 * Subscribes once to the floating date stream and drives it through setOldestVisibleMessage and
 * onScrollingStateChanged. Only the computation scheduler is a TestScheduler, so the use case's
 * timed clear runs only when the test advances the clock. All other work runs at once on the
 * trampoline.
 */
package ch.beekeeper.features.chat.ui.chat

import ch.beekeeper.features.chat.ui.chat.models.MessageListItem
import ch.beekeeper.features.chat.ui.chat.usecases.FloatingDateUseCase
import ch.beekeeper.sdk.core.utils.destroyer.Destroyer
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider
import ch.beekeeper.sdk.ui.utils.localization.FormattedDateLocalizable
import ch.beekeeper.sdk.ui.utils.localization.Localizable
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.TestScheduler
import org.junit.Test
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * The date floating over the message list: shown only while the list scrolls, for the oldest
 * visible message, and cleared one second after scrolling stops unless it starts again.
 */
class FloatingDateUseCaseTest {

    private val clock = TestScheduler()
    private val useCase = FloatingDateUseCase(object : SchedulerProvider {
        override fun io(): Scheduler = Schedulers.trampoline()
        override fun computation(): Scheduler = clock
        override fun mainThread(): Scheduler = Schedulers.trampoline()
        override fun createSingleThreadWorker(destroyer: Destroyer): Scheduler = Schedulers.trampoline()
    })
    /**
     * The subscription is made while the test instance is built, so values from the first call on
     * are recorded.
     */
    private val labels = useCase().test()

    private fun oldestVisible(time: Long) =
        useCase.setOldestVisibleMessage(MessageListItem.TimeSeparator(Date(time), Localizable.EMPTY))

    @Test
    fun `the date shows while scrolling and clears a second after scrolling stops`() {
        oldestVisible(1_000)
        // Scrolling has not started, so setting a date emits nothing.
        labels.assertNoValues()

        useCase.onScrollingStateChanged(true)
        oldestVisible(1_000)
        oldestVisible(2_000)
        labels.assertValues(FormattedDateLocalizable(Date(1_000)), FormattedDateLocalizable(Date(2_000)))

        useCase.onScrollingStateChanged(false)
        // 999 ms after scrolling stops there are still two values; the 1000th millisecond adds
        // EMPTY as the third.
        clock.advanceTimeBy(999, TimeUnit.MILLISECONDS)
        labels.assertValueCount(2)
        clock.advanceTimeBy(1, TimeUnit.MILLISECONDS)
        labels.assertValueAt(2, Localizable.EMPTY)
    }

    @Test
    fun `scrolling again within the second keeps the date, and a date set while idle shows at the next scroll`() {
        useCase.onScrollingStateChanged(true)
        oldestVisible(1_000)
        useCase.onScrollingStateChanged(false)
        clock.advanceTimeBy(500, TimeUnit.MILLISECONDS)
        // Scrolling again at 500 ms cancels the clear: two more seconds pass with no EMPTY and no
        // repeat of the same date.
        useCase.onScrollingStateChanged(true)
        clock.advanceTimeBy(2, TimeUnit.SECONDS)
        labels.assertValues(FormattedDateLocalizable(Date(1_000)))

        useCase.onScrollingStateChanged(false)
        clock.advanceTimeBy(1, TimeUnit.SECONDS)
        // Set while idle after the clear, so the count stays at two until scrolling restarts and
        // the 3000 date is emitted.
        oldestVisible(3_000)
        labels.assertValueCount(2)
        useCase.onScrollingStateChanged(true)
        labels.assertValueAt(2, FormattedDateLocalizable(Date(3_000)))
    }
}

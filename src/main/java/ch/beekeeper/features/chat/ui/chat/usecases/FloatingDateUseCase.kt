/*
 * Drives the floating date label shown while a message list scrolls. Callers report the oldest
 * visible message and scroll start or stop. The label is pushed to dateSubject while scrolling.
 * Stopping sends Localizable.EMPTY through resetSubject, which is debounced by one second. The two
 * streams merge into the Observable from buildUseCase. currentLabel and isScrolling are state
 * shared by the setters and the reset filter.
 */
package ch.beekeeper.features.chat.ui.chat.usecases

import ch.beekeeper.features.chat.ui.chat.models.MessageListItem
import ch.beekeeper.sdk.core.usecases.UseCase
import ch.beekeeper.sdk.core.utils.extensions.debounce
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider
import ch.beekeeper.sdk.ui.utils.localization.FormattedDateLocalizable
import ch.beekeeper.sdk.ui.utils.localization.Localizable
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class FloatingDateUseCase @Inject constructor(
        private val schedulerProvider: SchedulerProvider
) : UseCase<Observable<Localizable>>() {

    companion object {
        private val DISAPPEAR_TIMEOUT = 1.toDuration(DurationUnit.SECONDS)
    }

    private val dateSubject = PublishSubject.create<Localizable>()
    /**
     * Carries only EMPTY reset signals, kept apart from dateSubject so that only resets are
     * delayed.
     */
    private val resetSubject = PublishSubject.create<Localizable>()

    /**
     * Null until the first visible message is reported, so starting to scroll before that emits
     * nothing.
     */
    private var currentLabel: Localizable? = null
    private var isScrolling = false

    override fun buildUseCase(): Observable<Localizable> {
        // distinctUntilChanged drops a repeated label, such as the same date re-emitted when
        // scrolling restarts.
        return dateSubject
                .mergeWith(
                        resetSubject
                                .debounce(DISAPPEAR_TIMEOUT, schedulerProvider.computation())
                                .filter { !isScrolling }
                )
                .distinctUntilChanged()
    }

    fun setOldestVisibleMessage(message: MessageListItem.WithTime) {
        setCurrentLabel(FormattedDateLocalizable(message.time))
    }

    fun onScrollingStateChanged(isScrolling: Boolean) {
        setScrolling(isScrolling)
    }

    private fun setScrolling(isScrolling: Boolean) {
        // Only real transitions act, so repeated "true" reports do not re-emit the label.
        if (this.isScrolling != isScrolling) {
            this.isScrolling = isScrolling
            if (isScrolling) {
                // On scroll start the last known date is shown at once, even if the visible
                // message did not change.
                emitLabel()
            } else {
                resetSubject.onNext(Localizable.EMPTY)
            }
        }
    }

    private fun setCurrentLabel(label: Localizable) {
        // Equal labels are ignored, so scrolling within one day emits nothing new.
        if (currentLabel != label) {
            currentLabel = label
            // While idle the label is only remembered, and it is emitted later when scrolling
            // starts.
            if (isScrolling) emitLabel()
        }
    }

    private fun emitLabel() {
        currentLabel?.let { dateSubject.onNext(it) }
    }
}

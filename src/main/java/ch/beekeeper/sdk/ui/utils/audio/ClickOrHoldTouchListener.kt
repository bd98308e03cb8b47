package ch.beekeeper.sdk.ui.utils.audio

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

/**
 * Tells a tap from a press-and-hold on a button: a touch released before the long-press timeout is
 * a click; a touch held longer starts a hold (e.g. recording a voice message), whose release (or
 * cancellation) ends it.
 */
class ClickOrHoldTouchListener(
    private val schedulerProvider: SchedulerProvider,
    private val holdTimeoutMillis: Long = ViewConfiguration.getLongPressTimeout().toLong(),
) : View.OnTouchListener {

    sealed class Event {
        object ClickedEvent : Event()
        object HoldEvent : Event()
        object HoldReleasedEvent : Event()
    }

    private val eventSubject = PublishSubject.create<Event>()

    val events: Observable<Event>
        get() = eventSubject.hide()

    private var holdTimer: Disposable? = null
    private var isHolding = false

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                view.isPressed = true
                isHolding = false
                holdTimer?.dispose()
                holdTimer = Completable.timer(holdTimeoutMillis, TimeUnit.MILLISECONDS, schedulerProvider.computation())
                    .observeOn(schedulerProvider.mainThread())
                    .subscribe {
                        isHolding = true
                        eventSubject.onNext(Event.HoldEvent)
                    }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                view.isPressed = false
                holdTimer?.dispose()
                holdTimer = null
                when {
                    isHolding -> eventSubject.onNext(Event.HoldReleasedEvent)
                    event.actionMasked == MotionEvent.ACTION_UP -> {
                        eventSubject.onNext(Event.ClickedEvent)
                        view.performClick()
                    }
                }
                isHolding = false
            }
        }
        return true
    }
}

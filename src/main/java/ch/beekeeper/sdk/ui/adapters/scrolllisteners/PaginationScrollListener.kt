/*
 * Turns scroll positions into pagination events named after the visual edge being approached,
 * taking reverseLayout into account. Near-start and near-end events go through separate subjects,
 * each throttled, then merged into one stream. observe() binds that stream and the layout
 * manager's own over-scroll events to the same consumer for a lifecycle owner.
 */
package ch.beekeeper.sdk.ui.adapters.scrolllisteners

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import ch.beekeeper.sdk.ui.adapters.layoutmanagers.OverScrollLayoutManager
import ch.beekeeper.sdk.ui.utils.extensions.firstVisiblePosition
import ch.beekeeper.sdk.ui.utils.extensions.lastVisiblePosition
import ch.beekeeper.sdk.ui.utils.extensions.observe
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

class PaginationScrollListener(
    private val layoutManager: OverScrollLayoutManager,
    private val itemThreshold: Int = DEFAULT_THRESHOLD,
) : RecyclerView.OnScrollListener() {

    enum class PaginationEvent {
        CLOSE_TO_TOP, CLOSE_TO_BOTTOM, OVER_SCROLL_TOP, OVER_SCROLL_BOTTOM
    }

    companion object {
        const val DEFAULT_THRESHOLD = 10

        // Time to wait after the first jump to notify about next items are available,
        // so multiple jumps will not be reported
        private const val THROTTLE_TIMEOUT = 200L
    }

    /**
     * Separate subjects keep a burst at one edge from throttling away an event at the other.
     */
    private val closeToTopSubject = PublishSubject.create<PaginationEvent>()
    private val closeToBottomSubject = PublishSubject.create<PaginationEvent>()

    /**
     * throttleFirst lets the first event through and drops the rest for the next 200 ms.
     */
    private val events: Observable<PaginationEvent> = closeToTopSubject
        .throttleFirst(THROTTLE_TIMEOUT, TimeUnit.MILLISECONDS)
        .mergeWith(
            closeToBottomSubject
                .throttleFirst(THROTTLE_TIMEOUT, TimeUnit.MILLISECONDS),
        )

    /**
     * Both streams feed the same consumer, so it receives close-to-edge and over-scroll events
     * alike.
     */
    fun observe(lifecycleOwner: LifecycleOwner, onEvent: Consumer<PaginationEvent>) {
        events.observe(lifecycleOwner, onEvent)
        layoutManager.events.observe(lifecycleOwner, onEvent)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        checkIfCloseToEdge(dy)
    }

    private fun checkIfCloseToEdge(dy: Int) {
        val firstVisiblePosition = layoutManager.firstVisiblePosition ?: return
        val lastVisiblePosition = layoutManager.lastVisiblePosition ?: return
        val totalItemCount = layoutManager.itemCount

        when {
            // The end is checked first, so when both edges are within range only the end is
            // handled; with threshold 10 and 8 items, last visible 7 gives 17 > 8.
            totalItemCount > 0 && lastVisiblePosition + itemThreshold > totalItemCount -> onCloseToEnd(dy)
            firstVisiblePosition - itemThreshold < 0 -> onCloseToStart(dy)
        }
    }

    private fun onCloseToStart(dy: Int) {
        val event = when {
            // With reverseLayout, item 0 sits at the bottom, so nearing it while scrolling down
            // (dy > 0) reports CLOSE_TO_BOTTOM; scrolling the other way emits nothing.
            layoutManager.reverseLayout && dy > 0 -> {
                PaginationEvent.CLOSE_TO_BOTTOM
            }
            !layoutManager.reverseLayout && dy < 0 -> {
                PaginationEvent.CLOSE_TO_TOP
            }
            else -> null
        }

        // Throttling is grouped by adapter start, not by event name, so a CLOSE_TO_BOTTOM in
        // reverse layout also goes through closeToTopSubject.
        event?.let { closeToTopSubject.onNext(it) }
    }

    private fun onCloseToEnd(dy: Int) {
        val event = when {
            layoutManager.reverseLayout && dy < 0 -> {
                PaginationEvent.CLOSE_TO_TOP
            }
            !layoutManager.reverseLayout && dy > 0 -> {
                PaginationEvent.CLOSE_TO_BOTTOM
            }
            else -> null
        }

        // Likewise, end-of-list events share one throttle whether they are named top or bottom.
        event?.let { closeToBottomSubject.onNext(it) }
    }
}

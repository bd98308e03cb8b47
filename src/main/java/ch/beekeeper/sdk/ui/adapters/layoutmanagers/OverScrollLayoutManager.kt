package ch.beekeeper.sdk.ui.adapters.layoutmanagers

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ch.beekeeper.sdk.ui.adapters.scrolllisteners.PaginationScrollListener.PaginationEvent
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * A vertical list layout that reports when the user drags beyond the first or last item, e.g. to
 * load more items although the list is already at its end. In a reversed layout the top and bottom
 * of the data are swapped on screen, and so are the events.
 */
class OverScrollLayoutManager(context: Context) : LinearLayoutManager(context) {

    private val overScrollEvents = PublishSubject.create<PaginationEvent>()

    val events: Observable<PaginationEvent>
        get() = overScrollEvents.hide()

    private var isDragging = false

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        isDragging = state == RecyclerView.SCROLL_STATE_DRAGGING
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        val scrolled = super.scrollVerticallyBy(dy, recycler, state)
        val overScroll = dy - scrolled
        if (isDragging && overScroll != 0) {
            val towardsEnd = overScroll > 0
            val atDataEnd = towardsEnd != reverseLayout
            overScrollEvents.onNext(if (atDataEnd) PaginationEvent.OVER_SCROLL_BOTTOM else PaginationEvent.OVER_SCROLL_TOP)
        }
        return scrolled
    }
}

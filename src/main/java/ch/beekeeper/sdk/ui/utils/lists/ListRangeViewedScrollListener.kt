/*
 * Reports the range of list items the user has settled on. Each scroll, or a relevant adapter
 * change, pushes a tick into a subject. Once the stream goes quiet for SCROLL_IDLE_TIMEOUT, the
 * layout manager is asked for the visible positions, which are emitted as a VisibleRange. The bind
 * helpers create a binder tied to a fragment's view lifecycle. Between start and stop it watches
 * fragment visibility, attaching scroll and adapter listeners while visible and detaching them
 * when hidden or stopped. The resulting events go to the caller's consumer for the view lifecycle
 * owner.
 */
package ch.beekeeper.sdk.ui.utils.lists

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ch.beekeeper.sdk.core.utils.extensions.debounce
import ch.beekeeper.sdk.ui.adapters.DiffAdapter
import ch.beekeeper.sdk.ui.adapters.HeaderFooterAdapter
import ch.beekeeper.sdk.ui.adapters.ListDataAdapter
import ch.beekeeper.sdk.ui.fragments.BaseFragment
import ch.beekeeper.sdk.ui.fragments.FragmentVisibilityListener
import ch.beekeeper.sdk.ui.utils.extensions.observe
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject
import kotlin.time.Duration.Companion.milliseconds

class ListRangeViewedScrollListener(
        private val layoutManager: LinearLayoutManager,
        private val adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>
) : RecyclerView.OnScrollListener() {

    /**
     * Carries no data, only timing, and ticks emitted while nothing is subscribed are lost.
     */
    private val scrollEvents = PublishSubject.create<Unit>()

    /**
     * Each read of this getter builds a new chain, so positions are read only after the scroll
     * ticks have gone quiet, never on every scroll frame.
     */
    val events: Observable<VisibleRange>
        get() =
            scrollEvents
                    .debounce(SCROLL_IDLE_TIMEOUT)
                    .map {
                        var firstPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
                        var lastPosition = layoutManager.findLastCompletelyVisibleItemPosition()

                        // Index correction for the header offset
                        (adapter as? HeaderFooterAdapter<*>)?.takeIf { it.hasHeader() }?.run {
                            // With a header at adapter position 0, data index is adapter position
                            // minus one, so a first completely visible position of 3 becomes 2. A
                            // -1 meaning "none found" is left unchanged.
                            firstPosition = if (firstPosition != -1) firstPosition - 1 else firstPosition
                            lastPosition = if (lastPosition != -1) lastPosition - 1 else lastPosition
                        }

                        // Fallback to partially visible items if there are no entirely visible ones
                        firstPosition = if (firstPosition != -1) firstPosition else layoutManager.findFirstVisibleItemPosition()
                        // When no item is completely visible, for example one tall item filling
                        // the screen at index 5, the range collapses to (5, 5).
                        lastPosition = if (lastPosition != -1) lastPosition else firstPosition
                        // The filter below drops ranges still holding -1, such as when the list
                        // has no visible items.
                        VisibleRange(firstPosition, lastPosition)
                    }
                    .filter { it.firstPosition != -1 && it.lastPosition != -1 }

    companion object {
        private val SCROLL_IDLE_TIMEOUT = 400.milliseconds

        fun <T> bind(
                fragment: BaseFragment,
                list: RecyclerView,
                layoutManager: LinearLayoutManager,
                adapter: DiffAdapter<T>,
                onEvent: Consumer<VisibleRange>
        ) {
            // Constructing the binder is enough, because its init registers the lifecycle observer
            // and the event subscription.
            DiffAdapterListenerBinder(fragment, list, layoutManager, adapter, onEvent)
        }

        @Deprecated("Use the bind method for DiffAdapter instead", ReplaceWith("bind(fragment, list, layoutManager, adapter, onEvent)"))
        fun bind(
                fragment: BaseFragment,
                list: RecyclerView,
                layoutManager: LinearLayoutManager,
                adapter: ListDataAdapter<*>,
                onEvent: Consumer<VisibleRange>
        ) {
            ListDataListenerBinder(fragment, list, layoutManager, adapter, onEvent)
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Every scroll callback emits a tick, restarting the idle wait, so only the final resting
        // position is reported.
        checkOnceScrollingStopped()
    }

    private fun checkOnceScrollingStopped() {
        scrollEvents.onNext(Unit)
    }

    data class VisibleRange(
            val firstPosition: Int,
            val lastPosition: Int
    )

    private class DiffAdapterListenerBinder<T>(
            fragment: BaseFragment,
            list: RecyclerView,
            layoutManager: LinearLayoutManager,
            private val adapter: DiffAdapter<T>,
            onEvent: Consumer<VisibleRange>
    ) : ListRangeViewedListenerBinder(fragment, list, layoutManager, adapter, onEvent) {
        private val insertListener = object : DiffAdapter.OnDataChangedListener {
            override fun onItemsInsertedAtStart(count: Int) {
                // Items inserted at the start shift what is on screen without any scroll callback,
                // so a check is forced here.
                scrollListener.checkOnceScrollingStopped()
            }
        }

        override fun addAdapterListeners() {
            adapter.addOnDataChangedListener(insertListener)
        }

        override fun removeAdapterListeners() {
            adapter.removeOnDataChangedListener(insertListener)
        }
    }

    @Deprecated("Use the DiffAdapterListenerBinder class instead", ReplaceWith("DiffAdapterListenerBinder(fragment, list, layoutManager, adapter, onEvent)"))
    private class ListDataListenerBinder(
            fragment: BaseFragment,
            list: RecyclerView,
            layoutManager: LinearLayoutManager,
            private val adapter: ListDataAdapter<*>,
            onEvent: Consumer<VisibleRange>
    ) : ListRangeViewedListenerBinder(fragment, list, layoutManager, adapter, onEvent) {
        private val dataChangedListener = object : ListDataAdapter.OnDataChangedListener {
            override fun onDataChanged() {
                // Any data change can alter the visible items without scrolling, so it also
                // triggers a check.
                scrollListener.checkOnceScrollingStopped()
            }
        }

        override fun addAdapterListeners() {
            adapter.addOnDataChangedListener(dataChangedListener)
        }

        override fun removeAdapterListeners() {
            adapter.removeOnDataChangedListener(dataChangedListener)
        }
    }

    private abstract class ListRangeViewedListenerBinder(
            private val fragment: BaseFragment,
            private val list: RecyclerView,
            layoutManager: LinearLayoutManager,
            adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>,
            onEvent: Consumer<VisibleRange>
    ) {

        /**
         * Visibility can report visible more than once, and this flag stops the scroll and adapter
         * listeners from being registered twice.
         */
        private var listenersAdded = false
        private val visibilityListener = object : FragmentVisibilityListener {
            override fun onVisibilityChanged(visible: Boolean) {
                if (visible) {
                    addScrollListeners()
                } else {
                    removeScrollListeners()
                }
            }
        }

        /**
         * A single listener per binder is reused across add and remove cycles, so the event
         * subscription made once in init keeps receiving ticks.
         */
        protected val scrollListener = ListRangeViewedScrollListener(layoutManager, adapter)

        init {
            fragment.viewLifecycleOwner.lifecycle.addObserver(
                    object : DefaultLifecycleObserver {
                        override fun onStart(owner: LifecycleOwner) {
                            // Visibility changes are only followed between start and stop of the
                            // view lifecycle.
                            fragment.addFragmentVisibilityListener(visibilityListener)
                        }

                        override fun onStop(owner: LifecycleOwner) {
                            fragment.removeFragmentVisibilityListener(visibilityListener)
                            // On stop, the listeners are detached regardless of visibility and are
                            // attached again only after a later start followed by a visible
                            // report.
                            removeScrollListeners()
                        }
                    }
            )

            // The subscription is tied to the fragment's view lifecycle owner, and each
            // VisibleRange is passed to onEvent.
            scrollListener.events.observe(fragment.viewLifecycleOwner, onEvent)
        }

        private fun addScrollListeners() {
            if (listenersAdded) return

            listenersAdded = true
            addAdapterListeners()
            list.addOnScrollListener(scrollListener)
            // The initial tick ensures a range is reported even if the user never scrolls after
            // the list becomes visible.
            scrollListener.checkOnceScrollingStopped()
        }

        private fun removeScrollListeners() {
            removeAdapterListeners()
            list.removeOnScrollListener(scrollListener)
            listenersAdded = false
        }

        /**
         * Subclasses register the adapter callbacks that should force a check. These callbacks are
         * added together with the scroll listener and removed together with it.
         */
        abstract fun addAdapterListeners()

        abstract fun removeAdapterListeners()
    }

}

/*
 * Watches scrolling and asks the DataIterator for next or previous pages when the visible range
 * nears an end. Loading is skipped while the iterator is loading, lacks more data, or after it has
 * reported an error; a reset clears that block. Loads are posted to a handler and their
 * subscriptions, like the handler, belong to the destroyer, so destroy() disposes all of them.
 */
package ch.beekeeper.sdk.ui.adapters.scrolllisteners

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ch.beekeeper.sdk.core.utils.destroyer.Destroyable
import ch.beekeeper.sdk.core.utils.destroyer.DestroyableHandler
import ch.beekeeper.sdk.core.utils.destroyer.Destroyer
import ch.beekeeper.sdk.core.utils.extensions.ownedBy
import ch.beekeeper.sdk.ui.controllers.DataIterator
import ch.beekeeper.sdk.ui.utils.extensions.firstVisiblePosition
import ch.beekeeper.sdk.ui.utils.extensions.lastVisiblePosition

/**
 * Loads additional data when scrolling within [threshold] items of either end of the list.
 * Requests new data by moving the given [DataIterator].
 * Automatically uses the iterator's prev [DataIterator.prev] and next [DataIterator.next] commands.
 */
@Deprecated("Use PaginationScrollListener instead")
class EndlessScrollListener(
    private val iterator: DataIterator,
    private val layoutManager: LinearLayoutManager,
    private val threshold: Int,
) : RecyclerView.OnScrollListener(), Destroyable {

    /**
     * Set by the iterator's error callback and cleared by its reset callback; while true, neither
     * direction loads.
     */
    private var stopped = false
    private val destroyer = Destroyer()
    private val handler: DestroyableHandler = destroyer.own(DestroyableHandler())

    init {
        iterator.onReset {
            stopped = false
        }
        iterator.onError {
            stopped = true
        }
    }

    private val loading
        get() = iterator.isLoading

    private val isCurrentlyAbleToLoadNext: Boolean
        get() {
            if (loading || stopped || !iterator.hasNext()) {
                return false
            }
            val lastVisiblePosition = layoutManager.lastVisiblePosition ?: return false
            val totalItemCount = layoutManager.itemCount
            // With threshold 5 and 50 items, last visible 46 gives 51 > 50 and loads; 45 gives 50
            // and does not.
            return totalItemCount > 0 && lastVisiblePosition + threshold > totalItemCount
        }

    private val isCurrentlyAbleToLoadPrev: Boolean
        get() {
            if (loading || stopped || !iterator.hasPrev()) {
                return false
            }
            val firstVisiblePosition = layoutManager.firstVisiblePosition ?: return false
            val totalItemCount = layoutManager.itemCount
            // With threshold 5, first visible 4 gives -1 < 0 and loads; 5 gives 0 and does not.
            return totalItemCount > 0 && firstVisiblePosition - threshold < 0
        }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // RecyclerView also calls onScrolled with (0, 0) after layout changes; those calls trigger
        // nothing.
        if (dx == 0 && dy == 0) {
            return
        }
        loadNextIfNecessary()
        // Both directions are checked on each scroll, so a short list can start both loads at
        // once.
        loadPrevIfNecessary()
    }

    /**
     * @return `true` iff loading started.
     */
    private fun loadNextIfNecessary(): Boolean =
        if (isCurrentlyAbleToLoadNext) {
            // Posting defers the load out of the scroll callback; result and error are ignored
            // here, and the subscription is owned by the destroyer.
            handler.post {
                iterator.next().subscribe({}, {}).ownedBy(destroyer)
            }
            true
        } else {
            false
        }

    /**
     * @return `true` iff loading started.
     */
    private fun loadPrevIfNecessary(): Boolean =
        if (isCurrentlyAbleToLoadPrev) {
            handler.post {
                iterator.prev().subscribe({}, {}).ownedBy(destroyer)
            }
            true
        } else {
            false
        }

    override fun destroy() {
        // Disposes pending load subscriptions and the handler together.
        destroyer.destroy()
    }
}

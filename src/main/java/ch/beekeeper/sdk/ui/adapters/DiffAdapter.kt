/*
 * Feeds a header and footer RecyclerView adapter from a list that AsyncListDiffer compares against
 * the previous one on a background thread. Assigning items hands the list to the differ. The
 * differ reports changes to listUpdateCallback, which shifts list indexes through
 * getPositionForIndex before notifying RecyclerView, then fires data-change hooks and forwards the
 * raw indexes to registered ListChangeCallbacks. Subclasses decide item identity and may refine
 * content equality and change payloads.
 */
package ch.beekeeper.sdk.ui.adapters

import android.view.View

import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback

abstract class DiffAdapter<T> : HeaderFooterAdapter<T>() {
    private val onDataChangedListeners: MutableList<OnDataChangedListener> = ArrayList()
    private val listUpdateCallbacks: MutableList<ListUpdateCallback> = ArrayList()

    var initialDataProvided = false
        private set

    private val listUpdateCallback = object : ListUpdateCallback {
        override fun onInserted(position: Int, count: Int) {
            notifyItemRangeInserted(getPositionForIndex(position), count)
            // Example: a first list of 5 items in an empty adapter gives position 0 and count 5.
            // If itemCount is also 5, the initial-data hook fires, and since 0 == 5 - 5 the
            // insert-at-end hook fires too, but not insert-at-start because count is not below
            // itemCount.
            if (position == 0 && itemCount == count && count > 0) {
                onInitialDataProvided()
            }
            if (position == 0 && count < itemCount) {
                onItemsInsertedAtStart(count)
            }
            if (position == itemCount - count) {
                onItemsInsertedAtEnd(count)
            }

            listUpdateCallbacks.forEach { it.onInserted(position, count) }
        }

        override fun onRemoved(position: Int, count: Int) {
            notifyItemRangeRemoved(getPositionForIndex(position), count)
            listUpdateCallbacks.forEach { it.onRemoved(position, count) }
        }

        override fun onMoved(fromPosition: Int, toPosition: Int) {
            notifyItemMoved(getPositionForIndex(fromPosition), getPositionForIndex(toPosition))
            // A move that touches index 0 is reported to listeners as one item inserted at the
            // start.
            if (fromPosition == 0 || toPosition == 0) {
                onItemsInsertedAtStart(1)
            }
            listUpdateCallbacks.forEach { it.onMoved(fromPosition, toPosition) }
        }

        override fun onChanged(position: Int, count: Int, payload: Any?) {
            notifyItemRangeChanged(getPositionForIndex(position), count, payload)
            listUpdateCallbacks.forEach { it.onChanged(position, count, payload) }
        }
    }

    private val differ = AsyncListDiffer(
        listUpdateCallback,
        AsyncDifferConfig.Builder(object : DiffUtil.ItemCallback<T>() {
            override fun areContentsTheSame(oldItem: T & Any, newItem: T & Any): Boolean =
                areItemContentsTheSame(oldItem, newItem)

            override fun getChangePayload(oldItem: T & Any, newItem: T & Any): Any? =
                this@DiffAdapter.getChangePayload(oldItem, newItem)

            override fun areItemsTheSame(oldItem: T & Any, newItem: T & Any): Boolean =
                this@DiffAdapter.areItemsTheSame(oldItem, newItem)
        }).build()
    )

    override val usesFineGrainedInsertionNotify = true

    init {
        // The policy stays PREVENT until a non-empty list arrives, so RecyclerView holds back
        // restoring saved scroll state until then.
        stateRestorationPolicy = StateRestorationPolicy.PREVENT
    }

    /**
     * This counts the differ's current list, which lags behind items until a background diff
     * completes.
     */
    override fun getCount(): Int = differ.currentList.size

    protected abstract fun areItemsTheSame(oldItem: T, newItem: T): Boolean

    protected open fun areItemContentsTheSame(oldItem: T, newItem: T): Boolean =
        oldItem == newItem

    protected open fun getChangePayload(oldItem: T, newItem: T): Any? =
        null

    override fun notifyHeaderOrFooterChanged(oldItem: View?, newItem: View?, position: Int) {
        // A header or footer appearing, disappearing or changing goes through listUpdateCallback,
        // so it gets the same notifications and listener forwarding as list items. Identical
        // views, or adapters without fine-grained notify, fall back to the base handling.
        if (newItem === oldItem || !usesFineGrainedInsertionNotify) {
            super.notifyHeaderOrFooterChanged(oldItem, newItem, position)
        } else if (oldItem == null && newItem != null) {
            listUpdateCallback.onInserted(position, 1)
        } else if (oldItem != null && newItem == null) {
            listUpdateCallback.onRemoved(position, 1)
        } else {
            listUpdateCallback.onChanged(position, 1, null)
        }
    }

    override fun getItemAt(position: Int): T {
        return differ.currentList[position]
    }

    var items: List<T>? = null
        set(value) {
            // The field is stored before updateStateRestorationPolicy reads items.
            field = value
            updateStateRestorationPolicy()
            differ.submitList(value)
        }

    fun addOnDataChangedListener(listener: OnDataChangedListener) {
        onDataChangedListeners.add(listener)
    }

    fun removeOnDataChangedListener(listener: OnDataChangedListener) {
        onDataChangedListeners.remove(listener)
    }

    fun addListChangeCallback(listener: ListChangeCallback) {
        listUpdateCallbacks.add(listener)
    }

    fun removeListChangeCallback(listener: ListChangeCallback) {
        listUpdateCallbacks.remove(listener)
    }

    private fun onItemsInsertedAtStart(count: Int) {
        onDataChangedListeners.forEach { it.onItemsInsertedAtStart(count) }
    }

    private fun onItemsInsertedAtEnd(count: Int) {
        onDataChangedListeners.forEach { it.onItemsInsertedAtEnd(count) }
    }

    private fun onInitialDataProvided() {
        // This guard makes onDataProvided fire at most once per adapter.
        if (initialDataProvided) return
        initialDataProvided = true
        onDataChangedListeners.forEach { it.onDataProvided() }
    }

    private fun updateStateRestorationPolicy() {
        if (stateRestorationPolicy != StateRestorationPolicy.PREVENT) return

        // A null list also passes, since null != 0; once ALLOW is set, the early return keeps it
        // there.
        if (items?.size != 0) {
            stateRestorationPolicy = StateRestorationPolicy.ALLOW
        }
    }

    interface OnDataChangedListener {
        fun onDataProvided() {}
        fun onItemsInsertedAtStart(addedCount: Int) {}
        fun onItemsInsertedAtEnd(addedCount: Int) {}
    }

    /**
     * No-op defaults let a caller override only the events it needs, and the positions are list
     * indexes, not adapter positions.
     */
    interface ListChangeCallback : ListUpdateCallback {
        override fun onInserted(position: Int, count: Int) {}

        override fun onRemoved(position: Int, count: Int) {}

        override fun onMoved(fromPosition: Int, toPosition: Int) {}

        override fun onChanged(position: Int, count: Int, payload: Any?) {}
    }
}

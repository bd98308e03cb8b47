package ch.beekeeper.sdk.ui.adapters

import ch.beekeeper.sdk.core.data.ListData
import ch.beekeeper.sdk.ui.utils.restarter.Restartable
import ch.beekeeper.sdk.ui.utils.restarter.Restarter
import io.realm.OrderedCollectionChangeSet

/**
 * An adapter over [ListData] (the older, listener based data). While started it follows the data:
 * a change set from the data is passed on as fine-grained notifications, any other change redraws
 * the list. When started again it redraws, as the data may have changed meanwhile.
 */
@Deprecated("Use DiffAdapter with view models instead")
abstract class ListDataAdapter<T> : HeaderFooterAdapter<T>(), Restartable {

    /**
     * Told after each change of the data, once the list has been notified.
     */
    interface OnDataChangedListener {
        fun onDataChanged()
    }

    private var currentItems: ListData<T>? = null

    /**
     * The data shown; setting it is the same as [setItems].
     */
    var items: ListData<T>?
        get() = currentItems
        @JvmName("assignItems") set(value) = setItems(value)

    private var isStarted = false

    /**
     * Started and stopped with the adapter, for what its rows follow (e.g. data of a row).
     */
    protected val restarter = Restarter()

    private val dataChangedListeners = mutableListOf<OnDataChangedListener>()

    private val changeListener: (OrderedCollectionChangeSet?) -> Unit = { onItemsChanged(it) }

    fun setItems(items: ListData<T>?) {
        if (currentItems === items) return
        if (isStarted) currentItems?.removeChangeListener(changeListener)
        currentItems = items
        if (isStarted) items?.addChangeListener(changeListener)
        onItemsChanged(null)
    }

    /**
     * Whether the list should scroll to show items inserted at its start.
     */
    open fun isScrollOnInsertion(): Boolean = false

    override fun getCount(): Int = items?.count ?: 0

    override fun getItemAt(position: Int): T = requireNotNull(items) { "No items set" }[position]

    fun getItem(position: Int): T? = getItemAtOrNull(position)

    fun addOnDataChangedListener(listener: OnDataChangedListener) {
        dataChangedListeners.add(listener)
    }

    fun removeOnDataChangedListener(listener: OnDataChangedListener) {
        dataChangedListeners.remove(listener)
    }

    override fun start() {
        if (isStarted) return
        isStarted = true
        items?.addChangeListener(changeListener)
        restarter.start()
        onItemsChanged(null)
    }

    override fun stop() {
        if (!isStarted) return
        isStarted = false
        items?.removeChangeListener(changeListener)
        restarter.stop()
    }

    private fun onItemsChanged(changeSet: OrderedCollectionChangeSet?) {
        if (changeSet == null) {
            notifyDataSetChanged()
        } else {
            // Deletions first, from the end, so the earlier positions stay where they are.
            changeSet.deletions.sortedDescending().forEach { index ->
                notifyItemRemoved(getPositionForIndex(index))
            }
            changeSet.insertions.sorted().forEach { index ->
                notifyItemInserted(getPositionForIndex(index))
            }
            changeSet.changes.forEach { index ->
                notifyItemChanged(getPositionForIndex(index))
            }
        }
        dataChangedListeners.toList().forEach { it.onDataChanged() }
    }
}

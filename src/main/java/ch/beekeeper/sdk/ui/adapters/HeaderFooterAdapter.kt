package ch.beekeeper.sdk.ui.adapters

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView

/**
 * A list adapter with an optional header view before the items and an optional footer view after
 * them (e.g. a loading row). Subclasses supply the items by index ([getCount], [getItemAt]) and
 * their view holders; "position" is the position in the list, "index" the position among the
 * items.
 */
abstract class HeaderFooterAdapter<T> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var header: View? = null
    private var footer: View? = null

    var headerView: View?
        @JvmName("headerViewProperty") get() = header
        @JvmName("headerViewProperty") set(value) = setHeaderView(value)

    var footerView: View?
        @JvmName("footerViewProperty") get() = footer
        @JvmName("footerViewProperty") set(value) = setFooterView(value)

    /**
     * Whether header and footer changes are notified as single insertions, removals and changes
     * (true), or as a change of the whole list (false).
     */
    protected open val usesFineGrainedInsertionNotify: Boolean = false

    abstract fun getCount(): Int

    abstract fun getItemAt(position: Int): T

    fun getItemAtOrNull(position: Int): T? = if (position in 0 until getCount()) getItemAt(position) else null

    protected abstract fun getItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder

    protected abstract fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int)

    /**
     * The view type of the item at the index; must not be one of the header and footer types.
     */
    protected open fun getItemItemViewType(position: Int): Int = 0

    /**
     * The stable id of the item at the index, for adapters with stable ids.
     */
    protected open fun getItemIdAt(position: Int): Long = RecyclerView.NO_ID

    fun hasHeader(): Boolean = header != null

    fun hasFooter(): Boolean = footer != null

    private val headerOffset: Int
        get() = if (hasHeader()) 1 else 0

    fun setHeaderView(view: View?) {
        val old = header
        if (old === view) return
        header = view
        notifyHeaderOrFooterChanged(old, view, 0 - headerOffset)
    }

    fun setFooterView(view: View?) {
        val old = footer
        if (old === view) return
        footer = view
        notifyHeaderOrFooterChanged(old, view, getCount())
    }

    /**
     * The list position of the item index.
     */
    fun getPositionForIndex(index: Int): Int = index + headerOffset

    /**
     * The item index of the list position.
     */
    fun getPositionWithoutHeader(position: Int): Int = position - headerOffset

    /**
     * [position] is the index the header or footer has among the items (-1 for an added header).
     */
    protected open fun notifyHeaderOrFooterChanged(oldItem: View?, newItem: View?, position: Int) {
        if (!usesFineGrainedInsertionNotify) {
            notifyDataSetChanged()
            return
        }
        val listPosition = getPositionForIndex(position)
        when {
            oldItem == null && newItem != null -> notifyItemInserted(listPosition)
            oldItem != null && newItem == null -> notifyItemRemoved(listPosition)
            else -> notifyItemChanged(listPosition)
        }
    }

    override fun getItemCount(): Int = headerOffset + getCount() + (if (hasFooter()) 1 else 0)

    private fun isHeader(position: Int) = hasHeader() && position == 0

    private fun isFooter(position: Int) = hasFooter() && position == itemCount - 1

    override fun getItemViewType(position: Int): Int = when {
        isHeader(position) -> TYPE_HEADER
        isFooter(position) -> TYPE_FOOTER
        else -> getItemItemViewType(getPositionWithoutHeader(position))
    }

    override fun getItemId(position: Int): Long = when {
        isHeader(position) -> HEADER_ID
        isFooter(position) -> FOOTER_ID
        else -> getItemIdAt(getPositionWithoutHeader(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        TYPE_HEADER, TYPE_FOOTER -> ContainerViewHolder(
            FrameLayout(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                )
            }
        )

        else -> getItemViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when {
            isHeader(position) -> (holder as ContainerViewHolder).show(header)
            isFooter(position) -> (holder as ContainerViewHolder).show(footer)
            else -> onBindItemViewHolder(holder, getPositionWithoutHeader(position))
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        when (holder) {
            is ContainerViewHolder -> holder.show(null)
            is ClearableViewHolder -> holder.clear()
        }
    }

    /**
     * Holds the header or footer view; the view moves into the container that shows it.
     */
    private class ContainerViewHolder(private val container: FrameLayout) : RecyclerView.ViewHolder(container) {
        fun show(view: View?) {
            if (view != null && view.parent === container) return
            container.removeAllViews()
            if (view != null) {
                (view.parent as? ViewGroup)?.removeView(view)
                container.addView(view)
            }
        }
    }

    companion object {
        const val TYPE_HEADER = Int.MIN_VALUE
        const val TYPE_FOOTER = Int.MIN_VALUE + 1
        private const val HEADER_ID = Long.MIN_VALUE
        private const val FOOTER_ID = Long.MIN_VALUE + 1
    }
}

package ch.beekeeper.sdk.ui.utils.extensions

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ch.beekeeper.sdk.ui.adapters.HeaderFooterAdapter
import ch.beekeeper.sdk.ui.adapters.layoutmanagers.OverScrollLayoutManager
import ch.beekeeper.sdk.ui.adapters.scrolllisteners.PaginationScrollListener
import ch.beekeeper.sdk.ui.viewmodels.WithPagination
import io.reactivex.functions.Consumer

/**
 * Draws the theme's list divider between the items (below each item, or right of it for a
 * horizontal list); no divider after an item for which [shouldHideDivider] (given the list
 * position) is true.
 */
fun RecyclerView.addItemDividers(orientation: Int, shouldHideDivider: ((position: Int) -> Boolean)? = null) {
    val attributes = context.obtainStyledAttributes(intArrayOf(android.R.attr.listDivider))
    val divider = attributes.getDrawable(0)
    attributes.recycle()
    if (divider != null) {
        addItemDecoration(ItemDividerDecoration(divider, orientation, shouldHideDivider))
    }
}

private class ItemDividerDecoration(
    private val divider: Drawable,
    private val orientation: Int,
    private val shouldHideDivider: ((Int) -> Boolean)?,
) : RecyclerView.ItemDecoration() {

    private fun hasDivider(parent: RecyclerView, view: View): Boolean {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return false
        val isLast = position == (parent.adapter?.itemCount ?: 0) - 1
        return !isLast && shouldHideDivider?.invoke(position) != true
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (!hasDivider(parent, view)) {
            outRect.setEmpty()
        } else if (orientation == RecyclerView.VERTICAL) {
            outRect.set(0, 0, 0, divider.intrinsicHeight)
        } else {
            outRect.set(0, 0, divider.intrinsicWidth, 0)
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (index in 0 until parent.childCount) {
            val child = parent.getChildAt(index)
            if (!hasDivider(parent, child)) continue
            if (orientation == RecyclerView.VERTICAL) {
                val top = child.bottom + child.translationY.toInt()
                divider.setBounds(parent.paddingLeft, top, parent.width - parent.paddingRight, top + divider.intrinsicHeight)
            } else {
                val left = child.right + child.translationX.toInt()
                divider.setBounds(left, parent.paddingTop, left + divider.intrinsicWidth, parent.height - parent.paddingBottom)
            }
            divider.draw(canvas)
        }
    }
}

fun RecyclerView.hasItemDecoration(decoration: RecyclerView.ItemDecoration): Boolean =
    (0 until itemDecorationCount).any { getItemDecorationAt(it) === decoration }

fun RecyclerView.scrollToTop(smooth: Boolean) {
    if (smooth) smoothScrollToPosition(0) else scrollToPosition(0)
}

/**
 * The first visible list position, or null when nothing is visible.
 */
fun LinearLayoutManager.getFirstVisiblePosition(): Int? =
    findFirstVisibleItemPosition().takeIf { it != RecyclerView.NO_POSITION }

/**
 * Moves the view up or down by the offset (in pixels), e.g. to keep it above the keyboard.
 */
fun View.adjustViewPositionY(offset: Float) {
    translationY = offset
}

/**
 * Tells the view model when the user scrolls near either end of the list or pulls beyond it, until
 * the owner is destroyed.
 */
fun RecyclerView.bindEndlessScrolling(
    viewLifecycleOwner: LifecycleOwner,
    layoutManager: OverScrollLayoutManager,
    viewModel: WithPagination,
    itemThreshold: Int = PaginationScrollListener.DEFAULT_THRESHOLD,
) {
    val listener = PaginationScrollListener(layoutManager, itemThreshold)
    addOnScrollListener(listener)
    listener.observe(viewLifecycleOwner, Consumer { viewModel.onScrollEvent(it) })
    viewLifecycleOwner.onDestroy { removeOnScrollListener(listener) }
}

/**
 * When a loading row appears at the end of the list (the footer) while the user looks at the last
 * items, the list scrolls to show it.
 */
fun RecyclerView.bindScrollToEdgeOnLoadingItem(
    viewLifecycleOwner: LifecycleOwner,
    layoutManager: LinearLayoutManager,
    adapter: HeaderFooterAdapter<*>,
) {
    val observer = object : RecyclerView.AdapterDataObserver() {
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            val lastPosition = adapter.itemCount - 1
            val insertedFooter = adapter.hasFooter() && positionStart + itemCount - 1 == lastPosition
            val lastVisible = layoutManager.findLastVisibleItemPosition()
            if (insertedFooter && lastVisible >= positionStart - 1) {
                scrollToPosition(lastPosition)
            }
        }
    }
    adapter.registerAdapterDataObserver(observer)
    viewLifecycleOwner.onDestroy { adapter.unregisterAdapterDataObserver(observer) }
}

/**
 * When items are inserted at the start of the list while the user looks at its start, the list
 * scrolls so the new first item shows.
 */
fun RecyclerView.bindScrollToStartOnNewItem(
    viewLifecycleOwner: LifecycleOwner,
    layoutManager: LinearLayoutManager,
    adapter: RecyclerView.Adapter<*>,
) {
    val observer = object : RecyclerView.AdapterDataObserver() {
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            val firstVisible = layoutManager.findFirstCompletelyVisibleItemPosition()
            if (positionStart == 0 && firstVisible <= 0) {
                scrollToPosition(0)
            }
        }
    }
    adapter.registerAdapterDataObserver(observer)
    viewLifecycleOwner.onDestroy { adapter.unregisterAdapterDataObserver(observer) }
}

/**
 * Shows a loading row as the footer while [isLoading], and removes it afterwards; with
 * [scrollToIndicator] the list scrolls to the row when it appears.
 */
fun HeaderFooterAdapter<*>.setFooterLoadingIndicator(
    isLoading: Boolean,
    layoutInflater: LayoutInflater,
    recyclerView: RecyclerView,
    scrollToIndicator: Boolean = false,
) {
    if (isLoading == hasFooter()) return
    if (isLoading) {
        setFooterView(createLoadingRow(layoutInflater, recyclerView))
        if (scrollToIndicator) {
            recyclerView.scrollToPosition(itemCount - 1)
        }
    } else {
        setFooterView(null)
    }
}

private fun createLoadingRow(layoutInflater: LayoutInflater, parent: ViewGroup): View {
    val context = layoutInflater.context
    val padding = context.dimen(ch.beekeeper.sdk.ui.R.dimen.material_std_dim_16dp)
    return FrameLayout(context).apply {
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setPadding(padding, padding, padding, padding)
        addView(
            ProgressBar(context).apply { isIndeterminate = true },
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                android.view.Gravity.CENTER,
            ),
        )
        // The parent only gives the row its list's layout direction.
        layoutDirection = parent.layoutDirection
    }
}

private fun LifecycleOwner.onDestroy(action: () -> Unit) {
    lifecycle.addObserver(object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                source.lifecycle.removeObserver(this)
                action()
            }
        }
    })
}

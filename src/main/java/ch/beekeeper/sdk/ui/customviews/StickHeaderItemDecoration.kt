package ch.beekeeper.sdk.ui.customviews

import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

/**
 * Keeps the section header of the topmost visible row pinned to the top of a vertical list; the
 * next section's header pushes it up as it arrives. The adapter tells where sections start
 * ([StickyHeaderInterface]); the pinned header is a copy of the header row, inflated from
 * [StickyHeaderInterface.getHeaderLayout] and bound by [StickyHeaderInterface.bindHeaderData].
 */
class StickHeaderItemDecoration(
    private val listener: StickyHeaderInterface,
) : RecyclerView.ItemDecoration() {

    interface StickyHeaderInterface {
        /** Position of the header of the section [itemPosition] is in, or [RecyclerView.NO_POSITION]. */
        fun getHeaderPositionForItem(itemPosition: Int): Int

        @LayoutRes
        fun getHeaderLayout(headerPosition: Int): Int

        fun bindHeaderData(header: View?, headerPosition: Int)

        fun isHeader(itemPosition: Int): Boolean
    }

    private var header: View? = null
    @LayoutRes
    private var headerLayout: Int = 0
    private var headerHeight: Int = 0

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(canvas, parent, state)
        val topChild = parent.getChildAt(0) ?: return
        val topChildPosition = parent.getChildAdapterPosition(topChild)
        if (topChildPosition == RecyclerView.NO_POSITION) return

        val headerPosition = listener.getHeaderPositionForItem(topChildPosition)
        if (headerPosition == RecyclerView.NO_POSITION) return

        val currentHeader = headerView(headerPosition, parent)
        fixLayoutSize(parent, currentHeader)
        val contactPoint = currentHeader.bottom
        val childInContact = childInContact(parent, contactPoint, headerPosition)

        if (childInContact != null) {
            val contactPosition = parent.getChildAdapterPosition(childInContact)
            if (contactPosition != RecyclerView.NO_POSITION && listener.isHeader(contactPosition)) {
                moveHeader(canvas, currentHeader, childInContact)
                return
            }
        }
        drawHeader(canvas, currentHeader)
    }

    private fun headerView(headerPosition: Int, parent: RecyclerView): View {
        val layout = listener.getHeaderLayout(headerPosition)
        val view = header?.takeIf { layout == headerLayout }
            ?: LayoutInflater.from(parent.context).inflate(layout, parent, false).also {
                header = it
                headerLayout = layout
            }
        listener.bindHeaderData(view, headerPosition)
        return view
    }

    private fun drawHeader(canvas: Canvas, header: View) {
        header.draw(canvas)
    }

    private fun moveHeader(canvas: Canvas, currentHeader: View, nextHeader: View) {
        canvas.save()
        canvas.translate(0f, (nextHeader.top - currentHeader.height).toFloat())
        currentHeader.draw(canvas)
        canvas.restore()
    }

    /**
     * The row whose span crosses [contactPoint] (the pinned header's bottom), leaving out the
     * pinned header's own row.
     */
    private fun childInContact(parent: RecyclerView, contactPoint: Int, currentHeaderPosition: Int): View? {
        for (index in 0 until parent.childCount) {
            val child = parent.getChildAt(index)
            val position = parent.getChildAdapterPosition(child)
            // A header row leaves a gap of the pinned header's height so the pinned copy can be
            // pushed away before the row itself reaches the top.
            val heightTolerance = if (position != currentHeaderPosition && position != RecyclerView.NO_POSITION &&
                listener.isHeader(position)
            ) {
                headerHeight - child.height
            } else {
                0
            }
            val childBottom = if (child.top > 0) child.bottom + heightTolerance else child.bottom
            if (childBottom > contactPoint && child.top <= contactPoint) {
                return child
            }
        }
        return null
    }

    /** Measures and lays out the detached header view at the list's width. */
    private fun fixLayoutSize(parent: ViewGroup, view: View) {
        val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)
        val childWidthSpec = ViewGroup.getChildMeasureSpec(
            widthSpec,
            parent.paddingLeft + parent.paddingRight,
            view.layoutParams?.width ?: ViewGroup.LayoutParams.MATCH_PARENT,
        )
        val childHeightSpec = ViewGroup.getChildMeasureSpec(
            heightSpec,
            parent.paddingTop + parent.paddingBottom,
            view.layoutParams?.height ?: ViewGroup.LayoutParams.WRAP_CONTENT,
        )
        view.measure(childWidthSpec, childHeightSpec)
        headerHeight = view.measuredHeight
        view.layout(0, 0, view.measuredWidth, headerHeight)
    }
}

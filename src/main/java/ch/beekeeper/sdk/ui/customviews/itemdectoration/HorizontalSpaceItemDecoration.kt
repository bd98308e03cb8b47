package ch.beekeeper.sdk.ui.customviews.itemdectoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Space after items of a horizontal list. [spaceAfter] gives, for an adapter position, the pixels
 * put after that item (on its end side, so right-to-left layouts get it on the left).
 */
class HorizontalSpaceItemDecoration(
    private val spaceAfter: (position: Int) -> Int,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val space = spaceAfter(position)
        if (parent.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            outRect.left = space
        } else {
            outRect.right = space
        }
    }
}

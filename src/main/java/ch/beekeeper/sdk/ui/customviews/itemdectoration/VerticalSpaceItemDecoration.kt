package ch.beekeeper.sdk.ui.customviews.itemdectoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Space below the last item of a vertical list, e.g. so that the last item
 * can be scrolled clear of a floating button or an overlay. A null space adds nothing. After
 * changing it, call [RecyclerView.invalidateItemDecorations] so laid-out rows pick it up.
 */
class VerticalSpaceItemDecoration(
    private var bottom: Int? = null,
) : RecyclerView.ItemDecoration() {

    fun setPaddingBottom(bottom: Int?) {
        this.bottom = bottom
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        if (position == state.itemCount - 1) {
            bottom?.let { outRect.bottom = it }
        }
    }
}

package ch.beekeeper.sdk.ui.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import kotlin.math.roundToInt

/**
 * The media of a post in a row that scrolls sideways and snaps to one medium at a time (the
 * owner sets the item size, see [setItemWidth]). It starts at the medium where the user left the
 * post's gallery before.
 */
class PostGalleryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : HorizontalScrollView(context, attrs) {

    private val itemsLayout = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }

    /**
     * The distance from one item to the next (its width and the gap).
     */
    private var itemStep: Int = 0

    var adapter: PostGalleryAdapter? = null
        set(value) {
            if (value == null) clearBitmaps()
            field = value
            populate()
        }

    val imageCount: Int
        get() = adapter?.count ?: 0

    init {
        addView(itemsLayout, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    private fun populate() {
        val adapter = adapter
        if (adapter == null) {
            clearBitmaps()
            return
        }
        while (itemsLayout.childCount > adapter.count) {
            adapter.releaseView(itemsLayout.getChildAt(itemsLayout.childCount - 1))
            itemsLayout.removeViewAt(itemsLayout.childCount - 1)
        }
        for (index in 0 until adapter.count) {
            val existing = itemsLayout.getChildAt(index)
            val view = adapter.getView(index, existing)
            if (existing == null) {
                itemsLayout.addView(view, LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
            }
        }
        post { scrollTo(adapter.currentIndex * itemStep, 0) }
    }

    fun setItemWidth(itemWidth: Int) {
        itemStep = itemWidth
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val handled = super.onTouchEvent(event)
        if (itemStep > 0 && (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL)) {
            val target = (scrollX.toFloat() / itemStep).roundToInt().coerceIn(0, (imageCount - 1).coerceAtLeast(0))
            smoothScrollTo(target * itemStep, 0)
        }
        return handled
    }

    /**
     * Frees the pictures of all items, e.g. when the post view is recycled.
     */
    fun clearBitmaps() {
        val adapter = adapter
        for (index in 0 until itemsLayout.childCount) {
            adapter?.releaseView(itemsLayout.getChildAt(index))
        }
        itemsLayout.removeAllViews()
    }

    /**
     * The post view is reused for another post: back to the start.
     */
    fun onRecycled() {
        scrollTo(0, 0)
    }
}

package ch.beekeeper.sdk.ui.customviews

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A handle at the side of a long list to drag through it quickly. For alphabetical lists
 * ([Alphabetical]) a bubble next to the handle shows the letter of the items passed.
 */
class FastScroller @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /**
     * An adapter whose items are sorted by a letter, which the bubble shows.
     */
    interface Alphabetical {
        val isShowAlphabet: Boolean

        fun getSectionLetter(position: Int): String
    }

    private val density = resources.displayMetrics.density

    private val handle = View(context)
    private val bubble = TextView(context).apply {
        gravity = Gravity.CENTER
        visibility = GONE
    }

    private var recyclerView: RecyclerView? = null
    private var showBubble = false

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (!handle.isSelected) updateBubbleHandlePosition()
        }
    }

    init {
        addView(handle, LayoutParams((HANDLE_WIDTH_DP * density).toInt(), (HANDLE_HEIGHT_DP * density).toInt(), Gravity.END))
        addView(bubble, LayoutParams((BUBBLE_SIZE_DP * density).toInt(), (BUBBLE_SIZE_DP * density).toInt(), Gravity.END).apply {
            marginEnd = (HANDLE_WIDTH_DP * 2 * density).toInt()
        })
        setHandleColor(DEFAULT_COLOR)
        setBubbleColors(DEFAULT_COLOR, DEFAULT_TEXT_COLOR)
    }

    fun setRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView?.removeOnScrollListener(scrollListener)
        this.recyclerView = recyclerView
        recyclerView.addOnScrollListener(scrollListener)
    }

    fun setHandleColor(@ColorInt color: Int) {
        handle.background = GradientDrawable().apply {
            cornerRadius = HANDLE_WIDTH_DP * density
            setColor(color)
        }
    }

    fun setBubbleColors(@ColorInt bubbleColor: Int, @ColorInt textColor: Int) {
        bubble.background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(bubbleColor)
        }
        bubble.setTextColor(textColor)
    }

    fun setShowBubble(show: Boolean) {
        showBubble = show
    }

    /**
     * Puts the handle where the list is scrolled to.
     */
    fun updateBubbleHandlePosition() {
        val list = recyclerView ?: return
        val range = list.computeVerticalScrollRange() - list.computeVerticalScrollExtent()
        val proportion = if (range > 0) list.computeVerticalScrollOffset().toFloat() / range else 0f
        setHandlePosition(proportion)
    }

    private fun setHandlePosition(proportion: Float) {
        val travel = (height - handle.height).coerceAtLeast(0)
        handle.translationY = proportion.coerceIn(0f, 1f) * travel
        bubble.translationY = (handle.translationY + handle.height / 2f - bubble.height / 2f)
            .coerceIn(0f, (height - bubble.height).coerceAtLeast(0).toFloat())
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val list = recyclerView ?: return super.onTouchEvent(event)
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                handle.isSelected = true
                val proportion = if (height > 0) (event.y / height).coerceIn(0f, 1f) else 0f
                setHandlePosition(proportion)
                val itemCount = list.adapter?.itemCount ?: 0
                if (itemCount > 0) {
                    val position = (proportion * (itemCount - 1)).toInt()
                    (list.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(position, 0)
                    val alphabetical = list.adapter as? Alphabetical
                    if (showBubble && alphabetical != null) {
                        bubble.text = alphabetical.getSectionLetter(position)
                        bubble.visibility = VISIBLE
                    }
                }
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                handle.isSelected = false
                bubble.visibility = GONE
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    companion object {
        private const val HANDLE_WIDTH_DP = 4
        private const val HANDLE_HEIGHT_DP = 48
        private const val BUBBLE_SIZE_DP = 48
        private const val DEFAULT_COLOR = 0xFF808080.toInt()
        private const val DEFAULT_TEXT_COLOR = 0xFFFFFFFF.toInt()
    }
}

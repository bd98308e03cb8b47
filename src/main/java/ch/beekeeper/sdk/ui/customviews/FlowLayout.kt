/*
 * Lays out the adapter's item views left to right and starts a new row when the next child would
 * run past the right padding, with paddingHorizontal between items and paddingVertical between
 * rows. onMeasure first brings the children in line with the adapter: it drops surplus children,
 * passes existing ones back to getItemView and appends new ones. It then measures the children and
 * wraps them, and onLayout repeats the same walk to place them. In singleLine mode the first
 * overflowing child and everything after it are replaced by an abbreviation view from the adapter.
 * Adapter changes reach the view through a subscription that schedules a single requestLayout.
 */
package ch.beekeeper.sdk.ui.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import ch.beekeeper.sdk.ui.adapters.FlowLayoutAdapter
import io.reactivex.disposables.Disposable
import kotlin.math.max

open class FlowLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ViewGroup(context, attrs, defStyleAttr) {

    /**
     * Swapping adapters disposes the old subscription first, so a replaced adapter's change events
     * no longer trigger layouts; setting null leaves no subscription at all.
     */
    open var adapter: FlowLayoutAdapter? = null
        set(value) {
            subscription?.let { subscription ->
                subscription.dispose()
            }
            field = value
            subscription = value?.let { adapter ->
                adapter.onDataChanged?.subscribe { onDataChanged() }
            }
        }
    private var subscription: Disposable? = null
    /**
     * Item count that the current abbreviationView was built for; it is checked on each overflow
     * to decide whether to ask the adapter for a new view.
     */
    private var abbreviationCount: Int? = null
    var paddingVertical = 0
    var paddingHorizontal = 0
    var tailView: View? = null
    var abbreviationView: View? = null
    var singleLine = false
    var stretchTailView = false
    /**
     * Kept as one instance so onDataChanged can remove a copy that is already posted before
     * posting it again.
     */
    private val requestLayout = Runnable { requestLayout() }

    /**
     * Adapter items plus one slot for tailView; removeSurplus trims the children down to this
     * number.
     */
    val count: Int
        get() = (adapter?.getCount() ?: 0) + (if (tailView != null) 1 else 0)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // With nothing to show, the view takes no space.
        if (adapter?.getCount() ?: 0 == 0 && tailView == null) {
            setMeasuredDimension(0, 0)
            return
        }
        var x = paddingLeft
        var y = paddingTop
        var lineHeight = 0
        // Width the children wrap against; 100 is used only when the spec leaves the width
        // unconstrained.
        val size = View.resolveSize(100, widthMeasureSpec)
        removeSurplus()
        // The abbreviation from the previous pass is taken out before addViews, so child indices
        // again match adapter positions.
        removeView(abbreviationView)
        addViews()
        var i = 0
        val count = childCount
        while (i < count) {
            val child = getChildAt(i)
            if (child.visibility != GONE) {
                child.measure(
                    getChildMeasureSpec(widthMeasureSpec, paddingLeft + paddingRight, child.layoutParams.width),
                    getChildMeasureSpec(heightMeasureSpec, paddingTop + paddingBottom, child.layoutParams.height)
                )
                val childWidth = child.measuredWidth
                val childHeight = child.measuredHeight
                lineHeight = max(childHeight, lineHeight)
                // A child wraps when it would end past the right padding: with size 300,
                // paddingRight 10 and x 200, a 95-wide child gives 305 and wraps, while a 90-wide
                // one gives exactly 300 and fits.
                if (x + childWidth + paddingRight > size) {
                    if (singleLine) {
                        removeView(child)
                        // Number of items from i onward, for example 5 items overflowing at i
                        // = 2 gives 3. It is computed on every pass; a view built by the adapter
                        // is rebuilt when that number changes, otherwise it is reused.
                        val index = adapter!!.getCount() - max(1, i)
                        // An abbreviationView with a null abbreviationCount is one that was set
                        // from outside, so it is kept as is.
                        if (abbreviationView == null || (abbreviationCount != null && abbreviationCount != index)) {
                            abbreviationView = adapter!!.getAbbreviationView(this, index)
                            abbreviationCount = index
                        }
                        addView(abbreviationView, i)
                        var childToRemove = i + 1
                        // childToRemove never changes, because each removal shrinks childCount;
                        // this drops every child after the abbreviation.
                        while (childToRemove < childCount) {
                            removeViewAt(childToRemove)
                        }
                        val abbreviationView = abbreviationView!!
                        abbreviationView.measure(
                            getChildMeasureSpec(
                                widthMeasureSpec, paddingLeft + paddingRight, abbreviationView.layoutParams.width
                            ), getChildMeasureSpec(
                                heightMeasureSpec, paddingTop + paddingBottom, abbreviationView.layoutParams.height
                            )
                        )
                        val width = abbreviationView.measuredWidth
                        lineHeight = max(abbreviationView.measuredHeight, lineHeight)
                        // If the abbreviation itself does not fit, the child before it is dropped.
                        // Otherwise child 0 gets a fixed width that leaves room: with size 300,
                        // width 60, both paddings 10 and paddingHorizontal 8, it gets 300 - 60 -
                        // 10 - 10 - 8 = 212.
                        if (x + width + paddingRight > size) {
                            if (i > 1) {
                                removeView(getChildAt(i - 1))
                            } else {
                                val tailView = getChildAt(0)
                                tailView.layoutParams.width = size - width - paddingLeft - paddingRight - paddingHorizontal
                                tailView.measure(
                                    getChildMeasureSpec(widthMeasureSpec, paddingLeft + paddingRight, tailView.layoutParams.width),
                                    getChildMeasureSpec(heightMeasureSpec, paddingTop + paddingBottom, tailView.layoutParams.height)
                                )
                            }
                        }
                        // In singleLine mode nothing past the abbreviation is measured, so the
                        // reported height stays at a single row.
                        break
                    }
                    x = paddingLeft
                    y = y + paddingVertical + lineHeight
                    lineHeight = childHeight
                }
                x += childWidth + paddingHorizontal
            }
            i++
        }
        // Height covers every finished row plus the last row's height and the bottom padding,
        // resolved against the parent's spec.
        setMeasuredDimension(size, View.resolveSize(y + lineHeight + paddingBottom, heightMeasureSpec))
    }

    private fun addViews() {
        val count = adapter!!.getCount()
        for (i in 0 until count) {
            var view: View? = null
            var exist = false
            // An existing child is reused only within the item range, which leaves the last child
            // for tailView when one is set. A returned view is added only at positions that had no
            // child.
            if (i < childCount - if (tailView != null) 1 else 0) {
                view = getChildAt(i)
                exist = true
            }
            view = adapter!!.getItemView(view, this, i)
            if (!exist) {
                addView(view, i)
            }
        }
    }

    private fun removeSurplus() {
        while (count < childCount) {
            // Removes from the end of the item range, keeping the final child when tailView is
            // set.
            removeViewAt(childCount - 1 - if (tailView != null) 1 else 0)
        }
    }

    /**
     * Repeats onMeasure's row walk with the measured sizes, so the placement matches the height
     * reported there.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        var x = paddingLeft
        var y = paddingTop
        val width = right - left
        var lineHeight = 0
        val count = childCount
        for (i in 0 until count) {
            val child = getChildAt(i)
            if (child.visibility != GONE) {
                val childWidth = child.measuredWidth
                val childHeight = child.measuredHeight
                var layoutWidth = childWidth
                var layoutHeight = childHeight
                var height = max(childHeight, lineHeight)
                // The abbreviation never wraps; it takes the rest of the row and the row's height
                // so far.
                if (child === abbreviationView) {
                    layoutWidth = width - x - paddingRight
                    layoutHeight = height
                } else {
                    if (x + childWidth + paddingRight > width) {
                        x = paddingLeft
                        y = y + paddingVertical + height
                        height = childHeight
                    }
                }
                // A stretched tailView fills the rest of the row, with an extra paddingHorizontal
                // gap when it does not start the row.
                if (child === tailView && stretchTailView) {
                    if (x > paddingLeft) {
                        x += paddingHorizontal
                    }
                    layoutWidth = width - x - paddingRight
                }
                child.layout(x, y, x + layoutWidth, y + layoutHeight)
                x += layoutWidth + paddingHorizontal
                lineHeight = height
            }
        }
    }

    /**
     * Several change events before the queued runnable runs collapse into one requestLayout,
     * because any earlier pending post is removed first.
     */
    private fun onDataChanged() {
        synchronized(this) {
            // no invoking layout many times
            removeCallbacks(requestLayout)
            post(requestLayout)
        }
    }
}

/*
 * Extends LinearLayoutManager so that IllegalStateException from layout or addView is logged
 * instead of crashing, and predictive item animations are turned off. Smooth scrolling uses a
 * slower scroller with a floor on its duration, and requests from children to scroll a rectangle
 * into view are refused.
 */
package ch.beekeeper.sdk.ui.adapters.layoutmanagers

import android.content.Context
import android.graphics.Rect
import android.util.DisplayMetrics
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import ch.beekeeper.sdk.core.utils.extensions.logException
import kotlin.math.max
import kotlin.time.DurationUnit
import kotlin.time.toDuration

internal open class NPALinearLayoutManager(context: Context) : LinearLayoutManager(context) {

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State) {
        try {
            // The exception is logged and not rethrown, so that layout pass simply ends early.
            super.onLayoutChildren(recycler, state)
        } catch (e: IllegalStateException) {
            logException(e)
        }
    }

    override fun addView(child: View) {
        try {
            super.addView(child)
        } catch (e: IllegalStateException) {
            logException(e)
        }
    }

    override fun supportsPredictiveItemAnimations(): Boolean = false

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
        val smoothScroller = object : LinearSmoothScroller(recyclerView.context) {

            // Each computed scroll time is raised to at least 700 ms; a default of 200 ms becomes
            // 700 ms, while 900 ms stays 900 ms.
            override fun calculateTimeForScrolling(dx: Int): Int =
                max(MAX_DECELERATION_TIME.toInt(DurationUnit.MILLISECONDS), super.calculateTimeForScrolling(dx))

            // At 420 dpi this gives 35 / 420 ≈ 0.083 ms per pixel.
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float =
                MILLISECONDS_PER_INCH / displayMetrics.densityDpi
        }
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }

    /**
     * Returning false ignores child requests, such as from focus changes, to scroll themselves on
     * screen, so the list does not jump.
     */
    override fun requestChildRectangleOnScreen(parent: RecyclerView, child: View, rect: Rect, immediate: Boolean, focusedChildVisible: Boolean): Boolean = false

    companion object {
        private const val MILLISECONDS_PER_INCH = 35f

        private val MAX_DECELERATION_TIME = 700.toDuration(DurationUnit.MILLISECONDS)
    }
}

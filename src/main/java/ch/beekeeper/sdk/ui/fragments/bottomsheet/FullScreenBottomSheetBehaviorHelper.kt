/*
 * Makes a bottom sheet open at full screen height and decides, after the user lets go of a drag,
 * whether the sheet should close. add() sets the peek height to the screen height and registers
 * the callback. While dragging, onSlide turns each offset into a pixel position and feeds it to a
 * VelocityTracker as a synthetic move event. On the first settling frame, the helper projects that
 * position by the velocity and may force the hidden state. remove() must run on dismissal.
 */
package ch.beekeeper.sdk.ui.fragments.bottomsheet

import android.content.res.Resources
import android.os.SystemClock
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Helps to manage BottomSheetBehavior to be full screen and able to dragged down.
 *
 * By default you can dragg down sheet and wait for animation to close sheet.
 * But if for some reason you don't want animation then you drag down it should close regardless of animation.
 *
 * It can be used as follow
 *
 * fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
 *      return super.onCreateDialog(savedInstanceState).apply {
 *          dismissWithAnimation = true
 *          bottomSheetBehaviorHelper.add(this)
 *      }
 * }
 *
 * fun dismiss() {
 *      bottomSheetBehaviorHelper.remove()
 *      super.dismiss()
 * }
 *
 * @see BaseFullScreenBottomSheetDialogFragment for reference
 */

@Suppress("MagicNumber")
class FullScreenBottomSheetBehaviorHelper {

    private val heightPixels by lazy { Resources.getSystem().displayMetrics.heightPixels }
    private var behavior: BottomSheetBehavior<FrameLayout>? = null

    /**
     * Each drag re-arms this flag and the first settling frame clears it, so the hide check runs
     * once per release.
     */
    private var verifyIfShouldHideOnSettling: Boolean = true
    private var velocityTracker: VelocityTracker? = null
    /**
     * Down time of the next synthetic event: the time of the previous event, or the current time
     * for the first one. Zero means unset.
     */
    private var oldTimeOffset: Long = 0

    private val callback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            // A resting state ends the gesture, so the tracker is dropped and a fresh one is
            // obtained on the next drag.
            if (isNotMoving()) {
                cleanVelocityTracker()
            }
            if (isDragging()) {
                verifyIfShouldHideOnSettling = true
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            // With the peek at full screen, the collapsed offset 0 maps to a full height. On a
            // 2000 px screen, offset -0.4 gives 0.6 * 2000 = 1200 px.
            val positionY = getRealOffset(slideOffset) * getHeight()
            updateVelocityTracker(positionY)
            if (isSettling() && verifyIfShouldHideOnSettling) {
                verifyIfShouldHideOnSettling = false
                if (shouldHide(positionY, getHeight())) {
                    hide()
                }
            }
        }
    }

    fun add(bottomSheetDialog: BottomSheetDialog) {
        bottomSheetDialog.behavior.apply {
            state = BottomSheetBehavior.STATE_COLLAPSED
            skipCollapsed = false
            // A collapsed state whose peek is the full screen height shows the sheet at full
            // height while still letting it be dragged down toward hidden.
            peekHeight = Resources.getSystem().displayMetrics.heightPixels
            addBottomSheetCallback(callback)
            behavior = this
        }
    }

    fun remove() {
        behavior?.removeBottomSheetCallback(callback)
        cleanVelocityTracker()
        behavior = null
        oldTimeOffset = 0
    }

    private fun cleanVelocityTracker() {
        velocityTracker?.recycle()
        velocityTracker = null
    }

    private fun isNotMoving(): Boolean = when (behavior?.state) {
        BottomSheetBehavior.STATE_EXPANDED,
        BottomSheetBehavior.STATE_COLLAPSED,
        BottomSheetBehavior.STATE_HIDDEN,
        BottomSheetBehavior.STATE_HALF_EXPANDED -> true

        else -> false
    }

    private fun updateVelocityTracker(yPosition: Float) {
        if (!isDragging()) {
            return
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain()
        }
        val currentTime = SystemClock.elapsedRealtime()
        if (oldTimeOffset == 0L) {
            oldTimeOffset = currentTime
        }
        obtainEvent(currentTime, yPosition).apply {
            velocityTracker?.addMovement(this)
            // A unit of 1000 gives pixels per second, capped at 16000. The position falls as the
            // sheet moves down, so downward drags give negative velocity.
            velocityTracker?.computeCurrentVelocity(VELOCITY_UNIT, MAX_VELOCITY)
            oldTimeOffset = currentTime
            recycle()
        }
    }

    private fun obtainEvent(currentTime: Long, yPosition: Float): MotionEvent {
        return MotionEvent.obtain(oldTimeOffset, currentTime, MotionEvent.ACTION_MOVE, 0f, yPosition, 0)
    }

    private fun getRealOffset(slideOffset: Float) = slideOffset + 1

    private fun getHeight(): Int = heightPixels

    private fun isExpanded(): Boolean = when (behavior?.state) {
        BottomSheetBehavior.STATE_EXPANDED,
        BottomSheetBehavior.STATE_HALF_EXPANDED -> true

        else -> false
    }

    private fun isDragging(): Boolean = behavior?.state == BottomSheetBehavior.STATE_DRAGGING

    private fun isSettling(): Boolean = behavior?.state == BottomSheetBehavior.STATE_SETTLING

    private fun hide() {
        behavior?.state = BottomSheetBehavior.STATE_HIDDEN
    }

    /**
     * Below half the screen, the check declines at once. Otherwise the position is projected by
     * 0.35 s of velocity. On a 2000 px screen, 1200 px moving at -2000 px/s projects to 500, a
     * factor of 0.25, which is under 0.5, so the sheet is hidden. At -400 px/s it projects to 1060
     * and the sheet stays.
     */
    private fun shouldHide(yPosition: Float, height: Int): Boolean {
        if (yPosition < height / 2) {
            return false
        }
        val velocityY = velocityTracker?.yVelocity ?: 0f
        val positionY = yPosition + (velocityY * HIDE_FRICTION)
        val hideFactor = positionY / height
        return hideFactor < HIDE_THRESHOLD
    }

    companion object {
        private const val HIDE_THRESHOLD = .5f
        private const val HIDE_FRICTION = .35f
        private const val MAX_VELOCITY = 16000f
        private const val VELOCITY_UNIT = 1000
    }
}

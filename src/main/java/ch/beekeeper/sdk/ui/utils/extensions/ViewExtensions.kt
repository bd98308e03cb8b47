package ch.beekeeper.sdk.ui.utils.extensions

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.util.DisplayMetrics
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.annotation.LayoutRes
import androidx.compose.ui.unit.IntRect
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.doOnLayout
import androidx.fragment.app.Fragment
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

private const val DISABLED_ALPHA = 0.4f
private const val DEFAULT_THROTTLE_MILLIS = 500L
private val DEFAULT_ANIMATION_DURATION = 200.milliseconds

/**
 * VISIBLE or GONE.
 */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.show() = setVisible(true)

fun View.hide() = setVisible(false)

/**
 * Fades the view in from fully transparent and makes it visible; a zero duration shows it at once.
 */
fun View.fadeIn(duration: Duration = DEFAULT_ANIMATION_DURATION) {
    animate().cancel()
    if (duration <= Duration.ZERO) {
        alpha = 1f
        setVisible(true)
        return
    }
    if (visibility != View.VISIBLE) {
        alpha = 0f
        setVisible(true)
    }
    animate()
        .alpha(1f)
        .setDuration(duration.inWholeMilliseconds)
        .start()
}

/**
 * Fades the view out to fully transparent; the view stays VISIBLE (but transparent) unless
 * [endAction] hides it. The end action also runs for a zero duration.
 */
fun View.fadeOut(duration: Duration = DEFAULT_ANIMATION_DURATION, endAction: (View) -> Unit = {}) {
    animate().cancel()
    if (duration <= Duration.ZERO) {
        alpha = 0f
        endAction(this)
        return
    }
    animate()
        .alpha(0f)
        .setDuration(duration.inWholeMilliseconds)
        .withEndAction { endAction(this) }
        .start()
}

/**
 * Grows the view from nothing to full size and makes it visible.
 */
fun View.zoomIn(duration: Duration = DEFAULT_ANIMATION_DURATION, endAction: (View) -> Unit = {}) {
    animate().cancel()
    if (visibility != View.VISIBLE) {
        scaleX = 0f
        scaleY = 0f
        setVisible(true)
    }
    animate()
        .scaleX(1f)
        .scaleY(1f)
        .setDuration(duration.inWholeMilliseconds.coerceAtLeast(0))
        .withEndAction { endAction(this) }
        .start()
}

/**
 * Shrinks the view to nothing; it stays VISIBLE (at zero size) unless [endAction] hides it.
 */
fun View.zoomOut(duration: Duration = DEFAULT_ANIMATION_DURATION, endAction: (View) -> Unit = {}) {
    animate().cancel()
    animate()
        .scaleX(0f)
        .scaleY(0f)
        .setDuration(duration.inWholeMilliseconds.coerceAtLeast(0))
        .withEndAction { endAction(this) }
        .start()
}

/**
 * Zooms the view in when it turns visible and out (then GONE) when it turns invisible; nothing
 * happens when the visibility does not change.
 */
fun View.changeVisibilityWithZoomAnimation(visible: Boolean, duration: Duration = DEFAULT_ANIMATION_DURATION) {
    val isShown = visibility == View.VISIBLE
    when {
        visible && (!isShown || scaleX < 1f || scaleY < 1f) -> zoomIn(duration)
        !visible && isShown -> zoomOut(duration) {
            it.setVisible(false)
            it.scaleX = 1f
            it.scaleY = 1f
        }
    }
}

/**
 * A click listener that ignores clicks coming within [intervalMillis] of the last handled one,
 * so a double tap does not open a screen twice.
 */
fun View.setThrottledOnClickListener(intervalMillis: Long = DEFAULT_THROTTLE_MILLIS, onClick: (View) -> Unit) {
    var lastClickTime = 0L
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        if (lastClickTime == 0L || now - lastClickTime >= intervalMillis) {
            lastClickTime = now
            onClick(view)
        }
    }
}

/**
 * Enables or disables the view and shows it dimmed while disabled.
 */
fun View.setVisiblyEnabled(enabled: Boolean) {
    isEnabled = enabled
    alpha = if (enabled) 1f else DISABLED_ALPHA
}

fun MenuItem.setVisiblyEnabled(enabled: Boolean) {
    isEnabled = enabled
    icon?.mutate()?.alpha = if (enabled) 255 else (255 * DISABLED_ALPHA).toInt()
}

fun View.setWidth(width: Int) {
    val params = layoutParams ?: return
    if (params.width != width) {
        params.width = width
        layoutParams = params
    }
}

/**
 * Makes the view as wide as the given fraction (0..1) of its parent: through the percent width
 * in a ConstraintLayout, else from the parent's measured width once it is laid out.
 */
fun View.setPercentWidth(percent: Float) {
    val params = layoutParams ?: return
    if (params is ConstraintLayout.LayoutParams) {
        params.width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
        params.matchConstraintPercentWidth = percent
        layoutParams = params
    } else {
        val parentView = parent as? View ?: return
        parentView.doOnLayout {
            setWidth((it.width * percent).toInt())
        }
    }
}

/**
 * The margin used on the given side (ConstraintSet.START, TOP ...) while the view this one is
 * constrained to is GONE. Only works inside a ConstraintLayout.
 */
fun View.setGoneMargin(side: Int, margin: Int) {
    val params = layoutParams as? ConstraintLayout.LayoutParams ?: return
    when (side) {
        ConstraintSet.LEFT -> params.goneLeftMargin = margin
        ConstraintSet.TOP -> params.goneTopMargin = margin
        ConstraintSet.RIGHT -> params.goneRightMargin = margin
        ConstraintSet.BOTTOM -> params.goneBottomMargin = margin
        ConstraintSet.START -> params.goneStartMargin = margin
        ConstraintSet.END -> params.goneEndMargin = margin
        else -> return
    }
    layoutParams = params
}

/**
 * True when the view is shown and at least part of it lies within the screen.
 */
fun View.isOnScreen(): Boolean = isShown && getGlobalVisibleRect(Rect())

/**
 * The distances from the view's edges to the window's edges (left, top, right, bottom); all zero
 * for a missing view.
 */
fun View?.getAbsoluteMarginsInWindow(windowManager: WindowManager): IntRect {
    if (this == null) return IntRect.Zero
    val location = IntArray(2)
    getLocationInWindow(location)
    val (windowWidth, windowHeight) = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        windowManager.currentWindowMetrics.bounds.let { it.width() to it.height() }
    } else {
        @Suppress("DEPRECATION")
        DisplayMetrics().also { windowManager.defaultDisplay.getRealMetrics(it) }
            .let { it.widthPixels to it.heightPixels }
    }
    return IntRect(
        left = location[0],
        top = location[1],
        right = windowWidth - (location[0] + width),
        bottom = windowHeight - (location[1] + height),
    )
}

/**
 * Inflates the layout into this view group, as the content of a custom view, and returns the
 * inflated root.
 */
fun ViewGroup.setContentView(@LayoutRes layout: Int): View =
    LayoutInflater.from(context).inflate(layout, this, true)

fun View.showSoftKeyboard() {
    requestFocus()
    context.inputMethodManager?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

fun View.hideSoftKeyboard() {
    context.inputMethodManager?.hideSoftInputFromWindow(windowToken, 0)
}

fun Activity.hideSoftKeyboard() {
    (currentFocus ?: window?.decorView)?.hideSoftKeyboard()
}

fun Fragment.hideSoftKeyboard() {
    (activity?.currentFocus ?: view)?.hideSoftKeyboard()
}

fun Fragment.showSoftKeyboard() {
    (activity?.currentFocus ?: view)?.showSoftKeyboard()
}

private val Context.inputMethodManager: InputMethodManager?
    get() = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager

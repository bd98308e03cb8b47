/*
 * Keeps one working matrix that fits the drawable to the view and then scales and moves it. The
 * gesture detectors feed touches into zoomBy or into direct translation. Every change ends in
 * keepInBounds, which assigns the matrix to the view. resetZoom rebuilds the fitted matrix
 * whenever the image or the view size changes.
 */
package ch.beekeeper.sdk.ui.customviews

import android.content.Context
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image view for full-screen pictures: the picture fits the view and can be zoomed (pinch or
 * double tap, up to [maxScale] times the fitted size) and moved while zoomed. A single tap
 * performs a click.
 */
class TouchImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatImageView(context, attrs) {

    /**
     * The largest zoom, relative to the fitted picture.
     */
    var maxScale: Float = DEFAULT_MAX_SCALE

    /**
     * This matrix is changed in place and then assigned to imageMatrix.
     */
    private val imageMatrixValues = Matrix()
    /**
     * The zoom relative to the fitted picture. It stays between 1, the fitted size, and maxScale.
     */
    private var currentScale = 1f

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            zoomBy(detector.scaleFactor, detector.focusX, detector.focusY)
            return true
        }
    })

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        // Fires only once a double tap is ruled out, so a double tap does not also click.
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean = performClick()

        override fun onDoubleTap(e: MotionEvent): Boolean {
            // A double tap zooms out if the picture is zoomed, and otherwise zooms in by 2 around
            // the tap. zoomBy caps this at maxScale.
            if (currentScale > 1f) resetZoom() else zoomBy(DOUBLE_TAP_SCALE, e.x, e.y)
            return true
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            // There is no panning at the fitted size. Returning false leaves the scroll unhandled.
            if (currentScale <= 1f) return false
            // The distances are the old position minus the new one, so negating them moves the
            // picture with the finger.
            imageMatrixValues.postTranslate(-distanceX, -distanceY)
            keepInBounds()
            return true
        }
    })

    init {
        // The MATRIX scale type is required for imageMatrix to take effect.
        scaleType = ScaleType.MATRIX
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        // The base constructor may set the image before this class's fields are initialized.
        @Suppress("SENSELESS_COMPARISON")
        if (imageMatrixValues != null) resetZoom()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The fitted matrix depends on the view size, so it is rebuilt here.
        resetZoom()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        gestureDetector.onTouchEvent(event)
        // While zoomed, the parent may not intercept touches, so the pan stays here. At the fitted
        // size, the parent can take the swipes.
        parent?.requestDisallowInterceptTouchEvent(currentScale > 1f)
        return true
    }

    override fun performClick(): Boolean = super.performClick()

    /**
     * Returns null before layout or for a drawable without an intrinsic size. resetZoom then falls
     * back to the identity matrix.
     */
    private fun fittedMatrix(): Matrix? {
        val drawable = drawable ?: return null
        if (width == 0 || height == 0 || drawable.intrinsicWidth <= 0 || drawable.intrinsicHeight <= 0) return null
        return Matrix().apply {
            // For example, a 2000×1000 picture in a 1000×1000 view is scaled by 0.5 to 1000×500
            // and moved down 250 to centre it.
            setRectToRect(
                RectF(0f, 0f, drawable.intrinsicWidth.toFloat(), drawable.intrinsicHeight.toFloat()),
                RectF(0f, 0f, width.toFloat(), height.toFloat()),
                Matrix.ScaleToFit.CENTER,
            )
        }
    }

    private fun resetZoom() {
        currentScale = 1f
        imageMatrixValues.set(fittedMatrix() ?: Matrix())
        imageMatrix = imageMatrixValues
    }

    private fun zoomBy(factor: Float, focusX: Float, focusY: Float) {
        // For example, with currentScale 2.5, a factor of 1.5 and maxScale 3, the new scale is 3
        // and the applied factor is 1.2.
        val newScale = (currentScale * factor).coerceIn(1f, maxScale)
        val appliedFactor = newScale / currentScale
        currentScale = newScale
        // Scaling around the focus point keeps the point under the fingers in place.
        imageMatrixValues.postScale(appliedFactor, appliedFactor, focusX, focusY)
        keepInBounds()
    }

    /**
     * Keeps the zoomed picture covering the view (or centred where it is smaller).
     */
    private fun keepInBounds() {
        val drawable = drawable ?: return
        val rect = RectF(0f, 0f, drawable.intrinsicWidth.toFloat(), drawable.intrinsicHeight.toFloat())
        imageMatrixValues.mapRect(rect)
        // For example, in a 1000 px wide view, a picture spanning 50 to 2050 gets dx = -50, which
        // closes the gap on the left.
        val dx = when {
            rect.width() <= width -> width / 2f - rect.centerX()
            rect.left > 0 -> -rect.left
            rect.right < width -> width - rect.right
            else -> 0f
        }
        val dy = when {
            rect.height() <= height -> height / 2f - rect.centerY()
            rect.top > 0 -> -rect.top
            rect.bottom < height -> height - rect.bottom
            else -> 0f
        }
        imageMatrixValues.postTranslate(dx, dy)
        imageMatrix = imageMatrixValues
    }

    companion object {
        private const val DEFAULT_MAX_SCALE = 3f
        private const val DOUBLE_TAP_SCALE = 2f
    }
}

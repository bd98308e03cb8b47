// Stand-in for the VectorChildFinder library (com.devs.vectorchildfinder, not served by the
// registry): a vector drawable whose paths can be found by name and recoloured one by one.
package com.devs.vectorchildfinder

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.util.TypedValue
import androidx.annotation.DrawableRes
import androidx.core.graphics.PathParser
import org.xmlpull.v1.XmlPullParser

/**
 * Reads a `<vector>` resource (size, viewport, nested `<group>` transforms and `<path>`s with
 * fill and stroke) and draws it scaled to its bounds.
 */
class VectorDrawableCompat private constructor(
    private val intrinsicWidthPx: Int,
    private val intrinsicHeightPx: Int,
    private val viewportWidth: Float,
    private val viewportHeight: Float,
    private val paths: List<VFullPath>,
) : Drawable() {

    /**
     * One `<path>`: its geometry in viewport coordinates (with the groups' transforms applied) and
     * its paint, which callers may change.
     */
    class VFullPath internal constructor(
        val pathName: String?,
        internal val path: Path,
        var fillColor: Int,
        var strokeColor: Int,
        var strokeWidth: Float,
        var fillAlpha: Float,
        var strokeAlpha: Float,
    )

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var drawableAlpha = 255
    private var drawableColorFilter: ColorFilter? = null

    fun findPathByName(name: String): VFullPath? = paths.firstOrNull { it.pathName == name }

    override fun getIntrinsicWidth(): Int = intrinsicWidthPx

    override fun getIntrinsicHeight(): Int = intrinsicHeightPx

    /**
     * The library's VectorDrawableCompat also draws clip paths, trim values, stroke caps and
     * joins, fill type and the vector's tint. This stub reads none of these and paints only the
     * fill and stroke of each path.
     */
    override fun draw(canvas: Canvas) {
        val bounds = bounds
        if (bounds.isEmpty || viewportWidth <= 0f || viewportHeight <= 0f) return
        val matrix = Matrix().apply {
            setScale(bounds.width() / viewportWidth, bounds.height() / viewportHeight)
            postTranslate(bounds.left.toFloat(), bounds.top.toFloat())
        }
        val scaled = Path()
        paths.forEach { vPath ->
            vPath.path.transform(matrix, scaled)
            paint.colorFilter = drawableColorFilter
            if (vPath.fillColor != 0) {
                paint.style = Paint.Style.FILL
                paint.color = vPath.fillColor
                paint.alpha = combinedAlpha(vPath.fillColor, vPath.fillAlpha)
                canvas.drawPath(scaled, paint)
            }
            if (vPath.strokeColor != 0 && vPath.strokeWidth > 0f) {
                paint.style = Paint.Style.STROKE
                paint.color = vPath.strokeColor
                paint.alpha = combinedAlpha(vPath.strokeColor, vPath.strokeAlpha)
                paint.strokeWidth = vPath.strokeWidth * bounds.width() / viewportWidth
                canvas.drawPath(scaled, paint)
            }
        }
    }

    private fun combinedAlpha(color: Int, alpha: Float): Int =
        ((color ushr 24) * alpha * drawableAlpha / 255f).toInt().coerceIn(0, 255)

    override fun setAlpha(alpha: Int) {
        drawableAlpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        drawableColorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    companion object {
        private const val ANDROID_NS = "http://schemas.android.com/apk/res/android"

        /**
         * The vector of the resource, or null when it is no `<vector>`.
         */
        @JvmStatic
        fun create(res: Resources, @DrawableRes resId: Int, theme: Resources.Theme?): VectorDrawableCompat? {
            val parser = res.getXml(resId)
            try {
                var width = 0
                var height = 0
                var viewportWidth = 0f
                var viewportHeight = 0f
                val paths = mutableListOf<VFullPath>()
                val groups = ArrayDeque<Matrix>().apply { addLast(Matrix()) }
                var event = parser.next()
                while (event != XmlPullParser.END_DOCUMENT) {
                    if (event == XmlPullParser.START_TAG) {
                        when (parser.name) {
                            "vector" -> {
                                width = dimensionPx(res, parser.getAttributeValue(ANDROID_NS, "width"))
                                height = dimensionPx(res, parser.getAttributeValue(ANDROID_NS, "height"))
                                viewportWidth = parser.float("viewportWidth", width.toFloat())
                                viewportHeight = parser.float("viewportHeight", height.toFloat())
                            }

                            "group" -> groups.addLast(Matrix(groups.last()).apply { preConcat(parser.groupMatrix()) })
                            "path" -> {
                                val data = parser.getAttributeValue(ANDROID_NS, "pathData")
                                val path = data?.let { PathParser.createPathFromPathData(it) } ?: Path()
                                path.transform(groups.last())
                                paths.add(
                                    VFullPath(
                                        pathName = parser.getAttributeValue(ANDROID_NS, "name"),
                                        path = path,
                                        fillColor = parser.color(res, theme, "fillColor"),
                                        strokeColor = parser.color(res, theme, "strokeColor"),
                                        strokeWidth = parser.float("strokeWidth", 0f),
                                        fillAlpha = parser.float("fillAlpha", 1f),
                                        strokeAlpha = parser.float("strokeAlpha", 1f),
                                    )
                                )
                            }
                        }
                    } else if (event == XmlPullParser.END_TAG && parser.name == "group") {
                        groups.removeLast()
                    }
                    event = parser.next()
                }
                if (width == 0 && height == 0 && paths.isEmpty()) return null
                return VectorDrawableCompat(width, height, viewportWidth, viewportHeight, paths)
            } finally {
                parser.close()
            }
        }

        private fun XmlPullParser.float(name: String, default: Float): Float =
            getAttributeValue(ANDROID_NS, name)?.toFloatOrNull() ?: default

        private fun XmlPullParser.groupMatrix(): Matrix {
            val pivotX = float("pivotX", 0f)
            val pivotY = float("pivotY", 0f)
            return Matrix().apply {
                postTranslate(-pivotX, -pivotY)
                postScale(float("scaleX", 1f), float("scaleY", 1f))
                postRotate(float("rotation", 0f), 0f, 0f)
                postTranslate(float("translateX", 0f) + pivotX, float("translateY", 0f) + pivotY)
            }
        }

        private fun android.content.res.XmlResourceParser.color(res: Resources, theme: Resources.Theme?, name: String): Int {
            val resource = getAttributeResourceValue(ANDROID_NS, name, 0)
            if (resource != 0) return res.getColor(resource, theme)
            val value = getAttributeValue(ANDROID_NS, name) ?: return 0
            return runCatching { android.graphics.Color.parseColor(value) }.getOrDefault(0)
        }

        /**
         * "24.0dip", "24dp" or "48px" in pixels.
         */
        private fun dimensionPx(res: Resources, value: String?): Int {
            if (value == null) return 0
            val number = value.takeWhile { it.isDigit() || it == '.' || it == '-' }.toFloatOrNull() ?: return 0
            // Only px and sp are recognised, and every other unit is read as dp. Android resources
            // convert pt, in and mm by their own units, so such sizes differ in this stub.
            val unit = when (value.drop(value.takeWhile { it.isDigit() || it == '.' || it == '-' }.length)) {
                "px" -> TypedValue.COMPLEX_UNIT_PX
                "sp" -> TypedValue.COMPLEX_UNIT_SP
                else -> TypedValue.COMPLEX_UNIT_DIP
            }
            return TypedValue.applyDimension(unit, number, res.displayMetrics).toInt()
        }
    }
}

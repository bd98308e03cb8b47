/*
 * Draws a bold, colored display name in place of the text the span covers. getSize and draw both
 * set the same bold typeface on the paint, so the width the layout reserves matches the drawn
 * text. The covered characters and their positions are never drawn.
 */
package ch.beekeeper.sdk.ui.customviews.spans

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.text.style.ReplacementSpan
import kotlin.math.roundToInt

open class MentionReplacementSpan(
    private val color: Int,
    val originalText: String,
    val displayName: String,
    val url: String? = null
) : ReplacementSpan() {

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        // Sets the color and typeface on the paint Android passes in.
        paint.color = color
        paint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        canvas.drawText(displayName, 0, displayName.length, x, y.toFloat(), paint)
    }

    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        paint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        // The width is rounded to whole pixels, so a display name measuring 52.6 reserves 53.
        return paint.measureText(displayName, 0, displayName.length).roundToInt()
    }
}

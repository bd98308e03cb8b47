/*
 * Replaces a range of text with a bold, coloured display name. The span keeps originalText and url
 * alongside it. draw and getSize both work from displayName alone, so the characters between start
 * and end are never drawn or measured.
 */
package ch.beekeeper.sdk.core.utils.spans

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.text.style.ReplacementSpan
import kotlin.math.roundToInt

open class MentionReplacementSpan(
    private val color: Int,
    val originalText: String,
    val displayName: String,
    val url: String? = null,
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
        paint: Paint,
    ) {
        // This changes the colour and typeface of the paint object passed in, rather than of a
        // copy.
        paint.color = color
        paint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        canvas.drawText(displayName, 0, displayName.length, x, y.toFloat(), paint)
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?,
    ): Int {
        // Uses the same bold typeface as draw before measuring, so the reserved width matches the
        // drawn name; fm is left unchanged.
        paint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        return paint.measureText(displayName, 0, displayName.length).roundToInt()
    }
}

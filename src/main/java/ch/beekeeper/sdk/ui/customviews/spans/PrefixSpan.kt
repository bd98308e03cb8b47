/*
 * Leading-margin span that indents a paragraph and draws a prefix string on its first line.
 * LeadingMarginSpan.Standard reserves firstIndent on the first line and restIndent on the rest. On
 * each first-line draw the prefix is placed at level * firstIndent along the current baseline.
 */
package ch.beekeeper.sdk.ui.customviews.spans

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point
import android.text.Layout
import android.text.style.LeadingMarginSpan

class PrefixSpan(
    private val firstIndent: Int,
    private val restIndent: Int,
    private val level: Int,
    private val prefix: String
) : LeadingMarginSpan.Standard(firstIndent, restIndent) {

    /**
     * Set on every first-line draw, so the prefix follows the current baseline.
     */
    private lateinit var drawPoint: Point

    override fun drawLeadingMargin(
        c: Canvas?,
        p: Paint?,
        x: Int,
        dir: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence?,
        start: Int,
        end: Int,
        firstLine: Boolean,
        layout: Layout?
    ) {
        // Standard's own drawLeadingMargin draws nothing, so calling it first only keeps the base
        // behavior.
        super.drawLeadingMargin(c, p, x, dir, top, baseline, bottom, text, start, end, firstLine, layout)

        if (firstLine) {
            // Ignores the x and dir arguments: with firstIndent 40 and level 2, the prefix starts
            // at 80 whichever side the text runs from.
            drawPoint = Point(level * firstIndent, baseline)

            c?.drawText(
                prefix,
                drawPoint.x.toFloat(),
                drawPoint.y.toFloat(),
                p ?: Paint()
            )
        }
    }
}

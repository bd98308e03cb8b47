/*
 * Reserves a paragraph margin through LeadingMarginSpan.Standard, using firstIndent for the first
 * line and restIndent for later lines. On the first line only, it draws a prefix string at a
 * horizontal offset scaled by level. The draw position is cached in drawPoint between layout
 * passes.
 */
package ch.beekeeper.sdk.core.utils.spans

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point
import android.text.Layout
import android.text.style.LeadingMarginSpan

class PrefixSpan(
    private val firstIndent: Int,
    private val restIndent: Int,
    private val level: Int,
    private val prefix: String,
) : LeadingMarginSpan.Standard(firstIndent, restIndent) {

    /**
     * The cached x depends only on constructor values; y follows the last first-line baseline
     * seen.
     */
    private var drawPoint: Point? = null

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
        layout: Layout?,
    ) {
        super.drawLeadingMargin(c, p, x, dir, top, baseline, bottom, text, start, end, firstLine, layout)
        // Continuation lines get only the rest indent and no prefix.
        if (!firstLine) {
            return
        }
        // The position is cached and recomputed whenever the baseline changes, so the prefix
        // follows its line when the layout moves.
        if (drawPoint == null || drawPoint!!.y != baseline) {
            // For example, firstIndent 40 and level 2 place the prefix at x 80; the x and dir
            // parameters are not used here.
            val leftMargin = level * firstIndent
            drawPoint = Point(leftMargin, baseline)
        }
        // Falls back to a new default Paint when none is supplied.
        c?.drawText(prefix, drawPoint!!.x.toFloat(), drawPoint!!.y.toFloat(), p ?: Paint())
    }
}

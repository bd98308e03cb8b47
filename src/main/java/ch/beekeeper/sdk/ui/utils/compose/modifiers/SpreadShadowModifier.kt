package ch.beekeeper.sdk.ui.utils.compose.modifiers

import android.graphics.BlurMaskFilter
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Draws a soft shadow of the element's (rounded) bounds behind it, like a CSS box-shadow:
 * [spread] grows (or with a negative value shrinks) the shadow shape, [blurRadius] softens its
 * edge and [offsetX]/[offsetY] move it. [elevation] is a shorthand that adds to the blur, and
 * [translationY] moves the shadow like [offsetY].
 */
fun Modifier.spreadShadow(
    color: Color,
    cornerRadius: Dp = 0.dp,
    blurRadius: Dp = 0.dp,
    spread: Dp = 0.dp,
    offsetX: Dp = 0.dp,
    offsetY: Dp = 0.dp,
    elevation: Dp = 0.dp,
    translationY: Dp = 0.dp,
): Modifier = drawBehind {
    val spreadPx = spread.toPx()
    val blurPx = (blurRadius + elevation).toPx()
    val left = -spreadPx + offsetX.toPx()
    val top = -spreadPx + (offsetY + translationY).toPx()
    val right = size.width + spreadPx + offsetX.toPx()
    val bottom = size.height + spreadPx + (offsetY + translationY).toPx()
    drawIntoCanvas { canvas ->
        val paint = Paint()
        val frameworkPaint = paint.asFrameworkPaint()
        frameworkPaint.color = color.toArgb()
        if (blurPx > 0f) {
            frameworkPaint.maskFilter = BlurMaskFilter(blurPx, BlurMaskFilter.Blur.NORMAL)
        }
        val radius = cornerRadius.toPx()
        canvas.drawRoundRect(left, top, right, bottom, radius, radius, paint)
    }
}

/*
 * Paints a full-width strip, as tall as the corner radius, with a left-to-right gradient that
 * shows only in the two top corners, outside a rounded-top rectangle. The composable converts the
 * radius to pixels and passes the canvas size to two helpers, one for the brush and one for the
 * clip path, then draws the brush with that path cut out.
 */
package ch.beekeeper.sdk.ui.customviews.composable.modern.roundedcorners

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import ch.beekeeper.clients.shared.sdk.ui.theme.BeekeeperComposePreview
import ch.beekeeper.clients.shared.sdk.ui.theme.color.DesignSystemColors
import ch.beekeeper.clients.shared.sdk.ui.theme.dimen.MaterialDimensions

@Composable
fun RoundedCornersOverlay(
    modifier: Modifier = Modifier,
    backdropColorStart: Color = DesignSystemColors.Base.red500,
    backdropColorEnd: Color = DesignSystemColors.Base.blue500,
    cornerRadius: Dp = MaterialDimensions.standard16
) {

    // The caller's modifier comes first, so a width or height it already fixes takes priority over
    // the fillMaxWidth and height added here.
    Canvas(
        modifier = modifier
            .fillMaxWidth()
            .height(cornerRadius),
        onDraw = {
            val cornerRadiusPixel = cornerRadius.toPx()
            val gradientBrush = createGradientBrush(size, backdropColorStart, backdropColorEnd)
            val roundRectangle = createRoundRectangle(size, cornerRadiusPixel)
            // Paint the gradient only outside the rounded rectangle, i.e. in the corners
            clipPath(
                path = roundRectangle,
                clipOp = ClipOp.Difference
            ) {
                // The rectangle covers the whole canvas, and the Difference clip keeps only the
                // corner areas beyond the arcs.
                drawRect(gradientBrush)
            }
        }
    )

}

private fun createGradientBrush(
    size: Size,
    backdropColorStart: Color,
    backdropColorEnd: Color
): Brush {
    // The gradient varies along x only, so each column has one colour; on a 320px-wide canvas, the
    // column at x=160 is an even blend of the two colours.
    return Brush.linearGradient(
        colors = listOf(backdropColorStart, backdropColorEnd),
        start = Offset(0f, 0f),
        end = Offset(size.width, 0f)
    )
}

private fun createRoundRectangle(size: Size, cornerRadiusPx: Float): Path {
    return Path().apply {
        // Only the top corners are rounded and the bottom ones stay square, so nothing is painted
        // along the bottom edge. With the canvas height equal to the radius, each arc runs from
        // the top edge down to the bottom edge.
        addRoundRect(
            RoundRect(
                rect = Rect(0f, 0f, size.width, size.height),
                topLeft = CornerRadius(cornerRadiusPx),
                topRight = CornerRadius(cornerRadiusPx),
                bottomRight = CornerRadius.Zero,
                bottomLeft = CornerRadius.Zero,
            )
        )
    }
}

@Composable
@Preview
private fun RoundedCornersOverlayPreview() {
    BeekeeperComposePreview {
        RoundedCornersOverlay(
            modifier = Modifier
                .width(320.dp)
                .height(180.dp),
            cornerRadius = 300.dp
        )
    }
}

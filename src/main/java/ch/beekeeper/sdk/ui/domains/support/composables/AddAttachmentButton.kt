/*
 * Draws a full-width tappable row with a rounded background and a dashed rounded border,
 * containing an upload icon and a label, and calls the caller's onClick when tapped. The stroke
 * style is built once from the current density, and the same standard4 radius shapes both the
 * background and the border so their corners match. The modifier chain sets the look: background
 * first, then the dashed outline drawn over it, then the click area, then inner padding.
 */
package ch.beekeeper.sdk.ui.domains.support.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ch.beekeeper.clients.shared.sdk.ui.theme.BeekeeperComposePreview
import ch.beekeeper.clients.shared.sdk.ui.theme.color.LocalBeekeeperSemanticColors
import ch.beekeeper.clients.shared.sdk.ui.theme.dimen.MaterialDimensions
import ch.beekeeper.clients.shared.sdk.ui.theme.font.LocalBeekeeperTypography
import ch.beekeeper.sdk.ui.R

/**
 * onClick defaults to a no-op, so the button can be placed without a handler; the caller's
 * modifier starts the chain, so its modifiers apply outside everything added here.
 */
@Composable
internal fun AddAttachmentButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    // Dashed outline; lengths are converted to pixels with the current density
    val strokeStyle = with(LocalDensity.current) {
        // The interval array gives dashes and gaps of equal length standard2, drawn with a 1dp
        // line.
        Stroke(
            width = 1.dp.toPx(),
            pathEffect = PathEffect.dashPathEffect(
                floatArrayOf(
                    MaterialDimensions.standard2.toPx(),
                    MaterialDimensions.standard2.toPx(),
                ),
            ),
        )
    }

    val colors = LocalBeekeeperSemanticColors.current
    val typography = LocalBeekeeperTypography.current
    // Because clickable comes before padding, the click target and its ripple cover the whole
    // padded area, not only the icon and text.
    Row(
        modifier =
            modifier
                .fillMaxWidth()
                .background(
                    color = colors.background,
                    shape = RoundedCornerShape(MaterialDimensions.standard4),
                ).drawBehind {
                    // The radius is converted inside the draw scope and uses standard4, the same
                    // value as the background shape, so the dashed outline follows the
                    // background's corners.
                    val cornerRadius = CornerRadius(MaterialDimensions.standard4.toPx(), MaterialDimensions.standard4.toPx())
                    // With no size given, the rectangle fills the whole drawing area; the stroke
                    // is centred on that edge.
                    drawRoundRect(
                        color = colors.border,
                        cornerRadius = cornerRadius,
                        style = strokeStyle,
                    )
                }.clickable(onClick = onClick)
                .padding(MaterialDimensions.standard16),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(
            space = MaterialDimensions.standard8,
            alignment = Alignment.CenterHorizontally,
        ),
    ) {
        // spacedBy with CenterHorizontally keeps the icon and text together, standard8 apart,
        // centred in the full-width row.
        Icon(
            painter = painterResource(R.drawable.ic_modern_upload),
            contentDescription = stringResource(R.string.button_icon_content_description),
            modifier = Modifier.size(25.dp),
            tint = colors.backgroundAction,
        )
        Text(
            text = stringResource(R.string.button_help_support_upload_attachments),
            style =
                typography.body(
                    color = colors.textLight,
                ),
        )
    }
}

@Composable
@Preview
private fun AddAttachmentButtonPreview() {
    BeekeeperComposePreview {
        // Called with no arguments, so it uses the default modifier and the no-op click.
        AddAttachmentButton()
    }
}

/*
 * Draws an information banner: a full-width rounded box with a tenant-colored accent strip along
 * its start edge, then an icon and text. The outer box writes its measured pixel height into
 * remembered state, and the strip reads that state back to match the box height. Because of this,
 * the strip only catches up with a size change on the following recomposition. Two private
 * previews render the banner inside the preview theme wrapper.
 */
package ch.beekeeper.clients.shared.sdk.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextOverflow
import ch.beekeeper.clients.shared.sdk.ui.theme.BeekeeperComposePreview
import ch.beekeeper.clients.shared.sdk.ui.theme.color.LocalBeekeeperSemanticColors
import ch.beekeeper.clients.shared.sdk.ui.theme.color.LocalBeekeeperTenantColors
import ch.beekeeper.clients.shared.sdk.ui.theme.dimen.MaterialDimensions
import ch.beekeeper.clients.shared.sdk.ui.theme.font.LocalBeekeeperTypography
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource

/**
 * A prominent container for displaying important information.
 *
 * @param text the text to display in the [InfoBanner].
 * @param icon the [DrawableResource] id of the icon to display in the [InfoBanner].
 * @param modifier the [Modifier] to be applied to this [InfoBanner].
 * @param maxLines the maximum number of lines for the [InfoBanner]'s text, beyond which
 *        text is ellipsized. If null, no limit is applied and the text is displayed fully.
 */
@Composable
fun InfoBanner(
        text: String,
        icon: DrawableResource,
        modifier: Modifier = Modifier,
        maxLines: Int? = null,
) {
    // Holds the outer box height in pixels, not dp; it starts at 0, so the strip has zero height
    // until the first measurement triggers recomposition.
    val height = remember { mutableStateOf(0) }

    // The clip comes before the background and before the strip is drawn, so the strip's start
    // corners are rounded along with the box.
    Box(
            modifier = modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(MaterialDimensions.standard4))
                    .background(LocalBeekeeperSemanticColors.current.backgroundInfoColor)
                    .onSizeChanged { height.value = it.height },
    ) {
        // Accent strip: the stored pixel height is converted to dp with the current density. For
        // example, 300 px at density 2.0 gives 150.dp.
        Box(
                modifier = Modifier
                        .width(MaterialDimensions.standard4)
                        .height(LocalDensity.current.run { height.value.toDp() })
                        .background(LocalBeekeeperTenantColors.current.tenant500)
                        .align(Alignment.TopStart),
        )

        // The padding keeps the icon and text clear of the strip, which is narrower than the
        // padding.
        Row(
                modifier = Modifier.padding(MaterialDimensions.standard16),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
        ) {
            // The icon is tinted with the same tenant color as the strip, and it reuses the banner
            // text as its content description.
            Image(
                    painter = painterResource(resource = icon),
                    contentDescription = text,
                    modifier = Modifier.size(MaterialDimensions.standard20),
                    colorFilter = ColorFilter.tint(
                            color = LocalBeekeeperTenantColors.current.tenant500,
                    ),
            )
            Spacer(modifier = Modifier.size(MaterialDimensions.standard8))
            // Weight gives the text the remaining row width so it wraps rather than pushing past
            // the edge. A null maxLines maps to Int.MAX_VALUE with clipping; a value of 2 cuts
            // longer text to two lines ending in an ellipsis.
            Text(
                    text = text,
                    modifier = Modifier.weight(1f),
                    style = LocalBeekeeperTypography.current.body(),
                    maxLines = maxLines ?: Int.MAX_VALUE,
                    overflow = if (maxLines == null) TextOverflow.Clip else TextOverflow.Ellipsis,
            )
        }
    }
}

@Composable
private fun InfoBannerPreview() {
    BeekeeperComposePreview {
        InfoBanner(
                icon = PsiIconsPreviewDrawablesGlyph48.add_vector_up_desktop,
                text = "Example of medium text.",
        )
    }
}

/**
 * Uses longer text with the default null maxLines, so the text wraps and the strip stretches with
 * the measured height.
 */
@Composable
private fun InfoBannerWithLongTextPreview() {
    BeekeeperComposePreview {
        InfoBanner(
                icon = PsiIconsPreviewDrawablesGlyph48.add_vector_up_desktop,
                text = "Exu illustrissimam dan professor e alterem commune signa via.",
        )
    }
}

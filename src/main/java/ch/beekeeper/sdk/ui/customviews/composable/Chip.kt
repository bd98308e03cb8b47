/*
 * Draws a chip as a rounded, lightly tinted row holding optional leading content, the chip's text
 * and an optional trailing icon. ChipComponent builds the row and passes the icon to ChipIcon,
 * which makes the icon clickable only when a handler is given. A preview shows a sample chip
 * inside the preview theme.
 */
package ch.beekeeper.sdk.ui.customviews.composable

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp

import ch.beekeeper.clients.shared.sdk.ui.theme.BeekeeperComposePreview
import ch.beekeeper.clients.shared.sdk.ui.theme.dimen.MaterialDimensions
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.theme.compose.LocalDeprecatedAppColors
import ch.beekeeper.sdk.ui.theme.compose.LocalDeprecatedBeekeeperTypes

@Composable
fun ChipComponent(
    chip: Chip,
    modifier: Modifier = Modifier,
    cornerRadius: Dp = MaterialDimensions.standard4,
    leadingContent: (@Composable () -> Unit)? = null,
    onIconClick: (() -> Unit)? = null,
) {
    // Clipping comes before the background so the colour fills only the rounded shape, and the
    // padding comes after it so the padding sits inside the coloured area.
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(cornerRadius))
            .background(
                color = LocalDeprecatedAppColors.current.backgroundVeryLight,
            )
            .padding(MaterialDimensions.standard8),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Leading content comes first, with no spacer between it and the text.
        leadingContent?.invoke()

        // The text animates size changes when chip.text changes, and the test tag lets UI tests
        // find the title.
        Text(
            modifier = Modifier
                .animateContentSize()
                .testTag("ChipComponentTitle"),
            text = chip.text,
            style = LocalDeprecatedBeekeeperTypes.current.paragraph1,
        )
        Spacer(modifier = Modifier.width(MaterialDimensions.standard8))
        // The icon appears only when the chip has iconRes; if onIconClick is null, the icon is
        // shown but cannot be clicked.
        chip.iconRes?.let { resId ->
            ChipIcon(
                resId = resId,
                onClick = onIconClick
            )
        }
    }
}

@Composable
private fun ChipIcon(resId: Int, modifier: Modifier = Modifier, onClick: (() -> Unit)? = null) {
    // This is a var so the click behaviour can be added later; the size and test tag apply in both
    // cases.
    var clickable = modifier
        .size(MaterialDimensions.standard16)
        .testTag("ChipComponentIcon")

    if (onClick != null) {
        val interactionSource = remember { MutableInteractionSource() }
        // An unbounded ripple can spread past the 16 dp icon box.
        val rippleIndication = ripple(
            bounded = false,
            color = LocalDeprecatedAppColors.current.buttonRipple
        )
        clickable = clickable.clickable(
            interactionSource = interactionSource,
            indication = rippleIndication,
            onClick = { onClick() }
        )
    }

    // Fit keeps the drawable's aspect ratio inside the 16 dp box, and the tint recolours it with
    // the theme icon colour.
    Image(
        modifier = clickable,
        painter = painterResource(id = resId),
        contentDescription = stringResource(R.string.chip_icon_content_description),
        contentScale = ContentScale.Fit,
        colorFilter = ColorFilter.tint(LocalDeprecatedAppColors.current.icon),
    )
}

/**
 * An empty onIconClick is passed so the clickable branch of ChipIcon runs whenever the sample chip
 * has an icon.
 */
@Preview(showBackground = false)
@Composable
private fun ChipPreview() {
    BeekeeperComposePreview {
        ChipComponent(
            chip = chipExample1,
            modifier = Modifier
                .padding(MaterialDimensions.standard16),
            onIconClick = {

            }
        )
    }
}

/*
 * Builds a bottom-sheet style panel about smart group chats. It stacks a handle bar, a centered
 * title and subtitle, a cropped illustration, a footer text and two full-width buttons.
 * SmartGroupChatInfoDialog draws the white container and places the private pieces in that fixed
 * order, with spacers between them. Only the two click callbacks come from the caller; all text,
 * images, sizes and colors are read from resources, MaterialDimensions and the Beekeeper theme
 * locals.
 */
package ch.beekeeper.sdk.ui.dialogs.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import ch.beekeeper.clients.shared.sdk.ui.theme.BeekeeperComposePreview
import ch.beekeeper.clients.shared.sdk.ui.theme.color.LocalBeekeeperSemanticColors
import ch.beekeeper.clients.shared.sdk.ui.theme.dimen.MaterialDimensions
import ch.beekeeper.clients.shared.sdk.ui.theme.font.FontType
import ch.beekeeper.clients.shared.sdk.ui.theme.font.LocalBeekeeperTypography
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.customviews.composable.modern.ThemedButton

/**
 * Public entry point. The caller supplies what happens on close and on learn-more, and can pass a
 * modifier to size or place the panel.
 */
@Composable
fun SmartGroupChatInfoDialog(
    onCloseClicked: () -> Unit,
    onLearnMoreClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The background is applied before the padding, so the white shape also covers the padded
    // area; swapping the two would leave that padding transparent. Only the top corners are
    // rounded, so the bottom edge sits flat.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = Color.White,
                shape = RoundedCornerShape(
                    topStart = MaterialDimensions.standard16,
                    topEnd = MaterialDimensions.standard16,
                    bottomStart = 0.dp,
                    bottomEnd = 0.dp
                )
            )
            .padding(
                start = MaterialDimensions.standard24,
                top = MaterialDimensions.standard8,
                end = MaterialDimensions.standard24,
                bottom = MaterialDimensions.standard16,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The spacer heights set the vertical rhythm: 32 after the handle, 24 around the image and
        // 40 above the buttons.
        DialogHandle()
        Spacer(modifier = Modifier.height(MaterialDimensions.standard32))
        DialogHeader()
        Spacer(modifier = Modifier.height(MaterialDimensions.standard24))
        DialogImage()
        Spacer(modifier = Modifier.height(MaterialDimensions.standard24))
        DialogFooter()
        Spacer(modifier = Modifier.height(MaterialDimensions.standard40))
        // DialogButtons takes learn-more first and close second, the reverse of this function's
        // parameters. Both are () -> Unit, so passing them in the wrong order would still compile
        // but swap the buttons' actions.
        DialogButtons(onLearnMoreClicked, onCloseClicked)
    }
}

@Composable
private fun DialogButtons(
    onLearnMoreClicked: () -> Unit,
    onCloseClicked: () -> Unit
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The primary button uses the neutral background as its fill and the body background as
        // its text color, giving inverted colors compared with the close button below it.
        ThemedButton(
            text = stringResource(R.string.label_learn_more),
            modifier = Modifier
                .fillMaxWidth(),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = LocalBeekeeperSemanticColors.current.backgroundNeutral,
                contentColor = LocalBeekeeperSemanticColors.current.backgroundBody
            ),
            onClick = onLearnMoreClicked
        )

        Spacer(modifier = Modifier.height(MaterialDimensions.standard8))

        // The secondary button has the body background with body text and a 1-unit strong border,
        // so it reads as an outlined button.
        ThemedButton(
            text = stringResource(R.string.btn_close),
            modifier = Modifier
                .fillMaxWidth(),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = LocalBeekeeperSemanticColors.current.backgroundBody,
                contentColor = LocalBeekeeperSemanticColors.current.textBody
            ),
            stroke = BorderStroke(
                width = MaterialDimensions.standard1,
                color = LocalBeekeeperSemanticColors.current.borderStrong
            ),
            onClick = onCloseClicked
        )
    }
}

@Composable
private fun DialogHandle() {
    // Draws the small handle bar at the top of the sheet. RoundedCornerShape(50) is a percentage,
    // so each corner radius is half the bar's 4dp height, which makes both ends fully round.
    Box(
        modifier = Modifier
            .width(dimensionResource(id = R.dimen.bottom_sheet_handle_width))
            .height(dimensionResource(id = R.dimen.material_std_dim_4dp))
            .background(
                color = colorResource(R.color.background_icon_brand_default),
                shape = RoundedCornerShape(50)
            )
    )
}

@Composable
private fun DialogHeader() {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.dialog_title_smart_group_chats),
            textAlign = TextAlign.Center,
            style = LocalBeekeeperTypography.current.heading2(FontType.SEMI_BOLD)
        )
        Spacer(modifier = Modifier.height(MaterialDimensions.standard16))

        Text(
            text = stringResource(R.string.dialog_subtitle_smart_group_chats),
            textAlign = TextAlign.Center,
            style = LocalBeekeeperTypography.current.heading5(FontType.REGULAR)
        )
    }
}

@Composable
private fun DialogImage() {
    // The box has a fixed 240dp height and takes the full width. The image fills it, and
    // ContentScale.Crop scales the drawable to cover the box and cuts off whatever overflows. The
    // clip comes after the size, so the 16-unit rounded corners follow the box's bounds.
    Box(
        Modifier
            .fillMaxWidth()
            .height(240.dp),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(R.drawable.smart_group_graphic),
            contentDescription = "Smart Group Chat Illustration",
            modifier = Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(MaterialDimensions.standard16)),
            contentScale = ContentScale.Crop
        )
    }
}

@Composable
private fun DialogFooter() {
    // The footer uses the same heading5 regular style and centered alignment as the subtitle in
    // DialogHeader.
    Text(
        text = stringResource(R.string.dialog_footer_smart_group_chats),
        textAlign = TextAlign.Center,
        style = LocalBeekeeperTypography.current.heading5(FontType.REGULAR)
    )
}

@Composable
private fun PreviewSmartGroupChatInfoDialog() {
    // Renders the panel inside BeekeeperComposePreview with empty callbacks, so the theme locals
    // read by the pieces above are provided.
    BeekeeperComposePreview {
        SmartGroupChatInfoDialog(
            onCloseClicked = {},
            onLearnMoreClicked = {}
        )
    }
}

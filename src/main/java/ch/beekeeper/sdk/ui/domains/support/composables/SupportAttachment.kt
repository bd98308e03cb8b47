/*
 * Renders one attachment of a support request as a bordered row with an optional thumbnail, the
 * file name and size, and a close icon that reports the attachment's id through onDelete. The
 * composable holds no state: the caller owns the attachment list and does any removal, while
 * colours, typography and spacing come from the Beekeeper theme locals. The two previews show the
 * valid and invalid border styles side by side.
 */
package ch.beekeeper.sdk.ui.domains.support.composables

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ch.beekeeper.clients.shared.sdk.ui.theme.BeekeeperComposePreview
import ch.beekeeper.clients.shared.sdk.ui.theme.color.LocalBeekeeperSemanticColors
import ch.beekeeper.clients.shared.sdk.ui.theme.dimen.MaterialDimensions
import ch.beekeeper.clients.shared.sdk.ui.theme.font.FontType
import ch.beekeeper.clients.shared.sdk.ui.theme.font.LocalBeekeeperTypography
import ch.beekeeper.sdk.ui.R
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage

@OptIn(ExperimentalGlideComposeApi::class)
@Suppress("LongMethod")
@Composable
internal fun SupportAttachment(
    id: String,
    fileName: String,
    fileSize: String,
    isValid: Boolean,
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int? = null,
    iconUrl: String? = null,
    onDelete: (String) -> Unit = {}
) {
    // isValid changes only the outline colour, a light border when true and the error colour when
    // false; the content and delete action stay the same.
    val borderColor = if (isValid) {
        LocalBeekeeperSemanticColors.current.borderLight
    } else {
        LocalBeekeeperSemanticColors.current.errorDark
    }
    // The same shape feeds both background and border, so the fill and the 1 dp outline have
    // matching rounded corners.
    val shape = RoundedCornerShape(MaterialDimensions.standard4)
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(LocalBeekeeperSemanticColors.current.surface, shape)
            .border(width = 1.dp, color = borderColor, shape = shape)
            .padding(MaterialDimensions.standard12),
        horizontalArrangement = Arrangement.spacedBy(
            MaterialDimensions.standard8,
            Alignment.CenterHorizontally
        ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // iconUrl takes priority, so iconRes is ignored when both are given; when both are null no
        // image is drawn and the text column starts at the row's leading edge.
        if (iconUrl != null) {
            // Glide loads the remote image and centre-crops it to fill the square, then clip
            // rounds its corners to match the row.
            GlideImage(
                model = iconUrl,
                contentDescription = stringResource(R.string.attachment_icon_help_support_content_description),
                modifier = Modifier
                    .padding(end = MaterialDimensions.standard8)
                    .clip(RoundedCornerShape(MaterialDimensions.standard4))
                    .size(MaterialDimensions.standard36),
                requestBuilderTransform = { it.centerCrop() }
            )
        } else if (iconRes != null) {
            // The local drawable gets the same size and end padding but no clip, so its corners
            // follow the drawable itself.
            Image(
                painter = painterResource(iconRes),
                contentDescription = stringResource(R.string.attachment_icon_help_support_content_description),
                modifier = Modifier
                    .padding(end = MaterialDimensions.standard8)
                    .size(MaterialDimensions.standard36)
            )
        }
        // weight(1f) gives the text column all the width left after the icon and the close button,
        // so a long name is cut off instead of pushing the close button out of the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = fileName,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = LocalBeekeeperTypography.current.body(FontType.MEDIUM)
            )
            // fileSize is shown exactly as passed; any formatting such as units is up to the
            // caller.
            Text(
                text = fileSize,
                modifier = Modifier.padding(top = 1.dp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = LocalBeekeeperTypography.current.bodySmall(
                    color = LocalBeekeeperSemanticColors.current.textLight
                )
            )
        }
        // Modifier order matters here: size comes before clickable, so the whole standard40 square
        // is the touch target, and the later padding only insets the drawn icon inside it.
        Icon(
            painter = painterResource(R.drawable.ic_close),
            contentDescription = stringResource(R.string.attachment_delete_icon_help_support_content_description),
            modifier = Modifier
                .size(MaterialDimensions.standard40)
                .clickable { onDelete(id) }
                .padding(MaterialDimensions.standard8),
            tint = LocalBeekeeperSemanticColors.current.backgroundAction
        )
    }
}

/**
 * Valid case, drawn with the light border and no icon because neither iconUrl nor iconRes is set.
 */
@Preview
@Composable
private fun SupportAttachmentPreview() {
    BeekeeperComposePreview {
        SupportAttachment(
            id = "1",
            fileName = "file.png",
            fileSize = "sdfasd",
            isValid = true
        )
    }
}

/**
 * Same input as the preview above except isValid, so only the border colour differs.
 */
@Preview
@Composable
private fun SupportInvalidAttachmentPreview() {
    BeekeeperComposePreview {
        SupportAttachment(
            id = "1",
            fileName = "file.png",
            fileSize = "sdfasd",
            isValid = false
        )
    }
}

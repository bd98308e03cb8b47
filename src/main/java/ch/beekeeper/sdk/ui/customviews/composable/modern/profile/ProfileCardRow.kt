/*
 * Renders a horizontal profile row: an avatar sized by the caller, a fixed gap, then a column with
 * a one-line title and an optional one-line description. The hidden and deleted flags only change
 * how the avatar is drawn. The text layout stays the same. Two previews render a plain row and a
 * deleted-user row.
 */
package ch.beekeeper.sdk.ui.customviews.composable.modern.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Archive
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import ch.beekeeper.clients.shared.sdk.ui.theme.BeekeeperComposePreview
import ch.beekeeper.clients.shared.sdk.ui.theme.color.LocalBeekeeperSemanticColors
import ch.beekeeper.clients.shared.sdk.ui.theme.dimen.MaterialDimensions
import ch.beekeeper.clients.shared.sdk.ui.theme.font.LocalBeekeeperTypography
import ch.beekeeper.sdk.ui.utils.compose.localizable
import ch.beekeeper.sdk.ui.utils.localization.Localizable
import ch.beekeeper.sdk.ui.utils.localization.asLocalizable

/**
 * Only the Row receives `modifier`, and `iconSize` sizes only the avatar. `textColor` tints the
 * title alone, while the description always uses the secondary text colour. `deletedProfileIcon`
 * is drawn only when `isUserDeleted` is true, beneath `avatarContent`.
 */
@Composable
public fun ProfileCardRow(
    modifier: Modifier = Modifier,
    title: Localizable = Localizable.EMPTY,
    description: Localizable? = null,
    isProfileHidden: Boolean = false,
    isUserDeleted: Boolean = false,
    imageUrl: String? = null,
    textColor: Color = LocalBeekeeperSemanticColors.current.textBody,
    iconSize: Dp = MaterialDimensions.standard40,
    deletedProfileIcon: @Composable BoxScope.() -> Unit = {
        Icon(
            imageVector = Icons.Outlined.Archive,
            contentDescription = null,
            tint = LocalBeekeeperSemanticColors.current.textSecondary,
        )
    },
    avatarContent: @Composable BoxScope.() -> Unit = {},
) {
    // A null description falls back to `Localizable.EMPTY`, so one resolved string decides below
    // whether the description line exists.
    val descriptionText = localizable(description ?: Localizable.EMPTY)

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A hidden profile shows the default avatar; a deleted user's avatar is greyed out and
        // carries the deleted icon. The caller's avatar content (e.g. a reaction badge) is drawn
        // on top.
        ProfileAvatar(
            modifier = Modifier.size(iconSize),
            imageUrl = imageUrl,
            showDefault = isProfileHidden,
            grayscale = isUserDeleted,
            content = {
                if (isUserDeleted) deletedProfileIcon()
                avatarContent()
            },
        )
        // This keeps a fixed gap between the avatar and the text, whatever `iconSize` is.
        Spacer(Modifier.size(MaterialDimensions.standard8))
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
        ) {
            // The title is always emitted and cut to one line. The test tag lets UI tests find it.
            Text(
                modifier = Modifier.testTag("ProfileCardRowTitle"),
                text = localizable(title),
                maxLines = 1,
                style = LocalBeekeeperTypography.current.body(color = textColor),
            )
            // When the resolved description is empty, the second Text is skipped. The column then
            // holds only the title, which the Row centres against the avatar.
            if (descriptionText.isNotEmpty()) {
                Text(
                    modifier = Modifier.testTag("ProfileCardRowDescription"),
                    text = descriptionText,
                    maxLines = 1,
                    style = LocalBeekeeperTypography.current.bodyExtraSmall(color = LocalBeekeeperSemanticColors.current.textSecondary),
                )
            }
        }
    }
}

/**
 * This preview shows the default state with a title and description and no avatar image.
 */
@Preview
@Composable
private fun ProfileCardRowPreview() {
    BeekeeperComposePreview {
        ProfileCardRow(
            title = "Employee".asLocalizable(),
            description = "Claude Monet".asLocalizable(),
        )
    }
}

/**
 * With `isUserDeleted` set, this preview shows the greyscale avatar with the default archive icon.
 */
@Preview
@Composable
private fun ProfileCardRowDeletedPreview() {
    BeekeeperComposePreview {
        ProfileCardRow(title = "Archived".asLocalizable(), description = "admin".asLocalizable(), isUserDeleted = true)
    }
}

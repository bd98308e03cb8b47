/*
 * Wraps the shared InfoBanner with the fixed ic_robot drawable, so callers pass only the text and
 * a modifier; a preview renders it inside the preview theme wrapper.
 */
package ch.beekeeper.clients.shared.sdk.components.chats.ui.smartgroups

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import briterel.shared.generated.resources.Res
import briterel.shared.generated.resources.ic_robot

import ch.beekeeper.clients.shared.sdk.ui.components.InfoBanner
import ch.beekeeper.clients.shared.sdk.ui.theme.BeekeeperComposePreview
import ch.beekeeper.clients.shared.sdk.ui.theme.dimen.MaterialDimensions

import org.jetbrains.compose.ui.tooling.preview.Preview

@Composable
fun SmartGroupChatsInfoBanner(
    text: String,
    modifier: Modifier = Modifier,
) {
    // The modifier is forwarded unchanged, so the caller owns placement and spacing, and the icon
    // cannot be swapped.
    InfoBanner(
        text = text,
        icon = Res.drawable.ic_robot,
        modifier = modifier,
    )
}

@Preview
@Composable
fun SmartGroupChatsInfoBannerPreview(
) = BeekeeperComposePreview {
    // The sample text and the standard16 padding exist only in this preview.
    SmartGroupChatsInfoBanner(
        text = "Users are automatically added and removed based on group changes.",
        modifier = Modifier
            .padding(MaterialDimensions.standard16),
    )
}

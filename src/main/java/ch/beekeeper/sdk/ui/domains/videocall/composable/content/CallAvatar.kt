/*
 * Draws a circular call avatar: a remote image cropped to a circle, set inside a waves animation
 * whose backdrop is a translucent theme colour. Whenever the image is not shown, the same themed
 * default avatar is drawn instead. That default picks a group or a single-person icon from the
 * caller's isGroupCall lambda. Two previews render the single and group variants.
 */
package ch.beekeeper.sdk.ui.domains.videocall.composable.content

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import ch.beekeeper.clients.shared.sdk.ui.theme.BeekeeperComposePreview
import ch.beekeeper.clients.shared.sdk.ui.theme.color.LocalBeekeeperSemanticColors
import ch.beekeeper.sdk.ui.customviews.composable.AsyncImage
import ch.beekeeper.sdk.ui.customviews.composable.modern.WavesAnimation
import ch.beekeeper.sdk.ui.customviews.composable.modern.profile.DefaultAvatar

/**
 * isGroupCall and wavesEnabled are lambdas, so their values are read only when invoked.
 * WavesAnimation reads wavesEnabled, and isGroupCall is read only when the default avatar is
 * drawn.
 */
@Composable
fun CallAvatar(
    imageUrl: String?,
    isGroupCall: () -> Boolean,
    modifier: Modifier = Modifier,
    size: Dp = 164.dp,
    iconSize: Dp = 50.dp,
    wavesEnabled: () -> Boolean = { true },
    strokeColor: Color = LocalBeekeeperSemanticColors.current.backgroundBody,
    strokeAlpha: Float = 0.24f,
) {
    WavesAnimation(
        size = size,
        backgroundColor = { strokeColor.copy(alpha = strokeAlpha) },
        modifier = modifier,
        shouldAnimate = wavesEnabled,
    ) {
        // Uses the same size as the waves and a circle clip, so the photo and the fallback share
        // one shape.
        AsyncImage(
            url = imageUrl,
            contentDescription = "User Avatar",
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .size(size)
                .clip(CircleShape),
            failure = {
                CallDefaultAvatar(size, iconSize, isGroupCall)
            },
            placeholder = {
                CallDefaultAvatar(size, iconSize, isGroupCall)
            },
            loading = {
                CallDefaultAvatar(size, iconSize, isGroupCall)
            }
        )
    }
}

@Composable
private fun CallDefaultAvatar(
    size: Dp,
    iconSize: Dp,
    isGroupCall: () -> Boolean
) {
    DefaultAvatar(
        iconColor = LocalBeekeeperSemanticColors.current.iconPrimary,
        backgroundColor = LocalBeekeeperSemanticColors.current.backgroundPage,
        size = size,
        iconSize = iconSize,
        isGroup = isGroupCall(),
    )
}

/**
 * These previews differ only in isGroupCall, so they compare the two default-avatar icons.
 */
@Preview
@Composable
private fun CallAvatarPreview() {
    BeekeeperComposePreview {
        CallAvatar(
            imageUrl = "https://avatar.example",
            isGroupCall = { false },
        )
    }
}

@Preview
@Composable
private fun GroupCallAvatarPreview() {
    BeekeeperComposePreview {
        CallAvatar(
            imageUrl = "https://avatar.example",
            isGroupCall = { true },
        )
    }
}

/*
 * Draws a circular profile avatar, either as a loaded image or as a tinted placeholder icon.
 * ProfileAvatar picks the branch, and DefaultAvatar draws the placeholder. DefaultAvatar also
 * fills the image loader's placeholder, loading and failure slots, so every state of the avatar
 * has the same circular footprint. Caller content is drawn last in the same box, so it overlays
 * the avatar. The three previews show the image, grayscale and default states.
 */
package ch.beekeeper.sdk.ui.customviews.composable.modern.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import ch.beekeeper.clients.shared.sdk.ui.theme.BeekeeperComposePreview
import ch.beekeeper.clients.shared.sdk.ui.theme.color.LocalBeekeeperSemanticColors
import ch.beekeeper.clients.shared.sdk.ui.theme.dimen.MaterialDimensions
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.customviews.composable.AsyncImage

/**
 * showDefault overrides any imageUrl, so a caller can force the placeholder even when a URL is
 * set.
 */
@Composable
fun ProfileAvatar(
    modifier: Modifier = Modifier,
    imageUrl: String? = null,
    showDefault: Boolean = false,
    grayscale: Boolean = false,
    content: @Composable BoxScope.() -> Unit = {},
) {
    Box(
        modifier = modifier.size(MaterialDimensions.standard40),
        contentAlignment = Alignment.TopStart,
    ) {
        // A grayscale avatar without an image falls back to the disabled default avatar
        if (showDefault || (grayscale && imageUrl.isNullOrEmpty())) {
            // Both fallback cases use the disabled colors, while the loader slots below keep
            // DefaultAvatar's primary default colors.
            DefaultAvatar(
                iconColor = LocalBeekeeperSemanticColors.current.iconDisabled,
                backgroundColor = LocalBeekeeperSemanticColors.current.surfaceDisabled,
            )
        } else {
            val colorFilter = if (grayscale) {
                // Saturation 0 turns each pixel into its grey value, so a suspended user's photo
                // stays recognizable but colorless; null leaves the colors as they are.
                ColorFilter.colorMatrix(ColorMatrix().apply { setToSaturation(0f) })
            } else {
                null
            }
            AsyncImage(
                modifier = Modifier
                    .clip(CircleShape)
                    .testTag("ProfileAvatarCustomAvatar"),
                url = imageUrl,
                contentDescription = "Profile Image",
                colorFilter = colorFilter,
                placeholder = { DefaultAvatar() },
                loading = { DefaultAvatar() },
                failure = { DefaultAvatar() },
            )
        }
        // Content is drawn after the avatar with top-start alignment, so anything it adds sits on
        // top of the image's corner.
        content()
    }
}

/**
 * The background is drawn with CircleShape before the clip, and the icon is centered at iconSize,
 * which defaults to half the box size.
 */
@Composable
internal fun DefaultAvatar(
    modifier: Modifier = Modifier,
    iconColor: Color = LocalBeekeeperSemanticColors.current.iconPrimary,
    backgroundColor: Color = LocalBeekeeperSemanticColors.current.backgroundActionSecondaryColor,
    size: Dp = MaterialDimensions.standard40,
    iconSize: Dp = MaterialDimensions.standard20,
    isGroup: Boolean = false,
) = Box(
    modifier = modifier
        .size(size = size)
        .background(
            color = backgroundColor,
            shape = CircleShape,
        )
        .clip(CircleShape)
        .testTag("ProfileAvatarDefaultAvatar"),
    contentAlignment = Alignment.Center,
) {
    Image(
        modifier = Modifier.size(size = iconSize),
        painter = painterResource(
            id = when {
                // Only isGroup switches to the group icon; every other call gets the single-person
                // icon.
                isGroup -> R.drawable.ic_modern_avatar_group
                else -> R.drawable.ic_modern_avatar
            }
        ),
        contentDescription = "Profile Image Placeholder",
        contentScale = ContentScale.Fit,
        colorFilter = ColorFilter.tint(iconColor),
    )
}

@Composable
private fun ProfileAvatarPreview() {
    BeekeeperComposePreview {
        ProfileAvatar(
            imageUrl = "https://images.example/avatar.png",
        )
    }
}

/**
 * A non-empty URL with grayscale keeps the image branch, so this preview shows a desaturated photo
 * rather than the default avatar.
 */
@Composable
private fun ProfileAvatarSuspendedPreview() {
    BeekeeperComposePreview {
        ProfileAvatar(
            imageUrl = "https://images.example/avatar.png",
            grayscale = true,
        )
    }
}

@Composable
private fun ProfileAvatarDeletedPreview() {
    BeekeeperComposePreview {
        ProfileAvatar(showDefault = true)
    }
}

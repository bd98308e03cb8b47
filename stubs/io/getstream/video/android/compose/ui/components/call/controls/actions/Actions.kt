// Stand-in for the call control actions of the Stream Video SDK's Compose UI
// (io.getstream:stream-video-android-ui-compose), which the registry does not serve: round buttons
// with an icon, styled by StreamFixedSizeButtonStyle.
package io.getstream.video.android.compose.ui.components.call.controls.actions

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector

import io.getstream.video.android.compose.theme.VideoTheme
import io.getstream.video.android.compose.ui.components.base.styling.StreamFixedSizeButtonStyle

/**
 * A button that shows the first icon of [icons] while [isEnabled], the second one and
 * [disabledStyle] otherwise; a tap reports the opposite state.
 */
@Composable
fun ToggleAction(
    isEnabled: Boolean,
    icons: Pair<ImageVector, ImageVector>,
    modifier: Modifier = Modifier,
    style: StreamFixedSizeButtonStyle = VideoTheme.styles.buttonStyles.primaryIconButtonStyle(),
    disabledStyle: StreamFixedSizeButtonStyle = style,
    onCheckedChange: (Boolean) -> Unit,
) {
    val current = if (isEnabled) style else disabledStyle
    ActionButton(
        icon = if (isEnabled) icons.first else icons.second,
        style = current,
        isActive = isEnabled,
        modifier = modifier,
        onClick = { onCheckedChange(!isEnabled) },
    )
}

@Composable
fun GenericAction(
    icon: ImageVector,
    modifier: Modifier = Modifier,
    isActive: Boolean = true,
    style: StreamFixedSizeButtonStyle = VideoTheme.styles.buttonStyles.primaryIconButtonStyle(),
    onClick: () -> Unit,
) {
    ActionButton(icon = icon, style = style, isActive = isActive, modifier = modifier, onClick = onClick)
}

@Composable
private fun ActionButton(
    icon: ImageVector,
    style: StreamFixedSizeButtonStyle,
    isActive: Boolean,
    modifier: Modifier,
    onClick: () -> Unit,
) {
    Box(
        modifier = modifier
            .size(style.width, style.height)
            .clip(CircleShape)
            .background(style.buttonColors.backgroundColor(enabled = isActive).value)
            .clickable(onClick = onClick)
            .padding(style.contentPadding),
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.padding(style.iconStyle.padding),
            tint = if (isActive) style.iconStyle.color else style.iconStyle.disabledColor,
        )
    }
}

/*
 * Builds the Stream Video call control button styles from Beekeeper semantic colours. The off
 * style is the base: it resizes the theme's primary icon button style to a fixed square with its
 * own padding. The on, destructive and microphone styles copy it and swap only colours, so a
 * change to its size or padding reaches all of them. The flip camera style starts from the theme
 * default and stays independent. Every function reads composition locals, so each must be called
 * from inside a composable.
 */
package ch.beekeeper.sdk.ui.domains.videocall.composable.controls

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import ch.beekeeper.clients.shared.sdk.ui.theme.color.LocalBeekeeperSemanticColors
import ch.beekeeper.clients.shared.sdk.ui.theme.dimen.MaterialDimensions

import io.getstream.video.android.compose.theme.VideoTheme
import io.getstream.video.android.compose.ui.components.base.styling.IconStyles
import io.getstream.video.android.compose.ui.components.base.styling.StreamFixedSizeButtonStyle
import io.getstream.video.android.compose.ui.components.base.styling.StreamIconStyle

@Composable
fun callControlButtonOffStyle(): StreamFixedSizeButtonStyle {
    // The theme's primary icon button style supplies every field that is not overridden below.
    val defaultStyle = VideoTheme.styles.buttonStyles.primaryIconButtonStyle()
    return defaultStyle.copyFixed(
        width = MaterialDimensions.standard64,
        height = MaterialDimensions.standard64,
        buttonColors = callButtonColors(
            backgroundColor = LocalBeekeeperSemanticColors.current.backgroundButton,
            contentColor = LocalBeekeeperSemanticColors.current.textAction
        ),
        contentPadding = PaddingValues(
            horizontal = MaterialDimensions.standard18,
            vertical = MaterialDimensions.standard20
        ),
        iconStyle = callIconStyleForColor(color = LocalBeekeeperSemanticColors.current.iconInvert)
    )
}

@Composable
fun callControlButtonOnStyle(): StreamFixedSizeButtonStyle {
    // Reuses the off style's size and padding; only the colour pair and the icon tint differ, with
    // the icon taking the body text colour.
    val offStyle = callControlButtonOffStyle()
    return offStyle.copyFixed(
        buttonColors = callButtonColors(
            backgroundColor = LocalBeekeeperSemanticColors.current.backgroundBody,
            contentColor = LocalBeekeeperSemanticColors.current.textBody
        ),
        iconStyle = callIconStyleForColor(color = LocalBeekeeperSemanticColors.current.textBody)
    )
}

@Composable
fun callControlButtonDestructiveStyle(): StreamFixedSizeButtonStyle {
    // Keeps the off geometry; the content colour and the icon tint both use the inverted icon
    // colour over the destructive background.
    val offStyle = callControlButtonOffStyle()
    return offStyle.copyFixed(
        buttonColors = callButtonColors(
            backgroundColor = LocalBeekeeperSemanticColors.current.backgroundActionDestructive,
            contentColor = LocalBeekeeperSemanticColors.current.iconInvert
        ),
        iconStyle = callIconStyleForColor(color = LocalBeekeeperSemanticColors.current.iconInvert)
    )
}

/**
 * Returns the off style unchanged, so the microphone button in its on state looks like any other
 * control in its off state.
 */
@Composable
fun callMicrophoneOnButtonStyle(): StreamFixedSizeButtonStyle =
    callControlButtonOffStyle()

@Composable
fun callMicrophoneOffButtonStyle(): StreamFixedSizeButtonStyle {
    // Starts from the on style's background and text colours and changes only the icon tint, to
    // the error colour.
    val onStyle = callControlButtonOnStyle()
    return onStyle.copyFixed(
        iconStyle = callIconStyleForColor(color = LocalBeekeeperSemanticColors.current.iconError)
    )
}

/**
 * Disabled colours are set equal to the enabled ones, so a disabled button keeps the same colours
 * instead of Material's dimmed defaults.
 */
@Composable
fun callButtonColors(
    backgroundColor: Color,
    contentColor: Color
): ButtonColors = ButtonDefaults.buttonColors(
    backgroundColor = backgroundColor,
    contentColor = contentColor,
    disabledBackgroundColor = backgroundColor,
    disabledContentColor = contentColor,
)

// Same tint for every icon state
@Composable
fun callIconStyleForColor(color: Color): StreamIconStyle =
    IconStyles.defaultIconStyle(
        PaddingValues(0.dp),
        color,
        color,
        color
    )

@Composable
fun callFlipCameraButtonStyle(): StreamFixedSizeButtonStyle {
    // Does not derive from the off style: it uses a smaller fixed size, equal padding on every
    // side and a black background at 50% alpha.
    val defaultStyle = VideoTheme.styles.buttonStyles.primaryIconButtonStyle()
    return defaultStyle.copyFixed(
        width = MaterialDimensions.standard44,
        height = MaterialDimensions.standard44,
        buttonColors = callButtonColors(
            backgroundColor = Color.Black.copy(alpha = 0.5f),
            contentColor = LocalBeekeeperSemanticColors.current.iconInvert
        ),
        contentPadding = PaddingValues(
            horizontal = MaterialDimensions.standard12,
            vertical = MaterialDimensions.standard12
        ),
        iconStyle = callIconStyleForColor(color = LocalBeekeeperSemanticColors.current.iconInvert)
    )
}

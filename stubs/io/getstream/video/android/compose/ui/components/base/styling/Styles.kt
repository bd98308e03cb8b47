// Stand-in for the styling of the Stream Video SDK's Compose UI
// (io.getstream:stream-video-android-ui-compose), which the registry does not serve: the size,
// colours and padding of the call screen's buttons and icons.
package io.getstream.video.android.compose.ui.components.base.styling

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.ButtonColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

data class StreamIconStyle(
    val padding: PaddingValues,
    val color: Color,
    val pressedColor: Color,
    val disabledColor: Color,
)

data class StreamFixedSizeButtonStyle(
    val width: Dp,
    val height: Dp,
    val buttonColors: ButtonColors,
    val contentPadding: PaddingValues,
    val iconStyle: StreamIconStyle,
) {
    fun copyFixed(
        width: Dp = this.width,
        height: Dp = this.height,
        buttonColors: ButtonColors = this.buttonColors,
        contentPadding: PaddingValues = this.contentPadding,
        iconStyle: StreamIconStyle = this.iconStyle,
    ): StreamFixedSizeButtonStyle = StreamFixedSizeButtonStyle(width, height, buttonColors, contentPadding, iconStyle)
}

object IconStyles {
    @Composable
    fun defaultIconStyle(
        padding: PaddingValues,
        color: Color,
        pressedColor: Color,
        disabledColor: Color,
    ): StreamIconStyle = StreamIconStyle(padding, color, pressedColor, disabledColor)
}

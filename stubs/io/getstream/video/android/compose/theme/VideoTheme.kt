// Stand-in for the theme of the Stream Video SDK's Compose UI
// (io.getstream:stream-video-android-ui-compose), which the registry does not serve: the colours
// and button styles the call components read, provided to the content.
package io.getstream.video.android.compose.theme

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import io.getstream.video.android.compose.ui.components.base.styling.StreamFixedSizeButtonStyle
import io.getstream.video.android.compose.ui.components.base.styling.StreamIconStyle

data class StreamColors(
    val brandPrimary: Color,
    val baseSheetPrimary: Color,
    val baseSheetTertiary: Color,
    val basePrimary: Color,
    val baseSecondary: Color,
) {
    companion object {
        fun defaultColors(): StreamColors = StreamColors(
            brandPrimary = Color(0xFF005FFF),
            baseSheetPrimary = Color(0xFF000000),
            baseSheetTertiary = Color(0xFF1C1E22),
            basePrimary = Color(0xFFFFFFFF),
            baseSecondary = Color(0xFFB4B7BB),
        )
    }
}

class StreamButtonStyles(private val colors: StreamColors) {
    @Composable
    fun primaryIconButtonStyle(): StreamFixedSizeButtonStyle = StreamFixedSizeButtonStyle(
        width = 48.dp,
        height = 48.dp,
        buttonColors = ButtonDefaults.buttonColors(
            backgroundColor = colors.brandPrimary,
            contentColor = colors.basePrimary,
        ),
        contentPadding = PaddingValues(12.dp),
        iconStyle = StreamIconStyle(PaddingValues(0.dp), colors.basePrimary, colors.baseSecondary, colors.baseSecondary),
    )
}

class StreamStyles(val buttonStyles: StreamButtonStyles)

private val LocalStreamColors = staticCompositionLocalOf { StreamColors.defaultColors() }

object VideoTheme {

    val colors: StreamColors
        @Composable get() = LocalStreamColors.current

    val styles: StreamStyles
        @Composable get() = StreamStyles(StreamButtonStyles(LocalStreamColors.current))

    @Composable
    operator fun invoke(
        colors: StreamColors = StreamColors.defaultColors(),
        content: @Composable () -> Unit,
    ) {
        CompositionLocalProvider(LocalStreamColors provides colors, content = content)
    }
}

package ch.beekeeper.sdk.ui.domains.streams.posts.reactions.views

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * A single line of text whose font size follows the space it gets: the text is as large as the
 * smaller side of its box allows (an emoji fills its cell), but never smaller than [minFontSize].
 * In a box without bounds the size of [style] is kept.
 */
@Composable
internal fun AutoSizeText(
    text: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign? = null,
    style: TextStyle = TextStyle.Default,
    minFontSize: TextUnit = 8.sp,
) {
    BoxWithConstraints(modifier = modifier, contentAlignment = Alignment.Center) {
        val side = minOf(maxWidth, maxHeight)
        // Without a bound on either side there is nothing to fit to, so the style's size stays.
        val fontSize = if (side == Dp.Infinity) {
            style.fontSize
        } else {
            with(LocalDensity.current) {
                val size = (side * FONT_SIZE_FRACTION).toSp()
                if (size.value < minFontSize.value) minFontSize else size
            }
        }
        Text(
            text = text,
            maxLines = 1,
            softWrap = false,
            textAlign = textAlign,
            style = style.copy(fontSize = fontSize),
        )
    }
}

/**
 * The glyph box of a font is larger than its size, so the size is kept below the available side.
 */
private const val FONT_SIZE_FRACTION = 0.8f

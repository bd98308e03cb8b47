package ch.beekeeper.sdk.ui.customviews.composable

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.utils.localization.Localizable

/**
 * What the [HorizontalBar] under a filter header shows: an icon, an optional label and the color
 * of both. The color is read while composing, so it may come from the compose theme.
 */
@Immutable
data class HorizontalBarState(
    val label: Localizable?,
    @DrawableRes val iconRes: Int,
    val contentColorProvider: @Composable () -> Color,
    val visible: Boolean = true,
) {
    companion object {
        /**
         * No bar. The icon stays a real drawable because the bar's content is still drawn while
         * it animates out.
         */
        val HIDDEN = HorizontalBarState(
            label = null,
            iconRes = R.drawable.bee_ic_info_outline,
            contentColorProvider = { Color.Transparent },
            visible = false,
        )
    }
}

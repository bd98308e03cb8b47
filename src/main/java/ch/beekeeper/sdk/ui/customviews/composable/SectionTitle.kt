/*
 * Renders a single-line, full-width section heading whose color and text style come from the
 * deprecated theme composition locals, and adds a design-time preview. The deprecation points
 * callers to a modern SectionTitle replacement.
 */
package ch.beekeeper.sdk.ui.customviews.composable

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import ch.beekeeper.clients.shared.sdk.ui.theme.BeekeeperComposePreview
import ch.beekeeper.clients.shared.sdk.ui.theme.dimen.MaterialDimensions
import ch.beekeeper.sdk.ui.theme.compose.LocalDeprecatedAppColors
import ch.beekeeper.sdk.ui.theme.compose.LocalDeprecatedBeekeeperTypes

@Composable
@Deprecated(
    "Use modern/SectionTitle instead",
    ReplaceWith("SectionTitle")
)
fun SectionTitle(
    title: String,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier is applied first, then full width and 16/24/16/8 start/top/end/bottom
    // padding. A long title is cut to one line ending in an ellipsis rather than wrapping.
    Text(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                start = MaterialDimensions.standard16,
                top = MaterialDimensions.standard24,
                end = MaterialDimensions.standard16,
                bottom = MaterialDimensions.standard8,
            ),
        text = title,
        color = LocalDeprecatedAppColors.current.textLight,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = LocalDeprecatedBeekeeperTypes.current.headline2,
    )
}

@Preview
@Composable
private fun SectionTitlePreview() {
    BeekeeperComposePreview {
        SectionTitle(
            title = "Title",
            modifier = Modifier
                .fillMaxWidth(),
        )
    }
}

/*
 * Renders a one-line section heading as a full-width Material Text. The heading4 typography and
 * the textLight colour both come from the Beekeeper theme. The file also has a preview that shows
 * a sample title inside BeekeeperComposePreview.
 */
package ch.beekeeper.sdk.ui.customviews.composable.modern

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview

import ch.beekeeper.clients.shared.sdk.ui.theme.BeekeeperComposePreview
import ch.beekeeper.clients.shared.sdk.ui.theme.color.LocalBeekeeperSemanticColors
import ch.beekeeper.clients.shared.sdk.ui.theme.dimen.MaterialDimensions
import ch.beekeeper.clients.shared.sdk.ui.theme.font.LocalBeekeeperTypography

@Composable
fun SectionTitle(
    title: String,
    modifier: Modifier = Modifier,
) {
    // The style and colour are read from composition locals, so they follow whichever theme
    // provider encloses the call.
    val style = LocalBeekeeperTypography.current.heading4()
    val textLight = LocalBeekeeperSemanticColors.current.textLight
    // Caller modifiers come first, and width and padding are added after them. The text fills the
    // row with 16 of padding at start, top and end and 8 below, and a title longer than one line
    // is cut with an ellipsis.
    Text(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                start = MaterialDimensions.standard16,
                top = MaterialDimensions.standard16,
                end = MaterialDimensions.standard16,
                bottom = MaterialDimensions.standard8,
            ),
        text = title,
        color = textLight,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = style,
    )
}

@Preview
@Composable
private fun SectionTitlePreview() {
    // The preview uses the same wrapper and a fixed sample title.
    BeekeeperComposePreview {
        SectionTitle(title = "Section Title")
    }
}

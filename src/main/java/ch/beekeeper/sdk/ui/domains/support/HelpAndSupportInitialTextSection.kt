/*
 * Draws the opening block of the help and support form: a full-width column on the theme's surface
 * colour, holding a medium-weight title and, below it, a lighter explanatory line, both read from
 * string resources.
 */
package ch.beekeeper.sdk.ui.domains.support

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource

import ch.beekeeper.clients.shared.sdk.ui.theme.color.LocalBeekeeperSemanticColors
import ch.beekeeper.clients.shared.sdk.ui.theme.dimen.MaterialDimensions
import ch.beekeeper.clients.shared.sdk.ui.theme.font.FontType
import ch.beekeeper.clients.shared.sdk.ui.theme.font.LocalBeekeeperTypography
import ch.beekeeper.sdk.ui.R

/**
 * The top of the help and support form: what the form is for.
 */
@Composable
internal fun HelpAndSupportInitialTextSection(modifier: Modifier = Modifier) {
    // The caller's modifier comes first in the chain, so its settings apply before the tag, width,
    // background and padding added here. The background is set before the padding, so the padded
    // area is coloured too.
    Column(
        modifier = modifier
            .testTag("helpAndSupportInitialText")
            .fillMaxWidth()
            .background(LocalBeekeeperSemanticColors.current.surface)
            .padding(MaterialDimensions.standard16),
    ) {
        Text(
            text = stringResource(id = R.string.title_help_support_initial),
            style = LocalBeekeeperTypography.current.bodySmall(type = FontType.MEDIUM),
        )
        // Only this second text gets a top gap, which separates it from the title.
        Text(
            text = stringResource(id = R.string.label_help_support_initial),
            modifier = Modifier.padding(top = MaterialDimensions.standard8),
            style = LocalBeekeeperTypography.current.bodySmall(color = LocalBeekeeperSemanticColors.current.textLight),
        )
    }
}

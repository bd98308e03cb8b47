/*
 * Holds a composable lambda that draws the filled streams drawable across all the space it is
 * given, tinted from the theme's semantic colors.
 */
package ch.beekeeper.sdk.ui.domains.streams.posts.duplicate.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import ch.beekeeper.clients.shared.sdk.ui.theme.color.LocalBeekeeperSemanticColors

// Stream icon tinted with the action background color.
internal val streamIconContent = @Composable {
    // ContentScale.Inside shrinks the drawable only when it is larger than the bounds and never
    // enlarges it. The content description comes from the check box list item string.
    // LocalBeekeeperSemanticColors.current makes the tint follow the colors provided by the
    // surrounding composition.
    Image(
        painter = painterResource(id = ch.beekeeper.sdk.ui.R.drawable.ic_streams_filled),
        contentDescription = stringResource(ch.beekeeper.sdk.ui.R.string.check_box_list_item_content_description),
        modifier = Modifier.fillMaxSize(),
        contentScale = ContentScale.Inside,
        colorFilter = ColorFilter.tint(LocalBeekeeperSemanticColors.current.backgroundAction)
    )
}

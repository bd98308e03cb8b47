/*
 * Holds two composable lambdas: one draws the filled streams icon, and one renders a single
 * StreamChip with fixed sample data at a set height.
 */
package ch.beekeeper.sdk.ui.domains.streams.posts.editor.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource

import ch.beekeeper.clients.shared.sdk.ui.theme.color.LocalBeekeeperSemanticColors
import ch.beekeeper.clients.shared.sdk.ui.theme.dimen.MaterialDimensions
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.viewmodels.PostStream

internal object `ComposableSingletons$StreamChipKt` {
    /**
     * The icon is padded by standard4 and fills the available height. ContentScale.Inside only
     * shrinks the drawable to fit and never enlarges it. The tint takes the theme's
     * backgroundAction colour from the composition local, so it follows whichever semantic colours
     * are provided.
     */
    internal val `lambda$305501178`: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.drawable.ic_streams_filled_legacy),
            contentDescription = "",
            modifier = Modifier.padding(MaterialDimensions.standard4).fillMaxHeight(),
            contentScale = ContentScale.Inside,
            colorFilter = ColorFilter.tint(LocalBeekeeperSemanticColors.current.backgroundAction)
        )
    }

    /**
     * The sample stream has id 0 and passes false as its fourth argument. The chip is given a
     * height of standard48.
     */
    internal val `lambda$_1867711483`: @Composable () -> Unit = {
        StreamChip(
            PostStream(0, "Filter 1", null, false),
            Modifier.height(MaterialDimensions.standard48)
        )
    }
}

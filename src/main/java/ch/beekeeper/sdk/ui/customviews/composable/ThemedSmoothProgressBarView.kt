/*
 * Embeds the view-based ThemedSmoothProgressBar in Compose by inflating the progress_bar layout
 * through AndroidView and pushing the isInProgress flag into that view.
 */
package ch.beekeeper.sdk.ui.customviews.composable

import android.view.LayoutInflater
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.viewinterop.AndroidView
import ch.beekeeper.clients.shared.sdk.ui.theme.dimen.MaterialDimensions
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.customviews.ThemedSmoothProgressBar

@Composable
fun ThemedSmoothProgressBarView(
    modifier: Modifier = Modifier,
    height: Dp = MaterialDimensions.standard2,
    isInProgress: Boolean = false,
) {
    // The factory inflates the layout with no parent, so the height modifier sets the size. The
    // update block finds the bar by its id and sets its progress state after creation and on
    // recomposition.
    AndroidView(
        modifier = modifier.height(height),
        factory = { context ->
            LayoutInflater.from(context).inflate(R.layout.progress_bar, null, false)
        },
        update = { view ->
            view.findViewById<ThemedSmoothProgressBar>(R.id.progress_bar).setInProgress(isInProgress)
        },
    )
}

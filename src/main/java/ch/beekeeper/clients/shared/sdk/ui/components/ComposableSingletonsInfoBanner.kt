/*
 * Defines two sample InfoBanner lambdas with the robot icon and standard padding: one shows a
 * short text, and one limits a long text to a single line.
 */
package ch.beekeeper.clients.shared.sdk.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import briterel.shared.generated.resources.Res
import briterel.shared.generated.resources.ic_robot
import ch.beekeeper.clients.shared.sdk.ui.theme.dimen.MaterialDimensions

internal val generalInfoBanner: @Composable () -> Unit = {
  InfoBanner(
    text = "General banner description",
    icon = Res.drawable.ic_robot,
    modifier = Modifier.padding(MaterialDimensions.standard16),
  )
}

/**
 * With maxLines set to 1, this text is longer than the limit, so the banner shows how InfoBanner
 * handles overflowing text.
 */
internal val truncatedInfoBanner: @Composable () -> Unit = {
  InfoBanner(
    text = "This is a very long text that should be truncated if it exceeds the maximum number of lines specified in the component.",
    icon = Res.drawable.ic_robot,
    modifier = Modifier.padding(MaterialDimensions.standard16),
    maxLines = 1,
  )
}

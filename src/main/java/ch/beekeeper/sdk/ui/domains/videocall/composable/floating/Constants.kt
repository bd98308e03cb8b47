/*
 * Groups fixed dp values in one internal object, readable across the module.
 */
package ch.beekeeper.sdk.ui.domains.videocall.composable.floating

import androidx.compose.ui.unit.dp

internal object Constants {
    val WIDTH = 157.dp
    val HEIGHT = 209.dp
    val ELEVATION = 0.dp
    val AVATAR_ICON_SIZE = 30.dp
}

/*
 * Holds fixed preview dimensions: a 400 by 800 floating area and two bar heights of 200.
 */
package ch.beekeeper.sdk.ui.domains.videocall.composable.content

import androidx.compose.ui.unit.IntSize

private object PreviewConstants {
    val FLOATING_AREA = IntSize(400, 800)
    const val TOP_BAR_HEIGHT = 200
    const val BOTTOM_BAR_HEIGHT = 200
}

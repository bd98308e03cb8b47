/*
 * Holds theme dimensions; the app bar height defaults to 128 dp.
 */
package ch.beekeeper.clients.shared.sdk.ui.theme.dimen

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class BeekeeperDimensions(
    val appBarHeight: Dp = 128.dp,
)

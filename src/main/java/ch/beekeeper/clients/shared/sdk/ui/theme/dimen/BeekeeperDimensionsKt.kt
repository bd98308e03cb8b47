/*
 * Exposes BeekeeperDimensions through a composition local: the composable wrapper provides the
 * given instance to its content, and descendants read it from LocalBeekeeperDimensions.
 */
@file:JvmName("BeekeeperDimensionsKt")

package ch.beekeeper.clients.shared.sdk.ui.theme.dimen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.CompositionLocalProvider

/**
 * Reads made outside any provider fall back to a freshly built default BeekeeperDimensions.
 */
val LocalBeekeeperDimensions: ProvidableCompositionLocal<BeekeeperDimensions> =
    compositionLocalOf { BeekeeperDimensions() }

@Composable
fun BeekeeperDimensions(
    dimensions: BeekeeperDimensions = BeekeeperDimensions(),
    content: @Composable () -> Unit
) {
    CompositionLocalProvider(LocalBeekeeperDimensions provides dimensions) {
        content()
    }
}

/*
 * Holds one shared composable lambda that renders ChatSkeletonLoader.
 */
package ch.beekeeper.features.chat.ui.chat.views

import androidx.compose.runtime.Composable

internal object ComposableSingletons {
    val `lambda-1`: @Composable () -> Unit = @Composable {
        ChatSkeletonLoader()
    }
}

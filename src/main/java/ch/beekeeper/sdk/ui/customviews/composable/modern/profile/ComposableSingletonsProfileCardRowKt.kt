/*
 * Holds one empty BoxScope composable lambda as a shared field, for any BoxScope content slot that
 * should draw nothing.
 */
package ch.beekeeper.sdk.ui.customviews.composable.modern.profile

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

internal object ComposableSingletonsProfileCardRowKt {
    val lambda_1680187387: @Composable BoxScope.() -> Unit = {}
}

@file:JvmName("BeekeeperSemanticColorsKt")

package ch.beekeeper.clients.shared.sdk.ui.theme.color

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Read when no BeekeeperSemanticColors provider is above, giving the default palette.
 */
val LocalBeekeeperSemanticColors: ProvidableCompositionLocal<BeekeeperSemanticColors> =
    staticCompositionLocalOf { BeekeeperSemanticColors() }

/**
 * The same composition local as [LocalBeekeeperSemanticColors], under the name some screens use.
 */
@get:JvmName("getLocalBeekeeperSemanticColorsAlias")
val localBeekeeperSemanticColors: ProvidableCompositionLocal<BeekeeperSemanticColors>
    get() = LocalBeekeeperSemanticColors

/**
 * Shares the class name; the composable lambda parameter separates this call from the constructor.
 */
@Composable
fun BeekeeperSemanticColors(
    semanticColors: BeekeeperSemanticColors = BeekeeperSemanticColors(),
    content: @Composable () -> Unit,
) {
    CompositionLocalProvider(
        LocalBeekeeperSemanticColors provides semanticColors,
    ) {
        content()
    }
}

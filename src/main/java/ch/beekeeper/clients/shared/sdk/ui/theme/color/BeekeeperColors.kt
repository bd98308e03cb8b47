/*
 * Provides tenant colors to a subtree and derives text selection colors from them, so selection
 * handles use tenant400 and selected text is highlighted with tenant200.
 */
package ch.beekeeper.clients.shared.sdk.ui.theme.color

import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

@Composable
fun BeekeeperColors(
    tenantColors: BeekeeperTenantColors,
    content: @Composable () -> Unit,
) {
    CompositionLocalProvider(LocalBeekeeperTenantColors provides tenantColors) {
        val colors = TextSelectionColors(
            handleColor = tenantColors.tenant400,
            backgroundColor = tenantColors.tenant200,
        )
        // Nested inside the tenant provider, so content sees both the tenant colors and the
        // derived selection colors.
        CompositionLocalProvider(LocalTextSelectionColors provides colors) {
            content()
        }
    }
}

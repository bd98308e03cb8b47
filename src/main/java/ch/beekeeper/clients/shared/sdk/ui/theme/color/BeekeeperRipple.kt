/*
 * Installs a ripple configuration for a subtree, using the caller's color or, when that is null,
 * the ripple color from the current semantic colors.
 */
package ch.beekeeper.clients.shared.sdk.ui.theme.color

import androidx.compose.material.LocalRippleConfiguration
import androidx.compose.material.RippleConfiguration
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color

@Composable
private fun BeekeeperRippleConfiguration(color: Color?): RippleConfiguration {
    // All four ripple alpha states use the same 0.08, so the ripple looks equally faint for every
    // kind of interaction.
    return RippleConfiguration(
        color = color ?: LocalBeekeeperSemanticColors.current.ripple,
        rippleAlpha = RippleAlpha(0.08f, 0.08f, 0.08f, 0.08f),
    )
}

@Composable
fun BeekeeperRipple(
    color: Color? = null,
    content: @Composable () -> Unit,
) {
    CompositionLocalProvider(
        LocalRippleConfiguration provides BeekeeperRippleConfiguration(color),
    ) {
        content()
    }
}

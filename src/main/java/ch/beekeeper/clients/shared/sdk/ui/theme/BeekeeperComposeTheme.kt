/*
 * Wraps Compose content in MaterialTheme and a fixed stack of Beekeeper providers for semantic
 * colors, ripple, view configuration, dimensions, tenant colors and typography. The preview
 * variant builds that theme with default tenant colors and draws its content on a colored Surface.
 */
package ch.beekeeper.clients.shared.sdk.ui.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import ch.beekeeper.clients.shared.sdk.ui.theme.color.BeekeeperColors
import ch.beekeeper.clients.shared.sdk.ui.theme.color.BeekeeperRipple
import ch.beekeeper.clients.shared.sdk.ui.theme.color.BeekeeperSemanticColors
import ch.beekeeper.clients.shared.sdk.ui.theme.color.BeekeeperTenantColors
import ch.beekeeper.clients.shared.sdk.ui.theme.color.LocalBeekeeperSemanticColors
import ch.beekeeper.clients.shared.sdk.ui.theme.dimen.BeekeeperDimensions
import ch.beekeeper.clients.shared.sdk.ui.theme.font.BeekeeperTypography

@Composable
public fun BeekeeperComposeTheme(
    tenantColors: BeekeeperTenantColors,
    content: @Composable () -> Unit
) {
    // The nesting order decides which providers already wrap each inner one, and content sits
    // innermost so it sees them all.
    MaterialTheme {
        BeekeeperSemanticColors {
            BeekeeperRipple {
                BeekeeperViewConfiguration {
                    BeekeeperDimensions {
                        BeekeeperColors(tenantColors) {
                            BeekeeperTypography {
                                content()
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * The default backgroundColor is evaluated at the call site, before the theme below is entered.
 */
@Composable
public fun BeekeeperComposePreview(
    backgroundColor: Color = LocalBeekeeperSemanticColors.current.surface,
    content: @Composable () -> Unit
) {
    // Default-constructed tenant colors are used.
    BeekeeperComposeTheme(
        tenantColors = BeekeeperTenantColors()
    ) {
        Surface(
            color = backgroundColor,
        ) {
            content()
        }
    }
}

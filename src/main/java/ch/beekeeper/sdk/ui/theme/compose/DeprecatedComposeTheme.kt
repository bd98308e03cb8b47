/*
 * Wraps content in one of two theme setups. When useBeekeeperTheme is set, it hands everything to
 * BeekeeperComposeTheme. Otherwise it builds a MaterialTheme from a fixed palette and nests
 * DeprecatedAppColors, BeekeeperDimensions, BeekeeperTenantColors and
 * DeprecatedBeekeeperTypography around the caller's content. The palette depends only on
 * darkTheme, but both choices resolve to the same light colours.
 */
package ch.beekeeper.sdk.ui.theme.compose

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import ch.beekeeper.clients.shared.sdk.ui.theme.BeekeeperComposeTheme
import ch.beekeeper.clients.shared.sdk.ui.theme.color.BeekeeperTenantColors
import ch.beekeeper.clients.shared.sdk.ui.theme.dimen.BeekeeperDimensions

/**
 * Material roles are mapped so that primary is white and the brand colour fills secondary. onError
 * is the only entry taken from Compose's Color rather than the deprecated set.
 */
private val LightColorPalette = lightColors(
    primary = DeprecatedComponentLibraryColors.white,
    primaryVariant = DeprecatedComponentLibraryColors.greyLight,
    secondary = DeprecatedComponentLibraryColors.primary,
    secondaryVariant = DeprecatedComponentLibraryColors.primary,
    background = DeprecatedComponentLibraryColors.white,
    surface = DeprecatedComponentLibraryColors.white,
    error = DeprecatedComponentLibraryColors.red,
    onPrimary = DeprecatedComponentLibraryColors.black,
    onSecondary = DeprecatedComponentLibraryColors.white,
    onBackground = DeprecatedComponentLibraryColors.black,
    onSurface = DeprecatedComponentLibraryColors.black,
    onError = Color.White,
)

// The dark palette currently reuses the light one.
private val DarkColorPalette = LightColorPalette

@Deprecated(message = "Use BeekeeperComposeTheme instead", replaceWith = ReplaceWith("BeekeeperComposeTheme(tenantColors) { content() }"))
@Composable
fun DeprecatedComposeTheme(
    tenantColors: BeekeeperTenantColors,
    useBeekeeperTheme: Boolean = false,
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit,
) {
    // Early return: when this is true, darkTheme is ignored and none of the nested providers below
    // are applied.
    if (useBeekeeperTheme) {
        BeekeeperComposeTheme(tenantColors, content)
        return
    }

    val colors = if (darkTheme) {
        DarkColorPalette
    } else {
        LightColorPalette
    }
    MaterialTheme(colors = colors) {
        // Each provider wraps the next, so content can read all of them, with typography
        // innermost; tenantColors passes through unchanged.
        DeprecatedAppColors(content = {
            BeekeeperDimensions(content = {
                BeekeeperTenantColors(
                    tenantColors = tenantColors,
                    content = {
                        DeprecatedBeekeeperTypography {
                            content()
                        }
                    }
                )
            })
        })
    }
}

/*
 * Holds an eleven-step tenant color palette, from step 25 to step 900, and can build one from a
 * single base color. Any step not passed to the constructor falls back to the matching
 * DesignSystemColors.DefaultTenantColors value. computeFromBase keeps the base color as step 500
 * and fills the other ten steps through generateShade. Each of those steps uses the ColorShade
 * whose number matches the step. The String overload parses a hex code first and then delegates,
 * so both paths give the same palette.
 */
package ch.beekeeper.clients.shared.sdk.ui.theme.color

import androidx.compose.ui.graphics.Color
import ch.beekeeper.clients.shared.sdk.utils.ui.fromHex
import ch.beekeeper.clients.shared.sdk.utils.ui.generateShade

data class BeekeeperTenantColors(
    val tenant25: Color = DesignSystemColors.DefaultTenantColors.tenant25,
    val tenant50: Color = DesignSystemColors.DefaultTenantColors.tenant50,
    val tenant100: Color = DesignSystemColors.DefaultTenantColors.tenant100,
    val tenant200: Color = DesignSystemColors.DefaultTenantColors.tenant200,
    val tenant300: Color = DesignSystemColors.DefaultTenantColors.tenant300,
    val tenant400: Color = DesignSystemColors.DefaultTenantColors.tenant400,
    val tenant500: Color = DesignSystemColors.DefaultTenantColors.tenant500,
    val tenant600: Color = DesignSystemColors.DefaultTenantColors.tenant600,
    val tenant700: Color = DesignSystemColors.DefaultTenantColors.tenant700,
    val tenant800: Color = DesignSystemColors.DefaultTenantColors.tenant800,
    val tenant900: Color = DesignSystemColors.DefaultTenantColors.tenant900,
) {

    companion object {

        /**
         * Step 500 is the base color itself, unchanged; for example, tenant700 is the base with
         * ColorShade.Darker700 applied, whose value is 700.
         */
        fun computeFromBase(baseTenantColor: Color) = BeekeeperTenantColors(
            tenant25 = baseTenantColor.generateShade(ColorShade.Lighter25),
            tenant50 = baseTenantColor.generateShade(ColorShade.Lighter50),
            tenant100 = baseTenantColor.generateShade(ColorShade.Lighter100),
            tenant200 = baseTenantColor.generateShade(ColorShade.Lighter200),
            tenant300 = baseTenantColor.generateShade(ColorShade.Lighter300),
            tenant400 = baseTenantColor.generateShade(ColorShade.Lighter400),
            tenant500 = baseTenantColor,
            tenant600 = baseTenantColor.generateShade(ColorShade.Darker600),
            tenant700 = baseTenantColor.generateShade(ColorShade.Darker700),
            tenant800 = baseTenantColor.generateShade(ColorShade.Darker800),
            tenant900 = baseTenantColor.generateShade(ColorShade.Darker900),
        )

        /**
         * Color.fromHex decides which hex strings are valid and what happens with bad input; this
         * overload adds no checks of its own.
         */
        fun computeFromBase(baseTenantColorHex: String) = computeFromBase(Color.fromHex(baseTenantColorHex))
    }
}

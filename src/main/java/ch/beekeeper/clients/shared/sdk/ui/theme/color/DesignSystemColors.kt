package ch.beekeeper.clients.shared.sdk.ui.theme.color

import androidx.compose.ui.graphics.Color

/**
 * The design system's fixed colors. Steps run from 25 (lightest) to 900 (darkest); 500 is the
 * pure hue.
 */
object DesignSystemColors {

    object Base {
        val white = Color(0xFFFFFFFF)
        val black = Color(0xFF000000)

        val blue50 = Color(0xFFEFF8FF)
        val blue300 = Color(0xFF84CAFF)
        val blue500 = Color(0xFF2E90FA)
        val blue600 = Color(0xFF1570EF)

        val red500 = Color(0xFFF04438)
        val red600 = Color(0xFFD92D20)
        val red700 = Color(0xFFB42318)

        val green500 = Color(0xFF12B76A)
    }

    object Neutrals {
        val grey25 = Color(0xFFFCFCFD)
        val grey50 = Color(0xFFF9FAFB)
        val grey100 = Color(0xFFF2F4F7)
        val grey200 = Color(0xFFEAECF0)
        val grey300 = Color(0xFFD0D5DD)
        val grey400 = Color(0xFF98A2B3)
        val grey500 = Color(0xFF667085)
        val grey600 = Color(0xFF475467)
        val grey700 = Color(0xFF344054)
        val grey800 = Color(0xFF1D2939)
        val grey900 = Color(0xFF101828)
    }

    /**
     * The palette of a tenant that has not chosen its own color: the shades of 0xFF09819F, as
     * BeekeeperTenantColors.computeFromBase makes them.
     */
    object DefaultTenantColors {
        val tenant25 = Color(0xFFF3F9FA)
        val tenant50 = Color(0xFFE6F2F5)
        val tenant100 = Color(0xFFCEE6EC)
        val tenant200 = Color(0xFF9DCDD9)
        val tenant300 = Color(0xFF6BB3C5)
        val tenant400 = Color(0xFF3A9AB2)
        val tenant500 = Color(0xFF09819F)
        val tenant600 = Color(0xFF07677F)
        val tenant700 = Color(0xFF054D5F)
        val tenant800 = Color(0xFF043440)
        val tenant900 = Color(0xFF021A20)
    }
}

/*
 * Resolves toolbar colors for the current toolbar type by calling the lambdas stored on each
 * ToolbarType constant with the injected BeekeeperColors. The only mutable state is toolbarType.
 * Every color property is a getter that recomputes on each read, so a new toolbarType shows up on
 * the next read. When brand styling is off in FeatureFlags, any assigned type is stored as LEGACY,
 * which reads Android resource colors instead of the BeekeeperColors values.
 */
package ch.beekeeper.sdk.ui.utils.color

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import ch.beekeeper.sdk.core.utils.FeatureFlags
import ch.beekeeper.sdk.core.utils.colors.isDarkColor
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.config.BeekeeperColors
import ch.beekeeper.sdk.ui.utils.extensions.color
import javax.inject.Inject

class ToolbarColors
@Inject
constructor(
    private val colors: BeekeeperColors,
    private val featureFlags: FeatureFlags,
) {

    // The initial value also goes through the conversion, so with brand styling off the class
    // starts as LEGACY rather than DEFAULT.
    var toolbarType: ToolbarType = convertToLegacyIfNecessary(ToolbarType.DEFAULT, featureFlags)
        set(value) {
            // The flag is read only when a value is assigned, so a later change to the flag does
            // not alter a type that is already stored.
            field = convertToLegacyIfNecessary(value, featureFlags)
        }

    // Unless a constant overrides it, this is the negation of isDarkColor on the title color;
    // LEGACY always returns false.
    val isStatusBarBackgroundDark: Boolean
        get() = toolbarType.isStatusBarBackgroundDark(colors)

    val toolbarTextColor: Color
        get() = Color(toolbarType.titleColor(colors))

    val toolbarSubtitleColor: Color
        get() = Color(toolbarType.subTitleColor(colors))

    val toolbarIconColor: Color
        get() = Color(toolbarType.iconColor(colors))

    // A new two-stop left-to-right GradientDrawable is built on every read; when the type has no
    // gradient, both stops equal the start color and the fill is flat.
    val calculateToolbarBackground: Drawable
        get() {
            return GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                intArrayOf(
                    gradientStartColor.toArgb(),
                    gradientEndColor.toArgb()
                )
            )
        }

    val gradientStartColor: Color
        get() = Color(toolbarType.gradientStartColor(colors))

    // When hasGradient is false this falls back to the start color, so consumers can always draw a
    // two-color gradient.
    val gradientEndColor: Color
        get() = Color(
            if (toolbarType.hasGradient(colors)) {
                toolbarType.gradientEndColor(colors)
            } else {
                toolbarType.gradientStartColor(colors)
            }
        )

    // Constants hold lambdas rather than colors, so values are resolved against the
    // BeekeeperColors passed in at read time; subtitle and icon colors default to the title color.
    enum class ToolbarType(
        val gradientStartColor: (BeekeeperColors) -> Int,
        val gradientEndColor: (BeekeeperColors) -> Int,
        val hasGradient: (BeekeeperColors) -> Boolean,
        val titleColor: (BeekeeperColors) -> Int,
        val subTitleColor: (BeekeeperColors) -> Int = titleColor,
        val iconColor: (BeekeeperColors) -> Int = titleColor,
        val isStatusBarBackgroundDark: (BeekeeperColors) -> Boolean = { !Color(titleColor(it)).isDarkColor(true) },
    ) {
        // Uses the same resource for both gradient stops, and hasGradient is false.
        LEGACY(
            gradientStartColor = { it.context.color(R.color.toolbar_background_color) },
            gradientEndColor = { it.context.color(R.color.toolbar_background_color) },
            hasGradient = { false },
            titleColor = { it.context.color(R.color.toolbar_title_color) },
            subTitleColor = { it.context.color(R.color.toolbar_subtitle_color) },
            iconColor = { it.context.color(R.color.toolbar_icon_color) },
            isStatusBarBackgroundDark = { false }
        ),

        HOME_SCREEN(
            gradientStartColor = BeekeeperColors::ToolbarTypeHomeScreenGradientStartColor,
            gradientEndColor = BeekeeperColors::ToolbarTypeHomeScreenGradientEndColor,
            hasGradient = BeekeeperColors::ToolbarTypeHomeScreenHasGradient,
            titleColor = BeekeeperColors::ToolbarTypeHomeScreenTitleColor
        ),

        DEFAULT(
            gradientStartColor = BeekeeperColors::ToolbarTypeDefaultGradientStartColor,
            gradientEndColor = BeekeeperColors::ToolbarTypeDefaultGradientEndColor,
            hasGradient = BeekeeperColors::ToolbarTypeDefaultHasGradient,
            titleColor = BeekeeperColors::ToolbarTypeDefaultTitleColor
        )
    }

    // Returns LEGACY whenever brand styling is disabled; otherwise it returns the requested type
    // unchanged.
    private fun convertToLegacyIfNecessary(toolbarType: ToolbarType, featureFlags: FeatureFlags): ToolbarType {
        return when {
            !featureFlags.isBrandStylingEnabled -> ToolbarType.LEGACY
            else -> toolbarType
        }
    }

}

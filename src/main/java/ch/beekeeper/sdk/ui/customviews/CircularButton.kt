/*
 * A circular icon button. It is a FrameLayout that inflates a layout holding one ImageView, and it
 * redraws that view's icon, icon tint, background tint and ripple whenever the icon resource,
 * color mode or enabled state really changes. Each of those changes sets a flag and calls
 * updateViews. updateViews checks the flags against the matching animate options, then either
 * zooms the button out and in or refreshes it at once. Colors come from fixed resources, or from
 * the injected tenant colors in TENANT mode. A null icon hides the whole button.
 */
package ch.beekeeper.sdk.ui.customviews

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.config.BeekeeperColors
import ch.beekeeper.sdk.ui.utils.extensions.color
import ch.beekeeper.sdk.ui.utils.extensions.dimen
import ch.beekeeper.sdk.ui.utils.extensions.drawable
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent
import ch.beekeeper.sdk.ui.utils.extensions.setContentView
import ch.beekeeper.sdk.ui.utils.extensions.setVisible
import ch.beekeeper.sdk.ui.utils.extensions.visible
import ch.beekeeper.sdk.ui.utils.extensions.zoomIn
import ch.beekeeper.sdk.ui.utils.extensions.zoomOut
import javax.inject.Inject
import kotterknife.bindView
import kotlin.time.DurationUnit
import kotlin.time.toDuration

open class CircularButton
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @Suppress("UndocumentedPublicProperty")
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val iconView: ImageView by bindView(R.id.image_view)

    // Flags for which kind of change started the pending update. updateViews reads them and clears
    // them, so each change is judged once.
    private var iconChanged = false
    private var colorChanged = false
    private var stateChanged = false

    // Gives the link colors for TENANT mode. It is injected first in init because the attribute
    // reads there call setters that can reach updateColors.
    @Inject
    lateinit var colors: BeekeeperColors

    // Null means no icon, and the refresh then hides the button. Setting the current value again
    // does nothing: no redraw and no animation.
    var iconResource: Int? = null
        set(value) {
            if (field != value) {
                field = value
                iconChanged = true
                updateViews()
            }
        }

    /**
     * Select which color mode to use. See [ColorMode] for available options.
     */
    var colorMode: ColorMode = ColorMode.LIGHT
        set(value) {
            if (field != value) {
                field = value
                colorChanged = true
                updateViews()
            }
        }

    /**
     * Whether to enable animation when changing the button icon
     */
    private var animateOnIconChange = false

    /**
     * Whether to enable animation when changing the button colors
     */
    var animateOnColorChange = false

    /**
     * Whether to enable animation when changing the button enablement state
     */
    private var animateOnStateChange = true

    init {
        // Must come before the attribute reads below, since their setters may read colors.
        provideUIComponent(context).inject(this)

        // Inflates the layout before any setter runs, so that iconView can be found.
        setContentView(R.layout.circular_button)

        attrs?.let {
            with(context.theme.obtainStyledAttributes(it, R.styleable.CircularButton, 0, 0)) {
                try {
                    // The animate options are read after this setter and the iconResource one. So
                    // the initial mode and icon use the default options, which are false for icon
                    // and color changes, and are never animated here.
                    colorMode =
                        ColorMode.fromValue(
                            getInt(R.styleable.CircularButton_colorMode, ColorMode.LIGHT.value)
                        )
                    iconResource =
                        getResourceId(R.styleable.CircularButton_icon, 0).takeIf {
                            it != 0
                        }
                    animateOnIconChange =
                        getBoolean(R.styleable.CircularButton_animateOnIconChange, false)
                    animateOnColorChange =
                        getBoolean(R.styleable.CircularButton_animateOnColorChange, false)
                    animateOnStateChange =
                        getBoolean(R.styleable.CircularButton_animateOnStateChange, true)
                    // Falls back to the 8dp dimension when the attribute is unset. The same value
                    // is used on all four sides.
                    getDimensionPixelSize(
                        R.styleable.CircularButton_iconPadding,
                        dimen(R.dimen.material_std_dim_8dp)
                    ).let {
                        setIconPadding(it, it, it, it)
                    }
                } finally {
                    // Runs in finally so the TypedArray is released even if a read throws.
                    recycle()
                }
            }
        }
        // Hides the button when no setter has shown an icon, for example when inflated without
        // attributes or with the default mode and no icon.
        if (iconView.drawable == null) {
            setVisible(false)
        }
    }

    override fun setEnabled(enabled: Boolean) {
        // Compared before super.setEnabled, because that call updates isEnabled. Only a real
        // change leads to a redraw.
        val enabledChanged = isEnabled != enabled
        super.setEnabled(enabled)
        if (enabledChanged) {
            stateChanged = true
            updateViews()
        }
    }

    /**
     * Set the padding surrounding the icon. Defaults to 8dp.
     *
     * @param left The left padding in pixels
     * @param top The top padding in pixels
     * @param right The right padding in pixels
     * @param bottom The bottom padding in pixels
     */
    fun setIconPadding(left: Int, top: Int, right: Int, bottom: Int) {
        iconView.setPadding(left, top, right, bottom)
    }

    fun updateContentDescription(description: String) {
        iconView.contentDescription = description
    }

    private fun updateViews() {
        // Animates if any changed aspect has its option on. For example, an icon change with
        // animateOnIconChange false still animates when paired with a state change and
        // animateOnStateChange true. The flags are cleared before drawing so the next change is
        // judged on its own.
        val animate =
            (iconChanged && animateOnIconChange) ||
                (colorChanged && animateOnColorChange) ||
                (stateChanged && animateOnStateChange)
        iconChanged = false
        colorChanged = false
        stateChanged = false
        updateViews(animate)
    }

    private fun updateViews(animate: Boolean) {
        if (animate) {
            animateIconChange()
        } else {
            refreshIconAndBackground(iconResource)
        }
    }

    private fun refreshIconAndBackground(iconResource: Int?) {
        // With no icon, the button is hidden and the previous image and colors are left as they
        // were.
        if (iconResource == null) {
            setVisible(false)
            return
        }
        setVisible(true)
        iconView.setImageResource(iconResource)
        updateColors()
    }

    private fun updateColors() {
        // Disabled is checked first, so it overrides every color mode. LIGHT and any other mode
        // fall through to the default resources.
        val iconColor = when {
            !isEnabled -> color(R.color.background_white)
            colorMode == ColorMode.TENANT -> colors.linkContrast
            colorMode == ColorMode.DARK -> color(R.color.cl_white)
            else -> color(R.color.icon)
        }

        val backgroundColor = when {
            !isEnabled -> color(R.color.button_background_disabled)
            colorMode == ColorMode.TENANT -> colors.link
            colorMode == ColorMode.DARK -> color(R.color.overlay_background_dark)
            else -> color(R.color.button_background)
        }

        // A transparent ripple while disabled means presses show no visible feedback.
        val rippleColor = if (!isEnabled) {
            color(R.color.background_transparent)
        } else {
            color(R.color.button_ripple)
        }

        iconView.let {
            it.setColorFilter(iconColor)
            // The background is assigned first, and then the tint list is set, so the background
            // color applies to the drawable now in place.
            it.background = getAdaptiveRippleBackground(rippleColor)
            it.backgroundTintList = ColorStateList.valueOf(backgroundColor)
        }
    }

    // Reuses the icon view's background when it is a RippleDrawable, only recoloring it. Otherwise
    // it builds a new ripple over the circle drawable.
    private fun getAdaptiveRippleBackground(rippleColor: Int): RippleDrawable {
        val background = iconView.background
        return if (background is RippleDrawable) {
            background.setColor(ColorStateList.valueOf(rippleColor))
            background
        } else {
            RippleDrawable(
                ColorStateList.valueOf(rippleColor),
                drawable(R.drawable.button_background_circle),
                null
            )
        }
    }

    private fun animateIconChange() {
        iconChanged = false
        colorChanged = false
        // A visible button first shrinks, and its content is swapped only when zoomOut finishes.
        // If the icon became null, it stays hidden. A hidden button is refreshed and grown at
        // once.
        if (visible) {
            zoomOut(ANIMATION_DURATION) {
                if (iconResource == null) {
                    setVisible(false)
                } else {
                    animateIn()
                }
            }
        } else {
            animateIn()
        }
    }

    private fun animateIn() {
        // Refreshing before zoomIn makes the new icon and colors grow into view, not the old ones.
        refreshIconAndBackground(iconResource)
        zoomIn(ANIMATION_DURATION)
    }

    enum class ColorMode(val value: Int) {
        /**
         * Predefined styles for light mode
         */
        LIGHT(0),

        /**
         * The button icon color is set to the linkContrast of the tenant colors and
         * the background is set to the link color of the tenant colors
         */
        TENANT(1),

        /**
         * Predefined styles for dark mode
         */
        DARK(2);

        companion object {
            /**
             * Values with no matching entry fall back to LIGHT; for example, 5 gives LIGHT.
             */
            fun fromValue(value: Int): ColorMode {
                return entries.firstOrNull { it.value == value } ?: LIGHT
            }
        }
    }

    companion object {

        /**
         * Used by both zoomOut and zoomIn, so a change on a visible button animates for about 200
         * ms in total.
         */
        private val ANIMATION_DURATION = 100.toDuration(DurationUnit.MILLISECONDS)

    }

}

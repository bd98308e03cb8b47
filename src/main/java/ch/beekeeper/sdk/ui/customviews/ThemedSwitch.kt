/*
 * Injects the tenant colours and builds tint lists for the thumb and the track. When checked they
 * use the link colour, and otherwise the switch's current text colour. The track uses the same
 * colours with TRACK_ALPHA.
 */
package ch.beekeeper.sdk.ui.customviews

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.appcompat.widget.SwitchCompat
import androidx.core.graphics.ColorUtils
import ch.beekeeper.sdk.ui.config.BeekeeperColors
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent
import javax.inject.Inject

/**
 * A switch whose "on" state shows the tenant's colour.
 */
class ThemedSwitch @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : SwitchCompat(context, attrs) {

    @Inject
    lateinit var colors: BeekeeperColors

    init {
        provideUIComponent(context).inject(this)
        applyColors()
    }

    fun applyColors() {
        // The empty state set matches every state, so it must come after state_checked as the
        // fallback.
        val states = arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf())
        // Reads the text colour when this runs, so a later call picks up a changed text colour.
        val offColor = currentTextColor
        thumbTintList = ColorStateList(states, intArrayOf(colors.link, offColor))
        trackTintList = ColorStateList(
            states,
            intArrayOf(ColorUtils.setAlphaComponent(colors.link, TRACK_ALPHA), ColorUtils.setAlphaComponent(offColor, TRACK_ALPHA)),
        )
    }

    companion object {
        /**
         * An alpha of 0x80, which is 128 of 255, makes the track about half opaque.
         */
        private const val TRACK_ALPHA = 0x80
    }
}

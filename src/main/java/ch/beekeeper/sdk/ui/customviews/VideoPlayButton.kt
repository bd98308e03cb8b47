/*
 * A frame holding one full-size play icon. useRoundedIcon puts an oval background behind the icon,
 * and setIconPadding sizes the icon inside the frame. show and hide animate alpha, and hide sets
 * GONE only when its fade ends.
 */
package ch.beekeeper.sdk.ui.customviews

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.Px
import ch.beekeeper.sdk.ui.R

/**
 * The play symbol over video previews; [show] and [hide] fade it in and out. With
 * [useRoundedIcon] the symbol sits on a round, half-transparent background.
 */
class VideoPlayButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val iconView = ImageView(context).apply {
        setImageResource(R.drawable.ic_modern_play)
        scaleType = ImageView.ScaleType.CENTER_INSIDE
    }

    var useRoundedIcon: Boolean = false
        /**
         * The JVM name avoids a clash with the explicit setUseRoundedIcon method below.
         */
        @JvmName("applyUseRoundedIcon")
        set(value) {
            field = value
            // Each true assignment builds a new oval background, and false removes the background.
            iconView.background = if (value) {
                GradientDrawable().apply {
                    shape = GradientDrawable.OVAL
                    setColor(ROUND_BACKGROUND_COLOR)
                }
            } else {
                null
            }
        }

    init {
        // The icon fills the frame, so its visible size is controlled only through setIconPadding.
        addView(iconView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setUseRoundedIcon(useRoundedIcon: Boolean) {
        this.useRoundedIcon = useRoundedIcon
    }

    fun setIconPadding(@Px left: Int, @Px top: Int, @Px right: Int, @Px bottom: Int) {
        iconView.setPadding(left, top, right, bottom)
    }

    fun show() {
        // Returns early only when the button is already fully shown. Otherwise the fade always
        // starts again from alpha 0.
        if (visibility == VISIBLE && alpha == 1f) return
        alpha = 0f
        visibility = VISIBLE
        animate().alpha(1f).setDuration(FADE_DURATION_MS).start()
    }

    fun hide() {
        if (visibility != VISIBLE) return
        // Sets GONE in the end action, so the button keeps its space until the fade is over.
        animate().alpha(0f).setDuration(FADE_DURATION_MS).withEndAction { visibility = GONE }.start()
    }

    companion object {
        private const val FADE_DURATION_MS = 150L
        /**
         * Black with alpha 0x99 out of 0xFF.
         */
        private const val ROUND_BACKGROUND_COLOR = 0x99000000.toInt()
    }
}

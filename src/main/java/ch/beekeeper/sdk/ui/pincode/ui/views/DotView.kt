/*
 * Renders one circular pin-code indicator whose background color follows its state: empty, filled
 * or error. Colors come from the injected BeekeeperColors and from the error color resource. Each
 * real state change hands the current and next background colors to AnimationUtils for a
 * transition, and one transition runs during construction.
 */
package ch.beekeeper.sdk.ui.pincode.ui.views

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.config.BeekeeperColors
import ch.beekeeper.sdk.ui.customviews.CircularLayout
import ch.beekeeper.sdk.ui.utils.animation.AnimationUtils
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent
import javax.inject.Inject

internal class DotView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : CircularLayout(context, attrs) {

    enum class DotViewState {
        EMPTY,
        FILLED,
        ERROR
    }

    @Inject
    lateinit var colors: BeekeeperColors

    var state: DotViewState = DotViewState.EMPTY
        set(value) {
            // The equality guard means assigning the same state again starts no new color
            // animation.
            if (field != value) {
                field = value
                updateView()
            }
        }

    init {
        // Injection must run before updateView, because getColorForState reads the lateinit colors
        // field and would throw if it were still unset.
        context.provideUIComponent().inject(this)
        updateView()
    }

    private fun updateView() {
        // When the background is not a ColorDrawable, for example before any color has been
        // applied, 0 is used as the starting color.
        val currentColor = (background as? ColorDrawable)?.color ?: 0
        val nextColor = getColorForState(state)
        AnimationUtils.animateBackgroundColorChange(
            currentView = this,
            currentColor = currentColor,
            nextColor = nextColor
        )
    }

    private fun getColorForState(state: DotViewState): Int {
        return when (state) {
            DotViewState.EMPTY -> colors.linkLowOpacity
            DotViewState.FILLED -> colors.link
            DotViewState.ERROR -> ContextCompat.getColor(context, R.color.error)
        }
    }

}

package ch.beekeeper.sdk.ui.customviews.toolbar

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import ch.beekeeper.sdk.core.utils.FeatureFlags
import ch.beekeeper.sdk.ui.config.BeekeeperColors
import ch.beekeeper.sdk.ui.customviews.composable.modern.roundedcorners.RoundedCornersOverlay
import ch.beekeeper.sdk.ui.utils.color.ToolbarColors
import ch.beekeeper.sdk.ui.utils.color.ToolbarColors.ToolbarType
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent
import javax.inject.Inject

/**
 * The rounded top corners of the content below a toolbar in the brand styling: the toolbar's
 * gradient shows in the corners. Without the brand styling the view stays empty.
 */
class ToolbarRoundedCornersView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    @Inject
    lateinit var colors: BeekeeperColors

    @Inject
    lateinit var featureFlags: FeatureFlags

    @Inject
    lateinit var toolbarColors: ToolbarColors

    private val composeView = ComposeView(context).apply {
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
    }

    init {
        provideUIComponent(context).inject(this)
        addView(composeView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        update()
    }

    /**
     * The kind of toolbar above the view, whose gradient shows in the corners.
     */
    fun setToolbarType(toolbarType: ToolbarType) {
        toolbarColors.toolbarType = toolbarType
        update()
    }

    /**
     * Draws the corners again, e.g. after the tenant's colours changed.
     */
    fun update() {
        visibility = if (featureFlags.isBrandStylingEnabled) VISIBLE else GONE
        val start = toolbarColors.gradientStartColor
        val end = toolbarColors.gradientEndColor
        composeView.setContent {
            RoundedCornersOverlay(backdropColorStart = start, backdropColorEnd = end)
        }
    }
}

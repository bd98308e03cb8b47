package ch.beekeeper.features.chat.ui.chat.views

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import ch.beekeeper.features.chat.dagger.provideChatComponent
import ch.beekeeper.sdk.ui.config.BeekeeperColors
import ch.beekeeper.sdk.ui.utils.extensions.setVisible
import javax.inject.Inject
import kotlin.math.roundToInt

/**
 * The progress a bot reports for the chat (e.g. of a survey), as a thin bar in the tenant's link
 * colour; hidden while no progress is reported.
 */
class ProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.progressBarStyleHorizontal,
) : android.widget.ProgressBar(context, attrs, defStyleAttr) {

    @Inject
    lateinit var colors: BeekeeperColors

    init {
        context.provideChatComponent().inject(this)
        isIndeterminate = false
        max = MAX_PROGRESS
        progressTintList = ColorStateList.valueOf(colors.link)
        setPercentage(null)
    }

    /**
     * [percentage] from 0 to 100 (clamped); null hides the bar.
     */
    fun setPercentage(percentage: Float?) {
        setVisible(percentage != null)
        progress = percentage?.roundToInt()?.coerceIn(0, MAX_PROGRESS) ?: 0
    }

    private companion object {
        const val MAX_PROGRESS = 100
    }
}

/*
 * Shows an indeterminate spinner that starts in the injected link colour; setColor replaces that
 * tint, and the new colour stays until the next call.
 */
package ch.beekeeper.sdk.ui.customviews

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.ProgressBar
import androidx.annotation.ColorInt
import ch.beekeeper.sdk.ui.config.BeekeeperColors
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent
import javax.inject.Inject

/**
 * A small spinner in the tenant's colour, or in the colour set with [setColor].
 */
class ThemedProgressSpinner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ProgressBar(context, attrs) {

    @Inject
    lateinit var colors: BeekeeperColors

    init {
        provideUIComponent(context).inject(this)
        isIndeterminate = true
        setColor(colors.link)
    }

    /**
     * Wraps the colour in a one-state list, so the indicator shows it in every state.
     */
    fun setColor(@ColorInt color: Int) {
        indeterminateTintList = ColorStateList.valueOf(color)
    }
}

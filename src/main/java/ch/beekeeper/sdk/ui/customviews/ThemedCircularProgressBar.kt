/*
 * Shows a spinning indicator tinted with the injected link colour; the tint is set after injection
 * because the colours are only available from then on.
 */
package ch.beekeeper.sdk.ui.customviews

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.ProgressBar
import ch.beekeeper.sdk.ui.config.BeekeeperColors
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent
import javax.inject.Inject

/**
 * An indeterminate circular progress indicator in the tenant's colour.
 */
class ThemedCircularProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ProgressBar(context, attrs) {

    @Inject
    lateinit var colors: BeekeeperColors

    init {
        provideUIComponent(context).inject(this)
        isIndeterminate = true
        // A one-colour list, so every state shows the same tint.
        indeterminateTintList = ColorStateList.valueOf(colors.link)
    }
}

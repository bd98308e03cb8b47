/*
 * Tints a button from the injected colours: the link colour fills the background and the link
 * contrast colour draws the text.
 */
package ch.beekeeper.sdk.ui.customviews

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import ch.beekeeper.sdk.ui.config.BeekeeperColors
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent
import javax.inject.Inject

/**
 * A button in the tenant's colour (filled with the link colour, text in its contrast colour).
 */
class ThemedButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.buttonStyle,
) : AppCompatButton(context, attrs, defStyleAttr) {

    @Inject
    lateinit var colors: BeekeeperColors

    init {
        provideUIComponent(context).inject(this)
        applyColors()
    }

    /**
     * Can be called again to reapply both tints; it reads the injected colours, so it must not run
     * before injection.
     */
    fun applyColors() {
        backgroundTintList = ColorStateList.valueOf(colors.link)
        setTextColor(colors.linkContrast)
    }
}

package ch.beekeeper.sdk.ui.customviews

import android.content.Context
import android.util.AttributeSet
import ch.beekeeper.sdk.ui.config.BeekeeperColors
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent
import com.google.android.material.textfield.TextInputEditText
import javax.inject.Inject

/**
 * The input of a [MaterialInputView]: its text selection takes the tenant's colour.
 */
class MaterialTextInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : TextInputEditText(context, attrs) {

    @Inject
    lateinit var colors: BeekeeperColors

    init {
        provideUIComponent(context).inject(this)
        highlightColor = colors.linkLowOpacity
    }
}

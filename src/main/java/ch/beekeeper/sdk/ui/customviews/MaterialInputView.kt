package ch.beekeeper.sdk.ui.customviews

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import ch.beekeeper.sdk.ui.config.BeekeeperColors
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent
import com.google.android.material.textfield.TextInputLayout
import javax.inject.Inject

/**
 * A material text field (label, helper and error text around an input) whose focused outline,
 * label and cursor take the tenant's colour.
 */
open class MaterialInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : TextInputLayout(context, attrs) {

    @Inject
    lateinit var colors: BeekeeperColors

    init {
        provideUIComponent(context).inject(this)
        boxStrokeColor = colors.link
        hintTextColor = ColorStateList.valueOf(colors.link)
    }
}

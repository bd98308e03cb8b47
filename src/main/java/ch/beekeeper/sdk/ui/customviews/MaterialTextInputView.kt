package ch.beekeeper.sdk.ui.customviews

import android.content.Context
import android.util.AttributeSet
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent
import com.google.android.material.textfield.TextInputEditText

/**
 * A [MaterialInputView] that brings its own text input (reached through [getEditText]): the
 * input's text selection takes the tenant's colour. Its colors are the ones of [MaterialInputView].
 */
class MaterialTextInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : MaterialInputView(context, attrs) {

    private val input = TextInputEditText(getContext())

    init {
        provideUIComponent(context).inject(this)
        input.highlightColor = colors.linkLowOpacity
        addView(input)
    }
}

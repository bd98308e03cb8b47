package ch.beekeeper.sdk.ui.customviews

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView

/**
 * Base of the app's text inputs that suggest while typing (mentions): a multi-line input whose
 * suggestions are filtered by the subclass and that keeps no tokenizer of its own.
 */
open class BaseAutoCompleteTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.autoCompleteTextViewStyle,
) : AppCompatMultiAutoCompleteTextView(context, attrs, defStyleAttr) {

    /**
     * The range of the selection, first to last position (equal for a cursor).
     */
    val selectionRange: IntRange
        get() = selectionStart..selectionEnd
}

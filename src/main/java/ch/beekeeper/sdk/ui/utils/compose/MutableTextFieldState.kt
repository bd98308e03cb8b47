@file:JvmName("MutableTextFieldStateVariants")

package ch.beekeeper.sdk.ui.utils.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * The state of one text field: its text, whether it is read-only and whether it shows an error.
 * All three are Compose state, so fields reading them recompose on change. Text typed by the user
 * goes through [onTextChangedListener], which stores it and tells the owner; text set by the owner
 * ([updateTextWithoutNotifyingListener]) is not echoed back.
 */
@Stable
class MutableTextFieldState(
    text: String = "",
    private val onValueChanged: (String) -> Unit = {},
) {

    var value: String by mutableStateOf(text)
        private set

    private var readOnlyState by mutableStateOf(false)
    private var hasErrorState by mutableStateOf(false)

    val readOnly: Boolean
        get() = readOnlyState

    val hasError: Boolean
        get() = hasErrorState

    val onTextChangedListener: (String) -> Unit = { newText ->
        value = newText
        onValueChanged(newText)
    }

    fun updateTextWithoutNotifyingListener(text: String) {
        value = text
    }

    fun setReadOnly(readOnly: Boolean) {
        readOnlyState = readOnly
    }

    fun setHasError(hasError: Boolean) {
        hasErrorState = hasError
    }
}

/**
 * Variant of [rememberTextFieldState] named after the form it serves: the field starts with
 * [initial] and shows an error while [isError] is true.
 */
@Composable
fun rememberTextFieldState(
    initial: String,
    isError: Boolean,
    onTextChange: (String) -> Unit,
): MutableTextFieldState = rememberTextFieldState(
    text = initial,
    hasError = isError,
    onValueChange = onTextChange,
)

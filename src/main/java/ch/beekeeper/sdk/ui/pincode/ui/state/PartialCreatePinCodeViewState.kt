package ch.beekeeper.sdk.ui.pincode.ui.state

import androidx.annotation.StringRes

/**
 * Each subclass replaces one part of [CreatePinCodeViewState] through the reducer.
 */
sealed class PartialCreatePinCodeViewState {

    data class Title(@StringRes private val titleId: Int) : PartialCreatePinCodeViewState() {
        @get:StringRes
        val messageId: Int
            get() = titleId
    }

    data class Description(@StringRes private val descriptionId: Int) : PartialCreatePinCodeViewState() {
        @get:StringRes
        val messageId: Int
            get() = descriptionId
    }

    /**
     * A null message hides the error label.
     */
    data class Error(@StringRes private val errorMessageId: Int?) : PartialCreatePinCodeViewState() {
        val messageId: Int?
            get() = errorMessageId
    }

    /**
     * How many dots are filled; [failed] shows every dot in the error state instead.
     */
    data class DotsState(
        private val typedDotsCount: Int,
        private val failed: Boolean = false,
    ) : PartialCreatePinCodeViewState() {
        val filledDots: Int
            get() = typedDotsCount

        val hasError: Boolean
            get() = failed
    }

    data class InfoButton(private val isVisible: Boolean) : PartialCreatePinCodeViewState() {
        val visible: Boolean
            get() = isVisible
    }

    /**
     * A null [dialogType] means no dialog.
     */
    data class Dialog(
        val dialogType: DialogType?,
        @StringRes private val titleTextId: Int? = null,
        @StringRes private val messageTextId: Int? = null,
        @StringRes private val buttonTextId: Int? = null,
    ) : PartialCreatePinCodeViewState() {
        val titleId: Int?
            get() = titleTextId

        val messageId: Int?
            get() = messageTextId

        val positiveButtonTextId: Int?
            get() = buttonTextId

        enum class DialogType {
            /** Why a pin is needed, shown when the pin has to be created. */
            INITIAL_SETUP_EXPLANATION,

            /** The pin was created or changed. */
            CONFIRMATION,
        }
    }
}

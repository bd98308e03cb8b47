package ch.beekeeper.sdk.ui.pincode.ui.state

import androidx.annotation.StringRes

sealed class PartialEnableBiometricsViewState {

    /**
     * The dialog that explains biometrics are not set up on the device.
     */
    data class Dialog(
        @StringRes private val titleTextId: Int? = null,
        @StringRes private val messageTextId: Int? = null,
        private val isVisible: Boolean,
    ) : PartialEnableBiometricsViewState() {
        val titleId: Int?
            get() = titleTextId

        val messageId: Int?
            get() = messageTextId

        val visible: Boolean
            get() = isVisible
    }
}

package ch.beekeeper.sdk.ui.pincode.ui.state

import androidx.annotation.StringRes

/**
 * Each subclass replaces one part of [PinCodeSettingsViewState] through the reducer.
 */
sealed class PartialPinCodeSettingsViewState {

    /**
     * Whether biometric unlock is on. [forceUpdate] sets the switch as if the user had flipped it,
     * so its listener hears the change; otherwise the switch is set silently.
     */
    data class BiometricsSwitch(
        private val enabled: Boolean,
        private val forceUpdate: Boolean = false,
    ) : PartialPinCodeSettingsViewState() {
        val isChecked: Boolean
            get() = enabled

        val comesFromUserAction: Boolean
            get() = forceUpdate
    }

    data class Dialog(
        @StringRes val titleId: Int? = null,
        @StringRes val messageId: Int? = null,
        private val isVisible: Boolean,
    ) : PartialPinCodeSettingsViewState() {
        val visible: Boolean
            get() = isVisible
    }
}

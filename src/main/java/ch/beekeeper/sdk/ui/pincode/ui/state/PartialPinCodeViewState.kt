package ch.beekeeper.sdk.ui.pincode.ui.state

import androidx.annotation.PluralsRes
import androidx.annotation.StringRes

/**
 * Each subclass replaces one part of [PinCodeViewState] through the reducer.
 */
sealed class PartialPinCodeViewState {

    /**
     * The message under the dots: a wrong pin ([pinCodeMessage], a plural of [pinCodeQuantity]
     * tries left) wins over a biometric error ([biometricErrorMessage], a plain string). Both null
     * hide the label.
     */
    data class Error(
        @PluralsRes private val pinCodeMessage: Int? = null,
        private val pinCodeQuantity: Int? = null,
        @StringRes private val biometricErrorMessage: Int? = null,
    ) : PartialPinCodeViewState() {
        val messageId: Int? = pinCodeMessage ?: biometricErrorMessage

        /**
         * Set only for the wrong-pin message, which is a plural resource.
         */
        val quantity: Int? = if (pinCodeMessage != null) pinCodeQuantity else null
    }

    /**
     * How many dots are filled; [shouldAnimateDots] shows the wrong-pin error on the dots.
     */
    data class DotsState(
        private val dotCount: Int,
        private val shouldAnimateDots: Boolean = false,
    ) : PartialPinCodeViewState() {
        val filledDots: Int
            get() = dotCount

        val hasError: Boolean
            get() = shouldAnimateDots
    }

    /**
     * Whose app is locked: the user's name ([pinCodeInfo]), the tenant ([accountName]) and the
     * tenant's image.
     */
    data class Account(
        private val pinCodeInfo: String,
        private val accountName: String,
        private val organizationImage: String?,
    ) : PartialPinCodeViewState() {
        val displayName: String
            get() = pinCodeInfo

        val tenantName: String
            get() = accountName

        val avatar: String?
            get() = organizationImage
    }
}

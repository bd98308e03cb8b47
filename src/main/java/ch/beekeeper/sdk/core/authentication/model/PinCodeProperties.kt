/*
 * PIN hash and salt, failed-try counter and biometric flag; the defaults describe no PIN set.
 */
package ch.beekeeper.sdk.core.authentication.model

data class PinCodeProperties(
    val pinCodeHash: String? = null,
    val pinCodeHashSalt: String? = null,
    val pinCodeInvalidTries: Int = 0,
    val isPinCodeBiometricAuthEnabled: Boolean = false
)

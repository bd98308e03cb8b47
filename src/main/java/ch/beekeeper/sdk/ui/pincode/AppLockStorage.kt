package ch.beekeeper.sdk.ui.pincode

/**
 * Where the app lock keeps the signed-in account's pin (as a salted hash), its count of wrong
 * tries and whether biometrics may unlock the app.
 */
interface AppLockStorage {

    /**
     * Milliseconds of a clock that never jumps (not changed with the wall clock), for the grace
     * period after the app was left.
     */
    fun getMonotonicTime(): Long

    fun isFeatureFlagEnabled(): Boolean

    fun getPinCodeHash(): String?

    fun getSalt(): String?

    fun savePinCodeHash(hash: String, salt: String)

    fun getNumberOfInvalidPinCodeTries(): Int

    fun setNumberOfInvalidPinCodeTries(tries: Int)

    fun isBiometricsAuthEnabled(): Boolean

    fun setBiometricAuthState(enabled: Boolean)
}

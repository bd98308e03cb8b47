package ch.beekeeper.sdk.ui.pincode

import androidx.fragment.app.FragmentActivity

import io.reactivex.Completable

/**
 * The device's biometric sensor (fingerprint, face).
 */
interface DeviceBiometrics {

    /** Whether the device has a sensor at all, set up or not. */
    fun hasBiometricsHardware(): Boolean

    /** Whether the user can authenticate now: a sensor exists and biometrics are enrolled. */
    fun canAuthenticate(): Boolean

    /**
     * Shows the system prompt. Completes when the user is recognised; fails with
     * [AppLockAuthException.Cancellation] when the user closes the prompt, else with
     * [AppLockAuthException.Failure] carrying the prompt's error code.
     */
    fun authenticate(fragmentActivity: FragmentActivity): Completable
}

/*
 * Implements DeviceBiometrics on androidx.biometric with the BIOMETRIC_WEAK class for every check
 * and prompt. BiometricManager.canAuthenticate answers both queries. authenticate wraps one
 * BiometricPrompt in a Completable: success completes it, dismissals map to Cancellation, and
 * every other error maps to Failure. Disposing the subscription cancels the prompt.
 */
package ch.beekeeper.sdk.ui.pincode

import android.content.Context

import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_WEAK
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import ch.beekeeper.sdk.ui.R

import io.reactivex.Completable

import javax.inject.Inject

/**
 * Biometrics through the system's [BiometricPrompt]: any biometric the device counts as at least
 * weak (fingerprint, face) unlocks; the prompt's button falls back to the pin.
 */
class DeviceBiometricsImpl @Inject constructor(
    private val context: Context,
) : DeviceBiometrics {

    /**
     * A getter, so each query asks BiometricManager.from again instead of keeping an instance.
     */
    private val biometricManager: BiometricManager
        get() = BiometricManager.from(context)

    /**
     * Only the two "no sensor" codes give false; any other status, including none enrolled, counts
     * as having hardware.
     */
    override fun hasBiometricsHardware(): Boolean =
        when (biometricManager.canAuthenticate(BIOMETRIC_WEAK)) {
            BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE,
            BiometricManager.BIOMETRIC_ERROR_UNSUPPORTED,
            -> false

            else -> true
        }

    /**
     * True only for BIOMETRIC_SUCCESS; e.g. hardware with nothing enrolled gives false here but
     * true above.
     */
    override fun canAuthenticate(): Boolean =
        biometricManager.canAuthenticate(BIOMETRIC_WEAK) == BiometricManager.BIOMETRIC_SUCCESS

    /**
     * The body runs on each subscribe, so every subscription shows its own prompt, and callbacks
     * arrive on the main executor.
     */
    override fun authenticate(fragmentActivity: FragmentActivity): Completable = Completable.create { emitter ->
        val prompt = BiometricPrompt(
            fragmentActivity,
            ContextCompat.getMainExecutor(fragmentActivity),
            object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    emitter.onComplete()
                }

                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    // tryOnError is used because the prompt may report an error after the
                    // subscriber has disposed (e.g. ERROR_CANCELED from the cancel below); it then
                    // drops the error instead of raising it globally.
                    emitter.tryOnError(
                        when (errorCode) {
                            // The user closing the prompt, pressing the pin button, or the system
                            // cancelling all count as Cancellation, not as a failure.
                            BiometricPrompt.ERROR_USER_CANCELED,
                            BiometricPrompt.ERROR_NEGATIVE_BUTTON,
                            BiometricPrompt.ERROR_CANCELED,
                            -> AppLockAuthException.Cancellation

                            else -> AppLockAuthException.Failure(errorCode = errorCode, errorMessage = errString.toString())
                        }
                    )
                }

                // A finger that is not recognised leaves the prompt open for another try, so this
                // ends nothing.
                override fun onAuthenticationFailed() = Unit
            },
        )
        // With only biometric authenticators allowed, PromptInfo requires a negative button text,
        // which here offers the pin instead.
        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(fragmentActivity.getString(R.string.title_biometrics_prompt))
            .setNegativeButtonText(fragmentActivity.getString(R.string.btn_biometrics_prompt_use_pin_code))
            .setAllowedAuthenticators(BIOMETRIC_WEAK)
            .build()
        // Leaving the screen (dispose) closes the prompt.
        emitter.setCancellable { prompt.cancelAuthentication() }
        // Called after setCancellable is registered, so a dispose at any point after this closes
        // the prompt.
        prompt.authenticate(promptInfo)
    }
}

/*
 * Decides whether the app is locked and checks unlock attempts by PIN code or device biometrics.
 * AppLockStorage holds the persisted state: the salted PIN hash, the invalid-try counter, the
 * biometrics and feature-flag switches, and a monotonic clock. The in-memory isAuthenticated flag
 * and last background time model the current session. AppLockRouter calls onAppBackgrounded and
 * onAppReturnedFromBackground, then reads flowState to pick a screen. A successful unlock marks
 * the session authenticated, which also clears the try counter.
 */
package ch.beekeeper.sdk.ui.pincode

import android.util.Base64

import androidx.fragment.app.FragmentActivity

import ch.beekeeper.sdk.core.analytics.Analytics
import ch.beekeeper.sdk.core.analytics.domains.PinCodeAnalytics
import ch.beekeeper.sdk.core.utils.extensions.logError
import ch.beekeeper.sdk.ui.dagger.scopes.UIScope

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom

import javax.inject.Inject

import kotlin.text.Charsets
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

@UIScope
internal class AppLockController @Inject constructor(
    private val deviceBiometrics: DeviceBiometrics,
    private val appLockStorage: AppLockStorage,
    private val pinCodeAnalytics: PinCodeAnalytics,
    private val analytics: Analytics
) {
    companion object {
        /**
         * Once the stored invalid-try count reaches this value, flowState reports
         * PIN_CODE_FORGOTTEN and pinCodeAuthenticate rejects attempts with PermanentFailure before
         * hashing.
         */
        internal const val MAX_PIN_RETRIES_ALLOWED: Int = 3

        private const val SALT_LENGTH: Int = 64
        private const val PIN_CODE_LENGTH: Int = 4
        private val APP_UNLOCKED_TIMEOUT: Duration = 30.seconds

        @Throws(NoSuchAlgorithmException::class)
        private fun generateHash(pinCode: String, salt: String): String {
            val messageDigest = MessageDigest.getInstance("SHA-512")
            // The salt's Base64 text, not its raw bytes, is appended to the PIN. Saving and
            // checking both go through this function, so their hashes match only for the same PIN
            // and salt.
            val pinCodeSalt = pinCode + salt
            return String(
                Base64.encode(
                    messageDigest.digest(pinCodeSalt.toByteArray(Charsets.UTF_8)),
                    Base64.DEFAULT
                ),
                Charsets.UTF_8
            )
        }

        /**
         * Draws 64 random bytes and Base64-encodes them. Each savePinCode makes a new salt, so
         * saving the same PIN again changes the stored hash.
         */
        private fun generateSalt(): String {
            val sr = SecureRandom()
            val salt = ByteArray(SALT_LENGTH)
            sr.nextBytes(salt)
            return String(Base64.encode(salt, Base64.DEFAULT), Charsets.UTF_8)
        }

    }

    /**
     * Session-only flag, lost with the process. Setting it to true also zeroes the persisted try
     * counter, so each unlock restores all the allowed attempts.
     */
    private var isAuthenticated = false
        set(value) {
            field = value
            if (value) {
                appLockStorage.setNumberOfInvalidPinCodeTries(0)
            }
        }

    /**
     * Starts one timeout below zero, so the grace test lastAppBackgroundTime + 30000 > currentTime
     * becomes 0 > currentTime and fails for any current time of 0 or more. reset restores this
     * value.
     */
    private var lastAppBackgroundTime: Long = -APP_UNLOCKED_TIMEOUT.inWholeMilliseconds


    /**
     * Checks run in priority order: DISABLED, then MANDATORY_CREATE_PIN when no hash is stored,
     * then AUTH_STILL_VALID for a live session or a recent background time, then the try limit,
     * else PIN_CODE_REQUIRED. Example: backgrounded at 100000 ms and read at 120000 ms gives
     * 130000 > 120000, which is still valid. Read at 140000 ms, it falls through.
     */
    val flowState: FlowState
        get() {
            if (!isFeatureFlagEnabled) {
                return FlowState.DISABLED
            }

            val currentTime = appLockStorage.getMonotonicTime()

            return if (isPinCodeSet) {
                when {
                    isAuthenticated -> FlowState.AUTH_STILL_VALID
                    //user is temporarily logged in and the current time is still within the recently used timeframe (before the 30s are elapsed)
                    (lastAppBackgroundTime + APP_UNLOCKED_TIMEOUT.inWholeMilliseconds) > currentTime -> FlowState.AUTH_STILL_VALID
                    appLockStorage.getNumberOfInvalidPinCodeTries() >= MAX_PIN_RETRIES_ALLOWED -> FlowState.PIN_CODE_FORGOTTEN
                    else -> FlowState.PIN_CODE_REQUIRED
                }
            } else FlowState.MANDATORY_CREATE_PIN
        }

    fun onAppReturnedFromBackground() {
        if (!isFeatureFlagEnabled) return
        when (flowState) {
            FlowState.PIN_CODE_REQUIRED, FlowState.MANDATORY_CREATE_PIN, FlowState.PIN_CODE_FORGOTTEN, FlowState.DISABLED -> {
                //Do nothing. Nothing to remove from state. Let the activity router trigger the relevant activity
            }
            FlowState.AUTH_STILL_VALID -> {
                //User is allowed to be in his authenticated state because the time difference between now and the last time 
                //the app was in use is still within the last APP_UNLOCKED_TIMEOUT seconds.
                isAuthenticated = true
            }
        }
    }

    fun onAppBackgrounded() {
        if (!isFeatureFlagEnabled) return
        // Only an unlocked session records the background time. Backgrounding while locked keeps
        // the older time, so it cannot extend the grace window.
        if (isAuthenticated) {
            lastAppBackgroundTime = appLockStorage.getMonotonicTime()
        }
        isAuthenticated = false
    }

    fun savePinCode(pinCode: String): Boolean {
        try {
            // Rejects any PIN that is not exactly 4 characters, and does nothing while the feature
            // is off. A fresh salt and its hash go to storage, and the try counter restarts at 0.
            if (!isFeatureFlagEnabled || pinCode.length != PIN_CODE_LENGTH) return false
            val salt = generateSalt()
            val hash = generateHash(pinCode = pinCode, salt = salt)
            appLockStorage.savePinCodeHash(hash = hash, salt = salt)
            appLockStorage.setNumberOfInvalidPinCodeTries(0)
            updateAnalyticsProperties()
            return true
        } catch (e: NoSuchAlgorithmException) {
            logError("Couldn't save pin code: ${e.message}")
            return false
        }
    }

    fun reset(): Boolean {
        // Returns false when no hash is stored. Otherwise it ends the session and clears the grace
        // window, leaving the stored PIN as it is.
        if (!isPinCodeSet) return false
        isAuthenticated = false
        lastAppBackgroundTime = -APP_UNLOCKED_TIMEOUT.inWholeMilliseconds

        updateAnalyticsProperties()
        return true
    }

    fun getInvalidPinCodeTries(): Int {
        return appLockStorage.getNumberOfInvalidPinCodeTries()
    }

    // Biometrics
    fun hasBiometricsHardware(): Boolean {
        return deviceBiometrics.hasBiometricsHardware()
    }

    fun isBiometricsConfiguredOnDevice(): Boolean {
        return deviceBiometrics.canAuthenticate()
    }

    val isBiometricsAuthEnabled: Boolean
        get() = appLockStorage.isBiometricsAuthEnabled()

    /**
     * Biometrics are offered only alongside an existing PIN: the feature, a stored PIN, the user's
     * opt-in and device enrollment must all hold.
     */
    fun canUseBiometricAuth(): Boolean =
        isFeatureFlagEnabled && isPinCodeSet && isBiometricsAuthEnabled && isBiometricsConfiguredOnDevice()

    fun setBiometricAuthState(enabled: Boolean) {
        if (!isFeatureFlagEnabled) return
        appLockStorage.setBiometricAuthState(enabled)
        updateAnalyticsProperties()
    }

    fun biometricAuthenticate(fragmentActivity: FragmentActivity): Completable {
        // If biometrics can't be used, this returns an immediate Failure with the unspecified
        // code. Biometric errors never touch the try counter, and Cancellation is tracked apart
        // from other errors.
        return if (canUseBiometricAuth()) {
            deviceBiometrics.authenticate(fragmentActivity)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete {
                    isAuthenticated = true
                    pinCodeAnalytics.trackAppUnlockedWithBiometric()
                }
                .doOnError {
                    if (it is AppLockAuthException.Cancellation)
                        pinCodeAnalytics.trackBiometricUnlockCancelled()
                    else
                        pinCodeAnalytics.trackAppUnlockWithBiometricFailed()
                }
        } else {
            Completable.error(AppLockAuthException.Failure())
        }
    }

    // Pin Code
    fun pinCodeAuthenticate(pinCode: String): Completable {
        // Runs on an io thread for each subscription and delivers on the main thread. The try
        // limit is checked first, so a blocked user gets PermanentFailure without hashing. A
        // missing salt or hash ends in a plain Failure.
        return Completable.create { emitter ->

            if (!isFeatureFlagEnabled) {
                emitter.onError(AppLockAuthException.Failure())
                return@create
            }

            // check if anything changed before the authentication attempt (maybe the user was already blocked in the meantime)
            val blockedUserCheckResult: AppLockAuthException? = when {
                (appLockStorage.getNumberOfInvalidPinCodeTries() >= MAX_PIN_RETRIES_ALLOWED) -> AppLockAuthException.PermanentFailure
                else -> null
            }
            if (blockedUserCheckResult != null) {
                emitter.onError(blockedUserCheckResult)
                return@create
            }

            val saltHash = appLockStorage.getSalt()
            if (saltHash == null) {
                emitter.onError(AppLockAuthException.Failure())
                return@create
            }

            val storedPinCodeHash = appLockStorage.getPinCodeHash()
            if (storedPinCodeHash == null) {
                emitter.onError(AppLockAuthException.Failure())
                return@create
            }

            try {
                val enteredPinCodeHash = generateHash(pinCode = pinCode, salt = saltHash)
                if (enteredPinCodeHash == storedPinCodeHash) {
                    emitter.onComplete()
                } else {
                    // Each mismatch is counted before the error is chosen. A stored count of 1
                    // becomes 2 and gives Failure with ERROR_CODE_INVALID_CREDENTIALS. A count of
                    // 2 becomes 3 and gives PermanentFailure.
                    val newNumberOfInvalidPinCodeTries = onInvalidPinCodeEntered()
                    emitter.onError(
                        if (newNumberOfInvalidPinCodeTries < MAX_PIN_RETRIES_ALLOWED) {
                            AppLockAuthException.Failure(errorCode = AppLockAuthException.Failure.ERROR_CODE_INVALID_CREDENTIALS)
                        } else AppLockAuthException.PermanentFailure
                    )
                }
            } catch (e: NoSuchAlgorithmException) {
                logError("Couldn't auth via pin code: ${e.message}")
                // Passed on as the raw NoSuchAlgorithmException, not as an AppLockAuthException.
                emitter.onError(e)
            }
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete {
                isAuthenticated = true
                pinCodeAnalytics.trackAppUnlockedWithPinCode()
            }
            .doOnError {
                // The emitter has already run, so this reports the already incremented counter.
                pinCodeAnalytics.trackAppUnlockWithPinCodeFailed(appLockStorage.getNumberOfInvalidPinCodeTries())
            }
    }

    fun updateAnalyticsProperties() {
        analytics.setPinCodeInfo(
            biometricsEnabled = isBiometricsAuthEnabled,
            pinCodeEnabled = isPinCodeSet
        )
    }

    private val isFeatureFlagEnabled: Boolean get() = appLockStorage.isFeatureFlagEnabled()

    private val isPinCodeSet: Boolean get() = appLockStorage.getPinCodeHash() != null

    private fun onInvalidPinCodeEntered(): Int {
        val newNumberOfInvalidPinCodeTries = appLockStorage.getNumberOfInvalidPinCodeTries() + 1
        appLockStorage.setNumberOfInvalidPinCodeTries(newNumberOfInvalidPinCodeTries)
        return newNumberOfInvalidPinCodeTries
    }

}

package ch.beekeeper.sdk.ui.pincode

import android.content.Context
import android.os.SystemClock

import ch.beekeeper.sdk.core.authentication.UserSession
import ch.beekeeper.sdk.core.authentication.model.AccountName
import ch.beekeeper.sdk.core.authentication.model.PinCodeProperties
import ch.beekeeper.sdk.core.utils.FeatureFlags
import ch.beekeeper.sdk.core.utils.extensions.logError
import ch.beekeeper.sdk.ui.authentication.usecases.UpdateAccountCredentialsUseCase

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Keeps the app lock data with the signed-in account: it is read from the session's credentials
 * (loaded from the account) and every change is written back to the account in the background,
 * so it survives a restart. Reads see a change at once.
 */
class AppLockStorageImpl @Inject constructor(
    context: Context,
    private val featureFlags: FeatureFlags,
    private val updateAccountCredentialsUseCase: UpdateAccountCredentialsUseCase,
    private val ioScope: CoroutineScope,
    private val userSession: UserSession,
) : AppLockStorage {

    /**
     * The latest properties of the account they belong to. A session of another account (after a
     * switch) starts again from what that account stores.
     */
    @Volatile
    private var cache: Pair<String, PinCodeProperties>? = null

    private val properties: PinCodeProperties
        get() {
            val userId = userSession.userCredentials.userId
            return cache?.takeIf { it.first == userId }?.second
                ?: userSession.userCredentials.pinCodeProperties
        }

    override fun getMonotonicTime(): Long = SystemClock.elapsedRealtime()

    override fun isFeatureFlagEnabled(): Boolean = featureFlags.isPinCodeEnabled()

    override fun getPinCodeHash(): String? = properties.pinCodeHash

    override fun getSalt(): String? = properties.pinCodeHashSalt

    override fun savePinCodeHash(hash: String, salt: String) {
        update { it.copy(pinCodeHash = hash, pinCodeHashSalt = salt) }
    }

    override fun getNumberOfInvalidPinCodeTries(): Int = properties.pinCodeInvalidTries

    override fun setNumberOfInvalidPinCodeTries(tries: Int) {
        update { it.copy(pinCodeInvalidTries = tries) }
    }

    override fun isBiometricsAuthEnabled(): Boolean = properties.isPinCodeBiometricAuthEnabled

    override fun setBiometricAuthState(enabled: Boolean) {
        update { it.copy(isPinCodeBiometricAuthEnabled = enabled) }
    }

    @Synchronized
    private fun update(transform: (PinCodeProperties) -> PinCodeProperties) {
        val current = properties
        val updated = transform(current)
        if (updated == current) return
        cache = userSession.userCredentials.userId to updated
        userSession.account?.let { persist(it, updated) }
    }

    private fun persist(accountName: AccountName, pinCodeProperties: PinCodeProperties) {
        ioScope.launch {
            updateAccountCredentialsUseCase(accountName, pinCodeProperties).onFailure {
                logError("Couldn't store the app lock settings of the account: ${it.message}")
            }
        }
    }
}

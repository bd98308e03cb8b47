/*
 * The two invoke overloads each pass a transform of the decrypted CredentialsBundle to update.
 * update finds the system account by user id, decrypts its login token, applies the transform and
 * re-encrypts only when something changed. Unlike the use-case subclasses, this class switches to
 * the injected dispatcher itself through withContext.
 */
package ch.beekeeper.sdk.ui.authentication.usecases

import android.accounts.AccountManager
import ch.beekeeper.sdk.core.authentication.UserSession
import ch.beekeeper.sdk.core.authentication.model.AccountName
import ch.beekeeper.sdk.core.authentication.model.PinCodeProperties
import ch.beekeeper.sdk.core.client.v2.dto.CredentialsBundle
import ch.beekeeper.sdk.core.domains.config.models.User
import ch.beekeeper.sdk.core.utils.AccountManagerProvider
import ch.beekeeper.sdk.core.utils.encryption.TokenEncrypter
import ch.beekeeper.sdk.core.utils.extensions.suspendRunCatching
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import javax.inject.Inject

/**
 * Rewrites the credentials stored with an account, keeping its token: with the user's current
 * name and tenant (so the account list shows them), or with the account's PIN code settings.
 */
class UpdateAccountCredentialsUseCase @Inject constructor(
    private val userSession: UserSession,
    private val accountManager: AccountManagerProvider,
    private val tokenEncrypter: TokenEncrypter,
    private val getAccountByUserIdUseCase: GetAccountByUserIdUseCase,
    private val dispatcher: CoroutineDispatcher,
) {

    /**
     * Provided on first use and reused afterwards.
     */
    private val systemAccountManager: AccountManager by lazy { accountManager.provide() }

    /**
     * An empty display name keeps the stored one. The tenant name comes from the current session,
     * not from user, and a null value keeps the stored one.
     */
    suspend operator fun invoke(accountName: AccountName, user: User): Result<Unit> =
        update(accountName) { bundle ->
            bundle.copy(
                userDisplayName = user.displayName.takeIf { it.isNotEmpty() } ?: bundle.userDisplayName,
                tenantName = userSession.userCredentials.tenantName ?: bundle.tenantName,
            )
        }

    /**
     * All four PIN fields are replaced as given, with no fallback to the stored values.
     */
    suspend operator fun invoke(accountName: AccountName, pinCodeProperties: PinCodeProperties): Result<Unit> =
        update(accountName) { bundle ->
            bundle.copy(
                pinCodeHash = pinCodeProperties.pinCodeHash,
                pinCodeHashSalt = pinCodeProperties.pinCodeHashSalt,
                pinCodeInvalidTries = pinCodeProperties.pinCodeInvalidTries,
                isPinCodeBiometricAuthEnabled = pinCodeProperties.isPinCodeBiometricAuthEnabled,
            )
        }

    private suspend fun update(
        accountName: AccountName,
        transform: (CredentialsBundle) -> CredentialsBundle,
    ): Result<Unit> = withContext(dispatcher) {
        suspendRunCatching {
            // Only the userId part of accountName is used for the lookup, and a missing account
            // rethrows its failure.
            val account = getAccountByUserIdUseCase(GetAccountByUserIdUseCase.Params(accountName.userId)).getOrThrow()
            // peekAuthToken reads the stored token without prompting; null means the account has
            // nothing to update, so the call fails.
            val encryptedToken = systemAccountManager.peekAuthToken(account, CredentialsBundle.LOGIN_TOKEN)
                ?: throw IllegalStateException("Account has no stored credentials.")
            // A decryption or JSON error is caught by suspendRunCatching, and the stored token
            // stays untouched.
            val bundle = CredentialsBundle.fromJSON(tokenEncrypter.decrypt(encryptedToken))
            val updatedBundle = transform(bundle)
            // CredentialsBundle has copy, so this is a data-class equality check; an unchanged
            // bundle skips re-encryption and the write.
            if (updatedBundle != bundle) {
                // Replaces the token under the same LOGIN_TOKEN key it was read from.
                systemAccountManager.setAuthToken(
                    account,
                    CredentialsBundle.LOGIN_TOKEN,
                    tokenEncrypter.encrypt(CredentialsBundle.toJSON(updatedBundle)),
                )
            }
        }
    }
}

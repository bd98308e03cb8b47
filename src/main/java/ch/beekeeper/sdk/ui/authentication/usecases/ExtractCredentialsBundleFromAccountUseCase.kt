package ch.beekeeper.sdk.ui.authentication.usecases

import android.accounts.Account
import android.accounts.AccountManager
import ch.beekeeper.sdk.core.client.v2.dto.CredentialsBundle
import ch.beekeeper.sdk.core.utils.AccountManagerProvider
import ch.beekeeper.sdk.core.utils.encryption.TokenEncrypter
import ch.beekeeper.sdk.core.utils.extensions.suspendRunCatching
import javax.inject.Inject

/**
 * Reads the [CredentialsBundle] that [StoreAccountUseCase] and [SetLastLoggedInAccountUseCase]
 * keep, encrypted, as the auth token of an account.
 *
 * Fails when the account has no token (e.g. it was removed meanwhile) or the token cannot be
 * decrypted or parsed.
 */
class ExtractCredentialsBundleFromAccountUseCase @Inject constructor(
    private val tokenEncrypter: TokenEncrypter,
    private val accountManagerProvider: AccountManagerProvider,
) {

    private val accountManager: AccountManager by lazy { accountManagerProvider.provide() }

    data class Params(val account: Account)

    operator fun invoke(params: Params): Result<CredentialsBundle> = suspendRunCatching {
        val encryptedToken = accountManager.peekAuthToken(params.account, CredentialsBundle.LOGIN_TOKEN)
            ?: throw IllegalStateException("Account has no stored credentials.")
        CredentialsBundle.fromJSON(tokenEncrypter.decrypt(encryptedToken))
    }
}

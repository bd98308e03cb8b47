/*
 * Stamps one Beekeeper account's credentials with the current time and stores them back,
 * encrypted, as that account's auth token. The account is found by name among valid Beekeeper
 * accounts. The bundle comes from params or, when absent, is extracted from that account by
 * another use case. Errors are returned as a failed Result rather than thrown.
 */
package ch.beekeeper.sdk.ui.authentication.usecases

import android.accounts.Account
import android.content.Context

import ch.beekeeper.sdk.core.authentication.BeekeeperAuthentication
import ch.beekeeper.sdk.core.authentication.model.AccountName
import ch.beekeeper.sdk.core.client.v2.dto.CredentialsBundle
import ch.beekeeper.sdk.core.usecases.SuspendParamsUseCase
import ch.beekeeper.sdk.core.utils.AccountManagerProvider
import ch.beekeeper.sdk.core.utils.Clock
import ch.beekeeper.sdk.core.utils.encryption.TokenEncrypter
import ch.beekeeper.sdk.core.utils.extensions.suspendRunCatching
import ch.beekeeper.sdk.core.utils.extensions.logInfo
import ch.beekeeper.sdk.core.utils.extensions.obfuscateIfNotDebug
import ch.beekeeper.sdk.core.utils.logs.AuthTag
import ch.beekeeper.sdk.ui.authentication.utils.isValidBeekeeperAccount

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher

/**
 * Set authToken on logged-in account with new [CredentialsBundle]
 */
class SetLastLoggedInAccountUseCase @Inject constructor(
    private val accountManagerProvider: AccountManagerProvider,
    private val tokenEncrypter: TokenEncrypter,
    private val extractCredentialsBundleFromAccountUseCase: ExtractCredentialsBundleFromAccountUseCase,
    private val clock: Clock,
    private val context: Context,
    dispatcher: CoroutineDispatcher,
) : SuspendParamsUseCase<SetLastLoggedInAccountUseCase.Params, Result<Unit>>(dispatcher) {

    /**
     * Created on first use, so the provider is not called until the use case first runs.
     */
    private val accountManager by lazy { accountManagerProvider.provide() }

    data class Params(
        val accountName: AccountName,
        val newCredentialsBundle: CredentialsBundle? = null,
    )

    override suspend fun buildUseCase(params: Params): Result<Unit> = suspendRunCatching {
        /**
         * first throws when no valid account has the given name, and suspendRunCatching turns that
         * into a failed Result.
         */
        val account = accountManager.accounts.first { account ->
            account.isValidBeekeeperAccount(context) &&
                    account.name == params.accountName.toString()
        }

        /**
         * A failed extraction is rethrown by getOrThrow and likewise ends as a failed Result.
         */
        val credentialsBundle = params.newCredentialsBundle
            ?: extractCredentialsBundleFromAccountUseCase(
                ExtractCredentialsBundleFromAccountUseCase.Params(
                    account
                )
            ).getOrThrow()

        // set lastUpdateAuthDate to the current time
        val modifiedCredentialsBundle = credentialsBundle.copy(lastLoggedInTimestamp = clock.time())

        val encryptedToken =
            tokenEncrypter.encrypt(CredentialsBundle.toJSON(modifiedCredentialsBundle))

        /**
         * The token is set on an Account built from the found name and the type from
         * BeekeeperAuthentication, not on the found Account object itself.
         */
        val newAccount = Account(
            account.name,
            BeekeeperAuthentication.getAccountType(context)
        )
        accountManager.setAuthToken(newAccount, "ch.beekeeper.auth.token", encryptedToken)
        logInfo(AuthTag, "Set last logged-in account: ${params.accountName.toString().obfuscateIfNotDebug()}")
    }
}

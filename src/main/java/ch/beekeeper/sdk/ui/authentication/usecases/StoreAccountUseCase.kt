/*
 * Stores a freshly authenticated session in the Android AccountManager. It first fetches the
 * client config using the new credentials, then builds a credentials bundle from the
 * authentication, the config's user and tenant, and the current clock time. That bundle is
 * serialized to JSON, encrypted and saved as the auth token of an account named from the domain
 * and user id. The result reports whether the account was created or already existed.
 */
package ch.beekeeper.sdk.ui.authentication.usecases

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context
import ch.beekeeper.sdk.core.authentication.BeekeeperAuthentication
import ch.beekeeper.sdk.core.authentication.model.AccountName
import ch.beekeeper.sdk.core.authentication.model.ApiCredentials
import ch.beekeeper.sdk.core.authentication.model.Authentication
import ch.beekeeper.sdk.core.client.v2.dto.CredentialsBundle
import ch.beekeeper.sdk.core.domains.config.models.ClientConfig
import ch.beekeeper.sdk.core.domains.config.usecases.FetchClientConfigUseCase
import ch.beekeeper.sdk.core.usecases.SuspendParamsUseCase
import ch.beekeeper.sdk.core.utils.AccountManagerProvider
import ch.beekeeper.sdk.core.utils.Clock
import ch.beekeeper.sdk.core.utils.encryption.TokenEncrypter
import ch.beekeeper.sdk.core.utils.extensions.logInfo
import ch.beekeeper.sdk.core.utils.extensions.obfuscateIfNotDebug
import ch.beekeeper.sdk.core.utils.logs.AuthTag
import ch.beekeeper.sdk.ui.authentication.StoreAccountStatus
import kotlinx.coroutines.CoroutineDispatcher
import javax.inject.Inject

class StoreAccountUseCase @Inject constructor(
    private val fetchClientConfigUseCase: FetchClientConfigUseCase,
    private val tokenEncrypter: TokenEncrypter,
    private val accountManagerProvider: AccountManagerProvider,
    private val clock: Clock,
    private val context: Context,
    dispatcher: CoroutineDispatcher
) : SuspendParamsUseCase<StoreAccountUseCase.Params, StoreAccountStatus>(dispatcher) {

    /**
     * The provider is not asked for the AccountManager until the first store runs.
     */
    private val accountManager: AccountManager by lazy { accountManagerProvider.provide() }

    override suspend fun buildUseCase(params: Params): StoreAccountStatus {
        logInfo(AuthTag, "Storing credentials in account manager...")
        // The config fetch uses the same token being stored, so a rejected token throws here
        // before any account is touched.
        val remoteConfig = fetchConfigForNewAccount(params.authentication, params.isHttps)

        // The config must carry a user; if it is null this throws and nothing is written.
        val user = remoteConfig.user!!
        // Because the name depends only on domain and user id, logging the same user into the same
        // domain again targets the existing account.
        val accountName = AccountName(params.authentication.domainName, user.id)

        val credentialsBundle = CredentialsBundle(
            token = params.authentication.token,
            domainName = params.authentication.domainName,
            https = params.isHttps,
            userDisplayName = user.displayName,
            tenantName = remoteConfig.getTenantName(),
            lastLoggedInTimestamp = clock.time(),
            publicId = params.authentication.publicId.orEmpty(),
            isPinCodeBiometricAuthEnabled = params.isPinCodeBiometricAuthEnabled
        )

        val account = Account(accountName.toString(), BeekeeperAuthentication.getAccountType(context))

        // If an account with this name and type already exists, the call adds nothing (false), and
        // the next line still replaces its token.
        val isNewAccount = accountManager.addAccountExplicitly(account, null, null)
        // The token is saved under a fixed token type, so a repeated store overwrites the earlier
        // encrypted bundle.
        accountManager.setAuthToken(account, "ch.beekeeper.auth.token", tokenEncrypter.encrypt(CredentialsBundle.toJSON(credentialsBundle)))
        logInfo(AuthTag, "New account ${accountName.toString().obfuscateIfNotDebug()} stored in AccountManager.")
        // A false result from adding the account means the name already existed and only its token
        // changed.
        return if (isNewAccount) StoreAccountStatus.OperationCompleted else StoreAccountStatus.AccountUpdated
    }

    /**
     * A failed result is rethrown by getOrThrow, so the caller's use case fails instead of
     * receiving a partial config.
     */
    private suspend fun fetchConfigForNewAccount(authentication: Authentication, isHttps: Boolean): ClientConfig {
        return fetchClientConfigUseCase.invoke(
            FetchClientConfigUseCase.Params(
                credentials = ApiCredentials(
                    https = isHttps,
                    domainName = authentication.domainName,
                    token = authentication.token,
                    tokenPublicId = authentication.publicId.orEmpty()
                )
            )
        ).getOrThrow()
    }

    /**
     * The PIN and biometric flag defaults to false when the caller omits it.
     */
    data class Params(
        val authentication: Authentication,
        val isHttps: Boolean,
        val isPinCodeBiometricAuthEnabled: Boolean = false
    )

}

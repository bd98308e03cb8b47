package ch.beekeeper.sdk.ui.authentication.usecases

import android.accounts.Account
import ch.beekeeper.sdk.core.authentication.UserSession
import ch.beekeeper.sdk.core.authentication.model.AccountName
import ch.beekeeper.sdk.core.authentication.model.ApiCredentials
import ch.beekeeper.sdk.core.client.v2.dto.CredentialsBundle
import ch.beekeeper.sdk.core.domains.config.models.ClientConfig
import ch.beekeeper.sdk.core.domains.config.usecases.FetchClientConfigUseCase
import ch.beekeeper.sdk.core.domains.config.usecases.GetClientConfigFromCacheUseCase
import ch.beekeeper.sdk.core.usecases.SuspendParamsUseCase
import ch.beekeeper.sdk.core.utils.extensions.suspendRunCatching
import kotlinx.coroutines.CoroutineDispatcher
import javax.inject.Inject

/**
 * What a session needs to start on an account: the stored account, its credentials and its
 * client config.
 *
 * Without [Params.accountName] the last logged-in account is taken. The config comes from the
 * cache when the cached one belongs to the account's user and the session runs on that user
 * already; otherwise it is fetched with the account's own credentials (on a switch, or when
 * nothing is cached).
 */
class GetAccountSessionDetailsUseCase @Inject constructor(
    private val getClientConfigFromCacheUseCase: GetClientConfigFromCacheUseCase,
    private val loadLastLoggedInAccountUseCase: LoadLastLoggedInAccountUseCase,
    private val getAccountByUserIdUseCase: GetAccountByUserIdUseCase,
    private val extractCredentialsBundleFromAccountUseCase: ExtractCredentialsBundleFromAccountUseCase,
    private val fetchClientConfigUseCase: FetchClientConfigUseCase,
    private val userSession: UserSession,
    dispatcher: CoroutineDispatcher,
) : SuspendParamsUseCase<GetAccountSessionDetailsUseCase.Params, Result<GetAccountSessionDetailsUseCase.AccountSessionDetails>>(dispatcher) {

    data class Params(val accountName: AccountName? = null)

    data class AccountSessionDetails(
        val account: Account,
        val credentialsBundle: CredentialsBundle,
        val configDetails: ConfigDetails,
    )

    /**
     * [wasFetchedFromApi] tells whether [config] is new and still has to be stored.
     */
    data class ConfigDetails(
        val config: ClientConfig,
        val wasFetchedFromApi: Boolean,
    )

    override suspend fun buildUseCase(params: Params): Result<AccountSessionDetails> = suspendRunCatching {
        val account = params.accountName
            ?.let { getAccountByUserIdUseCase(GetAccountByUserIdUseCase.Params(it.userId)).getOrThrow() }
            ?: loadLastLoggedInAccountUseCase().getOrThrow()
        val accountName = AccountName.fromAccount(account)
        val credentialsBundle = extractCredentialsBundleFromAccountUseCase(
            ExtractCredentialsBundleFromAccountUseCase.Params(account)
        ).getOrThrow()

        AccountSessionDetails(
            account = account,
            credentialsBundle = credentialsBundle,
            configDetails = getConfigDetails(accountName, credentialsBundle),
        )
    }

    private suspend fun getConfigDetails(
        accountName: AccountName,
        credentialsBundle: CredentialsBundle,
    ): ConfigDetails {
        val isSessionUser = userSession.account == null || userSession.account == accountName
        val cachedConfig = getClientConfigFromCacheUseCase()
            ?.takeIf { isSessionUser && it.user?.id == accountName.userId }
        if (cachedConfig != null) {
            return ConfigDetails(config = cachedConfig, wasFetchedFromApi = false)
        }

        val credentials = ApiCredentials(
            https = credentialsBundle.https,
            domainName = credentialsBundle.domainName?.takeIf { it.isNotEmpty() } ?: accountName.domainName,
            token = credentialsBundle.token,
            tokenPublicId = credentialsBundle.publicId,
        )
        val fetchedConfig = fetchClientConfigUseCase(FetchClientConfigUseCase.Params(credentials)).getOrThrow()
        return ConfigDetails(config = fetchedConfig, wasFetchedFromApi = true)
    }
}

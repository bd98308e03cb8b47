package ch.beekeeper.sdk.ui.authentication.usecases

import ch.beekeeper.clients.shared.sdk.components.notifications.models.AccountConfiguration
import ch.beekeeper.sdk.core.authentication.model.ApiCredentials
import ch.beekeeper.sdk.core.utils.NetworkHelper
import ch.beekeeper.sdk.core.usecases.SuspendUseCase
import ch.beekeeper.sdk.core.utils.extensions.suspendRunCatching
import kotlinx.coroutines.CoroutineDispatcher
import javax.inject.Inject

/**
 * The network configuration of every signed-in account, for the shared SDK's requests on behalf
 * of accounts other than the current one (e.g. the notification dots of the account list).
 * Accounts without valid credentials are left out.
 */
internal class LoadAllAccountConfigurationsUseCase @Inject constructor(
    private val loadAllAccountsDetailsUseCase: LoadAllAccountsDetailsUseCase,
    dispatcher: CoroutineDispatcher,
) : SuspendUseCase<Result<List<AccountConfiguration>>>(dispatcher) {

    override suspend fun buildUseCase(): Result<List<AccountConfiguration>> = suspendRunCatching {
        loadAllAccountsDetailsUseCase(LoadAllAccountsDetailsUseCase.Params(loadPinSettingsDetails = false))
            .getOrThrow()
            .map { details ->
                val bundle = details.credentialsBundle
                val credentials = ApiCredentials(
                    https = bundle.https,
                    domainName = bundle.domainName?.takeIf { it.isNotEmpty() }
                        ?: details.account.accountName.domainName,
                    token = bundle.token,
                    tokenPublicId = bundle.publicId,
                )
                AccountConfiguration(
                    userID = details.account.accountName.userId,
                    networkTenantConfig = NetworkHelper.buildTenantConfig(credentials),
                )
            }
            .filter { it.networkTenantConfig.isValid() }
    }
}

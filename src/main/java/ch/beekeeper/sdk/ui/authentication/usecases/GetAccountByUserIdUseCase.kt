/*
 * Finds a stored account by user id. It scans every account the AccountManager holds and returns
 * the first that passes isValidBeekeeperAccount and whose parsed AccountName carries the requested
 * user id.
 */
package ch.beekeeper.sdk.ui.authentication.usecases

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context
import ch.beekeeper.sdk.core.authentication.model.AccountName
import ch.beekeeper.sdk.core.usecases.SuspendParamsUseCase
import ch.beekeeper.sdk.core.utils.AccountManagerProvider
import ch.beekeeper.sdk.core.utils.extensions.suspendRunCatching
import ch.beekeeper.sdk.ui.authentication.exceptions.AccountNotFoundException
import ch.beekeeper.sdk.ui.authentication.utils.isValidBeekeeperAccount
import kotlinx.coroutines.CoroutineDispatcher
import javax.inject.Inject

/**
 * The stored account of the user [Params.userId], whatever its domain. Fails with
 * [AccountNotFoundException] when the user has no account on this device.
 */
class GetAccountByUserIdUseCase @Inject constructor(
    private val accountManagerProvider: AccountManagerProvider,
    private val context: Context,
    dispatcher: CoroutineDispatcher,
) : SuspendParamsUseCase<GetAccountByUserIdUseCase.Params, Result<Account>>(dispatcher) {

    /**
     * Fetched from the provider on first use rather than at construction.
     */
    private val accountManager: AccountManager by lazy { accountManagerProvider.provide() }

    data class Params(val userId: String)

    /**
     * An empty or unknown user id matches no account and ends in AccountNotFoundException.
     */
    override suspend fun buildUseCase(params: Params): Result<Account> = suspendRunCatching {
        /**
         * The validity check comes first, so && means AccountName.fromAccount only parses valid
         * accounts. If several valid accounts share the user id, the store's order decides which
         * is returned.
         */
        accountManager.accounts.firstOrNull { account ->
            account.isValidBeekeeperAccount(context) &&
                AccountName.fromAccount(account).userId == params.userId
        } ?: throw AccountNotFoundException()
    }
}

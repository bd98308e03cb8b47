package ch.beekeeper.sdk.ui.authentication.usecases

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context
import ch.beekeeper.sdk.core.usecases.SuspendUseCase
import ch.beekeeper.sdk.core.utils.AccountManagerProvider
import ch.beekeeper.sdk.core.utils.extensions.suspendRunCatching
import ch.beekeeper.sdk.ui.authentication.utils.isValidBeekeeperAccount
import kotlinx.coroutines.CoroutineDispatcher
import javax.inject.Inject

/**
 * The account used before the last logged-in one: of all stored accounts, the one with the second
 * latest log-in time. Null when fewer than two accounts are stored, e.g. right after the first
 * log-in.
 */
class FindPreviousLoggedInAccountUseCase @Inject constructor(
    private val accountManagerProvider: AccountManagerProvider,
    private val migrateLegacyLoggedInAccountsUseCase: MigrateLegacyLoggedInAccountsUseCase,
    private val extractCredentialsBundleFromAccountUseCase: ExtractCredentialsBundleFromAccountUseCase,
    private val context: Context,
    dispatcher: CoroutineDispatcher,
) : SuspendUseCase<Result<Account?>>(dispatcher) {

    private val accountManager: AccountManager by lazy { accountManagerProvider.provide() }

    override suspend fun buildUseCase(): Result<Account?> = suspendRunCatching {
        migrateLegacyLoggedInAccountsUseCase().getOrThrow()
        accountManager.accounts
            .filter { it.isValidBeekeeperAccount(context) }
            .mapNotNull { account ->
                extractCredentialsBundleFromAccountUseCase(ExtractCredentialsBundleFromAccountUseCase.Params(account))
                    .getOrNull()
                    ?.let { account to (it.lastLoggedInTimestamp ?: 0L) }
            }
            .sortedByDescending { (_, timestamp) -> timestamp }
            .getOrNull(1)
            ?.first
    }
}

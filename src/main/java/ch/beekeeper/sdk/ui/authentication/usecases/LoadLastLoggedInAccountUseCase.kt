package ch.beekeeper.sdk.ui.authentication.usecases

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context
import ch.beekeeper.sdk.core.usecases.SuspendUseCase
import ch.beekeeper.sdk.core.utils.AccountManagerProvider
import ch.beekeeper.sdk.core.utils.extensions.logWarn
import ch.beekeeper.sdk.core.utils.extensions.suspendRunCatching
import ch.beekeeper.sdk.core.utils.logs.AuthTag
import ch.beekeeper.sdk.ui.authentication.exceptions.AccountNotFoundException
import ch.beekeeper.sdk.ui.authentication.utils.isValidBeekeeperAccount
import kotlinx.coroutines.CoroutineDispatcher
import javax.inject.Inject

/**
 * The account the user used last: of all stored accounts, the one whose credentials carry the
 * latest log-in time ([SetLastLoggedInAccountUseCase] and [StoreAccountUseCase] set it).
 *
 * Accounts in the format of older app versions are migrated first. Fails with
 * [AccountNotFoundException] when no account is stored.
 */
class LoadLastLoggedInAccountUseCase @Inject constructor(
    private val accountManagerProvider: AccountManagerProvider,
    private val migrateLegacyLoggedInAccountsUseCase: MigrateLegacyLoggedInAccountsUseCase,
    private val extractCredentialsBundleFromAccountUseCase: ExtractCredentialsBundleFromAccountUseCase,
    private val context: Context,
    dispatcher: CoroutineDispatcher,
) : SuspendUseCase<Result<Account>>(dispatcher) {

    private val accountManager: AccountManager by lazy { accountManagerProvider.provide() }

    override suspend fun buildUseCase(): Result<Account> = suspendRunCatching {
        migrateLegacyLoggedInAccountsUseCase().onFailure {
            // The accounts stored in the current format can still be used.
            logWarn(AuthTag, "Migrating legacy accounts failed: ${it.message}")
        }
        accountManager.accounts
            .filter { it.isValidBeekeeperAccount(context) }
            .map { account -> account to lastLoggedInTimestamp(account) }
            .filter { (_, timestamp) -> timestamp != null }
            .maxByOrNull { (_, timestamp) -> timestamp!! }
            ?.first
            ?: throw AccountNotFoundException()
    }

    /**
     * Null for an account whose credentials cannot be read; such an account cannot be loaded.
     */
    private fun lastLoggedInTimestamp(account: Account): Long? =
        extractCredentialsBundleFromAccountUseCase(ExtractCredentialsBundleFromAccountUseCase.Params(account))
            .getOrNull()
            ?.let { it.lastLoggedInTimestamp ?: 0L }
}

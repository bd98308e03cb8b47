/*
 * Removes the last logged-in account from the system account store and reports the outcome as a
 * Result. LoadLastLoggedInAccountUseCase picks the account, and the AccountManager, fetched from
 * the provider, removes it.
 */
package ch.beekeeper.sdk.ui.authentication.usecases

import android.accounts.AccountManager
import ch.beekeeper.sdk.core.usecases.SuspendUseCase
import ch.beekeeper.sdk.core.utils.AccountManagerProvider
import ch.beekeeper.sdk.core.utils.extensions.logInfo
import ch.beekeeper.sdk.core.utils.extensions.obfuscateIfNotDebug
import ch.beekeeper.sdk.core.utils.extensions.suspendRunCatching
import ch.beekeeper.sdk.core.utils.logs.AuthTag
import kotlinx.coroutines.CoroutineDispatcher
import javax.inject.Inject

/**
 * Removes the account the session runs on, i.e. the last logged-in one (on log-out).
 */
class DeleteCurrentAccountUseCase @Inject constructor(
    private val loadLastLoggedInAccountUseCase: LoadLastLoggedInAccountUseCase,
    private val accountManagerProvider: AccountManagerProvider,
    dispatcher: CoroutineDispatcher,
) : SuspendUseCase<Result<Unit>>(dispatcher) {

    /**
     * Fetched from the provider on first use rather than at construction.
     */
    private val accountManager: AccountManager by lazy { accountManagerProvider.provide() }

    override suspend fun buildUseCase(): Result<Unit> = suspendRunCatching {
        // If no last logged-in account can be loaded, getOrThrow ends the call here and nothing is
        // removed.
        val account = loadLastLoggedInAccountUseCase().getOrThrow()
        // removeAccountExplicitly returns false when the account was not removed, and check then
        // throws IllegalStateException with this message.
        check(accountManager.removeAccountExplicitly(account)) {
            "Account ${account.name.obfuscateIfNotDebug()} could not be removed."
        }
        // Reached only after a successful removal.
        logInfo(AuthTag, "Current account ${account.name.obfuscateIfNotDebug()} removed.")
    }
}

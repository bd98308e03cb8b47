package ch.beekeeper.sdk.ui.authentication.usecases

import android.accounts.AccountManager
import ch.beekeeper.sdk.core.authentication.model.AccountName
import ch.beekeeper.sdk.core.usecases.SuspendParamsUseCase
import ch.beekeeper.sdk.core.utils.AccountManagerProvider
import ch.beekeeper.sdk.core.utils.extensions.logInfo
import ch.beekeeper.sdk.core.utils.extensions.obfuscateIfNotDebug
import ch.beekeeper.sdk.core.utils.extensions.suspendRunCatching
import ch.beekeeper.sdk.core.utils.logs.AuthTag
import kotlinx.coroutines.CoroutineDispatcher
import javax.inject.Inject

/**
 * Removes the stored account [Params.accountName] (its credentials go with it). Used to drop an
 * account that the user removes from the account list, or one that was added but could not be
 * switched to.
 */
class DeleteAccountUseCase @Inject constructor(
    private val getAccountByUserIdUseCase: GetAccountByUserIdUseCase,
    private val accountManagerProvider: AccountManagerProvider,
    dispatcher: CoroutineDispatcher,
) : SuspendParamsUseCase<DeleteAccountUseCase.Params, Result<Unit>>(dispatcher) {

    private val accountManager: AccountManager by lazy { accountManagerProvider.provide() }

    data class Params(val accountName: AccountName)

    override suspend fun buildUseCase(params: Params): Result<Unit> = suspendRunCatching {
        val account = getAccountByUserIdUseCase(GetAccountByUserIdUseCase.Params(params.accountName.userId))
            .getOrThrow()
        check(accountManager.removeAccountExplicitly(account)) {
            "Account ${params.accountName.toString().obfuscateIfNotDebug()} could not be removed."
        }
        logInfo(AuthTag, "Account ${params.accountName.toString().obfuscateIfNotDebug()} removed.")
    }
}

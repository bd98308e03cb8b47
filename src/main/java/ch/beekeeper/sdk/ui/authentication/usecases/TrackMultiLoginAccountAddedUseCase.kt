/*
 * Takes the newest account from LoadLastLoggedInAccountUseCase and the one before it from
 * FindPreviousLoggedInAccountUseCase, then compares their tenants against all signed-in accounts.
 * The result goes to UserSessionAnalytics in one event. A failed lookup is rethrown and ends the
 * use case as a failed Result.
 */
package ch.beekeeper.sdk.ui.authentication.usecases

import ch.beekeeper.sdk.core.analytics.domains.UserSessionAnalytics
import ch.beekeeper.sdk.core.authentication.model.AccountName
import ch.beekeeper.sdk.core.preferences.AppPreferences
import ch.beekeeper.sdk.core.usecases.SuspendUseCase
import ch.beekeeper.sdk.core.utils.FeatureFlags
import ch.beekeeper.sdk.core.utils.extensions.suspendRunCatching
import kotlinx.coroutines.CoroutineDispatcher
import javax.inject.Inject

/**
 * Tracks that the user signed in with one more account: the new account is the last logged-in
 * one, the account used before it the previous one. Nothing is tracked for the first account or
 * while multi-login is off.
 */
class TrackMultiLoginAccountAddedUseCase @Inject constructor(
    private val loadAllAccountsDetailsUseCase: LoadAllAccountsDetailsUseCase,
    private val loadLastLoggedInAccountUseCase: LoadLastLoggedInAccountUseCase,
    private val previousLoggedInAccountUseCase: FindPreviousLoggedInAccountUseCase,
    private val appPreferences: AppPreferences,
    private val featureFlags: FeatureFlags,
    private val userSessionAnalytics: UserSessionAnalytics,
    dispatcher: CoroutineDispatcher,
) : SuspendUseCase<Result<Unit>>(dispatcher) {

    override suspend fun buildUseCase(): Result<Unit> = suspendRunCatching {
        // This check runs first, so with the flag off no account is read at all.
        if (!featureFlags.isMultiLoginEnabled()) return@suspendRunCatching

        // With no stored account this throws AccountNotFoundException, which becomes a failed
        // Result.
        val newAccount = AccountName.fromAccount(loadLastLoggedInAccountUseCase().getOrThrow())
        // A null previous account ends with success and no event.
        val previousAccount = previousLoggedInAccountUseCase().getOrThrow()
            ?.let(AccountName::fromAccount)
            ?: return@suspendRunCatching

        // Full account names are kept, not only domains, so accounts on the same tenant can be
        // counted below.
        val accountNames = loadAllAccountsDetailsUseCase(
            LoadAllAccountsDetailsUseCase.Params(loadPinSettingsDetails = false)
        ).getOrThrow().map { it.account.accountName }

        // The count includes the new account itself, hence > 1. With accounts a#1, a#2 and b#3 and
        // a#2 as the new one, the count is 2 and the flag is true.
        userSessionAnalytics.trackMultiLoginAccountAdded(
            allAccountsTenantDomains = accountNames.map { it.domainName }.toSet(),
            beekeeperDeviceId = appPreferences.installationId,
            isFromTheSameTenant = previousAccount.domainName == newAccount.domainName,
            hasAnotherAccountInThisTenant = accountNames.count { it.domainName == newAccount.domainName } > 1,
            previousAccountDomain = previousAccount.domainName,
        )
    }
}

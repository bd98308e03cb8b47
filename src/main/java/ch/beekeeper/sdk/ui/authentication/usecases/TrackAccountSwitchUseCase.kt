/*
 * Resolves both ends of a switch, using LoadLastLoggedInAccountUseCase for the target and
 * FindPreviousLoggedInAccountUseCase for the source, then sends one event to UserSessionAnalytics.
 * Any lookup failure is rethrown by getOrThrow and ends the use case as a failed Result without
 * tracking.
 */
package ch.beekeeper.sdk.ui.authentication.usecases

import ch.beekeeper.sdk.core.analytics.domains.UserSessionAnalytics
import ch.beekeeper.sdk.core.authentication.model.AccountName
import ch.beekeeper.sdk.core.preferences.AppPreferences
import ch.beekeeper.sdk.core.usecases.SuspendParamsUseCase
import ch.beekeeper.sdk.core.utils.extensions.suspendRunCatching
import kotlinx.coroutines.CoroutineDispatcher
import javax.inject.Inject

/**
 * Tracks a switch from [Params.fromAccount] to [Params.toAccount]. Without a from-account (e.g.
 * after a log-out) the account used before the new one is taken; with none at all there was no
 * switch to track.
 */
class TrackAccountSwitchUseCase @Inject constructor(
    private val loadAllAccountsDetailsUseCase: LoadAllAccountsDetailsUseCase,
    private val loadLastLoggedInAccountUseCase: LoadLastLoggedInAccountUseCase,
    private val previousLoggedInAccountUseCase: FindPreviousLoggedInAccountUseCase,
    private val appPreferences: AppPreferences,
    private val userSessionAnalytics: UserSessionAnalytics,
    dispatcher: CoroutineDispatcher,
) : SuspendParamsUseCase<TrackAccountSwitchUseCase.Params, Result<Unit>>(dispatcher) {

    data class Params(
        val fromAccount: AccountName?,
        val toAccount: AccountName?,
    )

    override suspend fun buildUseCase(params: Params): Result<Unit> = suspendRunCatching {
        /**
         * With no stored account this throws AccountNotFoundException, so the result is a failure
         * rather than a silent skip.
         */
        val toAccount = params.toAccount
            ?: AccountName.fromAccount(loadLastLoggedInAccountUseCase().getOrThrow())
        /**
         * When no previous account is found, the use case returns success and tracks nothing.
         */
        val fromAccount = params.fromAccount
            ?: previousLoggedInAccountUseCase().getOrThrow()?.let(AccountName::fromAccount)
            ?: return@suspendRunCatching

        /**
         * The domains go into a set below, so two accounts on one tenant count once.
         */
        val domainNames = loadAllAccountsDetailsUseCase(
            LoadAllAccountsDetailsUseCase.Params(loadPinSettingsDetails = false)
        ).getOrThrow().map { it.account.accountName.domainName }

        /**
         * Only domains are compared, so switching from a#1 to a#2 counts as the same tenant even
         * though the users differ.
         */
        userSessionAnalytics.trackSwitchAccount(
            allAccountsTenantDomains = domainNames.toSet(),
            beekeeperDeviceId = appPreferences.installationId,
            isFromTheSameTenant = fromAccount.domainName == toAccount.domainName,
            previousAccountDomain = fromAccount.domainName,
        )
    }
}

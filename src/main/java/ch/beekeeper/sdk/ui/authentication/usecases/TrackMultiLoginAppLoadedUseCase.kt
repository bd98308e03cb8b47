/*
 * Sends one session-analytics event listing the accounts signed in on this installation, but only
 * when multi-login is enabled. It loads all account details, maps each account to its domain name,
 * then reports the distinct domains, the installation id and the total account count together.
 */
package ch.beekeeper.sdk.ui.authentication.usecases

import ch.beekeeper.sdk.core.analytics.domains.UserSessionAnalytics
import ch.beekeeper.sdk.core.preferences.AppPreferences
import ch.beekeeper.sdk.core.usecases.SuspendUseCase
import ch.beekeeper.sdk.core.utils.FeatureFlags
import ch.beekeeper.sdk.core.utils.extensions.suspendRunCatching
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

@Deprecated(
    message = "Use TrackAppResumedUseCase instead"
)
class TrackMultiLoginAppLoadedUseCase @Inject constructor(
    private val loadAllAccountsDetailsUseCase: LoadAllAccountsDetailsUseCase,
    private val appPreferences: AppPreferences,
    private val featureFlags: FeatureFlags,
    private val userSessionAnalytics: UserSessionAnalytics,
    dispatcher: CoroutineDispatcher,
) : SuspendUseCase<Result<Unit>>(dispatcher) {

    override suspend fun buildUseCase() = suspendRunCatching {
        if (!featureFlags.isMultiLoginEnabled()) return@suspendRunCatching
        // A failed or null account load ends the run quietly with a successful Result, so no event
        // is sent.
        val signedInAccounts = loadAllAccountsDetailsUseCase(LoadAllAccountsDetailsUseCase.Params()).getOrNull() ?: return@suspendRunCatching
        val domainNames = signedInAccounts.map { it.account.accountName.domainName }
        // The set drops duplicate domains but the count does not: two accounts on one domain give
        // a set of one and a count of 2.
        userSessionAnalytics.trackMultiLoginAppLoaded(domainNames.toSet(), appPreferences.installationId, domainNames.size)
    }

}

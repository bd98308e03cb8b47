/*
 * Switches the active account to another stored account and times the whole attempt as one
 * performance transaction. It loads the target's session details, records the target as last
 * logged in, then cleans up the previous account, stores the target's config, updates analytics
 * and may track the switch. A session reload is requested at the end of that last stage even when
 * one of its steps throws. Any thrown failure is caught into the returned Result, logged, and
 * closes the transaction with an error status; on success the transaction closes normally and
 * account services are reset.
 */
package ch.beekeeper.sdk.ui.authentication.usecases

import ch.beekeeper.clients.shared.sdk.components.offline.usecase.AccountResetServicesUseCaseType
import ch.beekeeper.clients.shared.sdk.utils.performance.PerformanceSpanStatusType
import ch.beekeeper.clients.shared.sdk.utils.performance.PerformanceTrackingServiceType
import ch.beekeeper.clients.shared.sdk.utils.performance.transactions.AccountSwitch
import ch.beekeeper.sdk.core.authentication.UserSession
import ch.beekeeper.sdk.core.authentication.model.AccountExitReason
import ch.beekeeper.sdk.core.authentication.model.AccountName
import ch.beekeeper.sdk.core.domains.config.models.ClientConfig
import ch.beekeeper.sdk.core.domains.config.usecases.StoreClientConfigUseCase
import ch.beekeeper.sdk.core.usecases.SuspendParamsUseCase
import ch.beekeeper.sdk.core.utils.extensions.logError
import ch.beekeeper.sdk.core.utils.extensions.logException
import ch.beekeeper.sdk.core.utils.extensions.suspendRunCatching
import ch.beekeeper.sdk.core.utils.logs.AuthTag

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher

class SwitchAccountUseCase @Inject constructor(
    private val setLastLoggedInAccountUseCase: SetLastLoggedInAccountUseCase,
    private val accountExitCleanUpUseCase: AccountExitCleanUpUseCase,
    private val getAccountSessionDetailsUseCase: GetAccountSessionDetailsUseCase,
    private val trackAccountSwitchUseCase: TrackAccountSwitchUseCase,
    private val storeClientConfigUseCase: StoreClientConfigUseCase,
    private val initAnalyticsUseCase: InitAnalyticsUseCase,
    private val accountResetServicesUseCase: AccountResetServicesUseCaseType,
    private val userSession: UserSession,
    private val performanceTracking: PerformanceTrackingServiceType,
    dispatcher: CoroutineDispatcher,
) : SuspendParamsUseCase<SwitchAccountUseCase.Params, Result<Unit>>(dispatcher) {

    /**
     * previousAccountName defaults to null, in which case the clean-up step receives an empty user
     * id.
     */
    data class Params(
        val accountExitReason: AccountExitReason,
        val switchAccountName: AccountName,
        val previousAccountName: AccountName? = null,
    )

    /**
     * Each getOrThrow turns a failed step's Result into an exception, so suspendRunCatching skips
     * every later step and the onFailure branch runs.
     */
    override suspend fun buildUseCase(params: Params) =
        suspendRunCatching {
            performanceTracking.startTransaction(AccountSwitch)

            /**
             * Fetched first because both the credentials bundle and the config come from it; if it
             * fails, the previous account is neither cleaned up nor is a session reload requested.
             */
            val accountSessionDetails = getAccountSessionDetailsUseCase(
                params = GetAccountSessionDetailsUseCase.Params(accountName = params.switchAccountName)
            ).getOrThrow()

            // Mark the account being switched to as the last logged in one
            setLastLoggedInAccountUseCase(
                params = SetLastLoggedInAccountUseCase.Params(
                    accountName = params.switchAccountName,
                    newCredentialsBundle = accountSessionDetails.credentialsBundle,
                )
            ).getOrThrow()

            /**
             * Reached only after the last-logged-in account was saved, so a failure in either
             * earlier step leaves the previous account's state in place.
             */
            finalizeSwitchProcess(
                config = accountSessionDetails.configDetails.config,
                params = params
            )
        }.onFailure { exception ->
            logError(
                AuthTag,
                "Error while switching account: ${exception.message}"
            )
            logException(exception)
            // Closes the transaction started at the top with an InternalError status that carries
            // the exception.
            performanceTracking.finishTransaction(AccountSwitch, PerformanceSpanStatusType.InternalError(exception))
        }.onSuccess {
            performanceTracking.finishTransaction(AccountSwitch)
            // Runs only on success and only after the transaction is finished, so the reset is not
            // part of the timed switch.
            accountResetServicesUseCase()
        }

    private suspend fun finalizeSwitchProcess(config: ClientConfig, params: Params) {
        // try/finally does not catch: after the reload in finally, any exception still reaches
        // buildUseCase's runCatching and becomes the failed Result.
        try {
            // Clean up previous logged in account (if any)
            accountExitCleanUpUseCase(
                params = AccountExitCleanUpUseCase.Params(
                    clearAllData = false,
                    userId = params.previousAccountName?.userId.orEmpty(),
                )
            ).getOrThrow()

            // Prepare the session for the switch
            userSession.onPrepareForAccountSwitch()

            // Store config
            storeClientConfigUseCase(
                params = StoreClientConfigUseCase.Params(config = config)
            ).getOrThrow()

            // Update Analytics context
            initAnalyticsUseCase(
                params = InitAnalyticsUseCase.Params(
                    domain = params.switchAccountName.domainName
                )
            )

            // Track account switch
            if (shouldTrackAccountSwitch(params.accountExitReason)) {
                // The results of the analytics and tracking calls are ignored, so a failure there
                // does not abort the switch.
                trackAccountSwitchUseCase(
                    params = TrackAccountSwitchUseCase.Params(
                        fromAccount = params.previousAccountName,
                        toAccount = params.switchAccountName,
                    )
                )
            }
        } finally {
            // Load new session, whether or not the switch succeeded
            userSession.onSessionReloadRequired()
        }
    }

    /**
     * Only the AccountSwitch and Logout exit reasons are tracked; every other reason skips
     * tracking.
     */
    private fun shouldTrackAccountSwitch(accountExitReason: AccountExitReason): Boolean {
        return accountExitReason == AccountExitReason.AccountSwitch
                || accountExitReason == AccountExitReason.Logout
    }

}

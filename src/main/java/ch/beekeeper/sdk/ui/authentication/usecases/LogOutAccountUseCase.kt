/*
 * Logs the current account out and leaves the app on another stored account when one exists. It
 * marks that a logout happened, then asks the server to end the session if a token is cached.
 * After that it deletes the account locally, records analytics, clears its data and switches to
 * the last logged-in account. A failed server call is only logged, but a failure in a later step
 * stops the remaining local steps. Services are reset only when the whole sequence succeeds.
 */
package ch.beekeeper.sdk.ui.authentication.usecases

import ch.beekeeper.clients.shared.sdk.components.offline.usecase.AccountResetServicesUseCaseType
import ch.beekeeper.sdk.core.analytics.domains.UserSessionAnalytics
import ch.beekeeper.sdk.core.authentication.UserSession
import ch.beekeeper.sdk.core.authentication.model.AccountExitReason
import ch.beekeeper.sdk.core.authentication.model.AccountName
import ch.beekeeper.sdk.core.authentication.model.ApiCredentials
import ch.beekeeper.sdk.core.domains.auth.AuthServiceProvider
import ch.beekeeper.sdk.core.preferences.AppPreferences
import ch.beekeeper.sdk.core.usecases.SuspendParamsUseCase
import ch.beekeeper.sdk.core.utils.extensions.logError
import ch.beekeeper.sdk.core.utils.extensions.logException
import ch.beekeeper.sdk.core.utils.extensions.logInfo
import ch.beekeeper.sdk.core.utils.extensions.suspendRunCatching
import ch.beekeeper.sdk.core.utils.logs.AuthTag
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.rx2.await
import javax.inject.Inject

class LogOutAccountUseCase @Inject constructor(
    private val userSessionAnalytics: UserSessionAnalytics,
    private val appPreferences: AppPreferences,
    private val deleteCurrentAccountUseCase: DeleteCurrentAccountUseCase,
    private val accountExitCleanUpUseCase: AccountExitCleanUpUseCase,
    private val lastLoggedInAccountUseCase: LoadLastLoggedInAccountUseCase,
    private val switchAccountUseCase: SwitchAccountUseCase,
    private val loadAllAccountsDetailsUseCase: LoadAllAccountsDetailsUseCase,
    private val accountResetServicesUseCase: AccountResetServicesUseCaseType,
    private val authServiceProvider: AuthServiceProvider,
    private val userSession: UserSession,
    dispatcher: CoroutineDispatcher,
) : SuspendParamsUseCase<LogOutAccountUseCase.Params, Result<Unit>>(dispatcher) {

    /**
     * Read from userSession on each access, so it reflects the credentials at the moment of the
     * call.
     */
    private val apiCredentials: ApiCredentials
        get() = userSession.apiCredentials

    override suspend fun buildUseCase(params: Params): Result<Unit> {
        return suspendRunCatching {
            // This is set before any network or deletion step, so it stays true even if the logout
            // fails later.
            appPreferences.loggedOutBefore = true
            // If the API call throws, the error is logged and the local deletion and clean-up
            // still run.
            suspendRunCatching { logoutFromAPI() }.onFailure { exception ->
                logError(AuthTag, "Error while logging out from API: ${exception.message}")
            }
            finalizeLogout(params.sessionExpired)
        }.onSuccess {
            // This runs only on success. On failure the services are not reset, and the exception
            // is logged and returned inside the Result.
            accountResetServicesUseCase.invoke()
        }.onFailure { exception ->
            logError(AuthTag, "Error while logging out: ${exception.message}")
            logException(exception)
        }
    }

    private suspend fun logoutFromAPI() {
        if (apiCredentials.hasToken) {
            logInfo(AuthTag, "Logging out from API...")
            // await suspends until the Rx logout completes. Any error it raises is caught by the
            // inner suspendRunCatching in buildUseCase.
            authServiceProvider.logout().await()
        } else {
            logInfo(AuthTag, "No token is cached, no need to logout from API.")
        }
    }

    private suspend fun finalizeLogout(sessionExpired: Boolean) {
        try {
            // The user id and domain are captured before deletion. They are needed for the
            // clean-up and as the previous account when switching.
            val userId = userSession.userCredentials.userId
            val loggedOutAccount = AccountName(
                userSession.apiCredentials.domainName,
                userId
            )

            // getOrThrow makes a failed deletion skip analytics, clean-up and switching. The
            // finally block still runs.
            deleteCurrentAccountUseCase().getOrThrow()
            userSessionAnalytics.trackUserLoggedOut(sessionExpired)
            accountExitCleanUpUseCase
                .invoke(AccountExitCleanUpUseCase.Params(clearAllData = true, userId = userId))
                .getOrThrow()
            switchToPreviousAccountIfItExists(loggedOutAccount)
        } finally {
            // This runs whether or not the steps above threw, and any exception still propagates
            // to buildUseCase.
            userSession.onSessionReloadRequired()
        }
    }


    private suspend fun switchToPreviousAccountIfItExists(loggedOutAccount: AccountName) {
        // A failed load is treated as having no accounts, so switching is skipped instead of
        // failing the logout.
        val accounts = loadAllAccountsDetailsUseCase.invoke(
            LoadAllAccountsDetailsUseCase.Params(loadPinSettingsDetails = false)
        ).getOrNull() ?: emptyList()

        if (accounts.isEmpty()) return

        // Unlike the account list, a failure here throws and fails the whole logout.
        val lastLoggedInAccount = lastLoggedInAccountUseCase().getOrThrow()
        val loggedInAccountName = AccountName.fromAccount(lastLoggedInAccount)

        // The value returned by the switch is not checked.
        switchAccountUseCase.invoke(
            SwitchAccountUseCase.Params(
                accountExitReason = AccountExitReason.Logout,
                switchAccountName = loggedInAccountName,
                previousAccountName = loggedOutAccount,
            )
        )
    }

    data class Params(val sessionExpired: Boolean)
}

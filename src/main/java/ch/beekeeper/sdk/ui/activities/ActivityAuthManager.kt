package ch.beekeeper.sdk.ui.activities

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import ch.beekeeper.sdk.core.authentication.UserSession
import ch.beekeeper.sdk.core.authentication.model.AccountExitReason
import ch.beekeeper.sdk.core.authentication.model.AccountName
import ch.beekeeper.sdk.core.authentication.model.SessionState
import ch.beekeeper.sdk.core.client.v2.BeekeeperServiceException
import ch.beekeeper.sdk.core.network.ConnectivityService
import ch.beekeeper.sdk.core.utils.extensions.logException
import ch.beekeeper.sdk.core.utils.extensions.logInfo
import ch.beekeeper.sdk.core.utils.logs.AuthTag
import ch.beekeeper.sdk.ui.authentication.dialog.LoadUserSessionFailureDialogConfig
import ch.beekeeper.sdk.ui.authentication.dialog.SessionExpiredDialogConfig
import ch.beekeeper.sdk.ui.authentication.usecases.LoadAllAccountsDetailsUseCase
import ch.beekeeper.sdk.ui.authentication.usecases.LoadLastLoggedInAccountUseCase
import ch.beekeeper.sdk.ui.authentication.usecases.LoadUserSessionUseCase
import ch.beekeeper.sdk.ui.authentication.usecases.LogOutAccountUseCase
import ch.beekeeper.sdk.ui.authentication.usecases.SwitchAccountUseCase
import ch.beekeeper.sdk.ui.dialogs.GenericDialogActionListener
import ch.beekeeper.sdk.ui.utils.ActivityStackUtil
import ch.beekeeper.sdk.ui.utils.intent.NotAuthenticatedIntentHandler

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.takeWhile

/**
 * Manages user's authentication process.
 *
 * Behavior:
 * - If the user is not authenticated ([SessionState.NotAuthenticated]):
 *   Starts full user session initialization (not just API credentials).
 *
 * - If the user is already authenticated ([SessionState.FullyAuthenticated]) and the user choose to switch account,
 *   but the new account is different from the current one:
 *   Performs account switching.
 *
 * Handle these states: [SessionState.AwaitingSessionReload], [SessionState.Error], [SessionState.SessionExpired].
 */
class ActivityAuthManager @AssistedInject constructor(
    @Assisted private val activity: Activity,
    @Assisted internal val eventListener: EventListener,
    private val userSession: UserSession,
    private val notAuthenticatedIntentHandler: NotAuthenticatedIntentHandler,
    private val logOutAccountUseCase: LogOutAccountUseCase,
    private val loadAllAccountsDetailsUseCase: LoadAllAccountsDetailsUseCase,
    private val switchAccountUseCase: SwitchAccountUseCase,
    private val loadLastLoggedInAccountUseCase: LoadLastLoggedInAccountUseCase,
    private val loadUserSessionUseCase: LoadUserSessionUseCase,
    private val connectivityService: ConnectivityService,
) {

    /**
     * Starts the authentication process for the activity.
     *
     * @param userId ID of the user that should be logged in if any
     */
    fun startAuthentication(userId: String? = null) = activity.lifecycleScope.launch {
        // The state is read once, so the branch follows this snapshot even if the session changes
        // while the coroutine runs.
        when (userSession.currentState) {
            is SessionState.FullyAuthenticated -> {
                // A fully authenticated session only leads to a switch when a target user is given
                // and differs from the last logged-in account.
                if (requiresAccountSwitch(userId)) {
                    switchAccount(userId)
                } else if (isObservingSessionState) {
                    eventListener.onUserAuthenticated()
                } else {
                    // A screen opened while signed in observes the session too (log-out, expiry);
                    // the observer's first state, FullyAuthenticated, tells the listener.
                    startSessionObserverIfNeeded()
                }
            }

            is SessionState.NotInitialized,
            is SessionState.AwaitingSessionReload,
            is SessionState.NotAuthenticated,
            is SessionState.Error,
            is SessionState.SessionExpired,
                -> loadLastLoggedInUser()

            is SessionState.Loading,
            is SessionState.PreparingForAccountSwitch,
            is SessionState.AuthenticatedForApi,
                -> yieldToOngoingAuthenticationProcess(userId)
        }
    }

    /**
     * This is set once and never reset, so each manager has at most one session observer, however
     * often authentication restarts.
     */
    private var isObservingSessionState = false

    private fun loadLastLoggedInUser() {
        // Order matters: the listener hears of the start before loading begins, and the state is
        // observed once the load is done (the state from before it, e.g. NotAuthenticated, would
        // otherwise send a login that just stored its account back to the login).
        eventListener.onAuthProcessStarted()
        activity.lifecycleScope.launch {
            startLoadingUserSession().join()
            startSessionObserverIfNeeded()
        }
    }

    /**
     * Waits for the ongoing authentication process to finish and then runs it again for the new user.
     */
    private suspend fun yieldToOngoingAuthenticationProcess(userId: String?) {
        // AwaitingSessionReload is not ongoing: nothing leaves it by itself, so it ends the wait
        // and the re-run loads the session directly.
        val ongoingAuthStates = setOf(
            SessionState.Loading::class,
            SessionState.PreparingForAccountSwitch::class,
            SessionState.AuthenticatedForApi::class,
        )
        // This suspends until the first state outside the ongoing set arrives, then re-runs
        // startAuthentication once with the same userId.
        userSession.state
            .dropWhile { state -> state::class in ongoingAuthStates }
            .take(1)
            .collect { startAuthentication(userId) }
    }

    private suspend fun requiresAccountSwitch(userId: String?): Boolean {
        if (userId == null) return false
        // If the last logged-in account cannot be loaded, no switch is attempted and the user
        // counts as authenticated.
        val lastLoggedInAccount = loadLastLoggedInAccountUseCase().getOrNull() ?: return false
        val lastLoggedInUserId = AccountName.fromAccount(lastLoggedInAccount).userId
        return lastLoggedInUserId != userId
    }

    /**
     * Every exit path restarts authentication with no userId. This means a restart can never
     * trigger another switch and loop.
     */
    private suspend fun switchAccount(userId: String?) {
        val allAccounts = loadAllAccountsDetailsUseCase(LoadAllAccountsDetailsUseCase.Params())
            .getOrNull().orEmpty()
            .map { it.account }

        // If the target user is not among the stored accounts, the failure is reported and the
        // current session is re-authenticated.
        val selectedAccount = allAccounts.find { it.accountName.userId == userId }
        if (selectedAccount == null) {
            eventListener.onAccountSwitchFailed()
            startAuthentication()
            return
        }

        val lastLoggedInAccount = loadLastLoggedInAccountUseCase().getOrNull()
        // A missing last account gives no current account to leave, so the flow falls back without
        // reporting a switch failure.
        if (lastLoggedInAccount == null) {
            startAuthentication()
            return
        }

        val params = SwitchAccountUseCase.Params(
            AccountExitReason.AccountSwitch,
            selectedAccount.accountName,
            AccountName.fromAccount(lastLoggedInAccount),
        )
        val result = switchAccountUseCase(params)
        // Authentication restarts whether the switch succeeds or fails, so the listener still
        // receives onUserAuthenticated.
        if (result.isFailure) {
            eventListener.onAccountSwitchFailed()
        }
        startAuthentication()
    }

    /**
     * Moves to the account that was just stored while another one is signed in (the last
     * logged-in one now), as the login does when it adds an account.
     */
    fun switchToAddedAccount() = activity.lifecycleScope.launch {
        val addedAccount = loadLastLoggedInAccountUseCase().getOrNull()
        if (addedAccount == null) {
            eventListener.onAccountSwitchFailed()
            return@launch
        }
        val params = SwitchAccountUseCase.Params(AccountExitReason.AdditionalAccountLogin, AccountName.fromAccount(addedAccount))
        if (switchAccountUseCase(params).isFailure) {
            eventListener.onAccountSwitchFailed()
        }
        startAuthentication()
    }

    private fun startSessionObserverIfNeeded() {
        if (isObservingSessionState) return

        // The flag is set before launch so a second call made in the meantime cannot start another
        // observer.
        isObservingSessionState = true
        activity.lifecycleScope.launch {
            // Collection stops when the activity drops below STARTED and starts again when it
            // returns, so no dialogs or navigation happen in the background.
            activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The collector shows dialogs and starts activities, so it runs on the main
                // thread.
                withContext(Dispatchers.Main) {
                    observeUserSessionState()
                }
            }
        }
    }

    internal suspend fun observeUserSessionState() {
        // The finishing check runs only when a new state arrives. A finishing activity stops
        // observing at its next emission.
        userSession.state
            .takeWhile { !activity.isFinishing }
            .collect(UserSessionStateCollector(this))
    }

    internal suspend fun handleUserNotAuthenticated() = with(activity) {
        notAuthenticatedIntentHandler.handleIntent(intent)
            .onSuccess { result ->
                logInfo(AuthTag, "Received result from NotAuthenticatedIntentHandler: $result")
                when (result) {
                    is NotAuthenticatedIntentHandler.HandlerResult.LoginWithCustomUrl -> {
                        ActivityStackUtil.goToLogin(this, result.url)
                    }
                    is NotAuthenticatedIntentHandler.HandlerResult.SSOLoginCredentialsSaved -> {
                        // Saved SSO credentials mean the session can be loaded without going to
                        // the login screen.
                        startLoadingUserSession()
                    }
                    else -> ActivityStackUtil.goToLogin(this)
                }
            }
            .onFailure { exception ->
                logException(exception)
                // With no error passed, the dialog shows the error code "unknown".
                showErrorDialog()
            }
    }

    private fun logOut(sessionExpired: Boolean) = activity.lifecycleScope.launch {
        logOutAccountUseCase(LogOutAccountUseCase.Params(sessionExpired))
    }

    internal fun startLoadingUserSession() = activity.lifecycleScope.launch {
        loadUserSessionUseCase(
            LoadUserSessionUseCase.Params(
                isAppInForeground = true,
            )
        )
    }

    internal fun showSessionExpiredDialog(userName: String, tenantName: String) = with(activity) {
        val config = SessionExpiredDialogConfig.create(
            userName = userName,
            tenantName = tenantName
        )
        val actionListener = SessionExpiredDialogConfig
            .getActionListener(this) { logOut(sessionExpired = true) }

        updateDialogState(config, actionListener)
    }

    internal fun showErrorDialog(error: Throwable? = null) = with(activity) {
        // Null or non-service errors give "unknown". A service error gives its numeric code as
        // text.
        val errorCode = (error as? BeekeeperServiceException)?.code?.toString() ?: "unknown"
        val config = LoadUserSessionFailureDialogConfig.create(
            errorCode = errorCode,
            isNetworkIssue = !connectivityService.isConnected
        )
        // Neutral retries loading the session, negative closes the app, and positive logs out
        // without marking the session expired.
        val actionListener = GenericDialogActionListener(
            dialogManager = this,
            onNeutralButtonClicked = this@ActivityAuthManager::startLoadingUserSession,
            onNegativeButtonClicked = { ActivityStackUtil.closeApp(this) },
            onPositiveButtonClicked = { logOut(sessionExpired = false) },
        )

        updateDialogState(config, actionListener)
    }

    interface EventListener {
        /**
         * Called if user authentication process started.
         * For instance, when credentials are missing and need to be loaded.
         */
        fun onAuthProcessStarted() = Unit

        /**
         * Called when user is authenticated.
         */
        fun onUserAuthenticated()

        /**
         * Called when user is not authenticated.
         */
        fun onUserNotAuthenticated() = Unit

        /**
         * Called when an account switch attempt fails.
         *
         * Triggered in the following scenarios:
         * - When [ActivityAuthManager.startAuthentication] is called to switch accounts,
         *   but the target account cannot be found among the accounts from [LoadAllAccountsDetailsUseCase].
         * - When [SwitchAccountUseCase] fails during the account switch process.
         *
         * Note: this method is not called when [LoadLastLoggedInAccountUseCase] fails.
         */
        fun onAccountSwitchFailed() = Unit
    }
}

/*
 * Runs the account screen. It loads the stored accounts and the current user into a view state,
 * then refreshes the account list and the unread-notification dots each time the screen starts,
 * and it handles icon buttons, account taps and dialog results. Persistent UI changes go through
 * updatePartialViewState as partial states that the reducer merges into AccountViewState. One-off
 * actions such as links, logout and loading changes go out through emitEvent. A failed account
 * switch deletes the target account, reloads the list and shows a dialog, and every dialog
 * callback first clears the dialog from the state.
 */
package ch.beekeeper.sdk.ui.domains.account

import android.app.Activity
import android.app.Application
import androidx.lifecycle.viewModelScope
import ch.beekeeper.sdk.core.analytics.domains.AccountViewAnalytics
import ch.beekeeper.sdk.core.analytics.domains.UserSessionAnalytics
import ch.beekeeper.sdk.core.authentication.UserSession
import ch.beekeeper.sdk.core.authentication.model.AccountExitReason
import ch.beekeeper.sdk.core.authentication.model.AccountName
import ch.beekeeper.sdk.core.client.v2.BeekeeperServiceException
import ch.beekeeper.sdk.core.network.ConnectivityService
import ch.beekeeper.sdk.core.preferences.UserPreferences
import ch.beekeeper.sdk.core.utils.UrlRepository
import ch.beekeeper.sdk.core.utils.extensions.logError
import ch.beekeeper.sdk.core.utils.extensions.ownedBy
import ch.beekeeper.sdk.core.utils.extensions.takeUnlessEmpty
import ch.beekeeper.sdk.core.utils.extensions.toUri
import ch.beekeeper.sdk.core.utils.logs.AuthTag
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.activities.BaseActivityEvent
import ch.beekeeper.sdk.ui.authentication.dialog.LogoutDialogConfig
import ch.beekeeper.sdk.ui.authentication.dialog.SessionExpiredDialogConfig
import ch.beekeeper.sdk.ui.authentication.dialog.SwitchAccountFailureDialogConfig
import ch.beekeeper.sdk.ui.authentication.usecases.DeleteAccountUseCase
import ch.beekeeper.sdk.ui.authentication.usecases.LoadAllAccountsDetailsUseCase
import ch.beekeeper.sdk.ui.authentication.usecases.SwitchAccountUseCase
import ch.beekeeper.sdk.ui.dialogs.events.AlertDialogButtonClicked
import ch.beekeeper.sdk.ui.domains.account.extensions.getTenantOrDomainName
import ch.beekeeper.sdk.ui.domains.account.extensions.userDisplayNameOrPlaceholder
import ch.beekeeper.sdk.ui.domains.account.uimodels.AccountIconButtonUIModel
import ch.beekeeper.sdk.ui.domains.account.uimodels.ActiveAccountUIModel
import ch.beekeeper.sdk.ui.domains.account.uimodels.LoggedInAccountUIModel
import ch.beekeeper.sdk.ui.domains.account.viewstate.AccountViewState
import ch.beekeeper.sdk.ui.domains.account.viewstate.AccountViewStateReducer
import ch.beekeeper.sdk.ui.domains.account.viewstate.PartialAccountViewState
import ch.beekeeper.sdk.ui.domains.user.usecases.GetCurrentUserUseCase
import ch.beekeeper.sdk.ui.pushnotifications.usecases.GetUsersWithNotificationsUseCase
import ch.beekeeper.sdk.ui.utils.ActivityStackUtil
import ch.beekeeper.sdk.ui.utils.LoadingIndicator
import ch.beekeeper.sdk.ui.utils.compose.immutableListOf
import ch.beekeeper.sdk.ui.utils.compose.toImmutableList
import ch.beekeeper.sdk.ui.viewmodels.BaseActivityViewModel
import ch.beekeeper.sdk.ui.viewmodels.ViewStateReducer
import ch.beekeeper.sdk.ui.viewmodels.WithDialog
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import javax.inject.Inject

internal class AccountViewModel @Inject constructor(
    application: Application,
    private val loadAllAccountsDetailsUseCase: LoadAllAccountsDetailsUseCase,
    private val getCurrentUserUseCase: GetCurrentUserUseCase,
    private val userPreferences: UserPreferences,
    private val switchAccountUseCase: SwitchAccountUseCase,
    private val deleteAccountUseCase: DeleteAccountUseCase,
    private val connectivityService: ConnectivityService,
    private val getUsersWithNotificationsUseCase: GetUsersWithNotificationsUseCase,
    private val accountViewAnalytics: AccountViewAnalytics,
    private val userSessionAnalytics: UserSessionAnalytics,
    private val userSession: UserSession,
) : BaseActivityViewModel<AccountViewState, PartialAccountViewState>(application), WithDialog {

    /**
     * Merges each PartialAccountViewState passed to updatePartialViewState into the current
     * AccountViewState.
     */
    override val viewStateReducer: ViewStateReducer<AccountViewState, PartialAccountViewState> = AccountViewStateReducer

    /**
     * Tied to the account-switch job in switchAccount. Its changes are forwarded to the screen by
     * the subscription set up in init.
     */
    private val blockingLoadingIndicator = LoadingIndicator()

    init {
        viewModelScope.launch {
            // The first load fills both the active-account header and the account list.
            // Notifications are passed as an empty list, so no dot shows until
            // refreshNotificationDots runs from onStart. On failure a generic error is shown and
            // the window is hidden.
            loadAllAccountsDetailsUseCase(LoadAllAccountsDetailsUseCase.Params()).fold(
                onSuccess = { accountDetails ->
                    val accounts = accountDetails.map { it.account }
                    val currentUser = getCurrentUserUseCase().await()

                    updatePartialViewState(
                        PartialAccountViewState.ActiveAccount(
                            ActiveAccountUIModel(
                                displayName = currentUser.displayName,
                                tenantName = userSession.userCredentials.getTenantOrDomainName(),
                                avatarUrl = currentUser.avatar
                            )
                        ),
                        PartialAccountViewState.Accounts(
                            accounts = accounts.toLoggedInAccounts(
                                currentUserId = userSession.currentUserId,
                                accountsWithNotifications = emptyList()
                            ).toImmutableList()
                        )
                    )
                },
                onFailure = { error ->
                    handleError(error, R.string.error_message_generic_error)
                    hideWindow()
                }
            )
        }

        // Each loading change is emitted as a BlockingLoading event rather than merged into the
        // view state. The subscription is owned by destroyer so it ends together with the view
        // model.
        blockingLoadingIndicator.onChanged.subscribe { isLoading ->
            emitEvent(PartialAccountViewState.BlockingLoading(isLoading))
        }.ownedBy(destroyer)
    }

    /**
     * The starting state holds only the three icon buttons, in the order CompanyId, Settings,
     * Logout. The header and the account list are added later by the load in init.
     */
    override fun initNewViewState() =
        AccountViewState(
            items = PartialAccountViewState.Items(
                immutableListOf(
                    AccountIconButtonUIModel.CompanyId,
                    AccountIconButtonUIModel.Settings,
                    AccountIconButtonUIModel.Logout
                )
            )
        )

    fun onStart() {
        // Both calls suspend in sequence inside one coroutine. refreshAccounts therefore finishes
        // before refreshNotificationDots reads currentViewState.accounts, so the dots are applied
        // to the freshly loaded list.
        viewModelScope.launch {
            refreshAccounts()
            refreshNotificationDots()
        }
    }

    private suspend fun refreshNotificationDots() {
        // A failing use case falls back to an empty list, so every account ends up with
        // hasNotifications false instead of an error being shown.
        val accountsWithNotifications = getUsersWithNotificationsUseCase()
            .getOrDefault(emptyList())

        // Accounts are matched by the userId of their account name. For example, if the use case
        // returns [42] and the list holds users 42 and 7, only user 42 gets hasNotifications true.
        val accountsWithDots = currentViewState.accounts.data.data.map { account ->
            val hasUnreadMessages = accountsWithNotifications.contains(account.accountName.userId)
            account.copy(hasNotifications = hasUnreadMessages)
        }.toImmutableList()

        updatePartialViewState(PartialAccountViewState.Accounts(accounts = accountsWithDots))
    }

    /**
     * Works like the load in init but replaces only the account list, leaving the active-account
     * header as it was. A failure here also hides the window.
     */
    private suspend fun refreshAccounts() {
        loadAllAccountsDetailsUseCase(LoadAllAccountsDetailsUseCase.Params()).fold(
            onSuccess = { accountDetails ->
                val accounts = accountDetails.map { it.account }
                updatePartialViewState(
                    PartialAccountViewState.Accounts(
                        accounts = accounts.toLoggedInAccounts(
                            currentUserId = userSession.currentUserId,
                            accountsWithNotifications = emptyList()
                        ).toImmutableList()
                    )
                )
            },
            onFailure = { error ->
                handleError(error, R.string.error_message_generic_error)
                hideWindow()
            }
        )
    }

    fun onAccountIconButtonClicked(item: AccountIconButtonUIModel) {
        when (item) {
            AccountIconButtonUIModel.Settings -> {
                accountViewAnalytics.trackAccountViewSettingsClicked()
                openSettings()
            }

            AccountIconButtonUIModel.Logout -> {
                accountViewAnalytics.trackAccountViewLogOutClicked()
                showLogoutDialog()
            }

            AccountIconButtonUIModel.CompanyId -> {
                accountViewAnalytics.trackAccountViewMyCompanyIdClicked()
                // The onboarding link opens only when the tenant URL is non-empty and converts to
                // a Uri. Otherwise only the analytics call happens.
                userPreferences.tenantConfig.general.url.takeUnlessEmpty()
                    ?.toUri()
                    ?.let { tenantUri -> openLink(UrlRepository.peerToPeerOnboardingUrl(tenantUri)) }
            }
        }
    }

    private fun showLogoutDialog() {
        // The placeholder-capable display name is localized with the view model's context into the
        // plain string the dialog needs.
        val userName = userSession.userCredentials.userDisplayNameOrPlaceholder.localize(context).toString()
        val tenantOrDomain = userSession.userCredentials.getTenantOrDomainName()

        updatePartialViewState(
            PartialAccountViewState.Dialog(
                dialogConfig = LogoutDialogConfig.create(
                    userName = userName,
                    tenantOrDomain = tenantOrDomain
                )
            )
        )
    }

    fun onActiveAccountClicked() {
        accountViewAnalytics.trackAccountViewProfileClicked()
        // The profile link is built from userPreferences.userId and sent as a HandleLink event
        // instead of going through openLink.
        emitEvent(BaseActivityEvent.HandleLink(UrlRepository.profileUrl(userId = userPreferences.userId)))
    }

    fun onLoggedInAccountClicked(targetAccount: LoggedInAccountUIModel) {
        // Tapping the account that is already selected does nothing, not even analytics.
        if (targetAccount.isSelected) {
            return
        }

        // Offline taps stop here with a snackbar, before the loading indicator or the use case is
        // touched.
        if (!connectivityService.isConnected) {
            showSnackbar(R.string.error_message_switch_account_offline)
            return
        }

        // The user name is resolved to a string now, so the session-expired dialog can still name
        // the user after the account is deleted.
        switchAccount(
            targetAccountName = targetAccount.accountName,
            targetUserName = targetAccount.userName.localize(context).toString(),
            targetTenantName = targetAccount.tenantName
        )
    }

    private fun switchAccount(
        targetAccountName: AccountName,
        targetUserName: String,
        targetTenantName: String
    ) {
        // The switch runs in viewModelScope through bindJob, which ties the job to
        // blockingLoadingIndicator. Only failures are handled here. A successful switch changes no
        // state in this view model.
        blockingLoadingIndicator.bindJob(viewModelScope) {
            switchAccountUseCase(
                SwitchAccountUseCase.Params(
                    accountExitReason = AccountExitReason.AccountSwitch,
                    switchAccountName = targetAccountName
                )
            ).onFailure { error ->
                handleSwitchAccountError(error, targetAccountName, targetUserName, targetTenantName)
            }
        }
    }

    private suspend fun handleSwitchAccountError(
        error: Throwable,
        targetAccountName: AccountName,
        targetUserName: String,
        targetTenantName: String
    ) {
        when {
            // Authentication errors lead to the session-expired dialog, which names the target
            // user and tenant. Every other error leads to the generic failure dialog. Both
            // branches delete the target account before the dialog is shown.
            error is BeekeeperServiceException && error.isAuthenticationError() -> {
                logError(AuthTag, "Authentication error while switching account, message: ${error.message}")

                deleteAccount(targetAccountName)
                updatePartialViewState(
                    PartialAccountViewState.Dialog(
                        dialogConfig = SessionExpiredDialogConfig.create(
                            userName = targetUserName,
                            tenantName = targetTenantName
                        )
                    )
                )
            }

            else -> {
                logError(AuthTag, "Error during switching account, message: ${error.message}")

                deleteAccount(targetAccountName)
                updatePartialViewState(
                    PartialAccountViewState.Dialog(
                        dialogConfig = SwitchAccountFailureDialogConfig.create()
                    )
                )
            }
        }
    }

    private suspend fun deleteAccount(accountName: AccountName) {
        deleteAccountUseCase(DeleteAccountUseCase.Params(accountName))
        // The reload is launched as a separate coroutine, so deleteAccount returns right after the
        // delete use case. The caller's dialog update can therefore land before the refreshed list
        // does.
        viewModelScope.launch { refreshAccounts() }
    }

    fun onAddNewAccountClicked(activity: Activity) {
        accountViewAnalytics.trackAccountViewAddAnotherAccountClicked()
        // Opens the login flow on top of the current activity so another account can be added,
        // with withProtection set to false.
        ActivityStackUtil.goToLogin(activity, withProtection = false)
    }

    private fun openSettings() {
        openLink(UrlRepository.settingsUrl())
    }

    private fun logout() {
        emitEvent(BaseActivityEvent.Logout)
    }

    override fun onDialogEvent(dialogId: String, event: WithDialog.DialogEvent) {
        // Any dialog event dismisses the dialog first, including events that are not button clicks
        // and are ignored below.
        dismissDialog()

        if (event !is AlertDialogButtonClicked) {
            return
        }

        // Only "logout_dialog" triggers an action. The session-expired and switch-failure dialogs
        // need nothing beyond the dismissal above, and unknown ids fall through silently.
        when (dialogId) {
            "logout_dialog" -> {
                onLogoutDialogButtonClicked(event.button)
            }

            "session_expired_dialog" -> {
                // no specific handling
            }

            "switch_account_failure_dialog" -> {
                // no specific handling
            }
        }
    }

    private fun onLogoutDialogButtonClicked(button: AlertDialogButtonClicked.Button) {
        // Only the positive button confirms logout. Any other button is tracked as an aborted
        // prompt.
        if (button == AlertDialogButtonClicked.Button.POSITIVE) {
            userSessionAnalytics.trackLogOutPromptConfirmed()
            logout()
        } else {
            userSessionAnalytics.trackLogOutPromptAborted()
        }
    }

    override fun onDialogCancelled(dialogId: String) {
        // Cancelling the logout dialog counts as an abort, the same as a non-positive button.
        // Cancelling the other dialogs records nothing.
        if (dialogId == "logout_dialog") {
            userSessionAnalytics.trackLogOutPromptAborted()
        }

        dismissDialog()
    }

    private fun dismissDialog() {
        // A Dialog partial state with null config removes any shown dialog from the view state.
        updatePartialViewState(PartialAccountViewState.Dialog(null))
    }
}

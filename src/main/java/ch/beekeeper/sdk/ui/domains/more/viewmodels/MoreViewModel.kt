/*
 * Drives the More screen: it builds a view state of menu items, search and filter visibility, an
 * empty-state banner and an optional dialog, and turns user actions into opened links, emitted
 * events or state updates. Feature flags decide the initial visibility and whether filtering and
 * search are active. initialize() starts a subscription to the filtered item list and triggers a
 * navigation-extension update followed by a fetch. Changing the filter query swaps that
 * subscription for a new one. The logout flow first puts a dialog config into the state; dialog
 * callbacks then clear it and either emit a logout event or record the abort.
 */
package ch.beekeeper.sdk.ui.domains.more.viewmodels

import android.app.Application

import ch.beekeeper.sdk.core.analytics.domains.MoreAnalytics
import ch.beekeeper.sdk.core.analytics.domains.UserSessionAnalytics
import ch.beekeeper.sdk.core.authentication.UserSession
import ch.beekeeper.sdk.core.preferences.UserPreferences
import ch.beekeeper.sdk.core.utils.FeatureFlags
import ch.beekeeper.sdk.core.utils.UrlRepository
import ch.beekeeper.sdk.core.utils.destroyer.Destroyable
import ch.beekeeper.sdk.core.utils.extensions.ownedBy
import ch.beekeeper.sdk.core.utils.extensions.subscribeWithExceptionLogging
import ch.beekeeper.sdk.core.utils.extensions.takeUnlessEmpty
import ch.beekeeper.sdk.core.utils.extensions.toUri
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.activities.BaseActivityEvent
import ch.beekeeper.sdk.ui.authentication.dialog.LogoutDialogConfig
import ch.beekeeper.sdk.ui.dialogs.events.AlertDialogButtonClicked
import ch.beekeeper.sdk.ui.domains.account.extensions.getTenantOrDomainName
import ch.beekeeper.sdk.ui.domains.account.extensions.getUserDisplayNameOrPlaceholder
import ch.beekeeper.sdk.ui.domains.more.adapters.ObserveFilteredMoreItemsUseCase
import ch.beekeeper.sdk.ui.domains.more.events.MoreEvent
import ch.beekeeper.sdk.ui.domains.more.models.ActionId
import ch.beekeeper.sdk.ui.domains.more.usecases.ClickNavigationExtensionUseCase
import ch.beekeeper.sdk.ui.domains.more.usecases.FetchNavigationExtensionsUseCase
import ch.beekeeper.sdk.ui.domains.more.usecases.UpdateNavigationExtensionsIfNeededUseCase
import ch.beekeeper.sdk.ui.domains.more.viewstate.MoreViewState
import ch.beekeeper.sdk.ui.domains.more.viewstate.MoreViewStateReducer
import ch.beekeeper.sdk.ui.domains.more.viewstate.PartialMoreViewState
import ch.beekeeper.sdk.ui.utils.localization.StringResLocalizable
import ch.beekeeper.sdk.ui.utils.support.SupportEmailComposer
import ch.beekeeper.sdk.ui.viewmodels.BaseActivityViewModel
import ch.beekeeper.sdk.ui.viewmodels.WithDialog

import timber.log.Timber

import javax.inject.Inject

internal class MoreViewModel @Inject constructor(
    app: Application,
    private val featureFlags: FeatureFlags,
    private val observeFilteredMoreItemsUseCase: ObserveFilteredMoreItemsUseCase,
    private val clickNavigationExtensionUseCase: ClickNavigationExtensionUseCase,
    private val updateNavigationExtensionsIfNeededUseCase: UpdateNavigationExtensionsIfNeededUseCase,
    private val fetchNavigationExtensionsUseCase: FetchNavigationExtensionsUseCase,
    private val userPreferences: UserPreferences,
    private val moreAnalytics: MoreAnalytics,
    private val userSessionAnalytics: UserSessionAnalytics,
    private val userSession: UserSession,
    private val supportEmailComposer: SupportEmailComposer,
) : BaseActivityViewModel<MoreViewState, PartialMoreViewState>(app), WithDialog {

    /**
     * Last query accepted by onFilterQueryChanged, which stores it only when the shortcuts filter
     * flag is on; onStart and onBackPressed read it.
     */
    private var filterQuery: String? = null
    private var initialized = false

    /**
     * Handle of the current item-list subscription, so a new filter can tear down the old one; it
     * is also owned by destroyer for teardown.
     */
    private var itemsObserverDestroyable: Destroyable? = null

    override val viewStateReducer = MoreViewStateReducer

    /**
     * Search and filter cannot both start visible: with both flags on, search is false (true &&
     * !true) and filter is true.
     */
    override fun initNewViewState(): MoreViewState =
        MoreViewState(
            items = PartialMoreViewState.Items(listOf()),
            searchVisible = PartialMoreViewState.SearchVisible(
                featureFlags.isExternalSearchEnabled && !featureFlags.isShortcutsFilterEnabled
            ),
            filterVisible = PartialMoreViewState.FilterVisible(
                featureFlags.isShortcutsFilterEnabled
            ),
            emptyState = PartialMoreViewState.EmptyState(
                visible = false
            ),
            dialog = PartialMoreViewState.Dialog(
                dialogConfig = null
            )
        )

    /**
     * Idempotent; later calls return early, so the observer and the extension update start only
     * once per instance.
     */
    fun initialize() {
        // Prevent multiple initializations
        if (initialized) return
        initialized = true

        refreshFilteredItemsObserver()

        // The fetch runs only after the update completes successfully; if the update fails, the
        // error is logged and no fetch happens.
        updateNavigationExtensionsIfNeededUseCase()
            .subscribe({
                fetchNavigationExtensionsUseCase()
                    .subscribeWithExceptionLogging()
                    .ownedBy(destroyer)
            }, { error -> Timber.e(error) })
            .ownedBy(destroyer)
    }

    private fun refreshFilteredItemsObserver(filter: String? = null) {
        // Null on the first call; otherwise destroying the previous observer stops an older
        // filter's results from overwriting the newer ones.
        itemsObserverDestroyable?.destroy()

        itemsObserverDestroyable = observeFilteredMoreItemsUseCase(ObserveFilteredMoreItemsUseCase.Params(filterQuery = filter))
            .subscribe({
                updatePartialViewState(PartialMoreViewState.Items(it))
                // The empty state appears only when filtering is enabled: an empty list with the
                // flag off leaves it hidden.
                val isEmpty = it.isEmpty() && featureFlags.isShortcutsFilterEnabled
                updateEmptyState(isEmpty)
            }, { error -> Timber.e(error) })
            .ownedBy(destroyer)
    }

    /**
     * Title and description always use the filter-active texts, even when isVisible is false.
     */
    private fun updateEmptyState(isVisible: Boolean) {
        updatePartialViewState(
            PartialMoreViewState.EmptyState(
                visible = isVisible,
                title = StringResLocalizable(R.string.title_more_empty_state_filter_active),
                description = StringResLocalizable(R.string.subtitle_more_empty_state_filter_active)
            )
        )
    }

    /**
     * Each ActionId maps to exactly one handler; only some handlers record analytics before
     * acting.
     */
    fun onIconButtonClicked(actionId: ActionId) {
        when (actionId) {
            ActionId.PROFILE -> openUserProfile()
            ActionId.USER_DIRECTORY -> openUserDirectory()
            ActionId.INVITE_USER -> openInviteUser()
            ActionId.MY_COMPANY_ID -> openPeerToPeerOnboardingPage()
            ActionId.SETTINGS -> openSettings()
            ActionId.CONTACT_ADMIN -> sendEmailToSystemAdmin()
            ActionId.CONTACT_SUPPORT -> openHelpAndSupport()
            ActionId.INFORMATION -> openInformationPage()
            ActionId.RESTART_ONBOARDING -> restartOnboarding()
            ActionId.LOGOUT -> showLogoutDialog()
        }
    }

    /**
     * With the shortcuts filter flag off, the query is dropped and neither filterQuery nor the
     * observer changes.
     */
    fun onFilterQueryChanged(newQuery: String?) {
        if (featureFlags.isShortcutsFilterEnabled) {
            this.filterQuery = newQuery
            refreshFilteredItemsObserver(newQuery)
        }
    }

    private fun openUserProfile() {
        moreAnalytics.trackMoreYourProfileClicked()
        openLink(UrlRepository.profileUrl(userPreferences.userId))
    }

    private fun openUserDirectory() {
        moreAnalytics.trackMoreUserDirectoryClicked()
        openLink(UrlRepository.profilesUrl())
    }

    private fun openSettings() {
        moreAnalytics.trackMoreSettingsClicked()
        openLink(UrlRepository.settingsUrl())
    }

    /**
     * No analytics call here; the intent is built from the view model's context.
     */
    private fun sendEmailToSystemAdmin() {
        supportEmailComposer.sendEmailIntent(context)
    }

    private fun openHelpAndSupport() {
        openLink(UrlRepository.helpAndSupportUrl())
    }

    private fun openInformationPage() {
        openLink(UrlRepository.informationUrl())
    }

    private fun openInviteUser() {
        openLink(UrlRepository.inviteUserUrl())
    }

    private fun openPeerToPeerOnboardingPage() {
        moreAnalytics.trackMoreMyCompanyIdClicked()
        // A missing or empty tenant URL yields null, so nothing opens, although the click has
        // already been tracked.
        val baseTenantDomainUri = userPreferences.tenantConfig.general.url
            .takeUnlessEmpty()
            ?.toUri()
        if (baseTenantDomainUri != null) {
            val onboardingUrl = UrlRepository.peerToPeerOnboardingUrl(baseTenantDomainUri)
            openLink(onboardingUrl)
        }
    }

    private fun openSearch() {
        openLink(UrlRepository.searchUrl())
    }

    /**
     * The dialog is shown by putting its config into the view state; dismissDialog clears it
     * again.
     */
    private fun showLogoutDialog() {
        moreAnalytics.trackMoreLogOutClicked()
        val userCredentials = userSession.userCredentials

        // The display name or placeholder is localized to a plain string before it is handed to
        // the dialog config.
        val userName: String = getUserDisplayNameOrPlaceholder(userCredentials).localize(context).toString()
        val domainName = getTenantOrDomainName(userCredentials)

        updatePartialViewState(
            PartialMoreViewState.Dialog(
                dialogConfig = LogoutDialogConfig.create(
                    userName = userName,
                    tenantOrDomain = domainName
                )
            )
        )
    }

    /**
     * Any dialog event clears the dialog first, whatever dialogId is; only a positive button logs
     * out, a negative one records an abort, and other events only dismiss.
     */
    override fun onDialogEvent(dialogId: String, event: WithDialog.DialogEvent) {
        dismissDialog()
        if (event is AlertDialogButtonClicked && event.button == AlertDialogButtonClicked.Button.POSITIVE) {
            userSessionAnalytics.trackLogOutPromptConfirmed()
            logout()
        }
        if (event is AlertDialogButtonClicked && event.button == AlertDialogButtonClicked.Button.NEGATIVE) {
            userSessionAnalytics.trackLogOutPromptAborted()
        }
    }

    private fun logout() {
        emitEvent(BaseActivityEvent.Logout)
    }

    /**
     * Only the logout dialog's cancellation records an abort; every cancellation still clears the
     * dialog.
     */
    override fun onDialogCancelled(dialogId: String) {
        when (dialogId) {
            DIALOG_ID_LOGOUT -> userSessionAnalytics.trackLogOutPromptAborted()
        }
        dismissDialog()
    }

    private fun dismissDialog() {
        updatePartialViewState(PartialMoreViewState.Dialog(dialogConfig = null))
    }

    fun onSearchButtonClicked() {
        if (featureFlags.isExternalSearchEnabled) {
            openSearch()
        }
    }

    private fun restartOnboarding() {
        emitEvent(MoreEvent.RestartOnboarding)
    }

    /**
     * The use case resolves the extension id to a URL that is opened on success; a failure is only
     * logged.
     */
    fun onNavigationExtensionClicked(navigationExtensionId: String) {
        clickNavigationExtensionUseCase(ClickNavigationExtensionUseCase.Params(navigationExtensionId))
            .subscribe(
                { url -> openLink(url) },
                { error -> Timber.e(error) }
            )
            .ownedBy(destroyer)
    }

    /**
     * Re-emits the stored query so the filter header shows it again when the screen starts.
     */
    fun onStart() {
        emitEvent(MoreEvent.UpdateFilterHeaderText(query = filterQuery))
    }

    /**
     * Returns true when back was consumed by clearing a filter. For example, "abc" resets the
     * observer to unfiltered, emits a null header and returns true, while null or "" returns
     * false. A non-empty filterQuery can only have been stored while the flag was on, so the clear
     * is applied as long as the flag is still on.
     */
    fun onBackPressed(): Boolean {
        if (filterQuery.isNullOrEmpty()) {
            return false
        } else {
            onFilterQueryChanged(newQuery = null)
            emitEvent(MoreEvent.UpdateFilterHeaderText(query = null))
            return true
        }
    }

    private companion object {
        /**
         * Matched only in onDialogCancelled; onDialogEvent does not check the dialog id.
         */
        private const val DIALOG_ID_LOGOUT = "logout_dialog"
    }
}

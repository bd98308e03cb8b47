/*
 * Drives the user directory screen: two store observers feed the unfiltered and filtered profile
 * lists, and the list for the current mode is mapped into items and pushed as partial view state.
 * Setting a query switches to filtering, replaces the filtered paginator and fetches matches;
 * clearing it shows the cached unfiltered list again. Paging requests go to the paginator for the
 * current mode and drive the loading indicator. initialize must run first, because it disposes
 * earlier subscriptions and starts the observers.
 */
package ch.beekeeper.sdk.ui.domains.profiles.viewmodels

import android.app.Application
import ch.beekeeper.sdk.core.domains.profiles.ProfilePaginator
import ch.beekeeper.sdk.core.domains.profiles.dbmodels.ProfileRealmModel
import ch.beekeeper.sdk.core.utils.UrlRepository
import ch.beekeeper.sdk.core.utils.destroyer.Destroyable
import ch.beekeeper.sdk.core.utils.extensions.ownedBy
import ch.beekeeper.sdk.core.utils.extensions.shouldUpdate
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.activities.BaseActivityEvent
import ch.beekeeper.sdk.ui.domains.profiles.events.UserDirectoryEvent
import ch.beekeeper.sdk.ui.domains.profiles.usecases.ClearFilteredProfilesUseCase
import ch.beekeeper.sdk.ui.domains.profiles.usecases.ObserveProfilesUseCase
import ch.beekeeper.sdk.ui.domains.profiles.usecases.ShowInviteButtonUseCase
import ch.beekeeper.sdk.ui.domains.profiles.utils.ProfileListItemsMapper
import ch.beekeeper.sdk.ui.domains.profiles.utils.ProfilePaginatorFactory
import ch.beekeeper.sdk.ui.domains.profiles.viewstate.PartialUserDirectoryViewState
import ch.beekeeper.sdk.ui.domains.profiles.viewstate.UserDirectoryViewState
import ch.beekeeper.sdk.ui.domains.profiles.viewstate.UserDirectoryViewStateReducer
import ch.beekeeper.sdk.ui.utils.LoadingIndicator
import ch.beekeeper.sdk.ui.utils.extensions.bindLoadingIndicator
import ch.beekeeper.sdk.ui.viewmodels.BaseActivityViewModel
import ch.beekeeper.sdk.ui.viewmodels.WithFiltering
import ch.beekeeper.sdk.ui.viewmodels.WithPagination
import javax.inject.Inject

class UserDirectoryViewModel @Inject constructor(
    application: Application,
    private val observeProfilesUseCase: ObserveProfilesUseCase,
    private val profileListItemsMapper: ProfileListItemsMapper,
    private val profilePaginatorFactory: ProfilePaginatorFactory,
    private val clearFilteredProfilesUseCase: ClearFilteredProfilesUseCase,
    private val showInviteButtonUseCase: ShowInviteButtonUseCase,
) : BaseActivityViewModel<UserDirectoryViewState, PartialUserDirectoryViewState>(application),
    WithPagination, WithFiltering {

    override val viewStateReducer: UserDirectoryViewStateReducer
        get() = UserDirectoryViewStateReducer

    /**
     * Bound to each fetch, and its changes are forwarded as DataLoading partial state.
     */
    private val dataLoadingIndicator: LoadingIndicator = LoadingIndicator()

    /**
     * Holds the latest fetch subscription so that a query change can cancel a fetch still running
     * for the old query.
     */
    private var fetchingDestroyable: Destroyable? = null

    // Filtered paginator should be recreated every time when query is changed.
    private var filteredPaginator: ProfilePaginator? = null

    /**
     * Holds the last unfiltered list from the store with blocked users removed, so that leaving a
     * search can redraw it at once.
     */
    private var profiles: List<ProfileRealmModel> = emptyList()

    private var filteredProfiles: List<ProfileRealmModel> = emptyList()

    private var filterQuery: String = ""
        set(value) {
            // Setting the current query again does nothing. A change first flips isFiltering,
            // which redraws the list for the new mode.
            if (field != value) {
                isFiltering = value.isNotEmpty()
                // The field must hold the new query before fetchMoreProfiles runs, because the
                // paginator getter builds the filtered paginator from filterQuery.
                field = value
                if (field.isNotEmpty()) {
                    // Cancels any running fetch and drops the old paginator, so a query changing
                    // from "an" to "ann" gets a fresh paginator for "ann".
                    fetchingDestroyable?.destroy()
                    filteredPaginator = null
                    fetchMoreProfiles()
                } else {
                    // An empty query ends filtering and clears the stored filtered profiles
                    // through the use case.
                    clearFilteredProfilesUseCase().subscribe().ownedBy(destroyer)
                }
            }
        }

    private var isFiltering: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                // Shows the cached list for the new mode before the filtering flag reaches the
                // view state.
                updateProfilesInViewState(profiles = if (field) filteredProfiles else profiles)
                updatePartialViewState(PartialUserDirectoryViewState.Filtering(field))
            }
        }

    /**
     * Built once and never replaced, so paging progress through the full directory is kept across
     * searches.
     */
    private val unfilteredPaginator by lazy {
        profilePaginatorFactory()
    }

    private val paginator: ProfilePaginator
        get() = if (isFiltering) {
            // Created on first use after a query change, with inMemory set because isFiltering is
            // true here.
            filteredPaginator ?: profilePaginatorFactory(filterQuery, isFiltering).also {
                filteredPaginator = it
            }
        } else {
            unfilteredPaginator
        }

    override fun initNewViewState(): UserDirectoryViewState =
        UserDirectoryViewState(
            profiles = PartialUserDirectoryViewState.Profiles(profiles = emptyList()),
            dataLoading = PartialUserDirectoryViewState.DataLoading(dataLoading = false),
            inviteButtonVisible = PartialUserDirectoryViewState.InviteButtonVisible(inviteButtonVisible = false),
            filtering = PartialUserDirectoryViewState.Filtering(filtering = false),
        )

    fun initialize(initialQuery: String?) {
        // Disposes everything from an earlier initialize before subscribing again.
        destroyer.destroy()

        // This may start the first filtered fetch. If the query equals the current one, the setter
        // does nothing.
        filterQuery = initialQuery.orEmpty()

        initDataObserver()
    }

    private fun initDataObserver() {
        // Blocked users are removed from both lists before they reach the cache or the screen.
        observeProfilesUseCase(ObserveProfilesUseCase.Params(filtered = false))
            .map { list ->
                list.filter { !it.isBlockedByCurrentUser }
            }
            .subscribe(::onProfilesChanged)
            .ownedBy(destroyer)

        observeProfilesUseCase(ObserveProfilesUseCase.Params(filtered = true))
            .map { list ->
                list.filter { !it.isBlockedByCurrentUser }
            }
            .subscribe(::onFilteredProfilesChanged)
            .ownedBy(destroyer)

        dataLoadingIndicator
            .onChanged
            .subscribe {
                updatePartialViewState(PartialUserDirectoryViewState.DataLoading(it))
            }
            .ownedBy(destroyer)

        showInviteButtonUseCase()
            .subscribe(
                {
                    updatePartialViewState(
                        PartialUserDirectoryViewState.InviteButtonVisible(inviteButtonVisible = it)
                    )
                },
                ::handleError
            )
            .ownedBy(destroyer)
    }

    /**
     * Always caches the list, but draws it only while not filtering.
     */
    private fun onProfilesChanged(profiles: List<ProfileRealmModel>) {
        this.profiles = profiles

        if (!isFiltering) {
            updateProfilesInViewState(profiles)
        }

        // Keeps at least one page loaded while not filtering; e.g. 25 stored profiles, below 40,
        // trigger another fetch.
        if (!isFiltering && (profiles.size < ProfilePaginatorFactory.PAGE_SIZE || profiles.shouldUpdate())) {
            fetchMoreProfiles()
        }
    }

    private fun onFilteredProfilesChanged(profiles: List<ProfileRealmModel>) {
        filteredProfiles = profiles

        if (isFiltering) {
            updateProfilesInViewState(profiles)
        }
    }

    private fun updateProfilesInViewState(profiles: List<ProfileRealmModel>) {
        updatePartialViewState(PartialUserDirectoryViewState.Profiles(profileListItemsMapper(profiles)))
    }

    private fun fetchMoreProfiles() {
        // When fetchMore returns null, nothing is subscribed and fetchingDestroyable keeps its old
        // value; failures are reported with the no-connection message.
        val completable = paginator.fetchMore() ?: return
        fetchingDestroyable = completable
            .bindLoadingIndicator(dataLoadingIndicator)
            .subscribe({}, { handleError(it, R.string.error_no_connection) })
            .ownedBy(destroyer)
    }

    fun onProfileClicked(userId: String) {
        openLink(UrlRepository.profileUrl(userId))
    }

    fun onInviteButtonClicked() {
        openLink(UrlRepository.inviteUserUrl())
    }

    override fun onScrolledCloseToBottom() {
        fetchMoreProfiles()
    }

    override fun onSearchQueryTyped(query: String) {
        // The query is trimmed, so a query of only spaces counts as empty and ends filtering.
        filterQuery = query.trim()
    }

    override fun onSearchQuerySubmitted(query: String) {
        filterQuery = query.trim()
        emitEvent(BaseActivityEvent.HideSoftKeyboard)
    }

    /**
     * While filtering, back clears the query, which restores the unfiltered list, and asks the
     * view to reset its search field. Otherwise the window is hidden.
     */
    fun onBackPressed() {
        if (isFiltering) {
            filterQuery = ""
            emitEvent(UserDirectoryEvent.ResetSearch)
        } else {
            emitEvent(BaseActivityEvent.HideWindow)
        }
    }

    /**
     * Puts the active query back into the newly created menu's search field, such as a query
     * passed to initialize.
     */
    fun onMenuCreated() {
        if (isFiltering) {
            emitEvent(UserDirectoryEvent.SetSearchQuery(filterQuery))
        }
    }
}

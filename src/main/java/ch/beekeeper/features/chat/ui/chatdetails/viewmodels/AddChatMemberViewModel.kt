/*
 * Backs the screen for picking a user to add to a chat and returns the chosen id as the activity
 * result. Two cached profile streams from ProfileRepository, the full list and the search-filtered
 * list, both feed the user list in view state, and isFiltering decides which one reaches the UI.
 * Typing a non-empty query switches to filter mode and starts a fresh filtered paginator, while an
 * empty query clears the filtered cache. initialize must run first, because disabledUserIds is
 * lateinit and is read on every list update.
 */
package ch.beekeeper.features.chat.ui.chatdetails.viewmodels

import android.app.Application
import ch.beekeeper.features.chat.ui.chatdetails.AddChatMemberActivity
import ch.beekeeper.features.chat.ui.chatdetails.toAddMemberProfileItem
import ch.beekeeper.features.chat.ui.chatdetails.events.AddChatMemberEvent
import ch.beekeeper.features.chat.ui.chatdetails.viewstate.AddChatMemberViewState
import ch.beekeeper.features.chat.ui.chatdetails.viewstate.AddChatMemberViewStateReducer
import ch.beekeeper.features.chat.ui.chatdetails.viewstate.PartialAddChatMemberViewState
import ch.beekeeper.sdk.core.domains.profiles.ProfilePaginator
import ch.beekeeper.sdk.core.domains.profiles.ProfileRepository
import ch.beekeeper.sdk.core.domains.profiles.dbmodels.ProfileRealmModel
import ch.beekeeper.sdk.core.preferences.UserPreferences
import ch.beekeeper.sdk.core.utils.destroyer.Destroyable
import ch.beekeeper.sdk.core.utils.extensions.ownedBy
import ch.beekeeper.sdk.core.utils.extensions.shouldUpdate
import ch.beekeeper.sdk.core.utils.extensions.toObservableWithValue
import ch.beekeeper.sdk.ui.activities.BaseActivityEvent
import ch.beekeeper.sdk.ui.domains.profiles.utils.ProfilePaginatorFactory
import ch.beekeeper.sdk.ui.utils.LoadingIndicator
import ch.beekeeper.sdk.ui.utils.extensions.bindLoadingIndicator
import ch.beekeeper.sdk.ui.viewmodels.BaseActivityViewModel
import ch.beekeeper.sdk.ui.viewmodels.WithFiltering
import ch.beekeeper.sdk.ui.viewmodels.WithPagination
import javax.inject.Inject

class AddChatMemberViewModel @Inject constructor(
    application: Application,
    private val preferences: UserPreferences,
    private val profilePaginatorFactory: ProfilePaginatorFactory,
    private val profileRepository: ProfileRepository
) : BaseActivityViewModel<AddChatMemberViewState, PartialAddChatMemberViewState>(application),
    WithPagination,
    WithFiltering {

    private val loadingIndicator = LoadingIndicator()

    /**
     * Set once in initialize and passed to toAddMemberProfileItem for every list update, so
     * reading it before initialize throws.
     */
    private lateinit var disabledUserIds: Set<String>
    /**
     * Holds the subscription of the latest fetch, so a new query can stop a fetch that is still
     * running.
     */
    private var fetchingDestroyable: Destroyable? = null

    /**
     * Lazy, so the user id is read on first use; value holds the latest list and may be null
     * before anything is emitted.
     */
    private val profiles by lazy { profileRepository.getObservableProfiles(currentUserId).toObservableWithValue() }
    private val filteredProfiles by lazy { profileRepository.getObservableFilteredProfiles(currentUserId).toObservableWithValue() }

    private val unfilteredPaginator by lazy { profilePaginatorFactory() }
    /**
     * Null means the next paginator access builds one for the current query; it is reset whenever
     * the query changes.
     */
    private var filteredPaginator: ProfilePaginator? = null

    private var isFiltering = false
        set(value) {
            // Setting the same mode again does nothing, so no view state is emitted twice.
            if (field != value) {
                field = value
                // Immediately update view state with the respective profiles when changing the mode.
                val currentProfiles = if (value) filteredProfiles.value else profiles.value
                updateProfilesInViewState(currentProfiles ?: emptyList())
                updatePartialViewState(PartialAddChatMemberViewState.Filtering(isFiltering = value))
            }
        }

    private var filterQuery: String = ""
        set(value) {
            if (field != value) {
                // The mode switches before the query is stored and before fetching, so the
                // paginator getter takes the filtered branch; for example, going from "ab" to ""
                // sets isFiltering to false and shows the full cached list at once.
                isFiltering = value.isNotEmpty()
                field = value
                // Do not start paginating when search query is empty initially.
                if (value.isNotEmpty()) {
                    // Stops the previous query's fetch and drops its paginator, so the fetch below
                    // builds a paginator for the new query.
                    fetchingDestroyable?.destroy()
                    filteredPaginator = null
                    fetchMoreProfiles()
                } else {
                    // Clears the filtered cache on an empty query, so an old query's results are
                    // not shown when a new search starts.
                    profileRepository.clearFilteredProfiles()
                        .subscribe()
                        .ownedBy(destroyer)
                }
            }
        }

    private val currentUserId: String
        get() = preferences.userId

    private val paginator: ProfilePaginator
        get() {
            return if (isFiltering) {
                // Here isFiltering is always true, since this branch runs only in filter mode.
                filteredPaginator ?: profilePaginatorFactory(filterQuery, isFiltering).also {
                    filteredPaginator = it
                }
            } else {
                unfilteredPaginator
            }
        }

    override val viewStateReducer: AddChatMemberViewStateReducer = AddChatMemberViewStateReducer

    fun initialize(disabledUserIds: Set<String>) {
        // A second call with the same set does nothing; a different set makes check throw
        // IllegalStateException.
        if (this::disabledUserIds.isInitialized) {
            check(this.disabledUserIds == disabledUserIds) { "Already initialized" }
        } else {
            this.disabledUserIds = disabledUserIds
            // Observers are attached only here, so they are subscribed at most once.
            initDataObserver()
        }
    }

    override fun initNewViewState() = AddChatMemberViewState(
        users = PartialAddChatMemberViewState.Users(emptyList()),
        loading = PartialAddChatMemberViewState.Loading(false),
        filtering = PartialAddChatMemberViewState.Filtering(false)
    )

    private fun initDataObserver() {
        // Observe for profiles changes.
        profiles.subscribe { profiles ->
            onProfilesChanged(profiles)
        }.ownedBy(destroyer)

        // Observe for filtered profiles changes.
        filteredProfiles.subscribe { filteredProfiles ->
            onFilteredProfilesChanged(filteredProfiles)
        }.ownedBy(destroyer)

        // Observe loading state.
        loadingIndicator.onChanged.subscribe { isLoading ->
            updatePartialViewState(PartialAddChatMemberViewState.Loading(isLoading = isLoading))
        }.ownedBy(destroyer)
    }

    private fun onProfilesChanged(profiles: List<ProfileRealmModel>) {
        // Ignore profile changes if filtering.
        if (!isFiltering) {
            updateProfilesInViewState(profiles)
        }

        // Fetch more when too few profiles are cached or they need an update, unless filtering.
        if (!isFiltering && (profiles.size < ProfilePaginatorFactory.PAGE_SIZE || profiles.shouldUpdate())) {
            fetchMoreProfiles()
        }
    }

    // Only update the view state while filtering.
    private fun onFilteredProfilesChanged(filteredProfiles: List<ProfileRealmModel>) {
        if (isFiltering) {
            updateProfilesInViewState(filteredProfiles)
        }
    }

    private fun updateProfilesInViewState(profiles: List<ProfileRealmModel>) {
        val addMemberProfileItems = profiles.toAddMemberProfileItem(disabledUserIds)
        updatePartialViewState(PartialAddChatMemberViewState.Users(addMemberProfileItems))
    }

    private fun fetchMoreProfiles() {
        // fetchMore can return null, and then nothing is subscribed and fetchingDestroyable keeps
        // its old value; the loading indicator reflects the fetch while it runs.
        paginator.fetchMore()?.bindLoadingIndicator(loadingIndicator)
            ?.subscribe()
            ?.let { fetchingDestroyable = it.ownedBy(destroyer) }
    }

    fun onUserClicked(userId: String) {
        emitEvent(
            BaseActivityEvent.FinishWithResult(
                intent = AddChatMemberActivity.ResultIntentBuilder(userId).build()
            )
        )
    }

    //region WithPagination
    override fun onScrolledCloseToBottom() {
        fetchMoreProfiles()
    }
    //endregion

    //region WithFiltering
    override fun onSearchQueryTyped(query: String) {
        // Trimming makes a whitespace-only query such as "  " count as empty, which leaves filter
        // mode.
        filterQuery = query.trim()
    }

    override fun onSearchQuerySubmitted(query: String) {
        filterQuery = query.trim()
        emitEvent(BaseActivityEvent.HideSoftKeyboard)
    }
    //endregion

    fun onBackPressed() {
        // While filtering, back clears the query, which leaves filter mode through the setters,
        // and resets the search field; the window is hidden only when not filtering.
        if (isFiltering) {
            filterQuery = ""
            emitEvent(AddChatMemberEvent.ResetSearch)
        } else {
            emitEvent(BaseActivityEvent.HideWindow)
        }
    }
}

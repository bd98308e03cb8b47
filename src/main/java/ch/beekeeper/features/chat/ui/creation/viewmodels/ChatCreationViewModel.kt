/*
 * Backs a screen that lists profiles for starting a one-on-one chat and offers entry points to
 * group and smart group chat creation. Two repository streams, all profiles and profiles filtered
 * by the search query, feed the view state only while their own mode is active. The isFiltering
 * flag decides which list is shown and which paginator the next fetch uses. A new search query
 * cancels the running fetch, discards the filtered paginator and fetches the first filtered page,
 * and scrolling near the bottom fetches the next page. Choosing a user or a newly created group
 * chat emits a finish event carrying the chat id.
 */
package ch.beekeeper.features.chat.ui.creation.viewmodels

import android.app.Application
import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.analytics.ChatAnalytics
import ch.beekeeper.features.chat.ui.creation.ChatCreationActivity
import ch.beekeeper.features.chat.ui.creation.events.ChatCreationEvent
import ch.beekeeper.features.chat.ui.creation.viewstate.ChatCreationViewState
import ch.beekeeper.features.chat.ui.creation.viewstate.ChatCreationViewStateReducer
import ch.beekeeper.features.chat.ui.creation.viewstate.PartialChatCreationViewState
import ch.beekeeper.features.chat.usecases.featureFlags.CanCreateGroupChatUseCase
import ch.beekeeper.sdk.core.domains.profiles.ProfilePaginator
import ch.beekeeper.sdk.core.domains.profiles.ProfileRepository
import ch.beekeeper.sdk.core.domains.profiles.dbmodels.ProfileRealmModel
import ch.beekeeper.sdk.core.preferences.UserPreferences
import ch.beekeeper.sdk.core.utils.UrlRepository
import ch.beekeeper.sdk.core.utils.destroyer.Destroyable
import ch.beekeeper.sdk.core.utils.extensions.ownedBy
import ch.beekeeper.sdk.core.utils.extensions.shouldUpdate
import ch.beekeeper.sdk.core.utils.extensions.toObservableWithValue
import ch.beekeeper.sdk.ui.activities.BaseActivityEvent
import ch.beekeeper.sdk.ui.adapters.scrolllisteners.PaginationScrollListener
import ch.beekeeper.sdk.ui.dialogs.configs.SmartGroupChatSheetDialogConfig
import ch.beekeeper.sdk.ui.domains.profiles.utils.ProfileListItemsMapper
import ch.beekeeper.sdk.ui.domains.profiles.utils.ProfilePaginatorFactory
import ch.beekeeper.sdk.ui.domains.user.usecases.GetCurrentUserUseCase
import ch.beekeeper.sdk.ui.utils.LoadingIndicator
import ch.beekeeper.sdk.ui.utils.extensions.bindLoadingIndicator
import ch.beekeeper.sdk.ui.viewmodels.BaseActivityViewModel
import ch.beekeeper.sdk.ui.viewmodels.WithDialog
import ch.beekeeper.sdk.ui.viewmodels.WithFiltering
import ch.beekeeper.sdk.ui.viewmodels.WithPagination
import javax.inject.Inject

internal class ChatCreationViewModel @Inject constructor(
    application: Application,
    private val preferences: UserPreferences,
    private val profileRepository: ProfileRepository,
    private val profilePaginatorFactory: ProfilePaginatorFactory,
    private val canCreateGroupChatUseCase: CanCreateGroupChatUseCase,
    private val getCurrentUser: GetCurrentUserUseCase,
    private val profileListItemsMapper: ProfileListItemsMapper,
    private val chatAnalytics: ChatAnalytics,
) : BaseActivityViewModel<ChatCreationViewState, PartialChatCreationViewState>(application),
    WithPagination,
    WithFiltering,
    WithDialog {

    /**
     * Handle of the most recent page fetch, kept so that setFilterQuery can cancel a fetch for the
     * old list or query before starting one for the new query.
     */
    private var fetchingDestroyable: Destroyable? = null

    /**
     * Together with preventOpeningChat, only the first initialize call counts; later calls leave
     * the stored flag unchanged.
     */
    private var initialized = false
    private var preventOpeningChat = false

    private val loadingIndicator = LoadingIndicator()

    private val currentUserId: String get() = preferences.userId

    /**
     * Lazy, but initDataObserver subscribes from init, so both profile streams are created during
     * construction.
     */
    private val profiles by lazy {
        profileRepository.getObservableProfiles(currentUserId).toObservableWithValue()
    }

    private val filteredProfiles by lazy {
        profileRepository.getObservableFilteredProfiles(currentUserId).toObservableWithValue()
    }

    /**
     * The unfiltered paginator is created once and reused, while the filtered one is rebuilt for
     * every new query.
     */
    private val unfilteredPaginator by lazy { profilePaginatorFactory() }
    private var filteredPaginator: ProfilePaginator? = null

    private var isFiltering = false
    private var filterQuery = ""

    init {
        initDataObserver()
    }

    /**
     * setFiltering runs before filterQuery is assigned, and fetchMoreProfiles runs after it, so
     * getPaginator builds the paginator with the new query. Example: going from "" to "ann"
     * switches the list to the filtered stream, cancels the old fetch and fetches "ann". Going
     * from "ann" to "" shows the unfiltered list again and clears the stored filtered profiles.
     */
    private fun setFilterQuery(value: String) {
        if (filterQuery == value) {
            return
        }
        setFiltering(value.isNotEmpty())
        filterQuery = value
        if (value.isNotEmpty()) {
            fetchingDestroyable?.destroy()
            filteredPaginator = null
            fetchMoreProfiles()
        } else {
            profileRepository.clearFilteredProfiles().subscribe().ownedBy(destroyer)
        }
    }

    /**
     * Switching modes republishes the cached value of the newly active stream right away, because
     * emissions from the inactive stream were not pushed to the view state.
     */
    private fun setFiltering(value: Boolean) {
        if (isFiltering == value) {
            return
        }
        isFiltering = value
        updateProfilesInViewState(
            profiles = (if (value) filteredProfiles else profiles).value
                .orEmpty()
        )
        updatePartialViewState(PartialChatCreationViewState.Filtering(value))
    }

    override val viewStateReducer: ChatCreationViewStateReducer
        get() = ChatCreationViewStateReducer

    /**
     * canCreateGroupChat is evaluated once, when the state is first created.
     */
    override fun initNewViewState() = ChatCreationViewState(
        users = PartialChatCreationViewState.Users(emptyList()),
        loading = PartialChatCreationViewState.Loading(false),
        filtering = PartialChatCreationViewState.Filtering(false),
        canCreateGroupChat = canCreateGroupChatUseCase(),
        canCurrentUserManageGroups = PartialChatCreationViewState.CanCurrentUserManageGroups(false),
        dialog = PartialChatCreationViewState.Dialog(null),
    )

    fun initialize(preventOpeningChat: Boolean) {
        if (initialized) return
        initialized = true
        this.preventOpeningChat = preventOpeningChat
    }

    /**
     * Every subscription is owned by destroyer and ends when destroyer is disposed.
     */
    private fun initDataObserver() {
        profiles.subscribe(::onProfilesChanged).ownedBy(destroyer)
        filteredProfiles.subscribe(::onFilteredProfilesChanged).ownedBy(destroyer)
        getCurrentUser().subscribe {
            updatePartialViewState(PartialChatCreationViewState.CanCurrentUserManageGroups(it.canManageGroups))
        }.ownedBy(destroyer)
        loadingIndicator.onChanged.subscribe {
            updatePartialViewState(PartialChatCreationViewState.Loading(it))
        }.ownedBy(destroyer)
    }

    private fun onProfilesChanged(profiles: List<ProfileRealmModel>) {
        if (!isFiltering) {
            updateProfilesInViewState(profiles)
        }
        // Fetches automatically in unfiltered mode when fewer than PAGE_SIZE profiles are stored
        // or shouldUpdate reports the list needs updating. This keeps the first screen filled
        // without any scrolling.
        if (!isFiltering && (profiles.size < ProfilePaginatorFactory.PAGE_SIZE || profiles.shouldUpdate())) {
            fetchMoreProfiles()
        }
    }

    /**
     * Emissions that arrive while not filtering are dropped here. setFiltering reads the stream's
     * current value when filtering starts.
     */
    private fun onFilteredProfilesChanged(profiles: List<ProfileRealmModel>) {
        if (isFiltering) {
            updateProfilesInViewState(profiles)
        }
    }

    private fun updateProfilesInViewState(profiles: List<ProfileRealmModel>) {
        updatePartialViewState(PartialChatCreationViewState.Users(profileListItemsMapper(profiles)))
    }

    private fun fetchMoreProfiles() {
        // If fetchMore returns null, the method returns without subscribing. Otherwise the loading
        // indicator follows the fetch, and any error is shown as the no-connection message.
        val completable = getPaginator().fetchMore() ?: return
        fetchingDestroyable = completable
            .bindLoadingIndicator(loadingIndicator)
            .subscribe(
                {},
                { handleError(it, R.string.error_no_connection) },
            )
            .ownedBy(destroyer)
    }

    /**
     * The result is emitted first, and the one-on-one chat link is then opened only when the
     * caller did not pass preventOpeningChat.
     */
    fun onUserClicked(userId: String) {
        finishWithResult(ChatId.UserChatId(userId))
        if (!preventOpeningChat) {
            openLink(UrlRepository.oneOnOneChatUrl(userId))
        }
    }

    fun onCreateGroupChatButtonClicked() {
        emitEvent(ChatCreationEvent.OpenGroupChatCreation)
    }

    fun onCreateSmartGroupChatButtonClicked() {
        updatePartialViewState(PartialChatCreationViewState.Dialog(SmartGroupChatSheetDialogConfig))
        chatAnalytics.trackNewSmartGroupChatInAppClicked()
    }

    /**
     * Restores the active query into a search view that has just been recreated, so the visible
     * text matches the filtered list.
     */
    fun onMenuCreated() {
        if (isFiltering) {
            emitEvent(ChatCreationEvent.SetSearchQuery(filterQuery))
        }
    }

    fun onGroupChatCreated(chatId: ChatId) {
        finishWithResult(chatId)
    }

    private fun finishWithResult(chatId: ChatId) {
        emitEvent(
            BaseActivityEvent.FinishWithResult(
                intent = ChatCreationActivity.ResultIntentBuilder(chatId).build(),
            )
        )
    }

    /**
     * The filtered paginator is created on first use for the current query and cached until
     * setFilterQuery clears it. In this branch isFiltering is always true.
     */
    private fun getPaginator(): ProfilePaginator =
        if (isFiltering) {
            filteredPaginator ?: profilePaginatorFactory(filterQuery, isFiltering).also {
                filteredPaginator = it
            }
        } else {
            unfilteredPaginator
        }

    /**
     * The remaining scroll callbacks delegate to WithPagination, and only reaching near the bottom
     * triggers a fetch.
     */
    override fun onScrolledCloseToTop() {
        super<WithPagination>.onScrolledCloseToTop()
    }

    override fun onOverScrolledTop() {
        super<WithPagination>.onOverScrolledTop()
    }

    override fun onScrolledCloseToBottom() {
        fetchMoreProfiles()
    }

    override fun onOverScrolledBottom() {
        super<WithPagination>.onOverScrolledBottom()
    }

    override fun onScrollEvent(event: PaginationScrollListener.PaginationEvent) {
        super<WithPagination>.onScrollEvent(event)
    }

    /**
     * Trimming makes a whitespace-only query empty, which ends filtering.
     */
    override fun onSearchQueryTyped(query: String) {
        setFilterQuery(query.trim())
    }

    override fun onSearchQuerySubmitted(query: String) {
        setFilterQuery(query.trim())
        emitEvent(BaseActivityEvent.HideSoftKeyboard)
    }

    /**
     * The first back press while searching clears the query and resets the search view, and only a
     * later press hides the window.
     */
    fun onBackPressed() {
        if (isFiltering) {
            setFilterQuery("")
            emitEvent(ChatCreationEvent.ResetSearch)
        } else {
            emitEvent(BaseActivityEvent.HideWindow)
        }
    }

    /**
     * Clearing the dialog from the state keeps a cancelled sheet from being shown again.
     */
    override fun onDialogCancelled(dialogId: String) {
        updatePartialViewState(PartialChatCreationViewState.Dialog(null))
    }

    /**
     * Only the learn-more event is handled, and other dialog events are ignored.
     */
    override fun onDialogEvent(dialogId: String, event: WithDialog.DialogEvent) {
        when (event) {
            is SmartGroupChatSheetDialogConfig.OnLearnMoreClicked -> {
                emitEvent(
                    BaseActivityEvent.HandleLink(
                        SmartGroupChatSheetDialogConfig.SMART_GROUP_HELP_CENTER_URL
                    )
                )
            }
        }
    }
}

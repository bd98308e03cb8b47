/*
 * Keeps the list's view state in step with several sources: the paginator's pages, the profile and
 * group chat lookups, the chats with failed messages, the unread markers and the connection state.
 * Each source stores its latest value in a field and then calls updateItems, which rebuilds every
 * UI model from those fields, so the order in which the sources emit does not matter. Filters and
 * the search query reach the paginator through reload, and loadMore asks it for a longer page. The
 * loading flags are cleared when a page for the current request arrives.
 */
package ch.beekeeper.features.chat.ui.inbox.viewmodels

import android.app.Application
import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.features.chat.data.models.InboxItem
import ch.beekeeper.features.chat.data.models.UnreadMarker
import ch.beekeeper.features.chat.data.models.getGroupChatIds
import ch.beekeeper.features.chat.data.models.getUserIds
import ch.beekeeper.features.chat.ui.inbox.models.ChatsConnectionBar
import ch.beekeeper.features.chat.ui.inbox.models.InboxFilter
import ch.beekeeper.features.chat.ui.inbox.paginator.BaseInboxItemsCachePaginator
import ch.beekeeper.features.chat.ui.inbox.toInboxItemUIModel
import ch.beekeeper.features.chat.ui.inbox.usecases.GetChatsWithFailedMessagesUseCase
import ch.beekeeper.features.chat.ui.inbox.usecases.GroupChatLookupUseCase
import ch.beekeeper.features.chat.ui.inbox.usecases.ObserveChatsConnectionBarUseCase
import ch.beekeeper.features.chat.ui.inbox.viewstate.InboxItemsViewState
import ch.beekeeper.features.chat.usecases.unreadmarker.ObserveUnreadMarkersUseCase
import ch.beekeeper.sdk.core.preferences.UserPreferences
import ch.beekeeper.sdk.core.utils.extensions.ownedBy
import ch.beekeeper.sdk.core.utils.extensions.subscribeWithExceptionLogging
import ch.beekeeper.sdk.core.utils.lifecycle.AppLifecycleObserver
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider
import ch.beekeeper.sdk.ui.activities.BaseActivityEvent
import ch.beekeeper.sdk.ui.domains.profiles.usecases.SimpleProfileLookupUseCase
import ch.beekeeper.sdk.ui.viewmodels.ChildViewModel
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.rx2.asObservable

/**
 * The chats of an inbox folder for a screen that lists them (inbox, archive, sharing): pages of the
 * stored items for the current filters and search query, shown with the names and pictures of
 * their users and group chats (fetched when missing), marked when a message could not be sent, and
 * selectable for bulk actions. Also follows the chats connection for the bar above the list.
 */
internal abstract class BaseInboxItemsChildViewModel(
    application: Application,
    private val schedulerProvider: SchedulerProvider,
    simpleProfileLookupUseCaseProvider: SimpleProfileLookupUseCase.Provider,
    groupChatLookupUseCaseProvider: GroupChatLookupUseCase.Provider,
    private val cachePaginator: BaseInboxItemsCachePaginator,
    private val getChatsWithFailedMessagesUseCase: GetChatsWithFailedMessagesUseCase,
    private val observeUnreadMarkersUseCase: ObserveUnreadMarkersUseCase,
    private val preferences: UserPreferences,
    private val appLifecycleObserver: AppLifecycleObserver,
    private val observeChatsConnectionBarUseCase: ObserveChatsConnectionBarUseCase,
) : ChildViewModel<InboxItemsViewState, BaseActivityEvent>(application) {

    /**
     * Both lookups are obtained with destroyer, which ties their lifetime to this view model.
     */
    private val simpleProfileLookupUseCase = simpleProfileLookupUseCaseProvider.get(destroyer)
    private val groupChatLookupUseCase = groupChatLookupUseCaseProvider.get(destroyer)

    /**
     * null until the first page arrives. updateItems does nothing before then, but failed chats
     * and unread markers that come earlier are kept and applied with the first page.
     */
    private var items: List<InboxItem>? = null
    private var failedChatIds: Set<ChatId> = emptySet()
    private var unreadMarkers: Map<ChatId, UnreadMarker> = emptyMap()
    /**
     * Kept across pages; each updateItems drops the ids whose chat is no longer in items.
     */
    private var selectedChatIds: Set<ChatId> = emptySet()
    /**
     * Held so the bar subscription can be replaced when the app returns to the foreground.
     */
    private var connectionBarDisposable: Disposable? = null

    /**
     * The search query; null when not searching.
     */
    var filterQuery: String? = null
        private set

    /**
     * Kept beside filterQuery so that reload always sends both criteria to the paginator.
     */
    private var filters: List<InboxFilter> = emptyList()

    /**
     * observeChatsConnectionBar runs again later from observeAppForeground; the other four run
     * only here.
     */
    init {
        observeItems()
        observeLookups()
        observeChatsConnection()
        observeChatsConnectionBar()
        observeAppForeground()
    }

    /**
     * initialLoading starts true and stays true until the first page that matches the current
     * request.
     */
    override fun initNewViewState() = InboxItemsViewState(
        data = emptyList(),
        selectedChatIds = emptySet(),
        initialLoading = true,
        reloadingData = false,
        loadingMore = false,
        syncActive = false,
        chatsConnectionBar = ChatsConnectionBar.hidden(),
    )

    private fun observeItems() {
        // A page whose request differs from currentRequest is dropped. For example, a page for the
        // old filters that arrives after setCriteria cannot overwrite the newer list or clear
        // reloadingData early.
        cachePaginator.observePages()
            .subscribe { page ->
                if (page.request != cachePaginator.currentRequest) return@subscribe
                items = page.items
                // Asks for the users and group chats of the page. Results come back through the
                // lookup streams followed in observeLookups, which rebuild the list.
                requestMissingDetails(page.items)
                // All three loading flags are cleared together, whether the page came from the
                // first load, a reload or loadMore.
                setViewState(
                    currentViewState.copy(
                        initialLoading = false,
                        reloadingData = false,
                        loadingMore = false,
                    )
                )
                updateItems()
            }
            .ownedBy(destroyer)
    }

    private fun observeLookups() {
        // Emissions are mapped to Unit and their content is ignored. updateItems reads profiles
        // and group chats through getProfile and getGroupChat while it maps the items, so a
        // rebuild is enough.
        Observable.merge(
            simpleProfileLookupUseCase().map { },
            groupChatLookupUseCase().map { },
        )
            .observeOn(schedulerProvider.mainThread())
            .subscribe { updateItems() }
            .ownedBy(destroyer)

        getChatsWithFailedMessagesUseCase()
            .observeOn(schedulerProvider.mainThread())
            .subscribe { chatIds ->
                failedChatIds = chatIds
                updateItems()
            }
            .ownedBy(destroyer)

        observeUnreadMarkersUseCase()
            .observeOn(schedulerProvider.mainThread())
            .subscribe { markers ->
                unreadMarkers = markers
                updateItems()
            }
            .ownedBy(destroyer)
    }

    private fun observeChatsConnection() {
        // Drives only syncActive; this flag ignores showSyncStates.
        observeChatsConnectionBarUseCase.observeSynchronizing()
            .asObservable()
            .observeOn(schedulerProvider.mainThread())
            .subscribe { synchronizing -> setViewState(currentViewState.copy(syncActive = synchronizing)) }
            .ownedBy(destroyer)
    }

    private fun observeAppForeground() {
        // skip(1) ignores the first value emitted, so the bar started in init is not restarted at
        // once. After that, only switches to the foreground restart it.
        appLifecycleObserver.appForegroundStateChanges
            .asObservable()
            .skip(1)
            .filter { foreground -> foreground }
            .observeOn(schedulerProvider.mainThread())
            .subscribe { observeChatsConnectionBar() }
            .ownedBy(destroyer)
    }

    /**
     * (Re)starts following the connection bar, e.g. when the app comes back to the foreground.
     */
    private fun observeChatsConnectionBar() {
        // The previous subscription is disposed first, so only the newest bar subscription updates
        // the view state.
        connectionBarDisposable?.dispose()
        // showSyncStates is true, so this list also shows the synchronizing and synced bars.
        connectionBarDisposable = observeChatsConnectionBarUseCase(ObserveChatsConnectionBarUseCase.Params(showSyncStates = true))
            .asObservable()
            .observeOn(schedulerProvider.mainThread())
            .subscribe { bar -> setViewState(currentViewState.copy(chatsConnectionBar = bar)) }
            .also { it.ownedBy(destroyer) }
    }

    /**
     * Fire-and-forget requests owned by destroyer; errors are only logged.
     */
    private fun requestMissingDetails(items: List<InboxItem>) {
        simpleProfileLookupUseCase.requestProfiles(items.getUserIds())
            .subscribeWithExceptionLogging()
            .ownedBy(destroyer)
        groupChatLookupUseCase.requestGroupChats(items.getGroupChatIds())
            .subscribeWithExceptionLogging()
            .ownedBy(destroyer)
    }

    private fun updateItems() {
        // Returns early until the first page arrives, so nothing is rendered from selections or
        // markers alone.
        val items = items ?: return
        // Chats no longer listed cannot stay selected.
        selectedChatIds = selectedChatIds.filterTo(LinkedHashSet()) { chatId -> items.any { it.chatId == chatId } }
        // Read on every rebuild, not kept in a field.
        val currentUserId = preferences.userId
        setViewState(
            currentViewState.copy(
                data = items.map { item ->
                    item.toInboxItemUIModel(
                        currentUserId = currentUserId,
                        profileLookup = simpleProfileLookupUseCase::getProfile,
                        groupChatLookup = groupChatLookupUseCase::getGroupChat,
                        isSelected = item.chatId in selectedChatIds,
                        hasFailedMessages = item.chatId in failedChatIds,
                        unreadMarker = unreadMarkers[item.chatId],
                    )
                },
                selectedChatIds = selectedChatIds,
            )
        )
    }

    /**
     * Tapping a selected chat removes it, and tapping any other chat adds it. updateItems then
     * filters the set against items, so an id that is not listed is dropped at once.
     */
    fun toggleSelection(chatId: ChatId) {
        selectedChatIds = if (chatId in selectedChatIds) selectedChatIds - chatId else selectedChatIds + chatId
        updateItems()
    }

    /**
     * Skips the rebuild when nothing is selected.
     */
    fun clearSelection() {
        if (selectedChatIds.isEmpty()) return
        selectedChatIds = emptySet()
        updateItems()
    }

    /**
     * An equal query, null to null included, does nothing, so repeated callbacks do not restart
     * the paging.
     */
    fun onFilterQueryChanged(query: String?) {
        if (filterQuery == query) return
        filterQuery = query
        reload()
    }

    /**
     * Lists compare in order, so the same filters in another order count as a change and reload.
     */
    fun onInboxFiltersChanged(filters: List<InboxFilter>) {
        if (this.filters == filters) return
        this.filters = filters
        reload()
    }

    /**
     * reloadingData is set before setCriteria and cleared when the first page for the new request
     * reaches observeItems. setCriteria sets the limit back to PAGE_SIZE, so a list grown to 90 by
     * two loadMore calls starts again at 30.
     */
    private fun reload() {
        setViewState(currentViewState.copy(reloadingData = true))
        cachePaginator.setCriteria(filters, filterQuery)
    }

    /**
     * Shows more of the stored items, when there are more.
     */
    fun loadMore() {
        // The paginator returns false when the current request has no page yet or its page was not
        // full. For example, 30 items at limit 30 count as full and ask for 60, while 29 do not.
        // loadingMore is set only when a larger page is coming.
        if (cachePaginator.loadMore()) {
            setViewState(currentViewState.copy(loadingMore = true))
        }
    }
}

/*
 * Turns the item state of a child view model into the chat inbox screen state and handles user
 * actions. Each item-state emission from the child is split into partial view states for loading,
 * items, the empty state and the bulk-action toolbar. The toolbar's archive, mute and read actions
 * read the selected chat ids, clear the selection, then run a use case and show a plural snackbar
 * on success or an error snackbar on failure. A single shared loading indicator merges sync,
 * reload and bulk-action work into one loading flag. Filters live in this view model's view state
 * and are pushed to the child whenever they change.
 */
package ch.beekeeper.features.chat.ui.inbox.viewmodels

import android.app.Application
import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.ui.inbox.dialogs.InboxFilterDialogConfig
import ch.beekeeper.features.chat.ui.inbox.events.InboxEvent
import ch.beekeeper.features.chat.ui.inbox.models.ChatsConnectionBar
import ch.beekeeper.features.chat.ui.inbox.models.InboxFilter
import ch.beekeeper.features.chat.ui.inbox.models.InboxItemUIModel
import ch.beekeeper.features.chat.ui.inbox.models.ToolbarActions
import ch.beekeeper.features.chat.ui.inbox.toListItem
import ch.beekeeper.features.chat.ui.inbox.usecases.ArchiveUseCase
import ch.beekeeper.features.chat.ui.inbox.usecases.BaseFetchInboxUseCase
import ch.beekeeper.features.chat.ui.inbox.usecases.MarkChatAsReadUseCase
import ch.beekeeper.features.chat.ui.inbox.usecases.MuteUseCase
import ch.beekeeper.features.chat.ui.inbox.usecases.UpdateInboxIfNeededUseCase
import ch.beekeeper.features.chat.ui.inbox.viewstate.InboxItemsViewState
import ch.beekeeper.features.chat.ui.inbox.viewstate.InboxViewState
import ch.beekeeper.features.chat.ui.inbox.viewstate.InboxViewStateReducer
import ch.beekeeper.features.chat.ui.inbox.viewstate.PartialInboxViewState
import ch.beekeeper.sdk.core.utils.FeatureFlags
import ch.beekeeper.sdk.core.utils.UUIDUtils
import ch.beekeeper.sdk.core.utils.destroyer.DestroyableProvider
import ch.beekeeper.sdk.core.utils.extensions.logError
import ch.beekeeper.sdk.core.utils.extensions.ownedBy
import ch.beekeeper.sdk.core.utils.extensions.takeUnlessEmpty
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider
import ch.beekeeper.sdk.ui.utils.LoadingIndicator
import ch.beekeeper.sdk.ui.utils.extensions.bindLoadingIndicator
import ch.beekeeper.sdk.ui.utils.localization.Localizable
import ch.beekeeper.sdk.ui.utils.localization.PluralsResLocalizable
import ch.beekeeper.sdk.ui.utils.localization.StringResLocalizable
import ch.beekeeper.sdk.ui.viewmodels.BaseActivityViewModel
import ch.beekeeper.sdk.ui.viewmodels.WithDialog
import ch.beekeeper.sdk.ui.viewmodels.WithPagination
import io.reactivex.Maybe
import kotlin.time.Duration

/**
 * Subclasses decide archive behaviour through canArchive, canUnarchive and isArchive, and supply
 * the child view model type T.
 */
internal abstract class BaseInboxViewModel<T : BaseInboxItemsChildViewModel>(
    application: Application,
    baseInboxItemsChildViewModelProvider: DestroyableProvider<T>,
    val updateInboxIfNeededUseCase: UpdateInboxIfNeededUseCase,
    private val baseFetchInboxUseCase: BaseFetchInboxUseCase,
    private val archiveUseCase: ArchiveUseCase,
    private val markChatAsReadUseCase: MarkChatAsReadUseCase,
    private val muteUseCase: MuteUseCase,
    private val schedulerProvider: SchedulerProvider,
    private val featureFlags: FeatureFlags
) : BaseActivityViewModel<InboxViewState, PartialInboxViewState>(application), WithPagination, WithDialog {

    private val loadingIndicator = LoadingIndicator()
    /**
     * The child is created with this view model's destroyer, so the child is torn down together
     * with it.
     */
    private val baseInboxItemsChildViewModel: T = baseInboxItemsChildViewModelProvider.get(destroyer)

    /**
     * True when any filter is selected or the child holds a non-empty search query; both back
     * handling and the empty-state texts depend on it.
     */
    private val hasActiveFilter: Boolean
        get() = currentFilters.any { it.selected } || !baseInboxItemsChildViewModel.filterQuery.isNullOrEmpty()

    override val viewStateReducer: InboxViewStateReducer
        get() = InboxViewStateReducer

    /**
     * The two property initializers above run before this block, so the child and the indicator
     * exist by the time the subscriptions are made.
     */
    init {
        initDataObserver()
    }

    /**
     * Items start from the child's current data, and the empty state starts visible with the
     * archive or inbox default texts, because no filter is active yet.
     */
    override fun initNewViewState() = InboxViewState(
        initialLoading = PartialInboxViewState.InitialLoading(true),
        isLoading = PartialInboxViewState.LoadingIndicator(false),
        isLoadingMore = PartialInboxViewState.LoadingMore(false),
        isEmptyStateVisible = PartialInboxViewState.EmptyState(
            visible = true,
            title = defaultEmptyStateTitle,
            subtitle = defaultEmptyStateSubtitle
        ),
        inboxItems = PartialInboxViewState.InboxItems(
            data = baseInboxItemsChildViewModel.currentViewState.data
        ),
        toolbarActions = PartialInboxViewState.ToolbarActions(null),
        dialog = PartialInboxViewState.Dialog(null),
        filters = PartialInboxViewState.Filters(InboxFilter.DEFAULT_FILTERS),
        chatsConnectionBar = PartialInboxViewState.ChatsConnectionBarState(ChatsConnectionBar.hidden())
    )

    private fun initDataObserver() {
        baseInboxItemsChildViewModel.viewState
            .subscribe(::onInboxItemsViewStateChanged)
            .ownedBy(destroyer)

        loadingIndicator
            .onChanged
            .subscribe(::setLoading)
            .ownedBy(destroyer)
    }

    /**
     * Each loading flag goes to the shared indicator under its own job id, and the indicator's
     * onChanged output comes back through setLoading.
     */
    private fun onInboxItemsViewStateChanged(inboxItemsViewState: InboxItemsViewState) {
        updateLoadingIndicatorState(inboxItemsViewState.syncActive, SYNC_ACTIVE_JOB_ID)
        updateLoadingIndicatorState(inboxItemsViewState.reloadingData, RELOADING_DATA_JOB_ID)
        // The empty-state texts are computed again on every emission, so they follow the filter
        // state at the moment the child emits.
        updatePartialViewState(
            PartialInboxViewState.InitialLoading(inboxItemsViewState.initialLoading),
            PartialInboxViewState.ChatsConnectionBarState(inboxItemsViewState.chatsConnectionBar),
            PartialInboxViewState.LoadingMore(inboxItemsViewState.loadingMore),
            PartialInboxViewState.InboxItems(inboxItemsViewState.data),
            PartialInboxViewState.EmptyState(
                visible = inboxItemsViewState.emptyStateVisible,
                title = emptyStateTitle,
                subtitle = emptyStateSubtitle
            ),
            getToolbarActionsPartialViewState(
                inboxItemsViewState.isInSelectionMode,
                inboxItemsViewState.selectedInboxItems
            ),
        )
    }

    private fun updateLoadingIndicatorState(isInProgress: Boolean, jobId: String) {
        if (isInProgress) {
            loadingIndicator.onJobStarted(jobId)
        } else {
            loadingIndicator.onJobFinished(jobId)
        }
    }

    private fun setLoading(isLoading: Boolean) {
        updatePartialViewState(PartialInboxViewState.LoadingIndicator(isLoading))
    }

    fun onInboxItemClicked(chatId: ChatId) {
        // While items are being selected, a tap only toggles the item, and no chat opens.
        if (baseInboxItemsChildViewModel.currentViewState.isInSelectionMode) {
            toggleSelection(chatId)
            return
        }
        // The chat is looked up in this view model's copy of the items; an unknown id does
        // nothing.
        getChatById(chatId)?.let { openLink(it.chatUrl) }
    }

    fun onInboxItemLongPressed(chatId: ChatId) {
        toggleSelection(chatId)
    }

    private fun toggleSelection(chatId: ChatId) = baseInboxItemsChildViewModel.toggleSelection(chatId)

    private fun getChatById(chatId: ChatId) = currentViewState.inboxItems.data.firstOrNull { it.chatId == chatId }

    /**
     * Toolbar actions exist only in selection mode; otherwise null is sent. For example, with two
     * selected group chats where one is muted, both canMute and canUnmute are false.
     */
    private fun getToolbarActionsPartialViewState(isInSelectionMode: Boolean, selectedInboxItems: List<InboxItemUIModel>): PartialInboxViewState.ToolbarActions {
        val toolbarActions = when {
            isInSelectionMode -> ToolbarActions(
                canMute = selectedInboxItems.canMute(),
                canUnmute = selectedInboxItems.canUnmute(),
                canArchive = canArchive(),
                canUnarchive = canUnarchive(),
                canMarkAsRead = selectedInboxItems.canMarkAsRead(),
                canMarkAsUnread = selectedInboxItems.canMarkAsUnread()
            )

            else -> null
        }

        return PartialInboxViewState.ToolbarActions(toolbarActions)
    }

    /**
     * Both default to false here, so archive actions stay hidden unless a subclass enables them.
     */
    protected open fun canArchive() = false

    protected open fun canUnarchive() = false

    fun onArchiveButtonClicked() {
        archiveChats(archive = true)
    }

    fun onUnarchiveButtonClicked() {
        archiveChats(archive = false)
    }

    /**
     * The ids are taken and the selection is cleared before the request starts, so the snackbar
     * count equals the number of ids that were sent.
     */
    private fun archiveChats(archive: Boolean) {
        val selectedChatIds = clearSelection()

        // bindLoadingIndicator ties the request to the shared indicator, and observeOn moves the
        // snackbar or error handling to the main thread.
        archiveUseCase(ArchiveUseCase.Params(archive, selectedChatIds))
            .bindLoadingIndicator(loadingIndicator)
            .observeOn(schedulerProvider.mainThread())
            .subscribe(
                { showSnackbar(PluralsResLocalizable(if (archive) R.plurals.message_conversations_archived else R.plurals.message_conversations_unarchived, selectedChatIds.size)) },
                ::onArchiveChatsError
            )
            .ownedBy(destroyer)
    }

    fun onMuteButtonClicked() {
        // Muting takes two steps: this event asks the UI for a duration, and the choice comes back
        // through onMuteOptionSelected.
        emitEvent(InboxEvent.ShowMuteOptions)
    }

    fun onUnmuteClicked() {
        // A null duration means unmute, and the success snackbar picks its text from the same null
        // check.
        muteChats(mutedFor = null)
    }

    fun onMuteOptionSelected(mutedFor: Duration) {
        muteChats(mutedFor = mutedFor)
    }

    private fun muteChats(mutedFor: Duration?) {
        val selectedChatIds = clearSelection()

        muteUseCase(MuteUseCase.Params(mutedFor, selectedChatIds))
            .bindLoadingIndicator(loadingIndicator)
            .observeOn(schedulerProvider.mainThread())
            .subscribe(
                { showSnackbar(PluralsResLocalizable(if (mutedFor != null) R.plurals.message_chats_muted else R.plurals.message_chats_unmuted, selectedChatIds.size)) },
                ::onMuteChatsError
            )
            .ownedBy(destroyer)
    }

    fun onMarkAsReadButtonClicked() {
        markChatsAsRead(read = true)
    }

    fun onMarkAsUnreadButtonClicked() {
        markChatsAsRead(read = false)
    }

    private fun markChatsAsRead(read: Boolean) {
        val selectedChatIds = clearSelection()

        markChatAsReadUseCase(MarkChatAsReadUseCase.Params(read, selectedChatIds))
            .bindLoadingIndicator(loadingIndicator)
            .observeOn(schedulerProvider.mainThread())
            .subscribe(
                {
                    showSnackbar(
                        PluralsResLocalizable(
                            id = if (read) R.plurals.message_conversations_marked_as_read else R.plurals.message_conversations_marked_as_unread,
                            quantity = selectedChatIds.size
                        )
                    )
                },
                ::onMarkChatsAsReadError
            )
            .ownedBy(destroyer)
    }

    private fun clearSelection(): Collection<ChatId> {
        // The ids are read before clearSelection is called, so they survive the reset of the
        // child's selection.
        val selectedChatIds = baseInboxItemsChildViewModel.currentViewState.selectedChatIds
        baseInboxItemsChildViewModel.clearSelection()
        return selectedChatIds
    }

    /**
     * Filters act as a single choice that can be switched off: the clicked filter flips, and every
     * other filter is deselected. With A selected and B not, clicking B gives A off and B on;
     * clicking A instead gives both off. Other dialog events leave the dialog open.
     */
    override fun onDialogEvent(dialogId: String, event: WithDialog.DialogEvent) {
        if (event is InboxFilterDialogConfig.ItemClicked) {
            currentFilters.map {
                it.copy(selected = it.name == event.item.title && !it.selected)
            }.run(::onFiltersChanged)
            onDialogCancelled(dialogId)
        }
    }

    override fun onDialogCancelled(dialogId: String) {
        updatePartialViewState(PartialInboxViewState.Dialog(null))
    }

    fun onToolbarDisabled() {
        baseInboxItemsChildViewModel.clearSelection()
    }

    fun onInboxFilterButtonClicked() {
        showDialog()
    }

    fun onFilterQueryChanged(query: String) {
        // The child receives the query after takeUnlessEmpty; clearing the query passes null
        // explicitly in onFilterQueryCleared.
        baseInboxItemsChildViewModel.onFilterQueryChanged(query.takeUnlessEmpty())
    }

    /**
     * The view state is updated before the child is told. If the child emits in response,
     * hasActiveFilter then already sees the new filters.
     */
    private fun onFiltersChanged(updatedFilters: List<InboxFilter>) {
        updatePartialViewState(PartialInboxViewState.Filters(updatedFilters))
        baseInboxItemsChildViewModel.onInboxFiltersChanged(updatedFilters)
    }

    private fun showDialog() {
        // The dialog is rebuilt from the current filters each time, so it shows the latest
        // selection.
        val items = currentFilters.map { it.toListItem() }
        val dialogConfig = InboxFilterDialogConfig.create(items)
        updatePartialViewState(PartialInboxViewState.Dialog(dialogConfig))
    }

    private val currentFilters get() = currentViewState.filters.data

    /**
     * Both scroll triggers ask the child for the next page in the same way.
     */
    override fun onScrolledCloseToBottom() {
        loadMore()
    }

    override fun onOverScrolledBottom() {
        loadMore()
    }

    private fun loadMore() {
        baseInboxItemsChildViewModel.loadMore()
    }

    fun onStart() {
        // Resetting the end-reached mark on each start lets paging fetch more pages again, and the
        // header is refilled with the query the child still holds.
        baseFetchInboxUseCase.resetEndReached()
        emitEvent(InboxEvent.UpdateFilterHeaderText(baseInboxItemsChildViewModel.filterQuery))
    }

    fun onFilterCleared() {
        currentFilters.map { it.copy(selected = false) }.run(::onFiltersChanged)
    }

    fun onDismissBulkActionToolbarRequested() {
        baseInboxItemsChildViewModel.clearSelection()
    }

    /**
     * Clearing filters takes priority over leaving selection mode. With a filter active while
     * items are selected, only the filters are cleared and true is returned. The return value
     * tells the caller whether the back press was consumed.
     */
    fun onBackPressed(): Boolean {
        val hasActiveFilter = hasActiveFilter
        val isInSelectionMode = baseInboxItemsChildViewModel.currentViewState.isInSelectionMode
        when {
            hasActiveFilter -> {
                onFilterQueryCleared()
                onFilterCleared()
            }

            isInSelectionMode -> baseInboxItemsChildViewModel.clearSelection()
        }

        return hasActiveFilter || isInSelectionMode
    }

    private fun onFilterQueryCleared() {
        // The header event is sent together with the null query so the displayed text matches the
        // cleared query.
        baseInboxItemsChildViewModel.onFilterQueryChanged(null)
        emitEvent(InboxEvent.UpdateFilterHeaderText(null))
    }

    /**
     * While a filter is active, the texts say that nothing matches the filter; otherwise they fall
     * back to the archive or inbox defaults.
     */
    private val emptyStateTitle: Localizable
        get() = when {
            hasActiveFilter -> StringResLocalizable(R.string.title_chat_inbox_empty_state_filter_active)
            else -> defaultEmptyStateTitle
        }

    private val emptyStateSubtitle: Localizable
        get() = when {
            hasActiveFilter -> StringResLocalizable(R.string.subtitle_chat_inbox_empty_state_filter_active)
            else -> defaultEmptyStateSubtitle
        }

    private val defaultEmptyStateTitle: Localizable
        get() = when {
            isArchive() -> StringResLocalizable(R.string.title_chat_archive_empty_state)
            else -> StringResLocalizable(R.string.title_chat_inbox_empty_state)
        }

    private val defaultEmptyStateSubtitle: Localizable
        get() = when {
            isArchive() -> StringResLocalizable(R.string.subtitle_chat_archive_empty_state)
            else -> StringResLocalizable(R.string.subtitle_chat_inbox_empty_state)
        }

    private fun onArchiveChatsError(error: Throwable) {
        onBulkActionError("archive or unarchive", error)
    }

    private fun onMuteChatsError(error: Throwable) {
        onBulkActionError("mute or unmute", error)
    }

    private fun onMarkChatsAsReadError(error: Throwable) {
        onBulkActionError("mark as read or unread", error)
    }

    /**
     * The chats stay as they were; the user is told and may try again (the selection is gone).
     */
    private fun onBulkActionError(action: String, error: Throwable) {
        // The full stack trace is logged, while the user only sees a generic message.
        logError("Failed to $action chats: ${error.stackTraceToString()}")
        showSnackbar(R.string.error_action_failed)
    }

    protected abstract fun shouldUpdate(): Maybe<Unit>

    /**
     * Chooses between the archive and inbox empty-state texts.
     */
    protected abstract fun isArchive(): Boolean

    companion object {

        /**
         * These ids are created once in the companion and shared by all instances; each instance
         * has its own indicator, so the ids only have to be distinct from each other.
         */
        private val SYNC_ACTIVE_JOB_ID = UUIDUtils.createUUID()
        private val RELOADING_DATA_JOB_ID = UUIDUtils.createUUID()

        /**
         * all returns true on an empty list. Mute and unmute need every selected item to be a
         * group chat in the matching muted state, and read and unread need every item in the
         * matching read state.
         */
        private fun List<InboxItemUIModel>.canMute() = all { it.isGroupChat && !it.isMuted }

        private fun List<InboxItemUIModel>.canUnmute() = all { it.isGroupChat && it.isMuted }

        private fun List<InboxItemUIModel>.canMarkAsRead() = all { it.isUnread }

        private fun List<InboxItemUIModel>.canMarkAsUnread() = all { !it.isUnread }

    }

}

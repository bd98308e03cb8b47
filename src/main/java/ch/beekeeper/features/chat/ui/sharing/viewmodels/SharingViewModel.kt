/*
 * Drives a screen where the user picks or creates a chat and then the window is hidden. The inbox
 * child view model's viewState stream flows through onInboxItemsChanged into partial view-state
 * updates. Filter selections and the text query flow back to the child. The selected filters are
 * kept only in this view state, so each filter change writes the state before it tells the child.
 * The child's two loading flags are merged into one spinner by a LoadingIndicator keyed by two
 * fixed job ids.
 */
package ch.beekeeper.features.chat.ui.sharing.viewmodels

import android.app.Application
import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.ui.inbox.toListItem
import ch.beekeeper.features.chat.ui.inbox.dialogs.InboxFilterDialogConfig
import ch.beekeeper.features.chat.ui.inbox.models.InboxFilter
import ch.beekeeper.features.chat.ui.inbox.usecases.FetchInboxUseCase
import ch.beekeeper.features.chat.ui.inbox.viewmodels.InboxItemsChildViewModel
import ch.beekeeper.features.chat.ui.inbox.viewstate.InboxItemsViewState
import ch.beekeeper.features.chat.ui.sharing.events.SharingEvent
import ch.beekeeper.features.chat.ui.sharing.viewstate.PartialSharingViewState
import ch.beekeeper.features.chat.ui.sharing.viewstate.SharingViewState
import ch.beekeeper.features.chat.ui.sharing.viewstate.SharingViewStateReducer
import ch.beekeeper.sdk.core.utils.UUIDUtils
import ch.beekeeper.sdk.core.utils.extensions.ownedBy
import ch.beekeeper.sdk.core.utils.extensions.takeUnlessEmpty
import ch.beekeeper.sdk.ui.activities.BaseActivityEvent
import ch.beekeeper.sdk.ui.utils.LoadingIndicator
import ch.beekeeper.sdk.ui.utils.localization.Localizable
import ch.beekeeper.sdk.ui.utils.localization.StringResLocalizable
import ch.beekeeper.sdk.ui.viewmodels.BaseActivityViewModel
import ch.beekeeper.sdk.ui.viewmodels.WithDialog
import ch.beekeeper.sdk.ui.viewmodels.WithPagination
import javax.inject.Inject

public class SharingViewModel @Inject internal constructor(
    application: Application,
    inboxItemsChildViewModelProvider: InboxItemsChildViewModel.Provider,
    private val fetchInboxUseCase: FetchInboxUseCase,
) : BaseActivityViewModel<SharingViewState, PartialSharingViewState>(application), WithPagination, WithDialog {

    private val loadingIndicator = LoadingIndicator()

    /**
     * The child is created with this view model's destroyer, so both share one lifetime.
     */
    private val inboxItemsChildViewModel = inboxItemsChildViewModelProvider.get(destroyer)

    /**
     * The view state holds the only copy of the filter selection, and onFiltersChanged writes it
     * back here.
     */
    private val currentFilters: List<InboxFilter> get() = currentViewState.filters.data

    init {
        initDataObserver()
    }

    private fun initDataObserver() {
        // Both subscriptions are tied to destroyer through ownedBy, so they share the view model's
        // lifetime.
        inboxItemsChildViewModel.viewState.subscribe(::onInboxItemsChanged).ownedBy(destroyer)
        loadingIndicator.onChanged.subscribe(::setLoading).ownedBy(destroyer)
    }

    private fun setLoading(loading: Boolean) {
        updatePartialViewState(PartialSharingViewState.LoadingIndicator(loading))
    }

    /**
     * The first state shows initial loading, a visible empty state with the default texts, the
     * unselected default filters and whatever items the child already holds.
     */
    override fun initNewViewState(): SharingViewState = SharingViewState(
        initialLoading = PartialSharingViewState.InitialLoading(true),
        loadingIndicator = PartialSharingViewState.LoadingIndicator(false),
        loadingMore = PartialSharingViewState.LoadingMore(false),
        emptyState = PartialSharingViewState.EmptyState(
            visible = true,
            title = defaultEmptyStateTitle,
            subtitle = defaultEmptyStateSubtitle,
        ),
        chatList = PartialSharingViewState.InboxItems(inboxItemsChildViewModel.currentViewState.data),
        dialog = PartialSharingViewState.Dialog(null),
        filters = PartialSharingViewState.Filters(data = InboxFilter.DEFAULT_FILTERS),
    )

    internal fun onInboxItemsChanged(inboxItemsViewState: InboxItemsViewState) {
        // Each flag is reported under its own job id, so the indicator gets sync and reload as
        // separate jobs and not as one shared switch.
        updateLoadingIndicatorState(inboxItemsViewState.syncActive, SYNC_ACTIVE_JOB_ID)
        updateLoadingIndicatorState(inboxItemsViewState.reloadingData, RELOADING_DATA_JOB_ID)

        // The empty-state texts are chosen at the moment of each emission from hasActiveFilter, so
        // they follow the current filters and query.
        updatePartialViewState(
            PartialSharingViewState.InitialLoading(inboxItemsViewState.initialLoading),
            PartialSharingViewState.LoadingMore(inboxItemsViewState.loadingMore),
            PartialSharingViewState.InboxItems(inboxItemsViewState.data),
            PartialSharingViewState.EmptyState(
                visible = inboxItemsViewState.emptyStateVisible,
                title = emptyStateTitle,
                subtitle = emptyStateSubtitle,
            ),
        )
    }

    private fun updateLoadingIndicatorState(isInProgress: Boolean, jobId: String) {
        if (isInProgress) loadingIndicator.onJobStarted(jobId) else loadingIndicator.onJobFinished(jobId)
    }

    private val defaultEmptyStateTitle: Localizable
        get() = StringResLocalizable(R.string.title_chat_inbox_empty_state)

    private val defaultEmptyStateSubtitle: Localizable
        get() = StringResLocalizable(R.string.subtitle_chat_inbox_empty_state)

    private val emptyStateTitle: Localizable
        get() = if (hasActiveFilter) {
            StringResLocalizable(R.string.title_chat_inbox_empty_state_filter_active)
        } else {
            defaultEmptyStateTitle
        }

    private val emptyStateSubtitle: Localizable
        get() = if (hasActiveFilter) {
            StringResLocalizable(R.string.subtitle_chat_inbox_empty_state_filter_active)
        } else {
            defaultEmptyStateSubtitle
        }

    private val hasActiveFilter: Boolean
        get() {
            val hasActiveInboxFilter = currentFilters.any { inboxFilter -> inboxFilter.selected }
            // Both a null and an empty query count as no query.
            val hasQuery = inboxItemsChildViewModel.filterQuery.isNullOrEmpty().not()
            return hasActiveInboxFilter || hasQuery
        }

    override val viewStateReducer: SharingViewStateReducer
        get() = SharingViewStateReducer

    public fun onInboxItemClicked(chatId: ChatId) {
        // OpenChat is emitted before HideWindow, in the same order that onChatCreated uses.
        emitEvent(SharingEvent.OpenChat(chatId))
        emitEvent(BaseActivityEvent.HideWindow)
    }

    public fun onFloatingActionButtonClicked() {
        emitEvent(SharingEvent.OpenChatCreation)
    }

    /**
     * Both paging triggers load the next page in the same way.
     */
    override fun onScrolledCloseToBottom() {
        loadMore()
    }

    override fun onOverScrolledBottom() {
        loadMore()
    }

    override fun onDialogEvent(dialogId: String, event: WithDialog.DialogEvent) {
        // Only item clicks in the filter dialog are handled, and any other dialog event is
        // ignored.
        when (event) {
            is InboxFilterDialogConfig.ItemClicked -> {
                // Toggle the clicked filter and deselect all others
                val updatedFilters = currentFilters.map { filter ->
                    filter.copy(selected = filter.name == event.item.title && filter.selected.not())
                }
                // For example, with A selected and B not: a click on A leaves both unselected, and
                // a click on B selects only B.
                onFiltersChanged(updatedFilters)
                // Clearing the Dialog partial state closes the dialog after each selection.
                onDialogCancelled(dialogId)
            }
        }
    }

    override fun onDialogCancelled(dialogId: String) {
        updatePartialViewState(PartialSharingViewState.Dialog(null))
    }

    public fun onChatCreated(chatId: ChatId) {
        emitEvent(SharingEvent.OpenChat(chatId))
        emitEvent(BaseActivityEvent.HideWindow)
    }

    public fun onInboxFilterButtonClicked() {
        showDialog()
    }

    public fun onFilterQueryChanged(query: String) {
        inboxItemsChildViewModel.onFilterQueryChanged(query.takeUnlessEmpty())
    }

    private fun onFiltersChanged(updatedFilters: List<InboxFilter>) {
        // The new filters go into the view state before the child is told. If the child emits at
        // once, hasActiveFilter then already reads the new selection when the empty-state texts
        // are chosen.
        updatePartialViewState(
            PartialSharingViewState.Filters(updatedFilters),
        )
        inboxItemsChildViewModel.onInboxFiltersChanged(updatedFilters)
    }

    private fun showDialog() {
        // The dialog is rebuilt from the current filters on every open, so it shows the current
        // selection.
        val dialogConfig = InboxFilterDialogConfig.create(currentFilters.map(InboxFilter::toListItem))
        updatePartialViewState(PartialSharingViewState.Dialog(dialogConfig))
    }

    public fun onFilterCleared() {
        // The filter list is kept as it is, and every entry is only marked unselected.
        val updatedFilters = currentFilters.map { inboxFilter -> inboxFilter.copy(selected = false) }
        onFiltersChanged(updatedFilters)
    }

    private fun loadMore() {
        inboxItemsChildViewModel.loadMore()
    }

    public companion object {
        /**
         * The ids are made once in the companion object, so every instance uses the same two job
         * ids.
         */
        private val SYNC_ACTIVE_JOB_ID = UUIDUtils.createUUID()
        private val RELOADING_DATA_JOB_ID = UUIDUtils.createUUID()
    }

    public fun onStart() {
        // The end-reached mark is reset on each start so that paging can load again. The header is
        // then given the query that the child still holds.
        fetchInboxUseCase.resetEndReached()
        emitEvent(SharingEvent.UpdateFilterHeaderText(inboxItemsChildViewModel.filterQuery))
    }
}

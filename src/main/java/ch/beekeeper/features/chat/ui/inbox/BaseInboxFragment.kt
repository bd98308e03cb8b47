/*
 * Shows one chat folder by wiring three parts together once its view exists: an adapter that shows
 * a header, a view model, and an action bar. Taps, long presses, filter input and scrolling go to
 * the view model. Its view state is rendered back into the list, the header, the empty and loading
 * views, and the bulk action bar. The bar's lifetime is tracked in bulkActionMode and its contents
 * in shownToolbarActions, which both the render path and the action mode callback read.
 */
package ch.beekeeper.features.chat.ui.inbox

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import androidx.recyclerview.widget.RecyclerView
import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.ui.inbox.adapters.InboxItemAdapter
import ch.beekeeper.features.chat.ui.inbox.dialogs.ConversationDialogs
import ch.beekeeper.features.chat.ui.inbox.events.ChatsTabEvent
import ch.beekeeper.features.chat.ui.inbox.events.InboxEvent
import ch.beekeeper.features.chat.ui.inbox.models.ToolbarActions
import ch.beekeeper.features.chat.ui.inbox.viewmodels.BaseInboxViewModel
import ch.beekeeper.features.chat.ui.inbox.viewstate.InboxViewState
import ch.beekeeper.sdk.core.utils.extensions.ownedBy
import ch.beekeeper.sdk.ui.activities.BaseActivityEvent
import ch.beekeeper.sdk.ui.adapters.layoutmanagers.OverScrollLayoutManager
import ch.beekeeper.sdk.ui.customviews.FilterHeader
import ch.beekeeper.sdk.ui.fragments.BaseFragment
import ch.beekeeper.sdk.ui.utils.extensions.bindEndlessScrolling
import ch.beekeeper.sdk.ui.utils.extensions.observe
import ch.beekeeper.sdk.ui.utils.extensions.setVisible
import kotterknife.bindView

/**
 * A folder of chats (the inbox or the archive): the chats, newest first and paged, under a header
 * that searches them and filters them (see [ch.beekeeper.features.chat.ui.inbox.models.InboxFilter]).
 * A long press selects chats; while some are selected, the bulk action bar mutes, archives or
 * marks them. Back clears the filters first, then the selection.
 */
abstract class BaseInboxFragment : BaseFragment() {

    /**
     * Each subclass supplies its own view model; every user action and every rendered state passes
     * through it.
     */
    internal abstract val viewModel: BaseInboxViewModel<*>

    override val layoutResource: Int = R.layout.inbox_fragment

    private val itemsList by bindView<RecyclerView>(R.id.items_list)
    private val emptyState by bindView<View>(R.id.empty_state)
    private val emptyStateTitle by bindView<TextView>(R.id.empty_state_title)
    private val emptyStateSubtitle by bindView<TextView>(R.id.empty_state_subtitle)
    private val loadingView by bindView<View>(R.id.loading_view)
    private val loadingMoreView by bindView<View>(R.id.loading_more_view)

    /**
     * Set in initViews, which must run before the listeners and observers that read these three.
     */
    private lateinit var layoutManager: OverScrollLayoutManager
    private lateinit var adapter: InboxItemAdapter
    private lateinit var filterHeader: FilterHeader

    /**
     * Non-null only while the bulk action bar is open. onDestroyActionMode checks it to tell a
     * close by the user from one started in code.
     */
    private var bulkActionMode: ActionMode? = null
    /**
     * Read by onPrepareActionMode, so it must be stored before the bar is started or invalidated.
     */
    private var shownToolbarActions: ToolbarActions? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setHasOptionsMenu is deprecated; the warning is silenced rather than the call replaced.
        @Suppress("DEPRECATION")
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must come first: the next two steps use the adapter, the header and the layout manager
        // it creates.
        initViews()
        bindUserInputListeners()
        subscribeObservers()
    }

    override fun onStart() {
        super.onStart()
        viewModel.onStart()
    }

    override fun onDestroyView() {
        // Finishing before super ends the bar with the view. Because finishBulkActionMode clears
        // the field first, the view model is not told that the selection was dropped.
        finishBulkActionMode()
        super.onDestroyView()
    }

    private fun initViews() {
        layoutManager = OverScrollLayoutManager(requireContext())
        adapter = InboxItemAdapter(glide)
        filterHeader = FilterHeader(requireContext()).apply { init(viewLifecycleOwner) }
        // The filter header is the adapter's header row, so it scrolls with the chats.
        adapter.setHeaderView(filterHeader)
        itemsList.layoutManager = layoutManager
        itemsList.adapter = adapter
    }

    private fun bindUserInputListeners() {
        // Both subscriptions use viewLifecycleOwner, so they are bound to this view, not to the
        // fragment.
        adapter.userEvents.observe(viewLifecycleOwner) { event ->
            when (event) {
                is InboxItemAdapter.UserEvent.InboxItemClicked -> viewModel.onInboxItemClicked(event.chatId)
                is InboxItemAdapter.UserEvent.InboxItemLongPressed -> viewModel.onInboxItemLongPressed(event.chatId)
            }
        }
        filterHeader.userEvents.observe(viewLifecycleOwner) { event ->
            when (event) {
                is FilterHeader.UserEvent.OnFilterQueryChange -> viewModel.onFilterQueryChanged(event.query)
                FilterHeader.UserEvent.OnFilterButtonClicked -> viewModel.onInboxFilterButtonClicked()
                FilterHeader.UserEvent.OnFilterCleared -> viewModel.onFilterCleared()
            }
        }
        // The view model is handed over as the endless scrolling target for this list.
        itemsList.bindEndlessScrolling(viewLifecycleOwner, layoutManager, viewModel)
    }

    private fun subscribeObservers() {
        viewModel.viewState.observe(viewLifecycleOwner, ::render)
        viewModel.events.observe(viewLifecycleOwner, ::handleEvent)
    }

    private fun render(state: InboxViewState) {
        val context = requireContext()
        adapter.setItems(state.inboxItems.data)

        val selectedFilter = state.filters.selected
        // A selected filter shows its localized name in the header; with none, the header's
        // filters are hidden.
        if (selectedFilter != null) {
            filterHeader.setActiveFilter(selectedFilter.name.localize(context).toString())
        } else {
            filterHeader.hideFilters()
        }
        filterHeader.updateHorizontalBar(state.chatsConnectionBar.data)

        emptyState.setVisible(state.isEmptyStateVisible.visible)
        emptyStateTitle.text = state.isEmptyStateVisible.title.localize(context)
        emptyStateSubtitle.text = state.isEmptyStateVisible.subtitle.localize(context)

        // The main spinner covers both the first load and later full loads; paging uses its own
        // indicator below.
        loadingView.setVisible(state.initialLoading.data || state.isLoading.data)
        loadingMoreView.setVisible(state.isLoadingMore.data)

        renderToolbarActions(state.toolbarActions.data)
        updateDialogState(state.dialog.data, viewModel)
    }

    /**
     * Starts the bulk action bar when chats get selected, refreshes its actions while they stay
     * selected and ends it when none are.
     */
    private fun renderToolbarActions(toolbarActions: ToolbarActions?) {
        shownToolbarActions = toolbarActions
        when {
            toolbarActions == null -> finishBulkActionMode()
            // startSupportActionMode gives null if the host is not an AppCompatActivity; the field
            // then stays null and the next render tries again. In the else branch, invalidate
            // makes onPrepareActionMode run again with the new shownToolbarActions.
            bulkActionMode == null -> bulkActionMode = (activity as? AppCompatActivity)?.startSupportActionMode(bulkActionCallback)
            else -> bulkActionMode?.invalidate()
        }
    }

    private fun finishBulkActionMode() {
        val actionMode = bulkActionMode ?: return
        // Cleared before finish so the onDestroyActionMode that finish triggers skips
        // onToolbarDisabled.
        bulkActionMode = null
        actionMode.finish()
    }

    private val bulkActionCallback = object : ActionMode.Callback {

        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            mode.menuInflater.inflate(R.menu.inbox_bulk_actions, menu)
            // Returning true lets the mode be shown.
            return true
        }

        override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
            val actions = shownToolbarActions
            // "== true" hides every item when no actions are stored.
            menu.findItem(R.id.action_mute)?.isVisible = actions?.canMute == true
            menu.findItem(R.id.action_unmute)?.isVisible = actions?.canUnmute == true
            menu.findItem(R.id.action_archive)?.isVisible = actions?.canArchive == true
            menu.findItem(R.id.action_unarchive)?.isVisible = actions?.canUnarchive == true
            menu.findItem(R.id.action_mark_as_read)?.isVisible = actions?.canMarkAsRead == true
            menu.findItem(R.id.action_mark_as_unread)?.isVisible = actions?.canMarkAsUnread == true
            return true
        }

        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
            when (item.itemId) {
                R.id.action_mute -> viewModel.onMuteButtonClicked()
                R.id.action_unmute -> viewModel.onUnmuteClicked()
                R.id.action_archive -> viewModel.onArchiveButtonClicked()
                R.id.action_unarchive -> viewModel.onUnarchiveButtonClicked()
                R.id.action_mark_as_read -> viewModel.onMarkAsReadButtonClicked()
                R.id.action_mark_as_unread -> viewModel.onMarkAsUnreadButtonClicked()
                else -> return false
            }
            return true
        }

        /**
         * Closed by the user (its close button or back) while chats are still selected: the
         * selection is dropped.
         */
        override fun onDestroyActionMode(mode: ActionMode) {
            if (bulkActionMode != null) {
                bulkActionMode = null
                viewModel.onToolbarDisabled()
            }
        }
    }

    override fun handleEvent(event: BaseActivityEvent) {
        when (event) {
            is InboxEvent.UpdateFilterHeaderText -> filterHeader.setFilterText(event.text)
            InboxEvent.ShowMuteOptions -> showMuteOptions()
            // This event only turns into a view model request; the view model then decides whether
            // the bar goes.
            ChatsTabEvent.DismissBulkActionToolbar -> viewModel.onDismissBulkActionToolbarRequested()
            else -> super.handleEvent(event)
        }
    }

    private fun showMuteOptions() {
        // The dialog's choice is passed on as its duration. The subscription is owned by
        // destroyer.
        ConversationDialogs.showNotificationSettingsDialog(requireContext())
            .subscribe { viewModel.onMuteOptionSelected(it.duration) }
            .ownedBy(destroyer)
    }

    /**
     * Hands the bulk action bar's dismissal on from the host (e.g. when it switches folders).
     */
    fun dismissBulkActionToolbar() {
        viewModel.onDismissBulkActionToolbarRequested()
    }

    /**
     * True when back was taken to clear the filters or the selection.
     */
    fun onBackPressed(): Boolean = viewModel.onBackPressed()
}

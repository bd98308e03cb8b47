/*
 * Lists the user's chats behind a filter header, forwards taps, filter changes, scrolling and the
 * create button to `SharingViewModel`, and redraws the whole list from each `SharingViewState`.
 * When the view model emits `OpenChat`, the text and files from this activity's `Intent` go into
 * the chat's intent. Creating a chat goes through `ChatCreationActivity` for a result, and the new
 * chat's id is handed back to the view model, which decides what to open.
 */
package ch.beekeeper.features.chat.ui.sharing

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.dagger.provideChatActivitySubcomponent
import ch.beekeeper.features.chat.ui.chat.ChatActivity
import ch.beekeeper.features.chat.ui.creation.ChatCreationActivity
import ch.beekeeper.features.chat.ui.inbox.adapters.InboxItemAdapter
import ch.beekeeper.features.chat.ui.sharing.events.SharingEvent
import ch.beekeeper.features.chat.ui.sharing.viewmodels.SharingViewModel
import ch.beekeeper.features.chat.ui.sharing.viewstate.SharingViewState
import ch.beekeeper.sdk.ui.activities.ActivityIntentBuilder
import ch.beekeeper.sdk.ui.activities.ActivityTransitionType
import ch.beekeeper.sdk.ui.activities.BaseActivity
import ch.beekeeper.sdk.ui.activities.BaseActivityEvent
import ch.beekeeper.sdk.ui.adapters.layoutmanagers.OverScrollLayoutManager
import ch.beekeeper.sdk.ui.customviews.FilterHeader
import ch.beekeeper.sdk.ui.utils.extensions.bindEndlessScrolling
import ch.beekeeper.sdk.ui.utils.extensions.observe
import ch.beekeeper.sdk.ui.utils.extensions.setThrottledOnClickListener
import ch.beekeeper.sdk.ui.utils.extensions.setVisible
import kotterknife.bindView

/**
 * Shares text and files from another app into a chat: the user picks one of the chats (searchable
 * and filtered as in the inbox) or starts a new one, and the chat opens with the text and files
 * ready to be sent.
 */
class SharingActivity : BaseActivity() {

    private val itemsList by bindView<RecyclerView>(R.id.items_list)
    private val emptyState by bindView<View>(R.id.empty_state)
    private val emptyStateTitle by bindView<TextView>(R.id.empty_state_title)
    private val emptyStateSubtitle by bindView<TextView>(R.id.empty_state_subtitle)
    private val loadingView by bindView<View>(R.id.loading_view)
    private val loadingMoreView by bindView<View>(R.id.loading_more_view)
    private val createChatButton by bindView<View>(R.id.create_chat_button)

    /**
     * Created on first access, which happens in `onCreate` after `super.onCreate`.
     */
    private val viewModel: SharingViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[SharingViewModel::class.java]
    }

    /**
     * These are set in `onCreate` before listeners are bound or state is observed, since both use
     * them.
     */
    private lateinit var layoutManager: OverScrollLayoutManager
    private lateinit var adapter: InboxItemAdapter
    private lateinit var filterHeader: FilterHeader

    override val transitionType: ActivityTransitionType
        get() = ActivityTransitionType.SlideInBottom

    override val hasCrossHomeIcon: Boolean = true

    override fun inject() {
        provideChatActivitySubcomponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sharing_activity)
        setTitle(R.string.title_share_to_chat)

        layoutManager = OverScrollLayoutManager(this)
        adapter = InboxItemAdapter(glide)
        filterHeader = FilterHeader(this).apply { init(this@SharingActivity) }
        // The filter header scrolls with the chats as the adapter's header row.
        adapter.setHeaderView(filterHeader)
        itemsList.layoutManager = layoutManager
        itemsList.adapter = adapter

        // Listeners and observers come last, because rendering and input handling need the
        // adapter, layout manager and header built above.
        bindUserInputListeners()
        viewModel.viewState.observe(this, ::render)
        viewModel.events.observe(this, ::handleEvent)
    }

    override fun onStart() {
        super.onStart()
        // Tells the view model each time the screen starts, including on return from chat
        // creation.
        viewModel.onStart()
    }

    private fun bindUserInputListeners() {
        adapter.userEvents.observe(this) { event ->
            when (event) {
                is InboxItemAdapter.UserEvent.InboxItemClicked -> viewModel.onInboxItemClicked(event.chatId)
                // Sharing goes into one chat; there is nothing to select.
                is InboxItemAdapter.UserEvent.InboxItemLongPressed -> Unit
            }
        }
        filterHeader.userEvents.observe(this) { event ->
            when (event) {
                is FilterHeader.UserEvent.OnFilterQueryChange -> viewModel.onFilterQueryChanged(event.query)
                FilterHeader.UserEvent.OnFilterButtonClicked -> viewModel.onInboxFilterButtonClicked()
                FilterHeader.UserEvent.OnFilterCleared -> viewModel.onFilterCleared()
            }
        }
        // Loads more chats as the list nears its end; the layout manager gives the position and
        // the view model is asked for the next page.
        itemsList.bindEndlessScrolling(this, layoutManager, viewModel)
        createChatButton.setThrottledOnClickListener { viewModel.onFloatingActionButtonClicked() }
    }

    private fun render(state: SharingViewState) {
        // Every render sets the full list, and the adapter works out what changed.
        adapter.setItems(state.chatList.data)

        val selectedFilter = state.filters.selected
        // With no filter selected, the filter header's filter part is hidden.
        if (selectedFilter != null) {
            filterHeader.setActiveFilter(selectedFilter.name.localize(this).toString())
        } else {
            filterHeader.hideFilters()
        }

        emptyState.setVisible(state.emptyState.visible)
        emptyStateTitle.text = state.emptyState.title.localize(this)
        emptyStateSubtitle.text = state.emptyState.subtitle.localize(this)

        // One spinner covers both the first load and later reloads.
        loadingView.setVisible(state.initialLoading.data || state.loadingIndicator.data)
        loadingMoreView.setVisible(state.loadingMore.data)

        // The view model is passed along so that dialog actions reach it.
        updateDialogState(state.dialog.data, viewModel)
    }

    /**
     * Handles the three sharing events; any other event goes to the base activity.
     */
    override fun handleEvent(event: BaseActivityEvent) {
        when (event) {
            is SharingEvent.OpenChat -> openChat(event.chatId)
            SharingEvent.OpenChatCreation -> {
                // Asks the creation screen not to open the chat itself; the new chat's id comes
                // back in `onActivityResult`.
                @Suppress("DEPRECATION")
                startActivityForResult(
                    ChatCreationActivity.IntentBuilder().preventOpeningChat(true).build(this),
                    REQUEST_CREATE_CHAT,
                )
            }

            is SharingEvent.UpdateFilterHeaderText -> filterHeader.setFilterText(event.text)
            else -> super.handleEvent(event)
        }
    }

    /**
     * Opens the chat with what was shared, ready to be sent.
     */
    private fun openChat(chatId: ChatId) {
        // Text and files are added only when present, so a share with only one of them opens the
        // chat with just that one.
        ChatActivity.IntentBuilder()
            .chatId(chatId)
            .trackSharing(true)
            .let { builder -> intent.getStringExtra(EXTRA_TEXT)?.let(builder::textToShare) ?: builder }
            .let { builder -> sharedFiles?.let(builder::filesToShare) ?: builder }
            .startActivity(this)
    }

    /**
     * Read from the `Intent` on each use; an empty list counts as no files.
     */
    private val sharedFiles: List<Uri>?
        get() {
            @Suppress("DEPRECATION")
            return intent.getParcelableArrayListExtra<Uri>(EXTRA_FILES)?.takeIf { it.isNotEmpty() }
        }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        @Suppress("DEPRECATION")
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled creation, another request code or a result without a chat id changes
        // nothing.
        if (requestCode == REQUEST_CREATE_CHAT && resultCode == RESULT_OK) {
            ChatCreationActivity.getChatId(data)?.let(viewModel::onChatCreated)
        }
    }

    /**
     * What to share: a [text] and/or [files].
     */
    class IntentBuilder : ActivityIntentBuilder(SharingActivity::class.java) {

        /**
         * Returns the builder itself, so `text` and `files` can be chained.
         */
        fun text(text: String): IntentBuilder = apply {
            intent.putExtra(EXTRA_TEXT, text)
        }

        /**
         * Copies into an `ArrayList`, which `putParcelableArrayListExtra` requires.
         */
        fun files(uris: List<Uri>): IntentBuilder = apply {
            intent.putParcelableArrayListExtra(EXTRA_FILES, ArrayList(uris))
        }
    }

    /**
     * The keys are shared by `IntentBuilder` and the activity's readers. `REQUEST_CREATE_CHAT` is
     * the only request code checked in `onActivityResult`.
     */
    private companion object {
        const val EXTRA_TEXT = "text"
        const val EXTRA_FILES = "files"
        const val REQUEST_CREATE_CHAT = 1
    }
}

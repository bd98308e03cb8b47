/*
 * Shows a searchable, endlessly scrolling list of user profiles for starting a chat, with header
 * buttons that lead to group and smart group chat creation. The fragment only renders state and
 * forwards input: clicks, scrolling, search, back presses and activity results all go to
 * ChatCreationViewModel. Each viewState emission drives the progress bar, list items, button and
 * empty-marker visibility and any dialog. One-off events reset or set the search query or open
 * group chat creation. A boolean argument set through Builder is passed both to the view model and
 * to the group creation activity.
 */
package ch.beekeeper.features.chat.ui.creation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.View

import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.dagger.provideChatFragmentSubcomponent
import ch.beekeeper.features.chat.ui.creation.events.ChatCreationEvent
import ch.beekeeper.features.chat.ui.creation.viewmodels.ChatCreationViewModel
import ch.beekeeper.features.chat.ui.groupcreation.GroupChatCreationActivity
import ch.beekeeper.sdk.ui.activities.BaseActivityEvent
import ch.beekeeper.sdk.ui.adapters.layoutmanagers.OverScrollLayoutManager
import ch.beekeeper.sdk.ui.customviews.IconButton
import ch.beekeeper.sdk.ui.customviews.ThemedSmoothProgressBar
import ch.beekeeper.sdk.ui.adapters.ProfileAdapter
import ch.beekeeper.sdk.ui.fragments.BaseFragment
import ch.beekeeper.sdk.ui.fragments.FragmentBuilder
import ch.beekeeper.sdk.ui.utils.LazyWithTarget
import ch.beekeeper.sdk.ui.utils.extensions.bindArgument
import ch.beekeeper.sdk.ui.utils.extensions.observe
import ch.beekeeper.sdk.ui.utils.extensions.bindEndlessScrolling
import ch.beekeeper.sdk.ui.utils.extensions.bindSearchView
import ch.beekeeper.sdk.ui.utils.extensions.resetSearch
import ch.beekeeper.sdk.ui.utils.extensions.setThrottledOnClickListener
import ch.beekeeper.sdk.ui.utils.extensions.setVisible

import kotlin.reflect.KProperty

import kotterknife.bindView

class ChatCreationFragment : BaseFragment() {

    override val layoutResource = R.layout.chat_creation_fragment

    /**
     * Reads false when the fragment was built without calling preventOpeningChat on Builder.
     */
    private val preventOpeningChat by bindArgument(ARG_PREVENT_OPENING_CHAT, false)
    /**
     * Kept as a field because bindEndlessScrolling needs the same instance that is set on the
     * list.
     */
    private lateinit var layoutManager: OverScrollLayoutManager

    private val progressBar by bindView<ThemedSmoothProgressBar>(R.id.progress_bar)
    private val list by bindView<RecyclerView>(R.id.items_list)
    private val emptyMarker by bindView<View>(R.id.list_empty_marker)
    /**
     * The header is inflated on its own and given to the adapter as its header view, so both
     * create buttons are looked up in it rather than in the fragment layout.
     */
    private lateinit var header: View
    private lateinit var groupChatCreationButton: IconButton
    private lateinit var smartGroupChatCreationButton: IconButton

    /**
     * Stays null until the options menu is created, so search events use safe calls and are
     * ignored if they arrive earlier.
     */
    private var searchView: SearchView? = null
    private lateinit var adapter: ProfileAdapter

    // Created lazily with the injected factory of this fragment
    private val viewModel: ChatCreationViewModel by LazyWithTarget { _: Fragment, _: KProperty<*> ->
        ViewModelProvider(this, viewModelFactory)[ChatCreationViewModel::class.java]
    }

    override fun inject() = requireContext().provideChatFragmentSubcomponent().inject(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // First read of viewModel, which creates it through the lazy delegate; the flag is handed
        // over before any view observes it.
        viewModel.initialize(preventOpeningChat)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run first: it assigns the lateinit header, buttons, layoutManager and adapter that
        // the next two calls read, and reading them unassigned throws
        // UninitializedPropertyAccessException.
        initViews()
        bindUserInputListeners()
        subscribeObservers()
    }

    private fun initViews() {
        header = inflateView(R.layout.chat_creation_header)
        groupChatCreationButton = header.findViewById(R.id.create_group_button)
        smartGroupChatCreationButton = header.findViewById(R.id.create_smart_group_button)
        groupChatCreationButton.setIconColor(colors.link)
        smartGroupChatCreationButton.setIconColor(colors.link)

        layoutManager = OverScrollLayoutManager(requireContext())
        list.layoutManager = layoutManager

        adapter = ProfileAdapter(colors, glide)
        adapter.headerView = header
        list.adapter = adapter
    }

    private fun bindUserInputListeners() {
        adapter.userEvents.observe(viewLifecycleOwner) { event ->
            when (event) {
                is ProfileAdapter.UserEvent.ProfileClicked -> viewModel.onUserClicked(event.userId)
            }
        }

        // Binds the list, the view model and SCROLL_ITEM_THRESHOLD (10) through the shared
        // endless-scrolling helper, tied to the view lifecycle.
        list.bindEndlessScrolling(viewLifecycleOwner, layoutManager, viewModel, SCROLL_ITEM_THRESHOLD)

        groupChatCreationButton.setThrottledOnClickListener { viewModel.onCreateGroupChatButtonClicked() }
        smartGroupChatCreationButton.setThrottledOnClickListener { viewModel.onCreateSmartGroupChatButtonClicked() }
    }

    private fun subscribeObservers() {
        // Each emission redraws the whole screen from the state, so the view keeps no state of its
        // own apart from the search view.
        viewModel.viewState.observe(viewLifecycleOwner) { viewState ->
            progressBar.setInProgress(viewState.loading.data)
            adapter.setItems(viewState.users.data)

            groupChatCreationButton.setVisible(viewState.groupChatCreationButtonVisible)
            emptyMarker.setVisible(viewState.emptyStateVisible)
            // Visibility follows the permission flag canCurrentUserManageGroups, independent of
            // groupChatCreationButtonVisible.
            smartGroupChatCreationButton.setVisible(viewState.canCurrentUserManageGroups.data)

            updateDialogState(viewState.dialog.data, viewModel)
        }
        viewModel.events.observe(viewLifecycleOwner, ::handleEvent)
    }

    override fun onCreateOptionsMenu(menu: Menu) {
        inflateMenu(menu, R.menu.user_search)
        searchView = menu.bindSearchView(R.id.action_search, destroyer, viewModel)
        // Called after searchView is assigned, so the view model is told only once the search view
        // exists.
        viewModel.onMenuCreated()
    }

    override fun handleBackPressed(): Boolean {
        viewModel.onBackPressed()
        // Always consumes the back press and leaves its meaning to the view model.
        return true
    }

    override fun handleEvent(event: BaseActivityEvent) {
        when (event) {
            is ChatCreationEvent.ResetSearch -> searchView?.resetSearch()
            is ChatCreationEvent.SetSearchQuery -> {
                // Expands the search view before filling it; passing false to setQuery sets the
                // text without submitting it.
                searchView?.isIconified = false
                searchView?.setQuery(event.query, false)
            }
            is ChatCreationEvent.OpenGroupChatCreation -> openGroupChatCreation()
            else -> super.handleEvent(event)
        }
    }

    private fun openGroupChatCreation() {
        GroupChatCreationActivity.IntentBuilder()
            .preventOpeningChat(preventOpeningChat).startActivity(this, REQUEST_OPEN_GROUP_CHAT_CREATION)
    }

    @Suppress("deprecation")
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Other request codes and cancelled results go to super; an OK result with no "chat_id"
        // extra is ignored.
        if (requestCode == REQUEST_OPEN_GROUP_CHAT_CREATION && resultCode == Activity.RESULT_OK) {
            data?.getStringExtra("chat_id")?.let {
                viewModel.onGroupChatCreated(ChatId.fromString(it))
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    class Builder : FragmentBuilder<ChatCreationFragment> {

        private val arguments = Bundle()

        /**
         * Returns the builder itself so calls can be chained before build.
         */
        fun preventOpeningChat(value: Boolean) = apply { arguments.putBoolean(ARG_PREVENT_OPENING_CHAT, value) }

        override fun build() = ChatCreationFragment().apply { arguments = this@Builder.arguments }
    }

    companion object {
        private const val ARG_PREVENT_OPENING_CHAT = "prevent_opening_chat"
        /**
         * Request code that onActivityResult matches to recognise the group creation result.
         */
        private const val REQUEST_OPEN_GROUP_CHAT_CREATION = 1
        private const val SCROLL_ITEM_THRESHOLD = 10
    }
}

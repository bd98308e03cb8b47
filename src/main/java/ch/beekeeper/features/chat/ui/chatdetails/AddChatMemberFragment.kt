/*
 * Shows a searchable, endlessly scrolling list of users that can be added to a chat. The disabled
 * ids arrive as a string-array argument and reach the view model as a set in onCreate, before any
 * view exists. Once the view is created, the fragment sends adapter clicks and scroll paging to
 * the view model and renders the view state it emits. Search is bound through the options menu,
 * and a ResetSearch event clears it.
 */
package ch.beekeeper.features.chat.ui.chatdetails

import android.os.Bundle
import android.view.Menu
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.dagger.provideChatFragmentSubcomponent
import ch.beekeeper.features.chat.ui.chatdetails.adapters.AddChatMemberAdapter
import ch.beekeeper.features.chat.ui.chatdetails.events.AddChatMemberEvent
import ch.beekeeper.features.chat.ui.chatdetails.viewmodels.AddChatMemberViewModel
import ch.beekeeper.sdk.ui.activities.BaseActivityEvent
import ch.beekeeper.sdk.ui.adapters.layoutmanagers.OverScrollLayoutManager
import ch.beekeeper.sdk.ui.customviews.ThemedSmoothProgressBar
import ch.beekeeper.sdk.ui.fragments.BaseFragment
import ch.beekeeper.sdk.ui.fragments.FragmentBuilder
import ch.beekeeper.sdk.ui.utils.LazyWithTarget
import ch.beekeeper.sdk.ui.utils.extensions.bindArgument
import ch.beekeeper.sdk.ui.utils.extensions.bindEndlessScrolling
import ch.beekeeper.sdk.ui.utils.extensions.bindSearchView
import ch.beekeeper.sdk.ui.utils.extensions.isVisible
import ch.beekeeper.sdk.ui.utils.extensions.observe
import ch.beekeeper.sdk.ui.utils.extensions.resetSearch
import kotlin.reflect.KProperty
import kotterknife.bindView

class AddChatMemberFragment : BaseFragment() {

    override val layoutResource: Int = R.layout.chat_creation_fragment

    private val disabledUserIds: Array<String> by bindArgument(ARG_DISABLED_USER_IDS, emptyArray<String>())

    private val progressBar: ThemedSmoothProgressBar by bindView(R.id.progress_bar)
    private val list: RecyclerView by bindView(R.id.items_list)
    private val emptyMarker: View by bindView(R.id.list_empty_marker)

    /**
     * The view model is created lazily through the injected viewModelFactory, so the factory must
     * already be set when onCreate first reads this property.
     */
    private val viewModel: AddChatMemberViewModel by LazyWithTarget { _: Fragment, _: KProperty<*> ->
        ViewModelProvider(this, viewModelFactory).get(AddChatMemberViewModel::class.java)
    }

    /**
     * Both lateinit fields are assigned in initViews and read by bindUserInputListeners, so
     * initViews must run first, as it does in onViewCreated.
     */
    private lateinit var adapter: AddChatMemberAdapter
    private lateinit var layoutManager: OverScrollLayoutManager

    /**
     * Stays null until onCreateOptionsMenu runs, so a ResetSearch event that arrives earlier does
     * nothing because of the safe call.
     */
    private var searchView: SearchView? = null

    override fun inject() {
        provideChatFragmentSubcomponent(requireContext())
            .inject(this@AddChatMemberFragment)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Converting to a set collapses duplicate ids, so passing the same id twice disables it
        // only once.
        viewModel.initialize(disabledUserIds = disabledUserIds.toSet())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
        bindUserInputListeners()
        subscribeObservers()
    }

    private fun initViews() {
        layoutManager = OverScrollLayoutManager(context = requireContext())
        list.layoutManager = layoutManager
        adapter = AddChatMemberAdapter(glide = glide)
        list.adapter = adapter
    }

    private fun bindUserInputListeners() {
        // Observing with viewLifecycleOwner ties the listeners to the view, so they stop when the
        // view is destroyed, even if the fragment itself survives.
        adapter.userEvents.observe(viewLifecycleOwner) { event ->
            when (event) {
                is AddChatMemberAdapter.UserEvent.ProfileClicked -> viewModel.onUserClicked(event.userId)
            }
        }

        list.bindEndlessScrolling(
            viewLifecycleOwner = viewLifecycleOwner,
            layoutManager = layoutManager,
            viewModel = viewModel
        )
    }

    private fun subscribeObservers() {
        // Each emitted state updates the progress bar, replaces the whole user list and toggles
        // the empty marker together, so the three views always reflect the same state.
        viewModel.viewState.observe(viewLifecycleOwner) { viewState ->
            progressBar.isInProgress = viewState.loading.data
            adapter.setItems(viewState.users.data)
            emptyMarker.isVisible = viewState.emptyStateVisible
        }

        viewModel.events.observe(viewLifecycleOwner, ::handleEvent)
    }

    override fun onCreateOptionsMenu(menu: Menu) {
        inflateMenu(menu, R.menu.user_search)
        searchView = menu.bindSearchView(
            searchActionId = R.id.action_search,
            destroyable = destroyer,
            viewModel = viewModel
        )
    }

    /**
     * Always returns true, so the back press is consumed here and the view model decides what
     * happens next.
     */
    override fun handleBackPressed(): Boolean {
        viewModel.onBackPressed()
        return true
    }

    override fun handleEvent(event: BaseActivityEvent) {
        when (event) {
            is AddChatMemberEvent.ResetSearch -> searchView?.resetSearch()
            else -> super.handleEvent(event)
        }
    }

    /**
     * Stores the disabled ids in a Bundle under the same key that bindArgument reads, and build
     * attaches that Bundle as the new fragment's arguments.
     */
    class Builder(disabledUserIds: Array<String>) : FragmentBuilder<AddChatMemberFragment> {
        private val arguments: Bundle = Bundle()

        init {
            arguments.putStringArray(ARG_DISABLED_USER_IDS, disabledUserIds)
        }

        override fun build() = AddChatMemberFragment().apply {
            arguments = this@Builder.arguments
        }
    }

    companion object {
        private const val ARG_DISABLED_USER_IDS = "disabled_user_ids"
    }
}

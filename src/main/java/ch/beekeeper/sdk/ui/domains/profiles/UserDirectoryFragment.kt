/*
 * Shows a searchable list of user profiles backed by UserDirectoryViewModel, which is initialized
 * with an optional starting query taken from the fragment arguments. The view model's viewState
 * drives the list items, footer spinner, progress bar, empty marker, invite button and loading
 * overlay. Its events stream clears or fills the toolbar search field. User input goes the other
 * way: profile clicks, the invite button, endless scrolling, the search view and back presses are
 * forwarded to the view model. Builder writes the initial query into the arguments Bundle that
 * initialQuery reads back.
 */
package ch.beekeeper.sdk.ui.domains.profiles

import android.os.Bundle
import android.view.Menu
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import ch.beekeeper.sdk.core.utils.extensions.takeUnlessEmpty
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.activities.BaseActivityEvent
import ch.beekeeper.sdk.ui.adapters.layoutmanagers.OverScrollLayoutManager
import ch.beekeeper.sdk.ui.customviews.ThemedFloatingActionButton
import ch.beekeeper.sdk.ui.customviews.ThemedSmoothProgressBar
import ch.beekeeper.sdk.ui.adapters.ProfileAdapter
import ch.beekeeper.sdk.ui.domains.profiles.events.UserDirectoryEvent
import ch.beekeeper.sdk.ui.domains.profiles.viewmodels.UserDirectoryViewModel
import ch.beekeeper.sdk.ui.fragments.BaseFragment
import ch.beekeeper.sdk.ui.fragments.FragmentBuilder
import ch.beekeeper.sdk.ui.utils.LazyWithTarget
import ch.beekeeper.sdk.ui.utils.extensions.bindOptionalArgumentWithTransformation
import ch.beekeeper.sdk.ui.utils.extensions.provideUIFragmentSubcomponent
import ch.beekeeper.sdk.ui.utils.extensions.observe
import ch.beekeeper.sdk.ui.utils.extensions.bindScrollToStartOnNewItem
import ch.beekeeper.sdk.ui.utils.extensions.bindScrollToEdgeOnLoadingItem
import ch.beekeeper.sdk.ui.utils.extensions.bindEndlessScrolling
import ch.beekeeper.sdk.ui.utils.extensions.setThrottledOnClickListener
import ch.beekeeper.sdk.ui.utils.extensions.bindSearchView
import ch.beekeeper.sdk.ui.utils.extensions.resetSearch
import ch.beekeeper.sdk.ui.utils.extensions.setFooterLoadingIndicator
import ch.beekeeper.sdk.ui.utils.extensions.setVisible
import kotlin.reflect.KProperty
import kotterknife.bindView

class UserDirectoryFragment : BaseFragment() {

    private lateinit var adapter: ProfileAdapter
    private lateinit var layoutManager: OverScrollLayoutManager

    /**
     * Stays null until onCreateOptionsMenu runs, so handleEvent uses safe calls and search events
     * arriving earlier leave the field untouched.
     */
    private var searchView: SearchView? = null

    private val emptyMarker by bindView<View>(R.id.list_empty_marker)
    private val progressBar by bindView<ThemedSmoothProgressBar>(R.id.progress_bar)
    private val list by bindView<RecyclerView>(R.id.items_list)
    private val floatingActionButton by bindView<ThemedFloatingActionButton>(R.id.floating_action_button)

    /**
     * Scoped to this fragment through ViewModelProvider, so the same instance outlives view
     * recreation and configuration changes.
     */
    private val viewModel: UserDirectoryViewModel by LazyWithTarget { _: Fragment, _: KProperty<*> ->
        ViewModelProvider(this, viewModelFactory)[UserDirectoryViewModel::class.java]
    }

    override val layoutResource: Int = R.layout.user_directory_fragment

    /**
     * Absent unless Builder.initialSearch was called; the stored value passes through
     * takeUnlessEmpty before reaching the view model.
     */
    private val initialQuery by bindOptionalArgumentWithTransformation(ARG_INITIAL_SEARCH) {
        it.takeUnlessEmpty()
    }

    override fun inject() = requireContext().provideUIFragmentSubcomponent().inject(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate rather than onViewCreated, so the query is applied once per fragment
        // instance, not again each time the view is rebuilt.
        viewModel.initialize(initialQuery)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(R.string.title_user_directory)
        // Must come first: the next two calls use the lateinit adapter and layoutManager, and
        // would throw UninitializedPropertyAccessException if run before it.
        initViews()
        bindUserInputListeners()
        subscribeObservers()
    }

    private fun initViews() {
        layoutManager = OverScrollLayoutManager(requireContext())
        // A new adapter and layout manager are built for every view, and the scroll helpers are
        // bound to viewLifecycleOwner so they end with that view.
        adapter = ProfileAdapter(colors, glide).also {
            list.layoutManager = layoutManager
            list.bindScrollToStartOnNewItem(viewLifecycleOwner, layoutManager, it)
            list.bindScrollToEdgeOnLoadingItem(viewLifecycleOwner, layoutManager, it)
            list.adapter = it
        }
    }

    private fun bindUserInputListeners() {
        adapter.userEvents.observe(viewLifecycleOwner) { event ->
            when (event) {
                is ProfileAdapter.UserEvent.ProfileClicked -> viewModel.onProfileClicked(event.userId)
            }
        }
        list.bindEndlessScrolling(viewLifecycleOwner, layoutManager, viewModel)
        floatingActionButton.setThrottledOnClickListener {
            viewModel.onInviteButtonClicked()
        }
    }

    private fun subscribeObservers() {
        viewModel.viewState.observe(viewLifecycleOwner) { viewState ->
            adapter.setItems(viewState.profiles.data)
            // The footer spinner is attached through the adapter with the list as parent,
            // separately from the profile items set just above.
            setFooterLoadingView(viewState.footerLoadingSpinnerVisible)
            progressBar.setInProgress(viewState.progressBarVisible)
            emptyMarker.setVisible(viewState.emptyStateVisible)
            // setImageResource shows the button; clear() hides it and removes the icon.
            if (viewState.inviteButtonVisible.data) {
                floatingActionButton.setImageResource(R.drawable.ic_invite_user_black_24dp)
            } else {
                floatingActionButton.clear()
            }
            showLoading(viewState.loadingSpinnerVisible)
        }
        // Events are sent to handleEvent, which handles the two search events here and passes
        // every other event to the base class.
        viewModel.events.observe(viewLifecycleOwner, ::handleEvent)
    }

    private fun setFooterLoadingView(isLoading: Boolean) {
        adapter.setFooterLoadingIndicator(isLoading, layoutInflater, list)
    }

    override fun onCreateOptionsMenu(menu: Menu) {
        inflateMenu(menu, R.menu.user_search)
        searchView = bindSearchView(menu, R.id.action_search, destroyer, viewModel)
        // Called after searchView is assigned, so search events the view model emits in response
        // can reach the field.
        viewModel.onMenuCreated()
    }

    override fun handleBackPressed(): Boolean {
        viewModel.onBackPressed()
        // Always consumes the back press; the view model decides what going back means.
        return true
    }

    override fun handleEvent(event: BaseActivityEvent) {
        when (event) {
            is UserDirectoryEvent.ResetSearch -> searchView?.resetSearch()
            is UserDirectoryEvent.SetSearchQuery -> {
                // Expands the field before filling it; setQuery with false inserts the text
                // without submitting it.
                searchView?.isIconified = false
                searchView?.setQuery(event.query, false)
            }
            else -> super.handleEvent(event)
        }
    }

    class Builder : FragmentBuilder<UserDirectoryFragment> {
        private val arguments = Bundle()

        fun initialSearch(query: String) = apply { arguments.putString(ARG_INITIAL_SEARCH, query) }

        /**
         * Attaches the builder's Bundle as the fragment arguments, where initialQuery reads it
         * after recreation as well.
         */
        override fun build(): UserDirectoryFragment = UserDirectoryFragment().apply { this.arguments = this@Builder.arguments }
    }

    companion object {
        private const val ARG_INITIAL_SEARCH = "search"
    }
}

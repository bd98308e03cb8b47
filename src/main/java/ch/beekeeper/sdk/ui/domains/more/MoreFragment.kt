/*
 * Shows the More tab as a list, with an optional search header, an empty-state illustration and a
 * search menu button, all driven by MoreViewModel. The view model is initialized in onCreate, once
 * per fragment instance; views and observers are set up in onViewCreated, once per view. Adapter
 * and filter-header events go to the view model, and view-state emissions are rendered back. The
 * view model's one-off events either restart onboarding through the hosting activity or push text
 * into the filter header.
 */
package ch.beekeeper.sdk.ui.domains.more

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.activities.BaseActivityEvent
import ch.beekeeper.sdk.ui.adapters.layoutmanagers.NPALinearLayoutManager
import ch.beekeeper.sdk.ui.customviews.FilterHeader
import ch.beekeeper.sdk.ui.customviews.Illustration
import ch.beekeeper.sdk.ui.domains.more.adapters.MoreAdapter
import ch.beekeeper.sdk.ui.domains.more.events.MoreEvent
import ch.beekeeper.sdk.ui.domains.more.viewmodels.MoreViewModel
import ch.beekeeper.sdk.ui.domains.more.viewstate.PartialMoreViewState
import ch.beekeeper.sdk.ui.fragments.BaseFragment
import ch.beekeeper.sdk.ui.fragments.FragmentBackButtonListener
import ch.beekeeper.sdk.ui.fragments.FragmentBuilder
import ch.beekeeper.sdk.ui.fragments.TabKeepAlive
import ch.beekeeper.sdk.ui.fragments.TabReselectedListener
import ch.beekeeper.sdk.ui.utils.LazyWithTarget
import ch.beekeeper.sdk.ui.utils.OnboardingUtils
import ch.beekeeper.sdk.ui.utils.extensions.dimen
import ch.beekeeper.sdk.ui.utils.extensions.observe
import ch.beekeeper.sdk.ui.utils.extensions.provideUIFragmentSubcomponent
import ch.beekeeper.sdk.ui.utils.extensions.scrollToTop
import ch.beekeeper.sdk.ui.utils.extensions.setVisible
import kotlin.reflect.KProperty
import kotterknife.bindView

class MoreFragment :
    BaseFragment(),
    TabKeepAlive,
    TabReselectedListener,
    FragmentBackButtonListener {

    override val screenName: String = SCREEN_NAME
    override val layoutResource: Int = R.layout.more_fragment

    // Resolved through the injected view model factory on first access
    private val viewModel: MoreViewModel by LazyWithTarget { _: Fragment, _: KProperty<*> ->
        ViewModelProvider(this, viewModelFactory).get(MoreViewModel::class.java)
    }

    private val itemList: RecyclerView by bindView(R.id.items_list)
    private val emptyState: Illustration by bindView(R.id.empty_state_illustration)
    /**
     * Lazy, because requireContext() throws before the fragment is attached.
     */
    private val onboardingUtil: OnboardingUtils by lazy { OnboardingUtils(requireContext()) }
    /**
     * The four fields below are set in initViews, or when the menu is created, and must not be
     * read before then.
     */
    private lateinit var adapter: MoreAdapter
    private lateinit var filterHeader: FilterHeader
    /**
     * Nullable because the menu can be created after the first view state arrives; the safe call
     * then skips the visibility update.
     */
    private var searchButton: MenuItem? = null
    private lateinit var layoutManager: LinearLayoutManager

    override val hasLargeTitleToolbar = true

    override fun inject() {
        provideUIFragmentSubcomponent(requireContext()).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.initialize()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(R.string.title_more_tab)
        // Order matters: the listener and observer setup below read the lateinit adapter and
        // filterHeader, which are only assigned here.
        initViews()
        bindUserInputListeners()
        subscribeObservers()
    }

    private fun initViews() {
        layoutManager = NPALinearLayoutManager(requireContext())
        // The header is built in code rather than taken from the layout; it reaches the screen
        // only as the adapter's header view.
        filterHeader = FilterHeader(requireContext())
            .apply {
                init(viewLifecycleOwner)
                setFilterButtonVisible(false)
                setLayoutMargins(top = 0, bottom = 0)
                setFilterHint(getString(R.string.more_search_hint))
            }
        emptyState.setIconWithColor(R.drawable.illustration_not_found, 1)
        adapter = MoreAdapter(glide)
        itemList.let {
            it.layoutManager = layoutManager
            it.adapter = adapter
            // Bottom padding only, so the last row is not flush against the screen edge.
            it.setPadding(0, 0, 0, dimen(R.dimen.material_std_dim_16dp))
        }
    }

    private fun bindUserInputListeners() {
        // Tied to viewLifecycleOwner so these subscriptions end when the view is destroyed and are
        // made again when it is recreated.
        adapter.userEvents.observe(viewLifecycleOwner) { event ->
            when (event) {
                is MoreAdapter.UserEvent.IconButtonClicked ->
                    viewModel.onIconButtonClicked(event.actionId)
                is MoreAdapter.UserEvent.NavigationExtensionClicked ->
                    viewModel.onNavigationExtensionClicked(event.navigationExtensionId)
            }
        }
        // Only query changes go to the view model; every other header event is dropped.
        filterHeader.userEvents.observe(viewLifecycleOwner) { event ->
            when (event) {
                is FilterHeader.UserEvent.OnFilterQueryChange ->
                    viewModel.onFilterQueryChanged(event.query)
                else -> Unit
            }
        }
    }

    private fun subscribeObservers() {
        viewModel.run {
            // The full state is applied on each emission, replacing items, search and header
            // visibility, the empty state and the dialog.
            viewState.observe(viewLifecycleOwner) {
                adapter.setItems(it.items.data)
                searchButton?.setVisible(it.searchVisible.data)
                updateFilterHeaderVisibility(it.filterVisible.data)
                updateEmptyState(it.emptyState)
                updateDialogState(it.dialog.data, this)
            }
            events.observe(viewLifecycleOwner, ::handleEvent)
        }
    }

    private fun updateFilterHeaderVisibility(visible: Boolean) {
        // Passing null removes the header from the list rather than hiding it.
        adapter.setHeaderView(if (visible) filterHeader else null)
    }

    private fun updateEmptyState(viewState: PartialMoreViewState.EmptyState) {
        emptyState.setVisible(viewState.visible)
        emptyState.setTitle(viewState.title)
        emptyState.setSubtitle(viewState.subtitle)
    }

    private fun updateFilterHeaderText(text: String) {
        filterHeader.setFilterText(text)
    }

    private fun displayOnboarding() {
        // Skipped when the fragment is detached; also does nothing if the activity does not
        // implement TabHost.
        if (isAdded) {
            (activity as? TabHost)?.showOnboarding()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu) {
        inflateMenu(menu, R.menu.more_fragment)
        searchButton = menu.findItem(R.id.menubtn_search)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menubtn_search -> {
                viewModel.onSearchButtonClicked()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Events not specific to this screen fall through to the base fragment.
     */
    override fun handleEvent(event: BaseActivityEvent) {
        when (event) {
            is MoreEvent.RestartOnboarding -> restartOnboarding()
            is MoreEvent.UpdateFilterHeaderText -> updateFilterHeaderText(event.text)
            else -> super.handleEvent(event)
        }
    }

    /**
     * The stored onboarding state is reset before the restart is tracked and the host is asked to
     * show onboarding.
     */
    private fun restartOnboarding() {
        onboardingUtil.resetOnboarding()
        onboardingUtil.trackOnboardingRestart()
        displayOnboarding()
    }

    /**
     * Expands the app bar and scrolls the list smoothly back to its first item.
     */
    override fun onTabReselected() {
        appBar?.setExpanded(true, true)
        itemList.scrollToTop(smooth = true)
    }

    /**
     * The result comes straight from the view model.
     */
    override fun onBackButton(isSystemBackButton: Boolean) = viewModel.onBackPressed()

    /**
     * Contract that the hosting activity implements so this fragment can ask it to show
     * onboarding.
     */
    interface TabHost {
        fun showOnboarding()
    }

    class Builder : FragmentBuilder<MoreFragment> {
        override fun build() = MoreFragment()
    }

    companion object {
        const val SCREEN_NAME = "More Tab"
    }
}

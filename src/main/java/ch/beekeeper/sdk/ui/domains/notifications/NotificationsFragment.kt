/*
 * Renders NotificationsViewModel state into a list, a full-screen spinner, an empty marker and a
 * mark-all-as-read menu item. The view model is set up once in onCreate. The list bindings, the
 * menu provider and the observers are created anew for each view in onViewCreated, and all of them
 * end with viewLifecycleOwner. Every view state rewrites the adapter items, both spinners, the
 * empty marker and the menu item's enabled flag, while one-off events go to handleEvent.
 */
package ch.beekeeper.sdk.ui.domains.notifications

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View

import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.adapters.layoutmanagers.OverScrollLayoutManager
import ch.beekeeper.sdk.ui.domains.notifications.adapters.NotificationAdapter
import ch.beekeeper.sdk.ui.domains.notifications.viewmodels.NotificationsViewModel
import ch.beekeeper.sdk.ui.fragments.BaseFragment
import ch.beekeeper.sdk.ui.utils.LazyWithTarget
import ch.beekeeper.sdk.ui.utils.extensions.bindEndlessScrolling
import ch.beekeeper.sdk.ui.utils.extensions.bindScrollToEdgeOnLoadingItem
import ch.beekeeper.sdk.ui.utils.extensions.bindScrollToStartOnNewItem
import ch.beekeeper.sdk.ui.utils.extensions.observe
import ch.beekeeper.sdk.ui.utils.extensions.provideUIFragmentSubcomponent
import ch.beekeeper.sdk.ui.utils.extensions.setFooterLoadingIndicator
import ch.beekeeper.sdk.ui.utils.extensions.setVisible

import kotlin.reflect.KProperty

import kotterknife.bindView

/**
 * The user's notifications, newest first; older ones load while scrolling down. The menu marks
 * all of them as read.
 */
class NotificationsFragment : BaseFragment() {

    /**
     * Both are built in initViews, which onViewCreated calls; using them before that throws.
     */
    private lateinit var adapter: NotificationAdapter
    private lateinit var layoutManager: OverScrollLayoutManager

    private val list by bindView<RecyclerView>(R.id.items_list)
    private val emptyMarker by bindView<View>(R.id.list_empty_marker)
    private val loadingSpinner by bindView<View>(R.id.loading_spinner)

    /**
     * Kept from onCreateMenu so that view states can enable or disable it; while it is null,
     * updateMenu does nothing.
     */
    private var markAllAsReadItem: MenuItem? = null

    /**
     * Resolved on first access in onCreate through viewModelFactory, so the factory must be ready
     * by then; because it is scoped to this fragment, the view model survives recreation.
     */
    private val viewModel: NotificationsViewModel by LazyWithTarget { _: Fragment, _: KProperty<*> ->
        ViewModelProvider(this, viewModelFactory)[NotificationsViewModel::class.java]
    }

    override val layoutResource: Int = R.layout.notifications_fragment

    override fun inject() = requireContext().provideUIFragmentSubcomponent().inject(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the kept view model returns from initialize at once, so its stream is not
        // subscribed twice.
        viewModel.initialize()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        title = getString(R.string.title_notifications)
        initViews()
        initMenu()
        subscribeObservers()
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, so the new-notification count is cleared whenever the screen comes
        // back.
        viewModel.onScreenVisible()
    }

    private fun initViews() {
        layoutManager = OverScrollLayoutManager(requireContext())
        adapter = NotificationAdapter(glide).also {
            list.layoutManager = layoutManager
            list.bindScrollToStartOnNewItem(viewLifecycleOwner, layoutManager, it)
            list.bindScrollToEdgeOnLoadingItem(viewLifecycleOwner, layoutManager, it)
            list.adapter = it
        }
        // viewModel is the pagination target; near the bottom, its onScrolledCloseToBottom fetches
        // the next older page.
        list.bindEndlessScrolling(viewLifecycleOwner, layoutManager, viewModel)
        // The view model marks a tapped notification as opened and follows its link.
        adapter.clickEvents.observe(viewLifecycleOwner) { viewModel.onNotificationClicked(it) }
    }

    private fun initMenu() {
        // With viewLifecycleOwner and RESUMED, the menu is present only while the view is resumed,
        // and the provider goes away with the view.
        requireActivity().addMenuProvider(
            object : MenuProvider {
                override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                    inflateMenu(menu, R.menu.notifications_fragment)
                    markAllAsReadItem = menu.findItem(R.id.action_mark_all_as_read)
                    // Applied at once because view states may have arrived before the menu
                    // existed.
                    updateMenu()
                }

                override fun onMenuItemSelected(menuItem: MenuItem): Boolean =
                    when (menuItem.itemId) {
                        R.id.action_mark_all_as_read -> {
                            viewModel.onMarkAllAsReadClicked()
                            true
                        }
                        else -> false
                    }
            },
            viewLifecycleOwner,
            Lifecycle.State.RESUMED,
        )
    }

    private fun updateMenu() {
        // Enabled only while at least one loaded notification is not opened.
        markAllAsReadItem?.isEnabled = viewModel.currentViewState.markAllAsReadEnabled
    }

    private fun subscribeObservers() {
        viewModel.viewState.observe(viewLifecycleOwner) { viewState ->
            adapter.items = viewState.notifications.data
            // The footer spinner shows only while a page loads below items that are already
            // listed.
            adapter.setFooterLoadingIndicator(viewState.footerLoadingSpinnerVisible, layoutInflater, list)
            loadingSpinner.setVisible(viewState.loadingSpinnerVisible)
            emptyMarker.setVisible(viewState.emptyStateVisible)
            updateMenu()
        }
        viewModel.events.observe(viewLifecycleOwner, ::handleEvent)
    }
}

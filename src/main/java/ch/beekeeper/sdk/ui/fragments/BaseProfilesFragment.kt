/*
 * Shows a list of profiles from ProfileController and, when searchable, lets the user filter it
 * through a SearchView in the options menu. Typing cancels and reschedules a delayed loadQuery
 * runnable on the handler, while submitting loads at once. loadProfiles swaps the data inside the
 * shared ListDataWrapper only when the query differs from the last one loaded, then resets the
 * iterator. Blocked profile ids from the provider hide rows in the one adapter instance, and the
 * search bar is shown only while the network is connected.
 */
package ch.beekeeper.sdk.ui.fragments

import android.os.Bundle
import android.view.Menu
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.SearchView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import ch.beekeeper.sdk.core.data.ListData
import ch.beekeeper.sdk.core.data.ListDataWrapper
import ch.beekeeper.sdk.core.domains.profiles.BlockedProfileIdsProvider
import ch.beekeeper.sdk.core.domains.profiles.dbmodels.ProfileRealmModel
import ch.beekeeper.sdk.core.utils.extensions.ownedBy
import ch.beekeeper.sdk.core.utils.extensions.postDelayed
import ch.beekeeper.sdk.core.utils.extensions.takeUnlessEmpty
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.adapters.ProfileAdapter
import ch.beekeeper.sdk.ui.controllers.BaseController
import ch.beekeeper.sdk.ui.controllers.ProfileController
import ch.beekeeper.sdk.ui.controllers.UserController
import ch.beekeeper.sdk.ui.utils.LinkHandler
import ch.beekeeper.sdk.ui.utils.extensions.bindOptionalArgumentWithTransformation
import ch.beekeeper.sdk.ui.utils.extensions.setVisible
import ch.beekeeper.sdk.ui.utils.restarter.Restartable

import javax.inject.Inject

import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.coroutines.launch

@Deprecated("Use BaseFragment with MVI pattern instead")
abstract class BaseProfilesFragment : BaseListFragment<ProfileRealmModel>() {

    companion object {
        /**
         * Delay before a typed query loads: each keystroke cancels the pending load and
         * reschedules it 700 ms later, so typing "abc" quickly loads only once.
         */
        private val SEARCH_DELAY = 700.toDuration(DurationUnit.MILLISECONDS)
        const val ARG_INITIAL_SEARCH = "search"
    }

    @Inject
    lateinit var blockedProfileIdsProvider: BlockedProfileIdsProvider

    protected open val isCurrentUserExcluded: Boolean = false
    protected open val isSearchable: Boolean = false

    private var searchView: SearchView? = null
    private var queryString: String? = null
    /**
     * Last query passed to getProfiles; it starts as null to match the unfiltered data the wrapper
     * is built with, so a first load with no query keeps that data.
     */
    private var previousQueryString: String? = null

    /**
     * Built once and returned from createAdapter, so the blocked-id subscription and the click
     * listener act on the same instance the list shows.
     */
    protected val adapter by lazy { ProfileAdapter(context!!, glide) }
    private val userController by lazy { destroyer.own(UserController(context!!)) }
    private val profileController by lazy { ProfileController(context!!) }
    /**
     * A single wrapper returned from createItems, whose inner data is replaced on each new query.
     */
    private val profiles by lazy { ListDataWrapper(getProfiles(null)) }

    /**
     * An empty argument becomes null, so it equals previousQueryString and the first load does not
     * swap the data.
     */
    private val initialQuery: String? by bindOptionalArgumentWithTransformation(ARG_INITIAL_SEARCH) { it.takeUnlessEmpty() }
    override val layoutResource = R.layout.base_profiles_fragment

    override val emptyMarker: View by lazy {
        super.emptyMarker.apply {
            if (isSearchable) {
                (this as? TextView)?.setText(R.string.status_no_results)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        observeBlockedProfileIds()

        if (isSearchable) {
            queryString = initialQuery
            // Posted rather than called, so the first load runs after onCreate returns; with an
            // initial query it swaps in filtered data.
            handler.post(loadQuery)
            lifecycleScope.launch {
                // The block runs on every move to STARTED, so the bar reflects connectivity that
                // changed while the fragment was stopped.
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    updateSearchbarVisibility()
                }
            }
        }
    }

    override fun createController(): BaseController {
        return profileController
    }

    override fun createItems(): ListData<ProfileRealmModel> {
        return profiles
    }

    private fun observeBlockedProfileIds() {
        blockedProfileIdsProvider.observeBlockedProfileIds()
            .subscribe { hiddenUserIds ->
                adapter.setHiddenUserIds(hiddenUserIds!!)
            }
            .ownedBy(destroyer)
    }

    private fun getProfiles(query: String?): ListData<ProfileRealmModel> {
        return if (isCurrentUserExcluded) {
            val currentUser = userController.currentUser

            // With no loaded current user the exclusion cannot be applied, so the unfiltered query
            // is used.
            if (currentUser.hasItem()) {
                profileController.getProfiles(query, currentUser.item!!.id)
            } else {
                profileController.getProfiles(query)
            }
        } else {
            profileController.getProfiles(query)
        }
    }

    override fun createAdapter(): ProfileAdapter {
        return adapter
    }

    override fun setupClickListeners() {
        adapter.setOnItemClickListener { onUserClicked(it) }
    }

    protected open fun onUserClicked(user: ProfileRealmModel) {
        LinkHandler.handle(context!!, user.profileUrl)
    }

    override fun onCreateOptionsMenu(menu: Menu) {
        if (isSearchable) {
            inflateMenu(menu, R.menu.user_search)
            initSearchView(menu)
        }
    }

    protected fun initSearchView(menu: Menu) {
        // Restores a query kept across menu re-creation and expands the view so that text is
        // visible.
        searchView = menu.findItem(R.id.action_search).actionView as SearchView?

        queryString?.let {
            searchView?.setQuery(it, false)
            searchView?.isIconified = false
        }

        val searchQueryListener = object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                hideSoftKeyboard()
                // Drops the pending delayed load so a submit leads to one load, not two.
                handler.removeCallbacks(loadQuery)
                setSearchQuery(query)
                loadProfiles()
                return true
            }

            override fun onQueryTextChange(query: String?): Boolean {
                handler.removeCallbacks(loadQuery)
                setSearchQuery(query)
                handler.postDelayed(loadQuery, SEARCH_DELAY)
                return true
            }
        }

        // The restarter attaches the listeners on start and clears them on stop.
        restarter.own(object : Restartable {
            override fun start() {
                searchView?.setOnQueryTextListener(searchQueryListener)
                searchView?.setOnQueryTextFocusChangeListener { _, hasFocus ->
                    onSearchFocusChanged(hasFocus)
                }
            }

            override fun stop() {
                searchView?.setOnQueryTextListener(null)
                searchView?.setOnQueryTextFocusChangeListener(null)
            }
        })

        updateSearchbarVisibility()
    }

    private fun setSearchQuery(query: String?) {
        // Blank input is stored as null, so clearing the box matches an unfiltered previous query.
        queryString = query?.takeUnlessEmpty()
    }

    private val loadQuery = Runnable {
        loadProfiles()
    }

    override fun handleBackPressed(): Boolean {
        // With the search expanded and holding text, back clears the search and is consumed; the
        // next back press goes to the base handling.
        if (searchView?.isIconified == false
            && queryString.isNullOrEmpty().not()
        ) {
            clearSearchQuery()
            return true
        }
        return super.handleBackPressed()
    }

    protected fun clearSearchQuery() {
        if (searchView?.query.isNullOrEmpty().not()) {
            // While the listeners are attached, setQuery fires onQueryTextChange, which clears
            // queryString and schedules a delayed reload of the full list.
            searchView?.setQuery("", false)
            searchView?.isIconified = true
        }
    }

    private fun loadProfiles() {
        // Example: previous "an", now "ann": the data swaps and, if a load was in progress,
        // fromSearch is true. When the reposted load runs, the two queries match, so it only
        // resets.
        val fromSearch = if (previousQueryString != queryString) {
            previousQueryString = queryString
            profiles.data = getProfiles(queryString)
            loadingIndicator.isInProgress
        } else {
            false
        }

        // Resets the inherited iterator over whatever data the wrapper now holds; errors go to
        // errorHandler.
        iterator.reset()
            .subscribe(
                {
                    if (fromSearch) {
                        // The query changed while a load was in progress, so run it again
                        handler.removeCallbacks(loadQuery)
                        handler.post(loadQuery)
                    }
                },
                errorHandler::handle
            ).ownedBy(destroyer)
    }

    protected open fun onSearchFocusChanged(hasFocus: Boolean) {
        // Collapses the search view when it loses focus while empty, so an empty search does not
        // stay expanded.
        if (!hasFocus && searchView!!.query.isEmpty()) {
            searchView?.isIconified = true
        }
    }

    internal fun updateSearchbarVisibility() {
        // searchView is null until the menu is created, so earlier calls do nothing.
        searchView?.setVisible(network.isConnected)
    }

}

/*
 * Shows the home tab, which is a web page, and can swap it for a Compose placeholder with
 * shortcuts. The view model's state flow feeds handleOfflineStateChange, which stores the state in
 * Compose state so the placeholder redraws. Only a change in isVisible toggles between the
 * placeholder and the web view, and the page is reloaded when the web view comes back. Clicks on
 * placeholder items go to the view model, and its events are passed to HomeScreenEventCollector.
 * The toolbar, the notification dot and the lifecycle hooks also report analytics and open
 * account, profile or search links.
 */
package ch.beekeeper.sdk.ui.fragments

import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import ch.beekeeper.clients.shared.sdk.components.home.OfflineHomeViewState
import ch.beekeeper.clients.shared.sdk.components.notifications.usecase.ShouldShowNotificationDotUseCaseType
import ch.beekeeper.clients.shared.sdk.ui.theme.BeekeeperComposeTheme
import ch.beekeeper.sdk.core.analytics.domains.HomeScreenAnalytics
import ch.beekeeper.sdk.core.data.SingleItemData
import ch.beekeeper.sdk.core.domains.config.dbmodels.UserRealmModel
import ch.beekeeper.sdk.core.utils.UrlRepository
import ch.beekeeper.sdk.core.utils.extensions.onTrue
import ch.beekeeper.sdk.core.utils.extensions.toAbsolute
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.controllers.UserController
import ch.beekeeper.sdk.ui.customviews.AvatarToolbar
import ch.beekeeper.sdk.ui.domains.home.HomeMoreItemUIModel
import ch.beekeeper.sdk.ui.domains.home.OfflineHomePlaceholder
import ch.beekeeper.sdk.ui.domains.home.OfflineHomeViewModel
import ch.beekeeper.sdk.ui.utils.DataLoader
import ch.beekeeper.sdk.ui.utils.LazyWithTarget
import ch.beekeeper.sdk.ui.utils.LinkHandler
import ch.beekeeper.sdk.ui.utils.color.ToolbarColors
import ch.beekeeper.sdk.ui.utils.compose.ImmutableList
import ch.beekeeper.sdk.ui.utils.extensions.dimen
import ch.beekeeper.sdk.ui.utils.extensions.launchOnRepeatWithLifecycle
import ch.beekeeper.sdk.ui.utils.extensions.launchWithViewLifecycle
import ch.beekeeper.sdk.ui.utils.extensions.provideUIFragmentSubcomponent
import ch.beekeeper.sdk.ui.utils.extensions.setVisible
import ch.beekeeper.sdk.ui.utils.localization.toLocalizable
import ch.beekeeper.sdk.ui.utils.restarter.RestarterUtil
import ch.beekeeper.sdk.ui.webviews.BridgeEvent
import kotterknife.bindView
import kotlinx.coroutines.launch
import javax.inject.Inject
import kotlin.reflect.KProperty

/**
 * Home tab: shows the home web page and, when the offline state is visible,
 * a placeholder with shortcuts instead of the web view.
 */
@Suppress("DEPRECATION")
class HomeScreenFragment : WebViewFragment(), TabReselectedListener, TabKeepAlive {

    @Inject
    lateinit var homeScreenAnalytics: HomeScreenAnalytics

    @Inject
    lateinit var shouldShowNotificationDotUseCaseType: ShouldShowNotificationDotUseCaseType

    /**
     * Built on first access from the factory that the base fragment provides, so it must not be
     * read before injection has run.
     */
    internal val viewModel: OfflineHomeViewModel by LazyWithTarget { _: Fragment, _: KProperty<*> ->
        ViewModelProvider(this, viewModelFactory)[OfflineHomeViewModel::class.java]
    }

    /**
     * Backed by Compose state so the placeholder content set in initOfflinePlaceholder recomposes
     * whenever this is reassigned.
     */
    private var viewState by mutableStateOf(OfflineHomeViewState())

    override val screenName: String = SCREEN_NAME

    override val hasFixedSizeToolbar: Boolean = true
    override val toolbarType: ToolbarColors.ToolbarType = ToolbarColors.ToolbarType.HOME_SCREEN

    /**
     * Lazy, so the feature flags and API credentials are read only on first use. The home URL is
     * made absolute with the tenant domain and the https flag.
     */
    override val initialUri: Uri by lazy {
        UrlRepository.homeUrl(featureFlags)
            .toAbsolute(apiCredentials.domainName, apiCredentials.https)
    }

    /**
     * The controller is handed to destroyer when it is created.
     */
    private val userController: UserController by lazy {
        destroyer.own(UserController(requireContext()))
    }
    private val userData: SingleItemData<UserRealmModel> by lazy { userController.currentUser }

    private val logoUrl: String by lazy { preferences.tenantConfig.styling.logo }

    override val layoutResource: Int = R.layout.home_screen_fragment

    internal val avatarToolbar: AvatarToolbar by bindView(R.id.toolbar)

    private val loadingView: View by bindView(R.id.beekeeper_loading)

    private val offlinePlaceholder: ComposeView by bindView(R.id.offline_placeholder)

    override fun inject() {
        requireContext().provideUIFragmentSubcomponent().inject(this)
    }

    /**
     * Data loading is set up before the view model's initial load starts. The load runs in the
     * fragment's lifecycleScope, not the view's, so it runs once per fragment instance.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupDataLoading()
        lifecycleScope.launch {
            viewModel.initialLoad()
        }
    }

    /**
     * Registered with restarter. The loader refreshes the current user only when shouldUpdate
     * reports the data is due.
     */
    private fun setupDataLoading() {
        restarter.own(DataLoader(
            requireContext()
        ) {
            userController.shouldUpdate(userData).onTrue {
                userController.update(userData)
            }
        })

        loadNotificationDot()
    }

    /**
     * Collects the dot flag through launchOnRepeatWithLifecycle and pushes each value to the
     * avatar toolbar.
     */
    private fun loadNotificationDot() {
        launchOnRepeatWithLifecycle {
            shouldShowNotificationDotUseCaseType().collect { showDot ->
                avatarToolbar.setNotificationsDot(showDot)
            }
        }
    }

    /**
     * The web page can ask for the toolbar shadow. All other bridge events go to the base
     * handling.
     */
    override fun handleBridgeEvent(event: BridgeEvent) {
        if (event is BridgeEvent.ShowToolbarShadowEvent) {
            showToolbarShadow(event.show)
        } else {
            super.handleBridgeEvent(event)
        }
    }

    private fun showToolbarShadow(show: Boolean) {
        // appBar is nullable, so this does nothing when there is no app bar. The collapsed
        // elevation dimension is used as the shadow depth.
        appBar?.elevation = if (show) {
            dimen(R.dimen.app_bar_elevation_collapsed).toFloat()
        } else {
            0f
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitle(preferences.tenantConfig.general.name)
        // Both bindings are given to viewRestarter, which ties them to this view instance.
        viewRestarter.own(RestarterUtil.attach(loadingIndicator.onChanged) {
            isVisible -> loadingView.setVisible(isVisible)
        })
        viewRestarter.own(RestarterUtil.attach(userData) { updateAvatarView() })
        updateLogoView()
        avatarToolbar.setTitleClickListener { onTitleClicked() }

        // The shadow starts off, and the page can turn it on later through a bridge event.
        showToolbarShadow(false)
        toolbarRoundedCornersView?.setToolbarType(toolbarType)

        // The web page load starts before the offline placeholder is wired up, so the web view
        // already holds content if it stays visible.
        loadUrl(initialUri)

        initOfflinePlaceholder()
    }

    private fun collectState() {
        launchWithViewLifecycle {
            viewModel.state.collect { handleOfflineStateChange(it) }
        }
    }

    /**
     * The old visibility is read before viewState is overwritten. For example, old isVisible false
     * and new isVisible true shows the placeholder and hides the web view. Title, subtitle or item
     * changes with the same visibility only recompose the placeholder.
     */
    internal fun handleOfflineStateChange(offlineHomeViewState: OfflineHomeViewState) {
        val offlinePlaceholderStateChanged = viewState.isVisible != offlineHomeViewState.isVisible

        viewState = offlineHomeViewState

        if (offlinePlaceholderStateChanged) {
            updateOfflinePlaceholderVisibility(offlineHomeViewState.isVisible)
        }
    }

    /**
     * The rounded-corners view follows the placeholder's visibility. The web view is shown exactly
     * when the placeholder is not visible.
     */
    private fun updateOfflinePlaceholderVisibility(isVisible: Boolean) {
        offlinePlaceholder.visibility = if (isVisible) View.VISIBLE else View.GONE
        toolbarRoundedCornersView?.visibility = if (isVisible) View.VISIBLE else View.GONE

        updateWebViewVisibility(offlinePlaceholder.visibility != View.VISIBLE)
    }

    private fun updateWebViewVisibility(isVisible: Boolean) {
        // Compares the current visibility with the requested one. When they match, nothing
        // happens, which avoids reloading the page twice.
        val isStateChanged = (webView.visibility == View.VISIBLE) != isVisible

        if (isStateChanged) {
            webView.visibility = if (isVisible) View.VISIBLE else View.GONE

            // Reloading when the web view reappears replaces whatever it showed while it was
            // hidden behind the placeholder.
            if (isVisible) {
                loadUrl(initialUri)
            }
        }
    }

    /**
     * Each view model event goes to a collector bound to this fragment, which turns shortcut
     * events into links.
     */
    private fun subscribeToEvents() {
        launchWithViewLifecycle {
            viewModel.events.collect(HomeScreenEventCollector(this@HomeScreenFragment))
        }
    }

    /**
     * State and event collection start here, inside onViewCreated, so they are started again for
     * each new view.
     */
    private fun initOfflinePlaceholder() {
        collectState()
        subscribeToEvents()

        offlinePlaceholder.setContent {
            val title = remember(viewState.title) { viewState.title.toLocalizable() }
            val subtitle = remember(viewState.subtitle) { viewState.subtitle.toLocalizable() }
            // Remembered without keys, so the same lambda is kept across recompositions. It
            // forwards the clicked item's view event to the view model.
            val onItemClick = remember {
                { item: HomeMoreItemUIModel ->
                    viewModel.onClick(item.viewEvent)
                }
            }
            // The item list is mapped to UI models only when viewState.items changes. It is
            // wrapped in ImmutableList before being passed to the placeholder.
            val items = remember(viewState.items) {
                ImmutableList(
                    viewState.items
                        .map { item ->
                            HomeMoreItemUIModel(
                                title = item.title.toLocalizable(),
                                icon = item.image.toDrawableId(),
                                viewEvent = item.viewEvent,
                            )
                        }
                )
            }
            BeekeeperComposeTheme(
                tenantColors = colors.beekeeperTenantColors,
            ) {
                OfflineHomePlaceholder(
                    title = title,
                    subtitle = subtitle,
                    items = items,
                    onItemClick = onItemClick,
                )
            }
        }
    }

    /**
     * Leaves the current avatar unchanged when there is no user or the user has no avatar.
     */
    private fun updateAvatarView() {
        userData.item?.avatar?.let { avatarToolbar.setAvatarUrl(it, glide) }
    }

    /**
     * The logo is set only when the brand logo feature flag is on.
     */
    private fun updateLogoView() {
        if (featureFlags.shouldShowHomeScreenBrandLogo()) {
            avatarToolbar.setLogoUrl(logoUrl, glide)
        }
    }

    /**
     * With multi-login, the title opens the account page. Otherwise it opens the current user's
     * profile, and when no user is loaded, the click is ignored and nothing is tracked.
     */
    internal fun onTitleClicked() {
        if (featureFlags.isMultiLoginEnabled) {
            homeScreenAnalytics.trackHomeScreenAccountButtonClicked()
            LinkHandler.handle(requireContext(), UrlRepository.accountUrl())
        } else {
            userData.item?.let {
                homeScreenAnalytics.trackHomeScreenProfileClicked()
                LinkHandler.handle(requireContext(), UrlRepository.profileUrl(it.id))
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu) {
        inflateMenu(menu, R.menu.home_screen_fragment)
        // Search stays in the menu but is hidden unless external search is enabled.
        menu.findItem(R.id.menubtn_search).isVisible = featureFlags.isExternalSearchEnabled
    }

    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menubtn_search -> {
                openSearch()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun openSearch() {
        homeScreenAnalytics.trackHomeScreenSearchClicked()
        LinkHandler.handle(requireContext(), UrlRepository.searchUrl())
    }

    /**
     * Guarded because the web view may not exist yet or may already be gone.
     */
    override fun onTabReselected() {
        if (isWebViewAvailable().not()) return
        webView.scrollTo(0, 0)
    }

    /**
     * A hidden fragment skips tracking here. Its open and close are reported by onHiddenChanged
     * when it is shown or hidden.
     */
    override fun onStart() {
        super.onStart()
        if (!isHidden) {
            homeScreenAnalytics.trackHomeScreenOpened()
        }
    }

    override fun onStop() {
        super.onStop()
        if (!isHidden) {
            homeScreenAnalytics.trackHomeScreenClosed()
        }
    }

    /**
     * Pauses or resumes the web view together with the analytics. When no web view is available,
     * neither happens.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (isWebViewAvailable().not()) return
        if (hidden) {
            webView.onPause()
            homeScreenAnalytics.trackHomeScreenClosed()
        } else {
            webView.onResume()
            homeScreenAnalytics.trackHomeScreenOpened()
        }
    }

    /**
     * Creates a new fragment with no arguments.
     */
    class Builder : FragmentBuilder<HomeScreenFragment> {
        override fun build(): HomeScreenFragment {
            return HomeScreenFragment()
        }
    }

    companion object {
        /**
         * Reported as this fragment's screenName.
         */
        const val SCREEN_NAME = "Home Screen"
    }
}

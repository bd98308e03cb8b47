/*
 * Registers the home screen's built-in tabs with the injected HomeTabProvider, in the order home,
 * Streams, Notifications, More. Each TabConfig supplies an id, a label, two icons and a factory
 * for its fragment. The last three also send an analytics event from onTabSelected; the home tab
 * tracks nothing.
 */
package ch.beekeeper.sdk.ui.initialization

import android.content.Context
import androidx.fragment.app.Fragment
import ch.beekeeper.sdk.core.analytics.domains.NavigationAnalytics
import ch.beekeeper.sdk.core.utils.BaseInitializer
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.domains.more.MoreFragment
import ch.beekeeper.sdk.ui.domains.notifications.NotificationsFragment
import ch.beekeeper.sdk.ui.fragments.HomeScreenFragment
import ch.beekeeper.sdk.ui.fragments.StreamsTabFragment
import ch.beekeeper.sdk.ui.urls.StreamsUrl
import ch.beekeeper.sdk.ui.utils.bottomnavigation.HomeTabProvider
import ch.beekeeper.sdk.ui.utils.bottomnavigation.TabConfig
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent
import javax.inject.Inject

/**
 * Registers the home screen's own tabs: the home page first, then Streams, Notifications and More
 * (each tracked when chosen). The feature modules add theirs (e.g. Chats) with initializers of
 * their own.
 */
class TabRegistrator : BaseInitializer {

    @Inject
    lateinit var homeTabProvider: HomeTabProvider

    @Inject
    lateinit var navigationAnalytics: NavigationAnalytics

    /**
     * Injection must come first, because three of the configs below are built with
     * navigationAnalytics.
     */
    override fun create(context: Context) {
        provideUIComponent(context).inject(this)
        homeTabProvider.registerTab(HomeScreenTabConfig())
        homeTabProvider.registerTab(StreamsTabConfig(navigationAnalytics))
        homeTabProvider.registerTab(NotificationsTabConfig(navigationAnalytics))
        homeTabProvider.registerTab(MoreTabConfig(navigationAnalytics))
    }

    /**
     * No onTabSelected override here, so choosing the home tab sends no analytics event.
     */
    private class HomeScreenTabConfig : TabConfig(
        id = HomeScreenFragment.SCREEN_NAME,
        label = R.string.title_home_tab,
        icon = R.drawable.ic_tab_home,
        iconFilled = R.drawable.ic_tab_home_filled,
    ) {
        override fun createFragment(): Fragment = HomeScreenFragment.Builder().build()
    }

    /**
     * Its id comes from StreamsUrl.TAB_ID, so links that switch to that id select this tab.
     */
    private class StreamsTabConfig(private val navigationAnalytics: NavigationAnalytics) : TabConfig(
        id = StreamsUrl.TAB_ID,
        label = R.string.title_streams,
        icon = R.drawable.ic_tab_streams,
        iconFilled = R.drawable.ic_tab_streams_filled,
    ) {
        override fun createFragment(): Fragment = StreamsTabFragment.Builder().build()

        override fun onTabSelected() {
            navigationAnalytics.trackStreamsTabClicked()
        }
    }

    // The id that NotificationsUrl switches to.
    private class NotificationsTabConfig(private val navigationAnalytics: NavigationAnalytics) : TabConfig(
        id = "Notifications",
        label = R.string.title_notifications,
        icon = R.drawable.ic_tab_notifications,
        iconFilled = R.drawable.ic_tab_notifications_filled,
    ) {
        /**
         * Built directly with its constructor, unlike the other tabs, which go through a Builder.
         */
        override fun createFragment(): Fragment = NotificationsFragment()

        override fun onTabSelected() {
            navigationAnalytics.trackNotificationsTabClicked()
        }
    }

    /**
     * Its id is MoreFragment.SCREEN_NAME, the same pattern the home tab uses with
     * HomeScreenFragment.
     */
    private class MoreTabConfig(private val navigationAnalytics: NavigationAnalytics) : TabConfig(
        id = MoreFragment.SCREEN_NAME,
        label = R.string.title_more_tab,
        icon = R.drawable.ic_tab_more,
        iconFilled = R.drawable.ic_tab_more_filled,
    ) {
        override fun createFragment(): Fragment = MoreFragment.Builder().build()

        override fun onTabSelected() {
            navigationAnalytics.trackMoreTabClicked()
        }
    }
}

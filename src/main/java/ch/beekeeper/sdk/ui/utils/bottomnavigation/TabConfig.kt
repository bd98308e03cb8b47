package ch.beekeeper.sdk.ui.utils.bottomnavigation

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import ch.beekeeper.sdk.core.utils.FeatureFlags
import ch.beekeeper.sdk.core.utils.Optional
import io.reactivex.Observable

/**
 * One tab of the home screen's bottom navigation: its id (used to switch to it, e.g. "Chats"),
 * label, icons (outlined when inactive, filled when active), whether the tenant's features allow it,
 * and the fragment it shows.
 */
abstract class TabConfig(
    val id: String,
    @StringRes val label: Int,
    @DrawableRes val icon: Int,
    @DrawableRes val iconFilled: Int,
    private val isAllowedForCurrentClient: (FeatureFlags) -> Boolean = { true },
) {

    /**
     * Whether the tab shows a badge (e.g. unread chats); null for tabs without badges.
     */
    open val badgeUpdates: Observable<Optional<Boolean>>? = null

    fun isAllowed(featureFlags: FeatureFlags): Boolean = isAllowedForCurrentClient(featureFlags)

    abstract fun createFragment(): Fragment

    /**
     * Called when the user switches to the tab (e.g. to track it).
     */
    open fun onTabSelected() = Unit
}

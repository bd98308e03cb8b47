/*
 * Lays out a horizontal row of equal-width BottomNavigationTab views, keyed by tab id. addTab
 * creates each tab from a TabConfig, stores it with its insertion index, and makes the first added
 * tab active. Tab clicks go through activeTab, whose setter marks only the matching tab as active.
 * The bar then reports either a reselect or a switch to its listeners.
 */
package ch.beekeeper.sdk.ui.customviews

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import ch.beekeeper.sdk.ui.utils.ViewUtils
import ch.beekeeper.sdk.ui.utils.bottomnavigation.TabConfig

class BottomNavigationBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Maps tab id to (insertion index, tab view); indexes run 0, 1, 2 in the order tabs were
     * added.
     */
    private val tabs = mutableMapOf<String, Pair<Int, BottomNavigationTab>>()

    /**
     * Ids not yet in the map are ignored and the previous tab stays active; the empty initial
     * value means no tab is active yet.
     */
    var activeTab: String = ""
        set(value) {
            if (tabs.containsKey(value)) {
                field = value
                tabs.forEach {
                    it.value.second.active = it.key == value
                }
            }
        }

    var tabReselectedListener: ((tabId: String, tabIndex: Int) -> Unit)? = null
    var tabSwitchedListener: ((tabId: String, tabIndex: Int) -> Unit)? = null

    fun addTab(tabConfig: TabConfig): BottomNavigationTab {
        // Read before the insert, so the first tab gets index 0 and the third gets 2.
        val tabIndex = tabs.size
        val tabId = tabConfig.id
        require(!tabs.containsKey(tabId)) { "Tab already added: $tabId" }
        val tab = BottomNavigationTab(context, tabConfig.label, tabConfig.icon, tabConfig.iconFilled)
        tabs[tabId] = tabIndex to tab
        // Runs after the map insert because the activeTab setter ignores ids that are not in the
        // map.
        if (activeTab.isEmpty()) {
            activeTab = tabId
        }
        tab.active = tabId == activeTab
        tab.badgeUpdates = tabConfig.badgeUpdates
        addView(tab)
        (tab.layoutParams as LayoutParams).apply {
            // Weight 1 with width 0 splits the bar width equally among all tabs.
            weight = 1F
            width = 0
            height = LayoutParams.WRAP_CONTENT
        }
        ViewUtils.setOnClickListener(tab, {
            // activeTab is updated before the switch listener runs, so the listener sees the new
            // active tab.
            if (tabId == activeTab) {
                tabReselectedListener?.invoke(tabId, tabIndex)
            } else {
                activeTab = tabId
                tabSwitchedListener?.invoke(tabId, tabIndex)
            }
        }, true)
        return tab
    }

    fun setBadgeVisible(tabId: String, visible: Boolean) {
        tabs[tabId]?.second?.badgeVisible = visible
    }

    /**
     * Unknown ids return 0, the same value as the first tab's index.
     */
    fun getTabIndex(tabId: String): Int = tabs[tabId]?.first ?: 0

    fun getActiveTabIndex(): Int = getTabIndex(activeTab)

    fun getNavigationTab(tabId: String): BottomNavigationTab? {
        return tabs[tabId]?.second
    }
}

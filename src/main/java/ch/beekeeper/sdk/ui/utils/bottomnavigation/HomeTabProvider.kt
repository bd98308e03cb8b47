package ch.beekeeper.sdk.ui.utils.bottomnavigation

import ch.beekeeper.sdk.core.utils.FeatureFlags

/**
 * The tabs of the home screen, registered by the app's modules at start. A tab registered again
 * under the same id replaces the earlier one in its place.
 */
class HomeTabProvider(private val featureFlags: FeatureFlags) {

    private val tabs = mutableListOf<TabConfig>()

    fun registerTab(tabConfig: TabConfig) {
        synchronized(tabs) {
            val index = tabs.indexOfFirst { it.id == tabConfig.id }
            if (index >= 0) tabs[index] = tabConfig else tabs.add(tabConfig)
        }
    }

    /**
     * The tabs the tenant's features allow, in the order they were registered.
     */
    fun get(): List<TabConfig> = synchronized(tabs) { tabs.toList() }.filter { it.isAllowed(featureFlags) }
}

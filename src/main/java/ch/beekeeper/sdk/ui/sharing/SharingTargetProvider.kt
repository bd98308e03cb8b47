package ch.beekeeper.sdk.ui.sharing

import ch.beekeeper.sdk.core.utils.FeatureFlags
import ch.beekeeper.sdk.ui.sharing.SharingTargetConfig.ShareType
import javax.inject.Inject

/**
 * The sharing targets the app's modules register at start; one per kind, a later registration
 * replacing the earlier one.
 */
class SharingTargetProvider @Inject constructor(private val featureFlags: FeatureFlags) {

    private val targets = LinkedHashMap<ShareType, SharingTargetConfig>()

    fun registerTarget(config: SharingTargetConfig) {
        synchronized(targets) { targets[config.shareType] = config }
    }

    /**
     * The target of the kind, when registered and allowed by the tenant's features.
     */
    fun get(shareType: ShareType): SharingTargetConfig? =
        synchronized(targets) { targets[shareType] }?.takeIf { it.isAllowedForCurrentClient(featureFlags) }

    /**
     * All targets the tenant's features allow, in the order they were first registered.
     */
    fun getAll(): List<SharingTargetConfig> =
        synchronized(targets) { targets.values.toList() }.filter { it.isAllowedForCurrentClient(featureFlags) }
}

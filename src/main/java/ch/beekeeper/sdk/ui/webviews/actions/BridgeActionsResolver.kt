/*
 * Maps the type string a page sends to the initializer for that bridge action, then builds the
 * action from the page's JSON parameters. Two initializers are injected because they need use
 * cases. The other four are the action classes' companion objects, which act as their own
 * initializers.
 */
package ch.beekeeper.sdk.ui.webviews.actions

import ch.beekeeper.clients.shared.sdk.components.bridge.actions.BridgeAction
import ch.beekeeper.clients.shared.sdk.components.bridge.actions.BridgeActionInitializer
import ch.beekeeper.clients.shared.sdk.components.bridge.actions.CommitOfflineDataAction
import ch.beekeeper.clients.shared.sdk.components.bridge.actions.GetFromCacheAction
import ch.beekeeper.clients.shared.sdk.components.bridge.actions.GetOfflineDataUpdatesAction
import ch.beekeeper.clients.shared.sdk.components.bridge.actions.RemoveOfflineDataAction
import ch.beekeeper.clients.shared.sdk.components.bridge.actions.SyncManifestAction
import ch.beekeeper.clients.shared.sdk.components.bridge.actions.SyncOfflineDataAction
import javax.inject.Inject

/**
 * The bridge action for the work a page asks for by type (e.g. "offline.syncManifest"), made with
 * the page's parameters; null for a type the app does not know.
 */
class BridgeActionsResolver @Inject constructor(
    syncManifestActionInitializer: SyncManifestActionInitializer,
    syncOfflineDataActionInitializer: SyncOfflineDataActionInitializer,
) {

    /**
     * Keyed by each action's TYPE constant. mapOf keeps the last pair for a repeated key, so two
     * actions sharing a TYPE would leave only the later one reachable.
     */
    private val initializers: Map<String, BridgeActionInitializer<out BridgeAction<*>>> = mapOf(
        SyncManifestAction.TYPE to syncManifestActionInitializer,
        SyncOfflineDataAction.TYPE to syncOfflineDataActionInitializer,
        GetFromCacheAction.TYPE to GetFromCacheAction,
        CommitOfflineDataAction.TYPE to CommitOfflineDataAction,
        RemoveOfflineDataAction.TYPE to RemoveOfflineDataAction,
        GetOfflineDataUpdatesAction.TYPE to GetOfflineDataUpdatesAction,
    )

    /**
     * An unknown type yields null and never reads jsonParams. Failures inside getInstanceOf are
     * not caught here.
     */
    fun resolveAction(type: String, jsonParams: String): BridgeAction<*>? =
        initializers[type]?.getInstanceOf(jsonParams)
}

/*
 * Builds the manifest sync action for the resolver from the injected use case.
 */
package ch.beekeeper.sdk.ui.webviews.actions

import ch.beekeeper.clients.shared.sdk.components.bridge.actions.BridgeActionInitializer
import ch.beekeeper.clients.shared.sdk.components.bridge.actions.SyncManifestAction
import ch.beekeeper.clients.shared.sdk.components.offline.usecase.SyncManifestUseCaseType
import javax.inject.Inject

/**
 * Makes the manifest sync a page asks for; the action takes no parameters.
 */
class SyncManifestActionInitializer @Inject constructor(
    private val syncManifestUseCase: SyncManifestUseCaseType,
) : BridgeActionInitializer<SyncManifestAction> {

    /**
     * jsonParams is ignored, so empty or malformed parameters from the page still give an action
     * bound to the same use case.
     */
    override fun getInstanceOf(jsonParams: String): SyncManifestAction =
        SyncManifestAction.getInstanceOf(syncManifestUseCase)
}

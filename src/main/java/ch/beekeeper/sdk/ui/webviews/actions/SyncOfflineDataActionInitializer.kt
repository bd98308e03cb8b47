package ch.beekeeper.sdk.ui.webviews.actions

import ch.beekeeper.clients.shared.sdk.components.bridge.actions.BridgeActionInitializer
import ch.beekeeper.clients.shared.sdk.components.bridge.actions.SyncOfflineDataAction
import ch.beekeeper.clients.shared.sdk.components.offline.usecase.SyncOfflineDataUseCaseType
import javax.inject.Inject

/**
 * Makes the offline data sync a page asks for; the action takes no parameters.
 */
class SyncOfflineDataActionInitializer @Inject constructor(
    private val syncOfflineDataUseCase: SyncOfflineDataUseCaseType,
) : BridgeActionInitializer<SyncOfflineDataAction> {

    override fun getInstanceOf(jsonParams: String): SyncOfflineDataAction =
        SyncOfflineDataAction.getInstanceOf(syncOfflineDataUseCase)
}

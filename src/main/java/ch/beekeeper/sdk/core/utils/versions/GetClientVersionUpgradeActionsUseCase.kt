/*
 * Supplies, through injection, the actions to run when the client version is upgraded: a list
 * holding only the injected DropSharedDbAction.
 */
package ch.beekeeper.sdk.core.utils.versions

import ch.beekeeper.clients.shared.sdk.components.updates.usecase.GetClientVersionUpgradeActionsUseCaseType
import ch.beekeeper.sdk.core.utils.versions.actions.DropSharedDbAction
import javax.inject.Inject

class GetClientVersionUpgradeActionsUseCase @Inject constructor(
    private val dropSharedDbAction: DropSharedDbAction,
) : GetClientVersionUpgradeActionsUseCaseType {

    /**
     * Each call builds a new one-element list that holds the same injected instance.
     */
    override fun invoke(): List<DropSharedDbAction> {
        return listOf(dropSharedDbAction)
    }
}

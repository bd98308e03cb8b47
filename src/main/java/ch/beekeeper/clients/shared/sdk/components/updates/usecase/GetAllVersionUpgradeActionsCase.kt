/*
 * Combines the shared upgrade actions with the client-specific ones, shared first.
 */
package ch.beekeeper.clients.shared.sdk.components.updates.usecase

import ch.beekeeper.clients.shared.sdk.components.updates.models.VersionUpgradeAction

internal open class GetAllVersionUpgradeActionsCase(
    private val getClientVersionUpgradeActionsUseCase: GetClientVersionUpgradeActionsUseCaseType,
) : GetAllVersionUpgradeActionsCaseType {

    override fun invoke(): List<VersionUpgradeAction> = getCommonVersionUpgradeActions() + getClientVersionUpgradeActionsUseCase()

    /**
     * This list is empty, so invoke returns only the client-provided actions.
     */
    private fun getCommonVersionUpgradeActions(): List<VersionUpgradeAction> = emptyList()
}

package ch.beekeeper.clients.shared.sdk.components.updates.usecase

import ch.beekeeper.clients.shared.sdk.components.updates.models.VersionUpgradeAction

/**
 * The upgrade actions the platform app brings in addition to the shared ones.
 */
interface GetClientVersionUpgradeActionsUseCaseType {
    operator fun invoke(): List<VersionUpgradeAction>
}

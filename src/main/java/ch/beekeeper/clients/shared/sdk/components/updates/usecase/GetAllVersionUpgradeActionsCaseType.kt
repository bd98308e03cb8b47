package ch.beekeeper.clients.shared.sdk.components.updates.usecase

import ch.beekeeper.clients.shared.sdk.components.updates.models.VersionUpgradeAction

/**
 * Every upgrade action the app knows, shared and platform ones, whatever their versions.
 */
interface GetAllVersionUpgradeActionsCaseType {
    operator fun invoke(): List<VersionUpgradeAction>
}

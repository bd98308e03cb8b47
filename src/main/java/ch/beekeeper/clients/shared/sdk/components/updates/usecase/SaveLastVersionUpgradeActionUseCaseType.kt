package ch.beekeeper.clients.shared.sdk.components.updates.usecase

import ch.beekeeper.clients.shared.sdk.components.updates.models.AppVersion

/**
 * Records [version] as the one the upgrade actions last ran for.
 */
interface SaveLastVersionUpgradeActionUseCaseType {
    suspend operator fun invoke(version: AppVersion)
}

package ch.beekeeper.clients.shared.sdk.components.updates.usecase

import ch.beekeeper.clients.shared.sdk.components.updates.models.AppVersion
import ch.beekeeper.clients.shared.sdk.components.updates.models.VersionUpgradeAction

/**
 * The actions an update from [lastUpdateExecutedVersion] to [currentVersion] calls for, in the
 * order they are to run.
 */
interface GetVersionUpgradeActionsToExecuteUseCaseType {
    suspend operator fun invoke(
        currentVersion: AppVersion,
        lastUpdateExecutedVersion: AppVersion,
    ): List<VersionUpgradeAction>
}

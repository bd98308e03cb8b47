/*
 * Runs the upgrade actions that apply between the last recorded app version and the current one,
 * then records the current version. Both versions are read first, the filtering use case returns
 * the matching actions already sorted, and each is executed in turn before the current version is
 * saved. If an action throws, the save is skipped, so the next call starts again from the same
 * stored version.
 */
package ch.beekeeper.clients.shared.sdk.components.updates

import ch.beekeeper.clients.shared.sdk.components.logging.logDebug
import ch.beekeeper.clients.shared.sdk.components.updates.usecase.FindLastExecutedUpgradeActionAppVersionUseCaseType
import ch.beekeeper.clients.shared.sdk.components.updates.usecase.GetCurrentAppVersionUseCaseType
import ch.beekeeper.clients.shared.sdk.components.updates.usecase.GetVersionUpgradeActionsToExecuteUseCaseType
import ch.beekeeper.clients.shared.sdk.components.updates.usecase.SaveLastVersionUpgradeActionUseCaseType

public open class VersionUpgradeActionsExecutor(
    private val getVersionUpgradeActionsToExecuteUseCase: GetVersionUpgradeActionsToExecuteUseCaseType,
    private val getCurrentAppVersionUseCase: GetCurrentAppVersionUseCaseType,
    private val findLastUpgradeActionAppVersionUseCase: FindLastExecutedUpgradeActionAppVersionUseCaseType,
    private val saveLastExecutedVersionUpgradeActionUseCase: SaveLastVersionUpgradeActionUseCaseType,
) : VersionUpgradeActionsExecutorType {

    override suspend fun execute() {
        val currentVersion = getCurrentAppVersionUseCase()
        val lastExecutedVersionUpdate = findLastUpgradeActionAppVersionUseCase()

        // First run: nothing to upgrade from, only remember the current version
        if (lastExecutedVersionUpdate == null) {
            saveLastExecutedVersionUpgradeActionUseCase(currentVersion)
            return
        }

        val versionUpgradeActions = getVersionUpgradeActionsToExecuteUseCase(
            currentVersion = currentVersion,
            lastUpdateExecutedVersion = lastExecutedVersionUpdate,
        )

        // No actions for this update: record the newer version so later runs compare against it.
        if (versionUpgradeActions.isEmpty()) {
            // Only a newer version is stored, so an unchanged or downgraded version leaves the
            // record alone; for example, stored 2.1.0 with current 2.0.5 keeps 2.1.0.
            if (currentVersion > lastExecutedVersionUpdate) saveLastExecutedVersionUpgradeActionUseCase(currentVersion)
            return
        }

        logDebug(
            "Updating from ${lastExecutedVersionUpdate.versionString()} to ${currentVersion.versionString()}, " +
                "will execute ${versionUpgradeActions.size} version upgrade actions."
        )
        // Actions run one at a time in the order returned: by target version, then ordinal.
        versionUpgradeActions.forEach { versionUpgradeAction ->
            val targetVersionString = versionUpgradeAction.targetVersion?.versionString()
            val previousVersionString = versionUpgradeAction.previousVersion?.versionString()
            logDebug("Executing $versionUpgradeAction for target version $targetVersionString or previous version $previousVersionString")
            versionUpgradeAction.execute()
        }
        // This line is reached only with a non-empty list. Both filter rules require stored <
        // current, so a non-empty list means current is newer.
        saveLastExecutedVersionUpgradeActionUseCase(currentVersion)
    }
}

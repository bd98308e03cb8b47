/*
 * Selects the upgrade actions that apply when moving from the last recorded version to the current
 * one, and orders them for execution.
 */
package ch.beekeeper.clients.shared.sdk.components.updates.usecase

import ch.beekeeper.clients.shared.sdk.components.updates.models.AppVersion
import ch.beekeeper.clients.shared.sdk.components.updates.models.VersionUpgradeAction
import kotlin.comparisons.compareBy

public open class GetVersionUpgradeActionsToExecuteUseCase(
    private val getAllVersionUpgradeActionsCaseType: GetAllVersionUpgradeActionsCaseType,
) : GetVersionUpgradeActionsToExecuteUseCaseType {

    override suspend fun invoke(
        currentVersion: AppVersion,
        lastUpdateExecutedVersion: AppVersion,
    ): List<VersionUpgradeAction> = getAllVersionUpgradeActionsCaseType()
        .filter { action ->
            val isBasedOnTargetVersion = action.targetVersion?.let {
                // Half-open range: with stored 1.2.0 and current 1.4.0, targets 1.3.0 and 1.4.0
                // match, but 1.2.0 does not.
                it > lastUpdateExecutedVersion && it <= currentVersion
            } == true
            val isBasedOnPreviousVersion = action.previousVersion?.let {
                // Matches only the exact stored version, and only on an upgrade; for example,
                // previous 1.2.0 matches stored 1.2.0 with current 1.2.1.
                it == lastUpdateExecutedVersion && it < currentVersion
            } == true
            isBasedOnTargetVersion || isBasedOnPreviousVersion
        }
        .sortVersionUpgradeActions()

    /**
     * compareBy puts null targets before non-null ones; ordinal breaks ties within the same
     * target.
     */
    private fun List<VersionUpgradeAction>.sortVersionUpgradeActions() = this.sortedWith(
        compareBy(
            { it.targetVersion },
            VersionUpgradeAction::ordinal,
        )
    )
}

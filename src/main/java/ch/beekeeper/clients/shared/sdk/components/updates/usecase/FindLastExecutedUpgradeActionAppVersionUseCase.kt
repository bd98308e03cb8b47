/*
 * Finds the most recently dated stored upgrade record and turns it into an AppVersion, or returns
 * null when the DAO returns no records.
 */
package ch.beekeeper.clients.shared.sdk.components.updates.usecase

import ch.beekeeper.clients.shared.sdk.components.data.daos.VersionUpgradeActionDAO
import ch.beekeeper.clients.shared.sdk.components.updates.models.AppVersion
import kotlinx.datetime.toInstant

public open class FindLastExecutedUpgradeActionAppVersionUseCase(
    private val versionUpgradeActionDAO: VersionUpgradeActionDAO,
) : FindLastExecutedUpgradeActionAppVersionUseCaseType {

    /**
     * The latest date wins, not the highest version, so a later record of a lower version is
     * chosen.
     */
    override suspend fun invoke(): AppVersion? = versionUpgradeActionDAO
        .getUpgradeActionVersionsAsList()
        .maxByOrNull { it.dateUTC.toInstant() }
        ?.let {
            AppVersion(
                major = it.major.toInt(),
                minor = it.minor.toInt(),
                patch = it.patch.toInt(),
            )
        }
}

/*
 * Stores the given version through the DAO as separate major, minor and patch values. The executor
 * calls it on first run, when no actions match but the version is newer, and after running
 * actions.
 */
package ch.beekeeper.clients.shared.sdk.components.updates.usecase

import ch.beekeeper.clients.shared.sdk.components.data.daos.VersionUpgradeActionDAO
import ch.beekeeper.clients.shared.sdk.components.updates.models.AppVersion

public open class SaveLastVersionUpgradeActionUseCase(
    private val versionUpgradeActionDAO: VersionUpgradeActionDAO,
) : SaveLastVersionUpgradeActionUseCaseType {

    override suspend fun invoke(version: AppVersion) {
        versionUpgradeActionDAO.saveUpgradeActionVersion(
            major = version.major,
            minor = version.minor,
            patch = version.patch,
        )
    }
}

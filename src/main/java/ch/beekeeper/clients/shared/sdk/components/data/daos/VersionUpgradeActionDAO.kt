package ch.beekeeper.clients.shared.sdk.components.data.daos

import ch.beekeeper.clients.shared.database.VersionUpgradeActionModel

/**
 * The app versions for which the version upgrade actions have run, with the time of each run.
 */
interface VersionUpgradeActionDAO {
    suspend fun getUpgradeActionVersionsAsList(): List<VersionUpgradeActionModel>

    suspend fun removeAllUpgradeActionVersions()

    suspend fun saveUpgradeActionVersion(major: Int, minor: Int, patch: Int)
}

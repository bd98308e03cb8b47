/*
 * Logs version-upgrade actions as major/minor/patch rows with a creation time in their own
 * database, reached through BaseVersionUpgradeActionsDAO. Writes and the bulk delete run inside
 * withTransaction.
 */
package ch.beekeeper.clients.shared.sdk.components.data.daos

import ch.beekeeper.clients.shared.database.VersionUpgradeActionModel
import ch.beekeeper.clients.shared.database.VersionUpgradeActionModelQueries
import ch.beekeeper.clients.shared.sdk.components.database.VersionUpgradeActionsDatabaseInstance
import ch.beekeeper.clients.shared.sdk.components.database.type.versionUpgradeActions.BaseVersionUpgradeActionsDAO
import ch.beekeeper.clients.shared.sdk.utils.LocalDateTimeUTC
import ch.beekeeper.clients.shared.sdk.utils.coroutines.DispatcherProviderType
import ch.beekeeper.clients.shared.sdk.utils.toUTCInstant

internal class VersionUpgradeActionDAOImpl(
    databaseInstance: VersionUpgradeActionsDatabaseInstance,
    dispatchers: DispatcherProviderType,
) : BaseVersionUpgradeActionsDAO<VersionUpgradeActionModelQueries>(
    databaseInstance = databaseInstance,
    dispatchers = dispatchers,
), VersionUpgradeActionDAO {

    override val dbQuery: VersionUpgradeActionModelQueries
        get() = database.versionUpgradeActionModelQueries

    override suspend fun getUpgradeActionVersionsAsList(): List<VersionUpgradeActionModel> {
        return dbQuery.selectAllVersionUpgradeActions().getAll()
    }

    override suspend fun removeAllUpgradeActionVersions() {
        withTransaction {
            dbQuery.removeAllVersionUpgradeActions()
        }
    }

    /**
     * No existing row is checked first, so saving the same version twice, e.g. 3.1.0 and 3.1.0,
     * stores two rows with different createdAt values.
     */
    override suspend fun saveUpgradeActionVersion(major: Int, minor: Int, patch: Int) {
        withTransaction {
            // The creation time is taken as the current UTC instant and stored as its string form.
            val createdAt = LocalDateTimeUTC.now().toUTCInstant().toString()
            // The Int parts are widened to Long to match the query's parameter types.
            dbQuery.insertVersionUpgradeAction(major.toLong(), minor.toLong(), patch.toLong(), createdAt)
        }
    }
}

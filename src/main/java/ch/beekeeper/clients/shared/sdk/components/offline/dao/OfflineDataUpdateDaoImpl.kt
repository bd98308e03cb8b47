/*
 * Stores, reads and deletes queued offline data updates for one user through the shared database's
 * OfflineDataUpdateModelQueries. Reads pick either an unfiltered query or a type-filtered one and
 * pass it to getAll. Each write and delete runs inside withTransaction, and every operation is
 * scoped by userId.
 */
package ch.beekeeper.clients.shared.sdk.components.offline.dao

import ch.beekeeper.clients.shared.database.OfflineDataUpdateModel
import ch.beekeeper.clients.shared.database.OfflineDataUpdateModelQueries
import ch.beekeeper.clients.shared.sdk.components.database.SharedDatabaseInstance
import ch.beekeeper.clients.shared.sdk.components.database.type.shared.BaseDefaultDAO
import ch.beekeeper.clients.shared.sdk.utils.coroutines.DispatcherProviderType

class OfflineDataUpdateDaoImpl(
    databaseInstance: SharedDatabaseInstance,
    dispatchers: DispatcherProviderType,
) : BaseDefaultDAO<OfflineDataUpdateModelQueries>(databaseInstance, dispatchers), OfflineDataUpdateDao {

    /**
     * The getter reads database.offlineDataUpdateModelQueries on every access instead of holding
     * it in a field.
     */
    override val dbQuery: OfflineDataUpdateModelQueries
        get() = database.offlineDataUpdateModelQueries

    override suspend fun getOfflineDataUpdates(type: String?, userId: String): List<OfflineDataUpdateModel> {
        return dbQuery
            .let {
                // A null type means no filter, so all of the user's updates are requested; any
                // non-null type, including an empty one, goes to the by-type query instead.
                if (type == null) {
                    it.selectAllOfflineDataUpdates(userId)
                } else {
                    it.selectOfflineDataUpdatesByType(type, userId)
                }
            }
            .let { getAll(it) }
    }

    override suspend fun removeAllOfflineDataUpdates(userId: String) {
        withTransaction {
            dbQuery.removeAllOfflineDataUpdates(userId)
        }
    }

    override suspend fun removeOfflineDataUpdateByKey(key: String, userId: String) {
        withTransaction {
            dbQuery.removeOfflineDataUpdateByKey(key, userId)
        }
    }

    override suspend fun storeOfflineDataUpdate(offlineDataUpdate: OfflineDataUpdateModel) {
        withTransaction {
            // Passes the model's fields one by one, so this argument order must match the
            // parameter order of insertOrUpdateOfflineDataUpdate.
            dbQuery.insertOrUpdateOfflineDataUpdate(
                offlineDataUpdate.key,
                offlineDataUpdate.type,
                offlineDataUpdate.dataRecords,
                offlineDataUpdate.syncStrategy,
                offlineDataUpdate.state,
                offlineDataUpdate.userId,
            )
        }
    }
}

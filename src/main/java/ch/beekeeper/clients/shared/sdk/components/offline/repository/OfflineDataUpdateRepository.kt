/*
 * Wraps a DAO of offline data updates behind a repository interface, converting between database
 * and domain models and returning each outcome as a Result whose failure side is a Throwable, via
 * suspendRunCatching.
 */
package ch.beekeeper.clients.shared.sdk.components.offline.repository

import ch.beekeeper.clients.shared.sdk.components.offline.dao.OfflineDataUpdateDao
import ch.beekeeper.clients.shared.sdk.components.offline.models.OfflineDataUpdate
import ch.beekeeper.clients.shared.sdk.components.offline.models.toDbModel
import ch.beekeeper.clients.shared.sdk.components.offline.models.toDomainModel
import ch.beekeeper.clients.shared.sdk.extensions.suspendRunCatching
import com.github.kittinunf.result.Result

internal open class OfflineDataUpdateRepository(
    private val offlineDataUpdateDao: OfflineDataUpdateDao,
) : OfflineDataUpdateRepositoryType {

    /**
     * The type filter is nullable and goes to the DAO unchanged; each stored row is mapped to its
     * domain model before the list is returned.
     */
    override suspend fun getOfflineDataUpdates(type: String?, userId: String): Result<List<OfflineDataUpdate>, Throwable> =
        suspendRunCatching { offlineDataUpdateDao.getOfflineDataUpdates(type, userId).map { it.toDomainModel() } }

    override suspend fun removeAllOfflineDataUpdates(userId: String): Result<Unit, Throwable> =
        suspendRunCatching { offlineDataUpdateDao.removeAllOfflineDataUpdates(userId) }

    override suspend fun removeOfflineDataUpdateByKey(key: String, userId: String): Result<Unit, Throwable> =
        suspendRunCatching { offlineDataUpdateDao.removeOfflineDataUpdateByKey(key, userId) }

    /**
     * The domain model is converted with toDbModel before it is stored.
     */
    override suspend fun storeOfflineDataUpdate(offlineDataUpdate: OfflineDataUpdate): Result<Unit, Throwable> =
        suspendRunCatching { offlineDataUpdateDao.storeOfflineDataUpdate(offlineDataUpdate.toDbModel()) }
}

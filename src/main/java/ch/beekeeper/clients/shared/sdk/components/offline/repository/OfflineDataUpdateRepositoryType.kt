package ch.beekeeper.clients.shared.sdk.components.offline.repository

import ch.beekeeper.clients.shared.sdk.components.offline.models.OfflineDataUpdate
import com.github.kittinunf.result.Result

/**
 * The offline data updates of each user, stored until they were sent.
 */
interface OfflineDataUpdateRepositoryType {
    /**
     * With a null [type] every update of the user.
     */
    suspend fun getOfflineDataUpdates(type: String? = null, userId: String): Result<List<OfflineDataUpdate>, Throwable>

    suspend fun removeAllOfflineDataUpdates(userId: String): Result<Unit, Throwable>

    suspend fun removeOfflineDataUpdateByKey(key: String, userId: String): Result<Unit, Throwable>

    suspend fun storeOfflineDataUpdate(offlineDataUpdate: OfflineDataUpdate): Result<Unit, Throwable>
}

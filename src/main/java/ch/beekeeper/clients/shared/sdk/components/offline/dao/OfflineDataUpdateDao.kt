package ch.beekeeper.clients.shared.sdk.components.offline.dao

import ch.beekeeper.clients.shared.database.OfflineDataUpdateModel

/**
 * Stored offline data updates, always per user.
 */
interface OfflineDataUpdateDao {
    /**
     * With a null [type] every update of the user.
     */
    suspend fun getOfflineDataUpdates(type: String?, userId: String): List<OfflineDataUpdateModel>

    suspend fun removeAllOfflineDataUpdates(userId: String)

    suspend fun removeOfflineDataUpdateByKey(key: String, userId: String)

    /**
     * Inserts the update, or replaces the one stored under the same key for the same user.
     */
    suspend fun storeOfflineDataUpdate(offlineDataUpdate: OfflineDataUpdateModel)
}

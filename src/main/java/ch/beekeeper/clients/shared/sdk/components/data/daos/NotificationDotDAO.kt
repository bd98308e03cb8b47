package ch.beekeeper.clients.shared.sdk.components.data.daos

import ch.beekeeper.clients.shared.database.NotificationDotModel

/**
 * Stored unread counts, one row per user.
 */
interface NotificationDotDAO {
    suspend fun getNotificationDotsAsList(): List<NotificationDotModel>

    suspend fun removeNotificationDot(userId: String)

    /**
     * Stores each item's count under its user, replacing the count stored before.
     */
    suspend fun saveNotificationDots(items: List<NotificationDotModel>)
}

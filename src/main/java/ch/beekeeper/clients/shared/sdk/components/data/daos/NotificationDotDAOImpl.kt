/*
 * Keeps a per-user count with an update timestamp in the shared database, using the
 * NotificationDotModelQueries that BaseDefaultDAO exposes as dbQuery. Reads return every stored
 * row. Writes run inside withTransaction. saveNotificationDots upserts each item through a
 * select-then-write check keyed by userId.
 */
package ch.beekeeper.clients.shared.sdk.components.data.daos

import ch.beekeeper.clients.shared.database.NotificationDotModel
import ch.beekeeper.clients.shared.database.NotificationDotModelQueries
import ch.beekeeper.clients.shared.sdk.components.database.SharedDatabaseInstance
import ch.beekeeper.clients.shared.sdk.components.database.type.shared.BaseDefaultDAO
import ch.beekeeper.clients.shared.sdk.components.logging.logDebug
import ch.beekeeper.clients.shared.sdk.utils.LocalDateTimeUTC
import ch.beekeeper.clients.shared.sdk.utils.coroutines.DispatcherProviderType
import ch.beekeeper.clients.shared.sdk.utils.toUTCInstant

internal class NotificationDotDAOImpl(
    databaseInstance: SharedDatabaseInstance,
    dispatchers: DispatcherProviderType,
) : BaseDefaultDAO<NotificationDotModelQueries>(
    databaseInstance = databaseInstance,
    dispatchers = dispatchers,
), NotificationDotDAO {

    override val dbQuery: NotificationDotModelQueries
        get() = database.notificationDotModelQueries

    override suspend fun getNotificationDotsAsList(): List<NotificationDotModel> {
        return dbQuery.selectAllNotificationDots().getAll()
    }

    override suspend fun removeNotificationDot(userId: String) {
        withTransaction {
            dbQuery.removeNotificationDot(userId)
        }
    }

    override suspend fun saveNotificationDots(items: List<NotificationDotModel>) {
        // An empty list writes nothing, but the debug line is still logged.
        withTransaction {
            logDebug("Storing unread count models: $items")
            // If a userId appears twice, the first occurrence inserts and the second updates, so
            // the last count wins.
            items.forEach {
                updateOrInsert(it)
            }
        }
    }

    private fun updateOrInsert(item: NotificationDotModel) {
        // now() is read once per item, so items saved in one batch can carry slightly different
        // timestamps.
        val updatedAt = LocalDateTimeUTC.now().toUTCInstant()
        if (notificationDotModelStored(item.userId)) {
            dbQuery.updateNotificationDot(item.count, updatedAt.toString(), item.userId)
        } else {
            dbQuery.insertNotificationDot(item.userId, item.count, updatedAt.toString())
        }
    }

    private fun notificationDotModelStored(userId: String): Boolean {
        // executeAsOneOrNull returns null when no row matches and throws if the query returns more
        // than one row.
        return dbQuery.selectNotificationDot(userId).executeAsOneOrNull() != null
    }

}

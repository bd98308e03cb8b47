/*
 * Saves, reads and deletes timestamp-based event rows, keyed by event type and user id, by
 * delegating each call to the shared database's generated queries. The query object is fetched
 * from the database on every access rather than cached. Saving logs the event under the offline
 * sync tag before writing, and only the single-user removal runs inside a transaction.
 */
package ch.beekeeper.clients.shared.sdk.utils.timestampevents.dao

import ch.beekeeper.clients.shared.database.TimestampBasedEventModel
import ch.beekeeper.clients.shared.database.TimestampBasedEventModelQueries
import ch.beekeeper.clients.shared.sdk.components.database.SharedDatabaseInstance
import ch.beekeeper.clients.shared.sdk.components.database.type.shared.BaseDefaultDAO
import ch.beekeeper.clients.shared.sdk.components.logging.logDebug
import ch.beekeeper.clients.shared.sdk.components.offline.OfflineModeSyncTag
import ch.beekeeper.clients.shared.sdk.utils.coroutines.DispatcherProviderType

internal open class TimestampBasedEventModelDaoImpl(
    databaseInstance: SharedDatabaseInstance,
    dispatchers: DispatcherProviderType,
) : BaseDefaultDAO<TimestampBasedEventModelQueries>(databaseInstance, dispatchers),
    TimestampBasedEventModelDao {

    override val dbQuery: TimestampBasedEventModelQueries
        get() = database.timestampBasedEventModelQueries

    override suspend fun saveTimestampBasedEvent(event: TimestampBasedEventModel) {
        logDebug(
            OfflineModeSyncTag,
            "Storing event model (type: ${event.type}) for timestamp: ${event.dateUTC} and user ${event.userId}",
        )
        dbQuery.insertOrUpdateTimestampBasedEvent(
            type = event.type,
            dateUTC = event.dateUTC,
            userId = event.userId
        )
    }

    override suspend fun getTimestampBasedEvent(
        type: String,
        userId: String
    ): TimestampBasedEventModel? =
        dbQuery.selectTimestampBasedEvent(type, userId).getOrNull()

    override suspend fun removeTimestampBasedEvent(type: String, userId: String) {
        withTransaction {
            dbQuery.removeTimestampBasedEventForUser(type, userId)
        }
    }

    /**
     * Clears events of this type for every user, without the transaction that the per-user removal
     * opens.
     */
    override suspend fun removeTimestampBasedEventForAllUsers(type: String) {
        dbQuery.removeTimestampBasedEventForAllUsers(type)
    }
}

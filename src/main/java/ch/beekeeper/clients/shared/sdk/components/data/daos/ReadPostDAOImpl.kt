/*
 * Records which posts have been read, when, and in which PostViewedLocation, using dbQuery from
 * BaseDefaultDAO. Each mutation runs inside withTransaction. Saving is insert-only: a post already
 * present keeps its original read time and location.
 */
package ch.beekeeper.clients.shared.sdk.components.data.daos

import ch.beekeeper.clients.shared.database.ReadPostModel
import ch.beekeeper.clients.shared.database.ReadPostModelQueries
import ch.beekeeper.clients.shared.sdk.components.analytics.domains.streams.PostViewedLocation
import ch.beekeeper.clients.shared.sdk.components.database.SharedDatabaseInstance
import ch.beekeeper.clients.shared.sdk.components.database.type.shared.BaseDefaultDAO
import ch.beekeeper.clients.shared.sdk.utils.toUTCInstant
import ch.beekeeper.clients.shared.sdk.utils.clock.Clock
import ch.beekeeper.clients.shared.sdk.utils.coroutines.DispatcherProviderType

internal class ReadPostDAOImpl(
    databaseInstance: SharedDatabaseInstance,
    dispatchers: DispatcherProviderType,
    val clock: Clock,
) : BaseDefaultDAO<ReadPostModelQueries>(
    databaseInstance = databaseInstance,
    dispatchers = dispatchers,
), ReadPostDAO {

    override val dbQuery: ReadPostModelQueries
        get() = database.readPostModelQueries

    override suspend fun getAllReadPostsAsList(): List<ReadPostModel> {
        return dbQuery.selectAllReadPosts().getAll()
    }

    override suspend fun removeAllReadPosts() {
        withTransaction {
            dbQuery.removeAllReadPosts()
        }
    }

    override suspend fun removeReadPost(postId: String) {
        withTransaction {
            dbQuery.removeReadPost(postId)
        }
    }

    override suspend fun removeReadPosts(postIds: List<String>) {
        withTransaction {
            // Removes every row whose id is in postIds in a single query call.
            dbQuery.removeReadPosts(postIds)
        }
    }

    override suspend fun saveReadPost(postId: String, viewedIn: PostViewedLocation) {
        withTransaction {
            // The existence check sits inside the same withTransaction block as the insert. A
            // repeated save of the same postId is therefore a no-op rather than a second row or an
            // overwrite.
            if (!readPostModelStored(postId)) {
                val readAt = clock.date().toUTCInstant()
                // The timestamp is stored as the string form of the UTC instant, alongside the
                // location's value rather than the enum itself.
                dbQuery.insertReadPost(postId, readAt.toString(), viewedIn.value)
            }
        }
    }

    private fun readPostModelStored(postId: String): Boolean {
        return dbQuery.selectReadPost(postId).executeAsOneOrNull() != null
    }
}

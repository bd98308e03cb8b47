package ch.beekeeper.clients.shared.sdk.components.database.type.shared

import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver

import ch.beekeeper.clients.shared.database.SharedDatabase
import ch.beekeeper.clients.shared.sdk.components.database.DatabaseCreator
import ch.beekeeper.clients.shared.sdk.components.database.DatabaseDriverFactory
import ch.beekeeper.clients.shared.sdk.components.database.DatabaseType
import ch.beekeeper.clients.shared.sdk.components.filesystem.FileSystemManagerType
import ch.beekeeper.clients.shared.sdk.components.logging.logWarn

import kotlinx.coroutines.runBlocking

internal class SharedDatabaseCreator(private val fileSystemManager: FileSystemManagerType) :
    DatabaseCreator<SharedDatabase> {

    /**
     * Any throwable here, even one from creating the driver, leads to deleting the file, and its
     * stored data is lost.
     */
    override fun createDatabase(databaseDriverFactory: DatabaseDriverFactory): SharedDatabase = try {
        val databaseDriver = databaseDriverFactory.createDriver(DatabaseType.DEFAULT)
        // Reading the version fails when the file can't be opened with the current key
        getDatabaseVersion(databaseDriver)

        SharedDatabase(databaseDriver)
    } catch (throwable: Throwable) {
        val reason = "Failed to access the database file (possibly the database was unencrypted, or encrypted with a mismatching key)"
        logWarn("Removing $SHARED_DATABASE_FILE_NAME file. Reason: $reason")
        // removeDatabase suspends but this function does not, so the thread waits until the file
        // is gone before a new driver opens it.
        runBlocking {
            removeDatabase()
        }
        logWarn("Creating a new, encrypted $SHARED_DATABASE_FILE_NAME file.")
        // This retry is outside the try, so a second failure reaches the caller.
        SharedDatabase(databaseDriverFactory.createDriver(DatabaseType.DEFAULT))
    }

    private fun getDatabaseVersion(driver: SqlDriver): QueryResult<Long> =
        driver.executeQuery(
            identifier = null,
            sql = SQL_QUERY_GET_DATABASE_VERSION,
            parameters = 0,
            mapper = { cursor ->
                cursor.next()
                QueryResult.Value(cursor.getLong(0)!!)
            }
        )

    private suspend fun removeDatabase() {
        fileSystemManager.removeFileOrDirectory("/$SHARED_DATABASE_FILE_NAME")
    }

    companion object {
        private const val SHARED_DATABASE_FILE_NAME = "shared.db"
        const val SQL_QUERY_GET_DATABASE_VERSION = "PRAGMA user_version;"
    }
}

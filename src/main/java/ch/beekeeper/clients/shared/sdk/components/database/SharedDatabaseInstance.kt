/*
 * Provides the shared database as a DatabaseInstance. SharedDatabaseCreator builds it on the first
 * read of database.
 */
package ch.beekeeper.clients.shared.sdk.components.database

import ch.beekeeper.clients.shared.database.SharedDatabase
import ch.beekeeper.clients.shared.sdk.components.database.type.shared.SharedDatabaseCreator
import ch.beekeeper.clients.shared.sdk.components.filesystem.FileSystemManagerType

open class SharedDatabaseInstance(
    databaseDriverFactory: DatabaseDriverFactory,
    fileSystemManager: FileSystemManagerType,
) : DatabaseInstance<SharedDatabase> {
    /**
     * SYNCHRONIZED lets concurrent first reads wait for a single creation rather than opening the
     * file twice.
     */
    private val lazyDatabase = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        SharedDatabaseCreator(fileSystemManager).createDatabase(databaseDriverFactory)
    }

    override val database: SharedDatabase
        get() = lazyDatabase.value
}

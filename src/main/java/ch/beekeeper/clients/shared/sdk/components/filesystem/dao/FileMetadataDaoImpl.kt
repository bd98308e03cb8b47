/*
 * Stores and reads file metadata rows in the shared database through its generated queries, keyed
 * by URL, directory type and user id. Every write runs inside withTransaction from BaseDefaultDAO,
 * and the single read goes through getOrNull, which lets a lookup with no match return null. A
 * DirectoryType parameter is passed to the queries as its enum name.
 */
package ch.beekeeper.clients.shared.sdk.components.filesystem.dao

import ch.beekeeper.clients.shared.database.FileMetadataModel
import ch.beekeeper.clients.shared.database.FileMetadataModelQueries
import ch.beekeeper.clients.shared.sdk.components.database.SharedDatabaseInstance
import ch.beekeeper.clients.shared.sdk.components.database.type.shared.BaseDefaultDAO
import ch.beekeeper.clients.shared.sdk.components.offline.cache.OfflineCacheRepository.DirectoryType
import ch.beekeeper.clients.shared.sdk.utils.coroutines.DispatcherProviderType

class FileMetadataDaoImpl(
    databaseInstance: SharedDatabaseInstance,
    dispatchers: DispatcherProviderType,
) : BaseDefaultDAO<FileMetadataModelQueries>(databaseInstance, dispatchers),
    FileMetadataDao {

    /**
     * Read through the getter on every use rather than kept in a field.
     */
    override val dbQuery: FileMetadataModelQueries
        get() = database.fileMetadataModelQueries

    override suspend fun get(url: String, directoryType: DirectoryType, userId: String): FileMetadataModel? =
        getOrNull(dbQuery.selectFileMetadata(url, directoryType.name, userId))

    override suspend fun remove(directoryType: DirectoryType, userId: String) {
        withTransaction {
            // The query gets only the type name and user id, so it cannot target one URL.
            dbQuery.removeFileMetadata(directoryType.name, userId)
        }
    }

    override suspend fun storeFileMetadata(fileMetadata: FileMetadataModel) {
        withTransaction {
            dbQuery.insertFileMetadata(
                fileMetadata.url,
                fileMetadata.responseCode,
                fileMetadata.headers,
                fileMetadata.filePath,
                fileMetadata.directoryType,
                fileMetadata.userId
            )
        }
    }

    override suspend fun updateDirectoryTypeForAllEntries(
        directoryType: DirectoryType,
        userId: String
    ) {
        withTransaction {
            // Only the target type name and user id are passed; no old type is given to choose
            // rows.
            dbQuery.updateDirectoryType(directoryType.name, userId)
        }
    }
}

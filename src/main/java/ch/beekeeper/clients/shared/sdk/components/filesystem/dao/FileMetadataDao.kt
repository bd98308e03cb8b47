package ch.beekeeper.clients.shared.sdk.components.filesystem.dao

import ch.beekeeper.clients.shared.database.FileMetadataModel
import ch.beekeeper.clients.shared.sdk.components.offline.cache.OfflineCacheRepository.DirectoryType

/**
 * Stored metadata (status, headers, local path) of the files cached for offline use, per user and
 * cache directory.
 */
interface FileMetadataDao {
    suspend fun get(url: String, directoryType: DirectoryType, userId: String): FileMetadataModel?

    suspend fun remove(directoryType: DirectoryType, userId: String)

    suspend fun storeFileMetadata(fileMetadata: FileMetadataModel)

    suspend fun updateDirectoryTypeForAllEntries(directoryType: DirectoryType, userId: String)
}

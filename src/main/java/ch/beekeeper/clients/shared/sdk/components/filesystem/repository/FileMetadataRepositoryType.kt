/*
 * Wraps the file metadata store in results. Its methods take and return the domain FileMetadata
 * instead of the database row.
 */
package ch.beekeeper.clients.shared.sdk.components.filesystem.repository

import ch.beekeeper.clients.shared.sdk.components.filesystem.models.FileMetadata
import ch.beekeeper.clients.shared.sdk.components.offline.cache.OfflineCacheRepository.DirectoryType
import com.github.kittinunf.result.Result

/**
 * Metadata of the files cached for offline use; failures come back as failed results.
 */
interface FileMetadataRepositoryType {
    /**
     * A success holding null means nothing is stored for that url, directory type and user.
     */
    suspend fun get(url: String, directoryType: DirectoryType, userId: String): Result<FileMetadata?, Throwable>

    suspend fun remove(directoryType: DirectoryType, userId: String): Result<Unit, Throwable>

    suspend fun storeFileMetadata(fileMetadata: FileMetadata): Result<Unit, Throwable>

    suspend fun updateDirectoryTypeForAllEntries(directoryType: DirectoryType, userId: String): Result<Unit, Throwable>
}

package ch.beekeeper.clients.shared.sdk.components.filesystem.repository

import ch.beekeeper.clients.shared.sdk.components.filesystem.dao.FileMetadataDao
import ch.beekeeper.clients.shared.sdk.components.filesystem.models.FileMetadata
import ch.beekeeper.clients.shared.sdk.components.filesystem.models.toDbModel
import ch.beekeeper.clients.shared.sdk.components.filesystem.models.toDomainModel
import ch.beekeeper.clients.shared.sdk.components.offline.cache.OfflineCacheRepository.DirectoryType
import ch.beekeeper.clients.shared.sdk.extensions.suspendRunCatching

import com.github.kittinunf.result.Result

class FileMetadataRepository(
    private val fileMetadataDao: FileMetadataDao,
) : FileMetadataRepositoryType {
    override suspend fun get(url: String, directoryType: DirectoryType, userId: String): Result<FileMetadata?, Throwable> =
        suspendRunCatching {
            // The safe call skips conversion when the DAO finds no row, so null passes through
            // unchanged.
            fileMetadataDao.get(url, directoryType, userId)?.toDomainModel()
        }

    override suspend fun remove(directoryType: DirectoryType, userId: String): Result<Unit, Throwable> =
        suspendRunCatching { fileMetadataDao.remove(directoryType, userId) }

    override suspend fun storeFileMetadata(fileMetadata: FileMetadata): Result<Unit, Throwable> =
        suspendRunCatching { fileMetadataDao.storeFileMetadata(fileMetadata.toDbModel()) }

    override suspend fun updateDirectoryTypeForAllEntries(
        directoryType: DirectoryType,
        userId: String
    ): Result<Unit, Throwable> = suspendRunCatching {
        fileMetadataDao.updateDirectoryTypeForAllEntries(directoryType, userId)
    }
}

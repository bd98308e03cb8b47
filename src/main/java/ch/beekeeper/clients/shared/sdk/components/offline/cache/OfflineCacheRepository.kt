/*
 * Stores and reads per-user cached files, keeping each file's metadata in a metadata repository
 * and its content encrypted on disk. Each path is the offline-cache root, then the user id
 * directory, then the temp or final manifest directory, then the metadata's file path. Files can
 * be written to either directory type. Moving temp to final relocates the files and relabels all
 * of that user's metadata as FINAL. Every public method wraps its work in suspendRunCatching, so
 * thrown errors, including failed inner Results rethrown by assertSuccessOrThrow, are returned as
 * Result failures.
 */
package ch.beekeeper.clients.shared.sdk.components.offline.cache

import ch.beekeeper.clients.shared.sdk.components.encryption.EncryptionServiceType
import ch.beekeeper.clients.shared.sdk.components.filesystem.FileSystemManagerType
import ch.beekeeper.clients.shared.sdk.components.filesystem.repository.FileMetadataRepositoryType
import ch.beekeeper.clients.shared.sdk.components.network.client.NetworkTenantConfigProviderType
import ch.beekeeper.clients.shared.sdk.components.network.client.config.NetworkTenantConfig
import ch.beekeeper.clients.shared.sdk.components.offline.models.CachedFile
import ch.beekeeper.clients.shared.sdk.components.offline.utils.OfflineModeUtils
import ch.beekeeper.clients.shared.sdk.extensions.suspendRunCatching
import ch.beekeeper.clients.shared.sdk.utils.result.assertSuccessOrThrow
import ch.beekeeper.clients.shared.sdk.utils.strings.appendFilePath

import com.github.kittinunf.result.Result

import java.io.FileNotFoundException

import kotlinx.io.files.SystemPathSeparator

open class OfflineCacheRepository(
    private val fileSystemManager: FileSystemManagerType,
    private val fileMetadataRepository: FileMetadataRepositoryType,
    private val networkTenantConfigProvider: NetworkTenantConfigProviderType,
    private val encryptionService: EncryptionServiceType,
) : OfflineCacheRepositoryType {
    /**
     * Read from the provider on each access and may be null; it is only used to build absolute
     * URLs for lookups.
     */
    private val tenantConfig: NetworkTenantConfig?
        get() = networkTenantConfigProvider.tenantConfig

    // Moves all files from MANIFEST_TEMP_DIR to MANIFEST_DIR and updates the directory type of all metadata entries to DirectoryType.FINAL
    override suspend fun moveFilesFromTempToFinalDirectory(userId: String): Result<Unit, Throwable> = suspendRunCatching {
        val tempDir = OFFLINE_CACHE_DIR.appendFilePath(userIdDir(userId)).appendFilePath(MANIFEST_TEMP_DIR)
        val finalDir = OFFLINE_CACHE_DIR.appendFilePath(userIdDir(userId)).appendFilePath(MANIFEST_DIR)
        // The move runs before the metadata update, so if the update fails, a failure is returned
        // after the files have already been moved into the final directory.
        fileSystemManager.moveFile(tempDir, finalDir)
        fileMetadataRepository.updateDirectoryTypeForAllEntries(DirectoryType.FINAL, userId)
            .assertSuccessOrThrow()
    }

    override suspend fun readFromOfflineCache(
        url: String,
        directoryType: DirectoryType,
        userId: String,
    ): Result<CachedFile, Throwable> {
        return suspendRunCatching {
            // The metadata lookup key is this absolute URL string, not the url as passed in.
            val absoluteUrl = OfflineModeUtils.constructUrl(tenantConfig, url)
            // A missing metadata entry becomes a FileNotFoundException, which the caller receives
            // as a failure. The raw url appears in its message.
            val metadata = fileMetadataRepository.get(
                absoluteUrl.toString(),
                directoryType,
                userId
            ).get() ?: throw FileNotFoundException("File metadata not found for url: $url")
            val path = OFFLINE_CACHE_DIR.appendFilePath(userIdDir(userId))
                .appendFilePath(directoryType.dirName)
                .appendFilePath(metadata.filePath)
            val encryptedContent = fileSystemManager.readFile(path)
            // If readFile yields null, the result is a CachedFile with null content rather than a
            // failure.
            val decryptedContent = encryptedContent?.let { encryptionService.decrypt(it) }
            CachedFile(metadata = metadata, content = decryptedContent)
        }
    }

    override suspend fun removeOfflineCacheDirectory(
        directoryType: DirectoryType,
        userId: String,
    ): Result<Unit, Throwable> {
        return suspendRunCatching {
            // Deletes only the chosen directory type for this user; the other manifest directory
            // is left in place.
            val path = OFFLINE_CACHE_DIR.appendFilePath(userIdDir(userId)).appendFilePath(directoryType.dirName)
            fileSystemManager.deleteDirectory(path = path).assertSuccessOrThrow()
        }
    }

    override suspend fun writeToOfflineCache(
        cachedFile: CachedFile,
        directoryType: DirectoryType
    ): Result<Unit, Throwable> {
        return suspendRunCatching {
            // Metadata is stored first, with its directory type overridden by the argument. If
            // encryption or the file write then fails, the metadata entry remains.
            fileMetadataRepository.storeFileMetadata(
                cachedFile.metadata.copy(directoryType = directoryType)
            ).assertSuccessOrThrow()
            val encryptedContent = cachedFile.content?.let { encryptionService.encrypt(it) }
            // The user directory comes from the metadata's userId, since this method takes no
            // separate userId.
            val path = OFFLINE_CACHE_DIR.appendFilePath(userIdDir(cachedFile.metadata.userId))
                .appendFilePath(directoryType.dirName)
                .appendFilePath(cachedFile.metadata.filePath)
            fileSystemManager.writeFile(path, encryptedContent)
        }
    }

    companion object {
        /**
         * Each segment is wrapped in separators before being joined with appendFilePath.
         */
        private val OFFLINE_CACHE_DIR = SystemPathSeparator + "offline-cache" + SystemPathSeparator
        private val MANIFEST_DIR = SystemPathSeparator + "manifest" + SystemPathSeparator
        private val MANIFEST_TEMP_DIR = SystemPathSeparator + "manifest-temp" + SystemPathSeparator

        private fun userIdDir(userId: String): String {
            return SystemPathSeparator + userId + SystemPathSeparator
        }
    }

    /**
     * Each value's dirName is one of the companion's manifest segments and is used directly as a
     * path component.
     */
    enum class DirectoryType(val dirName: String) {
        TEMP(MANIFEST_TEMP_DIR),
        FINAL(MANIFEST_DIR),
    }
}

package ch.beekeeper.clients.shared.sdk.components.offline.cache

import ch.beekeeper.clients.shared.sdk.components.offline.cache.OfflineCacheRepository.DirectoryType
import ch.beekeeper.clients.shared.sdk.components.offline.models.CachedFile
import com.github.kittinunf.result.Result

/**
 * The files of the offline web content, kept per user in a TEMP directory while a sync fetches
 * them and in the FINAL directory once the sync has succeeded. Contents are stored encrypted.
 */
interface OfflineCacheRepositoryType {

    /**
     * Moves every file of the user's TEMP directory into the FINAL one.
     */
    suspend fun moveFilesFromTempToFinalDirectory(userId: String): Result<Unit, Throwable>

    /**
     * The cached file for [resourceUrl] (absolute, or relative to the tenant URL); a file that is
     * not cached is a failure.
     */
    suspend fun readFromOfflineCache(
        resourceUrl: String,
        directoryType: DirectoryType = DirectoryType.FINAL,
        userId: String,
    ): Result<CachedFile, Throwable>

    suspend fun removeOfflineCacheDirectory(
        directoryType: DirectoryType,
        userId: String,
    ): Result<Unit, Throwable>

    suspend fun writeToOfflineCache(
        cachedFile: CachedFile,
        directoryType: DirectoryType,
    ): Result<Unit, Throwable>
}

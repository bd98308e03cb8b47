/*
 * Fetches the data endpoints and assets listed in an offline manifest and writes each one into the
 * user's TEMP offline cache, returning one Result per entry instead of throwing. Data is always
 * fetched again. Assets are fetched only when the manifest's entity tag differs; otherwise they
 * are copied from the FINAL cache into TEMP. Fetched responses become CachedFile records in
 * storeFetchedFile. Both fetched and copied files are written through storeInTempCache, which logs
 * the outcome and passes the write result back.
 */
package ch.beekeeper.clients.shared.sdk.components.offline.usecase

import ch.beekeeper.clients.shared.sdk.components.filesystem.models.FileMetadata
import ch.beekeeper.clients.shared.sdk.components.logging.logDebug
import ch.beekeeper.clients.shared.sdk.components.logging.logError
import ch.beekeeper.clients.shared.sdk.components.logging.logInfo
import ch.beekeeper.clients.shared.sdk.components.logging.logWarn
import ch.beekeeper.clients.shared.sdk.components.offline.OfflineModeSyncTag
import ch.beekeeper.clients.shared.sdk.components.offline.cache.OfflineCacheRepository.DirectoryType.FINAL
import ch.beekeeper.clients.shared.sdk.components.offline.cache.OfflineCacheRepository.DirectoryType.TEMP
import ch.beekeeper.clients.shared.sdk.components.offline.cache.OfflineCacheRepositoryType
import ch.beekeeper.clients.shared.sdk.components.offline.models.CachedFile
import ch.beekeeper.clients.shared.sdk.components.offline.models.FetchedFile
import ch.beekeeper.clients.shared.sdk.components.offline.models.OfflineManifest
import ch.beekeeper.clients.shared.sdk.components.offline.repository.OfflineManifestRepositoryType
import ch.beekeeper.clients.shared.sdk.utils.urls.convertUrlToFilePath
import com.github.kittinunf.result.Result
import com.github.kittinunf.result.isFailure
import com.github.kittinunf.result.isSuccess

open class FetchAndStoreManifestFilesUseCase(
    private val offlineCacheRepository: OfflineCacheRepositoryType,
    private val offlineManifestRepository: OfflineManifestRepositoryType,
) : FetchAndStoreManifestFilesUseCaseType {

    /**
     * Data results come first, then asset results, so the list size is data count plus asset
     * count. For example, with 3 endpoints, 2 assets and a reused tag where one copy fails, the
     * list holds 3 data results and 2 fresh fetch results, and the copy results are dropped.
     */
    override suspend fun invoke(manifest: OfflineManifest): List<Result<Unit, Throwable>> {
        val fetchDataResult = fetchAndStoreData(manifest)

        val fetchAssetsResult =
            if (!manifest.isSameEntityTag()) {
                fetchAndStoreAssets(manifest)
            } else {
                logInfo(OfflineModeSyncTag, "Manifest has the same entity tag, reusing assets from cache")
                val copyToTempFolderResult = copyExistingAssetsToTempFolder(manifest)
                // A single failed copy makes every asset be fetched again, including ones already
                // copied to TEMP.
                if (copyToTempFolderResult.any { it.isFailure() }) {
                    logWarn(OfflineModeSyncTag, "Failed to copy existing assets to temp folder, fetching assets instead")
                    fetchAndStoreAssets(manifest)
                } else {
                    copyToTempFolderResult
                }
            }

        return fetchDataResult + fetchAssetsResult
    }

    /**
     * Endpoints are processed one after another inside map. A failed fetch yields a failure entry
     * and the remaining endpoints still run.
     */
    private suspend fun fetchAndStoreData(manifest: OfflineManifest): List<Result<Unit, Throwable>> =
        manifest.data.map { dataEndpoint ->
            val fetchResult = offlineManifestRepository.fetchData(dataEndpoint)
            if (!fetchResult.isSuccess()) {
                logError(OfflineModeSyncTag, "Failed to fetch data: $dataEndpoint, error: ${fetchResult.failure().message}")
                // The failure is rewrapped so that the entry has the Result<Unit, Throwable> type
                // of a store result rather than the fetched-file type.
                Result.failure(fetchResult.failure())
            } else {
                logDebug(OfflineModeSyncTag, "Successfully fetched data: $dataEndpoint")
                storeFetchedFile(fetchResult.get(), manifest.userId)
            }
        }

    /**
     * Apart from the log wording, this follows the same steps as fetchAndStoreData, applied to
     * manifest.assets.
     */
    private suspend fun fetchAndStoreAssets(manifest: OfflineManifest): List<Result<Unit, Throwable>> =
        manifest.assets.map { dataUrl ->
            val fetchResult = offlineManifestRepository.fetchData(dataUrl)
            if (!fetchResult.isSuccess()) {
                logError(OfflineModeSyncTag, "Failed to fetch asset: $dataUrl, error: ${fetchResult.failure().message}")
                Result.failure(fetchResult.failure())
            } else {
                logDebug(OfflineModeSyncTag, "Successfully fetched asset: $dataUrl")
                storeFetchedFile(fetchResult.get(), manifest.userId)
            }
        }

    private suspend fun copyExistingAssetsToTempFolder(manifest: OfflineManifest): List<Result<Unit, Throwable>> =
        manifest.assets.map { dataUrl ->
            val readResult = offlineCacheRepository.readFromOfflineCache(dataUrl, FINAL, manifest.userId)
            if (!readResult.isSuccess()) {
                logError(OfflineModeSyncTag, "Failed to read asset: $dataUrl, error: ${readResult.failure().message}")
                Result.failure(readResult.failure())
            } else {
                logDebug(OfflineModeSyncTag, "Successfully read asset from existing cache: $dataUrl")
                storeInTempCache(readResult.get())
            }
        }

    private suspend fun storeFetchedFile(fetchedFile: FetchedFile, userId: String): Result<Unit, Throwable> {
        val cachedFile =
            CachedFile(
                metadata =
                    FileMetadata(
                        url = fetchedFile.url,
                        headers = fetchedFile.headers,
                        responseCode = fetchedFile.responseCode.value,
                        filePath = "${fetchedFile.url.convertUrlToFilePath()}$CACHE_FILE_SUFFIX",
                        directoryType = TEMP,
                        userId = userId,
                    ),
                content = fetchedFile.data,
            )

        return storeInTempCache(cachedFile)
    }

    private suspend fun storeInTempCache(cachedFile: CachedFile): Result<Unit, Throwable> =
        offlineCacheRepository.writeToOfflineCache(cachedFile, TEMP).also {
            if (it.isSuccess()) {
                logDebug(OfflineModeSyncTag, "File saved to temp cache: ${cachedFile.metadata.url}")
            } else {
                logError(OfflineModeSyncTag, "Failed to save file to temp cache: ${it.failure().message}")
            }
        }

    companion object {
        /**
         * Appended only to freshly fetched files. Copied assets keep the path already in their
         * metadata.
         */
        private const val CACHE_FILE_SUFFIX = ".cached"
    }
}

package ch.beekeeper.clients.shared.sdk.components.offline.repository

import ch.beekeeper.clients.shared.sdk.components.offline.models.FetchedFile
import ch.beekeeper.clients.shared.sdk.components.offline.models.OfflineManifest
import com.github.kittinunf.result.Result

/**
 * Repository interface for managing offline manifest data.
 *
 * This repository provides methods to:
 * - Fetch the offline manifest and other data from the backend
 * - Check if the local manifest is outdated compared to the remote version
 * - Store the received manifest locally
 * - Clean up cached manifest files
 *
 * Errors are reported through [Result] types.
 */
interface OfflineManifestRepositoryType {

    /**
     * Fetches the offline manifest from the backend.
     *
     * @param manifestEndpoint The backend endpoint URL for fetching the manifest
     * @param userId The ID of the user for which the data should be fetched
     *
     * @return [Result] containing the [OfflineManifest] on success or the error on failure
     */
    suspend fun fetchOfflineManifest(
        manifestEndpoint: String,
        userId: String,
    ): Result<OfflineManifest, Throwable>

    /**
     * Checks if the local manifest is outdated compared to the remote version.
     *
     * @param manifestEndpoint The backend endpoint URL for fetching the manifest
     * @param userId The ID for which the manifest should be differentiated
     * @return [Result] containing whether the manifest is outdated or the error on failure
     */
    suspend fun isOutdated(
        manifestEndpoint: String,
        userId: String,
    ): Result<Boolean, Throwable>

    /**
     * Fetches data from [dataEndpoint].
     *
     * @param dataEndpoint The backend endpoint URL for fetching the data.
     *
     * @return [Result] containing the [FetchedFile] on success or the error on failure
     */
    suspend fun fetchData(
        dataEndpoint: String,
    ): Result<FetchedFile, Throwable>

    /**
     * Stores the currently received offline manifest locally.
     *
     * @param manifest the manifest to store.
     */
    suspend fun storeOfflineManifest(manifest: OfflineManifest): Result<Unit, Throwable>

    /**
     * Removes all locally cached offline manifests of the given user.
     */
    suspend fun removeCachedOfflineManifests(userId: String): Result<Unit, Throwable>
}

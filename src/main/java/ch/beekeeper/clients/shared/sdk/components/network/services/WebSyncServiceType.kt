package ch.beekeeper.clients.shared.sdk.components.network.services

import ch.beekeeper.clients.shared.sdk.components.offline.models.FetchedFile
import ch.beekeeper.clients.shared.sdk.components.offline.models.OfflineManifestDTO
import com.github.kittinunf.result.Result

/**
 * Fetches the web content that is kept for offline use from the tenant.
 */
internal interface WebSyncServiceType {
    /**
     * The offline manifest at [manifestEndpoint]; with [entityTag] the server may answer that the
     * manifest has not changed since.
     */
    suspend fun getOfflineManifest(manifestEndpoint: String, entityTag: String?): Result<OfflineManifestDTO, Throwable>

    suspend fun getResponseBytesWithMetadata(dataEndpoint: String): Result<FetchedFile, Throwable>
}

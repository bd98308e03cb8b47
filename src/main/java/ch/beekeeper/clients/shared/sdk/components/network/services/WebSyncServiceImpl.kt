/*
 * Fetches offline-mode data through WebNetworkClient: a JSON offline manifest and the raw bytes of
 * data endpoints. Both methods build the absolute URL from the client's tenant config plus a
 * relative endpoint, then use Result.map to reshape only a successful response, so failures pass
 * through unchanged.
 */
package ch.beekeeper.clients.shared.sdk.components.network.services

import ch.beekeeper.clients.shared.sdk.components.network.client.WebNetworkClient
import ch.beekeeper.clients.shared.sdk.components.offline.models.FetchedFile
import ch.beekeeper.clients.shared.sdk.components.offline.models.OfflineManifestDTO
import ch.beekeeper.clients.shared.sdk.components.offline.utils.OfflineModeUtils
import com.github.kittinunf.result.map
import io.ktor.client.request.header
import io.ktor.client.request.url
import io.ktor.http.HttpHeaders

internal open class WebSyncServiceImpl(private val networkClient: WebNetworkClient) : WebSyncServiceType {

    override suspend fun getOfflineManifest(manifestEndpoint: String, entityTag: String?) =
        networkClient.getWithMetadata<OfflineManifestDTO>({
            url(
                OfflineModeUtils.constructUrl(
                    networkClient.tenantConfig,
                    manifestEndpoint
                )
            )
            // If-None-Match is sent only when a tag is known, making the request conditional; with
            // a null tag the manifest is always requested in full. The response's etag header is
            // copied into the returned manifest, ready to be passed back as entityTag.
            if (entityTag != null) {
                header(HttpHeaders.IfNoneMatch, entityTag)
            }
        }).map { (manifest, _, headers) ->
            manifest.copy(etag = headers["etag"])
        }

    /**
     * Headers are flattened into a name-to-values map, and the same constructed URL is stored as a
     * string on the FetchedFile.
     */
    override suspend fun getResponseBytesWithMetadata(dataEndpoint: String) =
        networkClient.getResponseBytesWithMetadata({
            url(OfflineModeUtils.constructUrl(networkClient.tenantConfig, dataEndpoint))
        }).map { fetchedFile ->
            FetchedFile(
                data = fetchedFile.data,
                statusCode = fetchedFile.responseCode,
                headers = fetchedFile.headers.entries().associate { entry -> entry.key to entry.value },
                url = OfflineModeUtils.constructUrl(networkClient.tenantConfig, dataEndpoint).toString()
            )
        }
}

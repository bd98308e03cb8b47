package ch.beekeeper.clients.shared.sdk.components.offline.utils

import ch.beekeeper.clients.shared.sdk.components.network.client.config.NetworkTenantConfig
import ch.beekeeper.clients.shared.sdk.utils.urls.appendUrlPath
import ch.beekeeper.clients.shared.sdk.utils.urls.isAbsoluteUrl
import io.ktor.http.Url

internal object OfflineModeUtils {

    fun constructUrl(tenantConfig: NetworkTenantConfig?, endpoint: String): Url {
        // A null or invalid config throws before any URL is built.
        if (tenantConfig?.isValid() != true)
            throw IllegalStateException("Invalid network configuration")

        // The endpoint may be an absolute URL or a path relative to the tenant URL

        return if (endpoint.isAbsoluteUrl()) {
            // Absolute endpoints are used as given and ignore the tenant URL.
            Url(endpoint)
        } else {
            Url(tenantConfig.tenantUrl.appendUrlPath(endpoint))
        }
    }

}

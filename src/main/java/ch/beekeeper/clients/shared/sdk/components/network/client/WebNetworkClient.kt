/*
 * Configures a network client from a single tenant config. setConfig replaces the API base URL
 * with the tenant URL, builds headers (user agent, JSON accept, the tenant's auth token, hybrid
 * mode, referer set to the tenant URL) and passes both to the inherited setConfig with a no-op
 * unauthorized callback. For tenantUrl T and baseApiUrl B, the client is configured against T, not
 * B. A null tenant config forwards null config and null headers.
 */
package ch.beekeeper.clients.shared.sdk.components.network.client

import ch.beekeeper.clients.shared.sdk.components.network.NetworkConnectionMonitor
import ch.beekeeper.clients.shared.sdk.components.network.client.config.NetworkDeviceConfig
import ch.beekeeper.clients.shared.sdk.components.network.client.config.NetworkTenantConfig
import ch.beekeeper.clients.shared.sdk.components.network.client.headers.BeekeeperHttpHeaderBuilder
import io.ktor.serialization.ContentConverter

open class WebNetworkClient(
    engineConfig: EngineConfig,
    deviceConfig: NetworkDeviceConfig,
    contentConverter: ContentConverter,
    connectionMonitor: NetworkConnectionMonitor
) : NetworkClient(engineConfig, deviceConfig, contentConverter, connectionMonitor) {

    open fun setConfig(tenantConfig: NetworkTenantConfig?) {
        setConfig(
            tenantConfig = tenantConfig?.copy(baseApiUrl = tenantConfig.tenantUrl),
            customHeaders = tenantConfig?.let { _tenantConfig ->
                BeekeeperHttpHeaderBuilder(deviceConfig = deviceConfig)
                    .userAgent()
                    .acceptJson()
                    .authorization(_tenantConfig.authToken)
                    .let { headerBuilder ->
                        addHybridAppHeaders(headerBuilder, _tenantConfig)
                    }
                    .build()
            },
            onUnauthorizedCallback = {},
        )
    }

    /**
     * Private, so subclasses overriding setConfig cannot alter these hybrid headers.
     */
    private fun addHybridAppHeaders(
        builder: BeekeeperHttpHeaderBuilder,
        tenantConfig: NetworkTenantConfig
    ): BeekeeperHttpHeaderBuilder = builder
        .hybridMode()
        .referer(tenantConfig.tenantUrl)
}

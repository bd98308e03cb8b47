/*
 * Pushes tenant configuration into the two named network clients and exposes the named connection
 * monitor. Every lookup uses a string qualifier, which must match the name used at registration
 * exactly.
 */
package ch.beekeeper.clients.shared.sdk.di.components

import ch.beekeeper.clients.shared.sdk.components.network.ConnectionMonitorType
import ch.beekeeper.clients.shared.sdk.components.network.client.NetworkClient
import ch.beekeeper.clients.shared.sdk.components.network.client.WebNetworkClient
import ch.beekeeper.clients.shared.sdk.components.network.client.config.NetworkTenantConfig
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.qualifier.named

public class NetworkComponent: KoinComponent {
    public fun updateNetworkTenantConfig(
        tenantConfig: NetworkTenantConfig?,
        onUnauthorizedCallback: (() -> Unit)?,
    ) {
        // A null callback becomes a no-op lambda because the common client takes a non-null
        // handler.
        get<NetworkClient>(named("common-network-client")).also { client ->
            client.setConfig(tenantConfig, onUnauthorizedCallback = onUnauthorizedCallback ?: {})
        }
        // The web client receives only the tenant config and gets no unauthorized callback.
        get<WebNetworkClient>(named("web-network-client")).also { client ->
            client.setConfig(tenantConfig)
        }
    }

    public fun provideNetworkConnectionObserver(): ConnectionMonitorType {
        return get(named("network-connection-monitor"))
    }
}

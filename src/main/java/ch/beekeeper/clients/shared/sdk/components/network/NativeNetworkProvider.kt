package ch.beekeeper.clients.shared.sdk.components.network

import ch.beekeeper.clients.shared.sdk.components.network.client.config.NetworkDeviceConfig

/**
 * What the platform hands to the shared network layer: the device's identity for the request
 * headers and its network connection.
 */
class NativeNetworkProvider(
    deviceConfig: NetworkDeviceConfig,
    val networkConnectionMonitor: NetworkConnectionMonitor,
) {
    val networkDeviceConfig: NetworkDeviceConfig = deviceConfig
}

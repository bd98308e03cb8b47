package ch.beekeeper.clients.shared.sdk.components.network

/**
 * The platform's view of the device's network connection. [onConnectionChanged] is called with
 * the connection state whenever the platform reports one.
 */
interface NetworkConnectionMonitor {
    val isConnected: Boolean

    var onConnectionChanged: (Boolean) -> Unit
}

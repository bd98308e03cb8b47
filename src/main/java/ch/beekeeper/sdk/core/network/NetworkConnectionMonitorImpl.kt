/*
 * Tracks whether a default network is available by registering a ConnectivityManager
 * default-network callback at construction and mirroring onAvailable and onLost into isConnected.
 * Each isConnected assignment notifies the current onConnectionChanged listener. Setting a new
 * listener invokes it at once with the current state.
 */
package ch.beekeeper.sdk.core.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import androidx.core.content.ContextCompat
import ch.beekeeper.clients.shared.sdk.components.network.NetworkConnectionMonitor

class NetworkConnectionMonitorImpl(context: Context) : NetworkConnectionMonitor {

    override var isConnected: Boolean = false
        set(value) {
            field = value
            // This notifies on every assignment, even when the value is unchanged.
            onConnectionChanged(isConnected)
        }

    private val connectivityManager = ContextCompat.getSystemService(
        context,
        ConnectivityManager::class.java
    )

    override var onConnectionChanged: (Boolean) -> Unit = { }
        set(value) {
            field = value
            // The new listener receives the current value right away, so callers need not read
            // isConnected separately.
            field.invoke(isConnected)
        }

    init {
        val networkCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                isConnected = true
            }

            override fun onLost(network: Network) {
                isConnected = false
            }
        }
        // If the system service is unavailable, no callback is registered and isConnected stays
        // false.
        connectivityManager?.registerDefaultNetworkCallback(networkCallback)
    }
}

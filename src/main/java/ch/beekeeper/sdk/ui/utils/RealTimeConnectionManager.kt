/*
 * Keeps a real-time update connection's channel in step with the client config. Each config update
 * observed while the lifecycle owner is active either sets the channel name and key, or unsets the
 * channel when the config or its credentials are null.
 */
package ch.beekeeper.sdk.ui.utils

import androidx.lifecycle.LifecycleOwner
import ch.beekeeper.sdk.core.domains.config.ClientConfigObserver
import ch.beekeeper.sdk.core.domains.config.models.ClientConfig
import ch.beekeeper.sdk.core.services.realtime.RealTimeUpdateConnection
import ch.beekeeper.sdk.ui.utils.extensions.observe

class RealTimeConnectionManager(
  lifecycleOwner: LifecycleOwner,
  clientConfigObserver: ClientConfigObserver,
  private val syncServiceConnection: RealTimeUpdateConnection
) {

  init {
    clientConfigObserver.configUpdates.observe(lifecycleOwner) {
      updateConnection(it.value)
    }
  }

  /**
   * A null config and a config without credentials both end in unsetChannelConfiguration.
   */
  private fun updateConnection(clientConfig: ClientConfig?) {
    val channelCredentials = clientConfig?.channelCredentials
    if (channelCredentials != null) {
      syncServiceConnection.setChannelConfiguration(channelCredentials.channelName, channelCredentials.key)
    } else {
      syncServiceConnection.unsetChannelConfiguration()
    }
  }

}

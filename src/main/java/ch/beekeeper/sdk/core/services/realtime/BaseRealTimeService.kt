/*
 * Base bound service that owns one lazily created PubNub client and a map of channels by name,
 * shared by its connections. initPubNub builds the client from the tenant config once and lets the
 * subclass install its listener, while subclasses implement subscribeToChannel. unsubscribeChannel
 * decrements the channel's user count and leaves the PubNub channel only when the last user is
 * gone.
 */
package ch.beekeeper.sdk.core.services.realtime

import ch.beekeeper.sdk.core.preferences.UserPreferences
import ch.beekeeper.sdk.core.services.BaseService
import ch.beekeeper.sdk.core.utils.extensions.logInfo
import com.pubnub.api.PNConfiguration
import com.pubnub.api.PubNub
import com.pubnub.api.enums.PNReconnectionPolicy
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap
import javax.inject.Inject

abstract class BaseRealTimeService : BaseService() {

    @Inject
    lateinit var preferences: UserPreferences

    protected var pubNub: PubNub? = null
    protected val channels: ConcurrentMap<String, Channel> = ConcurrentHashMap()

    override fun onDestroy() {
        super.onDestroy()
        // Leaves every PubNub channel when the service is destroyed.
        pubNub?.unsubscribeAll()
    }

    fun unsubscribeChannel(channelName: String) {
        if (pubNub == null) {
            return
        }

        // An unknown channel name is ignored.
        channels[channelName]?.let { channel ->
            if (channel.decreaseCountAndCheckForZero()) {
                pubNub!!.unsubscribe().channels(listOf(channelName)).execute()
            }
        }
    }

    protected fun initPubNub(): PubNub? {
        if (pubNub == null) {
            val tenantConfig = preferences.tenantConfig
            // Returns null without creating a client, so a later call tries again once the config
            // is valid.
            if (!tenantConfig.isValid) {
                logInfo("Cannot connect to PubNub: No subscribe key")
                return null
            }

            PNConfiguration().apply {
                subscribeKey = tenantConfig.integrations.pubNub.subscribeKey
                // Linear reconnection with a practically unlimited number of retries.
                maximumReconnectionRetries = Integer.MAX_VALUE
                reconnectionPolicy = PNReconnectionPolicy.LINEAR
                isSuppressLeaveEvents = true
            }.also {
                pubNub = PubNub(it)
                initListener(pubNub = pubNub!!)
            }
        }

        return pubNub
    }

    protected abstract fun initListener(pubNub: PubNub)

    abstract fun subscribeToChannel(channelName: String, key: ByteArray): Channel

}

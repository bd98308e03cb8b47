/*
 * Binds to a real-time service and keeps at most one channel subscription, forwarding that
 * channel's items and statuses into its own subjects on the main thread. setServiceConnection must
 * be called before bind; the connection callback then passes the service to setRealTimeService,
 * which subscribes to the configured channel. Channel name and key may change at any time: while a
 * service is attached the change resubscribes at once, otherwise it is stored until the service
 * arrives. subscriptionDestroyer holds the subscriptions to the current channel and is cleared on
 * every channel change.
 */
package ch.beekeeper.sdk.core.services.realtime

import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import ch.beekeeper.sdk.core.utils.destroyer.Destroyable
import ch.beekeeper.sdk.core.utils.destroyer.Destroyer
import ch.beekeeper.sdk.core.utils.extensions.ownedBy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

abstract class BaseRealTimeConnection(
    private val context: Context,
    private val realTimeServiceClass: Class<*>
) : Destroyable {

    /**
     * These subjects outlive channel switches, so observers keep receiving updates without
     * resubscribing.
     */
    val realTimeItems: Subject<Any> = PublishSubject.create()

    val realTimeStatuses: Subject<Channel.STATUS> = PublishSubject.create()

    private val subscriptionDestroyer: Destroyer = Destroyer()

    private var realTimeService: BaseRealTimeService? = null

    private var serviceConnection: ServiceConnection? = null

    private var channelName: String? = null

    private var channelKey: ByteArray? = null

    private var channel: Channel? = null

    private var isBound = false

    fun getChannel() = channel

    /**
     * Stop receiving real-time updates
     */
    override fun destroy() {
        // The flag prevents a second unbindService call, which would throw
        // IllegalArgumentException.
        if (isBound) {
            context.unbindService(serviceConnection!!)
            unbind()
            isBound = false
        }
    }

    fun unsetChannelConfiguration() {
        setChannelConfiguration(channelName = null, key = null)
    }

    /**
     * Set channelName and detach from previous state if needed
     */
    fun setChannelConfiguration(
        channelName: String?,
        key: ByteArray?
    ) {
        when {
            // contentEquals compares the arrays by content, and two null keys count as equal, so
            // an identical name and key change nothing.
            this.channelName != channelName || !channelKey.contentEquals(key) -> {
                if (realTimeService != null) {
                    unsubscribe()
                    this.channelName = channelName
                    this.channelKey = key
                    subscribe()
                } else {
                    this.channelName = channelName
                    this.channelKey = key
                }
            }
        }
    }

    fun bind() {
        val intent = Intent(context, realTimeServiceClass)
        // Requires setServiceConnection to have been called first, or the non-null assertion
        // throws.
        context.bindService(intent, serviceConnection!!, Context.BIND_AUTO_CREATE)
        isBound = true
    }

    fun unbind() {
        channel?.let { channel -> realTimeService?.unsubscribeChannel(channel.channelName) }
        updateChannel(null)
        realTimeService = null
    }

    fun setServiceConnection(serviceConnection: ServiceConnection) {
        this.serviceConnection = serviceConnection
    }

    fun setRealTimeService(realTimeService: BaseRealTimeService) {
        this.realTimeService = realTimeService
        // Skips subscribing when a channel is already active, so receiving the service again
        // doesn't subscribe twice.
        if (channel == null) {
            subscribe()
        }
    }

    private fun subscribe() {
        channelName?.let {
            // Whenever a name is set, a key must be set too, or the non-null assertion throws.
            realTimeService!!.subscribeToChannel(channelName!!, channelKey!!).also { updateChannel(it) }
        }
    }

    private fun unsubscribe() {
        channelName?.let {
            // Forwarding from the old channel stops before the service releases it.
            updateChannel(null)
            realTimeService!!.unsubscribeChannel(channelName!!)
        }
    }

    private fun updateChannel(newChannel: Channel?) {
        // Drops the previous channel's subscriptions before subscribing to the new one.
        subscriptionDestroyer.destroy()
        this.channel = newChannel
        channel?.status?.observeOn(AndroidSchedulers.mainThread())?.subscribe { realTimeStatuses.onNext(it) }?.ownedBy(subscriptionDestroyer)
        channel?.items?.observeOn(AndroidSchedulers.mainThread())?.subscribe { realTimeItems.onNext(it) }?.ownedBy(subscriptionDestroyer)
    }

}

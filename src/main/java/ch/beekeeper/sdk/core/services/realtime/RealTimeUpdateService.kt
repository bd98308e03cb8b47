package ch.beekeeper.sdk.core.services.realtime

import android.content.Intent
import android.os.Binder
import android.os.IBinder
import ch.beekeeper.sdk.core.database.factory.RealmFactory
import ch.beekeeper.sdk.core.database.transactions.CreateOrUpdateTransaction
import ch.beekeeper.sdk.core.database.transactions.DeleteIfExistsTransaction
import ch.beekeeper.sdk.core.domains.streams.dbmodels.CommentRealmModel
import ch.beekeeper.sdk.core.domains.streams.dbmodels.PostRealmModel
import ch.beekeeper.sdk.core.utils.extensions.logException
import ch.beekeeper.sdk.core.utils.extensions.provideCoreServiceSubcomponent
import ch.beekeeper.sdk.core.utils.gson.GsonUtil
import com.pubnub.api.PubNub
import com.pubnub.api.enums.PNStatusCategory
import com.pubnub.api.models.consumer.PNStatus
import com.pubnub.api.models.consumer.pubsub.PNMessageResult
import io.realm.RealmObject
import org.json.JSONObject
import javax.inject.Inject

/**
 * Bound service that receives the real-time updates of the tenant's streams over PubNub and
 * writes them into the account database, where the open lists pick them up.
 *
 * A message on a channel is the channel's encrypted text of a JSON object
 * `{"type": "post" | "comment", "action": "created" | "updated" | "deleted", "data": {...}}`,
 * where data is the object as the API returns it. Messages that a registered filter refuses are
 * dropped. Every message that is processed is also handed to the channel's item stream.
 */
class RealTimeUpdateService : BaseRealTimeService() {

    @Inject
    lateinit var realmFactory: RealmFactory

    @Inject
    lateinit var realTimeUpdateFilters: RealTimeUpdateFilters

    private val binder = ServiceBinder()

    override fun inject() {
        provideCoreServiceSubcomponent(this).inject(this)
    }

    override fun onBind(intent: Intent): IBinder = binder

    /**
     * Subscribes on PubNub when the channel gets its first holder. Without PubNub (no valid tenant
     * config) the channel is handed out but stays silent.
     */
    override fun subscribeToChannel(channelName: String, key: ByteArray): Channel {
        val channel = channels.getOrPut(channelName) { Channel(channelName, key) }
        if (channel.checkForZeroAndIncreaseCount()) {
            initPubNub()?.subscribe()?.channels(listOf(channelName))?.execute()
        }
        return channel
    }

    override fun initListener(pubNub: PubNub) {
        pubNub.addListener(object : SimplePubNubSubscribeCallback() {
            override fun status(pubNub: PubNub, status: PNStatus) {
                val channelStatus = when (status.category) {
                    PNStatusCategory.PNConnectedCategory -> Channel.STATUS.CONNECTED
                    PNStatusCategory.PNReconnectedCategory -> Channel.STATUS.RECONNECTED
                    PNStatusCategory.PNDisconnectedCategory,
                    PNStatusCategory.PNUnexpectedDisconnectCategory,
                    PNStatusCategory.PNTimeoutCategory,
                    PNStatusCategory.PNNetworkIssuesCategory -> Channel.STATUS.DISCONNECTED
                    else -> return
                }
                val affected = status.affectedChannels?.mapNotNull { channels[it] } ?: channels.values.toList()
                affected.forEach { it.status.onNext(channelStatus) }
            }

            override fun message(pubNub: PubNub, message: PNMessageResult) {
                val channel = channels[message.channel] ?: return
                runCatching { handleMessage(channel, message.message.asString) }
                    .onFailure { logException(it) }
            }
        })
    }

    internal fun handleMessage(channel: Channel, encryptedMessage: String) {
        val message = JSONObject(channel.encryption.decrypt(encryptedMessage))
        if (!realTimeUpdateFilters.canProcess(message)) return
        store(message)
        channel.items.onNext(message)
    }

    private fun store(message: JSONObject) {
        val modelClass: Class<out RealmObject> = when (message.optString(FIELD_TYPE)) {
            TYPE_POST -> PostRealmModel::class.java
            TYPE_COMMENT -> CommentRealmModel::class.java
            else -> return
        }
        val data = message.optJSONObject(FIELD_DATA) ?: return
        val transaction = if (message.optString(FIELD_ACTION) == ACTION_DELETED) {
            DeleteIfExistsTransaction(modelClass, FIELD_ID, data.getInt(FIELD_ID))
        } else {
            CreateOrUpdateTransaction(GsonUtil.gson.fromJson(data.toString(), modelClass))
        }
        val realm = realmFactory.createInstance()
        try {
            realm.executeTransaction(transaction)
        } finally {
            realm.close()
        }
    }

    inner class ServiceBinder : Binder() {
        val service: RealTimeUpdateService
            get() = this@RealTimeUpdateService
    }

    companion object {
        const val FIELD_TYPE = "type"
        const val FIELD_ACTION = "action"
        const val FIELD_DATA = "data"
        const val FIELD_ID = "id"
        const val TYPE_POST = "post"
        const val TYPE_COMMENT = "comment"
        const val ACTION_DELETED = "deleted"
    }
}

/*
 * Realm-stored channel name and the Base64 text of its key, serialized to JSON under the names
 * channel and key.
 */
package ch.beekeeper.sdk.core.domains.config.dbmodels

import android.util.Base64

import com.google.gson.annotations.SerializedName

import io.realm.RealmObject

open class ChannelCredentialsRealmModel(
    channelName: String = "",
    encodedKey: String = ""
) : RealmObject() {

    @SerializedName("channel")
    var channelName: String = ""

    @SerializedName("key")
    var encodedKey: String = ""

    init {
        this.channelName = channelName
        this.encodedKey = encodedKey
    }

    val key: ByteArray
        get() = Base64.decode(encodedKey, Base64.DEFAULT)
}

/*
 * Realm record for the cached client config. The user, channel credentials and XMPP settings are
 * linked Realm objects, while tenant data and tracking properties are held as private JSON strings
 * that the tenant and userTrackingProperties getters parse back on each access. Through Updatable
 * it exposes its cache timestamp and ClientConfig.MAX_CACHE_AGE.
 */
package ch.beekeeper.sdk.core.domains.config.dbmodels

import ch.beekeeper.sdk.core.database.model.Updatable
import ch.beekeeper.sdk.core.domains.config.models.ClientConfig
import ch.beekeeper.sdk.core.utils.extensions.toJson
import ch.beekeeper.sdk.core.utils.gson.GsonUtil

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

import kotlin.time.Duration

open class ClientConfigRealmModel(
    user: UserRealmModel? = null,
    channelCredentials: ChannelCredentialsRealmModel? = null,
    xmppConfig: XMPPConfigRealmModel? = null,
    tenant: JsonElement? = null,
    userTrackingProperties: JsonArray? = null
) : RealmObject(), Updatable {

    /**
     * Every instance keeps key 0, so Realm holds at most one row of this type.
     */
    @PrimaryKey
    private var singleInstanceDummyId: Int = 0

    var user: UserRealmModel? = null

    var channelCredentials: ChannelCredentialsRealmModel? = null

    var xmppConfig: XMPPConfigRealmModel? = null

    /** Serialized JSON of the tenant config */
    private var serializedTenantJson: String? = null

    /** Serialized JSON of the user tracking properties */
    private var serializedUserTrackingProperties: String? = null

    val tenant get() : JsonElement? =
        runCatching {
            serializedTenantJson?.let {
                GsonUtil.gson.fromJson<JsonElement>(it, object : TypeToken<JsonElement>() {}.type)
            }
        }.getOrNull()

    // JSON array of undefined elements
    val userTrackingProperties get() : JsonArray? =
        runCatching {
            serializedUserTrackingProperties?.let {
                GsonUtil.gson.fromJson<JsonArray>(it, object : TypeToken<JsonArray>() {}.type)
            }
        }.getOrNull()

    override val maxCacheAge: Duration
        get() = ClientConfig.MAX_CACHE_AGE

    override var cacheTimestamp: Long = 0L

    /**
     * Runs after the property initializers and overwrites their null defaults with the constructor
     * arguments; JSON values are stored as their toJson text.
     */
    init {
        this.user = user
        this.channelCredentials = channelCredentials
        this.xmppConfig = xmppConfig
        this.serializedTenantJson = tenant?.toJson()
        this.serializedUserTrackingProperties = userTrackingProperties?.toJson()
    }
}

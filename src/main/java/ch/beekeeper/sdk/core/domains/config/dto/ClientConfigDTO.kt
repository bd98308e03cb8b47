package ch.beekeeper.sdk.core.domains.config.dto

import ch.beekeeper.sdk.core.domains.config.dbmodels.ChannelCredentialsRealmModel

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/**
 * The client config response. The tenant config and the tracking properties stay raw JSON here;
 * they are parsed when read from the domain model.
 */
data class ClientConfigDTO internal constructor(
    val user: UserDTO? = null,
    @SerializedName("channel_credentials")
    val channelCredentials: ChannelCredentialsRealmModel? = null,
    @SerializedName("xmpp_config")
    internal val xmppConfig: XMPPConfigDTO? = null,
    val tenant: JsonElement? = null,
    @SerializedName("user_tracking_properties")
    val userTrackingPropertiesFromAPI: JsonArray? = null
)

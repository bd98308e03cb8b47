package ch.beekeeper.features.chat.xmpp.dto

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * A typed, free-form JSON addition carried by one outgoing message (e.g. the answer to an input
 * option of a bot).
 */
data class MessageAddon(
    @SerializedName("type") val type: String,
    @SerializedName("data") val data: JsonObject? = null,
)

package ch.beekeeper.features.chat.xmpp.dto

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * A piece of chat state sent by the server (or by a bot) for a whole chat, e.g. "progress" or
 * "input_options". Its data is free-form JSON that each consumer reads on its own.
 */
data class ChatStateAddon(
    @SerializedName("type") val type: String,
    @SerializedName("data") val data: JsonObject? = null,
)

package ch.beekeeper.features.chat.data.models

import ch.beekeeper.clients.shared.sdk.components.chats.ChatId

/**
 * Identifies one message of a chat. A message sent from this device is known by its [queryId]
 * (made here before sending) until the server gives it a [stanzaId]; it keeps the query id after
 * that, so both forms name the same message.
 */
data class MessageId(
    val chatId: ChatId,
    val stanzaId: String? = null,
    val queryId: String? = null,
) {
    /**
     * The stored form: the chat, then the query id when there is one, else the stanza id. The
     * same message gives the same string before and after the server stored it.
     */
    override fun toString(): String = when {
        queryId != null -> "$chatId$SEPARATOR$QUERY_PREFIX$queryId"
        else -> "$chatId$SEPARATOR$STANZA_PREFIX${stanzaId.orEmpty()}"
    }

    private companion object {
        const val SEPARATOR = "|"
        const val QUERY_PREFIX = "q:"
        const val STANZA_PREFIX = "s:"
    }
}

package ch.beekeeper.features.chat.xmpp.dto

import ch.beekeeper.features.chat.xmpp.stanzas.extensions.FileAttachment

/**
 * A message to send. [stanzaId] is the client-made id of the message (its query id): the server
 * acknowledges a stored message under it, and the sent message comes back with it.
 */
data class OutgoingMessage(
    val stanzaId: String,
    val body: String? = null,
    val reply: ReplyDTO? = null,
    val attachment: FileAttachment? = null,
    val outgoingChatStateAddons: List<ChatStateAddon>? = null,
    val outgoingMessageAddons: List<MessageAddon>? = null,
    val mentions: MentionsDTO? = null,
) {
    val queryId: String
        get() = stanzaId

    val chatStateAddons: List<ChatStateAddon>? = outgoingChatStateAddons

    val messageAddons: List<MessageAddon>? = outgoingMessageAddons

    /**
     * A message with text, a file or a reply is kept in the chat history. One that only carries
     * addons (e.g. a silent answer to a bot) is not.
     */
    val shouldBeStored: Boolean
        get() = !body.isNullOrEmpty() || attachment != null || reply != null

    /**
     * The content travels in custom elements rather than in a plain body, which the archive keeps
     * only when asked to, so every stored message carries the store hint.
     */
    val needsStoreHint: Boolean
        get() = shouldBeStored
}

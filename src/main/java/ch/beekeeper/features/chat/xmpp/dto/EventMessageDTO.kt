package ch.beekeeper.features.chat.xmpp.dto

import ch.beekeeper.features.chat.data.models.EventMessageType
import ch.beekeeper.sdk.core.utils.extensions.TreeNode

/**
 * A chat event (chat created, members added, title changed, ...) as carried by a message. The
 * payload keeps the event's fields as parsed from the stanza.
 */
data class EventMessageDTO(
    val type: String,
    val payload: List<TreeNode>,
) {
    val eventMessageType: EventMessageType
        get() = EventMessageType.parse(type)
}

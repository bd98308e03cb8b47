/*
 * Immutable chat message passed around by the XMPP layer; every field is optional except created
 * and receiptState.
 */
package ch.beekeeper.features.chat.xmpp.dto

import ch.beekeeper.features.chat.xmpp.stanzas.extensions.FileAttachment
import java.util.Date

/**
 * Defaults: created is the construction time, receiptState is NOT_READ.
 */
data class Message(
    val stanzaId: String? = null,
    val queryId: String? = null,
    val groupChat: JID? = null,
    val body: String? = null,
    val fileAttachment: FileAttachment? = null,
    val sender: JID? = null,
    val recipient: JID? = null,
    val created: Date = Date(),
    val receiptState: MessageReceiptState = MessageReceiptState.NOT_READ
)

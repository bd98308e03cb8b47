package ch.beekeeper.clients.shared.sdk.components.messages.models

import kotlinx.datetime.Instant

/**
 * Who has read a chat message and who has not yet.
 */
data class MessageReceipts(
    val read: List<Receipt>,
    val unread: List<Receipt>,
) {
    /**
     * [timestamp] is when [userId] read the message; null while unread.
     */
    data class Receipt(
        val timestamp: Instant?,
        val userId: String,
    )
}

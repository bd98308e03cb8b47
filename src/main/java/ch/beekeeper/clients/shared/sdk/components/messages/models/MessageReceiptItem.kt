package ch.beekeeper.clients.shared.sdk.components.messages.models

import ch.beekeeper.clients.shared.sdk.components.profiles.models.Profile
import kotlinx.datetime.Instant

/**
 * One row of a message's read receipts: the user, whether they read it and when.
 */
data class MessageReceiptItem(
    val profile: Profile,
    val type: Type,
    val timestamp: Instant?,
) {
    enum class Type {
        READ,
        UNREAD,
    }
}

/*
 * Describes one user's read or unread receipt for a chat message, for display.
 */
package ch.beekeeper.features.chat.ui.messageinfo.models

import android.net.Uri
import java.util.Date

data class MessageReceiptItem(
    val userId: String,
    val userAvatarUrl: Uri?,
    val displayName: String,
    val displayNameExtension: String,
    val type: ReceiptType,
    val timestamp: Date?
) {

    /**
     * Computed once from type; both are immutable, so they always agree.
     */
    val isRead = type == ReceiptType.READ

    enum class ReceiptType {
        READ,
        UNREAD
    }
}

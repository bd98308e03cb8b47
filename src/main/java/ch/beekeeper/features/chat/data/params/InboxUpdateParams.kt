package ch.beekeeper.features.chat.data.params

import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.clients.shared.sdk.components.files.models.FileUsageType
import ch.beekeeper.sdk.core.utils.extensions.TreeNode
import java.util.Date

/**
 * How a new message changes the inbox entry of its chat. A chat without entry gets one.
 *
 * @param updateTimestamp moves the entry to the message's time (the top of the inbox)
 * @param updateContent shows the message as the entry's snippet
 * @param unarchive brings an archived chat back to the inbox
 * @param isMention the message mentions the current user
 */
data class InboxUpdateParams(
    val chatId: ChatId,
    val updated: Date,
    val messageStanzaId: String,
    val messageBody: String? = null,
    val messageAttachmentUsageType: FileUsageType? = null,
    val messageSenderUserId: String? = null,
    val messageEventType: String? = null,
    val messageEventPayload: List<TreeNode>? = null,
    val unreadCountUpdate: UnreadCountUpdate = UnreadCountUpdate.NONE,
    val updateTimestamp: Boolean = true,
    val updateContent: Boolean = true,
    val unarchive: Boolean = true,
    val isMention: Boolean = false,
) {
    enum class UnreadCountUpdate {
        /** Someone else's message: one more unread. */
        INCREMENT,

        /** The current user's own message: everything before it counts as read. */
        RESET,

        /** The unread count stays. */
        NONE,
    }
}

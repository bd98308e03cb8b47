/*
 * Immutable data for one inbox row. Its flags and chat URL are derived from the raw fields on
 * every access.
 */
package ch.beekeeper.features.chat.ui.inbox.models

import android.net.Uri
import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.sdk.core.utils.UrlRepository
import ch.beekeeper.sdk.ui.utils.localization.Localizable
import java.util.Date

data class InboxItem(
    val chatId: ChatId,
    val userId: String?,
    val groupChatId: String?,
    val title: Localizable,
    val avatarUrl: Uri?,
    val snippet: Localizable,
    val unreadMessageCount: Int,
    val mutedUntil: Date?,
    val updated: Date,
    val isSelected: Boolean,
    val hasError: Boolean,
) {

    /**
     * Muted whenever mutedUntil is set, with no check on whether that date has already passed.
     */
    val isMuted: Boolean
        get() = mutedUntil != null

    val isUnread: Boolean
        get() = unreadMessageCount > 0

    val isGroupChat: Boolean
        get() = groupChatId != null

    /**
     * userId is checked first, so it wins if both ids are set. If neither is set, error() throws
     * IllegalStateException.
     */
    val chatUrl: Uri
        get() = userId?.let { UrlRepository.oneOnOneChatUrl(userId) }
            ?: groupChatId?.let { UrlRepository.groupChatUrl(groupChatId) }
            ?: error("Inbox item must either be group chat or 1-on-1 chat")
}

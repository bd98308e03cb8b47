/*
 * Immutable snapshot of one inbox row. Its derived flags are recomputed from the stored fields on
 * each read, so a copy with changed fields stays consistent.
 */
package ch.beekeeper.features.chat.ui.inbox.models

import android.net.Uri
import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.features.chat.extensions.getUrl
import ch.beekeeper.sdk.ui.utils.localization.Localizable
import java.util.Date

data class InboxItemUIModel(
    val chatId: ChatId,
    val userId: String?,
    /** Id of the group chat if it is a group chat; null otherwise. */
    val groupChatId: String?,
    val title: Localizable,
    val avatarUrl: Uri?,
    val badgeIconUrl: Uri?,
    val snippet: Localizable,
    val unreadMessageCount: Int,
    val mutedUntil: Date?,
    val updated: Date,
    val isSelected: Boolean,
    val hasError: Boolean,
    val isUserSuspended: Boolean,
    val isUserDeleted: Boolean,
    val showMentionSign: Boolean,
) {

    /**
     * Any non-null date counts as muted; the date is not compared with the current time.
     */
    val isMuted: Boolean
        get() = mutedUntil != null

    /**
     * A count of zero or less reads as not unread.
     */
    val isUnread: Boolean
        get() = unreadMessageCount > 0

    val isGroupChat: Boolean
        get() = groupChatId != null

    /**
     * Built from chatId on each access rather than stored.
     */
    val chatUrl: Uri
        get() = chatId.getUrl()
}

/*
 * Holds one page of group chat ids, plus paging flag and page id.
 */
package ch.beekeeper.features.chat.xmpp.dto

import ch.beekeeper.clients.shared.sdk.components.chats.ChatId

data class InboxBinPageDTO(
    val ids: Set<ChatId.GroupChatId>,
    val hasMore: Boolean,
    val pageId: String,
)

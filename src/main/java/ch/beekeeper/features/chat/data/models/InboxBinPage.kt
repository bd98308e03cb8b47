/*
 * Holds one page of group chat ids plus its paging state.
 */
package ch.beekeeper.features.chat.data.models

import ch.beekeeper.clients.shared.sdk.components.chats.ChatId

data class InboxBinPage(val ids: Set<ChatId.GroupChatId>, val hasMore: Boolean, val pageId: String)

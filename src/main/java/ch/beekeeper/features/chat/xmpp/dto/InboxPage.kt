package ch.beekeeper.features.chat.xmpp.dto

import ch.beekeeper.features.chat.data.models.InboxItem

/**
 * One page of inbox changes, with its items already translated to chat ids.
 */
data class InboxPage(
    val inboxItems: List<InboxItem>,
    val hasMore: Boolean,
    val pageId: String,
)

package ch.beekeeper.features.chat.xmpp.dto

/**
 * One page of inbox changes. [pageId] continues the listing on the next request.
 */
data class InboxPageDTO(
    val inboxItems: List<InboxItemDTO>,
    val hasMore: Boolean,
    val pageId: String,
)

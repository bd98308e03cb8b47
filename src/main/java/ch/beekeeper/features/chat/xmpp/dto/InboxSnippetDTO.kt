package ch.beekeeper.features.chat.xmpp.dto

/**
 * How a message changes the inbox entry of its chat. A message without a snippet changes it in
 * every respect.
 */
data class InboxSnippetDTO(
    val unarchive: Boolean = true,
    val updateTimestamp: Boolean = true,
    val updateUnreadCount: Boolean = true,
    val updateContent: Boolean = true,
)

package ch.beekeeper.features.chat.ui.inbox.models

/**
 * What the bulk action toolbar offers for the selected chats.
 */
data class ToolbarActions(
    val canMute: Boolean,
    val canUnmute: Boolean,
    val canArchive: Boolean,
    val canUnarchive: Boolean,
    val canMarkAsRead: Boolean,
    val canMarkAsUnread: Boolean,
)

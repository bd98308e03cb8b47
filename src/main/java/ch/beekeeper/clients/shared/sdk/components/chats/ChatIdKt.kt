/*
 * Helpers that read the raw ID out of either ChatId kind and tell group chats apart.
 */
package ch.beekeeper.clients.shared.sdk.components.chats

internal val ChatId.id: String
    get() = when (this) {
        is ChatId.GroupChatId -> groupChatId
        is ChatId.UserChatId -> userId
    }

internal fun ChatId.isGroupChat(): Boolean =
    this is ChatId.GroupChatId

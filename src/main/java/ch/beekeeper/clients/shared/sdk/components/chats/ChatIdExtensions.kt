package ch.beekeeper.clients.shared.sdk.components.chats

/**
 * The raw id of the chat (user or group id), without the prefix of its string form.
 */
fun ChatId.getId(): String = id

package ch.beekeeper.features.chat.data

import ch.beekeeper.sdk.core.database.RealmType

/**
 * The databases of the chat:
 * - MAIN: the account's chat cache (inbox, group chats, messages, drafts, outgoing messages);
 * - TEMPORARY_MESSAGES: messages of a chat opened far from the cached ones, kept only while open;
 * - DETACHED_MESSAGES: single messages fetched out of their chat's context (e.g. replied-to ones).
 */
enum class ChatsRealmType(val realmType: RealmType) {
    MAIN(RealmType.CHATS),
    TEMPORARY_MESSAGES(RealmType.TEMPORARY_CHATS),
    DETACHED_MESSAGES(RealmType("detached_chat_messages", inMemory = true)),
}

/*
 * Maps ChatManager.Event values to ChatEvent for ChatActions, which drops every null result.
 * Deletions, unread counts and chat-state changes are converted for any chat. Event messages are
 * converted only for group chats, with their details read from the payload by fixed field names.
 * When a JID lookup or a required payload field throws IllegalArgumentException or
 * NoSuchElementException, the result is null instead, so the event stream keeps running.
 */
package ch.beekeeper.features.chat.xmpp

import android.net.Uri
import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.features.chat.data.models.EventMessageType
import ch.beekeeper.features.chat.extensions.toChatId
import ch.beekeeper.features.chat.xmpp.dto.ChatEvent
import ch.beekeeper.features.chat.xmpp.dto.EventMessageDTO
import ch.beekeeper.features.chat.xmpp.dto.JID
import ch.beekeeper.sdk.core.utils.extensions.getListOfStrings
import ch.beekeeper.sdk.core.utils.extensions.getOptionalString
import ch.beekeeper.sdk.core.utils.extensions.getString
import javax.inject.Inject

/**
 * Turns what the chat server reports into the app's chat events, translating JIDs into chat and
 * user ids.
 */
class ChatEventHandler @Inject constructor() {

    /**
     * Null for what no chat event stands for: events of one-to-one chats, generic and unsupported
     * event messages, payloads that miss a field, and JIDs of neither kind.
     */
    fun toChatEvent(event: ChatManager.Event, jidTranslator: JIDTranslator): ChatEvent? = try {
        // The when covers the sealed Event exhaustively, so a new event kind fails to compile
        // until it is mapped here.
        when (event) {
            is ChatManager.Event.MessageDeleted -> ChatEvent.MessageDeleted(
                chatId = event.chat.toChatId(jidTranslator),
                senderUserId = jidTranslator.getUserIdFromJID(event.sender),
                stanzaId = event.stanzaId,
            )
            is ChatManager.Event.UnreadCountChanged -> ChatEvent.UnreadCountChanged(event.count)
            is ChatManager.Event.ChatStateChanged -> ChatEvent.ChatStateChanged(
                chatId = event.chat.toChatId(jidTranslator),
                addons = event.addons,
            )
            is ChatManager.Event.EventMessageReceived -> toChatEvent(event.chat, event.eventMessage, jidTranslator)
        }
    } catch (e: IllegalArgumentException) {
        // The exception is swallowed here, so one malformed event never reaches the subscriber in
        // ChatActions as an error.
        null
    } catch (e: NoSuchElementException) {
        null
    }

    /**
     * Called only for EventMessageReceived. Every path that throws is covered by the catch blocks
     * of the public overload.
     */
    private fun toChatEvent(chat: JID, eventMessage: EventMessageDTO, jidTranslator: JIDTranslator): ChatEvent? {
        // The safe cast returns null for any chat that toChatId does not map to a GroupChatId, so
        // event messages of other chats produce no event.
        val chatId = chat.toChatId(jidTranslator) as? ChatId.GroupChatId ?: return null
        val payload = eventMessage.payload
        return when (eventMessage.eventMessageType) {
            EventMessageType.CHAT_CREATED -> ChatEvent.ChatCreated(chatId)
            EventMessageType.CHAT_DELETED -> ChatEvent.ChatDeleted(chatId)
            // Converting to a set removes repeats, e.g. members ["a", "b", "a"] becomes {a, b}.
            EventMessageType.MEMBERS_ADDED -> ChatEvent.AddedToGroupChat(chatId, payload.getListOfStrings(PARAM_MEMBERS).toSet())
            // A single removal is wrapped in a one-element set, so MEMBER_REMOVED and
            // MEMBERS_REMOVED produce the same event type.
            EventMessageType.MEMBER_REMOVED -> ChatEvent.RemovedFromGroupChat(chatId, setOf(payload.getString(PARAM_MEMBER)))
            EventMessageType.MEMBERS_REMOVED -> ChatEvent.RemovedFromGroupChat(chatId, payload.getListOfStrings(PARAM_MEMBERS).toSet())
            EventMessageType.CHAT_TITLE_CHANGED -> ChatEvent.GroupChatTitleChanged(chatId, payload.getString(PARAM_NEW_TITLE))
            // The description is optional: when the field is missing the event carries null, and
            // no exception is thrown.
            EventMessageType.CHAT_DESCRIPTION_CHANGED ->
                ChatEvent.GroupChatDescriptionChanged(chatId, payload.getOptionalString(PARAM_NEW_DESCRIPTION))
            // Uri.parse runs only when an avatar string is present; otherwise the event carries a
            // null Uri.
            EventMessageType.CHAT_AVATAR_CHANGED ->
                ChatEvent.GroupChatAvatarChanged(chatId, payload.getOptionalString(PARAM_NEW_AVATAR)?.let(Uri::parse))
            // These two types are listed explicitly, so the when stays exhaustive over
            // EventMessageType.
            EventMessageType.GENERIC,
            EventMessageType.UNSUPPORTED -> null
        }
    }

    /**
     * A payload that uses other field names makes the required lookups throw, and toChatEvent then
     * returns null.
     */
    private companion object {
        // The payload field names of chat events (as EventMessageWrapper reads them).
        const val PARAM_MEMBER = "member"
        const val PARAM_MEMBERS = "members"
        const val PARAM_NEW_AVATAR = "new-avatar"
        const val PARAM_NEW_DESCRIPTION = "new-description"
        const val PARAM_NEW_TITLE = "new-title"
    }
}

/*
 * Describes the chat operations of one XMPP session as plain synchronous calls, plus streams of
 * what the server pushes. ChatActions wraps the calls in Rx on the io scheduler and maps timeouts.
 * It relays events (through ChatEventHandler) and typingNotifications to its own subscribers.
 * Chats are addressed by JID, and an isGroupChat flag tells the implementation which kind a JID
 * is. Messages are named by stanza id.
 */
package ch.beekeeper.features.chat.xmpp

import ch.beekeeper.features.chat.xmpp.dto.ChatStateAddon
import ch.beekeeper.features.chat.xmpp.dto.ConversationState
import ch.beekeeper.features.chat.xmpp.dto.EventMessageDTO
import ch.beekeeper.features.chat.xmpp.dto.InboxItemDTO
import ch.beekeeper.features.chat.xmpp.dto.InboxItemUpdate
import ch.beekeeper.features.chat.xmpp.dto.InboxPageDTO
import ch.beekeeper.features.chat.xmpp.dto.JID
import ch.beekeeper.features.chat.xmpp.dto.MessageDTO
import ch.beekeeper.features.chat.xmpp.dto.MessageDetailsDTO
import ch.beekeeper.features.chat.xmpp.dto.MessageMarkAsReadUpdate
import ch.beekeeper.features.chat.xmpp.dto.MessageReceiptStateUpdate
import ch.beekeeper.features.chat.xmpp.dto.OutgoingMessage
import ch.beekeeper.features.chat.xmpp.dto.RedDot
import ch.beekeeper.features.chat.xmpp.dto.TypingNotification
import ch.beekeeper.features.chat.xmpp.dto.TypingNotifications
import ch.beekeeper.features.chat.xmpp.dto.UnreadMarkerDTO
import ch.beekeeper.features.chat.xmpp.stanzas.iqs.BoxType
import ch.beekeeper.sdk.core.utils.Page
import io.reactivex.Observable
import java.util.Date

/**
 * The chat operations of one XMPP session. Every call blocks until the server answered and throws
 * [XMPPException] on failure; the streams deliver what the server pushes.
 */
interface ChatManager {

    /**
     * Streams that belong to one session. After a reconnect with a new manager, subscribers must
     * subscribe again to the new instance.
     */
    val incomingMessages: Observable<MessageDTO>
    val inboxItemUpdates: Observable<InboxItemUpdate>
    val messageReceiptStateUpdates: Observable<MessageReceiptStateUpdate>
    val messageMarkedAsReadUpdates: Observable<MessageMarkAsReadUpdate>
    /**
     * ChatActions converts each value with ChatEventHandler and drops the ones that map to null.
     */
    val events: Observable<Event>
    /**
     * Each value is the whole current list of typing users, not a single change.
     */
    val typingNotifications: Observable<TypingNotifications>

    /**
     * ChatActions calls this on the caller's thread, so a caller on the main thread blocks until
     * the server answers.
     */
    fun sendMessage(destination: JID, isGroupChat: Boolean, message: OutgoingMessage)
    fun sendTypingNotification(typingNotification: TypingNotification)

    /**
     * The only call that takes a BoxType, which lets callers page the bin as well as the inbox and
     * archive.
     */
    fun fetchInboxChangesSince(box: BoxType, since: Date, previousPageId: String?): InboxPageDTO
    /**
     * The paging here is by date and limit rather than page id.
     */
    fun fetchInbox(archive: Boolean, before: Date?, limit: Int): List<InboxItemDTO>
    fun fetchConversationState(jid: JID): ConversationState
    fun archiveChats(archive: Boolean, jids: Collection<JID>)
    fun markChatsAsRead(read: Boolean, jids: Collection<JID>)
    /**
     * ChatActions passes whole seconds here, and 0 when the chats are to be unmuted.
     */
    fun muteChats(seconds: Long, jids: Collection<JID>)

    /**
     * Both paged fetches take a nullable anchor stanza id and return a Page.
     */
    fun fetchMessagesBefore(jid: JID, isGroupChat: Boolean, limit: Int, beforeMessageStanzaId: String?): Page<MessageDTO>
    fun fetchMessagesFrom(jid: JID, isGroupChat: Boolean, limit: Int, fromMessageStanzaId: String?): Page<MessageDTO>
    fun fetchMessages(jid: JID, isGroupChat: Boolean, limit: Int): List<MessageDTO>
    /**
     * ChatActions documents that a missing message ends in NoSuchElementException.
     */
    fun fetchMessage(jid: JID, isGroupChat: Boolean, messageStanzaId: String): MessageDTO
    fun fetchMessageRange(jid: JID, isGroupChat: Boolean, firstMessageStanzaId: String, lastMessageStanzaId: String): List<MessageDTO>
    /**
     * Unlike the other message calls, this one takes no isGroupChat flag.
     */
    fun fetchMessageDetails(jid: JID, messageStanzaId: String): MessageDetailsDTO

    /**
     * Takes a map from message stanza id to JID, plus the last stanza id, which may be null.
     */
    fun markMessagesAsRead(jid: JID, isGroupChat: Boolean, messages: Map<String, JID>, lastMessageStanzaId: String?)
    fun markMessageAsDisplayed(jid: JID, isGroupChat: Boolean, displayedMessageStanzaId: String)
    fun deleteMessage(jid: JID, isGroupChat: Boolean, messageStanzaId: String)

    fun fetchRedDot(): RedDot
    /**
     * Fetched for a single chat JID at a time.
     */
    fun fetchUnreadMarker(jid: JID): UnreadMarkerDTO

    /**
     * What the server tells about chats, besides messages.
     */
    sealed interface Event {
        /**
         * The message [stanzaId] by [sender] in [chat] was retracted.
         */
        data class MessageDeleted(val chat: JID, val sender: JID, val stanzaId: String) : Event

        /**
         * A chat event (created, members changed, title changed, ...) in group chat [chat].
         */
        data class EventMessageReceived(val chat: JID, val eventMessage: EventMessageDTO) : Event

        /**
         * Passed on unchanged as ChatEvent.UnreadCountChanged.
         */
        data class UnreadCountChanged(val count: Long) : Event

        /**
         * The addons are passed on as they are, with the JID translated to a chat id.
         */
        data class ChatStateChanged(val chat: JID, val addons: List<ChatStateAddon>) : Event
    }
}

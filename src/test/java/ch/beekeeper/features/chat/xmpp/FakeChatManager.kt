/*
 * Implements ChatManager in memory. Tests push incoming traffic through the public subjects, which
 * are the very objects the interface exposes, and they read what the code under test sent from
 * sentMessages. Server state is set up by filling archive and unreadChats. Every request starts
 * with checkFailure, so a failed send is never recorded. Fetches not backed by archive or
 * unreadChats answer with fixed empty or default results.
 */
package ch.beekeeper.features.chat.xmpp

import ch.beekeeper.features.chat.xmpp.dto.ConversationState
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
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.Date

/**
 * A chat session for tests: it keeps what was sent and the chat server's side in memory (the
 * archive of each chat, the unread-chats count), and pushes what a test emits on its streams.
 * [failure] makes every request fail with that error instead.
 */
class FakeChatManager : ChatManager {

    /**
     * With PublishSubject, only subscribers present at emission receive a value, so tests
     * subscribe before pushing.
     */
    val incomingMessageSource = PublishSubject.create<MessageDTO>()
    val eventSource = PublishSubject.create<ChatManager.Event>()
    /**
     * BehaviorSubject seeded with a default TypingNotifications, so a new subscriber gets it at
     * once.
     */
    val typingSource = BehaviorSubject.createDefault(TypingNotifications())

    /** Messages sent, with their destination. */
    val sentMessages = mutableListOf<Pair<JID, OutgoingMessage>>()

    /** The server's archive: messages of each chat, oldest first. */
    val archive = mutableMapOf<JID, MutableList<MessageDTO>>()

    /**
     * Returned as the count by fetchRedDot.
     */
    var unreadChats = 0L
    var failure: Throwable? = null

    override val incomingMessages = incomingMessageSource
    override val inboxItemUpdates = PublishSubject.create<InboxItemUpdate>()
    override val messageReceiptStateUpdates = PublishSubject.create<MessageReceiptStateUpdate>()
    override val messageMarkedAsReadUpdates = PublishSubject.create<MessageMarkAsReadUpdate>()
    override val events = eventSource
    override val typingNotifications = typingSource

    /**
     * Throws the configured failure as it is; a null failure lets the request go on.
     */
    private fun checkFailure() {
        failure?.let { throw it }
    }

    override fun sendMessage(destination: JID, isGroupChat: Boolean, message: OutgoingMessage) {
        checkFailure()
        sentMessages += destination to message
    }

    override fun sendTypingNotification(typingNotification: TypingNotification) = checkFailure()

    override fun fetchInboxChangesSince(box: BoxType, since: Date, previousPageId: String?): InboxPageDTO {
        checkFailure()
        // Always one page with no items and no more pages; the page id echoes previousPageId.
        return InboxPageDTO(emptyList(), hasMore = false, pageId = previousPageId.orEmpty())
    }

    override fun fetchInbox(archive: Boolean, before: Date?, limit: Int): List<InboxItemDTO> {
        checkFailure()
        return emptyList()
    }

    override fun fetchConversationState(jid: JID): ConversationState {
        checkFailure()
        // Fixed answer: not archived, not muted, read.
        return ConversationState(archived = false, mutedUntil = null, read = true)
    }

    override fun archiveChats(archive: Boolean, jids: Collection<JID>) = checkFailure()

    override fun markChatsAsRead(read: Boolean, jids: Collection<JID>) = checkFailure()

    override fun muteChats(seconds: Long, jids: Collection<JID>) = checkFailure()

    /**
     * The [limit] messages before the given one (or the newest), oldest first.
     */
    override fun fetchMessagesBefore(jid: JID, isGroupChat: Boolean, limit: Int, beforeMessageStanzaId: String?): Page<MessageDTO> {
        checkFailure()
        val messages = archive[jid].orEmpty()
        // end is the index of the given message, so that message itself is excluded; a null or
        // unknown id means the end of the list. With archive a..e, before d and limit 2, end is 3
        // and start is 1, giving b, c with hasMore true.
        val end = beforeMessageStanzaId?.let { id -> messages.indexOfFirst { it.stanzaId == id }.takeIf { it >= 0 } } ?: messages.size
        val start = (end - limit).coerceAtLeast(0)
        return Page(messages.subList(start, end), hasMore = start > 0)
    }

    override fun fetchMessagesFrom(jid: JID, isGroupChat: Boolean, limit: Int, fromMessageStanzaId: String?): Page<MessageDTO> {
        checkFailure()
        val messages = archive[jid].orEmpty()
        // The page starts after the given message. An unknown id gives index -1, so start is 0, as
        // with a null id. With a..e, from b and limit 3, start is 2 and end is 5, giving c, d, e
        // with hasMore false.
        val start = fromMessageStanzaId?.let { id -> messages.indexOfFirst { it.stanzaId == id } + 1 } ?: 0
        val end = (start + limit).coerceAtMost(messages.size)
        return Page(messages.subList(start, end), hasMore = end < messages.size)
    }

    /**
     * Returns the newest limit messages, oldest first, through fetchMessagesBefore with no anchor.
     */
    override fun fetchMessages(jid: JID, isGroupChat: Boolean, limit: Int): List<MessageDTO> =
        fetchMessagesBefore(jid, isGroupChat, limit, null)

    override fun fetchMessage(jid: JID, isGroupChat: Boolean, messageStanzaId: String): MessageDTO {
        checkFailure()
        // first throws NoSuchElementException when the id is not in that chat's archive.
        return archive[jid].orEmpty().first { it.stanzaId == messageStanzaId }
    }

    override fun fetchMessageRange(jid: JID, isGroupChat: Boolean, firstMessageStanzaId: String, lastMessageStanzaId: String): List<MessageDTO> {
        checkFailure()
        val messages = archive[jid].orEmpty()
        val first = messages.indexOfFirst { it.stanzaId == firstMessageStanzaId }
        val last = messages.indexOfFirst { it.stanzaId == lastMessageStanzaId }
        // The range includes both ends. If either id is missing, or last comes before first, the
        // result is empty. With a..e from b to d, the indices are 1 and 3, giving b, c, d.
        return if (first < 0 || last < first) emptyList() else messages.subList(first, last + 1)
    }

    override fun fetchMessageDetails(jid: JID, messageStanzaId: String): MessageDetailsDTO {
        checkFailure()
        return MessageDetailsDTO(emptyList(), emptyList())
    }

    override fun markMessagesAsRead(jid: JID, isGroupChat: Boolean, messages: Map<String, JID>, lastMessageStanzaId: String?) = checkFailure()

    override fun markMessageAsDisplayed(jid: JID, isGroupChat: Boolean, displayedMessageStanzaId: String) = checkFailure()

    override fun deleteMessage(jid: JID, isGroupChat: Boolean, messageStanzaId: String) = checkFailure()

    override fun fetchRedDot(): RedDot {
        checkFailure()
        return RedDot(unreadChats)
    }

    override fun fetchUnreadMarker(jid: JID): UnreadMarkerDTO {
        checkFailure()
        // No unread marker: both fields after the JID are null.
        return UnreadMarkerDTO(jid, null, null)
    }
}

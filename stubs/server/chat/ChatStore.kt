// Part of the stand-in for the chat server (see ChatServer.kt): what the server keeps in memory (the
// message archive with its stanza ids, the group rooms and their members, each user's inbox state)
// and what it works out from it (unread counts, read receipts, the unread marker).
package stubs.server.chat

import java.util.UUID

/**
 * A conversation: two users, or a group room.
 */
internal sealed interface Chat {

    /** The users in their sorted order, so that both sides name the same chat. */
    data class Direct(val first: String, val second: String) : Chat {
        fun peerOf(user: String): String = if (user == first) second else first
    }

    data class Room(val id: String) : Chat

    companion object {
        fun direct(a: String, b: String): Direct = if (a <= b) Direct(a, b) else Direct(b, a)
    }
}

/**
 * One archived message. [sender] is null for the room's own event messages, [recipient] is the
 * other user of a one-to-one chat. [payload] holds the sender's child elements.
 */
internal class ArchivedMessage(
    val seq: Long,
    val stanzaId: String,
    val chat: Chat,
    val sender: String?,
    val recipient: String?,
    val originId: String?,
    val time: Long,
    val payload: List<XmlElement>,
    val retractedStanzaId: String?,
    val invisible: Boolean,
) {
    var retracted = false

    /** Who marked the message as read, and when. */
    val readBy = linkedMapOf<String, Long>()

    /** Who made the change that an event message of a room tells. */
    val eventActor: String?
        get() = payload.firstOrNull { it.name == "event-message" }?.childText("actor")

    /** Shown as a line of the chat and counted as unread: neither a retraction nor invisible. */
    val countsAsUnread: Boolean
        get() = retractedStanzaId == null && !invisible && !retracted
}

/**
 * One user's inbox state of one chat. [readUpTo] is the sequence number of the newest message the
 * user has read; [left] is when the user left the room (or was removed).
 */
internal class InboxEntry(var readUpTo: Long, var changed: Long) {
    var archived = false
    var mutedUntil: Long? = null
    var markedUnread = false
    var left: Long? = null
}

internal class ChatStore {

    private val instance = java.lang.Long.toString(System.currentTimeMillis(), 36)
    private var lastSeq = 0L
    private var lastTime = 0L

    val archive = mutableListOf<ArchivedMessage>()
    val rooms = linkedMapOf<String, MutableSet<String>>()
    val entries = linkedMapOf<Pair<String, Chat>, InboxEntry>()

    /** The chat state addons last sent to each chat, handed back with its newest archive page. */
    val chatStateAddons = mutableMapOf<Chat, XmlElement>()

    /**
     * Now, later than every earlier call, so that archive times are unique and in archive order.
     */
    fun now(): Long = maxOf(System.currentTimeMillis(), lastTime + 1).also { lastTime = it }

    val lastSeqNumber: Long
        get() = lastSeq

    fun newId(): String = UUID.randomUUID().toString()

    fun append(
        chat: Chat,
        sender: String?,
        recipient: String?,
        originId: String?,
        payload: List<XmlElement>,
        retractedStanzaId: String? = null,
        invisible: Boolean = false,
    ): ArchivedMessage {
        // Entries made now start before this message, so that it counts as unread.
        val users = participants(chat).onEach { entry(it, chat) }
        val seq = ++lastSeq
        val message = ArchivedMessage(
            seq = seq,
            stanzaId = "$instance-${seq.toString().padStart(8, '0')}",
            chat = chat,
            sender = sender,
            recipient = recipient,
            originId = originId,
            time = now(),
            payload = payload,
            retractedStanzaId = retractedStanzaId,
            invisible = invisible,
        )
        archive += message
        users.forEach { user ->
            val entry = entry(user, chat)
            entry.changed = message.time
            if (message.countsAsUnread) entry.archived = false
            if (user == sender) {
                entry.readUpTo = seq
                entry.markedUnread = false
            }
        }
        return message
    }

    fun messagesOf(chat: Chat): List<ArchivedMessage> = archive.filter { it.chat == chat }

    fun find(chat: Chat, stanzaId: String): ArchivedMessage? = archive.firstOrNull { it.chat == chat && it.stanzaId == stanzaId }

    /** The message [sender] sent to [chat] before under the same id attribute. */
    fun findSent(chat: Chat, sender: String, originId: String?): ArchivedMessage? =
        originId?.let { archive.firstOrNull { m -> m.chat == chat && m.sender == sender && m.originId == it } }

    /** The users of a chat: both users of a one-to-one chat, the current members of a room. */
    fun participants(chat: Chat): Set<String> = when (chat) {
        is Chat.Direct -> setOf(chat.first, chat.second)
        is Chat.Room -> rooms[chat.id].orEmpty()
    }

    /** The inbox state of [user] in [chat], made (with nothing unread) when there is none yet. */
    fun entry(user: String, chat: Chat): InboxEntry =
        entries.getOrPut(user to chat) { InboxEntry(readUpTo = lastSeq, changed = lastTime) }

    fun entriesOf(user: String): List<Pair<Chat, InboxEntry>> =
        entries.filterKeys { it.first == user }.map { (key, entry) -> key.second to entry }

    /** The chat's message that the inbox shows for [user]: its newest one, up to when the user left. */
    fun snippet(user: String, chat: Chat): ArchivedMessage? {
        val left = entries[user to chat]?.left
        return messagesOf(chat).lastOrNull { it.retractedStanzaId == null && (left == null || it.time <= left) }
    }

    fun unreadCount(user: String, chat: Chat): Int {
        val entry = entries[user to chat] ?: return 0
        val count = messagesOf(chat).count { it.seq > entry.readUpTo && it.sender != user && it.eventActor != user && it.countsAsUnread }
        return if (count == 0 && entry.markedUnread) 1 else count
    }

    /** The chats in [user]'s inbox (not archived, not left) with unread messages. */
    fun unreadChats(user: String): Int =
        entriesOf(user).count { (chat, entry) -> !entry.archived && entry.left == null && unreadCount(user, chat) > 0 }

    /** The newest message of [chat] that [user] has read. */
    fun lastRead(user: String, chat: Chat): ArchivedMessage? {
        val readUpTo = entries[user to chat]?.readUpTo ?: return null
        return messagesOf(chat).lastOrNull { it.seq <= readUpTo }
    }

    /** How far the users of the chat (but the sender) have read a message. */
    fun receiptStatus(message: ArchivedMessage): String {
        val readers = participants(message.chat) - setOfNotNull(message.sender)
        val read = readers.count { it in message.readBy }
        return when {
            readers.isNotEmpty() && read == readers.size -> "fully-read"
            read > 0 -> "partially-read"
            else -> "not-read"
        }
    }
}

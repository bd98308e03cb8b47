// Stand-in for the chat server (an XMPP server with the chat's own extensions, which cannot run
// here), as the app's chat client (features/chat/xmpp, Smack 4.4) speaks to it. It listens on this
// machine's loopback, plain TCP (no TLS), logs users in with SASL X-OAUTH2 (the user id and the
// secret that the tenant's `GET config` hands out, checked by [ChatServer.authenticate]) and keeps
// in memory (ChatStore) the messages with their archive (stanza) ids, each user's inbox state and
// the group rooms, whose members the tenant's group chat calls set up. Every answer is worked out
// from that state: one-to-one and room messages with acks, the message archive (MAM with RSM), the
// inbox, read marks and receipts, the unread marker, the red dot, message details, archive and mute,
// typing and retraction.
package stubs.server.chat

import java.io.IOException
import java.io.InputStreamReader
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.Base64
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread
import org.xmlpull.v1.XmlPullParser

private const val NS_PING = "urn:xmpp:ping"
private const val NS_ROSTER = "jabber:iq:roster"
private const val NS_DISCO_INFO = "http://jabber.org/protocol/disco#info"
private const val NS_DISCO_ITEMS = "http://jabber.org/protocol/disco#items"
private const val NS_MAM = "urn:xmpp:mam:2"
private const val NS_RSM = "http://jabber.org/protocol/rsm"
private const val NS_DATA = "jabber:x:data"
private const val NS_FORWARD = "urn:xmpp:forward:0"
private const val NS_DELAY = "urn:xmpp:delay"
private const val NS_SID = "urn:xmpp:sid:0"
private const val NS_HINTS = "urn:xmpp:hints"
private const val NS_MARKERS = "urn:xmpp:chat-markers:0"
private const val NS_FASTEN = "urn:xmpp:fasten:0"
private const val NS_RETRACT = "urn:esl:message-retract-by-stanza-id:0"
private const val NS_INBOX = "erlang-solutions.com:xmpp:inbox:0"
private const val NS_INBOX_CONVERSATION = "erlang-solutions.com:xmpp:inbox:0#conversation"
private const val NS_RECEIPTS = "urn:beekeeper:xmpp:receipts:0"
private const val NS_UNREAD = "urn:beekeeper:xmpp:unread:0"
private const val NS_ACK = "urn:beekeeper:xmpp:ack:0"
private const val NS_TIMESTAMP = "urn:beekeeper:xmpp:timestamp:0"
private const val NS_ADDONS = "urn:beekeeper:xmpp:addons:0"
private const val NS_EVENT = "urn:beekeeper:xmpp:event-message:0"

/**
 * The chat server of the users of [domain]: a user's JID is `{user id}@{domain}`, a room's
 * `{room id}@{roomDomain}`. [authenticate] decides each login.
 */
class ChatServer(
    val domain: String = "localhost",
    private val authenticate: (username: String, secret: String) -> Boolean,
) {

    /** The domain of the group rooms. */
    val roomDomain: String = "muclight.$domain"

    private val store = ChatStore()
    private val sessions = CopyOnWriteArrayList<Session>()

    @Volatile
    private var serverSocket: ServerSocket? = null

    /**
     * Listens on the loopback at [port] (0: any free one) and returns the port. What the server
     * keeps lasts across [stop] and a new start.
     */
    fun start(port: Int = 0): Int {
        val socket = ServerSocket().apply {
            reuseAddress = true
            bind(InetSocketAddress(InetAddress.getLoopbackAddress(), port))
        }
        serverSocket = socket
        thread(isDaemon = true, name = "chat-server-${socket.localPort}") {
            while (true) {
                val session = Session(runCatching { socket.accept() }.getOrNull() ?: break)
                sessions += session
                thread(isDaemon = true, name = "chat-session") { session.run() }
            }
        }
        return socket.localPort
    }

    /** Stops listening and drops every connection. */
    fun stop() {
        serverSocket?.close()
        serverSocket = null
        sessions.forEach { it.close() }
    }

    // region Rooms, as the tenant's group chat calls set them up. Each change is told to the
    // members as an event message of the room, in its archive.

    /** Makes the room [roomId] of [actor] and [memberIds]. */
    fun createRoom(roomId: String, actor: String, memberIds: Collection<String>) = synchronized(store) {
        check(roomId !in store.rooms) { "Room $roomId exists" }
        store.rooms[roomId] = linkedSetOf(actor).apply { addAll(memberIds) }
        postEvent(roomId, actor, "chat-created")
    }

    fun renameRoom(roomId: String, actor: String, title: String) = synchronized(store) {
        postEvent(roomId, actor, "chat-title-changed", element("new-title", NS_EVENT, text = title))
    }

    fun changeRoomDescription(roomId: String, actor: String, description: String?) = synchronized(store) {
        postEvent(roomId, actor, "chat-description-changed", *listOfNotNull(description?.let { element("new-description", NS_EVENT, text = it) }).toTypedArray())
    }

    /** Adds [memberId], who then sees the room's archive and its messages from now on as unread. */
    fun addRoomMember(roomId: String, actor: String, memberId: String) = synchronized(store) {
        if (!members(roomId).add(memberId)) return@synchronized
        store.entry(memberId, Chat.Room(roomId)).apply {
            left = null
            readUpTo = store.lastSeqNumber
        }
        postEvent(roomId, actor, "members-added", element("members", NS_EVENT).add(element("member", NS_EVENT, text = memberId)))
    }

    /** Removes [memberId] (who leaves when [actor] is the member): the room goes into the member's bin. */
    fun removeRoomMember(roomId: String, actor: String, memberId: String) = synchronized(store) {
        if (memberId !in members(roomId)) return@synchronized
        postEvent(roomId, actor, "member-removed", element("member", NS_EVENT, text = memberId))
        members(roomId).remove(memberId)
        store.entry(memberId, Chat.Room(roomId)).apply {
            left = store.now()
            changed = left!!
        }
    }

    private fun members(roomId: String): MutableSet<String> = store.rooms[roomId] ?: error("No room $roomId")

    /** The messages that [user] has not read in the chats of the inbox (neither archived nor left). */
    fun unreadMessages(user: String): Int = synchronized(store) {
        store.entriesOf(user).filter { (_, entry) -> !entry.archived && entry.left == null }.sumOf { (chat, _) -> store.unreadCount(user, chat) }
    }

    /**
     * The text of the message [stanzaId] in the chat of [user] with the user or room [chatId]
     * ([group]), for the tenant's translation; null when the user has no such message.
     */
    fun messageText(user: String, group: Boolean, chatId: String, stanzaId: String): String? = synchronized(store) {
        val chat = chatOf(user, if (group) roomJid(chatId) else jid(chatId)) ?: return null
        store.find(chat, stanzaId)?.takeIf { !it.retracted }?.payload?.firstOrNull { it.name == "rtf-body" }?.text
    }

    private fun postEvent(roomId: String, actor: String, type: String, vararg fields: XmlElement) {
        members(roomId)
        val event = element("event-message", NS_EVENT, "type" to type).add(element("actor", NS_EVENT, text = actor), *fields)
        val chat = Chat.Room(roomId)
        val message = store.append(chat, sender = null, recipient = null, originId = store.newId(), payload = listOf(event))
        store.participants(chat).forEach { deliver(it, liveCopy(message, it)) }
    }

    // endregion

    private fun jid(user: String) = "$user@$domain"

    private fun roomJid(roomId: String) = "$roomId@$roomDomain"

    private fun sessionsOf(user: String) = sessions.filter { it.user == user && it.resource != null }

    private fun deliver(user: String, stanza: XmlElement) {
        val xml = stanza.toXml()
        sessionsOf(user).forEach { it.send(xml) }
    }

    /**
     * The chat that [jid] names for [user]: a room of [roomDomain] that the user is or was in, or
     * the one-to-one chat with a user of [domain].
     */
    private fun chatOf(user: String, jid: String?): Chat? {
        val bare = jid?.substringBefore('/') ?: return null
        val local = bare.substringBefore('@', "").takeIf { it.isNotEmpty() } ?: return null
        return when (bare.substringAfter('@')) {
            roomDomain -> Chat.Room(local).takeIf { user in store.participants(it) || (user to it) in store.entries }
            domain -> Chat.direct(user, local)
            else -> null
        }
    }

    /**
     * The archived message as [viewer] gets it, with its stanza id; with [readStatus], how far the
     * others read the viewer's own message, or whether the viewer read someone else's.
     */
    private fun copyFor(message: ArchivedMessage, viewer: String, readStatus: Boolean): XmlElement {
        val copy = element("message", NS_CLIENT, "id" to message.originId)
        when (val chat = message.chat) {
            is Chat.Direct -> {
                copy["from"] = jid(message.sender!!)
                copy["to"] = jid(message.recipient!!)
                copy["type"] = "chat"
            }
            is Chat.Room -> {
                copy["from"] = roomJid(chat.id) + (message.sender?.let { "/" + jid(it) } ?: "")
                copy["to"] = jid(viewer)
                copy["type"] = "groupchat"
            }
        }
        if (message.retracted) {
            copy.add(element("retracted", NS_RETRACT))
        } else {
            message.payload.forEach { copy.add(it.copy()) }
        }
        val by = (message.chat as? Chat.Room)?.let { roomJid(it.id) } ?: jid(viewer)
        copy.add(element("stanza-id", NS_SID, "id" to message.stanzaId, "by" to by))
        if (readStatus && !message.retracted && message.sender != null) {
            if (message.sender == viewer) {
                copy.add(element("receipt", NS_RECEIPTS, "status" to store.receiptStatus(message)))
            } else if (viewer in message.readBy) {
                copy.add(element("marked-as-read", NS_RECEIPTS, "value" to "true"))
            }
        }
        return copy
    }

    /** A live message also says when the server took it; the actor of an event is told that it is not unread. */
    private fun liveCopy(message: ArchivedMessage, viewer: String): XmlElement =
        copyFor(message, viewer, readStatus = false).apply {
            add(element("timestamp", NS_TIMESTAMP, "stamp" to formatStamp(message.time)))
            if (message.eventActor == viewer) add(element("inbox-snippet", NS_INBOX, "increment-unread-count" to "false"))
        }

    private fun forwarded(message: ArchivedMessage, viewer: String, readStatus: Boolean): XmlElement =
        element("forwarded", NS_FORWARD).add(
            element("delay", NS_DELAY, "stamp" to formatStamp(message.time)),
            copyFor(message, viewer, readStatus),
        )

    private fun XmlElement.isStanzaId() = name == "stanza-id" && namespace == NS_SID

    /**
     * One client connection: the streams it opens (the second one after login), its user and
     * bound resource.
     */
    private inner class Session(private val socket: Socket) {

        private val writer = socket.getOutputStream().bufferedWriter(Charsets.UTF_8)

        @Volatile
        var user: String? = null

        @Volatile
        var resource: String? = null

        private val fullJid: String
            get() = "${jid(user!!)}/$resource"

        fun run() {
            try {
                val reader = InputStreamReader(socket.getInputStream(), Charsets.UTF_8)
                while (readStream(newStreamParser(reader))) Unit
            } catch (e: Exception) {
                // The client went away or sent what is not XML: the session ends.
            } finally {
                close()
            }
        }

        fun send(xml: String) = synchronized(writer) {
            try {
                writer.write(xml)
                writer.flush()
            } catch (e: IOException) {
                close()
            }
        }

        fun close() {
            sessions.remove(this)
            runCatching { socket.close() }
        }

        /**
         * Reads one stream to its end; true when the client opens a new one (after login).
         */
        private fun readStream(parser: XmlPullParser): Boolean {
            while (parser.next() != XmlPullParser.START_TAG) {
                if (parser.eventType == XmlPullParser.END_DOCUMENT) return false
            }
            if (parser.name != "stream" || parser.namespace != NS_STREAM) return streamError("invalid-namespace")
            send(
                "<?xml version='1.0'?><stream:stream xmlns='$NS_CLIENT' xmlns:stream='$NS_STREAM' " +
                    "id='${store.newId()}' from='$domain' version='1.0' xml:lang='en'>"
            )
            send(
                if (user == null) {
                    "<stream:features><mechanisms xmlns='$NS_SASL'><mechanism>X-OAUTH2</mechanism></mechanisms></stream:features>"
                } else {
                    "<stream:features><bind xmlns='$NS_BIND'/></stream:features>"
                }
            )
            while (true) {
                when (parser.next()) {
                    XmlPullParser.START_TAG -> if (handle(parser.readElement())) return true
                    XmlPullParser.END_TAG, XmlPullParser.END_DOCUMENT -> {
                        send("</stream:stream>")
                        return false
                    }
                }
            }
        }

        private fun streamError(condition: String): Boolean {
            send("<stream:error><$condition xmlns='urn:ietf:params:xml:ns:xmpp-streams'/></stream:error></stream:stream>")
            close()
            return false
        }

        /** Handles one top-level element; true after a login, when the client opens a new stream. */
        private fun handle(stanza: XmlElement): Boolean {
            when {
                user == null ->
                    return if (stanza.name == "auth" && stanza.namespace == NS_SASL) login(stanza) else streamError("not-authorized")
                resource == null ->
                    if (stanza.name == "iq" && stanza.child("bind", NS_BIND) != null) bind(stanza) else streamError("not-authorized")
                stanza.name == "iq" -> synchronized(store) { handleIq(stanza) }
                stanza.name == "message" -> synchronized(store) { handleMessage(stanza) }
                // Presence is taken and not routed: nothing of the chat rests on it.
            }
            return false
        }

        /** SASL X-OAUTH2: base64 of `\0username\0secret`. */
        private fun login(auth: XmlElement): Boolean {
            if (auth["mechanism"] != "X-OAUTH2") {
                send("<failure xmlns='$NS_SASL'><invalid-mechanism/></failure>")
                return false
            }
            val parts = runCatching { String(Base64.getDecoder().decode(auth.text.trim()), Charsets.UTF_8).split('\u0000') }.getOrNull()
            if (parts == null || parts.size != 3 || parts[1].isEmpty() || !authenticate(parts[1], parts[2])) {
                send("<failure xmlns='$NS_SASL'><not-authorized/></failure>")
                return false
            }
            user = parts[1]
            send("<success xmlns='$NS_SASL'/>")
            return true
        }

        /** Binds the resource the client asks for; an older session on the same resource is dropped. */
        private fun bind(iq: XmlElement) {
            val requested = iq.child("bind", NS_BIND)?.childText("resource")?.trim()
            val resource = requested?.takeIf { it.isNotEmpty() } ?: store.newId()
            sessions.filter { it !== this && it.user == user && it.resource == resource }.forEach { it.close() }
            this.resource = resource
            send(result(iq, element("bind", NS_BIND).add(element("jid", NS_BIND, text = fullJid))).toXml())
        }

        private fun result(iq: XmlElement, child: XmlElement? = null): XmlElement =
            element("iq", NS_CLIENT, "type" to "result", "id" to iq["id"], "from" to iq["to"], "to" to fullJid)
                .apply { child?.let { add(it) } }

        private fun error(stanza: XmlElement, condition: String, type: String = "cancel"): XmlElement =
            element(stanza.name, NS_CLIENT, "type" to "error", "id" to stanza["id"], "from" to stanza["to"], "to" to fullJid)
                .add(element("error", NS_CLIENT, "type" to type).add(element(condition, NS_STANZAS)))

        // region IQs

        private fun handleIq(iq: XmlElement) {
            // Results and errors answer nothing that the server asked.
            if (iq["type"] != "get" && iq["type"] != "set") return
            val query = iq.children.firstOrNull()
            val answer = when (query?.namespace) {
                NS_PING -> result(iq)
                NS_ROSTER -> if (iq["type"] == "get") result(iq, element("query", NS_ROSTER)) else result(iq)
                NS_DISCO_INFO -> discoInfo(iq)
                NS_DISCO_ITEMS -> result(iq, element("query", NS_DISCO_ITEMS))
                NS_INBOX -> if (query.name == "inbox") inbox(iq, query) else null
                NS_INBOX_CONVERSATION -> conversation(iq, query)
                NS_RECEIPTS -> if (query.name == "message-details") messageDetails(iq, query) else null
                NS_UNREAD -> when (query.name) {
                    "red-dot" -> result(iq, element("red-dot", NS_UNREAD, "unread-count" to store.unreadChats(user!!).toString()))
                    "unread-marker" -> unreadMarker(iq, query)
                    else -> null
                }
                NS_MAM -> if (query.name == "query" && iq["type"] == "set") archiveQuery(iq, query) else null
                else -> null
            }
            send((answer ?: error(iq, "service-unavailable")).toXml())
        }

        private fun discoInfo(iq: XmlElement): XmlElement {
            val target = iq["to"] ?: domain
            val identity = when {
                target == domain -> "server" to "im"
                target.substringAfter('@') == roomDomain -> "conference" to "text"
                else -> "account" to "registered"
            }
            val query = element("query", NS_DISCO_INFO)
                .add(element("identity", NS_DISCO_INFO, "category" to identity.first, "type" to identity.second))
            listOf(NS_DISCO_INFO, NS_DISCO_ITEMS, NS_PING, NS_MAM).forEach { query.add(element("feature", NS_DISCO_INFO, "var" to it)) }
            return result(iq, query)
        }

        /**
         * One message per chat of the box (its newest message, unread count, archive and mute
         * state), newest first, then the end: a page older than `before`, or the chats changed
         * since `since`, continued after the page id.
         */
        private fun inbox(iq: XmlElement, query: XmlElement): XmlElement {
            val user = user!!
            val box = query.childText("box") ?: "inbox"
            val limit = query.childText("limit")?.toIntOrNull()
            val before = parseStamp(query.childText("before"))
            val since = parseStamp(query.childText("since"))
            val offset = query.childText("after")?.toIntOrNull() ?: 0
            val items = store.entriesOf(user)
                .filter { (_, entry) ->
                    when (box) {
                        "bin" -> entry.left != null
                        "archive" -> entry.left == null && entry.archived
                        else -> entry.left == null && !entry.archived
                    } && (since == null || entry.changed >= since)
                }
                .mapNotNull { (chat, entry) -> store.snippet(user, chat)?.let { Triple(chat, entry, it) } }
                .filter { (_, _, snippet) -> before == null || snippet.time < before }
                .sortedByDescending { (_, _, snippet) -> snippet.time }
            val page = items.drop(offset).let { if (limit != null) it.take(limit) else it }
            val now = store.now()
            page.forEach { (chat, entry, snippet) ->
                val result = element(
                    "result", NS_INBOX,
                    "queryid" to query["queryid"],
                    "unread" to store.unreadCount(user, chat).toString(),
                    "last-message-id" to snippet.stanzaId,
                ).add(
                    forwarded(snippet, user, readStatus = true),
                    element("archive", NS_INBOX, text = entry.archived.toString()),
                    element("mute", NS_INBOX, text = entry.mutedUntil?.takeIf { it > now }?.let(::formatStamp) ?: "0"),
                )
                send(element("message", NS_CLIENT, "from" to jid(user), "to" to fullJid, "id" to store.newId()).add(result).toXml())
            }
            val complete = offset + page.size >= items.size
            return result(
                iq,
                element("fin", NS_INBOX, "complete" to complete.toString(), "page-id" to (offset + page.size).toString(), "count" to page.size.toString()),
            )
        }

        private fun conversationState(chat: Chat, name: String): XmlElement {
            val entry = store.entry(user!!, chat)
            val now = store.now()
            return element(name, NS_INBOX_CONVERSATION).add(
                element("archive", NS_INBOX_CONVERSATION, text = entry.archived.toString()),
                element("mute", NS_INBOX_CONVERSATION, text = entry.mutedUntil?.takeIf { it > now }?.let(::formatStamp) ?: "0"),
                element("read", NS_INBOX_CONVERSATION, text = (store.unreadCount(user!!, chat) == 0).toString()),
            )
        }

        /**
         * The inbox state of one chat: read (get), or set (archive, read, mute for a number of
         * seconds, 0 unmutes); the user's other sessions are told the new state.
         */
        private fun conversation(iq: XmlElement, query: XmlElement): XmlElement {
            val user = user!!
            val chat = chatOf(user, query["jid"]) ?: return error(iq, "item-not-found")
            if (iq["type"] == "get") return result(iq, conversationState(chat, "query"))
            val entry = store.entry(user, chat)
            query.childText("archive")?.let { entry.archived = it.trim() == "true" }
            query.childText("read")?.let {
                if (it.trim() == "true") {
                    entry.readUpTo = maxOf(entry.readUpTo, store.messagesOf(chat).lastOrNull()?.seq ?: 0)
                    entry.markedUnread = false
                } else {
                    entry.markedUnread = true
                }
            }
            query.childText("mute")?.let {
                val seconds = it.trim().toLongOrNull() ?: return error(iq, "bad-request", "modify")
                entry.mutedUntil = if (seconds > 0) store.now() + seconds * 1000 else null
            }
            entry.changed = store.now()
            val update = conversationState(chat, "x").apply { this["jid"] = query["jid"] }
            sessionsOf(user).filter { it !== this }.forEach {
                it.send(element("message", NS_CLIENT, "from" to jid(user)).add(update).toXml())
            }
            return result(iq)
        }

        /** Who of the chat (but the sender) has read the message, with the time, and who has not. */
        private fun messageDetails(iq: XmlElement, query: XmlElement): XmlElement {
            val chat = chatOf(user!!, query["jid"]) ?: return error(iq, "item-not-found")
            val message = store.find(chat, query["id"].orEmpty()) ?: return error(iq, "item-not-found")
            val readers = store.participants(chat) - setOfNotNull(message.sender)
            val read = element("read", NS_RECEIPTS)
            message.readBy.filterKeys { it in readers }.forEach { (reader, time) ->
                read.add(element("user", NS_RECEIPTS, "jid" to jid(reader), "stamp" to formatStamp(time)))
            }
            val unread = element("unread", NS_RECEIPTS)
            readers.filter { it !in message.readBy }.forEach { unread.add(element("user", NS_RECEIPTS, "jid" to jid(it))) }
            return result(iq, element("message-details", NS_RECEIPTS).add(read, unread))
        }

        private fun unreadMarker(iq: XmlElement, query: XmlElement): XmlElement {
            val chat = chatOf(user!!, query["jid"]) ?: return error(iq, "item-not-found")
            val lastRead = store.lastRead(user!!, chat)
            return result(
                iq,
                element(
                    "unread-marker", NS_UNREAD,
                    "last-read-id" to lastRead?.stanzaId,
                    "last-read-stamp" to lastRead?.time?.let(::formatStamp),
                ),
            )
        }

        /**
         * The message archive: of a room (the IQ goes to the room) or of the user's one-to-one
         * chats (with `with`, of one). `from_id` and `to_id` give an inclusive range (either
         * order; `from_id` alone: that message and newer ones); otherwise RSM `before` (empty: the
         * newest page) or `after`, `max` messages. Results in archive order, then the end.
         */
        private fun archiveQuery(iq: XmlElement, query: XmlElement): XmlElement {
            val user = user!!
            val fields = query.child("x", NS_DATA)?.children("field", NS_DATA).orEmpty()
                .associate { it["var"].orEmpty() to it.childText("value").orEmpty().trim() }
            fun flag(name: String) = fields[name] == "true" || fields[name] == "1"
            val to = iq["to"]?.substringBefore('/')
            val chat: Chat?
            val messages = if (to != null && to != jid(user)) {
                chat = chatOf(user, to) as? Chat.Room ?: return error(iq, "item-not-found")
                if (user !in store.participants(chat)) return error(iq, "forbidden", "auth")
                store.messagesOf(chat)
            } else {
                chat = fields["with"]?.let { chatOf(user, it) as? Chat.Direct }
                store.archive.filter { m ->
                    val direct = m.chat as? Chat.Direct
                    direct != null && (if (chat != null) direct == chat else user == direct.first || user == direct.second)
                }
            }
            val set = query.child("set", NS_RSM)
            val max = set?.childText("max")?.toIntOrNull()
            val fromIndex = fields["from_id"]?.let { id -> messages.indexOfFirst { it.stanzaId == id } }
            val toIndex = fields["to_id"]?.let { id -> messages.indexOfFirst { it.stanzaId == id } }
            val selected: List<ArchivedMessage>
            val page: List<ArchivedMessage>
            when {
                fromIndex == -1 || toIndex == -1 -> {
                    selected = emptyList()
                    page = selected
                }
                fromIndex != null || toIndex != null -> {
                    val first = minOf(fromIndex ?: 0, toIndex ?: Int.MAX_VALUE)
                    val last = if (fromIndex != null && toIndex != null) maxOf(fromIndex, toIndex) else toIndex ?: messages.lastIndex
                    selected = messages.subList(first, last + 1)
                    page = if (max != null) selected.take(max) else selected
                }
                set?.child("before", NS_RSM) != null -> {
                    val before = set.childText("before").orEmpty().trim()
                    selected = if (before.isEmpty()) messages else messages.takeWhile { it.stanzaId != before }
                    page = if (max != null) selected.takeLast(max) else selected
                }
                else -> {
                    val after = set?.childText("after")?.trim()
                    selected = if (after == null) messages else messages.dropWhile { it.stanzaId != after }.drop(1)
                    page = if (max != null) selected.take(max) else selected
                }
            }
            val readStatus = flag("return-read-status")
            page.forEach { message ->
                val result = element("result", NS_MAM, "queryid" to query["queryid"], "id" to message.stanzaId)
                    .add(forwarded(message, user, readStatus))
                send(element("message", NS_CLIENT, "from" to (to ?: jid(user)), "to" to fullJid, "id" to store.newId()).add(result).toXml())
            }
            val rsm = element("set", NS_RSM)
            if (page.isNotEmpty()) {
                rsm.add(
                    element("first", NS_RSM, "index" to messages.indexOf(page.first()).toString(), text = page.first().stanzaId),
                    element("last", NS_RSM, text = page.last().stanzaId),
                )
            }
            rsm.add(element("count", NS_RSM, text = messages.size.toString()))
            val fin = element("fin", NS_MAM, "complete" to (page.size == selected.size).toString()).add(rsm)
            if (flag("chat-state-addons") && chat != null) store.chatStateAddons[chat]?.let { fin.add(it.copy()) }
            return result(iq, fin)
        }

        // endregion

        // region Messages

        private fun handleMessage(stanza: XmlElement) {
            val user = user!!
            val chat = chatOf(user, stanza["to"]) ?: return send(error(stanza, "item-not-found").toXml())
            if (chat is Chat.Room && user !in store.participants(chat)) return send(error(stanza, "forbidden", "auth").toXml())
            stanza.child("chat-state-addons", NS_ADDONS)?.let { store.chatStateAddons[chat] = it.copy() }
            val marks = stanza.children("mark", NS_RECEIPTS)
            val displayed = stanza.child("displayed", NS_MARKERS)
            when {
                marks.isNotEmpty() || displayed != null -> markRead(stanza, chat, marks, displayed)
                stanza.child("store", NS_HINTS) != null -> archiveMessage(stanza, chat)
                else -> relay(stanza, chat)
            }
        }

        /** What is not kept (typing, addons alone) goes on as it is, without a stanza id. */
        private fun relay(stanza: XmlElement, chat: Chat) {
            val copy = stanza.copy().apply { children.removeAll { it.isStanzaId() } }
            when (chat) {
                is Chat.Direct -> {
                    copy["from"] = fullJid
                    deliver(chat.peerOf(user!!), copy)
                }
                is Chat.Room -> {
                    copy["from"] = "${roomJid(chat.id)}/${jid(user!!)}"
                    (store.participants(chat) - user!!).forEach { deliver(it, copy) }
                }
            }
        }

        /**
         * A message with the store hint: archived under a new stanza id (once per id attribute of
         * its sender), acknowledged to a one-to-one sender and passed to the peer, or sent to every
         * member of a room, the sender too. A retraction marks the sender's own target retracted.
         */
        private fun archiveMessage(stanza: XmlElement, chat: Chat) {
            val user = user!!
            store.findSent(chat, user, stanza["id"])?.let { sent ->
                if (chat is Chat.Direct) ack(stanza, sent) else send(liveCopy(sent, user).toXml())
                return
            }
            val retraction = stanza.child("apply-to", NS_FASTEN)?.takeIf { it.child("retract", NS_RETRACT) != null }
            if (retraction != null) {
                val target = store.find(chat, retraction["id"].orEmpty())
                if (target == null || target.sender != user) return send(error(stanza, "item-not-found").toXml())
                target.retracted = true
            }
            val peer = (chat as? Chat.Direct)?.peerOf(user)
            val payload = stanza.children.filterNot { it.isStanzaId() }.map { it.copy() }
            val message = store.append(chat, user, peer, stanza["id"], payload, retractedStanzaId = retraction?.get("id"))
            if (peer != null) {
                ack(stanza, message)
                deliver(peer, liveCopy(message, peer))
            } else {
                store.participants(chat).forEach { deliver(it, liveCopy(message, it)) }
            }
        }

        private fun ack(stanza: XmlElement, message: ArchivedMessage) = send(
            element("message", NS_CLIENT, "from" to domain, "to" to fullJid).add(
                element("ack", NS_ACK, "id" to stanza["id"]),
                element("stanza-id", NS_SID, "id" to message.stanzaId, "by" to jid(user!!)),
                element("timestamp", NS_TIMESTAMP, "stamp" to formatStamp(message.time)),
            ).toXml()
        )

        /**
         * Read marks: each marked message counts as read by the user, and its sender is told its
         * new receipt status; `displayed` moves the user's read position in the chat. The user's
         * other sessions get the marks as they were sent.
         */
        private fun markRead(stanza: XmlElement, chat: Chat, marks: List<XmlElement>, displayed: XmlElement?) {
            val user = user!!
            val now = store.now()
            val bySender = linkedMapOf<String, MutableList<ArchivedMessage>>()
            marks.forEach { mark ->
                val message = store.find(chat, mark["id"].orEmpty()) ?: return@forEach
                val sender = message.sender ?: return@forEach
                if (sender == user || user in message.readBy) return@forEach
                message.readBy[user] = now
                bySender.getOrPut(sender) { mutableListOf() } += message
            }
            displayed?.get("id")?.let { store.find(chat, it) }?.let { message ->
                val entry = store.entry(user, chat)
                entry.readUpTo = maxOf(entry.readUpTo, message.seq)
                entry.markedUnread = false
                entry.changed = now
            }
            bySender.forEach { (sender, messages) ->
                val receipts = element("message", NS_CLIENT, "from" to domain, "to" to jid(sender))
                messages.forEach { receipts.add(element("mark", NS_RECEIPTS, "id" to it.stanzaId, "status" to store.receiptStatus(it))) }
                deliver(sender, receipts)
            }
            val copy = stanza.copy().apply { this["from"] = jid(user) }.toXml()
            sessionsOf(user).filter { it !== this }.forEach { it.send(copy) }
        }

        // endregion
    }
}

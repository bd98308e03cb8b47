/*
 * Bridges a Smack XMPP connection to the chat feature in both directions. A single stanza
 * listener, installed at construction, runs every incoming Message through a fixed set of parsers
 * that publish messages, inbox changes, receipt and read updates, events and typing notifications
 * to reactive subjects. The override methods build and send messages, markers, retractions and
 * IQs, and the query methods block on stanza collectors for the reply. Live, echoed and archived
 * messages all pass through the same toMessage conversion. Most calls assert the session first and
 * route failures through wrapExceptionsAndLog, which logs, reports timeouts and rethrows them as
 * the feature's XMPPException.
 */
package ch.beekeeper.features.chat.xmpp

import ch.beekeeper.features.chat.data.mappers.toDTO
import ch.beekeeper.features.chat.extensions.addStanzaListener
import ch.beekeeper.features.chat.extensions.belongsToGroupChat
import ch.beekeeper.features.chat.extensions.getChatJID
import ch.beekeeper.features.chat.extensions.getRetractedStanzaId
import ch.beekeeper.features.chat.extensions.getSenderJID
import ch.beekeeper.features.chat.extensions.send
import ch.beekeeper.features.chat.extensions.toDTO
import ch.beekeeper.features.chat.extensions.toExtension
import ch.beekeeper.features.chat.extensions.toJID
import ch.beekeeper.features.chat.extensions.toJid
import ch.beekeeper.features.chat.utils.ChatHtmlSanitizer
import ch.beekeeper.features.chat.xmpp.commands.FetchInboxSinceXmppCommand
import ch.beekeeper.features.chat.xmpp.dto.ConversationState
import ch.beekeeper.features.chat.xmpp.dto.InboxItemDTO
import ch.beekeeper.features.chat.xmpp.dto.InboxItemUpdate
import ch.beekeeper.features.chat.xmpp.dto.InboxPageDTO
import ch.beekeeper.features.chat.xmpp.dto.JID
import ch.beekeeper.features.chat.xmpp.dto.MessageDTO
import ch.beekeeper.features.chat.xmpp.dto.MessageDetailsDTO
import ch.beekeeper.features.chat.xmpp.dto.MessageMarkAsReadUpdate
import ch.beekeeper.features.chat.xmpp.dto.MessageReceiptStateDTO
import ch.beekeeper.features.chat.xmpp.dto.MessageReceiptStateUpdate
import ch.beekeeper.features.chat.xmpp.dto.OutgoingMessage
import ch.beekeeper.features.chat.xmpp.dto.RedDot
import ch.beekeeper.features.chat.xmpp.dto.TypingNotification
import ch.beekeeper.features.chat.xmpp.dto.TypingNotifications
import ch.beekeeper.features.chat.xmpp.dto.UnreadMarkerDTO
import ch.beekeeper.features.chat.xmpp.stanzas.extensions.ChatStateAddons
import ch.beekeeper.features.chat.xmpp.stanzas.extensions.EventMessage
import ch.beekeeper.features.chat.xmpp.stanzas.extensions.FileAttachment
import ch.beekeeper.features.chat.xmpp.stanzas.extensions.InboxConversationUpdate
import ch.beekeeper.features.chat.xmpp.stanzas.extensions.InboxItemResult
import ch.beekeeper.features.chat.xmpp.stanzas.extensions.InboxSnippet
import ch.beekeeper.features.chat.xmpp.stanzas.extensions.Mentions
import ch.beekeeper.features.chat.xmpp.stanzas.extensions.MessageAddons
import ch.beekeeper.features.chat.xmpp.stanzas.extensions.MessageHints
import ch.beekeeper.features.chat.xmpp.stanzas.extensions.MessageMarkedAsRead
import ch.beekeeper.features.chat.xmpp.stanzas.extensions.MessageReceipt
import ch.beekeeper.features.chat.xmpp.stanzas.extensions.MessageReceiptMark
import ch.beekeeper.features.chat.xmpp.stanzas.extensions.Reply
import ch.beekeeper.features.chat.xmpp.stanzas.extensions.Retracted
import ch.beekeeper.features.chat.xmpp.stanzas.extensions.Retraction
import ch.beekeeper.features.chat.xmpp.stanzas.extensions.RtfBody
import ch.beekeeper.features.chat.xmpp.stanzas.extensions.StanzaAck
import ch.beekeeper.features.chat.xmpp.stanzas.extensions.Timestamp
import ch.beekeeper.features.chat.xmpp.stanzas.extensions.UnreadCount
import ch.beekeeper.features.chat.xmpp.stanzas.extensions.getRtfBody
import ch.beekeeper.features.chat.xmpp.stanzas.iqs.ArchiveIQ
import ch.beekeeper.features.chat.xmpp.stanzas.iqs.BoxType
import ch.beekeeper.features.chat.xmpp.stanzas.iqs.CustomMamFinIQ
import ch.beekeeper.features.chat.xmpp.stanzas.iqs.InboxConversationStateIQ
import ch.beekeeper.features.chat.xmpp.stanzas.iqs.InboxConversationStateIQResult
import ch.beekeeper.features.chat.xmpp.stanzas.iqs.InboxIQ
import ch.beekeeper.features.chat.xmpp.stanzas.iqs.MarkReadIQ
import ch.beekeeper.features.chat.xmpp.stanzas.iqs.MessageDetailsIQ
import ch.beekeeper.features.chat.xmpp.stanzas.iqs.MessageDetailsIQResult
import ch.beekeeper.features.chat.xmpp.stanzas.iqs.MuteIQ
import ch.beekeeper.features.chat.xmpp.stanzas.iqs.RedDotIQ
import ch.beekeeper.features.chat.xmpp.stanzas.iqs.RedDotIQResult
import ch.beekeeper.features.chat.xmpp.stanzas.iqs.UnreadMarkerIQ
import ch.beekeeper.features.chat.xmpp.stanzas.iqs.UnreadMarkerIQResult
import ch.beekeeper.sdk.core.logging.Logging
import ch.beekeeper.sdk.core.utils.Page
import ch.beekeeper.sdk.core.utils.destroyer.Destroyable
import ch.beekeeper.sdk.core.utils.destroyer.Destroyer
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import java.util.Date

import org.jivesoftware.smack.SmackException
import org.jivesoftware.smack.filter.StanzaFilter
import org.jivesoftware.smack.packet.EmptyResultIQ
import org.jivesoftware.smack.packet.IQ
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smack.packet.MessageBuilder
import org.jivesoftware.smack.packet.Stanza
import org.jivesoftware.smack.tcp.XMPPTCPConnection
import org.jivesoftware.smackx.carbons.packet.CarbonExtension
import org.jivesoftware.smackx.chat_markers.element.ChatMarkersElements
import org.jivesoftware.smackx.chatstates.ChatState
import org.jivesoftware.smackx.chatstates.packet.ChatStateExtension
import org.jivesoftware.smackx.delay.packet.DelayInformation
import org.jivesoftware.smackx.hints.element.NoCopyHint
import org.jivesoftware.smackx.hints.element.NoStoreHint
import org.jivesoftware.smackx.hints.element.StoreHint
import org.jivesoftware.smackx.mam.MamManager
import org.jivesoftware.smackx.message_fastening.element.FasteningElement
import org.jivesoftware.smackx.muclight.MultiUserChatLightManager
import org.jivesoftware.smackx.sid.element.StanzaIdElement
import org.jivesoftware.smackx.xdata.FormField

/**
 * The connection is always read through xmppSession rather than stored; timeoutListener is told
 * about every request that ends in a Smack NoResponseException.
 */
internal class ChatManagerImpl(
    schedulerProvider: SchedulerProvider,
    private val xmppSession: XMPPSession,
    private val timeoutListener: XMPPTimeoutListener,
) : ChatManager, Destroyable {

    /**
     * Extra MAM form field names that fetchMessageList adds to archive queries; to_id is filled
     * from firstMessageStanzaId and from_id from lastMessageStanzaId.
     */
    companion object {
        private const val FORM_FIELD_MAM_TO_ID = "to_id"
        private const val FORM_FIELD_MAM_FROM_ID = "from_id"
        private const val FORM_FIELD_MAM_ALREADY_READ = "already-read"
        private const val FORM_FIELD_MAM_READ_STATUS = "return-read-status"
        private const val FORM_FIELD_MAM_INCLUDE_CHAT_STATE_ADDONS = "chat-state-addons"
    }

    /**
     * Owns the typing notifications handler so that destroy() releases it.
     */
    private val destroyer = Destroyer()

    /**
     * PublishSubjects only deliver items emitted after subscription; they are fed from the stanza
     * listener and also from sendMessage, fetchMessageList and deleteMessage.
     */
    private val messageSource = PublishSubject.create<MessageDTO>()
    private val inboxItemUpdateSource = PublishSubject.create<InboxItemUpdate>()
    private val messageReceiptStateUpdateSource = PublishSubject.create<MessageReceiptStateUpdate>()
    private val messageMarkedAsReadSource = PublishSubject.create<MessageMarkAsReadUpdate>()
    private val eventSubject = PublishSubject.create<ChatManager.Event>()

    /**
     * A BehaviorSubject, unlike the other sources, so a new subscriber at once gets the latest
     * typing state published by the handler.
     */
    private val typingNotificationsSubject = BehaviorSubject.create<TypingNotifications>()
    private val typingNotificationsHandler = destroyer.own(TypingNotificationsHandler(schedulerProvider, typingNotificationsSubject))

    /**
     * Re-read on each access; the listener in init is attached to whichever connection is present
     * when the instance is constructed.
     */
    private val connection: XMPPTCPConnection
        get() = xmppSession.connection

    /**
     * Null while the connection has no user; in that case own chat states are not filtered out and
     * deleteMessage emits no local event.
     */
    private val currentUserJID: JID?
        get() = connection.user?.asBareJid()?.toJID()

    /**
     * Every Message reaches every processor except two: chat state and message parsing run only
     * for chat or groupchat stanzas not sent by the service domain. The other processors each
     * return early when their extension is missing, so one stanza can produce several emissions.
     */
    init {
        connection.addStanzaListener { packet ->
            if (packet is Message) {
                if (packet.isNormalMessage) {
                    packet.processChatState()
                    packet.processIncomingMessage()
                }
                packet.processInboxConversationUpdate()
                packet.processMessageReceiptUpdate()
                packet.processEventMessage()
                packet.processChatStateAddons()
                packet.processUnreadCountUpdate()
            }
        }
    }

    override val incomingMessages: Observable<MessageDTO>
        get() = messageSource

    override val inboxItemUpdates: Observable<InboxItemUpdate>
        get() = inboxItemUpdateSource

    override val messageReceiptStateUpdates: Observable<MessageReceiptStateUpdate>
        get() = messageReceiptStateUpdateSource

    override val messageMarkedAsReadUpdates: Observable<MessageMarkAsReadUpdate>
        get() = messageMarkedAsReadSource

    override val events: Observable<ChatManager.Event>
        get() = eventSubject

    override val typingNotifications: Observable<TypingNotifications>
        get() = typingNotificationsSubject

    /**
     * For example, a groupchat stanza from a room occupant passes, while a stanza whose from
     * equals the service domain (such as the ack that sendMessage waits for) is excluded here.
     */
    private val Message.isNormalMessage: Boolean
        get() = (type == Message.Type.chat || type == Message.Type.groupchat)
                && from != connection.configuration.xmppServiceDomain

    /**
     * Both parameters are null for live stanzas; sendMessage supplies the server-assigned stanza
     * id and timestamp when it echoes a stored message back.
     */
    private fun Message.processIncomingMessage(stanzaId: String? = null, created: Date? = null) {
        // A carbon copy of something the current account sent is unwrapped so the inner message is
        // parsed; any other stanza is parsed as it is.
        val stanza = this.extractCarbon() ?: this
        // A stanza with no usable id or chat JID is dropped without an emission.
        val message = stanza.toMessage(created, stanzaId) ?: return
        messageSource.onNext(message)
    }

    private fun Message.processChatState() {
        val isGroupChat = type == Message.Type.groupchat

        // Returns without effect when from is null or no sender can be derived from it.
        val senderJID = JIDUtil.getSenderJID(isGroupChat, from ?: return) ?: return

        // Chat states sent by the current user are ignored
        if (senderJID == currentUserJID) return

        // The chat state element is looked up by namespace, and its element name is mapped by name
        // onto Smack's ChatState enum.
        val chatStateExtension = getExtension("http://jabber.org/protocol/chatstates") ?: return
        val elementName = chatStateExtension.elementName ?: return
        // An element name with no matching enum constant makes valueOf throw; the error is logged
        // and the notification dropped.
        val chatState = runCatching { ChatState.valueOf(elementName) }
            .onFailure {
                Logging.exception(javaClass.name, it)
            }
            .getOrElse { return }

        // The sender is derived again from from, and the notification is dropped if that yields
        // null.
        typingNotificationsHandler.handle(
            TypingNotification.create(
                chatState = chatState,
                user = JIDUtil.getSenderJID(isGroupChat, from) ?: return,
                groupChat = JIDUtil.getGroupChatJID(isGroupChat, from)
            )
        )
    }

    /**
     * Only stanzas whose bare from equals the user's bare JID are searched for a carbon; for all
     * others null is returned and callers use the stanza itself.
     */
    private fun Message.extractCarbon(): Message? {
        if (from?.asBareJid() != connection.user.asBareJid()) return null
        return CarbonExtension.from(this)?.forwarded?.forwardedStanza
    }

    /**
     * The id is chosen in this order: the explicit stanzaId (an archive result id or the id from
     * an ack), then the stanza-id element; with neither the message is discarded.
     */
    private fun Message.toMessage(created: Date?, stanzaId: String?): MessageDTO? {
        val id = stanzaId
            ?: StanzaIdElement.getStanzaId(this)?.id
            ?: return null

        val senderJID = getSenderJID()
        val chatJID = getChatJID(currentUserJID) ?: return null

        // This side effect also runs for archive pages, so fetching history that contains a
        // retraction publishes MessageDeleted again.
        val retractedStanzaId = getRetractedStanzaId()
        if (retractedStanzaId != null && senderJID != null) {
            eventSubject.onNext(ChatManager.Event.MessageDeleted(chatJID, senderJID, retractedStanzaId))
        }

        val delay = DelayInformation.from(this)?.stamp
        val stamp = Timestamp.from(this)?.stamp
        // The rich text body is sanitized; a missing body becomes an empty string.
        val body = getRtfBody()?.let { ChatHtmlSanitizer.sanitize(it) }.orEmpty()
        val receipt = MessageReceipt.from(this)
        val attachment = FileAttachment.from(this)
        val eventMessage = EventMessage.from(this)
        val markedAsReadExtension = MessageMarkedAsRead.from(this)
        // True only when the extension is present and its flag is set.
        val isMarkedAsRead = markedAsReadExtension != null && markedAsReadExtension.isMarkedAsRead
        // Elvis binds tighter than ||, so this reads as retracted or (invisible flag, false when
        // there is no event message).
        val isInvisible = retractedStanzaId != null || eventMessage?.invisible ?: false
        val snippet = InboxSnippet.from(this)
        val reply = Reply.from(this)
        val messageHints = MessageHints.from(this)
        val mentions = Mentions.from(this)
        // The stanza's own id attribute, which applyMessageDetailsAndBuild sets to the outgoing
        // message's queryId; it is separate from the server stanza-id chosen above.
        val queryId = this.stanzaId

        return MessageDTO(
            groupChat = chatJID,
            stanzaId = id,
            queryId = queryId,
            senderId = senderJID,
            body = body,
            attachment = attachment,
            eventMessage = eventMessage?.toDTO(),
            timestamp = created ?: delay ?: stamp ?: Date(),
            reply = reply?.toDTO(),
            receiptState = MessageReceiptStateDTO.parse(receipt?.status),
            snippet = snippet?.toDTO(),
            isMarkedAsRead = isMarkedAsRead,
            isRetracted = Retracted.isRetracted(this),
            isInvisible = isInvisible,
            messageHints = messageHints?.toDTO(),
            mentions = mentions?.toDTO(),
        )
    }

    /**
     * Copies the server's archive, mute and read flags for one conversation onto an
     * InboxItemUpdate.
     */
    private fun Message.processInboxConversationUpdate() {
        val update = InboxConversationUpdate.from(this) ?: return
        inboxItemUpdateSource.onNext(
            InboxItemUpdate(
                jid = update.jid.toJID(),
                isArchived = update.archive,
                mutedUntil = update.mute,
                isMarkedAsRead = update.read
            )
        )
    }

    /**
     * Carbons are unwrapped first, and each receipt mark is paired with the stanza that carried it
     * so its sender can be checked.
     */
    private fun Message.processMessageReceiptUpdate() {
        val messageReceiptMarks = (extractCarbon() ?: this).let {
            MessageReceiptMark.from(it).map { mark -> mark to it }
        }

        for ((messageReceiptMark, message) in messageReceiptMarks) {
            // A mark sent from the user's own bare JID means this account read the message, so it
            // becomes a marked-as-read update. A mark from anyone else updates the receipt state,
            // which defaults to FULLY_READ when the mark has no status.
            if (message.from?.asBareJid() == connection.user.asBareJid()) {
                messageMarkedAsReadSource.onNext(MessageMarkAsReadUpdate(messageReceiptMark.stanzaId, true))
            } else {
                messageReceiptStateUpdateSource.onNext(
                    MessageReceiptStateUpdate(
                        messageReceiptMark.stanzaId,
                        messageReceiptMark.status?.let { MessageReceiptStateDTO.parse(it) } ?: MessageReceiptStateDTO.FULLY_READ
                    )
                )
            }
        }
    }

    /**
     * Handles group-chat stanzas only; the event is keyed by the stanza's from address.
     */
    private fun Message.processEventMessage() {
        if (!belongsToGroupChat) return
        EventMessage.from(this)?.let {
            eventSubject.onNext(ChatManager.Event.EventMessageReceived(from.toJID(), it.toDTO()))
        }
    }

    /**
     * Publishes ChatStateChanged for the sender address whenever a stanza carries chat state
     * addons.
     */
    private fun Message.processChatStateAddons() {
        (ChatStateAddons.from(this) ?: return).also {
            onChatStateChanged(from.toJID(), it)
        }
    }

    /**
     * Forwards the server's unread count unchanged as an UnreadCountChanged event.
     */
    private fun Message.processUnreadCountUpdate() {
        UnreadCount.from(this)?.also { eventSubject.onNext(ChatManager.Event.UnreadCountChanged(it.count)) }
    }

    /**
     * Shared by live stanzas and by the MAM fin that ends a latest-page fetch, so both sources
     * produce the same event.
     */
    private fun onChatStateChanged(chat: JID, chatStateAddons: ChatStateAddons) {
        eventSubject.onNext(ChatManager.Event.ChatStateChanged(chat, chatStateAddons.addons))
    }

    /**
     * One-to-one messages that should not be stored are sent without waiting. Stored ones block
     * until the service domain returns an ack whose id equals message.queryId, which is also the
     * id set on the sent stanza. The sent stanza is then parsed as an incoming message with the
     * server's stanza-id, so subscribers see it with its final id. Group messages are built
     * through the MUC Light room and sent without waiting.
     */
    override fun sendMessage(destination: JID, isGroupChat: Boolean, message: OutgoingMessage) {
        xmppSession.assertConnected("sendMessage")
        wrapExceptionsAndLog {
            if (!isGroupChat) {
                val messageBuilder = newMessageBuilder(destination, groupChat = false)
                val messageStanza = messageBuilder.applyMessageDetailsAndBuild(message)
                if (!message.shouldBeStored) {
                    connection.sendStanza(messageStanza)
                } else {
                    // The collector is registered before the stanza is sent, so an ack that
                    // arrives fast is still caught.
                    val collector = connection.createStanzaCollectorAndSend(
                        StanzaFilter { stanza ->
                            stanza.from == connection.configuration.xmppServiceDomain
                                    && StanzaAck.from(stanza)?.id == message.queryId
                        }, messageStanza
                    )
                    // nextResult returns null once the reply timeout passes; cancel runs in every
                    // case so the collector is removed from the connection.
                    val responseStanza = try { collector.nextResult<Message>() } finally { collector.cancel() }
                    if (responseStanza == null) {
                        throw XMPPException("Didn't receive a stanza-id back for a sent message")
                    }
                    val stanzaId = StanzaIdElement.getStanzaId(responseStanza)?.id
                    if (stanzaId != null) {
                        val delay = Timestamp.from(responseStanza)?.stamp
                        // Setting from to the current user makes the echoed message count as sent
                        // by this account when it is parsed.
                        messageStanza.from = connection.user
                        messageStanza.processIncomingMessage(stanzaId = stanzaId, created = delay)
                    } else {
                        throw XMPPException("Didn't receive a stanza-id back for a sent message")
                    }
                }
            } else {
                val multiUserChat = MultiUserChatLightManager.getInstanceFor(connection)
                    .getMultiUserChatLight(destination.toJid())
                val messageStanza = multiUserChat.buildMessage().applyMessageDetailsAndBuild(message)
                messageStanza.send(connection)
            }
        }
    }

    /**
     * Group notifications go to the MUC Light room and one-to-one notifications go to the user as
     * a chat message. Either way the stanza carries no-store, no-copy and private hints, which ask
     * the server not to archive it and keep it out of carbon copies.
     */
    override fun sendTypingNotification(typingNotification: TypingNotification) {
        xmppSession.assertConnected("sendTypingNotification")

        wrapExceptionsAndLog {
            val message = when (typingNotification) {
                is TypingNotification.GroupChatTypingNotification -> {
                    val multiUserChat = MultiUserChatLightManager.getInstanceFor(connection)
                        .getMultiUserChatLight(typingNotification.groupChat.toJid())
                    multiUserChat.buildMessage().build()
                }
                is TypingNotification.UserChatTypingNotification -> {
                    connection.stanzaFactory
                        .buildMessageStanza()
                        .ofType(Message.Type.chat)
                        .build()
                        .apply {
                            to = typingNotification.user.toJid()
                        }
                }
            }

            message.apply {
                addExtension(ChatStateExtension(typingNotification.chatState))
                addExtension(NoStoreHint.INSTANCE)
                addExtension(NoCopyHint.INSTANCE)
                addExtension(CarbonExtension.Private.INSTANCE)
                send(connection)
            }
        }
    }

    /**
     * The body, store hint, reply and mentions are added on the builder, and a body is added only
     * if it is non-empty. After build() the paused chat state is always added, along with the
     * attachment and addons when present. The stanza id is set to queryId, which the ack filter in
     * sendMessage relies on.
     */
    private fun MessageBuilder.applyMessageDetailsAndBuild(message: OutgoingMessage): Message {
        return message.let {
            var finalMessageBuilder = this
            if (!it.body.isNullOrEmpty()) {
                finalMessageBuilder = it.body.let { body -> finalMessageBuilder.addExtension(RtfBody(body)) }
            }
            if (message.needsStoreHint) {
                finalMessageBuilder = finalMessageBuilder.addExtension(StoreHint.INSTANCE)
            }
            if (message.reply != null) {
                finalMessageBuilder = finalMessageBuilder.addExtension(message.reply.let { reply ->
                    Reply(reply.sender.toJid(), reply.stanzaId)
                })
            }
            if (message.mentions != null) {
                finalMessageBuilder = message.mentions.let { mentions ->
                    finalMessageBuilder.addExtension(mentions.toExtension())
                }
            }
            finalMessageBuilder.build().apply {
                addExtension(ChatStateExtension(ChatState.paused))
                if (message.attachment != null) {
                    addExtension(FileAttachment(message.attachment.payload))
                }

                if (message.chatStateAddons != null) {
                    addExtension(ChatStateAddons(message.chatStateAddons))
                }

                if (message.messageAddons != null) {
                    addExtension(MessageAddons(message.messageAddons))
                }

                stanzaId = message.queryId
            }
        }
    }

    /**
     * Delegates to FetchInboxSinceXmppCommand, which receives the session and the connection.
     */
    override fun fetchInboxChangesSince(box: BoxType, since: Date, previousPageId: String?): InboxPageDTO {
        return FetchInboxSinceXmppCommand(box, since, previousPageId).invoke(xmppSession, connection)
    }

    /**
     * Returns whatever items arrive before the stream ends. There is no exception wrapper here, so
     * a reply timeout ends the loop and yields a partial list instead of throwing.
     */
    override fun fetchInbox(archive: Boolean, before: Date?, limit: Int): List<InboxItemDTO> {
        xmppSession.assertConnected("fetchInbox")

        val queryInboxIq = InboxIQ(
            archive = archive,
            limit = limit,
            before = before
        )
        val collector = connection.createStanzaCollectorAndSend(
            StanzaFilter {
                val itemResult = it?.let { stanza -> InboxItemResult.from(stanza) }
                itemResult?.queryId == queryInboxIq.stanzaId || it.stanzaId == queryInboxIq.stanzaId
            },
            queryInboxIq
        )
        val inboxItems = mutableListOf<InboxItemDTO>()
        while (true) {
            val inboxItemStanza = collector.nextResult<Stanza>()
            // The loop ends on a timeout (null) or on the first stanza that carries no inbox item,
            // such as the closing IQ reply.
            val inboxItemResult = inboxItemStanza?.let { stanza -> InboxItemResult.from(stanza) } ?: break
            // An item that fails to convert is logged and skipped, and one that converts to null
            // is left out, so one bad item does not lose the page.
            try {
                inboxItemResult.toDTO(currentUserJID)?.let(inboxItems::add)
            } catch (e: Throwable) {
                Logging.exception(javaClass.name, e)
            }
        }
        collector.cancel()
        return inboxItems
    }

    override fun fetchConversationState(jid: JID): ConversationState {
        return wrapExceptionsAndLog {
            // Here assertConnected runs inside the wrapper, so anything it throws is logged and
            // goes through the same mapping; nextResultOrThrow throws on a timeout or an error
            // reply.
            xmppSession.assertConnected("fetchConversationState")
            val result = connection.createStanzaCollectorAndSend(
                InboxConversationStateIQ(jid.toJid())
            ).nextResultOrThrow<InboxConversationStateIQResult>()
            ConversationState(
                archived = result.archived,
                mutedUntil = result.mutedUntil,
                read = result.read
            )
        }
    }

    /**
     * One blocking IQ per JID, sent in order; the first failure throws and skips the remaining
     * JIDs, while earlier ones stay applied. An empty collection sends nothing.
     */
    override fun archiveChats(archive: Boolean, jids: Collection<JID>) {
        xmppSession.assertConnected("archiveChats")

        jids.forEach {
            ArchiveIQ(
                archive = archive,
                jid = it.toJid()
            ).let(this::sendIQ)
        }
    }

    /**
     * Follows the same per-JID sequence and stop-on-first-failure rule as archiveChats.
     */
    override fun markChatsAsRead(read: Boolean, jids: Collection<JID>) {
        xmppSession.assertConnected("markChatsAsRead")

        jids.forEach {
            MarkReadIQ(
                read = read,
                jid = it.toJid()
            ).let(this::sendIQ)
        }
    }

    /**
     * Same pattern again, with seconds passed through unchanged in every MuteIQ.
     */
    override fun muteChats(seconds: Long, jids: Collection<JID>) {
        xmppSession.assertConnected("muteChats")

        jids.forEach {
            MuteIQ(
                seconds = seconds,
                jid = it.toJid()
            ).let(this::sendIQ)
        }
    }

    /**
     * A null beforeMessageStanzaId asks for the latest page.
     */
    override fun fetchMessagesBefore(jid: JID, isGroupChat: Boolean, limit: Int, beforeMessageStanzaId: String?): Page<MessageDTO> {
        return fetchMessageList(
            jid = jid,
            isGroupChat = isGroupChat,
            limit = limit,
            beforeMessageStanzaId = beforeMessageStanzaId,
        )
    }

    /**
     * The id is passed as lastMessageStanzaId, which fetchMessageList sends as the from_id field.
     */
    override fun fetchMessagesFrom(jid: JID, isGroupChat: Boolean, limit: Int, fromMessageStanzaId: String?): Page<MessageDTO> {
        return fetchMessageList(
            jid = jid,
            isGroupChat = isGroupChat,
            limit = limit,
            lastMessageStanzaId = fromMessageStanzaId,
        )
    }

    override fun fetchMessages(jid: JID, isGroupChat: Boolean, limit: Int): List<MessageDTO> {
        return fetchMessageList(
            jid = jid,
            isGroupChat = isGroupChat,
            limit = limit,
        )
    }

    /**
     * The same id is used for to_id and from_id; first() throws NoSuchElementException if the
     * archive returns nothing for it.
     */
    override fun fetchMessage(jid: JID, isGroupChat: Boolean, messageStanzaId: String): MessageDTO {
        return fetchMessageList(
            jid = jid,
            isGroupChat = isGroupChat,
            firstMessageStanzaId = messageStanzaId,
            lastMessageStanzaId = messageStanzaId,
        ).first()
    }

    override fun fetchMessageRange(jid: JID, isGroupChat: Boolean, firstMessageStanzaId: String, lastMessageStanzaId: String): List<MessageDTO> {
        return fetchMessageList(
            jid = jid,
            isGroupChat = isGroupChat,
            firstMessageStanzaId = firstMessageStanzaId,
            lastMessageStanzaId = lastMessageStanzaId,
        )
    }

    /**
     * Builds a MAM query from the options and converts each archived result with toMessage. It
     * also publishes chat state addons carried by the fin, and reports hasMore as the inverse of
     * the query's completeness.
     */
    private fun fetchMessageList(
        jid: JID,
        isGroupChat: Boolean,
        limit: Int? = null,
        beforeMessageStanzaId: String? = null,
        firstMessageStanzaId: String? = null,
        lastMessageStanzaId: String? = null,
    ): Page<MessageDTO> {
        return wrapExceptionsAndLog {
            xmppSession.assertConnected("fetchMessageList")

            // True only when no position is given, which is the one case that asks the server for
            // chat state addons.
            val isLatestMessagesPageRequested = beforeMessageStanzaId == null && firstMessageStanzaId == null && lastMessageStanzaId == null

            val queryArgs = MamManager.MamQueryArgs.builder()
                .apply {
                    // With no range ids the query pages backwards from beforeMessageStanzaId. A
                    // null id becomes an empty before value, which in result set management asks
                    // for the last page.
                    if (firstMessageStanzaId == null && lastMessageStanzaId == null) {
                        beforeUid(beforeMessageStanzaId.orEmpty())
                    }
                    // One-to-one history is filtered by the peer JID from the user's archive,
                    // while group history is queried from the room's own archive passed to
                    // MamManager below.
                    if (!isGroupChat) {
                        limitResultsToJid(jid.toJid())
                    }
                    withAdditionalFormField(
                        FormField.booleanBuilder(FORM_FIELD_MAM_READ_STATUS)
                            .setValue(true)
                            .build()
                    )
                    withAdditionalFormField(
                        FormField.booleanBuilder(FORM_FIELD_MAM_ALREADY_READ)
                            .setValue(true)
                            .build()
                    )
                    if (isLatestMessagesPageRequested) {
                        withAdditionalFormField(
                            FormField.booleanBuilder(FORM_FIELD_MAM_INCLUDE_CHAT_STATE_ADDONS)
                                .setValue(true)
                                .build()
                        )
                    }
                    firstMessageStanzaId?.let {
                        withAdditionalFormField(
                            FormField.textSingleBuilder(FORM_FIELD_MAM_TO_ID)
                                .setValue(it)
                                .build()
                        )
                    }
                    lastMessageStanzaId?.let {
                        withAdditionalFormField(
                            FormField.textSingleBuilder(FORM_FIELD_MAM_FROM_ID)
                                .setValue(it)
                                .build()
                        )
                    }
                    limit?.let { setResultPageSize(it) }
                }.build()
            val mamQuery = MamManager.getInstanceFor(
                connection,
                if (isGroupChat) jid.toJid() else null,
            ).queryArchive(queryArgs)

            // Results that toMessage cannot convert are dropped, so a page can be shorter than the
            // limit. For example, a limit of 20 with two unusable results yields 18 messages, and
            // hasMore still follows the fin.
            val messages = mamQuery.page.mamResultExtensions
                .mapNotNull { it.forwarded.forwardedStanza.toMessage(
                    created = it.forwarded.delayInformation.stamp,
                    stanzaId = it.id,
                ) }

            // The fin IQ is read as CustomMamFinIQ to get the conversation's chat state addons,
            // which are published only when present.
            val chatStateAddons = (mamQuery.page.mamFinIq as CustomMamFinIQ).chatStateAddons
            if (chatStateAddons != null) onChatStateChanged(jid, chatStateAddons)

            return@wrapExceptionsAndLog Page(
                data = messages,
                hasMore = !mamQuery.isComplete
            )
        }
    }

    /**
     * Returns the server's read and unread lists for one message; a timeout or error reply throws
     * through the wrapper.
     */
    override fun fetchMessageDetails(jid: JID, messageStanzaId: String): MessageDetailsDTO {
        return wrapExceptionsAndLog {
            xmppSession.assertConnected("fetchMessageDetails")

            connection.createStanzaCollectorAndSend(
                MessageDetailsIQ(jid.toJid(), messageStanzaId)
            ).nextResultOrThrow<MessageDetailsIQResult>().let {
                MessageDetailsDTO(
                    readList = it.readList,
                    unreadList = it.unreadList
                )
            }
        }
    }

    override fun markMessagesAsRead(jid: JID, isGroupChat: Boolean, messages: Map<String, JID>, lastMessageStanzaId: String?) {
        xmppSession.assertConnected("markMessagesAsRead")

        // An empty map sends nothing, though the connection has already been asserted.
        if (messages.isEmpty()) {
            return
        }

        // All marks go in one stanza. For example, a group chat with {a: u1, b: u2} and last id b
        // sends one groupchat message with two receipt marks naming each sender plus a displayed
        // marker for b. In one-to-one chats the marks carry no sender.
        wrapExceptionsAndLog {
            newMessageBuilder(jid, isGroupChat)
                .let { messageBuilder ->
                    messages.forEach { (messageStanzaId, senderJID) ->
                        messageBuilder.addExtension(MessageReceiptMark(messageStanzaId, if (isGroupChat) senderJID.toJid() else null))
                    }
                    lastMessageStanzaId?.let { messageBuilder.addExtension(ChatMarkersElements.DisplayedExtension(it)) }
                    messageBuilder.send(connection)
                }
        }
    }

    /**
     * Sends only a displayed chat marker for the given stanza id.
     */
    override fun markMessageAsDisplayed(jid: JID, isGroupChat: Boolean, displayedMessageStanzaId: String) {
        xmppSession.assertConnected("markMessageAsDisplayed")

        wrapExceptionsAndLog {
            newMessageBuilder(jid, isGroupChat)
                .addExtension(ChatMarkersElements.DisplayedExtension(displayedMessageStanzaId))
                .send(connection)
        }
    }

    /**
     * Sends a retraction wrapped in a fastening element that points at the message's stanza id,
     * with a store hint so the server keeps it. MessageDeleted is then published at once, without
     * waiting for the server. It is not published when there is no current user.
     */
    override fun deleteMessage(jid: JID, isGroupChat: Boolean, messageStanzaId: String) {
        xmppSession.assertConnected("deleteMessage")

        wrapExceptionsAndLog {
            newMessageBuilder(jid, isGroupChat)
                .addExtension(
                    FasteningElement.builder()
                        .setOriginId(messageStanzaId)
                        .addWrappedPayload(Retraction())
                        .build()
                ).addExtension(StoreHint.INSTANCE)
                .send(connection)
            eventSubject.onNext(ChatManager.Event.MessageDeleted(jid, currentUserJID ?: return@wrapExceptionsAndLog, messageStanzaId))
        }
    }

    /**
     * Shared by the message, marker and retraction paths: from is the user's bare JID and the type
     * follows groupChat.
     */
    private fun newMessageBuilder(to: JID, groupChat: Boolean): MessageBuilder =
        connection.stanzaFactory
            .buildMessageStanza()
            .from(connection.user.asEntityBareJid())
            .to(to.toJid())
            .ofType(if (groupChat) Message.Type.groupchat else Message.Type.chat)

    /**
     * The query is addressed to the user's own bare JID and returns the total unread count.
     */
    override fun fetchRedDot(): RedDot {
        return wrapExceptionsAndLog {
            xmppSession.assertConnected("fetchRedDot")

            val iq = RedDotIQ(jid = connection.user.asEntityBareJid())
            val result = connection.createStanzaCollectorAndSend(iq).nextResultOrThrow<RedDotIQResult>()
            RedDot(result.unreadCount)
        }
    }

    /**
     * Maps the server's last read stanza id and timestamp for one chat onto a DTO keyed by the
     * requested jid.
     */
    override fun fetchUnreadMarker(jid: JID): UnreadMarkerDTO {
        return wrapExceptionsAndLog {
            xmppSession.assertConnected("fetchUnreadMarker")
            val iq = UnreadMarkerIQ(jid.toJid())
            val result = connection.createStanzaCollectorAndSend(iq).nextResultOrThrow<UnreadMarkerIQResult>()

            UnreadMarkerDTO(
                jid = jid,
                lastReadMessageStanzaId = result.lastReadMessageStanzaId,
                lastReadMessageTimestamp = result.lastReadMessageTimestamp
            )
        }
    }

    /**
     * The IQ is sent before the wrapper is entered. nextResultOrThrow throws on a timeout or an
     * error reply, and any reply whose type is not result also throws.
     */
    private fun sendIQ(iq: IQ) {
        val collector = connection.createStanzaCollectorAndSend(iq)
        wrapExceptionsAndLog {
            collector.nextResultOrThrow<EmptyResultIQ>().let {
                if (it?.type != IQ.Type.result) {
                    throw XMPPException("Error result received for IQ: ${it?.error}")
                }
            }
        }
    }

    /**
     * Never swallows an error: every throwable is logged and rethrown. Smack errors become the
     * feature's XMPPException, a missing response also notifies the timeout listener, and anything
     * else is rethrown unchanged.
     */
    private fun <T> wrapExceptionsAndLog(block: () -> T): T {
        return try {
            block()
        } catch (e: Throwable) {
            Logging.exception(javaClass.name, e, true)

            when (e) {
                is SmackException.NoResponseException -> {
                    timeoutListener.onRequestTimeout()
                    throw XMPPException(e)
                }
                is SmackException -> throw XMPPException(e)
                is org.jivesoftware.smack.XMPPException -> throw XMPPException(e)
                else -> throw e
            }
        }
    }

    /**
     * Releases only what the destroyer owns, which is the typing handler; the stanza listener and
     * subjects are left as they are.
     */
    override fun destroy() {
        destroyer.destroy()
    }
}

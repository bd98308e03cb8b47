/*
 * Lets the repositories reach whichever ChatManager the current XMPP session provides. connect
 * attaches a session's manager, translator and user JID, and relays that session's events and
 * typing lists into subjects that outlive it. disconnect detaches them and resets the typing list
 * to empty. Each operation goes through blocking, single or completable, which look up the manager
 * when the work runs and turn unanswered requests into XMPPTimeoutException. Calls made before
 * connect or after disconnect fail with XMPPNotConnectedException.
 */
package ch.beekeeper.features.chat.xmpp

import ch.beekeeper.features.chat.dagger.scopes.ChatScope
import ch.beekeeper.features.chat.xmpp.dto.ChatEvent
import ch.beekeeper.features.chat.xmpp.dto.ConversationState
import ch.beekeeper.features.chat.xmpp.dto.InboxItemDTO
import ch.beekeeper.features.chat.xmpp.dto.InboxPageDTO
import ch.beekeeper.features.chat.xmpp.dto.JID
import ch.beekeeper.features.chat.xmpp.dto.MessageDTO
import ch.beekeeper.features.chat.xmpp.dto.MessageDetailsDTO
import ch.beekeeper.features.chat.xmpp.dto.OutgoingMessage
import ch.beekeeper.features.chat.xmpp.dto.RedDot
import ch.beekeeper.features.chat.xmpp.dto.TypingNotification
import ch.beekeeper.features.chat.xmpp.dto.TypingNotifications
import ch.beekeeper.features.chat.xmpp.dto.UnreadMarkerDTO
import ch.beekeeper.features.chat.xmpp.stanzas.iqs.BoxType
import ch.beekeeper.sdk.core.utils.Page
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import org.jivesoftware.smack.SmackException
import java.util.Date
import javax.inject.Inject
import kotlin.time.Duration

/**
 * The chat operations of the current XMPP session, for the repositories. It outlives the
 * sessions: the XMPP service connects it to each new session's [ChatManager] and disconnects it
 * when that session ends. Without a session every operation fails with
 * [XMPPNotConnectedException].
 *
 * Network calls run on the io scheduler; [sendMessage] and [sendTypingNotification] block the
 * calling thread instead. The chat graph holds a single instance (chat scope).
 */
@ChatScope
class ChatActions @Inject constructor(
    private val chatEventHandler: ChatEventHandler,
    private val schedulerProvider: SchedulerProvider,
) {

    @Volatile
    private var chatManager: ChatManager? = null

    /**
     * Handed to ChatEventHandler for every event of the connected session. It is null while
     * disconnected.
     */
    @Volatile
    var jidTranslator: JIDTranslator? = null
        private set

    /**
     * The JID of the logged-in user while connected.
     */
    @Volatile
    var userJID: JID? = null
        private set

    /**
     * Holds only the subscriptions to the attached manager's streams. clear (rather than dispose)
     * keeps it usable, so the next connect can add to it again.
     */
    private val sessionDisposables = CompositeDisposable()
    /**
     * No events are replayed: a subscriber gets only what arrives after it subscribes. The subject
     * is never completed, so subscribers keep receiving events across reconnections.
     */
    private val eventSubject = PublishSubject.create<ChatEvent>()
    /**
     * Starts with an empty list, so a subscriber immediately gets the latest known typing state,
     * even before any session connected.
     */
    private val typingNotificationsSubject = BehaviorSubject.createDefault(TypingNotifications())

    /**
     * Chat events of whichever session is connected.
     */
    val events: Observable<ChatEvent>
        get() = eventSubject

    /**
     * Who is typing right now; empty while disconnected.
     */
    val typingNotifications: Observable<TypingNotifications>
        get() = typingNotificationsSubject

    /**
     * True only between connect and disconnect. It checks that a manager is attached, not the
     * state of its socket.
     */
    val isConnected: Boolean
        get() = chatManager != null

    /**
     * The old session's subscriptions are cleared first, so its events stop before the new
     * manager's are relayed. The fields are set before subscribing, so work triggered by the first
     * new event already sees the new manager.
     */
    @Synchronized
    fun connect(chatManager: ChatManager, userJID: JID, jidTranslator: JIDTranslator) {
        sessionDisposables.clear()
        this.chatManager = chatManager
        this.userJID = userJID
        this.jidTranslator = jidTranslator

        // Events that the handler maps to null are dropped, so only events it can translate reach
        // subscribers.
        sessionDisposables.add(
            chatManager.events
                .subscribe { event -> chatEventHandler.toChatEvent(event, jidTranslator)?.let(eventSubject::onNext) }
        )
        // Each list from the manager replaces the subject's current value as a whole.
        sessionDisposables.add(
            chatManager.typingNotifications.subscribe(typingNotificationsSubject::onNext)
        )
    }

    /**
     * Calling it while already disconnected only publishes another empty typing list.
     */
    @Synchronized
    fun disconnect() {
        sessionDisposables.clear()
        chatManager = null
        userJID = null
        jidTranslator = null
        // A closed session sends no further typing updates, so its typing users are cleared here
        // rather than left showing.
        typingNotificationsSubject.onNext(TypingNotifications())
    }

    // region Messages

    fun sendMessage(destination: JID, isGroupChat: Boolean, message: OutgoingMessage) =
        blocking("sendMessage") { it.sendMessage(destination, isGroupChat, message) }

    /**
     * Like sendMessage, this runs on the caller's thread, and errors are thrown instead of being
     * delivered through Rx.
     */
    fun sendTypingNotification(typingNotification: TypingNotification) =
        blocking("sendTypingNotification") { it.sendTypingNotification(typingNotification) }

    fun fetchMessagesBefore(jid: JID, isGroupChat: Boolean, limit: Int, beforeMessageStanzaId: String?): Single<Page<MessageDTO>> =
        single("fetchMessagesBefore") { it.fetchMessagesBefore(jid, isGroupChat, limit, beforeMessageStanzaId) }

    fun fetchMessagesFrom(jid: JID, isGroupChat: Boolean, limit: Int, fromMessageStanzaId: String?): Single<Page<MessageDTO>> =
        single("fetchMessagesFrom") { it.fetchMessagesFrom(jid, isGroupChat, limit, fromMessageStanzaId) }

    fun fetchMessages(jid: JID, isGroupChat: Boolean, limit: Int): Single<List<MessageDTO>> =
        single("fetchMessages") { it.fetchMessages(jid, isGroupChat, limit) }

    /**
     * Fails with NoSuchElementException when the archive has no such message.
     */
    fun fetchMessage(jid: JID, isGroupChat: Boolean, messageStanzaId: String): Single<MessageDTO> =
        single("fetchMessage") { it.fetchMessage(jid, isGroupChat, messageStanzaId) }

    fun fetchMessageRange(
        jid: JID,
        isGroupChat: Boolean,
        firstMessageStanzaId: String,
        lastMessageStanzaId: String,
    ): Single<List<MessageDTO>> =
        single("fetchMessageRange") { it.fetchMessageRange(jid, isGroupChat, firstMessageStanzaId, lastMessageStanzaId) }

    fun fetchMessageDetails(jid: JID, messageStanzaId: String): Single<MessageDetailsDTO> =
        single("fetchMessageDetails") { it.fetchMessageDetails(jid, messageStanzaId) }

    fun markMessagesAsRead(jid: JID, isGroupChat: Boolean, messages: Map<String, JID>, lastMessageStanzaId: String?): Completable =
        completable("markMessagesAsRead") { it.markMessagesAsRead(jid, isGroupChat, messages, lastMessageStanzaId) }

    fun markMessageAsDisplayed(jid: JID, isGroupChat: Boolean, displayedMessageStanzaId: String): Completable =
        completable("markMessageAsDisplayed") { it.markMessageAsDisplayed(jid, isGroupChat, displayedMessageStanzaId) }

    fun deleteMessage(jid: JID, isGroupChat: Boolean, messageStanzaId: String): Completable =
        completable("deleteMessage") { it.deleteMessage(jid, isGroupChat, messageStanzaId) }

    // endregion

    // region Inbox

    fun fetchInbox(archive: Boolean, before: Date?, limit: Int): Single<List<InboxItemDTO>> =
        single("fetchInbox") { it.fetchInbox(archive, before, limit) }

    /**
     * BoxType.from maps the flag to inbox or archive, so the bin can only be read through
     * fetchInboxBinChangesSince.
     */
    fun fetchInboxChangesSince(archive: Boolean, since: Date, previousPageId: String?): Single<InboxPageDTO> =
        single("fetchInboxChangesSince") { it.fetchInboxChangesSince(BoxType.from(archive), since, previousPageId) }

    /**
     * The chats deleted (left, removed) since [since].
     */
    fun fetchInboxBinChangesSince(since: Date, previousPageId: String?): Single<InboxPageDTO> =
        single("fetchInboxBinChangesSince") { it.fetchInboxChangesSince(BoxType.BIN, since, previousPageId) }

    fun fetchConversationState(jid: JID): Single<ConversationState> =
        single("fetchConversationState") { it.fetchConversationState(jid) }

    fun archiveChats(archive: Boolean, jids: Collection<JID>): Completable =
        completable("archiveChats") { it.archiveChats(archive, jids) }

    fun markChatsAsRead(read: Boolean, jids: Collection<JID>): Completable =
        completable("markChatsAsRead") { it.markChatsAsRead(read, jids) }

    /**
     * A null [mutedFor] unmutes the chats.
     */
    fun muteChats(mutedFor: Duration?, jids: Collection<JID>): Completable =
        completable("muteChats") { it.muteChats(mutedFor?.inWholeSeconds ?: 0L, jids) }

    /**
     * Like every Single here, it fails with XMPPNotConnectedException if no manager is attached at
     * subscription.
     */
    fun fetchRedDot(): Single<RedDot> = single("fetchRedDot") { it.fetchRedDot() }

    fun fetchUnreadMarker(jid: JID): Single<UnreadMarkerDTO> = single("fetchUnreadMarker") { it.fetchUnreadMarker(jid) }

    // endregion

    private fun requireChatManager(operation: String): ChatManager =
        chatManager ?: throw XMPPNotConnectedException(operation)

    /**
     * The manager is looked up inside the try, so a missing session is thrown through toChatError,
     * which leaves XMPPNotConnectedException unchanged. Any Throwable is caught and rethrown after
     * mapping.
     */
    private fun <T> blocking(operation: String, block: (ChatManager) -> T): T = try {
        block(requireChatManager(operation))
    } catch (e: Throwable) {
        throw e.toChatError()
    }

    /**
     * fromCallable defers both the lookup and the call until subscription. A Single built while
     * connected still fails if the session is gone by then, and resubscribing reads the current
     * manager again. subscribeOn moves the blocking call onto the io scheduler.
     */
    private fun <T : Any> single(operation: String, block: (ChatManager) -> T): Single<T> =
        Single.fromCallable { block(requireChatManager(operation)) }
            .onErrorResumeNext { error: Throwable -> Single.error(error.toChatError()) }
            .subscribeOn(schedulerProvider.io())

    /**
     * Same as single, for operations with no result.
     */
    private fun completable(operation: String, block: (ChatManager) -> Unit): Completable =
        Completable.fromAction { block(requireChatManager(operation)) }
            .onErrorResumeNext { error: Throwable -> Completable.error(error.toChatError()) }
            .subscribeOn(schedulerProvider.io())

    /**
     * A request that got no answer becomes an [XMPPTimeoutException]; anything else stays as is.
     */
    private fun Throwable.toChatError(): Throwable = when {
        // Errors that are already mapped pass through, so mapping twice changes nothing.
        this is XMPPTimeoutException -> this
        // This case covers a Smack timeout thrown directly by the manager.
        this is SmackException.NoResponseException -> XMPPTimeoutException(this)
        // The timeout is rebuilt around Smack's exception and the wrapper is dropped. Only the
        // direct cause is checked; a NoResponseException nested deeper stays as it is.
        this is XMPPException && cause is SmackException.NoResponseException -> XMPPTimeoutException(cause!!)
        else -> this
    }
}

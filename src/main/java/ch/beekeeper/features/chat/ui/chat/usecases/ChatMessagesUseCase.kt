/*
 * Merges several reactive sources for one chat into a single list of message items for the chat
 * screen. The sources are the paged messages, the user's outgoing messages, the typing indicator,
 * file download states and translations, plus profile and replied-to message lookups that only
 * trigger a rebuild. Every source is observed on one lazily created single-thread worker, which
 * stores its latest value in a field and calls emitMessages. That method emits nothing until
 * downloads, translations, messages and outgoing messages have each arrived at least once.
 * Selection and highlight changes come from callers and are re-emitted by scheduling the same
 * rebuild on the worker.
 */
package ch.beekeeper.features.chat.ui.chat.usecases

import android.net.Uri
import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.features.chat.data.getReplyStanzaIdsFromMessages
import ch.beekeeper.features.chat.data.getUserIdsFromMessages
import ch.beekeeper.features.chat.data.dbmodels.ChatMessage
import ch.beekeeper.features.chat.data.dbmodels.ChatMessageRealmModel
import ch.beekeeper.features.chat.data.models.MessageId
import ch.beekeeper.features.chat.ui.chat.models.MessageListItem
import ch.beekeeper.features.chat.ui.chat.models.MessageTranslation
import ch.beekeeper.features.chat.ui.chat.utils.MessageLookupUtil
import ch.beekeeper.sdk.core.preferences.UserPreferences
import ch.beekeeper.sdk.core.usecases.ParamsUseCase
import ch.beekeeper.sdk.core.utils.Optional
import ch.beekeeper.sdk.core.utils.destroyer.Destroyer
import ch.beekeeper.sdk.core.utils.destroyer.destroyableLazy
import ch.beekeeper.sdk.core.utils.extensions.emptySubscribe
import ch.beekeeper.sdk.core.utils.extensions.observableWithDestroyer
import ch.beekeeper.sdk.core.utils.extensions.ownedBy
import ch.beekeeper.sdk.core.utils.extensions.subscribeWithExceptionLogging
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider
import ch.beekeeper.sdk.ui.domains.files.models.FileAttachmentStatus
import ch.beekeeper.sdk.ui.domains.profiles.usecases.SimpleProfileLookupUseCase
import io.reactivex.Completable
import io.reactivex.Emitter
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Scheduler
import javax.inject.Inject

class ChatMessagesUseCase @Inject internal constructor(
    simpleProfileLookupUseCaseProvider: SimpleProfileLookupUseCase.Provider,
    observeTypingNotificationsUseCaseProvider: ObserveTypingNotificationsUseCase.Provider,

    private val convertToMessageListItemsUseCase: ConvertToMessageListItemsUseCase,
    private val messageLookupUtil: MessageLookupUtil,
    private val messageSourceUseCase: MessageSourceUseCase,
    private val observeOutgoingChatMessagesUseCase: ObserveOutgoingChatMessagesUseCase,
    private val observeMessageFileDownloadsUseCase: ObserveMessageFileDownloadsUseCase,
    private val observeMessageTranslationsUseCase: ObserveMessageTranslationsUseCase,
    private val preferences: UserPreferences,
    private val schedulerProvider: SchedulerProvider,
) : ParamsUseCase<ChatMessagesUseCase.Params, Observable<List<MessageListItem>>>() {

    /**
     * Owns the worker, the lookup use cases and the fire-and-forget requests. Each subscription's
     * destroyer takes ownership of it, so ending the subscription disposes all of them.
     */
    private val destroyer = Destroyer()

    private val simpleProfileLookupUseCase = simpleProfileLookupUseCaseProvider.get(destroyer)
    private val observeTypingNotificationsUseCase = observeTypingNotificationsUseCaseProvider.get(destroyer)

    /**
     * A null value in these fields means the value has not arrived yet, or the subscription has
     * ended. emitMessages returns early while any required one is missing. A null typingMessage
     * simply means no typing item is shown.
     */
    private var isGroupChat: Boolean? = null
    private var emitter: ObservableEmitter<List<MessageListItem>>? = null
    private var messages: List<ChatMessage>? = null
    private var outgoingMessages: List<ChatMessage>? = null
    private var fileDownloads: Map<Uri, FileAttachmentStatus>? = null
    private var translations: Map<String, MessageTranslation>? = null
    private var typingMessage: MessageListItem.TypingMessage? = null

    private var lastReadMessageStanzaId: String? = null
    private var highlightedMessageStanzaId: String? = null

    /**
     * Maps a stanza id to the query id of one of the current user's messages, recorded once both
     * ids have been seen together.
     */
    private val messageIdMap = LinkedHashMap<String, String>()
    /**
     * Holds at most one id, because toggleMessageSelected clears the set before adding. It is
     * locked because toggling runs on the caller's thread while conversion runs on the worker.
     */
    private val selectedMessagesStableIds = LinkedHashSet<String>()
    /**
     * Created on first use. The isInitialized checks elsewhere let calls made before any
     * subscription return without creating a worker.
     */
    private val singleSchedulerProvider = destroyableLazy(destroyer) {
        schedulerProvider.createSingleThreadWorker(destroyer)
    }

    // All state of this use case is read and written on this single worker thread.
    private val singleThreadScheduler: Scheduler get() = singleSchedulerProvider.value

    private val currentUserId get() = preferences.userId

    /**
     * Set from the page's temporaryCache flag. While it is true, getVisibleMessages leaves the
     * outgoing messages out.
     */
    private var shouldAppendOutgoingMessages: Boolean = false

    override fun buildUseCase(params: Params): Observable<List<MessageListItem>> {
        lastReadMessageStanzaId = params.lastReadMessageStanzaId

        // An explicit initial message wins over the last-read one. For example, initial "s9" with
        // last-read "s3" starts the source at "s9", while a null initial starts it at "s3".
        val initialStanzaId = params.initialMessageStanzaId ?: params.lastReadMessageStanzaId
        val messagesObservable = messageSourceUseCase(MessageSourceUseCase.Params(params.chatId, initialStanzaId))

        // Everything subscribed inside this block belongs to the subscription's destroyer.
        // Consecutive identical lists are dropped by distinctUntilChanged, so a rebuild that
        // changes nothing reaches the UI only once.
        return observableWithDestroyer { emitter, destroyer ->

            val isGroupChat = params.chatId is ChatId.GroupChatId
            // Kept in fields so the parameterless emitMessages can rebuild later, when the
            // selection or highlight changes.
            this.isGroupChat = isGroupChat
            this.emitter = emitter
            destroyer.own(this.destroyer)

            messagesObservable
                .observeOn(singleThreadScheduler)
                .subscribe(
                    {
                        // Each new page replaces the previous list entirely. The page then asks
                        // for the senders' profiles and the replied-to messages, which arrive
                        // later through the lookup subscriptions below.
                        messages = it.messages
                        shouldAppendOutgoingMessages = it.temporaryCache

                        requestProfilesForMessages(it.messages)
                        requestMessagesForMessages(params.chatId, it.messages)
                        emitMessages(emitter, isGroupChat)
                    },
                    {
                        emitter.tryOnError(it)
                    }
                )
                .ownedBy(destroyer)

            // The emitted value is ignored. Conversion reads profiles through getProfile, so this
            // subscription only forces a rebuild once new profiles are available.
            simpleProfileLookupUseCase()
                .observeOn(singleThreadScheduler)
                .subscribe(
                    {
                        emitMessages(emitter, isGroupChat)
                    },
                    {
                        emitter.tryOnError(it)
                    }
                )
                .ownedBy(destroyer)

            // Same pattern as the profile lookup: new replied-to messages become visible through
            // getMessageByStanzaId on the next rebuild.
            messageLookupUtil
                .observe(params.chatId)
                .observeOn(singleThreadScheduler)
                .subscribe(
                    {
                        emitMessages(emitter, isGroupChat)
                    },
                    {
                        emitter.tryOnError(it)
                    }
                )
                .ownedBy(destroyer)

            observeOutgoingChatMessagesUseCase(
                ObserveOutgoingChatMessagesUseCase.Params(params.chatId)
            )
                .observeOn(singleThreadScheduler)
                .subscribe(
                    {
                        outgoingMessages = it
                        emitMessages(emitter, isGroupChat)
                    },
                    {
                        emitter.tryOnError(it)
                    }
                )
                .ownedBy(destroyer)

            observeTypingNotifications(params.chatId)
                .observeOn(singleThreadScheduler)
                .subscribe(
                    {
                        // An empty Optional clears the typing item on the next emission.
                        typingMessage = it.value
                        emitMessages(emitter, isGroupChat)
                    },
                    {
                        this.emitter?.tryOnError(it)
                    }
                )
                .ownedBy(destroyer)

            // Until both this source and the translations source have emitted once, no list is
            // produced at all, even when messages are already loaded.
            observeMessageFileDownloadsUseCase(
                ObserveMessageFileDownloadsUseCase.Params(params.chatId)
            )
                .observeOn(singleThreadScheduler)
                .subscribe(
                    {
                        fileDownloads = it
                        emitMessages(emitter, isGroupChat)
                    },
                    {
                        emitter.tryOnError(it)
                    }
                )
                .ownedBy(destroyer)

            observeMessageTranslationsUseCase(
                ObserveMessageTranslationsUseCase.Params(params.chatId)
            )
                .observeOn(singleThreadScheduler)
                .subscribe(
                    {
                        translations = it
                        emitMessages(emitter, isGroupChat)
                    },
                    {
                        emitter.tryOnError(it)
                    }
                )
                .ownedBy(destroyer)

            // Runs on teardown, so any emitMessages still queued on the worker finds no emitter
            // and does nothing.
            destroyer.own {
                this.isGroupChat = null
                this.lastReadMessageStanzaId = null
                this.emitter = null
            }
        }.distinctUntilChanged()
    }

    /**
     * Called from the messages subscription on the worker. The requests run on the io scheduler
     * and their errors are only logged, so a failed lookup does not end the stream.
     */
    private fun requestProfilesForMessages(messages: List<ChatMessageRealmModel>) {
        if (!singleSchedulerProvider.isInitialized()) return

        simpleProfileLookupUseCase
            .requestProfiles(messages.getUserIdsFromMessages())
            .subscribeOn(schedulerProvider.io())
            .observeOn(singleThreadScheduler)
            .subscribeWithExceptionLogging()
            .ownedBy(destroyer)
    }

    /**
     * Asks only for the stanza ids that these messages reply to, so that reply previews can be
     * filled in.
     */
    private fun requestMessagesForMessages(chatId: ChatId, messages: List<ChatMessageRealmModel>) {
        if (!singleSchedulerProvider.isInitialized()) return

        messageLookupUtil
            .requestMessages(
                chatId = chatId,
                stanzaIds = messages.getReplyStanzaIdsFromMessages()
            )
            .subscribeOn(schedulerProvider.io())
            .observeOn(singleThreadScheduler)
            .subscribeWithExceptionLogging()
            .ownedBy(destroyer)
    }

    /**
     * The selection is copied to an immutable set under the lock, so a concurrent toggle cannot
     * change the set while a conversion is using it. The typing item goes after the newest
     * message, and the whole list is then reversed. For example, [m1, m2] plus t becomes [t, m2,
     * m1].
     */
    private fun emitMessages(emitter: Emitter<List<MessageListItem>>, isGroupChat: Boolean) {
        val fileDownloads = fileDownloads ?: return
        val translations = translations ?: return
        val visibleMessages = getVisibleMessages() ?: return

        val newItems = synchronized(selectedMessagesStableIds) { convertToMessageListItemsUseCase(
            ConvertToMessageListItemsUseCase.Params(
                messages = visibleMessages,
                stableIdLookup = { it.getStableId() },
                fileDownloads = fileDownloads,
                translations = translations,
                profileLookup = simpleProfileLookupUseCase::getProfile,
                messageLookup = messageLookupUtil::getMessageByStanzaId,
                includeSenderName = isGroupChat,
                selectedMessagesStableIds = selectedMessagesStableIds.toSet(),
                lastReadMessageStanzaId = lastReadMessageStanzaId,
                highlightedMessageStanzaId = highlightedMessageStanzaId
            )
        ) }

        emitter.onNext(
            (typingMessage?.let { newItems + it } ?: newItems)
                .reversed()
        )
    }

    /**
     * Safe to call from any thread: the rebuild is posted to the worker and silently skipped
     * before the first subscription or after teardown.
     */
    private fun emitMessages() {
        if (!singleSchedulerProvider.isInitialized()) return

        Completable.fromAction {
            val emitter = emitter ?: return@fromAction
            val isGroupChat = isGroupChat ?: return@fromAction
            emitMessages(emitter, isGroupChat)
        }
            .subscribeOn(singleThreadScheduler)
            .emptySubscribe()
            .ownedBy(destroyer)
    }

    /**
     * Single selection. With {A} selected, toggling A leaves {} and toggling B leaves {B}.
     */
    fun toggleMessageSelected(chatMessage: ChatMessage) {
        synchronized(selectedMessagesStableIds) {
        val stableId = chatMessage.getStableId()

        val wasSelected = selectedMessagesStableIds.contains(stableId)
        selectedMessagesStableIds.clear()

        if (!wasSelected) {
            selectedMessagesStableIds += stableId
        }
        }

        emitMessages()
    }

    /**
     * Passing null removes the highlight.
     */
    fun highlightMessage(stanzaId: String?) {
        highlightedMessageStanzaId = stanzaId
        emitMessages()
    }

    /**
     * Paging requests are only forwarded. Any new page reaches this class through the messages
     * subscription in buildUseCase.
     */
    fun onScrolledCloseToTop() {
        messageSourceUseCase.onScrolledCloseToTop()
    }

    fun onScrolledCloseToBottom() {
        messageSourceUseCase.onScrolledCloseToBottom()
    }

    fun onJumpToBottom() {
        messageSourceUseCase.onJumpToBottom()
    }

    /**
     * Returns null until both message lists have arrived, which also keeps emitMessages from
     * emitting early.
     */
    fun getVisibleMessages(): List<ChatMessage>? {
        val messages = messages ?: return null
        val outgoingMessages = outgoingMessages ?: return null

        return if (shouldAppendOutgoingMessages) {
            messages
        } else {
            messages + outgoingMessages
        }
    }

    /**
     * Loaded messages are searched before outgoing ones, so a message present in both lists is
     * returned from the loaded list.
     */
    fun getVisibleMessageById(messageId: MessageId): ChatMessage? {
        return messages?.firstOrNull { it.id == messageId }
            ?: outgoingMessages?.firstOrNull { it.id == messageId }
    }

    private fun observeTypingNotifications(chatId: ChatId): Observable<Optional<MessageListItem.TypingMessage>> {
        return observeTypingNotificationsUseCase(
            ObserveTypingNotificationsUseCase.Params(chatId)
        )
    }

    // Messages sent by the current user are identified by their query id, so that a message keeps
    // the same stable id before and after it has received its stanza id. The mapping is kept in messageIdMap.
    private fun ChatMessage.getStableId(): String {
        // Messages from other users are expected to always carry a stanza id. A null stanza id
        // throws here.
        return if (senderUserId != currentUserId) {
            stanzaId!!
        } else {
            getStableSentMessageId(
                stanzaId = stanzaId,
                queryId = queryId
            )
        }
    }

    /**
     * Suppose a message is sent with query "q1". Before the server echo it has no stanza id and
     * gets "q1". An echo carrying stanza "s1" and query "q1" records s1→q1 and returns "q1". A
     * later copy with only "s1" looks it up and gets "q1", while an unmapped stanza id is returned
     * as is. If both ids are null, this throws.
     */
    private fun getStableSentMessageId(stanzaId: String?, queryId: String?): String {
        return when {
            stanzaId != null && queryId == null -> {
                messageIdMap.getOrElse(stanzaId) { stanzaId }
            }
            stanzaId != null && queryId != null -> {
                messageIdMap[stanzaId] = queryId
                queryId
            }
            else -> queryId!!
        }
    }

    /**
     * A null initialMessageStanzaId falls back to lastReadMessageStanzaId as the starting point of
     * the message source.
     */
    data class Params(
        val chatId: ChatId,
        val lastReadMessageStanzaId: String?,
        val initialMessageStanzaId: String?
    )
}

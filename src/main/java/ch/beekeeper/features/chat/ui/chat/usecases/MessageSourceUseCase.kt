/*
 * Builds a stream of a chat's visible messages from a local Realm cache, and fetches pages from
 * the server on demand to fill that cache. When the chat opens at a message that is not cached,
 * pages around it go into a separate temporary cache. That cache is observed until it overlaps the
 * main cache's oldest or newest message, then copied into the main cache, and observation switches
 * back to the main cache. Each build creates a Destroyer that owns every paginator and store
 * subscription and is destroyed on dispose. The scroll callbacks need buildUseCase to have run,
 * since they use its lateinit destroyer and transformers.
 */
package ch.beekeeper.features.chat.ui.chat.usecases

import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.features.chat.data.ChatsRealmType
import ch.beekeeper.features.chat.data.dbmodels.ChatMessageRealmModel
import ch.beekeeper.features.chat.data.repositories.MessageRepository
import ch.beekeeper.features.chat.workers.sync.LoadingChatMonitor
import ch.beekeeper.features.chat.xmpp.XMPPException
import ch.beekeeper.features.chat.xmpp.dto.MessageDTO
import ch.beekeeper.sdk.core.usecases.ParamsUseCase
import ch.beekeeper.sdk.core.utils.destroyer.Destroyer
import ch.beekeeper.sdk.core.utils.extensions.logException
import ch.beekeeper.sdk.core.utils.extensions.onSpecificErrorResumeNext
import ch.beekeeper.sdk.core.utils.extensions.ownedBy
import ch.beekeeper.sdk.core.utils.extensions.subscribeWithExceptionLogging
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider

import io.reactivex.Completable
import io.reactivex.CompletableTransformer
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject

import javax.inject.Inject

class MessageSourceUseCase @Inject internal constructor(
    private val messageRepository: MessageRepository,
    private val fetchMessagesUseCase: FetchMessagesUseCase,
    private val messagePaginatorFactory: MessagePaginatorFactory,
    private val loadingChatMonitor: LoadingChatMonitor,
    private val schedulerProvider: SchedulerProvider,
) : ParamsUseCase<MessageSourceUseCase.Params, Observable<MessageSourceUseCase.OutputParams>>() {

    /**
     * Assigned in buildUseCase; calling a scroll callback earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var destroyer: Destroyer
    private lateinit var loadingBackwardsTransformer: CompletableTransformer
    private lateinit var loadingForwardTransformer: CompletableTransformer

    /**
     * Completed by onJumpToBottom; takeUntil on it ends the temporary-cache phase early.
     */
    private val jumpToBottomSubject = PublishSubject.create<Unit>()

    /**
     * Holds the latest temporary-cache list while that phase runs, and marks output as coming from
     * the temporary cache; it is set back to null when the phase completes.
     */
    private var temporaryMessages: List<ChatMessageRealmModel>? = null
    private val isUsingTemporaryCache get() = temporaryMessages != null
    /**
     * setupPaginators always sets a backward paginator but sets a forward one only for the
     * temporary cache.
     */
    private var backwardPaginator: MessagePaginator? = null
    private var forwardPaginator: MessagePaginator? = null
    /**
     * Ensures the automatic older-page fetch for a one-message cache happens at most once per
     * instance.
     */
    private var triedToLoadOlderMessages = false

    override fun buildUseCase(params: Params): Observable<OutputParams> {
        destroyer = Destroyer()

        loadingBackwardsTransformer =
            loadingChatMonitor.loadingTransformer(params.chatId, LoadingChatMonitor.LoadingDirection.TOP)
        loadingForwardTransformer =
            loadingChatMonitor.loadingTransformer(params.chatId, LoadingChatMonitor.LoadingDirection.BOTTOM)

        return (if (params.initialMessageStanzaId == null) {
            prepareForObservingMessages(params.chatId, useTemporaryDB = false)
        } else {
            prepareForObservingMessagesWithInitialMessage(params.chatId, params.initialMessageStanzaId)
        })
            .observeOn(schedulerProvider.computation())
            .doOnNext { messages ->
                backwardPaginator?.updateNextOffset(messages.getOrNull(1)?.stanzaId)
                // For a list [a, b, c, d, e], the backward offset becomes b and the forward offset
                // d; for a single message both are null, because index -1 and index 1 both give
                // null from getOrNull.
                forwardPaginator?.updateNextOffset(messages.getOrNull(messages.size - 2)?.stanzaId)
            }
            .doOnDispose {
                // Cancels paginator result subscriptions, in-flight fetches and stores started by
                // this build.
                destroyer.destroy()
            }
            .map { messages ->
                messages.filterNot { it.isInvisible }
                    .also { visibleMessages ->
                        // When none of the messages from the batch are visible, load older messages.
                        if (visibleMessages.isEmpty() && messages.isNotEmpty()) {
                            // Example: a batch of three messages that are all invisible emits an
                            // empty list and requests one older page.
                            onScrolledCloseToTop()
                        }
                    }
            }
            .map { messages -> OutputParams(messages, isUsingTemporaryCache) }
            .observeOn(schedulerProvider.mainThread())
    }

    /**
     * fromAction defers paginator creation to subscription time, so each subscription replaces the
     * previous paginators before the cache is observed.
     */
    private fun prepareForObservingMessages(chatId: ChatId, useTemporaryDB: Boolean) =
        Completable.fromAction { setupPaginators(chatId, useTemporaryDB) }
            .andThen(messageRepository.getObservableMessages(chatId, getRealmType(useTemporaryDB)))
            .doOnNext { chatMessages ->
                if (triedToLoadOlderMessages == false && chatMessages.size == SINGLE_MESSAGE_LIST_SIZE) {
                    // If there are older messages available, try once to load them.
                    triedToLoadOlderMessages = true
                    // With only one cached message, older history may exist, so one backward page
                    // is requested.
                    onScrolledCloseToTop()
                }
            }

    private fun setupPaginators(chatId: ChatId, useTemporaryDB: Boolean) {
        if (useTemporaryDB) {
            backwardPaginator = createPaginator(chatId, forward = false, useTemporaryDB = true)
            forwardPaginator = createPaginator(chatId, forward = true, useTemporaryDB = true)
        } else {
            backwardPaginator = createPaginator(chatId, forward = false, useTemporaryDB = false)
            forwardPaginator = null
        }
    }

    /**
     * First checks the main cache for the initial message; only the NoSuchElementException from
     * that lookup leads to the temporary-cache path.
     */
    private fun prepareForObservingMessagesWithInitialMessage(
        chatId: ChatId,
        initialMessageStanzaId: String,
    ): Observable<List<ChatMessageRealmModel>> =
        messageRepository.getMessageByStanzaId(initialMessageStanzaId)
            .flatMapObservable { prepareForObservingMessages(chatId, useTemporaryDB = false) }
            .onSpecificErrorResumeNext(NoSuchElementException::class.java) {
                // This branch runs only when the initial message is not in the main cache.
                getBoundaryMessageStanzaIds(chatId)
                    .flatMapObservable { boundaryMessageStanzaIds ->
                        // Nothing cached yet (the sync has not stored the chat's messages): no gap to
                        // bridge, the messages around the initial one go to the main cache.
                        if (boundaryMessageStanzaIds.second == null) {
                            // The fetch is merged as a Completable, so it contributes no items,
                            // and the main-cache observation keeps emitting after the fetch
                            // finishes.
                            return@flatMapObservable prepareForObservingMessages(chatId, useTemporaryDB = false)
                                .mergeWith(fetchAndStoreMessages(chatId, initialMessageStanzaId, useTemporaryDB = false))
                        }
                        // Order: temporary messages until overlap, then copy them into the main
                        // cache, then clear the temporary list, then observe the main cache;
                        // jumping to bottom skips the copy and goes straight to the main cache.
                        observeTemporaryMessagesUntilOverlapDetected(chatId, initialMessageStanzaId, boundaryMessageStanzaIds)
                            .concatWith(copyTemporaryToPersistedCache(chatId))
                            .takeUntil(jumpToBottomSubject)
                            .onSpecificErrorResumeNext(XMPPException::class.java) { error ->
                                logException(error)
                                // An XMPP failure ends the temporary phase without an error, so
                                // the stream still switches to the main cache.
                                Observable.empty()
                            }
                            .doOnComplete { temporaryMessages = null }
                            .concatWith(prepareForObservingMessages(chatId, useTemporaryDB = false))
                    }
            }

    /**
     * @return The pair containing first the oldest and second the newest cached message `stanzaId` values;
     * nulls while nothing is cached.
     */
    private fun getBoundaryMessageStanzaIds(chatId: ChatId): Single<Pair<String?, String?>> =
        Single.zip(
            messageRepository.getOldestMessages(chatId, limit = 1).map { it.first() },
            messageRepository.getNewestMessage(chatId),
        ) { oldestMessage, newestMessage ->
            Pair<String?, String?>(oldestMessage.stanzaId, newestMessage.stanzaId)
        }
            .onSpecificErrorResumeNext(NoSuchElementException::class.java) { Single.just(Pair(null, null)) }

    /**
     * doOnNext runs before takeWhile, so the first list that overlaps the cached boundary is
     * stored in temporaryMessages even though it is not emitted downstream.
     */
    private fun observeTemporaryMessagesUntilOverlapDetected(
        chatId: ChatId,
        initialMessageStanzaId: String,
        boundaryMessageStanzaIds: Pair<String?, String?>,
    ): Observable<List<ChatMessageRealmModel>> =
        prepareForObservingMessages(chatId, useTemporaryDB = true)
            .mergeWith(fetchAndStoreMessages(chatId, initialMessageStanzaId, useTemporaryDB = true))
            // Keep the latest temporary messages so they can be copied to the persisted cache later.
            .doOnNext { temporaryMessages = it }
            // Stop once the temporary messages reach the oldest or newest cached message.
            .takeWhile { tempMessages ->
                tempMessages.none { it.stanzaId == boundaryMessageStanzaIds.first || it.stanzaId == boundaryMessageStanzaIds.second }
            }

    /**
     * Reads temporaryMessages only when subscribed, which concatWith does after the overlap stage
     * completes.
     */
    private fun copyTemporaryToPersistedCache(chatId: ChatId) =
        Single.fromCallable { temporaryMessages!! }
            .flatMapCompletable { messages -> messageRepository.mergeOrReplaceMessageRealmModels(chatId, messages) }

    fun onScrolledCloseToTop() {
        // Does nothing if no paginator exists; the transformer reports loading at the top of the
        // chat.
        backwardPaginator?.fetchMore()
            ?.compose(loadingBackwardsTransformer)
            ?.subscribeWithExceptionLogging()
            ?.ownedBy(destroyer)
    }

    fun onScrolledCloseToBottom() {
        // Does nothing outside the temporary-cache phase, because forwardPaginator is null there.
        forwardPaginator?.fetchMore()
            ?.compose(loadingForwardTransformer)
            ?.subscribeWithExceptionLogging()
            ?.ownedBy(destroyer)
    }

    fun onJumpToBottom() {
        // The subject can complete only once, so repeated calls do nothing.
        if (!jumpToBottomSubject.hasComplete()) {
            jumpToBottomSubject.onComplete()
        }
    }

    /**
     * Each page the paginator returns is stored in the main or temporary Realm, depending on
     * useTemporaryDB; errors from the results stream go back to the paginator.
     */
    private fun createPaginator(chatId: ChatId, forward: Boolean, useTemporaryDB: Boolean): MessagePaginator {
        val paginator = messagePaginatorFactory.createPaginator(chatId, PAGE_SIZE, forward)

        paginator.getResults()
            .subscribe({ fetchedResults ->
                storeFetchedMessages(chatId, fetchedResults.data, useTemporaryDB)
                    .subscribeWithExceptionLogging()
                    .ownedBy(destroyer)
            }, paginator::onError
            )
            .ownedBy(destroyer)

        return paginator
    }

    /**
     * Fetches one page around the initial message and reports it as top loading.
     */
    private fun fetchAndStoreMessages(chatId: ChatId, initialMessageStanzaId: String, useTemporaryDB: Boolean) =
        fetchMessagesUseCase(FetchMessagesUseCase.Params(chatId, PAGE_SIZE, initialMessageStanzaId))
            .flatMapCompletable { fetchedMessages -> storeFetchedMessages(chatId, fetchedMessages, useTemporaryDB) }
            .compose(loadingBackwardsTransformer)

    /**
     * Saves the fetched messages.
     *
     * @param useTemporaryDB When `true` then [ChatsRealmType.TEMPORARY_MESSAGES] is used,
     * while when `false` then [ChatsRealmType.MAIN] is used.
     */
    private fun storeFetchedMessages(chatId: ChatId, messages: List<MessageDTO>, useTemporaryDB: Boolean) =
        messageRepository.mergeOrReplaceMessages(chatId, messages, getRealmType(useTemporaryDB))
            .ignoreElement()

    /**
     * A null initialMessageStanzaId opens the chat from the main cache without looking up a
     * specific message.
     */
    data class Params(val chatId: ChatId, val initialMessageStanzaId: String?)

    /**
     * temporaryCache is true while the messages come from the temporary cache.
     */
    data class OutputParams(val messages: List<ChatMessageRealmModel>, val temporaryCache: Boolean)

    companion object {
        // Page size for paginators and for the fetch around the initial message.
        private const val PAGE_SIZE = 50

        // A cached list of exactly this size triggers the one-time older-page fetch.
        private const val SINGLE_MESSAGE_LIST_SIZE = 1

        private fun getRealmType(temporaryDB: Boolean) =
            if (temporaryDB) ChatsRealmType.TEMPORARY_MESSAGES else ChatsRealmType.MAIN
    }
}

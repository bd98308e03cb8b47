/*
 * Brings the locally cached messages up to date for a set of inbox items, handling one chat at a
 * time. buildUseCase pairs each chat with its newest inbox stanza id. fetchMessagesForChat
 * compares that id with the newest cached message older than the sync start. If they differ,
 * fetchMessagesUntilOverlapOrThreshold pages backward until a page holds that cached message, the
 * server reports no more, or the page cap is hit. The result is merged into the cache when overlap
 * was found and replaces it otherwise. Chats run one after another through Completable.concat, and
 * each chat's error is swallowed so the remaining chats still sync.
 */
package ch.beekeeper.features.chat.workers.sync.usecases.syncv2

import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.features.chat.data.dbmodels.ChatMessageRealmModel
import ch.beekeeper.features.chat.data.models.InboxItem
import ch.beekeeper.features.chat.data.repositories.MessageRepository
import ch.beekeeper.features.chat.extensions.SyncTag
import ch.beekeeper.features.chat.workers.sync.SyncBackOffConfiguration
import ch.beekeeper.features.chat.xmpp.dto.MessageDTO
import ch.beekeeper.sdk.core.usecases.CompletableParamsUseCase
import ch.beekeeper.sdk.core.utils.Page
import ch.beekeeper.sdk.core.utils.withBackOff
import ch.beekeeper.sdk.core.utils.extensions.logDebug
import ch.beekeeper.sdk.core.utils.extensions.logError
import ch.beekeeper.sdk.core.utils.extensions.measureDuration

import io.reactivex.Completable
import io.reactivex.Single

import java.util.Date

import javax.inject.Inject

class FetchMessagesForInboxesUseCase @Inject constructor(
    private val messageRepository: MessageRepository,
    private val syncBackOffConfiguration: SyncBackOffConfiguration,
) : CompletableParamsUseCase<FetchMessagesForInboxesUseCase.Params>() {

    /**
     * Builds one Completable per chat and concatenates them, so each chat starts only after the
     * previous one finishes, then logs the total duration.
     */
    override fun buildUseCase(params: Params): Completable {
        return params.items
            .map { item ->
                // Falls back to the snippet's stanza id when the inbox has no last message id
                val latestMessageStanzaId = item.lastMessageStanzaId
                    ?: item.snippetStanzaId
                // associate keeps the last pair for a repeated chat id, so each chat is fetched at
                // most once per run.
                item.chatId to latestMessageStanzaId
            }
            .associate { it }
            .map { (chatId, latestMessageStanzaId) ->
                fetchMessagesForChat(
                    chatId = chatId,
                    latestMessageStanzaId = latestMessageStanzaId,
                    syncStarTime = params.syncStartTime
                )
                    .onErrorComplete()
            }
            .let { Completable.concat(it) }
            .measureDuration { duration ->
                logDebug(this@FetchMessagesForInboxesUseCase, tag = SyncTag,
                    message = "[${duration}] Updated messages for ${params.items.size} chats.")
            }
    }

    private fun fetchMessagesForChat(
        chatId: ChatId,
        latestMessageStanzaId: String?,
        syncStarTime: Date,
    ): Completable {
        // defer builds the repository chain at subscription time, so any resubscription starts a
        // fresh cache lookup instead of reusing an earlier one.
        return Completable.defer {
            // A NoSuchElementException from this lookup is treated below as a chat with no cached
            // messages.
            messageRepository.getNewestMessageBefore(chatId, syncStarTime)
                .flatMap { newestMessage ->
                    if (newestMessage.stanzaId == latestMessageStanzaId) {
                        // Chat is already up-to-date, skip message fetching
                        logDebug(this@FetchMessagesForInboxesUseCase, tag = SyncTag,
                            message = "Chat $chatId is already up-to-date, skipping message fetching")
                        // An empty result reaches the write step as an empty list, so nothing is
                        // written and the cache stays as it is.
                        return@flatMap Single.just(MessagesFetchResult(messages = emptyList(), overlapDetected = false))
                    }
                    // The stanza ids differ, so the server has newer messages. Pages of 10, 20 and
                    // 20 are fetched, at most 50 messages, stopping early on overlap or on the
                    // last page.
                    fetchMessagesUntilOverlapOrThreshold(
                        chatId = chatId,
                        newestMessage = newestMessage,
                        maxPages = MAX_FETCH_ADDITIONAL_MESSAGE_PAGES
                    )
                }
                .onErrorResumeNext { ex ->
                    if (ex is NoSuchElementException) {
                        logDebug(this@FetchMessagesForInboxesUseCase, tag = SyncTag,
                            message = "No cached messages found in chat $chatId, only fetching one page")
                        // With no cache to overlap, only the newest 30 messages are fetched.
                        // overlapDetected is false, so any messages found replace the chat's
                        // cache.
                        return@onErrorResumeNext fetchMessages(chatId = chatId, beforeMessageId = null, limit = EMPTY_CHAT_MESSAGES_FETCH_LIMIT)
                            .map { messages ->
                                MessagesFetchResult(
                                    messages = messages,
                                    overlapDetected = false
                                )
                            }
                    }
                    // Any other error is passed on to the logging and withBackOff below.
                    Single.error(ex)
                }
                .flatMap { result ->
                    when {
                        result.messages.isEmpty() -> Single.just(emptyList())
                        // Overlap means the fetched pages connect to the cached history, so they
                        // can be merged. Otherwise a gap may remain between them and the cache, so
                        // the cache is replaced.
                        result.overlapDetected -> messageRepository.mergeOrReplaceMessages(chatId, result.messages)
                        else -> messageRepository.replaceMessages(chatId, result.messages)
                    }
                }
                .ignoreElement()
        }
            .doOnError { e ->
                logError(
                    this@FetchMessagesForInboxesUseCase, tag = SyncTag,
                    message = "Couldn't fetch messages for $chatId, error: $e"
                )
            }
            .withBackOff(syncBackOffConfiguration)
    }

    /**
     * Recursive pager: pageNumber counts from 0, so with maxPages 2 it makes at most three
     * requests (0, 1, 2) before returning.
     */
    private fun fetchMessagesUntilOverlapOrThreshold(
        chatId: ChatId,
        newestMessage: ChatMessageRealmModel,
        beforeMessageId: String? = null,
        pageNumber: Int = 0,
        maxPages: Int,
    ): Single<MessagesFetchResult> {
        return fetchMessages(
            chatId = chatId,
            beforeMessageId = beforeMessageId,
            limit = getPageSize(pageNumber)
        ).flatMap { fetchedMessages ->
            when {
                // Only an explicit false ends paging here; a null hasMore does not match this
                // branch.
                fetchedMessages.hasMore == false -> {
                    logDebug(
                        this@FetchMessagesForInboxesUseCase, tag = SyncTag,
                        message = "Last page reached, not fetching additional messages for $chatId"
                    )
                    return@flatMap Single.just(
                        MessagesFetchResult(
                            messages = fetchedMessages,
                            overlapDetected = false
                        )
                    )
                }

                // Skipped when the final allowed page holds the cached message, so the overlap
                // test below can mark it.
                pageNumber >= maxPages && fetchedMessages.none { it.stanzaId == newestMessage.stanzaId } -> {
                    logDebug(
                        this@FetchMessagesForInboxesUseCase, tag = SyncTag,
                        message = "Page limit reached, not fetching additional messages for $chatId"
                    )
                    return@flatMap Single.just(
                        MessagesFetchResult(
                            messages = fetchedMessages,
                            overlapDetected = false
                        )
                    )
                }

                // The newest cached message appears in this page, so the history is continuous and
                // no further page is needed.
                fetchedMessages.any { it.stanzaId == newestMessage.stanzaId } -> {
                    logDebug(
                        this@FetchMessagesForInboxesUseCase, tag = SyncTag,
                        message = "Message overlap detected, not fetching additional messages for $chatId"
                    )
                    return@flatMap Single.just(
                        MessagesFetchResult(
                            messages = fetchedMessages,
                            overlapDetected = true
                        )
                    )
                }

                else -> {
                    logDebug(
                        this@FetchMessagesForInboxesUseCase, tag = SyncTag,
                        message = "No message overlap detected, fetching additional messages for $chatId"
                    )
                    // The stanza id of the oldest message on this page, by created, becomes the
                    // cursor for the next, older page.
                    val beforeTime = fetchedMessages.minByOrNull { it.created }?.stanzaId
                    // Older pages are placed before newer ones, and the overlap flag comes from
                    // the deepest call. Example: page 0 has no overlap and page 1 has overlap, so
                    // the result is page 1 followed by page 0, with overlap set to true.
                    fetchMessagesUntilOverlapOrThreshold(
                        chatId = chatId,
                        newestMessage = newestMessage,
                        beforeMessageId = beforeTime,
                        pageNumber = pageNumber + 1,
                        maxPages = maxPages
                    ).map { additionalMessages ->
                        MessagesFetchResult(
                            messages = additionalMessages.messages + fetchedMessages,
                            overlapDetected = additionalMessages.overlapDetected
                        )
                    }
                }
            }
        }
    }

    /**
     * Requests one page before the given stanza id, or the newest page when it is null. It logs
     * the duration and any error, then passes the error on unchanged.
     */
    private fun fetchMessages(
        chatId: ChatId,
        beforeMessageId: String?,
        limit: Int,
    ): Single<Page<MessageDTO>> {

        logDebug(
            this@FetchMessagesForInboxesUseCase, tag = SyncTag,
            message = "Fetching next $limit messages from $chatId, before message $beforeMessageId"
        )

        return messageRepository
            .fetchMessagesBefore(
                chatId = chatId,
                limit = limit,
                beforeMessageStanzaId = beforeMessageId
            )
            .measureDuration { page, duration ->
                logDebug(this@FetchMessagesForInboxesUseCase, tag = SyncTag,
                    message = "[${duration}] Fetched ${page.size} messages for $chatId (limit was $limit).")
            }
            .doOnError { e ->
                logError(
                    this@FetchMessagesForInboxesUseCase, tag = SyncTag,
                    message = "Couldn't fetch messages for $chatId, error: ${e.message ?: e.cause?.message}"
                )
            }
    }

    /**
     * The first page is smaller (10) so that an up-to-date chat costs less; later pages use 20.
     */
    private fun getPageSize(pageNumber: Int): Int {
        return if (pageNumber == 0) MESSAGES_INITIAL_FETCH_LIMIT else MESSAGES_ADDITIONAL_FETCH_LIMIT
    }

    data class Params(
        val items: Set<InboxItem>,
        /**
         * The date when the sync started.
         * Only cached messages older than this date are compared against the inbox.
         */
        val syncStartTime: Date,
    )

    /**
     * overlapDetected is true only when a fetched page contained the newest cached message.
     */
    data class MessagesFetchResult(
        val messages: List<MessageDTO>,
        val overlapDetected: Boolean,
    )

    companion object {

        private const val MESSAGES_INITIAL_FETCH_LIMIT = 10
        private const val MESSAGES_ADDITIONAL_FETCH_LIMIT = 20

        const val EMPTY_CHAT_MESSAGES_FETCH_LIMIT = 30

        /**
         * Counts the pages after the first, so one chat makes up to three server requests.
         */
        private const val MAX_FETCH_ADDITIONAL_MESSAGE_PAGES = 2
    }
}

/*
 * MessageRepository connects the XMPP layer (chatActions) with the local Realm store (messageDAO),
 * turning MessageDTOs into realm models before they are stored and turning ChatIds into JIDs
 * before network calls. Every network call and every DTO conversion needs the JID translator,
 * which exists only while chatActions is connected. Most such calls are wrapped in Single.defer or
 * Completable.defer, so a missing translator shows up as an Rx error at subscribe time. Detached
 * messages are resolved in three steps: the detached realm first, then the main and temporary
 * realms, and only then the server, one stanza at a time. Outgoing messages are assembled from the
 * current user from configDAO and optional file uploads from fileDAO before being stored locally.
 */
package ch.beekeeper.features.chat.data.repositories

import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.clients.shared.sdk.components.messages.models.MessageReceipts
import ch.beekeeper.features.chat.data.ChatsRealmType
import ch.beekeeper.features.chat.data.toRealmModels
import ch.beekeeper.features.chat.data.daos.MessageDAO
import ch.beekeeper.features.chat.data.dbmodels.ChatMessage
import ch.beekeeper.features.chat.data.dbmodels.ChatMessageRealmModel
import ch.beekeeper.features.chat.data.dbmodels.MessageDraftRealmModel
import ch.beekeeper.features.chat.data.dbmodels.OutgoingChatMessageRealmModel
import ch.beekeeper.features.chat.data.mappers.toAttachment
import ch.beekeeper.features.chat.data.mappers.toDomainModel
import ch.beekeeper.features.chat.data.models.Mentions
import ch.beekeeper.features.chat.data.models.MessageId
import ch.beekeeper.features.chat.data.models.OutgoingChatMessageStatus
import ch.beekeeper.features.chat.data.models.Reply
import ch.beekeeper.features.chat.extensions.toJid
import ch.beekeeper.features.chat.xmpp.ChatActions
import ch.beekeeper.features.chat.xmpp.JIDTranslator
import ch.beekeeper.features.chat.xmpp.XMPPException
import ch.beekeeper.features.chat.xmpp.dto.ChatStateAddon
import ch.beekeeper.features.chat.xmpp.dto.MessageAddon
import ch.beekeeper.features.chat.xmpp.dto.MessageDTO
import ch.beekeeper.features.chat.xmpp.dto.MessageReceiptStateDTO
import ch.beekeeper.features.chat.xmpp.dto.OutgoingMessage
import ch.beekeeper.sdk.core.domains.config.ConfigDAO
import ch.beekeeper.sdk.core.domains.files.FileDAO
import ch.beekeeper.sdk.core.domains.files.mappers.toDomainModel
import ch.beekeeper.sdk.core.domains.files.models.FileUpload
import ch.beekeeper.sdk.core.utils.Optional
import ch.beekeeper.sdk.core.utils.Page
import ch.beekeeper.sdk.core.utils.UUIDUtils
import ch.beekeeper.sdk.core.utils.extensions.toOptional

import io.reactivex.Completable
import io.reactivex.Single

import java.util.Date

import javax.inject.Inject

import kotlin.time.Duration

/**
 * Holds no mutable state of its own, so all ordering and caching lives in the DAOs and chatActions
 * it delegates to.
 */
class MessageRepository @Inject constructor(
    private val chatActions: ChatActions,
    private val messageDAO: MessageDAO,
    private val configDAO: ConfigDAO,
    private val fileDAO: FileDAO,
) {

    /**
     * Read fresh on every access and throws XMPPException when chatActions exposes no translator.
     * Members that read it outside a defer block (storeMessages, sendMessageToUser,
     * sendMessageToGroupChat) therefore throw synchronously from the call itself instead of
     * returning a failing Completable or Single.
     */
    private val jidTranslator: JIDTranslator
        get() = chatActions.jidTranslator
            ?: throw XMPPException("ChatActions not connected, cannot access JID Translator")

    /**
     * The conversion runs eagerly at call time rather than on subscribe, so it needs a connected
     * chatActions when the method is called.
     */
    fun storeMessages(messages: Collection<MessageDTO>): Completable =
        messageDAO.storeMessages(messages.toRealmModels(jidTranslator))

    fun markMessageAsDeleted(
        chatId: ChatId,
        senderUserId: String,
        messageStanzaId: String
    ): Completable =
        messageDAO.markMessageAsDeleted(chatId, senderUserId, messageStanzaId)

    /**
     * Reuses the batch variant with a one-element list and drops the returned models.
     */
    fun updateMessageIfExists(message: MessageDTO): Completable =
        updateMessagesIfExist(listOf(message)).ignoreElement()

    fun updateMessagesIfExist(messages: Collection<MessageDTO>): Single<List<ChatMessage>> =
        Single.defer {
            // Runs inside defer, so translation happens on each subscription. The emitted list is
            // every converted model, whether or not the DAO found an existing entry to update.
            val messageRealmModels = messages.toRealmModels(jidTranslator)
            messageDAO.updateMessagesIfExist(messageRealmModels)
                .andThen(Single.just(messageRealmModels))
        }

    fun getObservableOutgoingMessages(
        chatId: ChatId? = null,
        status: OutgoingChatMessageStatus? = null
    ) =
        messageDAO.getObservableOutgoingMessages(chatId, status)

    fun getObservableMessages(chatId: ChatId, realmType: ChatsRealmType = ChatsRealmType.MAIN) =
        messageDAO.getObservableMessages(chatId, realmType)

    // Only fetches the detached messages that are not yet cached or whose cached copy is outdated.
    fun fetchAndStoreDetachedMessagesIfNeeded(
        chatId: ChatId,
        stanzaIds: Set<String>,
        maxAge: Duration
    ): Completable =
        messageDAO.getMessagesByStanzaIds(chatId, stanzaIds, ChatsRealmType.DETACHED_MESSAGES)
            .flatMapCompletable { detachedMessages ->
                val validCachedDetachedStanzaIds = detachedMessages
                    .filterNot { it.isOutdated(maxAge) }
                    .mapNotNull { it.stanzaId }
                // Example: stanzaIds {a, b, c} where the detached realm holds a fresh copy of a
                // and an outdated copy of b gives {b, c} to fetch. Cached entries with a null
                // stanzaId never count as cached.
                val stanzaIdsToFetch = stanzaIds - validCachedDetachedStanzaIds
                if (stanzaIdsToFetch.isEmpty()) {
                    Completable.complete()
                } else {
                    // Hands the still-missing ids to the three-argument overload, which tries the
                    // local main and temporary caches before asking the server.
                    fetchAndStoreDetachedMessages(chatId, stanzaIdsToFetch, maxAge)
                }
            }

    /**
     * Second stage of the detached lookup: reuse copies already held in the main or temporary
     * realm, and fetch from the server only what they cannot supply fresh.
     */
    private fun fetchAndStoreDetachedMessages(
        chatId: ChatId,
        stanzaIds: Collection<String>,
        maxAge: Duration
    ): Completable =
        getCachedMessages(chatId, stanzaIds)
            .flatMapCompletable { cachedMessages ->
                val validCachedStanzaIds = cachedMessages
                    .filterNot { it.isOutdated(maxAge) }
                    .mapNotNull { it.stanzaId }
                // Only fresh copies remove an id from the fetch set, so outdated copies are
                // requested from the server again.
                val stanzaIdsToFetch = stanzaIds - validCachedStanzaIds
                // Every copy found, fresh or outdated, is written into the detached realm. The
                // later server fetch for the outdated ones stores newer copies after this write.
                var completable: Completable = if (cachedMessages.isNotEmpty()) {
                    messageDAO.storeMessages(cachedMessages, ChatsRealmType.DETACHED_MESSAGES)
                } else {
                    Completable.complete()
                }
                // andThen makes the network fetch start only after the local copy has completed;
                // an error in the copy skips the fetch.
                if (stanzaIdsToFetch.isNotEmpty()) {
                    completable = completable.andThen(
                        fetchAndStoreDetachedMessages(chatId, stanzaIdsToFetch)
                    )
                }
                // With no cached messages and nothing left to fetch, this is a completed
                // Completable.
                completable
            }

    /**
     * Queries the main and temporary realms for the same stanza ids and concatenates the results.
     */
    private fun getCachedMessages(
        chatId: ChatId,
        stanzaIds: Collection<String>
    ): Single<List<ChatMessageRealmModel>> {
        val mainCacheMessages =
            messageDAO.getMessagesByStanzaIds(chatId, stanzaIds, ChatsRealmType.MAIN)
        val temporaryCachedMessages = messageDAO
            .getMessagesByStanzaIds(chatId, stanzaIds, ChatsRealmType.TEMPORARY_MESSAGES)
        // zipWith waits for both lookups and lists main results before temporary ones. A stanza
        // present in both realms appears twice in the result.
        return mainCacheMessages.zipWith(temporaryCachedMessages) { mainMessages, temporaryMessages ->
            mainMessages + temporaryMessages
        }
    }

    /**
     * Last stage: loads the messages from the server, stores them in the detached realm, and then
     * passes the same models to updateMessagesIfExist, which the DAO applies to entries that
     * already exist. Storing happens before updating because of andThen.
     */
    private fun fetchAndStoreDetachedMessages(
        chatId: ChatId,
        stanzaIds: Collection<String>,
    ): Completable =
        fetchMessages(chatId, stanzaIds)
            .map { it.toRealmModels(jidTranslator) }
            .flatMapCompletable { messageRealmModels ->
                messageDAO.storeMessages(messageRealmModels, ChatsRealmType.DETACHED_MESSAGES)
                    .andThen(messageDAO.updateMessagesIfExist(messageRealmModels))
            }

    /**
     * Builds a strictly sequential chain in which each fetch subscribes only after the previous
     * one succeeded, and any failure fails the whole result. Example: ids [x, y] become just([])
     * then fetch x giving [x] then fetch y giving [x, y]. An empty collection yields an empty list
     * without any network call.
     */
    private fun fetchMessages(chatId: ChatId, stanzaIds: Collection<String>): Single<List<MessageDTO>> {
        var messages: Single<List<MessageDTO>> = Single.just(emptyList())
        stanzaIds.forEach { stanzaId ->
            messages = messages.flatMap { currentMessages ->
                fetchMessage(chatId, stanzaId).map { currentMessages + it }
            }
        }
        return messages
    }

    fun getMessages(
        chatId: ChatId,
        limit: Int? = null,
        realmType: ChatsRealmType = ChatsRealmType.MAIN
    ): Single<List<ChatMessageRealmModel>> =
        messageDAO.getMessages(chatId, limit, realmType)

    fun getOutgoingMessages(
        chatId: ChatId? = null,
        status: OutgoingChatMessageStatus? = null
    ): Single<List<OutgoingChatMessageRealmModel>> =
        messageDAO.getOutgoingMessages(chatId, status)

    fun updateOutgoingMessageStatus(
        chatId: ChatId? = null,
        messageIds: Set<MessageId>? = null,
        newStatus: OutgoingChatMessageStatus? = null,
        created: Date? = null
    ): Completable =
        messageDAO.updateOutgoingMessages(chatId, messageIds, newStatus, created)

    fun deleteOutgoingMessages(
        chatId: ChatId? = null,
        messageIds: Set<MessageId>? = null,
        status: OutgoingChatMessageStatus? = null,
        before: Date? = null
    ): Completable =
        messageDAO.deleteOutgoingMessages(chatId, messageIds, status, before)

    fun fetchMessagesBefore(
        chatId: ChatId,
        limit: Int,
        beforeMessageStanzaId: String? = null
    ): Single<Page<MessageDTO>> =
        Single.defer {
            // The JID and the group flag both come from the ChatId: only ChatId.GroupChatId counts
            // as a group chat. defer turns a missing translator into an error of the returned
            // Single.
            chatActions.fetchMessagesBefore(
                chatId.toJid(jidTranslator),
                isGroupChat = chatId is ChatId.GroupChatId,
                limit,
                beforeMessageStanzaId
            )
        }

    fun fetchMessagesFrom(
        chatId: ChatId,
        limit: Int,
        fromMessageStanzaId: String? = null
    ): Single<Page<MessageDTO>> =
        Single.defer {
            // Same shape as fetchMessagesBefore, but pages from the given stanza id instead of
            // before it.
            chatActions.fetchMessagesFrom(
                chatId.toJid(jidTranslator),
                isGroupChat = chatId is ChatId.GroupChatId,
                limit,
                fromMessageStanzaId
            )
        }

    /**
     * first() throws NoSuchElementException when nothing matches, so an unknown stanza id becomes
     * an error of the returned Single.
     */
    fun getMessageByStanzaId(messageStanzaId: String): Single<ChatMessageRealmModel> =
        messageDAO.getMessagesByStanzaIds(stanzaIds = listOf(messageStanzaId))
            .map { it.first() }

    fun getMessageById(messageId: MessageId): Single<ChatMessageRealmModel> =
        messageDAO.getMessageById(messageId)

    fun fetchMessages(chatId: ChatId, limit: Int): Single<List<MessageDTO>> =
        Single.defer {
            // Deferred like the other network calls, so the translator is read only when the
            // result is subscribed to.
            chatActions.fetchMessages(
                chatId.toJid(jidTranslator),
                isGroupChat = chatId is ChatId.GroupChatId,
                limit,
            )
        }

    fun fetchMessage(chatId: ChatId, messageStanzaId: String): Single<MessageDTO> =
        Single.defer {
            // Single-message fetch used repeatedly by the sequential chain in
            // fetchMessages(chatId, stanzaIds).
            chatActions.fetchMessage(
                chatId.toJid(jidTranslator),
                isGroupChat = chatId is ChatId.GroupChatId,
                messageStanzaId = messageStanzaId
            )
        }

    fun fetchMessageRange(
        chatId: ChatId,
        firstMessageStanzaId: String,
        lastMessageStanzaId: String
    ): Single<List<MessageDTO>> =
        Single.defer {
            // Both boundary stanza ids are forwarded unchanged; interpreting the range is left to
            // chatActions.
            chatActions.fetchMessageRange(
                chatId.toJid(jidTranslator),
                isGroupChat = chatId is ChatId.GroupChatId,
                firstMessageStanzaId,
                lastMessageStanzaId
            )
        }

    fun fetchMessageDetails(chatId: ChatId, messageStanzaId: String): Single<MessageReceipts> =
        Single.defer {
            // Captured once so the request JID and the mapping of the response use the same
            // translator instance, even if chatActions changes its translator before the response
            // arrives.
            val jidTranslator = jidTranslator
            chatActions.fetchMessageDetails(chatId.toJid(jidTranslator), messageStanzaId)
                .map { it.toDomainModel(jidTranslator) }
        }

    /**
     * this method will add the fetched[messages] to realm, keeping the existing messages if they overlap
     * with the fetched ones and replacing them otherwise
     */
    fun mergeOrReplaceMessages(
        chatId: ChatId,
        messages: List<MessageDTO>,
        realmType: ChatsRealmType = ChatsRealmType.MAIN
    ): Single<List<ChatMessageRealmModel>> =
        Single.defer {
            // Converted inside defer; the converted models are emitted after the merge or replace
            // has completed.
            val messageRealmModels = messages.toRealmModels(jidTranslator)
            mergeOrReplace(chatId, messageRealmModels, realmType)
                .toSingleDefault(messageRealmModels)
        }

    /**
     * this method will add the fetched[messages] to realm and replace the old messages
     */
    fun replaceMessages(
        chatId: ChatId,
        messages: List<MessageDTO>,
        realmType: ChatsRealmType = ChatsRealmType.MAIN
    ): Single<List<ChatMessageRealmModel>> =
        Single.defer {
            // Unlike mergeOrReplaceMessages, no overlap check is made: the DAO always takes the
            // replace path.
            val messageRealmModels = messages.toRealmModels(jidTranslator)
            messageDAO.insertAndReplaceOldMessages(chatId, messageRealmModels, realmType)
                .toSingleDefault(messageRealmModels)
        }

    /**
     * this method will add the [messages] to realm, keeping the existing messages if they overlap
     * with the given ones and replacing them otherwise
     */
    fun mergeOrReplaceMessageRealmModels(
        chatId: ChatId,
        messages: Collection<ChatMessageRealmModel>
    ): Completable =
        mergeOrReplace(chatId, messages.toList())

    /**
     * The overlap test looks only at the first and last stanza ids of the list, and null ids are
     * dropped by listOfNotNull. Example: the store holds m5 to m10 and m8 to m12 arrive, so m8 is
     * found and the messages are inserted next to the existing ones. If m20 to m25 arrive and
     * neither m20 nor m25 is stored, the old messages are replaced.
     */
    private fun mergeOrReplace(
        chatId: ChatId,
        messages: List<ChatMessageRealmModel>,
        realmType: ChatsRealmType = ChatsRealmType.MAIN
    ): Completable =
        messageDAO.getMessagesByStanzaIds(
            stanzaIds = listOfNotNull(
                messages.firstOrNull()?.stanzaId,
                messages.lastOrNull()?.stanzaId
            ),
            realmType = realmType
        )
            .map { it.isNotEmpty() }
            .flatMapCompletable { hasOverlapWithExistingMessages ->
                if (hasOverlapWithExistingMessages) {
                    messageDAO.insertMessages(chatId, messages, realmType)
                } else {
                    messageDAO.insertAndReplaceOldMessages(chatId, messages, realmType)
                }
            }

    /**
     * Every filter is passed to the DAO unchanged; includeEmpty defaults to true.
     */
    fun shouldUpdateMessages(
        chatId: ChatId,
        stanzaIds: Collection<String>? = null,
        maxAge: Duration? = null,
        includeEmpty: Boolean = true
    ): Single<Boolean> =
        messageDAO.shouldUpdateMessages(chatId, stanzaIds, maxAge, includeEmpty)

    /**
     * Thin pass-through; ordering and limit are applied by the DAO.
     */
    fun getOldestMessages(chatId: ChatId, limit: Int): Single<List<ChatMessageRealmModel>> =
        messageDAO.getOldestMessages(chatId, limit)

    fun getNewestMessage(chatId: ChatId): Single<ChatMessageRealmModel> =
        messageDAO.getNewestMessage(chatId)

    fun getNewestMessageBefore(chatId: ChatId, before: Date): Single<ChatMessageRealmModel> =
        messageDAO.getNewestMessageBefore(chatId, before)

    fun getNewestVisibleMessage(chatId: ChatId): Single<ChatMessageRealmModel> =
        messageDAO.getNewestVisibleMessage(chatId)

    fun removeMessagesFromCache(chatId: ChatId): Completable =
        messageDAO.deleteMessages(chatId)

    /**
     * Reads the current user first, resolves the file and thumbnail uploads in parallel through
     * zip, and then stores one OutgoingChatMessageRealmModel with a new UUID as messageId. An
     * attachment is built only when the main upload resolves. A thumbnail alone leaves attachment
     * null, while both upload ids are still stored on the model.
     */
    fun createOutgoingMessage(
        chatId: ChatId,
        body: String? = null,
        fileUploadId: String? = null,
        thumbnailFileUploadId: String? = null,
        chatStateAddons: List<ChatStateAddon>? = null,
        messageAddons: List<MessageAddon>? = null,
        reply: Reply? = null,
        mentions: Mentions? = null,
        created: Date = Date(),
    ): Completable =
        configDAO.getCurrentUser()
            .flatMapCompletable { currentUser ->
                Single.zip(
                    getFileUpload(fileUploadId),
                    getFileUpload(thumbnailFileUploadId),
                ) { fileUploadOptional: Optional<FileUpload>, thumbnailUploadOptional: Optional<FileUpload> ->
                    Pair(fileUploadOptional, thumbnailUploadOptional)
                }.flatMapCompletable { (fileUpload, thumbnailUpload) ->
                    messageDAO.storeOutgoingMessage(
                        OutgoingChatMessageRealmModel(
                            chatId = chatId,
                            senderId = currentUser.id,
                            body = body,
                            attachment = fileUpload.value?.toAttachment(thumbnailUpload.value),
                            created = created,
                            reply = reply,
                            messageId = UUIDUtils.createUUID(),
                            fileUploadId = fileUploadId,
                            thumbnailFileUploadId = thumbnailFileUploadId,
                            chatStateAddons = chatStateAddons,
                            messageAddons = messageAddons,
                            mentions = mentions,
                        )
                    )
                }
            }

    /**
     * A null id short-circuits to an empty Optional without touching fileDAO, which lets zip in
     * createOutgoingMessage always receive two values.
     */
    private fun getFileUpload(fileUploadId: String?): Single<Optional<FileUpload>> =
        if (fileUploadId == null) {
            Single.just(Optional.empty())
        } else {
            fileDAO.getFileUpload(fileUploadId)
                .map { it.toDomainModel() }
                .toOptional()
        }

    fun markMessagesAsRead(
        chatId: ChatId,
        stanzaIds: Collection<String>,
        lastMessageStanzaId: String? = null
    ): Completable =
        Completable.defer {
            // Captured once so the chat JID and every sender JID come from the same translator.
            val jidTranslator = jidTranslator
            // Stored messages are loaded to find each sender. Ids without a stored message,
            // stanzaId or senderUserId are left out of the remote call. The local read flag is
            // then set for every given stanza id, and only after the remote call succeeds.
            messageDAO.getMessagesByStanzaIds(stanzaIds = stanzaIds)
                .flatMapCompletable { messages ->
                    chatActions.markMessagesAsRead(
                        chatId.toJid(jidTranslator),
                        isGroupChat = chatId is ChatId.GroupChatId,
                        messages
                            .filter { it.stanzaId != null && it.senderUserId != null }
                            .associate {
                                // The filter above guarantees both values are non-null here.
                                // Duplicate stanza ids collapse into one map entry.
                                it.stanzaId!! to jidTranslator.getJIDForUserId(it.senderUserId!!)
                            },
                        lastMessageStanzaId
                    )
                }
                .andThen(messageDAO.updateMessagesMarkedAsReadStatus(stanzaIds))
        }

    fun markMessageAsDisplayed(chatId: ChatId, displayedMessageStanzaId: String): Completable =
        Completable.defer {
            // Sends a single displayed marker for the one stanza id; no local state is changed
            // here.
            chatActions.markMessageAsDisplayed(
                chatId.toJid(jidTranslator),
                isGroupChat = chatId is ChatId.GroupChatId,
                displayedMessageStanzaId
            )
        }

    /**
     * Local-only update; nothing is sent over chatActions.
     */
    fun updateMessageReceiptState(
        stanzaId: String,
        messageReceiptState: MessageReceiptStateDTO
    ): Completable =
        messageDAO.updateMessageReceiptState(stanzaId, messageReceiptState)

    /**
     * Local counterpart of markMessagesAsRead for one stanza id, with no remote call.
     */
    fun updateMessageMarkAsRead(stanzaId: String): Completable =
        messageDAO.updateMessagesMarkedAsReadStatus(listOf(stanzaId))

    /**
     * Drafts are kept per chat; storeMessageDraft and deleteMessageDraft use the same chatId key.
     */
    fun getMessageDraft(chatId: ChatId): Single<MessageDraftRealmModel> =
        messageDAO.getMessageDraft(chatId)

    fun storeMessageDraft(chatId: ChatId, messageBody: String, reply: Reply?): Completable =
        messageDAO.storeMessageDraft(chatId, messageBody, reply)

    fun deleteMessageDraft(chatId: ChatId): Completable =
        messageDAO.deleteMessageDraft(chatId)

    /**
     * Only asks the server to delete. The local copy is changed separately through
     * markMessageAsDeleted.
     */
    fun deleteMessage(chatId: ChatId, messageStanzaId: String): Completable =
        Completable.defer {
            chatActions.deleteMessage(
                chatId.toJid(jidTranslator),
                isGroupChat = chatId is ChatId.GroupChatId,
                messageStanzaId
            )
        }

    /**
     * Not deferred: the translator is read when this is called, and the target is always treated
     * as a one-to-one chat.
     */
    fun sendMessageToUser(userId: String, message: OutgoingMessage) =
        chatActions.sendMessage(jidTranslator.getJIDForUserId(userId), isGroupChat = false, message)

    /**
     * Same as sendMessageToUser, but the JID is built from the group chat id and isGroupChat is
     * true.
     */
    fun sendMessageToGroupChat(groupChatId: String, message: OutgoingMessage) =
        chatActions.sendMessage(
            jidTranslator.getJIDForGroupChat(groupChatId),
            isGroupChat = true,
            message
        )
}

/*
 * Connects the chat feature's local cache (ChatDAO) with the XMPP layer (ChatActions) and the
 * group chat service, so callers reach cached data, server fetches and writes through one class.
 * Most reads and writes pass straight to chatDAO. XMPP calls first turn ChatId values into JIDs
 * through the JIDTranslator held by chatActions, which is available only while chatActions is
 * connected. Incoming Message DTOs are converted into cache models with that translator and the
 * user's JID before they are stored. Adding and removing group members write the cache before the
 * server call and undo that write when the call fails.
 */
package ch.beekeeper.features.chat.data

import android.net.Uri
import ch.beekeeper.features.chat.data.dbmodels.ChatMessageRealmModel
import ch.beekeeper.features.chat.data.dbmodels.ChatStateAddonsRealmModel
import ch.beekeeper.features.chat.data.dbmodels.GroupChatMemberRealmModel
import ch.beekeeper.features.chat.data.dbmodels.GroupChatRealmModel
import ch.beekeeper.features.chat.data.dbmodels.InboxItemRealmModel
import ch.beekeeper.features.chat.data.dbmodels.MessageDraftRealmModel
import ch.beekeeper.features.chat.data.dbmodels.OutgoingChatMessageRealmModel
import ch.beekeeper.features.chat.data.dtos.GroupChatDTO
import ch.beekeeper.features.chat.data.dtos.GroupChatMemberDTO
import ch.beekeeper.features.chat.data.models.ChatState
import ch.beekeeper.features.chat.data.models.GroupChat
import ch.beekeeper.features.chat.data.models.GroupChatMember
import ch.beekeeper.features.chat.data.models.MessageDetails
import ch.beekeeper.features.chat.data.models.MessageId
import ch.beekeeper.features.chat.data.models.OutgoingChatMessageStatus
import ch.beekeeper.features.chat.data.models.TypingNotification
import ch.beekeeper.features.chat.extensions.toJid
import ch.beekeeper.features.chat.extensions.toJIDs
import ch.beekeeper.features.chat.xmpp.ChatActions
import ch.beekeeper.features.chat.xmpp.JIDTranslator
import ch.beekeeper.features.chat.xmpp.dto.ChatEvent
import ch.beekeeper.features.chat.xmpp.dto.ChatId
import ch.beekeeper.features.chat.xmpp.dto.ChatStateAddon
import ch.beekeeper.features.chat.xmpp.dto.InboxItem
import ch.beekeeper.features.chat.xmpp.dto.JID
import ch.beekeeper.features.chat.xmpp.dto.Message
import ch.beekeeper.features.chat.xmpp.dto.MessageAddon
import ch.beekeeper.features.chat.xmpp.dto.MessageReceiptState
import ch.beekeeper.features.chat.xmpp.dto.OutgoingMessage
import ch.beekeeper.features.chat.xmpp.dto.TypingNotification as TypingNotificationDTO
import ch.beekeeper.sdk.core.client.v2.BeekeeperServiceException
import ch.beekeeper.sdk.core.domains.config.ConfigDAO
import ch.beekeeper.sdk.core.domains.files.FileDAO
import ch.beekeeper.sdk.core.domains.files.dbmodels.FileUpload
import ch.beekeeper.sdk.core.utils.Optional
import ch.beekeeper.sdk.core.utils.Page
import ch.beekeeper.sdk.core.utils.RepositoryUtil
import ch.beekeeper.sdk.core.utils.UUIDUtils
import ch.beekeeper.sdk.core.utils.extensions.onErrorResumeNextAndRethrowError
import ch.beekeeper.sdk.core.utils.extensions.toDateFromNow
import ch.beekeeper.sdk.core.utils.extensions.toOptional
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.util.Date
import javax.inject.Inject
import me.sargunvohra.lib.ktunits.TimeValue

/**
 * Chat repository with local cache [ChatDAO].
 *
 * Repository for communication with local cache and with XMPP chat [ChatActions].
 */
class ChatRepository @Inject constructor(
    private val chatActions: ChatActions,
    private val chatDAO: ChatDAO,
    private val chatService: ChatServiceProvider,
    private val configDAO: ConfigDAO,
    private val fileDAO: FileDAO,
    private val schedulerProvider: SchedulerProvider,
) {

    /**
     * Store [message] to local cache.
     *
     * @param message Chat message.
     */
    fun appendMessageToStore(message: Message): Completable = appendMessagesToStore(listOf(message))

    /**
     * Converts every message and picks the newest by created time. It then updates the chat's
     * inbox item from that one message, once per batch, and always passes isArchived false.
     * jidTranslator and userJid are read inside the lambda, so a disconnected chatActions surfaces
     * as an error of the returned Completable rather than a throw at call time. Example: messages
     * created at 10:00 by another user and 10:05 by the current user put the 10:05 body and stanza
     * id into the inbox item, with RESET.
     */
    fun appendMessagesToStore(messages: Collection<Message>): Completable =
        configDAO.getCurrentUser().flatMapCompletable { currentUser ->
            val realmMessages = messages.map { it.toRealmModel(jidTranslator, userJid) }
            // An empty batch has no newest message, so nothing is stored and the Completable just
            // completes.
            val latestRealmMessage = realmMessages.maxByOrNull { it.created } ?: return@flatMapCompletable Completable.complete()

            val isFromCurrentUser = latestRealmMessage.senderUserId == currentUser.id
            // The message write and the inbox update are merged, so they are subscribed together
            // with no ordering between them.
            chatDAO.storeMessages(realmMessages).mergeWith(
                chatDAO.createOrUpdateInboxItem(
                    chatId = latestRealmMessage.chatId,
                    updated = latestRealmMessage.created,
                    messageBody = latestRealmMessage.body,
                    messageAttachmentUsageType = latestRealmMessage.attachment?.usageType,
                    messageSenderUserId = latestRealmMessage.senderUserId,
                    messageStanzaId = latestRealmMessage.stanzaId,
                    unreadCountUpdate = when {
                        // Only the newest message's sender decides this. Your own latest message
                        // resets the unread count, and anyone else's increments it, however many
                        // messages the batch holds.
                        isFromCurrentUser -> ChatDAO.UnreadCountUpdate.RESET
                        else -> ChatDAO.UnreadCountUpdate.INCREMENT
                    },
                    isArchived = false,
                ),
            )
        }

    fun updateMessageIfExists(message: Message): Completable = updateMessagesIfExist(listOf(message))

    /**
     * Completable.defer postpones the conversion until subscription, so the translator and user
     * JID are read then and a missing connection becomes an error signal instead of an exception
     * at call time.
     */
    fun updateMessagesIfExist(messages: Collection<Message>): Completable = Completable.defer {
        val realmMessages = messages.map { it.toRealmModel(jidTranslator, userJid) }
        chatDAO.updateMessagesIfExist(realmMessages)
    }

    fun getObservableOutgoingMessages(
        chatId: ChatId? = null,
        status: OutgoingChatMessageStatus? = null,
    ): Observable<List<OutgoingChatMessageRealmModel>> = chatDAO.getObservableOutgoingMessages(chatId, status)

    fun getObservableMessages(chatId: ChatId, temporaryDB: Boolean = false): Observable<List<ChatMessageRealmModel>> {
        return chatDAO.getObservableMessages(chatId, temporaryDB)
    }

    fun getOutgoingMessages(
        chatId: ChatId? = null,
        status: OutgoingChatMessageStatus? = null,
    ): Single<List<OutgoingChatMessageRealmModel>> = chatDAO.getOutgoingMessages(chatId, status)

    /**
     * Every argument is optional, and nulls are passed to the DAO unchanged, so the DAO decides
     * which rows a null filter selects.
     */
    fun updateOutgoingMessageStatus(
        chatId: ChatId? = null,
        messageIds: Set<MessageId>? = null,
        newStatus: OutgoingChatMessageStatus? = null,
        created: Date? = null,
    ): Completable = chatDAO.updateOutgoingMessages(chatId, messageIds, newStatus, created)

    fun deleteOutgoingMessage(
        chatId: ChatId,
        messageId: MessageId?,
        status: OutgoingChatMessageStatus?,
    ): Completable = chatDAO.deleteOutgoingMessages(chatId, messageId, status)

    /**
     * Converts the chat id to its JID and asks the XMPP layer for up to limit messages before
     * beforeMessageStanzaId. isGroupChat comes from the ChatId subtype. The returned page is not
     * written to the cache here.
     */
    fun fetchMessagesBefore(chatId: ChatId, limit: Int, beforeMessageStanzaId: String? = null): Single<Page<Message>> =
        jidTranslatorSingle.flatMap { jidTranslator ->
            chatActions.fetchMessagesBefore(
                chat = chatId.toJid(jidTranslator),
                isGroupChat = chatId is ChatId.GroupChatId,
                limit = limit,
                beforeMessageStanzaId = beforeMessageStanzaId,
            )
        }

    /**
     * Same path as fetchMessagesBefore, but it pages forward starting at fromMessageStanzaId.
     */
    fun fetchMessagesFrom(chatId: ChatId, limit: Int, fromMessageStanzaId: String? = null): Single<Page<Message>> =
        jidTranslatorSingle.flatMap { jidTranslator ->
            chatActions.fetchMessagesFrom(
                chat = chatId.toJid(jidTranslator),
                isGroupChat = chatId is ChatId.GroupChatId,
                limit = limit,
                fromMessageStanzaId = fromMessageStanzaId,
            )
        }

    /**
     * Looks up a single stanza id. When the cache has no match, first() throws
     * NoSuchElementException inside map, and the Single emits it as an error.
     */
    fun getMessageByStanzaId(messageStanzaId: String): Single<ChatMessageRealmModel> = chatDAO
        .getMessagesByStanzaIds(listOf(messageStanzaId))
        .map { it.first() }

    fun getMessageById(messageId: MessageId): Single<ChatMessageRealmModel> = chatDAO.getMessageById(messageId)

    /**
     * Fetch newest [limit] messages of chat with [chatId].
     */
    fun fetchMessages(chatId: ChatId, limit: Int): Single<List<Message>> = jidTranslatorSingle.flatMap { jidTranslator ->
        chatActions.fetchMessages(
            chat = chatId.toJid(jidTranslator),
            isGroupChat = chatId is ChatId.GroupChatId,
            limit = limit,
        )
    }

    /**
     * Fetches one message by stanza id from the XMPP layer without touching the cache.
     */
    fun fetchMessage(chatId: ChatId, messageStanzaId: String): Single<Message> = jidTranslatorSingle.flatMap { jidTranslator ->
        chatActions.fetchMessage(
            chat = chatId.toJid(jidTranslator),
            isGroupChat = chatId is ChatId.GroupChatId,
            messageStanzaId = messageStanzaId,
        )
    }

    /**
     * Both stanza ids bound the requested range. The result goes straight back to the caller and
     * is not cached.
     */
    fun fetchMessageRange(chatId: ChatId, firstMessageStanzaId: String, lastMessageStanzaId: String): Single<List<Message>> =
        jidTranslatorSingle.flatMap { jidTranslator ->
            chatActions.fetchMessageRange(
                chat = chatId.toJid(jidTranslator),
                isGroupChat = chatId is ChatId.GroupChatId,
                firstMessageStanzaId = firstMessageStanzaId,
                lastMessageStanzaId = lastMessageStanzaId,
            )
        }

    /**
     * The result is mapped with the same translator instance that built the request JID, so JIDs
     * inside the details resolve consistently.
     */
    fun fetchMessageDetails(chatId: ChatId, messageStanzaId: String): Single<MessageDetails> = jidTranslatorSingle.flatMap { jidTranslator ->
        chatActions
            .fetchMessageDetails(chat = chatId.toJid(jidTranslator), messageStanzaId = messageStanzaId)
            .map { it.toMessageDetails(jidTranslator) }
    }

    /**
     * Merge or replace [messages] of chat [chatId] in local cache, in the temporary DB if [temporaryDB].
     */
    fun mergeOrReplaceMessages(
        chatId: ChatId,
        messages: List<Message>,
        temporaryDB: Boolean = false,
    ): Single<List<ChatMessageRealmModel>> =
        jidTranslatorSingle.flatMap { jidTranslator ->
            userJidSingle.flatMap { userJid ->
                val realmModels = messages.map { it.toRealmModel(jidTranslator, userJid) }

                // The conversion happens once. The same list is written and then emitted, so the
                // caller receives exactly the models that were handed to the DAO.
                mergeOrReplace(chatId, realmModels, temporaryDB).toSingleDefault(realmModels)
            }
        }

    fun mergeOrReplaceMessageRealmModels(
        chatId: ChatId,
        messages: Collection<ChatMessageRealmModel>,
    ): Completable = chatDAO.insertAndReplaceOldMessages(chatId, messages)

    /**
     * Chooses between appending and replacing by probing only the first and last stanza ids of the
     * batch, with nulls dropped. If either is already cached, the batch is treated as touching the
     * cache and inserted. Otherwise insertAndReplaceOldMessages is used. Example: a fetched batch
     * m5..m9 where m9 is cached goes to insertMessages, while a batch where neither m5 nor m9 is
     * cached goes to insertAndReplaceOldMessages.
     */
    private fun mergeOrReplace(chatId: ChatId, messages: List<ChatMessageRealmModel>, temporaryDB: Boolean = false): Completable =
        listOf(messages.firstOrNull(), messages.lastOrNull())
            .mapNotNull { it?.stanzaId }
            .let { chatDAO.getMessagesByStanzaIds(it, temporaryDB) }
            .map { it.isNotEmpty() }
            .flatMapCompletable { hasOverlapWithExistingMessages ->
                if (hasOverlapWithExistingMessages) {
                    chatDAO.insertMessages(chatId, messages, temporaryDB)
                } else {
                    chatDAO.insertAndReplaceOldMessages(chatId, messages, temporaryDB)
                }
            }

    fun shouldUpdateMessages(
        chatId: ChatId,
        stanzaIds: Collection<String>? = null,
        maxAge: TimeValue? = null,
        includeEmpty: Boolean = true,
    ): Single<Boolean> = chatDAO.shouldUpdateMessages(chatId, stanzaIds, maxAge, includeEmpty)

    /**
     * Get [limit] oldest messages from local cache.
     */
    fun getOldestMessages(chatId: ChatId, limit: Int): Single<List<ChatMessageRealmModel>> = chatDAO.getOldestMessages(chatId, limit)

    /**
     * Delegates to the DAO. What happens when the chat has no cached messages depends on that
     * call.
     */
    fun getNewestMessage(chatId: ChatId): Single<ChatMessageRealmModel> = chatDAO.getNewestMessage(chatId)

    fun shouldUpdateInbox(archive: Boolean, maxAge: TimeValue? = null): Single<Boolean> = chatDAO.shouldUpdateInbox(archive, maxAge)

    /**
     * Needs no JID translation, so it calls chatActions directly. The returned DTOs are not cached
     * here.
     */
    fun fetchInbox(archive: Boolean, limit: Int, before: Date? = null): Single<List<InboxItem>> =
        chatActions.fetchInbox(archive = archive, before = before, limit = limit)

    /**
     * Copies only archived, mutedUntil and read from the XMPP conversation state into the app's
     * ChatState.
     */
    fun fetchChatState(chatId: ChatId): Single<ChatState> = jidTranslatorSingle.flatMap { jidTranslator ->
        chatActions
            .fetchConversationState(chatId.toJid(jidTranslator))
            .map { state ->
                ChatState(
                    archived = state.archived,
                    mutedUntil = state.mutedUntil,
                    read = state.read,
                )
            }
    }

    /**
     * first() makes the Single fail with NoSuchElementException when no inbox item is cached for
     * chatId.
     */
    fun getInboxItem(chatId: ChatId): Single<InboxItemRealmModel> = chatDAO
        .getInboxItems(chatIds = setOf(chatId))
        .map { it.first() }

    fun getInboxItems(archive: Boolean? = null, limit: Int? = null): Single<List<InboxItemRealmModel>> =
        chatDAO.getInboxItems(archive = archive, itemLimit = limit)

    fun getOldestInboxItem(archive: Boolean): Single<InboxItemRealmModel> = chatDAO.getOldestInboxItem(archive)

    fun getObservableInboxItems(archive: Boolean? = null): Observable<List<InboxItemRealmModel>> =
        chatDAO.getObservableInboxItems(archive)

    fun getObservableInboxItem(chatId: ChatId): Observable<InboxItemRealmModel> = chatDAO.getObservableInboxItem(chatId)

    /**
     * fromCallable defers the conversion to subscription, so a disconnected chatActions fails the
     * Completable instead of throwing here. It differs from appendInbox only in the DAO call.
     */
    fun replaceInbox(inboxItems: List<InboxItem>, archive: Boolean): Completable =
        Single.fromCallable { inboxItems.toRealmModels(archive, userJid, jidTranslator) }
            .flatMapCompletable { chatDAO.replaceInbox(it, archive) }

    fun appendInbox(inboxItems: List<InboxItem>, archive: Boolean): Completable =
        Single.fromCallable { inboxItems.toRealmModels(archive, userJid, jidTranslator) }
            .flatMapCompletable { chatDAO.appendInbox(it, archive) }

    fun updateInboxItem(chatId: ChatId, archive: Boolean, mutedUntil: Date?, read: Boolean): Completable =
        chatDAO.updateInboxItem(chatId, archive, mutedUntil, read)

    fun resetInboxItemUnreadCount(chatId: ChatId, stanzaId: String): Completable =
        chatDAO.resetInboxItemUnreadCount(chatId, stanzaId)

    /**
     * Reads the cached inbox items first, so their current archive flags can serve as the old
     * state. It then passes the XMPP archive call, the new flags and chatDAO::archiveChats as the
     * writer to changeStateImmediatelyOrRevert. A chat id with no cached inbox item appears in the
     * new state map but not in the old one.
     */
    fun archiveChats(archive: Boolean, chatIds: Collection<ChatId>): Completable = jidTranslatorSingle
        .flatMapCompletable { jidTranslator ->
            chatDAO.getInboxItems(chatIds).flatMapCompletable { inboxItems ->
                RepositoryUtil.changeStateImmediatelyOrRevert(
                    operation = chatActions.archiveChats(archive, chatIds.toJIDs(jidTranslator)),
                    getNewState = { chatIds.associateWith { archive } },
                    getOldState = { inboxItems.associate { it.chatId to it.isArchived } },
                    setState = chatDAO::archiveChats,
                )
            }
        }

    /**
     * The new mutedUntil is computed from the current time when getNewState runs, and a null
     * mutedFor maps every chat to null. Example: a mutedFor of 8 hours yields a date 8 hours after
     * that evaluation. The old state is the cached mutedUntil values.
     */
    fun muteChats(mutedFor: TimeValue?, chatIds: Collection<ChatId>): Completable = jidTranslatorSingle
        .flatMapCompletable { jidTranslator ->
            chatDAO.getInboxItems(chatIds).flatMapCompletable { inboxItems ->
                RepositoryUtil.changeStateImmediatelyOrRevert(
                    operation = chatActions.muteChats(mutedFor, chatIds.toJIDs(jidTranslator)),
                    getNewState = { chatIds.associateWith { mutedFor?.toDateFromNow() } },
                    getOldState = { inboxItems.associate { it.chatId to it.mutedUntil } },
                    setState = chatDAO::muteChats,
                )
            }
        }

    /**
     * Unread counts are set to fixed values: 0 when read, 1 when unread. Example: a cached chat
     * with 5 unread that is marked read goes to 0, and marking it unread later gives 1, not 5. The
     * old state is the cached counts.
     */
    fun markChatsAsRead(read: Boolean, chatIds: Collection<ChatId>): Completable = jidTranslatorSingle
        .flatMapCompletable { jidTranslator ->
            chatDAO.getInboxItems(chatIds).flatMapCompletable { inboxItems ->
                RepositoryUtil.changeStateImmediatelyOrRevert(
                    operation = chatActions.markChatsAsRead(read, chatIds.toJIDs(jidTranslator)),
                    getNewState = { chatIds.associateWith { if (read) 0 else 1 } },
                    getOldState = { inboxItems.associate { it.chatId to it.unreadMessageCount } },
                    setState = chatDAO::setUnreadMessageCount,
                )
            }
        }

    /**
     * Wrapping the getter in fromCallable turns the IllegalStateException from a disconnected
     * chatActions into an error of the chain, evaluated anew on each subscription.
     */
    private val jidTranslatorSingle: Single<JIDTranslator>
        get() = Single.fromCallable { jidTranslator }

    /**
     * Read fresh from chatActions on every access. error() throws IllegalStateException while
     * chatActions has no translator, so synchronous callers such as sendMessageToUser get that
     * exception directly.
     */
    private val jidTranslator: JIDTranslator
        get() = chatActions.jidTranslator ?: error("ChatActions not connected, cannot access JIDTransaltor")

    /**
     * Same deferral as jidTranslatorSingle, applied to the user's own JID.
     */
    private val userJidSingle: Single<JID>
        get() = Single.fromCallable { userJid }

    /**
     * Same rule as jidTranslator: it throws IllegalStateException while chatActions reports no
     * user JID.
     */
    private val userJid: JID
        get() = chatActions.userJID ?: error("ChatActions not connected, cannot access user's JID")

    fun getGroupChat(groupChatId: String): Single<GroupChatRealmModel> = chatDAO.getGroupChat(groupChatId)

    /**
     * Emits the cached chats first, when any are cached, and then the freshly fetched missing or
     * outdated ones as a second list. An empty request emits one empty list without touching the
     * DAO. Example: asking for A, B and C, with A fresh and B outdated in the cache, emits [A, B]
     * from the cache, then fetches B and C and emits them.
     */
    fun getOrFetchGroupChats(groupChatIds: Set<String>): Observable<List<GroupChat>> = when {
        groupChatIds.isEmpty() -> Observable.just(emptyList())
        else -> chatDAO
            .getGroupChats(groupChatIds)
            .flatMapObservable { storedGroupChats ->
                val missingGroupChatIds = getMissingGroupChatIds(storedGroupChats, groupChatIds)
                // Observable.empty is used when nothing is cached, so subscribers never see an
                // empty list before the fetched result arrives.
                val observable: Observable<List<GroupChat>> =
                    if (storedGroupChats.isEmpty()) Observable.empty() else Observable.just(storedGroupChats.toGroupChats())

                if (missingGroupChatIds.isNotEmpty()) {
                    observable.concatWith(fetchAndStoreGroupChats(missingGroupChatIds))
                } else {
                    observable
                }
            }
    }

    /**
     * Outdated cached chats do not count as present, so they are fetched again even though they
     * were already emitted from the cache.
     */
    private fun getMissingGroupChatIds(storedGroupChats: List<GroupChatRealmModel>, groupChatIds: Set<String>): Set<String> =
        storedGroupChats.filter { !it.isOutdated() }.map { it.id }.let {
            groupChatIds - it
        }

    fun fetchAndStoreGroupChat(groupChatId: String): Single<List<GroupChat>> = fetchAndStoreGroupChats(setOf(groupChatId))

    /**
     * The chats are stored before they are emitted. The emitted domain objects are built from the
     * same models that were written.
     */
    fun fetchAndStoreGroupChats(groupChatIds: Set<String>): Single<List<GroupChat>> =
        chatService.fetchGroupChats(groupChatIds).flatMap { newGroupChats ->
            val realmModels = newGroupChats.toRealmModels()
            chatDAO
                .storeGroupChats(realmModels)
                .andThen(Single.just(realmModels.toGroupChats()))
        }

    /**
     * On failure, a service error meaning not found or forbidden first removes the chat, its inbox
     * item and its members from the cache. Every error is still rethrown afterwards. If the cache
     * removal itself fails, that error is emitted instead of the original. On success,
     * ignoreElement drops the fetched list.
     */
    fun refreshGroupChat(groupChatId: String): Completable = fetchAndStoreGroupChats(setOf(groupChatId))
        .onErrorResumeNext { error ->
            val completable = when {
                error is BeekeeperServiceException && (error.isNotFoundError() || error.isForbidden()) -> removeGroupChatFromCache(groupChatId)
                else -> Completable.complete()
            }

            completable.andThen(Single.error<List<GroupChat>>(error))
        }
        .ignoreElement()

    /**
     * The three removals are merged, so they are subscribed together with no order between them,
     * and the first error ends the Completable.
     */
    fun removeGroupChatFromCache(groupChatId: String): Completable =
        chatDAO.removeGroupChat(groupChatId)
            .mergeWith(chatDAO.removeInboxItem(ChatId.GroupChatId(groupChatId)))
            .mergeWith(chatDAO.removeGroupChatMembers(groupChatId))

    /**
     * Passes the full fetched list to replaceMembersForGroupChat for this chat, then emits the
     * same models converted to GroupChatMember.
     */
    fun fetchAndStoreGroupChatMembers(groupChatId: String): Single<List<GroupChatMember>> =
        chatService.fetchGroupChatMembers(groupChatId).flatMap { groupChatMembers ->
            val realmModels = groupChatMembers.toRealmModels(groupChatId)
            chatDAO
                .replaceMembersForGroupChat(realmModels, groupChatId)
                .andThen(Single.just(realmModels.toGroupChatMembers()))
        }

    fun getObservableGroupChatMembers(groupChatId: String): Observable<List<GroupChatMemberRealmModel>> =
        chatDAO.getObservableGroupChatMembers(groupChatId)

    /**
     * The app role is converted to the DTO role through its value string. The cached role is the
     * old state, or null when the member is not cached. The operation updates the server and then
     * stores the member the server returns.
     */
    fun updateGroupChatMember(groupChatId: String, userId: String, role: GroupChatMember.Role): Completable =
        chatDAO.getGroupChatMembers(groupChatId, userId).flatMapCompletable { list ->
            val newRole = GroupChatMemberDTO.Role.parse(role.value)
            val oldRole = list.firstOrNull()?.role

            RepositoryUtil.changeStateImmediatelyOrRevert(
                operation = chatService
                    .updateGroupChatMember(groupChatId, userId, newRole)
                    .flatMapCompletable { chatDAO.storeGroupChatMember(it.toRealmModel(groupChatId)) },
                getNewState = { newRole },
                getOldState = { oldRole },
                setState = { chatDAO.setGroupChatMemberRole(groupChatId, userId, it) },
            )
        }

    /**
     * Deletes the cached member before calling the server, so observers see the removal at once.
     * The row captured beforehand is what gets written back. When the member was not cached,
     * nothing can be restored and a server error propagates unchanged.
     */
    fun removeGroupChatMember(groupChatId: String, userId: String): Completable = chatDAO
        .getGroupChatMembers(groupChatId, userId)
        .flatMapCompletable { list ->
            val oldMember = list.firstOrNull()
            chatDAO
                .removeGroupChatMember(groupChatId, userId)
                .andThen(
                    chatService
                        .removeGroupChatMember(groupChatId, userId)
                        .let { removal ->
                            // Restore the cached member if the removal on the server fails
                            if (oldMember != null) {
                                removal.onErrorResumeNextAndRethrowError { chatDAO.storeGroupChatMember(oldMember) }
                            } else {
                                removal
                            }
                        },
                )
        }

    /**
     * When userId is the current user, the whole group chat, its inbox item and all its members
     * are dropped locally. Otherwise only that member row is removed.
     */
    fun removeGroupChatMemberFromCache(groupChatId: String, userId: String): Completable =
        configDAO.getCurrentUser().flatMapCompletable { currentUser ->
            when (userId) {
                currentUser.id -> removeGroupChatFromCache(groupChatId)
                else -> chatDAO.removeGroupChatMember(groupChatId, userId)
            }
        }

    /**
     * Stores a locally built member first so it appears immediately, then asks the server and
     * overwrites the row with the member it returns. The error handler deletes that optimistic row
     * when the server call or the follow-up store fails.
     */
    fun addGroupChatMember(groupChatId: String, userId: String, role: GroupChatMember.Role): Completable = Single
        .just(GroupChatMemberDTO(userId = userId, role = GroupChatMemberDTO.Role.parse(role.value)))
        .flatMapCompletable { memberToAdd ->
            chatDAO
                .storeGroupChatMember(memberToAdd.toRealmModel(groupChatId))
                .andThen(
                    chatService
                        .addGroupChatMember(groupChatId, memberToAdd)
                        .flatMapCompletable { chatDAO.storeGroupChatMember(it.toRealmModel(groupChatId)) }
                        .onErrorResumeNextAndRethrowError {
                            chatDAO.removeGroupChatMember(groupChatId, memberToAdd.userId)
                        },
                )
        }

    /**
     * After the server creates the chat, an inbox item carrying only the new chat id and the
     * returned group chat are stored in parallel. The Single then emits the id the server
     * assigned. The avatar Uri is sent as its string form.
     */
    fun createGroupChat(title: String, avatar: Uri?, userIds: Set<String>): Single<String> = chatService
        .createGroupChat(title = title, avatar = avatar?.toString(), userIds = userIds)
        .flatMap { groupChat ->
            chatDAO
                .storeInboxItem(
                    InboxItemRealmModel(
                        chatId = ChatId.GroupChatId(groupChat.id),
                    ),
                )
                .mergeWith(storeGroupChat(groupChat))
                .toSingle { groupChat.id }
        }

    private fun storeGroupChat(groupChatDTO: GroupChatDTO) = chatDAO.storeGroupChat(groupChatDTO.toRealmModel())

    fun getObservableGroupChat(groupChatId: String): Observable<GroupChatRealmModel> = chatDAO.getObservableGroupChat(groupChatId)

    /**
     * Reads the cached chat so unchanged fields can be resent. Each null argument falls back to
     * the cached value, and description becomes an empty string when both are null, so a null
     * avatar keeps the old one. The server's response is what gets stored.
     */
    fun editGroupChat(groupChatId: String, title: String? = null, description: String? = null, avatar: Uri? = null): Completable =
        chatDAO
            .getGroupChat(groupChatId)
            .flatMap { oldChat ->
                chatService.updateGroupChat(
                    groupChatId = groupChatId,
                    title = title ?: oldChat.title,
                    description = description ?: oldChat.description ?: "",
                    avatar = avatar?.toString() ?: oldChat.avatar,
                )
            }
            .flatMapCompletable { newChat -> storeGroupChat(newChat) }

    /**
     * Only queues the message locally; no XMPP call is made here. It builds an outgoing row with a
     * fresh UUID as queryId and the current user as sender. It also attaches the upload's
     * attachment when fileUploadId resolves to a file upload.
     */
    fun createOutgoingMessage(
        chatId: ChatId,
        body: String? = null,
        fileUploadId: String? = null,
        chatStateAddons: List<ChatStateAddon>? = null,
        messageAddons: List<MessageAddon>? = null,
        created: Date = Date(),
    ): Completable = configDAO.getCurrentUser().flatMapCompletable { currentUser ->
        getFileUpload(fileUploadId).flatMapCompletable { fileUploadOptional ->
            chatDAO.storeOutgoingMessage(
                OutgoingChatMessageRealmModel(
                    senderUserId = currentUser.id,
                    queryId = UUIDUtils.createUUID(),
                    chatId = chatId,
                    body = body,
                    attachment = fileUploadOptional.value?.toAttachment(),
                    chatStateAddons = chatStateAddons,
                    messageAddons = messageAddons,
                    created = created,
                    fileUploadId = fileUploadId,
                ),
            )
        }
    }

    /**
     * A null id short-circuits to an empty Optional without touching fileDAO.
     */
    private fun getFileUpload(fileUploadId: String?): Single<Optional<FileUpload>> = when (fileUploadId) {
        null -> Single.just(Optional.empty())
        else -> fileDAO.getFileUpload(fileUploadId).toOptional()
    }

    /**
     * Mark messages with ids [stanzaIds] as read in chat [chatId].
     */
    fun markMessagesAsRead(chatId: ChatId, stanzaIds: Collection<String>, lastMessageStanzaId: String? = null): Completable =
        jidTranslatorSingle.flatMapCompletable { jidTranslator ->
            chatDAO.getMessagesByStanzaIds(stanzaIds).flatMapCompletable { messages ->
                chatActions.markMessagesAsRead(
                    chatId.toJid(jidTranslator),
                    isGroupChat = chatId is ChatId.GroupChatId,
                    messages = messages
                        .filterNot { it.stanzaId == null || it.senderUserId == null }
                        .associate { it.stanzaId!! to jidTranslator.getJIDForUserId(it.senderUserId!!) },
                    lastMessageStanzaId = lastMessageStanzaId,
                )
            }
        }

    fun updateMessageReceiptState(stanzaId: String, messageReceiptState: MessageReceiptState): Completable =
        chatDAO.updateMessageReceiptState(stanzaId, messageReceiptState)

    /**
     * Delete all messages from local cache that don't belong to one of [chatIds].
     */
    fun clearMessagesNotIn(chatIds: Set<ChatId>): Completable = chatDAO.deleteMessagesNotIn(chatIds)

    /**
     * Receive chat events.
     */
    fun getChatEvents(): Observable<ChatEvent> = chatActions.events

    /**
     * Received typing notifications for chat with [chatId].
     */
    fun getTypingNotifications(chatId: ChatId): Observable<List<TypingNotification>> = chatActions
        .typingNotifications
        .observeOn(schedulerProvider.computation())
        .map { typingNotifications ->
            typingNotifications.list
                .let { list ->
                    when (chatId) {
                        is ChatId.GroupChatId -> list.filterIsInstance<TypingNotificationDTO.GroupChatTypingNotification>().filter {
                            // For a group chat, only group notifications are kept, matched by
                            // translating their group JID back to a group chat id. One-to-one
                            // notifications are dropped.
                            jidTranslator.getGroupChatIdFromJID(it.groupChat) == chatId.groupChatId
                        }
                        is ChatId.UserChatId -> list.filterIsInstance<TypingNotificationDTO.UserChatTypingNotification>().filter {
                            // For a user chat, only one-to-one notifications whose user JID maps
                            // to chatId.userId are kept. The distinctUntilChanged below then drops
                            // a filtered list equal to the previous one, such as when only
                            // notifications for other chats changed.
                            jidTranslator.getUserIdFromJID(it.user) == chatId.userId
                        }
                    }
                }
                .map { typingNotification -> typingNotification.toTypingNotification(jidTranslator) }
        }
        .distinctUntilChanged()

    fun getMessageDraft(chatId: ChatId): Single<MessageDraftRealmModel> = chatDAO.getMessageDraft(chatId)

    fun storeMessageDraft(chatId: ChatId, messageBody: String): Completable = chatDAO.storeMessageDraft(chatId, messageBody)

    fun deleteMessageDraft(chatId: ChatId): Completable = chatDAO.deleteMessageDraft(chatId)

    /**
     * Send [state] of typing notification to [chatId].
     */
    fun sendTypingNotificationState(currentUserId: String, chatId: ChatId, state: TypingNotification.State) {
        // A one-to-one notification carries only the partner's JID and no group. A group
        // notification carries the current user's JID plus the group's JID, which is why
        // currentUserId is needed. This runs synchronously, so a disconnected chatActions throws
        // here.
        val notification = when (chatId) {
            is ChatId.UserChatId -> TypingNotificationDTO.create(state.toChatState(), jidTranslator.getJIDForUserId(chatId.userId), null)
            is ChatId.GroupChatId -> TypingNotificationDTO.create(
                state.toChatState(),
                jidTranslator.getJIDForUserId(currentUserId),
                jidTranslator.getJIDForGroupChat(chatId.groupChatId),
            )
        }
        chatActions.sendTypingNotification(notification)
    }

    fun getChatStateAddons(chatId: ChatId): Single<ChatStateAddonsRealmModel> = chatDAO.getChatStateAddons(chatId)

    fun getObservableChatStateAddons(chatId: ChatId): Observable<ChatStateAddonsRealmModel> = chatDAO.getObservableChatStateAddons(chatId)

    fun updateChatStateAddons(chatId: ChatId, addons: List<ChatStateAddon>): Completable = chatDAO.updateChatStateAddons(chatId, addons)

    /**
     * Send [message] to user with [userId].
     */
    fun sendMessageToUser(userId: String, message: OutgoingMessage) {
        // Runs synchronously: the JID lookup throws IllegalStateException while chatActions is
        // disconnected. The boolean is false here and true in sendMessageToGroupChat.
        chatActions.sendMessage(jidTranslator.getJIDForUserId(userId), false, message)
    }

    /**
     * Send [message] to group chat with [groupChatId].
     */
    fun sendMessageToGroupChat(groupChatId: String, message: OutgoingMessage) {
        // Same as sendMessageToUser, but addressed to the group chat's JID with the flag set to
        // true.
        chatActions.sendMessage(jidTranslator.getJIDForGroupChat(groupChatId), true, message)
    }
}

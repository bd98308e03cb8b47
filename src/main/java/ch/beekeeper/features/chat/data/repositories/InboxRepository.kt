/*
 * Joins the XMPP chat actions, which fetch and change inbox state on the server, with the local
 * inbox DAO, which stores and observes inbox items, and uses the mappers to convert between
 * network, database and domain models. Network fetches turn server pages into domain models
 * through the JID translator. Database calls are thin mappings over the DAO. Bulk archive, mute
 * and read calls read the current rows first, then pass the server call, the new state and that
 * earlier state together to RepositoryUtil.changeStateImmediatelyOrRevert. Any call that converts
 * chat ids needs ChatActions to hold a translator, or it fails with an XMPPException.
 */
package ch.beekeeper.features.chat.data.repositories

import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.features.chat.data.daos.InboxDAO
import ch.beekeeper.features.chat.data.mappers.toDbModels
import ch.beekeeper.features.chat.data.mappers.toDomainModel
import ch.beekeeper.features.chat.data.mappers.toDomainModels
import ch.beekeeper.features.chat.data.models.ChatState
import ch.beekeeper.features.chat.data.models.InboxBinPage
import ch.beekeeper.features.chat.data.models.InboxItem
import ch.beekeeper.features.chat.data.params.InboxUpdateParams
import ch.beekeeper.features.chat.extensions.toChatId
import ch.beekeeper.features.chat.extensions.toJIDs
import ch.beekeeper.features.chat.extensions.toJid
import ch.beekeeper.features.chat.ui.inbox.models.InboxFilter
import ch.beekeeper.features.chat.xmpp.ChatActions
import ch.beekeeper.features.chat.xmpp.JIDTranslator
import ch.beekeeper.features.chat.xmpp.XMPPException
import ch.beekeeper.features.chat.xmpp.dto.InboxBinPageDTO
import ch.beekeeper.features.chat.xmpp.dto.InboxPage
import ch.beekeeper.sdk.core.utils.RepositoryUtil
import ch.beekeeper.sdk.core.utils.extensions.toDateFromNow
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.util.Date
import javax.inject.Inject
import kotlin.time.Duration

class InboxRepository @Inject internal constructor(
    private val chatActions: ChatActions,
    private val inboxDAO: InboxDAO,
    private val redDotRepository: RedDotRepository,
) {

    // region Network requests

    private val jidTranslatorSingle: Single<JIDTranslator>
        get() = Single.fromCallable { jidTranslator }

    /**
     * The getter is evaluated on every access. Inside an Rx map or defer block, the thrown
     * XMPPException reaches the subscriber as an error signal rather than escaping the caller.
     */
    private val jidTranslator: JIDTranslator
        get() = chatActions.jidTranslator
            ?: throw XMPPException("ChatActions not connected, cannot access JID Translator")

    fun shouldUpdateInbox(archive: Boolean, maxAge: Duration? = null): Single<Boolean> {
        return inboxDAO.shouldUpdateInbox(archive, maxAge)
    }

    fun fetchInboxChangesSinceByPage(
        archive: Boolean,
        since: Date,
        previousPageId: String? = null,
    ): Single<InboxPage> {
        // The translator is read when each page is mapped, not when this method is called, so a
        // disconnect between calling and emitting still fails the Single.
        return chatActions.fetchInboxChangesSince(archive, since, previousPageId)
            .map { it.toDomainModel(archive, jidTranslator) }
    }

    fun fetchInboxBinChangesSinceByPage(since: Date, previousPageId: String? = null): Single<InboxBinPage> {
        return chatActions.fetchInboxBinChangesSince(since, previousPageId)
            .map { page ->
                val chatIds = page.inboxItems.map {
                    // Each item's chat is converted to a ChatId with the translator. This may
                    // throw, which errors the page.
                    it.snippet.chat.toChatId(jidTranslator)
                }
                // Only group chat ids are kept, and the set removes duplicates. For example, items
                // for group A, group A and a one-to-one chat give ids = {A}.
                val groupChatIds = chatIds.filterIsInstance<ChatId.GroupChatId>().toSet()
                InboxBinPageDTO(
                    ids = groupChatIds,
                    hasMore = page.hasMore,
                    pageId = page.pageId,
                ).toDomainModel()
            }
    }

    fun fetchInbox(
        archive: Boolean,
        limit: Int,
        before: Date? = null,
    ): Single<List<InboxItem>> {
        // ChatActions takes before ahead of limit, which is the reverse of this method's order. A
        // null before is passed through unchanged.
        return chatActions.fetchInbox(archive, before, limit)
            .map { it.toDomainModels(archive, jidTranslator) }
    }

    // endregion

    // region Database operations

    fun getInboxItem(chatId: ChatId): Single<InboxItem> {
        // first() throws NoSuchElementException when the DAO returns no row for the id, so an
        // unknown chat becomes an error on the Single.
        return inboxDAO.getInboxItems(chatIds = setOf(chatId))
            .map { it.first().toDomainModel() }
    }

    fun getInboxItems(archive: Boolean? = null, limit: Int? = null): Single<List<InboxItem>> {
        return inboxDAO.getInboxItems(archive = archive, limit = limit)
            .map { it.toDomainModels() }
    }

    fun getOldestInboxItem(archive: Boolean): Single<InboxItem> {
        return inboxDAO.getOldestInboxItem(archive)
            .map { it.toDomainModel() }
    }

    fun getDirtyInboxItems(): Single<List<InboxItem>> {
        return inboxDAO.getDirtyInboxItems()
            .map { it.toDomainModels() }
    }

    fun getObservableInboxItems(
        archive: Boolean? = null,
        limit: Int? = null,
        chatIds: List<ChatId>? = null,
        filters: List<InboxFilter>? = null,
    ): Observable<List<InboxItem>> {
        return inboxDAO.getObservableInboxItems(
            archive = archive,
            limit = limit,
            chatIds = chatIds,
            filters = filters,
        ).map { it.toDomainModels() }

    }

    fun getObservableInboxItem(chatId: ChatId): Observable<InboxItem> {
        return inboxDAO.getObservableInboxItem(chatId)
            .map { it.toDomainModel() }
    }

    fun replaceInbox(inboxItems: List<InboxItem>, archive: Boolean, sessionId: String): Completable {
        // Deferring delays both the toDbModels conversion with sessionId and the DAO call until
        // subscription, and repeats them on each subscription.
        return Completable.defer { inboxDAO.replaceInbox(inboxItems.toDbModels(sessionId), archive) }
    }

    fun appendInbox(inboxItems: List<InboxItem>, sessionId: String): Completable {
        // Deferred for the same reason as replaceInbox: the mapping and the append run only when
        // subscribed.
        return Completable.defer { inboxDAO.appendInbox(inboxItems.toDbModels(sessionId)) }
    }

    fun markInboxItemAsDeleted(
        chatId: ChatId,
        senderUserId: String,
        messageStanzaId: String,
    ): Completable {
        return inboxDAO.markInboxItemAsDeleted(
            chatId = chatId,
            senderUserId = senderUserId,
            messageStanzaId = messageStanzaId,
        )
    }

    fun updateInboxItem(chatId: ChatId, archive: Boolean, mutedUntil: Date?, read: Boolean): Completable {
        return inboxDAO.updateInboxItem(chatId, archive, mutedUntil, read)
    }

    fun resetInboxItemUnreadCount(chatId: ChatId): Completable {
        // The red dot decrease runs only after the reset completes. If the reset fails, the
        // decrease is skipped.
        return inboxDAO.resetInboxItemUnreadCount(chatId)
            .andThen(redDotRepository.decreaseRedDotCount())
    }

    fun createOrUpdateInboxItem(params: InboxUpdateParams): Completable {
        return inboxDAO.createOrUpdateInboxItem(params)
    }

    // endregion

    // region Bulk network and database operations

    fun archiveChats(archive: Boolean, chatIds: Collection<ChatId>): Completable {
        // jidTranslatorSingle reads the translator at subscription time. A missing translator
        // therefore errors this Completable before the DAO is queried. The old state comes from
        // the rows read here, so a chat id with no stored row appears in the new state map but not
        // in the old one.
        return jidTranslatorSingle.flatMapCompletable { translator ->
            inboxDAO.getInboxItems(chatIds = chatIds)
                .flatMapCompletable { inboxItems ->
                    RepositoryUtil.changeStateImmediatelyOrRevert(
                        operation = chatActions.archiveChats(archive, chatIds.toJIDs(translator)),
                        getNewState = { chatIds.associateWith { archive } },
                        getOldState = { inboxItems.associate { it.chatId to it.isArchived } },
                        setState = { inboxDAO.archiveChats(it) },
                    )
                }
        }
    }

    /**
     * A null mutedFor maps every chat to a null mutedUntil. Otherwise toDateFromNow is evaluated
     * when getNewState is invoked, not when this method is called.
     */
    fun muteChats(mutedFor: Duration?, chatIds: Collection<ChatId>): Completable {
        return jidTranslatorSingle.flatMapCompletable { translator ->
            inboxDAO.getInboxItems(chatIds = chatIds)
                .flatMapCompletable { inboxItems ->
                    RepositoryUtil.changeStateImmediatelyOrRevert(
                        operation = chatActions.muteChats(mutedFor, chatIds.toJIDs(translator)),
                        getNewState = { chatIds.associateWith { mutedFor?.toDateFromNow() } },
                        getOldState = { inboxItems.associate { it.chatId to it.mutedUntil } },
                        setState = { inboxDAO.muteChats(it) },
                    )
                }
        }
    }

    /**
     * Read maps each chat to an unread count of 0, and unread maps it to 1. For example, a chat
     * with 5 unread that is marked read is set to 0, while the old state keeps 5.
     */
    fun markChatsAsRead(read: Boolean, chatIds: Collection<ChatId>): Completable {
        return jidTranslatorSingle.flatMapCompletable { translator ->
            inboxDAO.getInboxItems(chatIds = chatIds)
                .flatMapCompletable { inboxItems ->
                    RepositoryUtil.changeStateImmediatelyOrRevert(
                        operation = chatActions.markChatsAsRead(read, chatIds.toJIDs(translator)),
                        getNewState = { chatIds.associateWith { if (read) 0 else 1 } },
                        getOldState = { inboxItems.associate { it.chatId to it.unreadMessageCount } },
                        setState = { inboxDAO.setUnreadMessageCount(it) },
                    )
                }
        }
    }

    fun fetchChatState(chatId: ChatId): Single<ChatState> {
        // Deferring moves the translator lookup and the JID conversion to subscription time, so a
        // missing translator becomes an error signal.
        return Single.defer {
            chatActions.fetchConversationState(chatId.toJid(jidTranslator))
                .map { ChatState(archived = it.archived, mutedUntil = it.mutedUntil, read = it.read) }
        }
    }

    // endregion

    fun resetDirtyFlag(chatIds: Collection<ChatId>): Completable {
        // Delegates to the DAO for the given chat ids.
        return inboxDAO.resetDirtyFlag(chatIds = chatIds)
    }
}

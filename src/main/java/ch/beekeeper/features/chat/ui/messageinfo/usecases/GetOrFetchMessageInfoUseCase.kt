/*
 * Loads one chat message and its read receipts together, then turns them into the info screen's
 * output and rebuilds that output whenever profiles or the replied-to message arrive. The message
 * and the receipts are fixed once the first zip succeeds. After that, only the lookup caches
 * change, and each emission of the two lookups triggers another call to toOutput. Profile and
 * reply requests are started as side subscriptions owned by the destroyer, and their results are
 * read back through the lookups' observable streams.
 */
package ch.beekeeper.features.chat.ui.messageinfo.usecases

import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.clients.shared.sdk.components.messages.models.MessageReceipts
import ch.beekeeper.features.chat.data.dbmodels.ChatMessageRealmModel
import ch.beekeeper.features.chat.data.repositories.ChatRepository
import ch.beekeeper.features.chat.data.repositories.MessageRepository
import ch.beekeeper.features.chat.ui.chat.utils.MessageLookupUtil
import ch.beekeeper.features.chat.ui.chat.utils.RepliedMessageMapper
import ch.beekeeper.features.chat.ui.chat.viewmodels.toMessageInfo
import ch.beekeeper.features.chat.ui.messageinfo.models.MessageInfo
import ch.beekeeper.features.chat.ui.messageinfo.models.MessageReceiptItem
import ch.beekeeper.features.chat.xmpp.XMPPException
import ch.beekeeper.sdk.core.usecases.DestroyableParamsUseCase
import ch.beekeeper.sdk.core.utils.FeatureFlags
import ch.beekeeper.sdk.core.utils.destroyer.DestroyableProvider
import ch.beekeeper.sdk.core.utils.extensions.onSpecificErrorResumeNext
import ch.beekeeper.sdk.core.utils.extensions.ownedBy
import ch.beekeeper.sdk.core.utils.extensions.subscribeWithExceptionLogging
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider
import ch.beekeeper.sdk.ui.domains.profiles.usecases.SimpleProfileLookupUseCase
import io.reactivex.Observable
import io.reactivex.Single
import java.util.Date
import javax.inject.Inject

/**
 * A sent message with its read receipts: the stored message (fetched when it is not stored yet)
 * and who read it and who not, named by their profiles and updated as those load. The receipts
 * need the chat connection.
 */
class GetOrFetchMessageInfoUseCase @Inject internal constructor(
    simpleProfileLookupUseCaseProvider: SimpleProfileLookupUseCase.Provider,
    private val messageRepository: MessageRepository,
    private val chatRepository: ChatRepository,
    private val repliedMessageMapper: RepliedMessageMapper,
    private val messageLookupUtil: MessageLookupUtil,
    private val schedulerProvider: SchedulerProvider,
    private val featureFlags: FeatureFlags,
) : DestroyableParamsUseCase<GetOrFetchMessageInfoUseCase.Params, Observable<GetOrFetchMessageInfoUseCase.Output>>() {

    override val providerClass = Provider::class.java

    /**
     * The lookup use case is created with this use case's destroyer, so the subscriptions it hands
     * out are owned by the same destroyer as the requests below.
     */
    private val simpleProfileLookupUseCase = simpleProfileLookupUseCaseProvider.get(destroyer)

    /**
     * Single.zip needs both sources to succeed. When there is no connection, the whole stream
     * fails even if the message is already stored.
     */
    override fun buildUseCase(params: Params): Observable<Output> =
        Single.zip(getOrFetchMessage(params), fetchReceipts(params), ::Pair)
            .subscribeOn(schedulerProvider.io())
            .flatMapObservable { (message, receipts) ->
                val userIds = (receipts.read + receipts.unread).map { it.userId } + listOfNotNull(message.senderUserId)
                // Nothing waits for this request. Loaded profiles come back through
                // simpleProfileLookupUseCase() in the merge below.
                simpleProfileLookupUseCase.requestProfiles(userIds)
                    .subscribeWithExceptionLogging()
                    .ownedBy(destroyer)
                // Runs only when the message is a reply with a stanza id. It loads the quoted
                // message so the reply preview can be built.
                message.reply?.stanzaId?.let { replyStanzaId ->
                    messageLookupUtil.requestMessages(params.chatId, listOf(replyStanzaId))
                        .subscribeWithExceptionLogging()
                        .ownedBy(destroyer)
                }
                // startWith(Unit) gives one output at once with whatever is cached. map { } turns
                // profile emissions into Unit so that both streams can merge.
                Observable.merge(simpleProfileLookupUseCase().map { }, messageLookupUtil.observe(params.chatId))
                    .startWith(Unit)
                    .map { toOutput(message, receipts) }
            }
            .observeOn(schedulerProvider.mainThread())

    /**
     * Only NoSuchElementException leads to the fetch, and any other error passes through. The
     * fetched message is merged into storage and the first stored result is used.
     */
    private fun getOrFetchMessage(params: Params): Single<ChatMessageRealmModel> =
        messageRepository.getMessageByStanzaId(params.messageStanzaId)
            .onSpecificErrorResumeNext(NoSuchElementException::class.java) {
                messageRepository.fetchMessage(params.chatId, params.messageStanzaId)
                    .flatMap { message -> messageRepository.mergeOrReplaceMessages(params.chatId, listOf(message)) }
                    .map { messages -> messages.first() }
            }

    private fun fetchReceipts(params: Params): Single<MessageReceipts> =
        if (chatRepository.isConnected) {
            messageRepository.fetchMessageDetails(params.chatId, params.messageStanzaId)
        } else {
            Single.error(XMPPException("Not connected, cannot fetch the receipts of ${params.messageStanzaId}"))
        }

    /**
     * Profiles and quoted messages are read from the caches at call time. Until they load, names
     * are empty, and a later emission fills them in.
     */
    private fun toOutput(message: ChatMessageRealmModel, receipts: MessageReceipts) = Output(
        messageInfo = message.toMessageInfo(
            repliedMessageMapper = repliedMessageMapper,
            profileLookup = simpleProfileLookupUseCase::getProfile,
            messageLookup = messageLookupUtil::getMessageByStanzaId,
            videosInChatsEnabled = featureFlags.canSendVideosInChats(),
        ),
        read = receipts.read.map { it.toReceiptItem(MessageReceiptItem.ReceiptType.READ) },
        unread = receipts.unread.map { it.toReceiptItem(MessageReceiptItem.ReceiptType.UNREAD) },
    )

    private fun MessageReceipts.Receipt.toReceiptItem(type: MessageReceiptItem.ReceiptType): MessageReceiptItem {
        // With no profile yet, the avatar is null and the names are empty. A null timestamp stays
        // null, and any other one becomes a Date from its epoch milliseconds.
        val profile = simpleProfileLookupUseCase.getProfile(userId)
        return MessageReceiptItem(
            userId = userId,
            userAvatarUrl = profile?.avatarUrl,
            displayName = profile?.displayName.orEmpty(),
            displayNameExtension = profile?.displayNameExtension.orEmpty(),
            type = type,
            timestamp = timestamp?.let { Date(it.toEpochMilliseconds()) },
        )
    }

    data class Params(val chatId: ChatId, val messageStanzaId: String)

    data class Output(
        val messageInfo: MessageInfo,
        val read: List<MessageReceiptItem>,
        val unread: List<MessageReceiptItem>,
    )

    class Provider @Inject constructor(
        provider: javax.inject.Provider<GetOrFetchMessageInfoUseCase>,
    ) : DestroyableProvider<GetOrFetchMessageInfoUseCase>(provider)
}

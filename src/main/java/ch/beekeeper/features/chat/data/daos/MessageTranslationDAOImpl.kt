/*
 * Keeps translated message bodies in the main realm, where a translation is found by the chat id
 * and stanza id carried in a MessageId. Reads go through MessageTranslationQueries and the query
 * helpers of BaseChatDAO. Writes build or look up a ChatMessageTranslationRealmModel inside a
 * commit.
 */
package ch.beekeeper.features.chat.data.daos

import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.features.chat.data.ChatsRealmType
import ch.beekeeper.features.chat.data.dbmodels.ChatMessageTranslationRealmModel
import ch.beekeeper.features.chat.data.models.MessageId
import ch.beekeeper.features.chat.data.queries.MessageTranslationQueries
import ch.beekeeper.sdk.core.database.AccountRealmTransactionHandler
import ch.beekeeper.sdk.core.database.factory.RealmFactory
import ch.beekeeper.sdk.core.database.transactions.CreateOrUpdateTransaction
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

internal class MessageTranslationDAOImpl(
    realmFactory: RealmFactory,
    accountRealmTransactionHandler: AccountRealmTransactionHandler,
    schedulerProvider: SchedulerProvider,
) : BaseChatDAO(realmFactory, accountRealmTransactionHandler, schedulerProvider), MessageTranslationDAO {

    /**
     * Fetches the matching translations as a list and maps the result to whether the list is
     * non-empty. The rows themselves are discarded.
     */
    override fun hasMessageTranslation(messageId: MessageId): Single<Boolean> = queryList(ChatsRealmType.MAIN.realmType) {
        MessageTranslationQueries.getMessageTranslations(
            realm = it,
            chatId = messageId.chatId,
            messageStanzaId = messageId.stanzaId.orEmpty()
        )
    }.map { it.isNotEmpty() }

    /**
     * Returns every translation of the chat, since no stanza id is given, and uses the
     * live-updating query helper.
     */
    override fun getObservableMessageTranslation(chatId: ChatId): Observable<List<ChatMessageTranslationRealmModel>> =
        queryListWithLiveUpdating(realmType = ChatsRealmType.MAIN.realmType) {
            MessageTranslationQueries.getMessageTranslations(
                realm = it,
                chatId = chatId
            )
        }

    override fun storeMessageTranslation(
        messageId: MessageId,
        translatedBody: String,
    ): Completable {
        // Requires a MessageId with a stanza id. With null, the !! throws here, before any
        // Completable is returned.
        val message = ChatMessageTranslationRealmModel(
            messageStanzaId = messageId.stanzaId!!,
            chatId = messageId.chatId,
            translatedBody = translatedBody
        )
        return commit(CreateOrUpdateTransaction(message))
    }

    /**
     * A null stanza id returns from the commit block without deleting. A stanza id with no stored
     * translation is also a no-op, because findFirst yields null and the safe call skips the
     * delete.
     */
    override fun removeMessageTranslation(messageId: MessageId): Completable = commit {
        val message = MessageTranslationQueries.getMessageTranslations(
            realm = it,
            chatId = messageId.chatId,
            messageStanzaId = messageId.stanzaId ?: return@commit
        ).findFirst()

        message?.deleteFromRealm()
    }
}

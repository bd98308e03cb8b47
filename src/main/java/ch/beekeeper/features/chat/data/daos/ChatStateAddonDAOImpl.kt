/*
 * Keeps each chat's state addons as one record in the MAIN chat realm. Reads go through
 * BaseChatDAO's one-shot and live-updating query helpers with the same lookup, and the write
 * replaces the whole record through CreateOrUpdateTransaction.
 */
package ch.beekeeper.features.chat.data.daos

import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.features.chat.data.ChatsRealmType
import ch.beekeeper.features.chat.data.dbmodels.ChatStateAddonsRealmModel
import ch.beekeeper.features.chat.xmpp.dto.ChatStateAddon
import ch.beekeeper.sdk.core.database.AccountRealmTransactionHandler
import ch.beekeeper.sdk.core.database.factory.RealmFactory
import ch.beekeeper.sdk.core.database.transactions.CreateOrUpdateTransaction
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.realm.Realm
import io.realm.RealmQuery

/**
 * The widening map to a nullable type in getObservableChatStateAddons only matches the interface's
 * signature; the stream itself emits the stored records.
 */
internal class ChatStateAddonDAOImpl(
    realmFactory: RealmFactory,
    accountRealmTransactionHandler: AccountRealmTransactionHandler,
    schedulerProvider: SchedulerProvider,
) : BaseChatDAO(realmFactory, accountRealmTransactionHandler, schedulerProvider), ChatStateAddonDAO {

    /**
     * Fails with NoSuchElementException while the chat has no addons stored.
     */
    override fun getChatStateAddons(chatId: ChatId): Single<ChatStateAddonsRealmModel> =
        queryItem(ChatsRealmType.MAIN.realmType) { realm -> query(realm, chatId) }

    /**
     * Emits whenever the chat's addons change, once they exist.
     */
    override fun getObservableChatStateAddons(chatId: ChatId): Observable<ChatStateAddonsRealmModel?> =
        queryItemWithLiveUpdating(ChatsRealmType.MAIN.realmType) { realm -> query(realm, chatId) }
            .map<ChatStateAddonsRealmModel?> { it }

    /**
     * Replaces the chat's addons with [addons].
     */
    override fun updateChatStateAddons(chatId: ChatId, addons: List<ChatStateAddon>): Completable =
        commit(CreateOrUpdateTransaction(ChatStateAddonsRealmModel(chatId, addons)))

    /**
     * Records are found by comparing serializedChatId with chatId.toString(), so a read finds a
     * record only if the model stored the id in that same string form.
     */
    private fun query(realm: Realm, chatId: ChatId): RealmQuery<ChatStateAddonsRealmModel> =
        realm.where(ChatStateAddonsRealmModel::class.java)
            .equalTo("serializedChatId", chatId.toString())
}

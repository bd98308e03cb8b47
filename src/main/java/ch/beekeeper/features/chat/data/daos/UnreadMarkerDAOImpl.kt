package ch.beekeeper.features.chat.data.daos

import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.features.chat.data.ChatsRealmType
import ch.beekeeper.features.chat.data.dbmodels.UnreadMarkerRealmModel
import ch.beekeeper.features.chat.data.models.UnreadMarker
import ch.beekeeper.sdk.core.database.AccountRealmTransactionHandler
import ch.beekeeper.sdk.core.database.factory.RealmFactory
import ch.beekeeper.sdk.core.database.transactions.CreateOrUpdateTransaction
import ch.beekeeper.sdk.core.database.transactions.DeleteIfExistsTransaction
import ch.beekeeper.sdk.core.utils.Optional
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.realm.Realm
import io.realm.RealmQuery

internal class UnreadMarkerDAOImpl(
    realmFactory: RealmFactory,
    accountRealmTransactionHandler: AccountRealmTransactionHandler,
    schedulerProvider: SchedulerProvider,
) : BaseChatDAO(realmFactory, accountRealmTransactionHandler, schedulerProvider), UnreadMarkerDAO {

    override fun getUnreadMarker(chatId: ChatId): Single<Optional<UnreadMarker>> =
        queryList(ChatsRealmType.MAIN.realmType) { realm -> query(realm, chatId) }
            .map { Optional(it.firstOrNull()?.toUnreadMarker()) }

    override fun getObservableUnreadMarkers(): Observable<Map<ChatId, UnreadMarker>> =
        queryListWithLiveUpdating(ChatsRealmType.MAIN.realmType) { realm -> realm.where(UnreadMarkerRealmModel::class.java) }
            .map { markers -> markers.associate { it.chatId to it.toUnreadMarker() } }

    override fun storeUnreadMarker(unreadMarker: UnreadMarker): Completable = storeUnreadMarkers(listOf(unreadMarker))

    override fun storeUnreadMarkers(unreadMarkers: Collection<UnreadMarker>): Completable =
        commit(CreateOrUpdateTransaction(unreadMarkers.map { it.toRealmModel() }))

    override fun removeUnreadMarker(chatId: ChatId): Completable =
        commit(DeleteIfExistsTransaction { realm -> query(realm, chatId) })

    private fun query(realm: Realm, chatId: ChatId): RealmQuery<UnreadMarkerRealmModel> =
        realm.where(UnreadMarkerRealmModel::class.java).equalTo("serializedChatId", chatId.toString())

    private fun UnreadMarkerRealmModel.toUnreadMarker() = UnreadMarker(chatId, lastReadMessageStanzaId, lastReadMessageTimestamp)

    private fun UnreadMarker.toRealmModel() =
        UnreadMarkerRealmModel(chatId.toString(), lastReadMessageStanzaId, lastReadMessageTimestamp)
}

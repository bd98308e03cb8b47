package ch.beekeeper.features.chat.data.daos

import ch.beekeeper.features.chat.data.ChatsRealmType
import ch.beekeeper.features.chat.data.dbmodels.RedDotRealmModel
import ch.beekeeper.sdk.core.database.AccountRealmTransactionHandler
import ch.beekeeper.sdk.core.database.factory.RealmFactory
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.realm.Realm
import io.realm.RealmQuery

internal class RedDotDAOImpl(
    realmFactory: RealmFactory,
    accountRealmTransactionHandler: AccountRealmTransactionHandler,
    schedulerProvider: SchedulerProvider,
) : BaseChatDAO(realmFactory, accountRealmTransactionHandler, schedulerProvider), RedDotDAO {

    override fun getRedDotCount(): Single<Long> =
        queryList(ChatsRealmType.MAIN.realmType, ::query).map { it.firstOrNull()?.unreadCount ?: 0L }

    override fun getObservableRedDotCount(): Observable<Long> =
        queryListWithLiveUpdating(ChatsRealmType.MAIN.realmType, ::query)
            .map { it.firstOrNull()?.unreadCount ?: 0L }
            .distinctUntilChanged()

    override fun setRedDotCount(count: Long): Completable = commit { realm ->
        realm.copyToRealmOrUpdate(RedDotRealmModel(unreadCount = count.coerceAtLeast(0L)))
    }

    override fun decreaseRedDotCount(): Completable = commit { realm ->
        val current = query(realm).findFirst()?.unreadCount ?: 0L
        realm.copyToRealmOrUpdate(RedDotRealmModel(unreadCount = (current - 1).coerceAtLeast(0L)))
    }

    private fun query(realm: Realm): RealmQuery<RedDotRealmModel> =
        realm.where(RedDotRealmModel::class.java).equalTo("id", RedDotRealmModel.ID)
}

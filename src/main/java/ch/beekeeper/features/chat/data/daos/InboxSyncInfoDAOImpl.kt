package ch.beekeeper.features.chat.data.daos

import ch.beekeeper.features.chat.data.ChatsRealmType
import ch.beekeeper.features.chat.data.dbmodels.InboxSyncInfoRealmModel
import ch.beekeeper.sdk.core.database.AccountRealmTransactionHandler
import ch.beekeeper.sdk.core.database.factory.RealmFactory
import ch.beekeeper.sdk.core.database.transactions.CreateOrUpdateTransaction
import ch.beekeeper.sdk.core.utils.Optional
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.realm.Realm
import io.realm.RealmQuery
import java.util.Date

internal class InboxSyncInfoDAOImpl(
    realmFactory: RealmFactory,
    accountRealmTransactionHandler: AccountRealmTransactionHandler,
    schedulerProvider: SchedulerProvider,
) : BaseChatDAO(realmFactory, accountRealmTransactionHandler, schedulerProvider), InboxSyncInfoDAO {

    override fun getLastSuccessfulSyncDate(): Single<Date> =
        queryItem(ChatsRealmType.MAIN.realmType, ::query)
            .map { it.lastSuccessfulSyncDate ?: throw NoSuchElementException("The inbox was never synced") }

    override fun getObservableLastSuccessfulSyncDate(): Observable<Optional<Date>> =
        queryListWithLiveUpdating(ChatsRealmType.MAIN.realmType, ::query)
            .map { Optional(it.firstOrNull()?.lastSuccessfulSyncDate) }

    override fun storeLastSuccessfulSyncDate(date: Date): Completable =
        commit(CreateOrUpdateTransaction(InboxSyncInfoRealmModel(lastSuccessfulSyncDate = date)))

    private fun query(realm: Realm): RealmQuery<InboxSyncInfoRealmModel> =
        realm.where(InboxSyncInfoRealmModel::class.java).equalTo("id", InboxSyncInfoRealmModel.ID)
}

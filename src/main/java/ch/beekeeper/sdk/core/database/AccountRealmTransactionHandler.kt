package ch.beekeeper.sdk.core.database

import ch.beekeeper.sdk.core.database.factory.RealmFactory
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider
import io.reactivex.Completable
import io.realm.Realm
import javax.inject.Provider

/**
 * Writes to the account's Realm databases. Every commit opens its own Realm on the IO scheduler,
 * runs the transaction in one write transaction (all or nothing) and closes the Realm again.
 * Nothing runs before the Completable is subscribed.
 */
class AccountRealmTransactionHandler(
    private val realmFactoryProvider: Provider<RealmFactory>,
    private val schedulerProvider: SchedulerProvider,
) {

    fun commit(transaction: Realm.Transaction): Completable =
        commit(RealmType.DEFAULT, transaction)

    fun commit(realmType: RealmType, transaction: Realm.Transaction): Completable =
        Completable.fromAction {
            val realm = realmFactoryProvider.get().createInstance(realmType)
            try {
                realm.executeTransaction(transaction)
            } finally {
                realm.close()
            }
        }.subscribeOn(schedulerProvider.io())

    fun commit(transaction: (Realm) -> Unit): Completable =
        commit(RealmType.DEFAULT, transaction)

    fun commit(realmType: RealmType, transaction: (Realm) -> Unit): Completable =
        commit(realmType, Realm.Transaction { realm -> transaction(realm) })
}

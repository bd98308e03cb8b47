package ch.beekeeper.sdk.core.database

import ch.beekeeper.sdk.core.data.RealmResultsObservable
import ch.beekeeper.sdk.core.database.factory.RealmFactory
import ch.beekeeper.sdk.core.database.model.Updatable
import ch.beekeeper.sdk.core.utils.Optional
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.realm.Realm
import io.realm.RealmObject
import io.realm.RealmQuery
import kotlin.time.Duration

/**
 * Base of the Realm DAOs. Reads hand out objects detached from Realm, so they can be used on any
 * thread and outlive the query; writes go through the [AccountRealmTransactionHandler].
 * Every method works on [getDefaultRealmType] unless it is given a realm type.
 *
 * - query...: one read on the IO scheduler when the Single is subscribed;
 * - ...WithLiveUpdating: emits the current result and again after every change of it, on a thread
 *   of its own, until disposed.
 */
abstract class BaseDAO(
    private val realmFactory: RealmFactory,
    private val accountRealmTransactionHandler: AccountRealmTransactionHandler,
    private val schedulerProvider: SchedulerProvider,
) {

    protected open fun getDefaultRealmType(): RealmType = RealmType.DEFAULT

    // -- Writes ---------------------------------------------------------------------------------

    protected fun commitTransaction(transaction: Realm.Transaction): Completable =
        commitTransaction(getDefaultRealmType(), transaction)

    protected fun commitTransaction(realmType: RealmType, transaction: Realm.Transaction): Completable =
        accountRealmTransactionHandler.commit(realmType, transaction)

    protected fun commitTransaction(transaction: (Realm) -> Unit): Completable =
        commitTransaction(getDefaultRealmType(), transaction)

    protected fun commitTransaction(realmType: RealmType, transaction: (Realm) -> Unit): Completable =
        accountRealmTransactionHandler.commit(realmType, transaction)

    // -- Single reads ---------------------------------------------------------------------------

    protected fun <T : RealmObject> queryList(
        realmType: RealmType = getDefaultRealmType(),
        query: (Realm) -> RealmQuery<T>,
    ): Single<List<T>> = read(realmType) { realm ->
        realm.copyFromRealm(query(realm).findAll())
    }

    /**
     * Fails with NoSuchElementException when nothing matches.
     */
    protected fun <T : RealmObject> queryItem(
        realmType: RealmType = getDefaultRealmType(),
        query: (Realm) -> RealmQuery<T>,
    ): Single<T> = read(realmType) { realm ->
        val item = query(realm).findFirst()
            ?: throw NoSuchElementException("No item found in $realmType")
        realm.copyFromRealm(item)
    }

    /**
     * An empty Optional when nothing matches.
     */
    protected fun <T : RealmObject> queryItemAsOptional(
        realmType: RealmType = getDefaultRealmType(),
        query: (Realm) -> RealmQuery<T>,
    ): Single<Optional<T>> = read(realmType) { realm ->
        Optional(query(realm).findFirst()?.let { realm.copyFromRealm(it) })
    }

    /**
     * True when one of the matches was never cached or is older than maxAge (by default each
     * object's own maximum cache age). When nothing matches, the answer is includeEmpty.
     */
    protected fun <T> shouldUpdate(
        realmType: RealmType = getDefaultRealmType(),
        maxAge: Duration? = null,
        includeEmpty: Boolean = true,
        query: (Realm) -> RealmQuery<T>,
    ): Single<Boolean> where T : RealmObject, T : Updatable = read(realmType) { realm ->
        val results = query(realm).findAll()
        val now = System.currentTimeMillis()
        if (results.isEmpty()) {
            includeEmpty
        } else {
            results.any { item ->
                item.cacheTimestamp == 0L || now - item.cacheTimestamp > (maxAge ?: item.maxCacheAge).inWholeMilliseconds
            }
        }
    }

    // -- Live reads -----------------------------------------------------------------------------

    protected fun <T : RealmObject> queryListWithLiveUpdating(
        realmType: RealmType = getDefaultRealmType(),
        query: (Realm) -> RealmQuery<T>,
    ): Observable<List<T>> = RealmResultsObservable(realmFactory, realmType) { query(this) }

    /**
     * Emits the first match each time the result changes; nothing while there is no match.
     */
    protected fun <T : RealmObject> queryItemWithLiveUpdating(
        realmType: RealmType = getDefaultRealmType(),
        query: (Realm) -> RealmQuery<T>,
    ): Observable<T> = queryListWithLiveUpdating(realmType, query)
        .filter { it.isNotEmpty() }
        .map { it.first() }

    /**
     * Like [queryItemWithLiveUpdating], with an empty Optional while there is no match.
     */
    protected fun <T : RealmObject> queryOptionalItemWithLiveUpdating(
        realmType: RealmType = getDefaultRealmType(),
        query: (Realm) -> RealmQuery<T>,
    ): Observable<Optional<T>> = queryListWithLiveUpdating(realmType, query)
        .map { Optional(it.firstOrNull()) }

    private fun <R : Any> read(realmType: RealmType, block: (Realm) -> R): Single<R> =
        Single.fromCallable {
            val realm = realmFactory.createInstance(realmType)
            try {
                block(realm)
            } finally {
                realm.close()
            }
        }.subscribeOn(schedulerProvider.io())
}

/*
 * Publishes the results of a Realm query as a list of objects detached from Realm and keeps that
 * list current as the database changes. A private HandlerThread with its own looper is started the
 * first time the scheduler is used. Subscribe and dispose work are both posted to that thread, so
 * the Realm instance, the results and the change listener are opened, observed and closed on one
 * looper thread. Each change callback rebuilds the published list from the previous value and the
 * change set.
 */
package ch.beekeeper.sdk.core.data

import android.os.HandlerThread

import ch.beekeeper.sdk.core.database.RealmType
import ch.beekeeper.sdk.core.database.factory.RealmFactory
import ch.beekeeper.sdk.core.utils.UUIDUtils
import ch.beekeeper.sdk.core.utils.extensions.detachFromRealm

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.realm.OrderedCollectionChangeSet
import io.realm.OrderedRealmCollectionChangeListener
import io.realm.Realm
import io.realm.RealmObject
import io.realm.RealmQuery
import io.realm.RealmResults

class RealmResultsObservable<T : RealmObject>(
    private val realmFactory: RealmFactory,
    private val realmType: RealmType = RealmType.DEFAULT,
    private val query: Realm.() -> RealmQuery<T>
) : BaseObservable<List<T>>() {

    private var realm: Realm? = null
    private var handlerThread: HandlerThread? = null
    private var data: RealmResults<T>? = null

    /**
     * Realm's findAllAsync and change listeners need a looper thread, and this lazily provides one
     * per instance. The thread is also stored in handlerThread so onDispose can stop it.
     */
    private val scheduler: Scheduler by lazy {
        HandlerThread("RealmObserverThread-${UUIDUtils.createUUID()}").let {
            handlerThread = it
            it.start()
            AndroidSchedulers.from(it.looper)
        }
    }

    /**
     * Runs on the scheduler thread whenever the async results change, including the first delivery
     * after loading.
     */
    private val changeListener = OrderedRealmCollectionChangeListener<RealmResults<T>> { newData, changeSet ->

        value = getRealmDetachedListFromChangeSet(newData, changeSet)
    }

    override fun onSubscribe() {
        scheduler.scheduleDirect {
            val realm = realmFactory.createInstance(realmType).also {
                this.realm = it
            }
            // The async query returns at once, usually before its rows are loaded, so the first
            // real data arrives through the listener with an INITIAL change set.
            data = query(realm).findAllAsync()
            initializeFromData()
            data!!.addChangeListener(changeListener)
        }
    }

    /**
     * Teardown runs on the same thread that set things up: the listener is removed before the
     * Realm is closed, and then the looper thread is stopped.
     */
    override fun onDispose() {
        scheduler.scheduleDirect {
            data?.removeChangeListener(changeListener)
            data = null
            realm?.close()
            realm = null
            handlerThread?.let {
                it.quit()
                it.interrupt()
            }
            handlerThread = null
        }
    }

    /**
     * Automatically creates a new list from previous one and applies the changes to it.
     * The list elements are also detached from the Realm instance, making them safe to be used outside.
     *
     * All detached elements here are correspond to newData
     *
     */
    private fun getRealmDetachedListFromChangeSet(newData: RealmResults<T>, changeSet: OrderedCollectionChangeSet): List<T> {

        var currentList = value
        // An INITIAL change set or an empty current list starts over from newData instead of applying the changes.
        if (changeSet.state == OrderedCollectionChangeSet.State.INITIAL || currentList?.isEmpty() == true) {
            currentList = null
        }

        return currentList?.toMutableList()?.apply {
            // Deletions are removed from the highest index down so that each removal leaves the
            // lower indices valid. For deletions [1, 3] on five items, index 3 goes first, then
            // index 1.
            changeSet.deletions.sortedDescending().forEach { removeAt(it) }
            // Insertion indices refer to newData, so each one is filled from the same position
            // there.
            changeSet.insertions.forEach { index ->
                add(index, newData[index].detachFromRealm())
            }
            changeSet.changes.forEach { index ->
                if (index >= size) {
                    add(index, newData[index].detachFromRealm())
                } else {
                    set(index, newData[index].detachFromRealm())
                }
            }
        } ?: newData.detachFromRealm()
    }

    private fun initializeFromData() {
        // Because let is not a safe call, value becomes null when the results are not yet valid
        // and loaded.
        data?.takeIf { it.isValid && it.isLoaded }?.detachFromRealm().let { value = it }
    }
}

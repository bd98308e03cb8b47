/*
 * Exposes the first row of a Realm result set as a SingleItemData and notifies observers whenever
 * those results change.
 */
package ch.beekeeper.sdk.core.data

import android.os.Handler

import ch.beekeeper.sdk.core.utils.extensions.cancelAllTransactions

import io.realm.RealmChangeListener
import io.realm.RealmObject
import io.realm.RealmQuery
import io.realm.RealmResults

@Deprecated("Use MVI pattern instead")
class RealmResultsSingleItemData<T: RealmObject>(
    private val query: RealmResults<T>
) : SingleItemData<T>() {

    /**
     * The query runs asynchronously, so isLoaded stays false until Realm delivers the results.
     */
    constructor(query: RealmQuery<T>) : this(query.findAllAsync())

    private val listener = RealmChangeListener<RealmResults<T>> { notifyChangeListeners() }

    init {
        // Handler() binds to the constructing thread's looper, and listener registration runs on a
        // later pass of that loop.
        Handler().post {
            if (query.isValid && query.isManaged) {
                query.realm?.cancelAllTransactions()
                query.addChangeListener(listener)
            }
        }
    }

    override val item: T?
        get() = query.takeIf { it.isValid }?.firstOrNull()

    override val isLoaded: Boolean
        get() = query.isLoaded
}

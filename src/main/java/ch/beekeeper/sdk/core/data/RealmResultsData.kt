/*
 * Exposes an asynchronous Realm query as ListData and can relay Realm's change sets to listeners.
 */
package ch.beekeeper.sdk.core.data

import io.realm.RealmObject
import io.realm.RealmQuery
import io.realm.RealmResults

@Deprecated("Use MVI pattern instead")
class RealmResultsData<T : RealmObject>(query: RealmQuery<T>, observeChanges: Boolean = true) : ListData<T>() {

    private val results: RealmResults<T> = query.findAllAsync()

    init {
        if (observeChanges) {
            results.addChangeListener { _, changeSet -> notifyChangeListeners(changeSet) }
        }
    }

    override fun get(position: Int): T = results[position]!!
    /**
     * The count is zero while the async query is still loading or once the results are invalid, so
     * iteration yields nothing in those states.
     */
    override val count: Int get() = if (results.isValid && results.isLoaded) results.size else 0
    override val isLoaded get() = results.isLoaded
}

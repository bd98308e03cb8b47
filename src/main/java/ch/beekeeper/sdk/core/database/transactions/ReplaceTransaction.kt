package ch.beekeeper.sdk.core.database.transactions

import ch.beekeeper.sdk.core.database.RealmUtils
import ch.beekeeper.sdk.core.database.model.Updatable
import io.realm.Realm
import io.realm.RealmObject
import io.realm.RealmQuery

/**
 * Delete all existing objects and replace new data
 * @param objects that are going to be persisted
 * @param oldObjectsQuery query to identify old objects that need to be deleted
 */
internal class ReplaceTransaction<T>(
    private val objects: Collection<T>,
    private val oldObjectsQuery: (Realm) -> RealmQuery<T>,
    private val oldObjectsFilter: ((T) -> Boolean)? = null,
) : Realm.Transaction where T : RealmObject, T : Updatable {

    constructor(objects: List<T>, oldObjectsQuery: (Realm) -> RealmQuery<T>)
            : this(objects, oldObjectsQuery, null)

    override fun execute(realm: Realm) {
        // All new objects share this timestamp, which later separates them from old rows.
        val timestamp = RealmUtils.updateTimestamps(objects)
        RealmUtils.transform(objects)
        realm.copyToRealmOrUpdate(objects)

        // The copy must run first. Rows the query matches but that weren't just written keep
        // another timestamp and count as stale.
        val recordsToDelete = oldObjectsQuery(realm)
            .notEqualTo("cacheTimestamp", timestamp)
            .findAll()
        // With a filter, only stale rows it accepts are deleted; the others remain.
        if (oldObjectsFilter != null) {
            recordsToDelete
                .filter { oldObjectsFilter.invoke(it) }
                .forEach { it.deleteFromRealm() }
        } else {
            recordsToDelete.deleteAllFromRealm()
        }
    }
}

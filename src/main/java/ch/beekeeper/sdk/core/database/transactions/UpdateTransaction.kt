package ch.beekeeper.sdk.core.database.transactions

import ch.beekeeper.sdk.core.database.RealmUtils
import io.realm.Realm
import io.realm.RealmObject

/**
 * Update given objects.
 * @param objects that are going to be updated.
 * @param update method to handle the update logic and duplicated data before updating.
 */
internal class UpdateTransaction<T : RealmObject>(
    private val objects: Collection<T>,
    private val update: (T) -> Unit,
) : Realm.Transaction {

    constructor(realmObject: T, update: (T) -> Unit) : this(setOf(realmObject), update)

    override fun execute(realm: Realm) {
        RealmUtils.updateTimestamps(objects)
        RealmUtils.transform(objects)
        // The update callback runs after timestamps and transforms, so its edits win and reach the
        // copy below.
        objects.forEach {
            update(it)
        }

        realm.copyToRealmOrUpdate(objects)
    }
}

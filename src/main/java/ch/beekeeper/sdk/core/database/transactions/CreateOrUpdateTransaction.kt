/*
 * Writes a collection of Realm objects, inserting new ones and updating existing ones, after
 * passing them through RealmUtils.
 */
package ch.beekeeper.sdk.core.database.transactions

import ch.beekeeper.sdk.core.database.RealmUtils
import io.realm.Realm
import io.realm.RealmObject

internal class CreateOrUpdateTransaction<T : RealmObject>(private val realmObjects: Collection<T>) : Realm.Transaction {

    /**
     * A single object is wrapped in a one-element set.
     */
    constructor(realmObject: T) : this(setOf(realmObject))

    override fun execute(realm: Realm) {
        // Timestamping and transforming happen before the copy, so the stored objects carry those
        // changes.
        RealmUtils.updateTimestamps(realmObjects)
        RealmUtils.transform(realmObjects)

        realm.copyToRealmOrUpdate(realmObjects)
    }
}

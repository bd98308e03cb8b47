package ch.beekeeper.sdk.core.database.transactions

import io.realm.Realm

/**
 * Clears all the data in the realm
 */
internal class ClearRealmTransaction : Realm.Transaction {

    override fun execute(realm: Realm) {
        // Removes every object of every model class in this realm.
        realm.deleteAll()
    }
}

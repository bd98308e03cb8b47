/*
 * Runs several Realm transactions as one, executing each in argument order on the same Realm.
 */
package ch.beekeeper.sdk.core.database.transactions

import io.realm.Realm

internal class CompositeTransaction(private vararg val transactions: Realm.Transaction) : Realm.Transaction {

    override fun execute(realm: Realm) {
        transactions.forEach {
            it.execute(realm)
        }
    }
}

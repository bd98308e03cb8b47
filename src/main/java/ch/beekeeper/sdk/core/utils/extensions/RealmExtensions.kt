package ch.beekeeper.sdk.core.utils.extensions

import ch.beekeeper.sdk.core.database.model.Updatable
import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmModel
import io.realm.RealmObject
import io.realm.RealmQuery

/**
 * A copy that no longer depends on the Realm instance (it can cross threads and outlive the
 * Realm). An object that is not managed, or no longer valid, is returned as it is.
 */
fun <T : RealmObject> T.detachFromRealm(): T =
    if (isManaged && isValid) realm.copyFromRealm(this) else this

fun <T : RealmObject> Iterable<T>.detachFromRealm(): List<T> = map { it.detachFromRealm() }

/**
 * Drops the write transaction that is open on this Realm, if any, with all its changes.
 */
fun Realm.cancelAllTransactions() {
    if (isInTransaction) cancelTransaction()
}

/**
 * Runs [transaction] in a write transaction: inside the one already open, or in a new one that is
 * committed at the end (and cancelled when [transaction] throws).
 */
fun Realm.executeSafeTransaction(transaction: (Realm) -> Unit) {
    if (isInTransaction) {
        transaction(this)
    } else {
        executeTransaction { realm -> transaction(realm) }
    }
}

inline fun <T : RealmModel> RealmQuery<T>.forEach(action: (T) -> Unit) {
    findAll().forEach(action)
}

fun Collection<String>.toRealmListOfString(): RealmList<String> = RealmList<String>().also { it.addAll(this) }

/**
 * True when any of the cached items is older than its maximum cache age, so the list should be
 * fetched again.
 */
fun Iterable<Updatable>.shouldUpdate(): Boolean {
    val now = System.currentTimeMillis()
    return any { it.isOutdated(now) }
}

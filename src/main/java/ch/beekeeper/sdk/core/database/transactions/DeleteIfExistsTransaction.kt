package ch.beekeeper.sdk.core.database.transactions

import io.realm.Realm
import io.realm.RealmObject
import io.realm.RealmQuery

/**
 * Delete all RealmObjects that match a filter
 */
internal class DeleteIfExistsTransaction<T : RealmObject> : Realm.Transaction {

    /**
     * Set by whichever constructor was used; execute only invokes it.
     */
    private var transaction: (Realm) -> Unit

    constructor(query: (Realm) -> RealmQuery<T>) {
        // Deletes every object the query matches; no match deletes nothing.
        transaction = {
            query(it).findAll().deleteAllFromRealm()
        }
    }

    /**
     * Delete a [RealmObject] identified by an [Int] field
     *
     * uses RealmQuery.equalTo(key, value = Int) method
     *
     * @param clazz class of RealmObject ie. FrontendUser::class.java
     * @param key name of DB field to be matched
     * @param value to be matched
     *
     */
    @Deprecated("Use methods from a Queries object instead")
    constructor(clazz: Class<out T>, key: String, value: Int) {
        // Only the first match is deleted; other rows with the same value stay. No match does
        // nothing.
        transaction = {
            it.where(clazz)
                .equalTo(key, value)
                .findFirst()
                ?.deleteFromRealm()
        }
    }

    /**
     * Delete a [RealmObject] identified by a [Long] field
     *
     * uses RealmQuery.equalTo(key, value = Long) method
     *
     * @param clazz class of RealmObject ie. FrontendUser::class.java
     * @param key name of DB field to be matched
     * @param value to be matched
     *
     */
    @Deprecated("Use methods from a Queries object instead")
    constructor(clazz: Class<out T>, key: String, value: Long) {
        // Only the first match is deleted; other rows with the same value stay. No match does
        // nothing.
        transaction = {
            it.where(clazz)
                .equalTo(key, value)
                .findFirst()
                ?.deleteFromRealm()
        }
    }

    /**
     * Delete a [RealmObject] identified by a [String] field
     *
     * uses RealmQuery.equalTo(key, value = String) method
     *
     * @param clazz class of RealmObject ie. FrontendUser::class.java
     * @param key name of DB field to be matched
     * @param value to be matched
     *
     */
    @Deprecated("Use methods from a Queries object instead")
    constructor(clazz: Class<out T>, key: String, value: String) {
        // Only the first match is deleted; other rows with the same value stay. No match does
        // nothing.
        transaction = {
            it.where(clazz)
                .equalTo(key, value)
                .findFirst()
                ?.deleteFromRealm()
        }
    }


    /**
     * Delete the first [RealmObject] whose field matches one of the values, uses [RealmQuery.in] query
     *
     * @param clazz class of RealmObject ie. FrontendUser::class.java
     * @param key name of DB field to be matched
     * @param value List of values to be matched
     *
     */
    @Suppress("unused")
    @Deprecated("Use methods from a Queries object instead")
    constructor(clazz: Class<out T>, key: String, value: List<String>) {
        // Even when several values match, only one object is deleted.
        transaction = {
            it.where(clazz)
                .`in`(key, value.toTypedArray())
                .findFirst()
                ?.deleteFromRealm()
        }
    }

    override fun execute(realm: Realm) {
        transaction.invoke(realm)
    }
}

/*
 * Contract for opening Realm instances by type (DEFAULT unless given) and for the one-time Realm
 * initialization.
 */
package ch.beekeeper.sdk.core.database.factory

import ch.beekeeper.sdk.core.database.RealmType
import io.realm.Realm

interface RealmFactory {

    fun createInstance(realmType: RealmType = RealmType.DEFAULT): Realm

    fun initRealm()

    class RealmUnavailableException(e: Throwable? = null, val unrecoverable: Boolean = false) :
        Exception(e)
}

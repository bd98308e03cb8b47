/*
 * Builds the Realm query for status records, used by StatusDAOImpl's reset and observation paths.
 */
package ch.beekeeper.sdk.core.domains.status

import ch.beekeeper.sdk.core.domains.status.dbmodels.StatusRealmModel

import io.realm.Realm
import io.realm.RealmQuery

internal object StatusQueries {
    fun getStatus(realm: Realm): RealmQuery<StatusRealmModel> {
        return realm.where(StatusRealmModel::class.java)
    }
}

/*
 * Query builders for the config models, shared by one-shot reads, live observers and deletes.
 */
package ch.beekeeper.sdk.core.domains.config

import ch.beekeeper.sdk.core.domains.config.dbmodels.ClientConfigRealmModel
import ch.beekeeper.sdk.core.domains.config.dbmodels.UserRealmModel
import ch.beekeeper.sdk.core.domains.config.dbmodels.XMPPConfigRealmModel

import io.realm.Realm
import io.realm.RealmQuery

object ConfigQueries {

    /**
     * No filter is applied, so the query matches every ClientConfigRealmModel row and callers see
     * the table as a whole.
     */
    fun getClientConfig(realm: Realm): RealmQuery<ClientConfigRealmModel> {
        return realm.where(ClientConfigRealmModel::class.java)
    }

    fun getUser(realm: Realm): RealmQuery<UserRealmModel> {
        return realm.where(UserRealmModel::class.java)
    }

    fun getXMPPConfig(realm: Realm): RealmQuery<XMPPConfigRealmModel> {
        return realm.where(XMPPConfigRealmModel::class.java)
    }
}

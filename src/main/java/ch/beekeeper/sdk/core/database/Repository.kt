package ch.beekeeper.sdk.core.database

import ch.beekeeper.sdk.core.domains.config.ConfigQueries
import ch.beekeeper.sdk.core.domains.config.dbmodels.UserRealmModel
import ch.beekeeper.sdk.core.domains.streams.StreamQueries
import ch.beekeeper.sdk.core.domains.streams.dbmodels.StreamRealmModel
import io.realm.Realm
import io.realm.RealmQuery

/**
 * Reads on a given Realm for the older controllers; the objects stay managed by that Realm.
 */
@Deprecated("Use the DAOs of the domains instead")
object Repository {

    fun getStreams(realm: Realm, includeReadOnly: Boolean): RealmQuery<StreamRealmModel> =
        StreamQueries.getStreams(realm).let { query ->
            if (includeReadOnly) query else query.equalTo(StreamRealmModel::isWritable.name, true)
        }

    fun getStreamById(realm: Realm, streamId: Int): StreamRealmModel? =
        StreamQueries.getStreamById(realm, streamId).findFirst()

    fun getUser(realm: Realm): UserRealmModel? =
        ConfigQueries.getUser(realm).findFirst()
}

package ch.beekeeper.sdk.core.database

import ch.beekeeper.sdk.core.domains.config.ConfigQueries
import ch.beekeeper.sdk.core.domains.config.dbmodels.UserRealmModel
import ch.beekeeper.sdk.core.domains.streams.StreamQueries
import ch.beekeeper.sdk.core.domains.streams.dbmodels.StreamRealmModel
import ch.beekeeper.sdk.core.domains.streams.dbmodels.StreamSelfRealmModel
import io.realm.Realm
import io.realm.RealmQuery

/**
 * Reads on a given Realm for the older controllers; the objects stay managed by that Realm.
 */
@Deprecated("Use the DAOs of the domains instead")
object Repository {

    /**
     * Without the read-only streams, only those the user may post to are left: an active
     * membership with the write permission (as StreamRealmModel.canPostTo).
     */
    fun getStreams(realm: Realm, includeReadOnly: Boolean): RealmQuery<StreamRealmModel> =
        StreamQueries.getStreams(realm).let { query ->
            if (includeReadOnly) {
                query
            } else {
                query
                    .equalTo(
                        RealmUtils.linkedFields(StreamRealmModel::self.name, StreamSelfRealmModel::membership.name),
                        StreamSelfRealmModel.ACTIVE_MEMBERSHIP,
                    )
                    .equalTo(
                        RealmUtils.linkedFields(StreamRealmModel::self.name, StreamSelfRealmModel::permission.name),
                        StreamSelfRealmModel.WRITE_PERMISSION,
                    )
            }
        }

    fun getStreamById(realm: Realm, streamId: Int): StreamRealmModel? =
        StreamQueries.getStreamById(realm, streamId).findFirst()

    fun getUser(realm: Realm): UserRealmModel? =
        ConfigQueries.getUser(realm).findFirst()
}

/*
 * Builds unexecuted Realm queries over stored streams, naming fields through Kotlin property
 * references so a renamed property keeps its query in step; callers run the returned RealmQuery
 * themselves.
 */
package ch.beekeeper.sdk.core.domains.streams

import ch.beekeeper.sdk.core.domains.streams.dbmodels.StreamRealmModel

import io.realm.Realm
import io.realm.RealmQuery

object StreamQueries {

    fun getStreams(realm: Realm): RealmQuery<StreamRealmModel> = realm.where(StreamRealmModel::class.java)
        .sort(StreamRealmModel::localPosition.name)

    fun getStreamById(realm: Realm, streamId: Int): RealmQuery<StreamRealmModel> = realm
        .where(StreamRealmModel::class.java)
        .equalTo(StreamRealmModel::id.name, streamId)

    /**
     * Result order comes from localPosition, not from the order of ids.
     */
    fun getStreamsByIds(realm: Realm, ids: List<Int>): RealmQuery<StreamRealmModel> = realm
        .where(StreamRealmModel::class.java)
        .`in`(StreamRealmModel::id.name, ids.toTypedArray())
        .sort(StreamRealmModel::localPosition.name)
}

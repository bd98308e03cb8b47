/*
 * Builds an unexecuted Realm query for the playback-position record of one file; since fileId is
 * the primary key, at most one record matches.
 */
package ch.beekeeper.sdk.core.domains.videos

import ch.beekeeper.sdk.core.domains.videos.dbmodels.VideoPlaybackPositionRealmModel
import io.realm.Realm
import io.realm.RealmQuery

internal object VideoQueries {
    fun getVideoPlaybackPosition(
        realm: Realm,
        fileId: Int
    ): RealmQuery<VideoPlaybackPositionRealmModel> {
        return realm.where(VideoPlaybackPositionRealmModel::class.java)
            .equalTo(VideoPlaybackPositionRealmModel.FIELD_FILE_ID, fileId)
    }
}

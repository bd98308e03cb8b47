/*
 * Realm record keeping a video file's last playback position in milliseconds, keyed by file id,
 * with a Duration view computed from that value on each read.
 */
package ch.beekeeper.sdk.core.domains.videos.dbmodels

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

internal open class VideoPlaybackPositionRealmModel(
    @PrimaryKey
    var fileId: Int = 0,
    var playbackPositionMs: Long = 0
) : RealmObject() {

    val playbackPosition: Duration
        get() = playbackPositionMs.toDuration(DurationUnit.MILLISECONDS)

    companion object {
        const val FIELD_FILE_ID = "fileId"
    }
}

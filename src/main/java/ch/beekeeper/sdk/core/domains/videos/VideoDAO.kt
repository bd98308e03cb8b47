package ch.beekeeper.sdk.core.domains.videos

import ch.beekeeper.sdk.core.utils.Optional
import io.reactivex.Completable
import io.reactivex.Single
import kotlin.time.Duration

/**
 * Where the user left off in each video, by the video's file id.
 */
interface VideoDAO {

    /**
     * Empty when the video was never left before its end.
     */
    fun getPlaybackPosition(fileId: Int): Single<Optional<Duration>>

    fun storePlaybackPosition(fileId: Int, position: Duration): Completable

    fun removePlaybackPosition(fileId: Int): Completable
}

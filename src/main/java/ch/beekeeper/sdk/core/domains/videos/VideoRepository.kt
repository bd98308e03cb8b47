package ch.beekeeper.sdk.core.domains.videos

import ch.beekeeper.sdk.core.utils.Optional
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject
import kotlin.time.Duration

/**
 * Lets a video resume where the user left it. A position at (or past) the end is not worth
 * resuming, so it clears the stored one instead.
 */
class VideoRepository @Inject constructor(
    private val fileDAO: VideoDAO,
) {

    fun getPlaybackPosition(fileId: Int): Single<Optional<Duration>> = fileDAO.getPlaybackPosition(fileId)

    fun storePlaybackPosition(fileId: Int, position: Duration, duration: Duration?): Completable =
        if (duration != null && position >= duration) {
            fileDAO.removePlaybackPosition(fileId)
        } else {
            fileDAO.storePlaybackPosition(fileId, position)
        }
}

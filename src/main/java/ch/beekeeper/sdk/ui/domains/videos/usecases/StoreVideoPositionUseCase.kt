package ch.beekeeper.sdk.ui.domains.videos.usecases

import ch.beekeeper.sdk.core.domains.videos.VideoRepository
import io.reactivex.Completable
import javax.inject.Inject
import kotlin.time.Duration

/**
 * Remembers where the user is in a video file, so watching it again continues there.
 */
class StoreVideoPositionUseCase @Inject constructor(
    private val videoRepository: VideoRepository,
) {
    operator fun invoke(params: Params): Completable =
        videoRepository.storePlaybackPosition(params.fileId, params.position, params.duration)

    data class Params(val fileId: Int, val position: Duration, val duration: Duration? = null)
}

package ch.beekeeper.sdk.ui.domains.videos.usecases

import ch.beekeeper.sdk.core.domains.videos.VideoRepository
import ch.beekeeper.sdk.core.utils.Optional
import io.reactivex.Single
import javax.inject.Inject
import kotlin.time.Duration

/**
 * Where the user stopped watching a video file last time; empty when it was never watched (or
 * watched to its end).
 */
class RestoreVideoPositionUseCase @Inject constructor(
    private val videoRepository: VideoRepository,
) {
    operator fun invoke(params: Params): Single<Optional<Duration>> =
        videoRepository.getPlaybackPosition(params.fileId)

    data class Params(val fileId: Int)
}

/*
 * Fetches and stores up to 20 posts of each stream, one stream after the other, through the
 * platform use case. A null time becomes epoch 0, so every recent post counts. syncEach keeps
 * going past streams that fail, records them under their stream id, and fails the whole step only
 * when all streams failed.
 */
package ch.beekeeper.clients.shared.sdk.components.streams.sync.usecase

import ch.beekeeper.clients.shared.sdk.components.streams.models.Post
import ch.beekeeper.clients.shared.sdk.components.streams.models.Stream
import ch.beekeeper.clients.shared.sdk.components.streams.sync.errors.ErrorTolerantList
import com.github.kittinunf.result.Result
import kotlinx.datetime.Instant

class SyncPostsForStreamsUseCase(
    private val fetchAndStorePostsForStreamUseCase: FetchAndStorePostsForStreamUseCaseType,
) : SyncPostsForStreamsUseCaseType {

    /**
     * At most [POSTS_PER_STREAM_LIMIT] posts of each stream, the streams one after the other.
     */
    override suspend operator fun invoke(
        streams: List<Stream>,
        syncContentAfter: Instant?,
    ): Result<ErrorTolerantList<Post>, Throwable> =
        syncEach(streams, RESOURCE_NAME, Stream::id) { stream ->
            fetchAndStorePostsForStreamUseCase.invoke(
                streamId = stream.id,
                after = syncContentAfter ?: NO_LOWER_BOUND,
                limit = POSTS_PER_STREAM_LIMIT,
            )
        }

    companion object {
        const val POSTS_PER_STREAM_LIMIT = 20
        private const val RESOURCE_NAME = "posts"
    }
}

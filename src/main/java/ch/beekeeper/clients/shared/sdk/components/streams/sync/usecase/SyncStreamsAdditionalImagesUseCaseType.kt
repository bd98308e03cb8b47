package ch.beekeeper.clients.shared.sdk.components.streams.sync.usecase

import ch.beekeeper.clients.shared.sdk.components.posts.models.Comment
import ch.beekeeper.clients.shared.sdk.components.streams.models.Post
import ch.beekeeper.clients.shared.sdk.components.streams.models.Stream
import com.github.kittinunf.result.Result

/**
 * Streams, posts and comments are passed together so that URLs shared between them are only
 * collected once.
 */
interface SyncStreamsAdditionalImagesUseCaseType {

    /**
     * Extracts icon and avatar image URLs from the given streams, posts and comments, and caches them.
     */
    suspend operator fun invoke(
        streams: List<Stream>,
        posts: List<Post>,
        comments: List<Comment>,
    ): Result<Unit, Throwable>
}

package ch.beekeeper.clients.shared.sdk.components.streams.sync.usecase

import ch.beekeeper.clients.shared.sdk.components.posts.models.Comment
import com.github.kittinunf.result.Result
import kotlinx.datetime.Instant

/**
 * Fetches at most [limit] comments of a post made after [after] and stores them on the device
 * (done by the app).
 */
interface FetchAndStoreCommentsForPostUseCaseType {
    suspend fun invoke(
        postId: String,
        after: Instant,
        limit: Int,
    ): Result<List<Comment>, Throwable>
}

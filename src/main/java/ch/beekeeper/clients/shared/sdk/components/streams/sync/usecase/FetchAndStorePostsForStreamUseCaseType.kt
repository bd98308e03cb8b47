/*
 * Contract for fetching a stream's posts after a given instant, up to limit, storing them, and
 * returning either the posts or an error.
 */
package ch.beekeeper.clients.shared.sdk.components.streams.sync.usecase

import ch.beekeeper.clients.shared.sdk.components.streams.models.Post

import com.github.kittinunf.result.Result

import kotlinx.datetime.Instant

interface FetchAndStorePostsForStreamUseCaseType {
    suspend fun invoke(
        streamId: String,
        after: Instant,
        limit: Int,
    ): Result<List<Post>, Throwable>
}

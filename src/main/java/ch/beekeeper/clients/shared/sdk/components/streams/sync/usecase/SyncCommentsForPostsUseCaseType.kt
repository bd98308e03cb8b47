/*
 * Contract for syncing the comments of the given posts, where syncContentAfter may be null. An
 * outer failure fails the whole call, while per-resource failures travel inside the
 * ErrorTolerantList next to the comments.
 */
package ch.beekeeper.clients.shared.sdk.components.streams.sync.usecase

import ch.beekeeper.clients.shared.sdk.components.posts.models.Comment
import ch.beekeeper.clients.shared.sdk.components.streams.models.Post
import ch.beekeeper.clients.shared.sdk.components.streams.sync.errors.ErrorTolerantList

import com.github.kittinunf.result.Result

import kotlinx.datetime.Instant

interface SyncCommentsForPostsUseCaseType {
    suspend operator fun invoke(
        posts: List<Post>,
        syncContentAfter: Instant?,
    ): Result<ErrorTolerantList<Comment>, Throwable>
}

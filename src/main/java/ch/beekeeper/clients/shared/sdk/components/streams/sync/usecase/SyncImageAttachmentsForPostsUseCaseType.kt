/*
 * Contract for syncing the image attachments of posts. Its items are Unit, so the list mostly
 * reports which resources failed.
 */
package ch.beekeeper.clients.shared.sdk.components.streams.sync.usecase

import ch.beekeeper.clients.shared.sdk.components.streams.models.Post
import ch.beekeeper.clients.shared.sdk.components.streams.sync.errors.ErrorTolerantList

import com.github.kittinunf.result.Result

interface SyncImageAttachmentsForPostsUseCaseType {
    suspend operator fun invoke(posts: List<Post>): Result<ErrorTolerantList<Unit>, Throwable>
}

package ch.beekeeper.clients.shared.sdk.components.streams.sync.usecase

import ch.beekeeper.clients.shared.sdk.components.streams.models.Post
import ch.beekeeper.clients.shared.sdk.components.streams.sync.errors.ErrorTolerantList
import com.github.kittinunf.result.Result
import com.github.kittinunf.result.map

class SyncImageAttachmentsForPostsUseCase(
    private val cacheImageAttachmentsForPostUseCase: CacheImageAttachmentsForPostUseCaseType,
) : SyncImageAttachmentsForPostsUseCaseType {

    /**
     * Caches at most [IMAGES_PER_POST_LIMIT] images of each post (as stored on the device); the
     * list holds one entry per post whose images were cached. Posts without an id are skipped.
     */
    override suspend operator fun invoke(posts: List<Post>): Result<ErrorTolerantList<Unit>, Throwable> {
        val postIds = posts.mapNotNull { it.id }
        return syncEach(postIds, RESOURCE_NAME, { it }) { postId ->
            cacheImageAttachmentsForPostUseCase(postId, IMAGES_PER_POST_LIMIT).map { listOf(Unit) }
        }
    }

    companion object {
        const val IMAGES_PER_POST_LIMIT = 10
        private const val RESOURCE_NAME = "image attachments"
    }
}

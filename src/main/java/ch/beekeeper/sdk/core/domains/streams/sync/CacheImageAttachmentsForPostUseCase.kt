/*
 * Caches the image attachments of one post, up to a limit, for offline streams sync. invoke loads
 * the post from the repository and keeps only its image media, capped at the limit. On the IO
 * dispatcher it hands each URL in turn to CacheImageUseCase, then converts the outcome to a
 * multiplatform Result and logs it under OfflineStreamsSyncTag.
 */
package ch.beekeeper.sdk.core.domains.streams.sync

import ch.beekeeper.clients.shared.sdk.components.offline.OfflineStreamsSyncTag
import ch.beekeeper.clients.shared.sdk.components.streams.sync.usecase.CacheImageAttachmentsForPostUseCaseType
import ch.beekeeper.sdk.core.domains.streams.posts.PostRepository
import ch.beekeeper.sdk.core.utils.extensions.logDebug
import ch.beekeeper.sdk.core.utils.extensions.logError
import ch.beekeeper.sdk.core.utils.extensions.suspendRunCatching
import ch.beekeeper.sdk.core.utils.extensions.toMultiplatformResult

import com.github.kittinunf.result.Result
import com.github.kittinunf.result.onFailure
import com.github.kittinunf.result.onSuccess

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext

internal class CacheImageAttachmentsForPostUseCase @Inject constructor(
    private val postRepository: PostRepository,
    private val cacheImageUseCase: CacheImageUseCase,
    private val ioDispatcher: CoroutineDispatcher,
) : CacheImageAttachmentsForPostUseCaseType {

    /**
     * With a limit of 0, take returns no media, so nothing is cached and the call still succeeds.
     */
    override suspend operator fun invoke(postId: String, limit: Int): Result<Unit, Throwable> = suspendRunCatching {
        withContext(ioDispatcher) {
            // A failed image stops the loop and fails the whole call
            getPostMedia(postId, limit).forEach { cacheImageUseCase(CacheImageUseCase.Params(it.url)).getOrThrow() }
        }
    }
        .toMultiplatformResult()
        .onSuccess { logDebug(OfflineStreamsSyncTag, "Images cached for post with id $postId") }
        .onFailure { logError(OfflineStreamsSyncTag, "Failed to cache images for post with id $postId: ${it.message}") }

    /**
     * The image filter runs before take, so the limit counts images only. For example, media
     * [video, image, image] with limit 1 caches just the first image. postId goes through toInt,
     * so a non-numeric id throws before the repository is queried, and invoke reports that as a
     * failure.
     */
    private suspend fun getPostMedia(postId: String, limit: Int) =
        postRepository
            .getPost(postId.toInt())
            .map { it.media }.await()
            .filter { it.isImage }
            .take(limit)
}

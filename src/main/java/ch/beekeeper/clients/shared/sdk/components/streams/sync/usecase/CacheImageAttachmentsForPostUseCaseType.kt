package ch.beekeeper.clients.shared.sdk.components.streams.sync.usecase

import com.github.kittinunf.result.Result

/**
 * Caches at most [limit] image attachments of a stored post for offline use (done by the app).
 */
interface CacheImageAttachmentsForPostUseCaseType {
    suspend operator fun invoke(postId: String, limit: Int): Result<Unit, Throwable>
}

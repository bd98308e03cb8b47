package ch.beekeeper.clients.shared.sdk.components.streams.sync.usecase

import com.github.kittinunf.result.Result

/**
 * Caches the images at the given URLs (stream icons, avatars) for offline use (done by the app).
 */
interface CacheStreamsAdditionalImagesUseCaseType {
    suspend operator fun invoke(paths: List<String>): Result<Unit, Throwable>
}

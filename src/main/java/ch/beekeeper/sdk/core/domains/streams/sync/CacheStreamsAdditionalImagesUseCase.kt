/*
 * Caches each path's image in turn on the IO dispatcher and collects the failures. Any failures
 * become one failed Result, with the first failure as its cause. The outcome is then converted to
 * the multiplatform Result and logged under the offline sync tag.
 */
package ch.beekeeper.sdk.core.domains.streams.sync

import ch.beekeeper.clients.shared.sdk.components.offline.OfflineStreamsSyncTag
import ch.beekeeper.clients.shared.sdk.components.streams.sync.usecase.CacheStreamsAdditionalImagesUseCaseType
import ch.beekeeper.sdk.core.utils.extensions.logDebug
import ch.beekeeper.sdk.core.utils.extensions.logError
import ch.beekeeper.sdk.core.utils.extensions.suspendRunCatching
import ch.beekeeper.sdk.core.utils.extensions.toMultiplatformResult
import com.github.kittinunf.result.Result
import com.github.kittinunf.result.onFailure
import com.github.kittinunf.result.onSuccess
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Offline sync step that caches the images around the synced content (stream icons, avatars).
 * Every image is tried; the step fails, after trying all, if any of them failed.
 */
class CacheStreamsAdditionalImagesUseCase @Inject constructor(
    private val cacheImageUseCase: CacheImageUseCase,
    private val ioDispatcher: CoroutineDispatcher,
) : CacheStreamsAdditionalImagesUseCaseType {

    /**
     * With an empty list nothing is loaded and the step succeeds, logging that 0 images were
     * cached.
     */
    override suspend operator fun invoke(paths: List<String>): Result<Unit, Throwable> =
        suspendRunCatching {
            withContext(ioDispatcher) {
                // Runs the paths one after another. Each failure is captured with exceptionOrNull,
                // so one bad image never stops the rest.
                val failures = paths.mapNotNull { path ->
                    cacheImageUseCase(CacheImageUseCase.Params(path)).exceptionOrNull()
                }
                val firstFailure = failures.firstOrNull()
                if (firstFailure != null) {
                    // For example, 3 failures out of 10 paths give "Failed to cache 3 of 10
                    // images" with the first failure as the cause. suspendRunCatching turns the
                    // throw into a failed Result instead of letting it propagate.
                    throw IllegalStateException("Failed to cache ${failures.size} of ${paths.size} images", firstFailure)
                }
            }
        }
            .toMultiplatformResult()
            .onSuccess { logDebug(OfflineStreamsSyncTag, "Cached ${paths.size} additional images") }
            .onFailure { logError(OfflineStreamsSyncTag, "Failed to cache additional images: ${it.message}") }
}

/*
 * Fetches and stores streams through the injected use case, repeating failed attempts via
 * executeWithRetry. It then logs the outcome under the offline streams sync tag and returns the
 * result.
 */
package ch.beekeeper.clients.shared.sdk.components.streams.sync.usecase

import ch.beekeeper.clients.shared.sdk.components.logging.logDebug
import ch.beekeeper.clients.shared.sdk.components.logging.logError
import ch.beekeeper.clients.shared.sdk.components.offline.OfflineStreamsSyncTag
import ch.beekeeper.clients.shared.sdk.components.streams.models.Stream
import ch.beekeeper.clients.shared.sdk.extensions.executeWithRetry
import ch.beekeeper.clients.shared.sdk.extensions.isNonRetryableException
import ch.beekeeper.clients.shared.sdk.extensions.runCatchingResult
import com.github.kittinunf.result.Result

class SyncStreamsUseCase(
    private val fetchAndStoreStreamsUseCase: FetchAndStoreStreamsUseCaseType,
) : SyncStreamsUseCaseType {

    override suspend operator fun invoke(): Result<List<Stream>, Throwable> {
        // Retries the fetch unless the error is non-retryable
        val result = runCatchingResult {
            executeWithRetry(
                times = OFFLINE_STREAMS_SYNC_MAX_RETRIES,
                predicate = { e -> !e.isNonRetryableException() },
                action = { fetchAndStoreStreamsUseCase.invoke().get() }
            )
        }
        // Logging only observes the result; the same Result is returned whether it succeeded or
        // failed, so callers still handle the failure.
        when (result) {
            is Result.Success -> logDebug(
                OfflineStreamsSyncTag,
                "Fetched successfully ${result.value.size} streams"
            )
            is Result.Failure -> logError(
                OfflineStreamsSyncTag,
                "Fetching stream failed: ${result.error.message}"
            )
        }
        return result
    }

    companion object {
        /**
         * Passed as times to executeWithRetry; whether the first attempt counts toward it is
         * decided there.
         */
        private const val OFFLINE_STREAMS_SYNC_MAX_RETRIES = 5
    }
}

/*
 * Fetches streams from the repository and returns them, converted with toCMBStreams, inside a
 * multiplatform Result. The outcome is logged under the offline streams sync tag.
 */
package ch.beekeeper.sdk.core.domains.streams.sync

import ch.beekeeper.clients.shared.sdk.components.offline.OfflineStreamsSyncTag
import ch.beekeeper.clients.shared.sdk.components.streams.models.Stream
import ch.beekeeper.clients.shared.sdk.components.streams.sync.usecase.FetchAndStoreStreamsUseCaseType
import ch.beekeeper.sdk.core.domains.streams.StreamRepository
import ch.beekeeper.sdk.core.domains.streams.mappers.toCMBStreams
import ch.beekeeper.sdk.core.utils.extensions.logDebug
import ch.beekeeper.sdk.core.utils.extensions.logError
import ch.beekeeper.sdk.core.utils.extensions.suspendRunCatching
import ch.beekeeper.sdk.core.utils.extensions.toMultiplatformResult

import com.github.kittinunf.result.Result

import javax.inject.Inject

import kotlinx.coroutines.rx2.await

class FetchAndStoreStreamsUseCase @Inject constructor(
    private val streamsRepository: StreamRepository,
) : FetchAndStoreStreamsUseCaseType {
    /**
     * Takes no paging parameters and switches no dispatcher, so the await and the conversion run
     * on whatever context the caller uses.
     */
    override suspend fun invoke(): Result<List<Stream>, Throwable> =
        suspendRunCatching {
            streamsRepository.fetchStreams().await().toCMBStreams()
        }
            .onFailure {
                logError(tag = OfflineStreamsSyncTag, message = "Failed to fetch and store streams due to ${it.message}")
            }
            .onSuccess {
                // Only one of the two callbacks fires, so their order does not matter; the logged
                // count is the size of the converted list.
                logDebug(tag = OfflineStreamsSyncTag, message = "Successfully stored ${it.size} streams")
            }.toMultiplatformResult()
}

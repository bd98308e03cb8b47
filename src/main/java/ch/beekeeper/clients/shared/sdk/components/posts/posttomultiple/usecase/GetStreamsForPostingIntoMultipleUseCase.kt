/*
 * Loads all streams through the stream service and returns only those that can be posted to, as
 * domain models, wrapped in a Result.
 */
package ch.beekeeper.clients.shared.sdk.components.posts.posttomultiple.usecase

import ch.beekeeper.clients.shared.sdk.components.network.models.StreamDTO
import ch.beekeeper.clients.shared.sdk.components.network.services.StreamService
import ch.beekeeper.clients.shared.sdk.components.streams.mappers.toDomainModels
import ch.beekeeper.clients.shared.sdk.components.streams.models.Stream
import com.github.kittinunf.result.Result
import com.github.kittinunf.result.map

internal class GetStreamsForPostingIntoMultipleUseCase(
    private val streamService: StreamService
) : GetStreamsForPostingIntoMultipleUseCaseType {

    override suspend fun invoke(): Result<List<Stream>, Throwable> =
        streamService.getAll().map { it.streams.filter(StreamDTO::canPostTo).toDomainModels() }
}

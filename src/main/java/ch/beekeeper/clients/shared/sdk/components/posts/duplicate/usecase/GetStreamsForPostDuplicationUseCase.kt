/*
 * Fetches all streams and keeps only those the user can post to, as domain models, to offer as
 * targets for duplication.
 */
package ch.beekeeper.clients.shared.sdk.components.posts.duplicate.usecase

import ch.beekeeper.clients.shared.sdk.components.network.services.StreamService
import ch.beekeeper.clients.shared.sdk.components.streams.mappers.toDomainModels
import ch.beekeeper.clients.shared.sdk.components.streams.models.Stream

import com.github.kittinunf.result.Result
import com.github.kittinunf.result.map

internal open class GetStreamsForPostDuplicationUseCase(
    private val streamService: StreamService,
) : GetStreamsForPostDuplicationUseCaseType {

    /**
     * The filter runs before mapping, so streams with canPostTo false never become domain models,
     * and a failed fetch returns its error untouched.
     */
    override suspend fun invoke(): Result<List<Stream>, Throwable> =
        streamService.getAll().map { it.streams.filter { stream -> stream.canPostTo }.toDomainModels() }
}

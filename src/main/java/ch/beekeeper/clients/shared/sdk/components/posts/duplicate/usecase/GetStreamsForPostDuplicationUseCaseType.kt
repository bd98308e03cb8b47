package ch.beekeeper.clients.shared.sdk.components.posts.duplicate.usecase

import ch.beekeeper.clients.shared.sdk.components.streams.models.Stream
import com.github.kittinunf.result.Result

/**
 * The streams the current user may post a copy into.
 */
interface GetStreamsForPostDuplicationUseCaseType {
    suspend operator fun invoke(): Result<List<Stream>, Throwable>
}

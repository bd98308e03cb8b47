package ch.beekeeper.clients.shared.sdk.components.posts.posttomultiple.usecase

import ch.beekeeper.clients.shared.sdk.components.streams.models.Stream
import com.github.kittinunf.result.Result

/**
 * The streams the current user may post into, to pick several for one new post.
 */
interface GetStreamsForPostingIntoMultipleUseCaseType {
    suspend operator fun invoke(): Result<List<Stream>, Throwable>
}

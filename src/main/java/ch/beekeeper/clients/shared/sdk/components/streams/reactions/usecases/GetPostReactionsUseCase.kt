/*
 * Fetches one page of a post's reactions on the injected dispatcher and turns them into profile
 * reactions sorted newest first. It also keeps the service's hasMore flag so callers can ask for
 * further pages. Params supplies the post, an optional emoji filter and the before cursor, while
 * the page size is fixed.
 */
package ch.beekeeper.clients.shared.sdk.components.streams.reactions.usecases

import ch.beekeeper.clients.shared.sdk.components.network.services.PostReactionService
import ch.beekeeper.clients.shared.sdk.components.streams.reactions.usecases.GetPostReactionsUseCaseType.Params
import ch.beekeeper.clients.shared.sdk.components.streams.reactions.usecases.GetPostReactionsUseCaseType.ProfileReactionsResult
import ch.beekeeper.clients.shared.sdk.components.streams.reactions.models.toProfileReactions
import com.github.kittinunf.result.Result
import com.github.kittinunf.result.map
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

internal open class GetPostReactionsUseCase(
    private val dispatcher: CoroutineDispatcher,
    private val postReactionService: PostReactionService,
) : GetPostReactionsUseCaseType {

    companion object {
        /**
         * Sent as limit on every request; Params gives callers no way to change it.
         */
        const val DEFAULT_LIMIT = 40
    }

    override suspend fun invoke(params: Params): Result<ProfileReactionsResult, Throwable> {
        return withContext(dispatcher) {
            // A failed Result from the service passes through map unchanged; only a success is
            // transformed.
            postReactionService.getReactions(
                postId = params.postId,
                emoji = params.emoji,
                limit = DEFAULT_LIMIT,
                before = params.before
            ).map { remoteReactions ->
                toProfileReactions(
                    remoteReactions = remoteReactions
                ).sortedByDescending {
                    // Newest first, so the last entry holds the oldest createdAt on the page.
                    it.createdAt
                }.let {
                    ProfileReactionsResult(
                        reactions = it,
                        hasMore = remoteReactions.hasMore
                    )
                }
            }
        }
    }
}

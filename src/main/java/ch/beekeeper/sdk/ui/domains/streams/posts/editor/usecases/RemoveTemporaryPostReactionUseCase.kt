/*
 * Runs the repository's Rx removal as a suspending call on the injected IO dispatcher through
 * SuspendParamsUseCase, reporting the outcome as a Result.
 */
package ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases

import ch.beekeeper.sdk.core.domains.streams.posts.PostRepository
import ch.beekeeper.sdk.core.usecases.SuspendParamsUseCase
import ch.beekeeper.sdk.core.utils.extensions.suspendRunCatching
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.rx2.await
import javax.inject.Inject

/**
 * Drops the reaction shown for a post while its request was on its way.
 */
class RemoveTemporaryPostReactionUseCase @Inject constructor(
    private val postRepository: PostRepository,
    ioDispatcher: CoroutineDispatcher,
) : SuspendParamsUseCase<RemoveTemporaryPostReactionUseCase.Params, Result<Unit>>(ioDispatcher) {

    /**
     * await suspends until the Completable ends and throws its error, which suspendRunCatching
     * turns into a failed Result.
     */
    override suspend fun buildUseCase(params: Params): Result<Unit> = suspendRunCatching {
        postRepository.removeTemporaryPostReaction(params.postId).await()
    }

    data class Params(val postId: Int)
}

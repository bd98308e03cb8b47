/*
 * Stores a temporary reaction on a post through the repository, running on the injected
 * dispatcher. Any error from the repository call is caught and returned as a failed Result rather
 * than thrown to the caller.
 */
package ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases

import ch.beekeeper.sdk.core.domains.streams.posts.PostRepository
import ch.beekeeper.sdk.core.usecases.SuspendParamsUseCase
import ch.beekeeper.sdk.core.utils.extensions.suspendRunCatching
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.rx2.await
import javax.inject.Inject

class SaveTemporaryPostReactionUseCase @Inject constructor(
    private val postRepository: PostRepository,
    private val ioDispatcher: CoroutineDispatcher
) : SuspendParamsUseCase<SaveTemporaryPostReactionUseCase.Params, Result<Unit>>(ioDispatcher) {

    override suspend fun buildUseCase(params: Params): Result<Unit> = suspendRunCatching {
        // await suspends until the repository's Rx call finishes, and cldrShortName is handed over
        // as cloneShortName.
        postRepository.setTemporaryPostReaction(
            postId = params.postId,
            emoji = params.emoji,
            reactionName = params.reactionName,
            cloneShortName = params.cldrShortName
        ).await()
    }

    /**
     * The emoji and both reaction names may be null; they are passed on to the repository
     * unchanged.
     */
    data class Params(
        val postId: Int,
        val emoji: String?,
        val reactionName: String?,
        val cldrShortName: String?
    )

}

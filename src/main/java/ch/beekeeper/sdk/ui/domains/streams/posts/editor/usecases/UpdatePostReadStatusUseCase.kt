/*
 * Runs the repository's Rx read-status update as a suspending call on the injected IO dispatcher
 * through SuspendParamsUseCase, reporting the outcome as a Result.
 */
package ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases

import ch.beekeeper.sdk.core.domains.streams.posts.PostRepository
import ch.beekeeper.sdk.core.usecases.SuspendParamsUseCase
import ch.beekeeper.sdk.core.utils.extensions.suspendRunCatching
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.rx2.await
import javax.inject.Inject

/**
 * Marks the stored post as read (or unread), so the lists stop (or start) highlighting it.
 */
class UpdatePostReadStatusUseCase @Inject constructor(
    private val postRepository: PostRepository,
    ioDispatcher: CoroutineDispatcher,
) : SuspendParamsUseCase<UpdatePostReadStatusUseCase.Params, Result<Unit>>(ioDispatcher) {

    /**
     * await suspends until the Completable ends and throws its error, which suspendRunCatching
     * returns as a failed Result instead of rethrowing.
     */
    override suspend fun buildUseCase(params: Params): Result<Unit> = suspendRunCatching {
        postRepository.updatePostReadStatus(params.postId, params.read).await()
    }

    data class Params(val postId: Int, val read: Boolean)
}

package ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases

import ch.beekeeper.sdk.core.domains.streams.models.TemporaryPostReaction
import ch.beekeeper.sdk.core.domains.streams.posts.PostRepository
import ch.beekeeper.sdk.core.utils.Optional
import io.reactivex.Observable
import javax.inject.Inject

/**
 * The reaction shown for a post while its request is on its way; empty when there is none.
 */
class ObserveTemporaryPostReactionUseCase @Inject constructor(
    private val postRepository: PostRepository,
) {
    operator fun invoke(params: Params): Observable<Optional<TemporaryPostReaction>> =
        postRepository.observeTemporaryPostReaction(params.postId)

    data class Params(val postId: Int)
}

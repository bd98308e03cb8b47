package ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases

import ch.beekeeper.sdk.core.domains.streams.dbmodels.PostRealmModel
import ch.beekeeper.sdk.core.domains.streams.posts.PostRepository
import io.reactivex.Single
import javax.inject.Inject

/**
 * The post as stored on the device; fails when it is not stored.
 */
class GetPostUseCase @Inject constructor(
    private val postRepository: PostRepository,
) {
    operator fun invoke(params: Params): Single<PostRealmModel> = postRepository.getPost(params.postId)

    data class Params(val postId: Int)
}

/*
 * Creates a comment on a post through CommentRepository, reports it to StreamsAnalytics with the
 * stream id, and emits only the new comment's id.
 */
package ch.beekeeper.sdk.ui.domains.streams.comments.usecases

import ch.beekeeper.sdk.core.analytics.domains.streams.StreamsAnalytics
import ch.beekeeper.sdk.core.domains.files.dbmodels.MediumRealmModel
import ch.beekeeper.sdk.core.domains.streams.comments.CommentRepository
import ch.beekeeper.sdk.core.usecases.SingleParamsUseCase

import io.reactivex.Single

import javax.inject.Inject

class CreateCommentUseCase @Inject constructor(
        private val commentRepository: CommentRepository,
        private val streamsAnalytics: StreamsAnalytics
) : SingleParamsUseCase<CreateCommentUseCase.Params, Int>() {

    /**
     * Analytics runs in doOnSuccess, so a failed creation is not tracked and its error reaches the
     * subscriber; streamId serves only the tracking call.
     */
    override fun buildUseCase(params: CreateCommentUseCase.Params): Single<Int> =
            params
                    .run {
                        commentRepository.createComment(postId, text, media)
                                .doOnSuccess { streamsAnalytics.trackCommentCreated(it, streamId) }
                    }
                    .map { it.id }

    /**
     * media is nullable, so a comment can be created with text and no medium.
     */
    data class Params(
            val postId: Int,
            val streamId: Int,
            val text: String,
            val media: MediumRealmModel?
    )
}

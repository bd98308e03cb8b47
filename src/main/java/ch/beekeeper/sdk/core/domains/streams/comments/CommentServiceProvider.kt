/*
 * Adapts CommentService endpoints to RxJava Singles of comment models for CommentRepository. Each
 * method makes one service call, turned into a Single by call(); only getPostComments changes its
 * arguments on the way.
 */
package ch.beekeeper.sdk.core.domains.streams.comments

import ch.beekeeper.sdk.core.client.v2.APIManager
import ch.beekeeper.sdk.core.client.v2.BeekeeperClient
import ch.beekeeper.sdk.core.client.v2.dto.CreateComment
import ch.beekeeper.sdk.core.client.v2.services.BaseServiceProvider
import ch.beekeeper.sdk.core.client.v2.services.CommentService
import ch.beekeeper.sdk.core.dagger.scopes.CoreScope
import ch.beekeeper.sdk.core.domains.streams.comments.dto.EditCommentDTO
import ch.beekeeper.sdk.core.domains.streams.dbmodels.CommentRealmModel

import io.reactivex.Single

import javax.inject.Inject

import kotlinx.datetime.Instant

@CoreScope
class CommentServiceProvider @Inject constructor(apiManager: APIManager, client: BeekeeperClient) : BaseServiceProvider<CommentService>(apiManager, client, CommentService::class.java) {
    fun updateComment(commentId: Int, comment: EditCommentDTO): Single<CommentRealmModel> = service.updateComment(commentId, comment).call()

    /**
     * The service takes limit before after, the reverse of this method's order; after is sent as
     * the ISO-8601 text from Instant.toString(), and a null after is passed as null.
     */
    fun getPostComments(postId: Int, after: Instant?, limit: Int): Single<List<CommentRealmModel>> = service.getPostComments(postId, limit, after?.toString()).call()

    fun createComment(postId: Int, comment: CreateComment): Single<CommentRealmModel> = service.create(postId, comment).call()
}

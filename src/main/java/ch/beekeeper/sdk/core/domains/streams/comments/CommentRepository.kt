/*
 * Joins the comment web service with local storage: each network result is written through
 * CommentDAO before it is handed on, so callers only receive comments already stored. Reads by id
 * come from storage alone, and the draft image file id lives in AppPreferences.
 */
package ch.beekeeper.sdk.core.domains.streams.comments

import ch.beekeeper.sdk.core.client.v2.dto.CreateComment
import ch.beekeeper.sdk.core.domains.files.dbmodels.MediumRealmModel
import ch.beekeeper.sdk.core.domains.streams.comments.dto.EditCommentDTO
import ch.beekeeper.sdk.core.domains.streams.dbmodels.CommentRealmModel
import ch.beekeeper.sdk.core.preferences.AppPreferences
import ch.beekeeper.sdk.core.utils.UUIDUtils

import io.reactivex.Completable
import io.reactivex.Single

import javax.inject.Inject

import kotlinx.datetime.Instant

class CommentRepository @Inject constructor(
    private val commentDAO: CommentDAO,
    private val commentService: CommentServiceProvider,
    private val appPreferences: AppPreferences,
) {

    /**
     * Nothing is cached here; every read and write goes straight to AppPreferences.
     */
    var draftCommentImageFileId: String?
        get() = appPreferences.draftCommentImageFileId
        set(value) {
            appPreferences.draftCommentImageFileId = value
        }

    /**
     * Completable.concat stores comments one at a time in list order; if one store fails, the rest
     * are skipped and the Single errors instead of emitting. An empty page completes at once and
     * emits an empty list.
     */
    fun fetchAndStoreCommentsForPost(postId: Int, after: Instant?, limit: Int): Single<List<CommentRealmModel>> = commentService.getPostComments(postId, after, limit)
        .flatMap { comments ->
            Completable.concat(comments.map(commentDAO::storeComment))
                .andThen(Single.just(comments))
        }

    fun getCommentById(commentId: Int): Single<CommentRealmModel> = commentDAO.getCommentById(commentId)

    fun updateComment(commentId: Int, text: String, media: List<MediumRealmModel>): Completable =
        commentService.updateComment(commentId, EditCommentDTO(text, media))
            .flatMapCompletable(commentDAO::storeComment)

    /**
     * The UUID is made when this method is called, not on subscription, so resubscribing the
     * returned Single reuses it; a null media gives an empty media list.
     */
    fun createComment(postId: Int, commentText: String, media: MediumRealmModel?): Single<CommentRealmModel> = commentService
        .createComment(postId, CreateComment(commentText, UUIDUtils.createUUID(), listOfNotNull(media)))
        .flatMap { comment -> commentDAO.storeComment(comment).andThen(Single.just(comment)) }
}

package ch.beekeeper.sdk.core.domains.streams.comments

import ch.beekeeper.sdk.core.domains.streams.dbmodels.CommentRealmModel

import io.reactivex.Completable
import io.reactivex.Single

interface CommentDAO {

    fun getCommentById(commentId: Int): Single<CommentRealmModel>

    /**
     * Creates the comment, or replaces the stored one with the same id.
     */
    fun storeComment(comment: CommentRealmModel): Completable
}

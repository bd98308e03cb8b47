/*
 * Declares the Rx operations on the editor's stored drafts, each addressed by a stream id and a
 * post id. A draft can be read once or watched, written whole, given uploads, or have a medium or
 * a pending upload detached. It can also be removed.
 */
package ch.beekeeper.sdk.core.domains.streams.posts.draft

import ch.beekeeper.sdk.core.domains.files.dbmodels.FileUploadRealmModel
import ch.beekeeper.sdk.core.domains.streams.dbmodels.PostDraftRealmModel

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Drafts of the post editor, one per post (0 for a new one) and stream.
 */
internal interface PostDraftDAO {

    fun getPostDraftByIds(streamId: Int, postId: Int): Single<PostDraftRealmModel?>

    fun getObservablePostDraftByIds(streamId: Int, postId: Int): Observable<PostDraftRealmModel?>

    fun createOrUpdatePostDraft(postDraft: PostDraftRealmModel): Completable

    fun addMediaToPostDraft(postDraft: PostDraftRealmModel, fileUploads: List<FileUploadRealmModel>): Completable

    fun removeMediumFromPostDraft(postDraft: PostDraftRealmModel, mediumId: Int): Completable

    /**
     * Pending uploads are addressed by a string id, while registered media use an Int id.
     */
    fun removeFileUploadFromPostDraft(postDraft: PostDraftRealmModel, fileUploadId: String): Completable

    fun removePostDraft(streamId: Int, postId: Int): Completable
}

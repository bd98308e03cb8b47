/*
 * Gives callers a draft API in domain types and forwards each call to PostDraftDAO or
 * MediumWrapperDAO. It adds nothing except conversion. FileUpload values are turned into database
 * models with toDbModel before they reach a DAO, while drafts pass through as PostDraftRealmModel.
 */
package ch.beekeeper.sdk.core.domains.streams.posts.draft

import ch.beekeeper.sdk.core.domains.files.mappers.toDbModel
import ch.beekeeper.sdk.core.domains.files.models.FileUpload
import ch.beekeeper.sdk.core.domains.streams.dbmodels.PostDraftRealmModel
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject

internal class PostDraftRepository @Inject constructor(
    private val postDraftDAO: PostDraftDAO,
    private val mediumWrapperDAO: MediumWrapperDAO
) {

    fun getPostDraftByIds(streamId: Int, postId: Int): Single<PostDraftRealmModel?> =
        postDraftDAO.getPostDraftByIds(streamId, postId)

    fun getObservablePostDraftByIds(streamId: Int, postId: Int): Observable<PostDraftRealmModel?> =
        postDraftDAO.getObservablePostDraftByIds(streamId, postId)

    fun createOrUpdatePostDraft(postDraft: PostDraftRealmModel): Completable =
        postDraftDAO.createOrUpdatePostDraft(postDraft)

    /**
     * Each upload is converted before the call, so the DAO appends wrappers holding database
     * models in the list's order.
     */
    fun addMediaToPostDraft(postDraft: PostDraftRealmModel, fileUploads: List<FileUpload>): Completable =
        postDraftDAO.addMediaToPostDraft(postDraft, fileUploads.map { it.toDbModel() })

    fun removeMediumFromPostDraft(postDraft: PostDraftRealmModel, mediumId: Int): Completable =
        postDraftDAO.removeMediumFromPostDraft(postDraft, mediumId)

    fun removeFileUploadFromPostDraft(postDraft: PostDraftRealmModel, fileUploadId: String): Completable =
        postDraftDAO.removeFileUploadFromPostDraft(postDraft, fileUploadId)

    fun removePostDraft(streamId: Int, postId: Int): Completable =
        postDraftDAO.removePostDraft(streamId, postId)

    /**
     * The DAO matches the wrapper by the converted model's id and writes nothing when that model's
     * medium is null.
     */
    fun addMediumToWrapperIfExists(fileUpload: FileUpload): Completable =
        mediumWrapperDAO.addMediumToWrapperIfExists(fileUpload.toDbModel())
}

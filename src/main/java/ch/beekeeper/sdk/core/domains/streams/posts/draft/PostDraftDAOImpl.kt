/*
 * Reads, writes and deletes post drafts stored in Realm, always found by stream id and post id
 * through PostDraftQueries. Reads go through queryItem, either once or with live updates. Writes
 * are built as transactions and passed to commitTransaction. The media-editing methods change the
 * caller's draft object itself before the transaction is built.
 */
package ch.beekeeper.sdk.core.domains.streams.posts.draft

import ch.beekeeper.sdk.core.database.AccountRealmTransactionHandler
import ch.beekeeper.sdk.core.database.BaseDAO
import ch.beekeeper.sdk.core.database.factory.RealmFactory
import ch.beekeeper.sdk.core.database.transactions.CompositeTransaction
import ch.beekeeper.sdk.core.database.transactions.CreateOrUpdateTransaction
import ch.beekeeper.sdk.core.database.transactions.DeleteIfExistsTransaction
import ch.beekeeper.sdk.core.domains.files.dbmodels.FileUploadRealmModel
import ch.beekeeper.sdk.core.domains.files.models.FileUpload
import ch.beekeeper.sdk.core.domains.streams.dbmodels.MediumWrapperRealmModel
import ch.beekeeper.sdk.core.domains.streams.dbmodels.PostDraftRealmModel
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

internal class PostDraftDAOImpl(
    realmFactory: RealmFactory,
    accountRealmTransactionHandler: AccountRealmTransactionHandler,
    schedulerProvider: SchedulerProvider
) : BaseDAO(realmFactory, accountRealmTransactionHandler, schedulerProvider),
    PostDraftDAO {

    /**
     * The identity map only widens the element type to the nullable type that the interface
     * declares.
     */
    override fun getPostDraftByIds(streamId: Int, postId: Int): Single<PostDraftRealmModel?> =
        queryItem { realm -> PostDraftQueries.getPostDraftByIds(realm, streamId, postId) }.map<PostDraftRealmModel?> { it }

    override fun getObservablePostDraftByIds(streamId: Int, postId: Int): Observable<PostDraftRealmModel?> =
        queryItemWithLiveUpdating { realm -> PostDraftQueries.getPostDraftByIds(realm, streamId, postId) }.map<PostDraftRealmModel?> { it }

    /**
     * A stored draft keeps its media as stored: the uploads set them meanwhile (a wrapper's medium,
     * its upload's status), and the caller's copy of the draft may be older than that.
     */
    override fun createOrUpdatePostDraft(postDraft: PostDraftRealmModel): Completable =
        commitTransaction { realm ->
            fun stored() = PostDraftQueries.getPostDraftByIds(realm, postDraft.streamId, postDraft.id).findFirst()
            // Detached copies of the stored wrappers are taken before the write, so they outlast
            // the overwrite by the caller's draft below.
            val wrappers = stored()?.mediumWrappers?.let { realm.copyFromRealm(it) }
            CreateOrUpdateTransaction(postDraft).execute(realm)
            // When no draft was stored before, wrappers is null and the caller's wrappers stay as
            // written. Otherwise the list is cleared and refilled with the saved wrappers, so
            // wrappers added or removed only in the caller's copy are dropped.
            wrappers?.let { stored()?.mediumWrappers?.run { clear(); addAll(realm.copyToRealmOrUpdate(it)) } }
        }

    override fun addMediaToPostDraft(postDraft: PostDraftRealmModel, fileUploads: List<FileUploadRealmModel>): Completable {
        // Each upload gets a new wrapper appended. An upload already wrapped in the draft gets a
        // second wrapper.
        fileUploads.forEach { postDraft.mediumWrappers.add(MediumWrapperRealmModel(fileUpload = it)) }
        return commitTransaction(CreateOrUpdateTransaction(postDraft))
    }

    override fun removeMediumFromPostDraft(postDraft: PostDraftRealmModel, mediumId: Int): Completable {
        // Wrappers whose medium is still null never match, so a pending upload is not removed by
        // medium id.
        postDraft.mediumWrappers.removeAll { it.medium?.id == mediumId }
        return commitTransaction(CreateOrUpdateTransaction(postDraft))
    }

    override fun removeFileUploadFromPostDraft(postDraft: PostDraftRealmModel, fileUploadId: String): Completable {
        // Only the first wrapper for the upload id is taken. When none matches, mediumWrapper is
        // null, the list stays as it was and only the draft is written.
        val mediumWrapper = postDraft.mediumWrappers.firstOrNull { it.fileUpload?.id == fileUploadId }
        postDraft.mediumWrappers.remove(mediumWrapper)
        val createOrUpdateDraftTransaction = CreateOrUpdateTransaction(postDraft)
        // The upload is marked CANCELLED after its wrapper leaves the draft's list, and the
        // wrapper is then written with that status by its own transaction.
        mediumWrapper?.fileUpload?.status = FileUpload.Status.CANCELLED.value
        val createOrUpdateMediumTransaction = mediumWrapper?.run { CreateOrUpdateTransaction(this) }
        // listOfNotNull drops the wrapper transaction when no wrapper matched; the remaining
        // transactions are grouped in one CompositeTransaction.
        return commitTransaction(
            CompositeTransaction(
                *listOfNotNull(
                    createOrUpdateDraftTransaction,
                    createOrUpdateMediumTransaction
                ).toTypedArray()
            )
        )
    }

    override fun removePostDraft(streamId: Int, postId: Int): Completable =
        commitTransaction(
            DeleteIfExistsTransaction { realm ->
                PostDraftQueries.getPostDraftByIds(realm, streamId, postId)
            }
        )
}

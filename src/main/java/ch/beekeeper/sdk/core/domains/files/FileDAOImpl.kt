/*
 * Persists and watches file uploads and downloads in Realm, on top of the transaction and query
 * helpers inherited from BaseDAO. Each write runs inside commitTransaction and finds its row
 * through FileQueries, so lookup and change happen in one transaction. Reads come in two forms:
 * Single versions run one query, and Observable versions come from queryListWithLiveUpdating.
 * Uploads carry a sequence number given out when they are stored. Most update methods change
 * nothing when no row matches the id.
 */
package ch.beekeeper.sdk.core.domains.files

import ch.beekeeper.sdk.core.database.AccountRealmTransactionHandler
import ch.beekeeper.sdk.core.database.BaseDAO
import ch.beekeeper.sdk.core.database.factory.RealmFactory
import ch.beekeeper.sdk.core.database.transactions.CreateOrUpdateTransaction
import ch.beekeeper.sdk.core.domains.files.dbmodels.FileAttachmentRealmModel
import ch.beekeeper.sdk.core.domains.files.dbmodels.FileDownloadRealmModel
import ch.beekeeper.sdk.core.domains.files.dbmodels.FileUploadRealmModel
import ch.beekeeper.sdk.core.domains.files.dbmodels.MediumRealmModel
import ch.beekeeper.sdk.core.domains.files.dbmodels.OriginalFileMetadataRealmModel
import ch.beekeeper.sdk.core.domains.files.models.FileDownloadState
import ch.beekeeper.sdk.core.domains.files.models.FileUpload
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.realm.Realm
import io.realm.Sort
import io.realm.kotlin.where

class FileDAOImpl(
    realmFactory: RealmFactory,
    accountRealmTransactionHandler: AccountRealmTransactionHandler,
    schedulerProvider: SchedulerProvider
) : BaseDAO(realmFactory, accountRealmTransactionHandler, schedulerProvider), FileDAO {

    /**
     * The sequence is set on the object before copyToRealm, so the managed copy already holds it;
     * computing it in the same transaction as the insert keeps the read of the highest value and
     * the write together.
     */
    override fun storeFileUpload(fileUpload: FileUploadRealmModel): Completable =
        commitTransaction { realm ->
            fileUpload.sequence = createFileUploadSequenceNumber(realm)
            realm.copyToRealm(fileUpload)
        }

    // Next sequence number after the highest stored one, or 0 when there are no uploads yet.
    private fun createFileUploadSequenceNumber(realm: Realm): Int =
        realm.where<FileUploadRealmModel>()
            .sort("sequence", Sort.DESCENDING).findFirst()
            ?.run { sequence + 1 } ?: 0


    /**
     * The download record is handed whole to a CreateOrUpdateTransaction rather than built field
     * by field here.
     */
    override fun storeFileDownload(fileDownload: FileDownloadRealmModel): Completable =
        commitTransaction(CreateOrUpdateTransaction(fileDownload))


    /**
     * Emits the first element of each list update, so the id must match a stored upload; an empty
     * result makes first() throw and ends the stream with an error.
     */
    override fun getObservableFileUpload(id: String): Observable<FileUploadRealmModel> =
        queryListWithLiveUpdating { realm ->
            FileQueries.getFileUpload(realm, id)
        }.map { it.first() }


    /**
     * Either filter may be null to skip it; see FileQueries.getFileUploads for how they combine.
     */
    override fun getObservableFileUploads(ids: List<String>?, allowedStatuses: List<String>?): Observable<List<FileUploadRealmModel>> =
        queryListWithLiveUpdating { realm ->
            FileQueries.getFileUploads(realm, ids, allowedStatuses)
        }


    override fun getFileUploads(allowedStatuses: List<String>?): Single<List<FileUploadRealmModel>> =
        queryList { realm ->
            FileQueries.getFileUploads(realm, allowedStatuses = allowedStatuses)
        }


    override fun getFileUpload(id: String): Single<FileUploadRealmModel> =
        queryItem { realm ->
            FileQueries.getFileUpload(realm, id)
        }


    /**
     * Cancelling only sets the status value; a missing id makes the transaction do nothing.
     */
    override fun cancelFileUpload(id: String): Completable =
        commitTransaction { realm ->
            val fileUpload = FileQueries.getFileUpload(realm, id).findFirst()
            fileUpload?.status = FileUpload.Status.CANCELLED.value
        }


    /**
     * Each null argument leaves its field untouched, so callers pass only what changed. An unknown
     * id returns from the transaction without writing anything.
     */
    override fun updateFileUpload(
        id: String,
        status: String?,
        progressPercentage: Int?,
        processedFilePath: String?,
        mimeType: String?,
        key: String?,
        medium: MediumRealmModel?,
        fileAttachment: FileAttachmentRealmModel?
    ): Completable =
        commitTransaction { realm ->
            val fileUpload = FileQueries.getFileUpload(realm, id).findFirst()
                ?: return@commitTransaction

            status?.let { fileUpload.status = it }
            progressPercentage?.let { fileUpload.progressPercentage = it }
            processedFilePath?.let { fileUpload.processedFilePath = it }
            // The MIME type lives in embedded metadata. When the upload has none yet, it is
            // created in place under the parent's "originalFileMetadata" field, because an
            // embedded object cannot exist without its owner.
            mimeType?.let { type ->
                val metadata = fileUpload.originalFileMetadata
                    ?: realm.createEmbeddedObject(OriginalFileMetadataRealmModel::class.java, fileUpload, "originalFileMetadata")

                metadata.mimeType = type
            }


            key?.let { fileUpload.key = it }
            // copyToRealmOrUpdate returns the managed instance, and that instance is the one
            // linked, not the passed-in object.
            medium?.let { fileUpload.medium = realm.copyToRealmOrUpdate(it) }
            fileAttachment?.let { fileUpload.fileAttachment = realm.copyToRealmOrUpdate(it) }
        }


    /**
     * Creates the embedded metadata on demand in the same way as updateFileUpload, then writes
     * both dimensions; an unknown id writes nothing.
     */
    override fun updateFileUploadMediaSize(id: String, mediaWidth: Int, mediaHeight: Int): Completable =
        commitTransaction { realm ->
            FileQueries.getFileUpload(realm, id).findFirst()?.apply {
                val metadata = originalFileMetadata
                    ?: realm.createEmbeddedObject(OriginalFileMetadataRealmModel::class.java, this, "originalFileMetadata")

                metadata.width = mediaWidth
                metadata.height = mediaHeight
            }
        }


    /**
     * Status and error type are written together in one transaction, so observers never see FAILED
     * without its error type.
     */
    override fun markFileUploadAsFailed(id: String, errorType: String): Completable =
        commitTransaction { realm ->
            val fileUpload = FileQueries.getFileUpload(realm, id).findFirst()
            fileUpload?.let {
                it.status = FileUpload.Status.FAILED.value
                it.errorType = errorType
            }
        }


    /**
     * Only clears the stored path on the row.
     */
    override fun cleanFileUploadProcessedFile(id: String): Completable =
        commitTransaction { realm ->
            val fileUpload = FileQueries.getFileUpload(realm, id).findFirst()
            fileUpload?.processedFilePath = null
        }

    /**
     * As with uploads, no match for the id makes first() throw inside the stream.
     */
    override fun getObservableFileDownload(id: Long): Observable<FileDownloadRealmModel> =
        queryListWithLiveUpdating { realm ->
            FileQueries.getFileDownloadById(realm, id)
        }.map { it.first() }


    /**
     * A null state returns every download with the tag; otherwise only those in that state.
     */
    override fun getObservableFileDownloads(
        tag: String,
        state: FileDownloadState?
    ): Observable<List<FileDownloadRealmModel>> = queryListWithLiveUpdating { realm ->
        FileQueries.getFileDownloads(realm, tag, state)
    }

    override fun getFileDownload(url: String): Single<FileDownloadRealmModel> =
        queryItem { realm ->
            FileQueries.getFileDownloadByUrl(realm, url)
        }


    /**
     * Deleting an id that is not stored does nothing.
     */
    override fun deleteFileDownload(downloadManagerId: Long): Completable =
        commitTransaction { realm ->
            FileQueries.getFileDownloadById(realm, downloadManagerId).findFirst()?.deleteFromRealm()
        }


    /**
     * Null arguments keep their current values; an unknown id returns early without writing.
     */
    override fun updateFileDownload(downloadManagerId: Long, state: FileDownloadState?, progressPercentage: Int?): Completable =
        commitTransaction { realm ->
            val fileDownload = FileQueries.getFileDownloadById(realm, downloadManagerId).findFirst()
                ?: return@commitTransaction
            state?.let { fileDownload.state = it }
            progressPercentage?.let { fileDownload.downloadProgressPercentage = it }
        }


}

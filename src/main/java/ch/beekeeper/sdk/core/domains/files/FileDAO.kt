/*
 * Declares the storage operations for upload and download records with Rx types: Completable for
 * writes, Single for one-off reads and Observable for reads that follow changes. Uploads are keyed
 * by their String id; downloads by the Long id the DownloadManager returned, or looked up by URL.
 */
package ch.beekeeper.sdk.core.domains.files

import ch.beekeeper.sdk.core.domains.files.dbmodels.FileAttachmentRealmModel
import ch.beekeeper.sdk.core.domains.files.dbmodels.FileDownloadRealmModel
import ch.beekeeper.sdk.core.domains.files.dbmodels.FileUploadRealmModel
import ch.beekeeper.sdk.core.domains.files.dbmodels.MediumRealmModel
import ch.beekeeper.sdk.core.domains.files.models.FileDownloadState

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Local records of file uploads and of downloads handed to the system DownloadManager.
 */
interface FileDAO {

    /**
     * Writes an upload record.
     */
    fun storeFileUpload(fileUpload: FileUploadRealmModel): Completable

    /**
     * Writes a download record keyed by its DownloadManager id.
     */
    fun storeFileDownload(fileDownload: FileDownloadRealmModel): Completable

    /**
     * Follows one upload by id, emitting again as the record changes.
     */
    fun getObservableFileUpload(id: String): Observable<FileUploadRealmModel>

    /**
     * Null filters match every upload.
     */
    fun getObservableFileUploads(
        ids: List<String>? = null,
        allowedStatuses: List<String>? = null,
    ): Observable<List<FileUploadRealmModel>>

    /**
     * One-off snapshot of the uploads, filtered only by status.
     */
    fun getFileUploads(allowedStatuses: List<String>? = null): Single<List<FileUploadRealmModel>>

    /**
     * One-off read of a single upload by id.
     */
    fun getFileUpload(id: String): Single<FileUploadRealmModel>

    /**
     * Cancels the upload with this id.
     */
    fun cancelFileUpload(id: String): Completable

    /**
     * Null arguments leave the stored values unchanged.
     */
    fun updateFileUpload(
        id: String,
        status: String? = null,
        progressPercentage: Int? = null,
        processedFilePath: String? = null,
        mimeType: String? = null,
        key: String? = null,
        medium: MediumRealmModel? = null,
        attachment: FileAttachmentRealmModel? = null,
    ): Completable

    /**
     * Width and height are set here because updateFileUpload has no parameters for them.
     */
    fun updateFileUploadMediaSize(id: String, mediaWidth: Int, mediaHeight: Int): Completable

    /**
     * errorType is stored as a string; hasReachedFreemiumUploadQuota compares it with the
     * FileUpload.ErrorType values.
     */
    fun markFileUploadAsFailed(id: String, errorType: String): Completable

    /**
     * Works on the processed file that updateFileUpload records through processedFilePath.
     */
    fun cleanFileUploadProcessedFile(id: String): Completable

    /**
     * Follows one download by its DownloadManager id.
     */
    fun getObservableFileDownload(id: Long): Observable<FileDownloadRealmModel>

    /**
     * The tag is required; the state is an optional filter.
     */
    fun getObservableFileDownloads(
        tag: String,
        state: FileDownloadState? = null,
    ): Observable<List<FileDownloadRealmModel>>

    /**
     * Looks a download up by its URL rather than by its id.
     */
    fun getFileDownload(url: String): Single<FileDownloadRealmModel>

    /**
     * Removes the record with this DownloadManager id.
     */
    fun deleteFileDownload(downloadManagerId: Long): Completable

    /**
     * Updates the state and progress of a download, addressed by its DownloadManager id.
     */
    fun updateFileDownload(
        downloadManagerId: Long,
        state: FileDownloadState? = null,
        progressPercentage: Int? = null,
    ): Completable
}

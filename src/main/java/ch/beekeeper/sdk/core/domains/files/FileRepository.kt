/*
 * Stores and reads local records of file uploads and downloads through FileDAO, and calls the
 * remote file and upload services. Create methods build a domain model, store its DB form, and
 * emit a value only after the store completes. Read methods map DB rows back to domain models;
 * update methods turn enum statuses into their stored values first. Registration methods call the
 * file service and then write the server's answer onto the local upload record before returning.
 * Callers can use the id from createFileUpload with the update, register and observe methods.
 */
package ch.beekeeper.sdk.core.domains.files

import android.net.Uri
import ch.beekeeper.clients.shared.sdk.components.files.models.FileAttachment
import ch.beekeeper.clients.shared.sdk.components.files.models.FileUsageType
import ch.beekeeper.clients.shared.sdk.components.files.models.Media
import ch.beekeeper.sdk.core.client.v2.dto.UploadToken
import ch.beekeeper.sdk.core.domains.files.dbmodels.FileDownloadRealmModel
import ch.beekeeper.sdk.core.domains.files.mappers.toDBModel
import ch.beekeeper.sdk.core.domains.files.mappers.toDbModel
import ch.beekeeper.sdk.core.domains.files.mappers.toDomainModel
import ch.beekeeper.sdk.core.domains.files.mappers.toDomainModels
import ch.beekeeper.sdk.core.domains.files.models.FileDownload
import ch.beekeeper.sdk.core.domains.files.models.FileDownloadState
import ch.beekeeper.sdk.core.domains.files.models.FileUpload
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject
import kotlin.time.Duration
import kotlinx.coroutines.rx2.await
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

class FileRepository @Inject internal constructor(
    private val fileDAO: FileDAO,
    private val fileServiceProvider: FileServiceProvider,
    private val uploadServiceProvider: UploadServiceProvider,
) {

    fun createFileUpload(
        uri: Uri,
        mimeType: String?,
        usageType: FileUsageType,
        fileName: String?,
        maxFileSize: Long? = null,
        maxPixelSize: Int? = null,
        mediaDuration: Duration? = null,
        originUrl: String? = null,
        status: FileUpload.Status? = null,
    ): Single<String> {
        // Status falls back to PENDING when none is given. Duration is cut to whole milliseconds,
        // so 1.9 seconds is stored as durationMs 1900 and a null duration stays null.
        val fileUpload = FileUpload(
            uri = uri,
            maxFileSize = maxFileSize,
            maxPixelSize = maxPixelSize,
            originalFileMetadata = FileUpload.OriginalFileMetadata(
                fileName = fileName,
                mimeType = mimeType,
                durationMs = mediaDuration?.inWholeMilliseconds,
            ),
            usageType = usageType,
            status = status ?: FileUpload.Status.PENDING,
            originUrl = originUrl,
        )

        // toSingleDefault emits the upload's id only after the store completes; if storing fails,
        // the Single fails and no id is emitted.
        return fileDAO
            .storeFileUpload(fileUpload.toDbModel())
            .toSingleDefault(fileUpload.id)
    }

    fun createFileDownload(
        uri: Uri,
        downloadManagerId: Long,
        fileName: String,
        mimeType: String?,
        tag: String? = null,
    ): Single<FileDownload> {
        val fileDownload =
            FileDownload(
                uri = uri,
                fileName = fileName,
                downloadManagerId = downloadManagerId,
                mimeType = mimeType,
                tag = tag,
            )

        // Emits the same domain object that was built here, not one read back from the DAO.
        return fileDAO
            .storeFileDownload(fileDownload.toDbModel())
            .toSingleDefault(fileDownload)
    }

    fun getObservableFileUpload(id: String): Observable<FileUpload> =
        fileDAO
            .getObservableFileUpload(id)
            .map { it.toDomainModel() }

    /**
     * Both filters may be null and are passed on as null; statuses are passed as their stored
     * values rather than enum constants.
     */
    fun getObservableFileUploads(
        ids: List<String>? = null,
        allowedStatuses: List<FileUpload.Status>? = null,
    ): Observable<List<FileUpload>> =
        fileDAO
            .getObservableFileUploads(ids, allowedStatuses?.map { it.value })
            .map { it.toDomainModels() }

    /**
     * Unlike getObservableFileUploads, this emits once and takes no id filter.
     */
    fun getFileUploads(allowedStatuses: List<FileUpload.Status>? = null): Single<List<FileUpload>> =
        fileDAO
            .getFileUploads(allowedStatuses?.map { it.value })
            .map { it.toDomainModels() }

    fun getFileUpload(id: String): Single<FileUpload> =
        fileDAO
            .getFileUpload(id)
            .map { it.toDomainModel() }

    fun cancelFileUpload(id: String): Completable = fileDAO.cancelFileUpload(id)

    /**
     * Every argument is passed on, null or not, so what a null field means is decided by FileDAO.
     * Status, medium and attachment are converted to their stored forms first.
     */
    fun updateFileUpload(
        fileUploadId: String,
        status: FileUpload.Status? = null,
        progressPercentage: Int? = null,
        processedFilePath: String? = null,
        mimeType: String? = null,
        key: String? = null,
        medium: Media? = null,
        fileAttachment: FileAttachment? = null,
    ): Completable =
        fileDAO.updateFileUpload(
            id = fileUploadId,
            status = status?.value,
            progressPercentage = progressPercentage,
            processedFilePath = processedFilePath,
            mimeType = mimeType,
            key = key,
            medium = medium?.toDBModel(),
            attachment = fileAttachment?.toDBModel(),
        )

    fun updateFileUploadMediaSize(
        id: String,
        mediaWidth: Int,
        mediaHeight: Int,
    ): Completable = fileDAO.updateFileUploadMediaSize(id, mediaWidth, mediaHeight)

    /**
     * The error type is stored as its value, the same way statuses are stored in updateFileUpload.
     */
    fun markFileUploadAsFailed(
        id: String,
        errorType: FileUpload.ErrorType,
    ): Completable = fileDAO.markFileUploadAsFailed(id, errorType.value)

    fun cleanFileUploadProcessedFile(id: String): Completable = fileDAO.cleanFileUploadProcessedFile(id)

    fun getObservableFileDownload(id: Long): Observable<FileDownload> =
        fileDAO
            .getObservableFileDownload(id)
            .map { it.toDomainModel() }

    fun getFileDownload(url: String): Single<FileDownload> =
        fileDAO
            .getFileDownload(url)
            .map { it.toDomainModel() }

    /**
     * Emits the DB models as they are, unlike the other read methods, which map to domain models.
     */
    fun getObservableFileDownloads(
        tag: String,
        state: FileDownloadState?,
    ): Observable<List<FileDownloadRealmModel>> {
        return fileDAO.getObservableFileDownloads(tag = tag, state = state)
    }

    fun deleteFileDownload(downloadManagerId: Long): Completable = fileDAO.deleteFileDownload(downloadManagerId)

    /**
     * Downloads are addressed by their download manager id, the id given to createFileDownload.
     */
    fun updateFileDownload(
        downloadManagerId: Long,
        state: FileDownloadState? = null,
        progressPercentage: Int? = null,
    ): Completable {
        return fileDAO.updateFileDownload(
            downloadManagerId = downloadManagerId,
            state = state,
            progressPercentage = progressPercentage,
        )
    }

    /**
     * Internal, so it can only be called within this module. Any error comes back inside the
     * Result.
     */
    internal suspend fun getFileUploadToken(
        usageType: FileUsageType,
        mediaType: String,
    ): Result<UploadToken> {
        return fileServiceProvider.getFileUploadToken(
            usageType = usageType,
            mediaType = mediaType,
        )
    }

    /**
     * The transform below runs only when registration succeeded. It first suspends until the local
     * upload record holds the registered medium, and only then returns the domain model. A caller
     * that gets a success can then read the stored medium through getFileUpload.
     */
    suspend fun registerUploadedMedium(
        fileUploadId: String,
        fileName: String?,
        key: String,
        mediaType: String,
        fileSize: Long,
        usageType: FileUsageType,
        mediaDuration: Long? = null,
        mediaWidth: Int? = null,
        mediaHeight: Int? = null,
    ): Result<Media> {
        return fileServiceProvider
            .registerUploadedMedium(
                fileName = fileName,
                key = key,
                mediaType = mediaType,
                fileSize = fileSize,
                usageType = usageType,
                mediaDuration = mediaDuration,
                mediaWidth = mediaWidth,
                mediaHeight = mediaHeight,
            ).map { registeredMedium ->
                fileDAO
                    .updateFileUpload(
                        id = fileUploadId,
                        medium = registeredMedium,
                    ).await()
                // The provider's value goes to the DAO as it is and is converted to a domain model
                // only for the caller.
                registeredMedium.toDomainModel()
            }
    }

    /**
     * Follows the same pattern as registerUploadedMedium, but stores the registered attachment
     * instead of a medium and sends no size or duration.
     */
    suspend fun registerUploadedFile(
        fileUploadId: String,
        fileName: String?,
        key: String,
        mediaType: String,
        fileSize: Long,
        usageType: FileUsageType,
    ): Result<FileAttachment> {
        return fileServiceProvider
            .registerUploadedFile(
                fileName = fileName,
                key = key,
                mediaType = mediaType,
                fileSize = fileSize,
                usageType = usageType,
            ).map { registeredAttachment ->
                fileDAO
                    .updateFileUpload(
                        id = fileUploadId,
                        attachment = registeredAttachment,
                    ).await()
                registeredAttachment.toDomainModel()
            }
    }

    /**
     * serverUrl is passed to the upload service as documentsPath. The body is sent as a multipart
     * part named "file" with the given file name, and params become the other parts of the same
     * request.
     */
    suspend fun uploadFile(
        serverUrl: String,
        fileName: String,
        request: RequestBody,
        params: Map<String, @JvmSuppressWildcards RequestBody>,
    ): Result<ResponseBody> {
        return uploadServiceProvider
            .uploadFile(
                documentsPath = serverUrl,
                params = params,
                file = MultipartBody.Part.createFormData(
                    name = "file",
                    filename = fileName,
                    body = request,
                ),
            )
    }
}

/*
 * Drives one stored FileUpload through optional HEIC-to-JPEG conversion, image processing, a size
 * check, token retrieval, streaming upload and registration of the returned key. process is the
 * entry point: it branches on the upload's status, runs the pipeline under executeWithRetry, and
 * turns any thrown error into a FileUpload.ErrorType before running cleanup that ignores
 * cancellation. Progress from the request body is collected in the scope passed to init and is
 * written to the store. Each listener callback receives a FileUpload freshly reloaded by id. init
 * must run before process for live progress collection and the extra listener to take effect.
 */
package ch.beekeeper.sdk.core.domains.files.utils

import android.content.Context
import ch.beekeeper.clients.shared.sdk.components.network.client.NoInternetException
import ch.beekeeper.clients.shared.sdk.extensions.executeWithRetry
import ch.beekeeper.clients.shared.sdk.extensions.isCausedBy
import ch.beekeeper.sdk.core.client.v2.BeekeeperServiceException
import ch.beekeeper.sdk.core.domains.files.dto.UploadProgress
import ch.beekeeper.sdk.core.domains.files.dto.UploadStreamRequestBody
import ch.beekeeper.sdk.core.domains.files.extensions.getFilePathToUpload
import ch.beekeeper.sdk.core.domains.files.extensions.getFileSize
import ch.beekeeper.sdk.core.domains.files.models.FileUpload
import ch.beekeeper.sdk.core.domains.files.scheme.handler.SchemeHandler
import ch.beekeeper.sdk.core.domains.files.usecases.CleanProcessedFileFromUploadUseCase
import ch.beekeeper.sdk.core.domains.files.usecases.GetFileUploadTokenUseCase
import ch.beekeeper.sdk.core.domains.files.usecases.GetFileUploadUseCase
import ch.beekeeper.sdk.core.domains.files.usecases.MarkFileForDeletionForFreemiumAccount
import ch.beekeeper.sdk.core.domains.files.usecases.MarkFileUploadAsFailedUseCase
import ch.beekeeper.sdk.core.domains.files.usecases.ProcessImageForUploadUseCase
import ch.beekeeper.sdk.core.domains.files.usecases.RegisterUploadedFileUseCase
import ch.beekeeper.sdk.core.domains.files.usecases.UpdateFileUploadProgressUseCase
import ch.beekeeper.sdk.core.domains.files.usecases.UpdateFileUploadStatusUseCase
import ch.beekeeper.sdk.core.domains.files.usecases.UploadFileToS3UseCase
import ch.beekeeper.sdk.core.utils.compressors.ImageCompressor
import ch.beekeeper.sdk.core.utils.destroyer.Destroyer
import ch.beekeeper.sdk.core.utils.extensions.logError
import ch.beekeeper.sdk.core.utils.extensions.logException
import ch.beekeeper.sdk.core.utils.extensions.logInfo
import ch.beekeeper.sdk.core.utils.extensions.logWarn
import ch.beekeeper.sdk.core.utils.extensions.ownedBy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException
import javax.inject.Inject

class FileUploader @Inject internal constructor(
    private val context: Context,
    private val getFileUploadUseCase: GetFileUploadUseCase,
    private val getFileUploadTokenUseCase: GetFileUploadTokenUseCase,
    private val processImageForUploadUseCase: ProcessImageForUploadUseCase,
    private val registerUploadedFileUseCase: RegisterUploadedFileUseCase,
    private val cleanProcessedFileFromUploadUseCase: CleanProcessedFileFromUploadUseCase,
    private val markFileForDeletionForFreemiumAccount: MarkFileForDeletionForFreemiumAccount,
    private val markFileUploadAsFailedUseCase: MarkFileUploadAsFailedUseCase,
    private val uploadFileToS3UseCase: UploadFileToS3UseCase,
    private val updateFileUploadStatusUseCase: UpdateFileUploadStatusUseCase,
    private val updateFileUploadProgressUseCase: UpdateFileUploadProgressUseCase,
    private val globalListeners: @JvmSuppressWildcards Set<UploadListener>,
) {

    /**
     * Starts as a copy of the injected global listeners. Because it is a set, a listener added
     * through init that is already present is not added twice. Nothing here ever removes a
     * listener.
     */
    private val listeners: MutableSet<UploadListener> = globalListeners.toMutableSet()

    /**
     * Stays null until init is called. While null, observeProgress launches nothing, so only the
     * initial 0-byte progress is reported.
     */
    private var progressObserverScope: CoroutineScope? = null

    /**
     * Calling it again replaces the scope and adds another listener. Earlier listeners are kept.
     */
    fun init(progressObserverScope: CoroutineScope, listener: UploadListener? = null) {
        this.progressObserverScope = progressObserverScope
        listener?.let(listeners::add)
    }

    suspend fun process(fileUpload: FileUpload) {
        logInfo(FileUploadTag, "Processing file upload: ${fileUpload.id}, status: ${fileUpload.status}")

        // The try is used as an expression. The success path returns early, so cleanUpAfterError
        // only runs when a catch branch has produced an error type.
        val errorType: FileUpload.ErrorType = try {
            when (fileUpload.status) {
                // Any status other than PENDING, UPLOADING or CANCELLED is a no-op and returns
                // without cleanup.
                FileUpload.Status.PENDING, FileUpload.Status.UPLOADING ->
                    processAndUploadWithRetry(fileUpload)
                FileUpload.Status.CANCELLED -> cleanupCancelled(fileUpload)
                else -> Unit
            }
            return
        } catch (cancellationException: CancellationException) {
            logWarn(FileUploadTag, "File upload ${fileUpload.id} has been cancelled!")
            FileUpload.ErrorType.CANCELLED
        } catch (fileTooBigException: FileTooBigException) {
            logException(RuntimeException("Failed to compress or upload file", fileTooBigException))
            FileUpload.ErrorType.FILE_TOO_BIG
        } catch (freemiumUploadQuotaReachedException: RegisterUploadedFileUseCase.FreemiumUploadQuotaReachedException) {
            logException(RuntimeException("Freemium upload quota reached", freemiumUploadQuotaReachedException))
            FileUpload.ErrorType.FREEMIUM_UPLOAD_QUOTA_REACHED
        } catch (e: BeekeeperServiceException) {
            // A service failure is reported as NO_NETWORK only when NoInternetException appears in
            // its cause chain. Every other service failure is reported as UNSPECIFIED.
            if (e.isCausedBy(NoInternetException::class)) {
                logException(RuntimeException("No internet connection", e))
                FileUpload.ErrorType.NO_NETWORK
            } else {
                logException(RuntimeException("Failed to compress or upload file", e))
                FileUpload.ErrorType.UNSPECIFIED
            }
        } catch (e: Exception) {
            logException(RuntimeException("Failed to compress or upload file", e))
            FileUpload.ErrorType.UNSPECIFIED
        }

        cleanUpAfterError(fileUpload, errorType)
    }

    /**
     * Runs inside NonCancellable so the record is still marked failed, and listeners are still
     * told, even when process got here by catching a cancellation. It returns the freemium
     * deletion use case's result, which process ignores.
     */
    private suspend fun cleanUpAfterError(fileUpload: FileUpload, errorType: FileUpload.ErrorType): Result<Unit> {
        return withContext(NonCancellable) {
            markAsFailed(fileUpload.id, errorType)
            cleanProcessedFile(fileUpload)
            notifyUploadFailed(fileUpload.id)
            markFileForDeletionForFreemiumAccount(
                MarkFileForDeletionForFreemiumAccount.Params(fileUpload.id)
            )
        }
    }

    private suspend fun processAndUploadWithRetry(fileUpload: FileUpload) {
        // Cancellation and non-recoverable errors are not retried
        executeWithRetry(
            UPLOAD_MAX_RETRIES,
            shouldRetry = {
                it !is CancellationException &&
                    it !is FileTooBigException &&
                    it !is RegisterUploadedFileUseCase.FreemiumUploadQuotaReachedException
            },
        ) {
            // The conversion sits inside the retried block, so it runs again on every attempt.
            // Each attempt starts from the same fileUpload as passed in, not a refreshed copy.
            val fileUploadFromHeic = convertToJpgIfNeeded(fileUpload)
            processAndUploadFile(fileUploadFromHeic)
        }
    }

    private suspend fun processAndUploadFile(fileUpload: FileUpload) {
        processImageIfNeeded(fileUpload)
        // Status becomes UPLOADING before the size check. A too-big file therefore passes through
        // UPLOADING before cleanup marks it failed.
        setFileUploadStatus(fileUpload.id, FileUpload.Status.UPLOADING)

        // The size is read after image processing. For example, with a maxFileSize of 10_000_000
        // and a size of 12_000_000, FileTooBigException is thrown. That exception is excluded from
        // retries, so process maps it to FILE_TOO_BIG. A null maxFileSize means no limit.
        val fileSizeInBytes: Long = fileUpload.getFileSize(context)
        val maxFileSize: Long? = fileUpload.maxFileSize

        if (maxFileSize != null && fileSizeInBytes > maxFileSize) {
            throw FileTooBigException()
        }

        // Reports 0 of the total size before the token request, so the store and listeners see a
        // progress entry right away.
        onUploadProgress(fileUpload.id, UploadProgress(0, fileSizeInBytes))

        val token = getFileUploadTokenUseCase(
            GetFileUploadTokenUseCase.Params(
                fileUpload.usageType,
                fileUpload.originalFileMetadata?.mimeType
            )
        ).getOrThrow()

        val schemeHandler = SchemeHandler.get(fileUpload.getFilePathToUpload())
        // The destroyer owns the progress-collecting job. Destroying it in the finally block stops
        // collection whether the upload succeeded or threw.
        val destroyer = Destroyer()

        val requestBody = UploadStreamRequestBody(context, schemeHandler)
        observeProgress(requestBody, fileUpload.id)?.ownedBy(destroyer)

        try {
            // Integer division truncates the size. For example, 2_560_000 bytes logs as 2500 KB.
            logInfo(FileUploadTag, "[${fileUpload.id}] Will upload file of size: ${fileSizeInBytes / 1024} KB")

            val result = uploadFileToS3UseCase(UploadFileToS3UseCase.Params(token, requestBody))

            result.onSuccess { responseStream ->
                onUploadComplete(fileUpload.id, responseStream.string())
            }.onFailure { error ->
                logError(FileUploadTag, "[${fileUpload.id}] Failed to upload file: ${error.message}")
                // Rethrowing the Result failure lets executeWithRetry decide whether to try again,
                // and lets process map the error if attempts run out.
                throw error
            }
        } finally {
            destroyer.destroy()
        }
    }

    private suspend fun observeProgress(requestBody: UploadStreamRequestBody, fileUploadId: String): Job? {
        // Collection runs in the caller-supplied scope rather than the upload's coroutine. That is
        // why its job has to be cancelled explicitly through the destroyer.
        return progressObserverScope?.launch {
            requestBody.progress.collect { progress ->
                onUploadProgress(fileUploadId, progress)
            }
        }
    }

    private suspend fun onUploadProgress(fileUploadId: String, progress: UploadProgress) {
        // Every progress emission writes the percentage to the store. It then triggers a store
        // reload inside notifyProgressChanged.
        updateFileUploadProgressUseCase(
            UpdateFileUploadProgressUseCase.Params(fileUploadId, progress.percentage)
        )
        notifyProgressChanged(fileUploadId, progress)
    }

    private suspend fun onUploadComplete(fileUploadId: String, serverResponse: String) {
        val key = try {
            // A null key is turned into a NullPointerException by !!, so a missing key and a parse
            // error take the same catch branch.
            S3ResponseParser.getKeyFromResponse(serverResponse)!!
        } catch (e: Exception) {
            logException(e)
            // On a parse failure the status is set to FAILED and the method returns. Nothing is
            // registered and no listener is notified, and process treats the call as a success.
            setFileUploadStatus(fileUploadId, FileUpload.Status.FAILED)
            return
        }

        registerUploadedFileUseCase(RegisterUploadedFileUseCase.Params(fileUploadId, key))
        notifyComplete(fileUploadId)
    }

    private suspend fun processImageIfNeeded(fileUpload: FileUpload) {
        // Non-image files skip processing entirely.
        if (!fileUpload.isImage()) return
        processImageForUploadUseCase(ProcessImageForUploadUseCase.Params(fileUpload.id))
            .onSuccess { logInfo(FileUploadTag, "[${fileUpload.id}] Image processed!") }
            .onFailure { error ->
                logError(FileUploadTag, "[${fileUpload.id}] Failed to process image: ${error.message}")
                // Rethrowing turns a processing failure into an upload attempt failure, which is
                // subject to the same retry rules.
                throw error
            }
    }

    // Converts HEIC images to JPEG before upload.
    private fun convertToJpgIfNeeded(fileUpload: FileUpload): FileUpload {
        // A null metadata or mime type also returns early. So by the time the copy below runs,
        // originalFileMetadata is known to be non-null.
        if (fileUpload.originalFileMetadata?.mimeType != "image/heic") return fileUpload

        // The returned copy points originalFileUrl at the converted file and relabels the mime
        // type as image/jpeg. Later steps, including the token request, see JPEG.
        val jpgFileUri = ImageCompressor(context).convertHeicToJpg(fileUpload.originalFileUri)

        return fileUpload.copy(
            originalFileUrl = jpgFileUri.path,
            originalFileMetadata = fileUpload.originalFileMetadata!!.copy(mimeType = "image/jpeg"),
        )
    }

    private suspend fun getRefreshedFileUpload(fileUploadId: String): FileUpload {
        // Bridges the Rx-based use case into coroutines with await. Listeners therefore get the
        // stored state at notification time, not the possibly stale object held by the pipeline.
        return getFileUploadUseCase(GetFileUploadUseCase.Params(fileUploadId)).await()
    }

    private suspend fun notifyProgressChanged(fileUploadId: String, uploadProgress: UploadProgress) {
        val fileUpload = getRefreshedFileUpload(fileUploadId)
        listeners.forEach { it.onUploadProgress(fileUpload, uploadProgress) }
    }

    private suspend fun notifyUploadFailed(fileUploadId: String) {
        logInfo(FileUploadTag, "[$fileUploadId] Upload failed!")
        val fileUpload = getRefreshedFileUpload(fileUploadId)
        listeners.forEach { it.onUploadFailed(fileUpload) }
    }

    private suspend fun notifyComplete(fileUploadId: String) {
        logInfo(FileUploadTag, "[$fileUploadId] Upload completed!")
        val fileUpload = getRefreshedFileUpload(fileUploadId)
        listeners.forEach { it.onUploadComplete(fileUpload) }
    }

    private suspend fun setFileUploadStatus(fileUploadId: String, status: FileUpload.Status) {
        updateFileUploadStatusUseCase(UpdateFileUploadStatusUseCase.Params(fileUploadId, status))
    }

    private suspend fun markAsFailed(fileUploadId: String, errorType: FileUpload.ErrorType) {
        markFileUploadAsFailedUseCase(
            MarkFileUploadAsFailedUseCase.Params(fileUploadId, errorType)
        )
    }

    private suspend fun cleanProcessedFile(fileUpload: FileUpload) {
        cleanProcessedFileFromUploadUseCase(
            CleanProcessedFileFromUploadUseCase.Params(fileUpload)
        )
    }

    /**
     * Unlike cleanUpAfterError, this sets FAILED through a plain status update without an error
     * type. It is also not wrapped in NonCancellable.
     */
    private suspend fun cleanupCancelled(fileUpload: FileUpload) {
        setFileUploadStatus(fileUpload.id, FileUpload.Status.FAILED)
        cleanProcessedFile(fileUpload)
        notifyUploadFailed(fileUpload.id)
        markFileForDeletionForFreemiumAccount(
            MarkFileForDeletionForFreemiumAccount.Params(fileUpload.id)
        )
    }

    companion object {
        /**
         * Passed to executeWithRetry as its limit for one process call.
         */
        private const val UPLOAD_MAX_RETRIES = 3
    }

    /**
     * Private and thrown only by the size check, so the FILE_TOO_BIG mapping in process can only
     * come from that check.
     */
    private class FileTooBigException : RuntimeException()
}

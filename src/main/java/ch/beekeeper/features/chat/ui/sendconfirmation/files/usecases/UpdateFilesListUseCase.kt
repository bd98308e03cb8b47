/*
 * Builds the file list on the computation scheduler, then switches to io for the size checks, the
 * upload start and the upload follow-up, and delivers results on the main thread. Each step takes
 * the list produced by the step before it. The last step emits again on every upload change, and
 * each emission becomes a Result with the send button state and the too-many label.
 */
package ch.beekeeper.features.chat.ui.sendconfirmation.files.usecases

import android.net.Uri
import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.ui.chat.models.SendButtonState
import ch.beekeeper.features.chat.ui.chat.usecases.FilesUploadUseCase
import ch.beekeeper.features.chat.ui.sendconfirmation.files.models.FilePreviewData
import ch.beekeeper.sdk.core.domains.files.FileRepository
import ch.beekeeper.sdk.core.domains.files.models.FileUpload
import ch.beekeeper.sdk.core.usecases.ParamsUseCase
import ch.beekeeper.sdk.core.utils.file.FileUtils
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider
import ch.beekeeper.sdk.ui.domains.files.models.FileAttachmentType
import ch.beekeeper.sdk.ui.utils.localization.Localizable
import ch.beekeeper.sdk.ui.utils.localization.PluralsResLocalizable
import ch.beekeeper.sdk.ui.utils.localization.StringResLocalizable
import ch.beekeeper.sdk.ui.utils.resources.ResourceUtils
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject

/**
 * Applies removals and additions to the files about to be sent, checks the size of each file,
 * starts the uploads that are still missing and then follows the uploads, emitting the list with
 * its upload and error states each time an upload changes.
 */
class UpdateFilesListUseCase @Inject constructor(
    private val schedulerProvider: SchedulerProvider,
    private val checkFileSizeUseCase: CheckFileSizeUseCase,
    private val filesUploadUseCase: FilesUploadUseCase,
    private val fileRepository: FileRepository,
    private val fileUtils: FileUtils,
    private val resourceUtils: ResourceUtils,
) : ParamsUseCase<UpdateFilesListUseCase.Params, Observable<UpdateFilesListUseCase.Result>>() {

    /**
     * The size check must run before the uploads. A file that is too big gets an error, and
     * uploadMissingFiles skips files with errors. distinctUntilChanged relies on data class
     * equality, so upload updates that change no file are dropped.
     */
    override fun buildUseCase(params: Params): Observable<Result> =
        Single.fromCallable { processListUpdates(params) }
            .subscribeOn(schedulerProvider.computation())
            .observeOn(schedulerProvider.io())
            .flatMap { checkFileSizes(it) }
            .flatMap { uploadMissingFiles(it) }
            .flatMapObservable { observeUploadStates(it) }
            .map { createResult(it) }
            .distinctUntilChanged()
            .observeOn(schedulerProvider.mainThread())

    private fun processListUpdates(params: Params): List<FilePreviewData> {
        // Removals are applied before additions. A uri that is both removed and added comes back
        // as a new entry without an upload id, so it is checked and uploaded again.
        val fileList = params.currentList
            .filterNot { params.itemsToRemove?.contains(it.uri) == true }
            .toMutableList()

        // A file already in the list is not added a second time.
        params.itemsToAdd
            ?.filter { uri -> fileList.none { it.uri == uri } }
            ?.distinct()
            ?.forEach { uri ->
                fileList.add(
                    FilePreviewData(
                        uri = uri,
                        name = fileUtils.getFileName(uri) ?: uri.lastPathSegment.orEmpty(),
                        type = FileAttachmentType.fromMimeType(fileUtils.getMimeType(uri)),
                        size = fileUtils.getFileSize(uri),
                    )
                )
            }
        return fileList
    }

    /**
     * A file that is too big gets its error and is not uploaded; files that were checked before
     * (they have an upload or an error) are not checked again.
     */
    private fun checkFileSizes(fileList: List<FilePreviewData>): Single<List<FilePreviewData>> {
        // A file that already has an upload id or an error skips the check.
        val toCheck = fileList.filter { it.fileUploadId == null && it.error == null }
        if (toCheck.isEmpty()) {
            return Single.just(fileList)
        }
        // The checks run merged, so results can arrive in any order. That is why they are matched
        // to the files by uri.
        return Single.merge(toCheck.map { checkFileSizeUseCase(CheckFileSizeUseCase.Params(it.uri)) })
            .toList()
            .map { results ->
                fileList.map { file ->
                    val result = results.firstOrNull { it.uri == file.uri }
                    // Files that fit, and files whose size cannot be read, are kept unchanged. The
                    // limit is formatted into the message, and it is left blank when formatting
                    // returns null.
                    if (result?.isTooBig == true) {
                        file.copy(
                            error = StringResLocalizable(
                                R.string.error_file_too_big,
                                fileUtils.formatShortFileSize(result.maxSize) ?: ""
                            )
                        )
                    } else {
                        file
                    }
                }
            }
    }

    private fun uploadMissingFiles(fileList: List<FilePreviewData>): Single<List<FilePreviewData>> {
        // For example, in the list [A uploaded, B too big, C new], only C is uploaded.
        val uris = fileList.filter { it.fileUploadId == null && !it.hasError }.map { it.uri }
        if (uris.isEmpty()) {
            return Single.just(fileList)
        }
        return filesUploadUseCase(
            FilesUploadUseCase.Params(
                files = uris,
                maxPixelSize = resourceUtils.getIntegerValue(R.integer.message_max_image_size_in_pixels)
            )
        ).map { fileUploads ->
            // The uploads come in the order of the uris.
            fileList.map { file ->
                val index = uris.indexOf(file.uri)
                // fileUploads is indexed by each file's position in uris. Files that were not
                // uploaded here keep their existing state.
                if (index >= 0) file.copy(fileUploadId = fileUploads[index].id) else file
            }
        }
    }

    private fun observeUploadStates(fileList: List<FilePreviewData>): Observable<List<FilePreviewData>> {
        val uploadIds = fileList.mapNotNull { it.fileUploadId }
        // With no upload ids (an empty list or only errors), the list is emitted once and the
        // stream completes.
        if (uploadIds.isEmpty()) {
            return Observable.just(fileList)
        }
        // Every repository emission is mapped from this captured list, so states are recomputed
        // each time rather than built up across emissions. A file whose upload is missing from an
        // emission is shown as it was.
        return fileRepository.getObservableFileUploads(uploadIds).map { fileUploads ->
            fileList.map { file ->
                val upload = fileUploads.firstOrNull { it.id == file.fileUploadId }
                when {
                    upload == null -> file
                    // The quota check comes before the FAILED check, so a quota failure sets the
                    // flag and leaves the error text empty.
                    upload.errorType == FileUpload.ErrorType.FREEMIUM_UPLOAD_QUOTA_REACHED -> file.copy(
                        isUploading = false,
                        hasFreemiumUploadQuotaReachedError = true,
                    )
                    upload.status == FileUpload.Status.FAILED -> file.copy(
                        isUploading = false,
                        error = file.error ?: uploadError(upload),
                    )
                    else -> file.copy(isUploading = upload.isOngoing())
                }
            }
        }
    }

    private fun uploadError(upload: FileUpload): Localizable =
        if (upload.errorType == FileUpload.ErrorType.FILE_TOO_BIG) {
            StringResLocalizable(
                R.string.error_file_too_big,
                upload.maxFileSize?.let { fileUtils.formatShortFileSize(it) } ?: ""
            )
        } else {
            StringResLocalizable(R.string.error_send_file_confirmation_upload_failed)
        }

    private fun createResult(fileList: List<FilePreviewData>) =
        Result(
            fileList = fileList,
            sendButtonState = when {
                // Each of these cases disables sending. For example, 21 files, or 3 files with one
                // still uploading, give SEND_DISABLED. Only a list of 1 to 20 files that are all
                // ready gives SEND.
                fileList.isEmpty() -> SendButtonState.SEND_DISABLED
                fileList.size > MAX_LIST_SIZE -> SendButtonState.SEND_DISABLED
                fileList.any { it.hasError } -> SendButtonState.SEND_DISABLED
                fileList.any { !it.isReady } -> SendButtonState.SEND_DISABLED
                else -> SendButtonState.SEND
            },
            fileListErrorLabel = if (fileList.size > MAX_LIST_SIZE) {
                // MAX_LIST_SIZE is passed for both values, so the label always states the limit of
                // 20, whatever the actual number of files.
                PluralsResLocalizable(R.plurals.error_label_send_confirmation_too_many, MAX_LIST_SIZE, MAX_LIST_SIZE)
            } else {
                null
            },
        )

    /**
     * @param currentList the files shown now, with their uploads
     * @param itemsToAdd picked files to add; null adds nothing
     * @param itemsToRemove files to take off the list; null removes nothing
     */
    data class Params(
        val currentList: List<FilePreviewData>,
        val itemsToAdd: List<Uri>? = null,
        val itemsToRemove: List<Uri>? = null,
    )

    data class Result(
        val fileList: List<FilePreviewData>,
        val sendButtonState: SendButtonState,
        val fileListErrorLabel: Localizable?,
    )

    companion object {
        const val MAX_LIST_SIZE = 20
    }
}

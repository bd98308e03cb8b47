/*
 * Builds the state of a media preview before sending: the URI to show, whether it is still
 * loading, and any error to display. A non-null URI first goes through an optional file-size
 * check, and its result is handed on the IO scheduler to createOutputParams. That method emits one
 * fixed state when there are no upload ids, or else maps every emission of the repository's upload
 * list into a fresh state through observeFileUploads. Consecutive equal states are dropped, and
 * results are delivered on the main thread.
 */
package ch.beekeeper.features.chat.ui.sendconfirmation.media.usecases

import android.net.Uri
import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.ui.sendconfirmation.files.usecases.CheckFileSizeUseCase
import ch.beekeeper.features.chat.ui.sendconfirmation.media.models.MediaError
import ch.beekeeper.features.chat.ui.sendconfirmation.media.models.MediaPreviewData
import ch.beekeeper.sdk.core.domains.files.FileRepository
import ch.beekeeper.sdk.core.domains.files.models.FileUpload
import ch.beekeeper.sdk.core.usecases.ParamsUseCase
import ch.beekeeper.sdk.core.utils.Optional
import ch.beekeeper.sdk.core.utils.extensions.toOptional
import ch.beekeeper.sdk.core.utils.file.FileUtils
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider
import ch.beekeeper.sdk.ui.utils.localization.StringResLocalizable
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject

class UpdateActivePreviewUseCase @Inject constructor(
    private val schedulerProvider: SchedulerProvider,
    private val checkFileSizeUseCase: CheckFileSizeUseCase,
    private val fileUtils: FileUtils,
    private val fileRepository: FileRepository,
) : ParamsUseCase<UpdateActivePreviewUseCase.Params, Observable<UpdateActivePreviewUseCase.OutputParams>>() {

    override fun buildUseCase(params: Params): Observable<OutputParams> {
        return when {
            // Without a URI there is nothing to check or observe, so one empty, non-loading state
            // is emitted, keeping only the video flag.
            params.uri == null -> Observable.just(
                OutputParams(
                    uri = null,
                    isLoading = false,
                    isVideo = params.isVideo,
                    mediaError = null
                )
            )

            else -> {
                (if (params.ignoreSizeCheck) {
                    // An empty Optional makes it.value null downstream, so a skipped check never
                    // produces a size error.
                    Single.just(Optional.empty())
                } else {
                    // The size result is wrapped so that both branches share one Single type
                    // before flatMapObservable.
                    checkFileSizeUseCase(CheckFileSizeUseCase.Params(params.uri)).toOptional()
                }).observeOn(schedulerProvider.io()).flatMapObservable {
                    createOutputParams(
                        params.uri,
                        params.thumbnailUri,
                        params.fileUploadId,
                        params.thumbnailUploadId,
                        params.isVideo,
                        params.videoTranscodingStatus,
                        it.value
                    )
                }
            }
        }
            .distinctUntilChanged()
            .observeOn(schedulerProvider.mainThread())
    }

    private fun createOutputParams(
        uri: Uri,
        thumbnailUri: Uri?,
        fileUploadId: String?,
        thumbnailUploadId: String?,
        isVideo: Boolean,
        videoTranscodingStatus: MediaPreviewData.TranscodingStatus?,
        sizeCheckResult: CheckFileSizeUseCase.OutputParams?,
    ): Observable<OutputParams> {
        // A size error is raised only when a check ran and reported the file as too big; a null
        // result counts as fitting. The subtitle shows the formatted maximum size, or an empty
        // string when formatting returns null.
        val sizeError = if (sizeCheckResult?.isTooBig() == true) {
            MediaError(
                fileName = fileUtils.getFileName(uri),
                title = StringResLocalizable(
                    if (isVideo) {
                        R.string.error_send_video_confirmation_too_big
                    } else {
                        R.string.error_send_photo_confirmation_too_big
                    }
                ),
                subtitle = StringResLocalizable(
                    if (isVideo) {
                        R.string.subtitle_max_video_size
                    } else {
                        R.string.subtitle_max_image_size
                    },
                    fileUtils.formatShortFileSize(sizeCheckResult.maxSize) ?: ""
                )
            )
        } else {
            null
        }

        // This error is built here for both paths, but they rank it differently: the static path
        // puts the size error first, while observeFileUploads puts this error first.
        val transcodingError = if (videoTranscodingStatus == MediaPreviewData.TranscodingStatus.FAILED) {
            MediaError(
                fileName = fileUtils.getFileName(uri),
                title = StringResLocalizable(R.string.error_send_video_confirmation_transcoding_failed),
                subtitle = StringResLocalizable(R.string.subtitle_send_photo_confirmation_unknown_error),
            )
        } else {
            null
        }
        // Missing ids are dropped. For example, a file id with no thumbnail id gives a one-element
        // list, and two null ids lead to the static state below.
        val uploadIds = listOfNotNull(fileUploadId, thumbnailUploadId)
        return if (uploadIds.isNotEmpty()) {
            observeFileUploads(
                uri,
                thumbnailUri,
                uploadIds,
                isVideo,
                videoTranscodingStatus,
                transcodingError,
                sizeError
            )
        } else {
            // With nothing to observe, the thumbnail is preferred for any media, not only videos.
            // Loading reflects only an in-progress transcode.
            Observable.just(
                OutputParams(
                    uri = thumbnailUri ?: uri,
                    isLoading = videoTranscodingStatus == MediaPreviewData.TranscodingStatus.IN_PROGRESS,
                    isVideo = isVideo,
                    mediaError = (sizeError ?: transcodingError),
                )
            )
        }
    }

    /**
     * Recomputes the whole state on each upload-list emission, so loading and errors follow the
     * uploads as they progress.
     */
    private fun observeFileUploads(
        uri: Uri,
        thumbnailUri: Uri?,
        fileUploadIds: List<String>,
        isVideo: Boolean,
        videoTranscodingStatus: MediaPreviewData.TranscodingStatus?,
        videoTranscodingError: MediaError?,
        sizeError: MediaError?,
    ) = fileRepository.getObservableFileUploads(fileUploadIds).map { fileUploads ->
        val isLoading = fileUploads.any { it.isOngoing() } ||
            videoTranscodingStatus == MediaPreviewData.TranscodingStatus.IN_PROGRESS
        val transcodingFailed = videoTranscodingStatus == MediaPreviewData.TranscodingStatus.FAILED
        // The no-internet subtitle needs a failed upload whose error type is NO_NETWORK; any other
        // failure falls back to the unknown-error subtitle.
        val hasNoInternet = fileUploads.any {
            it.isFailed() && (it.errorType == FileUpload.ErrorType.NO_NETWORK)
        }
        val hasFailed = fileUploads.any { it.isFailed() }

        // Errors rank as transcoding failure, then any failed upload, then the size error. The
        // display URI is the original uri in every branch.
        val displayUri: Uri?
        val mediaError: MediaError?

        if (transcodingFailed) {
            displayUri = uri
            mediaError = videoTranscodingError
        } else if (hasFailed) {
            displayUri = uri
            // For example, with two uploads where one failed with NO_NETWORK, this gives the
            // upload-failed title with the no-internet subtitle.
            mediaError = MediaError(
                fileName = fileUtils.getFileName(uri),
                title = if (isVideo) {
                    StringResLocalizable(R.string.error_send_video_confirmation_upload_failed)
                } else {
                    StringResLocalizable(R.string.error_send_photo_confirmation_upload_failed)
                },
                subtitle = if (hasNoInternet) {
                    StringResLocalizable(R.string.subtitle_send_gallery_media_confirmation_no_internet)
                } else {
                    StringResLocalizable(R.string.subtitle_send_photo_confirmation_unknown_error)
                }
            )
        } else {
            displayUri = uri
            mediaError = sizeError
        }

        // The media shows beside an upload error too; videos prefer their thumbnail when available
        val resultUri = if (isVideo && thumbnailUri != null)
            thumbnailUri
        else
            displayUri

        // Loading and an error can both be set. For example, one ongoing upload and one failed
        // upload give isLoading true with the upload error.
        OutputParams(
            uri = resultUri,
            isLoading = isLoading,
            isVideo = isVideo,
            mediaError = mediaError,
        )
    }

    /**
     * A null uri means there is nothing to show.
     */
    data class OutputParams(
        val uri: Uri?,
        val isLoading: Boolean,
        val isVideo: Boolean,
        val mediaError: MediaError?,
    )

    /**
     * fileUploadId has no default, so callers must pass it even as null. A null uri skips both the
     * size check and upload observation.
     */
    data class Params(
        val uri: Uri?,
        val ignoreSizeCheck: Boolean = false,
        val videoTranscodingStatus: MediaPreviewData.TranscodingStatus? = null,
        val fileUploadId: String?,
        val thumbnailUri: Uri? = null,
        val thumbnailUploadId: String? = null,
        val isVideo: Boolean = false,
    )
}

/*
 * Rebuilds the gallery media list for the send-confirmation screen from a set of added, removed
 * and selected URIs, then keeps that list updated as an `Observable` of `OutputParams` until the
 * subscription ends. `buildUseCase` runs the list edit on the computation scheduler, then on the
 * io scheduler generates video thumbnails, starts transcoding, size-checks, uploads thumbnails and
 * media, and follows upload progress. Each transcoding emission restarts the later stages through
 * `switchMapSingle`/`switchMap`, so work for an older list is dropped when a newer one arrives.
 * `lastMediaPreviews` is the only shared state: it holds the last list that reached the output,
 * and `observeTranscodingStates` merges transcoding results into it. Results are de-duplicated and
 * delivered on the main thread.
 */
package ch.beekeeper.features.chat.ui.sendconfirmation.media.usecases

import android.net.Uri
import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.ui.chat.models.SendButtonState
import ch.beekeeper.features.chat.ui.chat.usecases.FilesUploadUseCase
import ch.beekeeper.features.chat.ui.sendconfirmation.files.usecases.CheckFileSizeUseCase
import ch.beekeeper.features.chat.ui.sendconfirmation.media.models.MediaPreviewData
import ch.beekeeper.sdk.core.domains.files.FileRepository
import ch.beekeeper.sdk.core.domains.files.models.FileUpload
import ch.beekeeper.sdk.core.domains.thumbnails.ThumbnailGenerator
import ch.beekeeper.sdk.core.domains.videos.VideoUtils
import ch.beekeeper.sdk.core.usecases.DestroyableParamsUseCase
import ch.beekeeper.sdk.core.utils.UUIDUtils
import ch.beekeeper.sdk.core.utils.destroyer.DestroyableProvider
import ch.beekeeper.sdk.core.utils.file.FileUtils
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider
import ch.beekeeper.sdk.ui.utils.localization.Localizable
import ch.beekeeper.sdk.ui.utils.localization.PluralsResLocalizable
import ch.beekeeper.sdk.ui.utils.resources.ResourceUtils
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject

/**
 * Updates a media list by adding new items and removing others,
 * and selects the one passed as an argument or the closest valid one in the list.
 *
 * When the new list is emitted:
 * - generate missing video thumbnails
 * - launch transcoding of media list if necessary
 * - check async for media size errors and update items accordingly
 * - upload missing ones
 * - observe states (media transcoding states and uploading progress)
 * - return the updated list of items and derive send button state based on this list.
 */
class UpdateGalleryMediaListUseCase @Inject internal constructor(
        transcodeVideosUseCaseProvider: TranscodeVideoForUploadUseCase.Provider,
        private val schedulerProvider: SchedulerProvider,
        private val checkFileSizeUseCase: CheckFileSizeUseCase,
        private val filesUploadUseCase: FilesUploadUseCase,
        private val fileRepository: FileRepository,
        private val resourceUtils: ResourceUtils,
        private val fileUtils: FileUtils,
        private val videoUtils: VideoUtils,
        private val thumbnailGenerator: ThumbnailGenerator
) : DestroyableParamsUseCase<UpdateGalleryMediaListUseCase.Params, Observable<UpdateGalleryMediaListUseCase.OutputParams>>() {

    companion object {
        /**
         * Upper bound on list size; any larger list disables sending and yields the "too many"
         * error label in `createOutputParams`.
         */
        private const val MAX_LIST_SIZE = 20
    }

    /**
     * `currentList` is the list as currently shown. `selectedItem`, `itemsToAdd` and
     * `itemsToRemove` are matched against item URIs, and null means no change of that kind.
     */
    data class Params(
            val currentList: List<MediaPreviewData>,
            val selectedItem: Uri? = null,
            val itemsToAdd: List<Uri>? = null,
            val itemsToRemove: List<Uri>? = null,
    )

    /**
     * `mediaListErrorLabel` is non-null only when the list is over `MAX_LIST_SIZE`.
     */
    data class OutputParams(
            val mediaList: List<MediaPreviewData>,
            val mediaListVisible: Boolean,
            val sendButtonState: SendButtonState,
            val mediaListErrorLabel: Localizable?,
    )

    /**
     * Last list that reached the output, or null before the first output of the current build; it
     * is read by `observeTranscodingStates` on later transcoding emissions.
     */
    private var lastMediaPreviews: List<MediaPreviewData>? = null

    /**
     * Obtained through its provider with this use case's `destroyer`; it is used both to start
     * transcoding and to observe its results.
     */
    private val transcodeVideosUseCase = transcodeVideosUseCaseProvider.get(destroyer)

    override fun buildUseCase(params: Params): Observable<OutputParams> =
            Single.fromCallable {
                // Reset because the source has changed
                lastMediaPreviews = null
                // The pipeline starts from the edited list, and the thumbnail and transcoding
                // steps run once per build. Only the transcoding emissions repeat the later
                // size-check and upload stages.
                processListUpdates(params)
            }
                    .subscribeOn(schedulerProvider.computation())
                    .observeOn(schedulerProvider.io())
                    .flatMap { generateMissingVideoThumbnails(it) }
                    .flatMap { transcodeVideosUseCase(TranscodeVideoForUploadUseCase.Params(it)) }
                    .flatMapObservable { mediaPreviews ->
                        Observable.concat(
                                Observable.just(mediaPreviews),
                                observeTranscodingStates(mediaPreviews),
                        )
                    }
                    .switchMapSingle { mediaPreviews ->
                        checkMediaSizes(mediaPreviews)
                    }
                    .switchMapSingle { mediaPreviews ->
                        uploadMissingThumbnails(mediaPreviews)
                    }
                    .switchMapSingle { mediaPreviews ->
                        uploadMissingMedias(mediaPreviews)
                    }
                    .switchMap { mediaPreviews ->
                        observeLoadingStates(mediaPreviews)
                    }
                    .map { mediaPreviews ->
                        lastMediaPreviews = mediaPreviews
                        // Stored before mapping so that the next transcoding emission starts from
                        // this list, which keeps the upload ids and flags set further down.
                        createOutputParams(mediaPreviews)
                    }
                    .distinctUntilChanged()
                    .observeOn(schedulerProvider.mainThread())

    /**
     * Selection order is: the requested URI if still present, else the old index of that URI,
     * clamped to the new list. Example: the list is [A,B,C] with C selected, and C is removed. The
     * old index 2 is at least the new size 2, so index 1 (B) is selected. With no match at all,
     * index 0 is used; on an empty list `getOrNull` gives null and nothing is selected.
     */
    private fun processListUpdates(params: Params): List<MediaPreviewData> {
        // Remember current selection
        val toSelect = params.currentList.indexOfFirst { it.uri == params.selectedItem }

        // Current list
        val mediaList = params.currentList.toMutableList()

        // Remove
        mediaList.removeAll { params.itemsToRemove?.contains(it.uri) == true }

        // Add
        params.itemsToAdd?.let { itemsToAdd ->
            val newItems = itemsToAdd
                    .filter { params.currentList.none { preview -> preview.originalUri == it } }
                    .map { uri ->
                        val isVideo = fileUtils.isVideo(uri)
                        // A video whose duration can't be read gets a null duration rather than
                        // being skipped.
                        val videoDuration = if (isVideo) videoUtils.getDuration(uri)?.inWholeMilliseconds else null
                        MediaPreviewData(
                                uri = uri,
                                isVideo = isVideo,
                                videoTranscodingStatus = null,
                                videoDurationMillis = videoDuration
                        )
                    }
            // New URIs are filtered only against `originalUri` in the unedited `currentList`. A
            // URI removed in the same call is therefore not re-added, and duplicates within
            // `itemsToAdd` are all appended.
            mediaList.addAll(newItems)
        }

        // Select item (try the one from params, or the previously selected position, or the closest position)
        val itemToSelect = mediaList.indexOfFirst { it.uri == params.selectedItem }.takeIf { it != -1 }
                ?: when {
                    toSelect >= mediaList.size -> mediaList.lastIndex
                    toSelect >= 0 -> toSelect
                    else -> 0
                }

        val selected = mediaList.getOrNull(itemToSelect)
        // Equality is structural, so every item equal to the chosen one is marked selected and all
        // others are cleared.
        return mediaList.map { it.copy(isSelected = it == selected) }
    }

    /**
     * `Single.merge` emits checks in completion order, so results are matched back by URI, not
     * position. An empty list yields an empty result.
     */
    private fun checkMediaSizes(mediaPreviews: List<MediaPreviewData>): Single<List<MediaPreviewData>> =
            Single.merge(mediaPreviews.map {
                        checkFileSizeUseCase(CheckFileSizeUseCase.Params(it.uri))
                    })
                    .toList()
                    .map { sizeCheckData ->
                        mediaPreviews.map {
                            // Items with `ignoreSizeError` are never flagged. Items without a
                            // matching result, or with a null `isTooBig`, count as fine.
                            val hasError = if (it.ignoreSizeError) false else {
                                sizeCheckData.firstOrNull { data -> data.uri == it.uri }?.isTooBig == true
                            }
                            it.copy(hasError = hasError)
                        }
                    }

    /**
     * Generation runs synchronously when this lambda is called, on the io scheduler set before it.
     * The thumbnail list has one entry per preview, so `getOrNull(index)` lines up with its
     * preview.
     */
    private fun generateMissingVideoThumbnails(mediaPreviews: List<MediaPreviewData>): Single<List<MediaPreviewData>> =
            Single.just(mediaPreviews.map { mediaPreview ->
                when {
                    mediaPreview.thumbnailUri != null -> mediaPreview.thumbnailUri
                    mediaPreview.isVideo -> {
                        val fileName = fileUtils.getFileName(mediaPreview.uri) ?: UUIDUtils.createUUID()
                        // A failed generation leaves `thumbnailUri` null, and
                        // `uploadMissingThumbnails` then skips that item through
                        // `mapNotNull(getUri)`.
                        thumbnailGenerator.generate(mediaPreview.uri, fileName)?.let { Uri.fromFile(it) }
                    }
                    else -> null
                }
            }).map { thumbnails ->
                mediaPreviews.mapIndexed { index, mediaPreview ->
                    mediaPreview.copy(thumbnailUri = thumbnails.getOrNull(index))
                }
            }

    /**
     * Uploads keyed on `thumbnailUri` and stored in `thumbnailUploadId`; items without a thumbnail
     * keep a null id.
     */
    private fun uploadMissingThumbnails(mediaPreviews: List<MediaPreviewData>): Single<List<MediaPreviewData>> =
            uploadMissingFiles(
                    mediaPreviews = mediaPreviews,
                    getFileUploadId = { it.thumbnailUploadId },
                    getUri = { it.thumbnailUri },
                    setFileUploadId = { mediaPreviewData, fileUploadId ->
                        mediaPreviewData.copy(thumbnailUploadId = fileUploadId)
                    },
            )

    /**
     * Videos are uploaded only after transcoding succeeded, so the upload uses the transcoded
     * `uri` set by `observeTranscodingStates`.
     */
    private fun uploadMissingMedias(mediaPreviews: List<MediaPreviewData>): Single<List<MediaPreviewData>> =
            uploadMissingFiles(
                    mediaPreviews = mediaPreviews,
                    getFileUploadId = { it.fileUploadId },
                    getUri = { it.uri },
                    setFileUploadId = { mediaPreviewData, fileUploadId ->
                        mediaPreviewData.copy(fileUploadId = fileUploadId)
                    },
                    uploadFilter = { !it.isVideo || it.videoTranscodingStatus == MediaPreviewData.TranscodingStatus.SUCCESS },
            )

    /**
     * Reuses uploads that already exist for an item's URI and uploads only the rest. Example: U
     * has an upload that failed, so U is uploaded again. The old entry is then dropped because U
     * is in `uris`, and U gets the new id.
     */
    private fun uploadMissingFiles(
            mediaPreviews: List<MediaPreviewData>,
            getFileUploadId: (MediaPreviewData) -> String?,
            getUri: (MediaPreviewData) -> Uri?,
            setFileUploadId: (MediaPreviewData, String?) -> MediaPreviewData,
            uploadFilter: (MediaPreviewData) -> Boolean = { true },
    ): Single<List<MediaPreviewData>> {
        // Check current fileUploads and corresponding unsent items
        val existingFileIds = mediaPreviews.mapNotNull(getFileUploadId)

        // With no known ids, `Flowable.empty` turns into an empty list after `toList`, so every
        // eligible URI is uploaded.
        return if (existingFileIds.isEmpty()) {
            Flowable.empty<FileUpload>()
        } else {
            Single.merge(existingFileIds.map { fileRepository.getFileUpload(it) })
        }.toList().flatMap { fileUploads ->
            val uris = mediaPreviews
                    .filter { !it.hasError }
                    .filter(uploadFilter)
                    .mapNotNull(getUri)
                    .filter { uri ->
                        fileUploads.none {
                            // Only a non-failed upload for the same URI blocks a new upload. A
                            // failed one leads to a retry.
                            it?.originalFileUri == uri && !it.isFailed()
                        }
                    }

            val newFileUploads = when {
                // Skips calling `filesUploadUseCase` when nothing needs uploading.
                uris.isEmpty() -> Single.just(emptyList())
                else -> filesUploadUseCase(
                        FilesUploadUseCase.Params(
                                files = uris,
                                maxPixelSize = resourceUtils.getIntegerValue(R.integer.message_max_image_size_in_pixels)
                        )
                )
            }

            // Existing uploads for re-uploaded URIs are dropped, so the first match below is the
            // new upload.
            newFileUploads.map { list ->
                // Adding missing file uploads
                val allFileUploads = fileUploads
                        .filter { fileUpload ->
                            uris.none { it == fileUpload?.originalFileUri }
                        } + list

                // Map file upload ids to mediaPreviews
                mediaPreviews.map { data ->
                    val fileUploadId = allFileUploads.firstOrNull { it.originalFileUri == getUri(data) }?.id
                    // An item with no matching upload, such as one with a size error or a video
                    // still transcoding, gets a null id. That clears any id it had before.
                    setFileUploadId(data, fileUploadId)
                }
            }
        }
    }

    /**
     * Results are looked up by `originalUri` in a map, so an item stays keyed to its source file
     * after its `uri` becomes the transcoded one.
     */
    private fun observeTranscodingStates(mediaPreviews: List<MediaPreviewData>): Observable<List<MediaPreviewData>> =
            transcodeVideosUseCase.observeTranscodingResults(mediaPreviews.map { it.originalUri })
                    .map { mediaUpdateData ->
                        val items = lastMediaPreviews ?: mediaPreviews
                        // Updates the last emitted list when one exists, so upload ids and flags
                        // survive; before any output it uses the list passed in.
                        items.map { data ->
                            mediaUpdateData[data.originalUri]
                                    ?.let { transcodingResult ->
                                        if (transcodingResult.originalUri == data.originalUri) {
                                            // Without a transcoded file, the item keeps its
                                            // original URI.
                                            val transcodedUri = transcodingResult.transcodedUri ?: transcodingResult.originalUri
                                            data.copy(
                                                    uri = transcodedUri,
                                                    originalUri = transcodingResult.originalUri,
                                                    videoTranscodingStatus = transcodingResult.transcodingStatus,
                                            )
                                        } else {
                                            data
                                        }
                                    } ?: data
                        }
                    }

    private fun observeLoadingStates(mediaPreviews: List<MediaPreviewData>): Observable<List<MediaPreviewData>> {
        // Media and thumbnail upload ids are watched together in one query.
        val fileUploadIds = mediaPreviews.mapNotNull { it.fileUploadId }.plus(mediaPreviews.mapNotNull { it.thumbnailUploadId })
        return when {
            // With no ids, a single empty list is emitted, so every item gets all upload flags set
            // to false.
            fileUploadIds.isEmpty() -> Observable.just(emptyList())
            else -> fileRepository.getObservableFileUploads(fileUploadIds)
        }.map { fileUploads ->
            mediaPreviews.map { mediaData ->
                val uploadData = fileUploads.firstOrNull { it.id == mediaData.fileUploadId }
                val thumbnailUploadData = fileUploads.firstOrNull { it.id == mediaData.thumbnailUploadId }

                // An item counts as uploading if either its file or its thumbnail upload is
                // ongoing. A missing upload record counts as not ongoing.
                val isUploading = uploadData?.isOngoing() == true || thumbnailUploadData?.isOngoing() == true
                val uploadFailed = uploadData?.isFailed() == true
                val thumbnailUploadFailed = thumbnailUploadData?.isFailed() == true
                // The quota flag is set if either upload failed with the freemium quota error.
                val quotaReached = uploadData?.errorType == FileUpload.ErrorType.FREEMIUM_UPLOAD_QUOTA_REACHED ||
                        thumbnailUploadData?.errorType == FileUpload.ErrorType.FREEMIUM_UPLOAD_QUOTA_REACHED
                mediaData.copy(
                        isUploading = isUploading,
                        uploadFailed = uploadFailed,
                        thumbnailUploadFailed = thumbnailUploadFailed,
                        quotaReached = quotaReached
                )
            }
        }
    }

    /**
     * The list is shown only with two or more items. Sending is disabled when there are too many
     * items, any size error, or any upload or transcoding in progress. Example: 21 items gives
     * `SEND_DISABLED` and a plural label with quantity 20.
     */
    private fun createOutputParams(mediaList: List<MediaPreviewData>) =
            OutputParams(
                    mediaList = mediaList,
                    mediaListVisible = mediaList.size >= 2,
                    sendButtonState = when {
                        // The size limit is checked first, so it decides the button even if items
                        // also have errors.
                        mediaList.size > MAX_LIST_SIZE -> SendButtonState.SEND_DISABLED
                        mediaList.any { it.hasError } -> SendButtonState.SEND_DISABLED
                        mediaList.any { it.isUploading || it.isTranscoding } -> SendButtonState.SEND_DISABLED
                        else -> SendButtonState.SEND
                    },
                    mediaListErrorLabel = when {
                        mediaList.size > MAX_LIST_SIZE -> PluralsResLocalizable(
                                id = R.plurals.error_label_send_confirmation_too_many,
                                quantity = MAX_LIST_SIZE,
                        )
                        else -> null
                    },
            )

    /**
     * Exposes the `Provider` class below to the `DestroyableParamsUseCase` base.
     */
    override val providerClass: Class<Provider>
        get() = Provider::class.java

    /**
     * Wraps the injected `javax.inject.Provider` in a `DestroyableProvider` for this use case.
     */
    class Provider @Inject constructor(
            provider: javax.inject.Provider<UpdateGalleryMediaListUseCase>,
    ) : DestroyableProvider<UpdateGalleryMediaListUseCase>(provider)
}

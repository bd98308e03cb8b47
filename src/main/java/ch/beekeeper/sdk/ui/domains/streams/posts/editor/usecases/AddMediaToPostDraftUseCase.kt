/*
 * Adds picked files to a post draft as uploads. One upload is created per Uri and zipped into a
 * single list. The draft is updated with that list, and then the upload starter runs alongside a
 * pre-processing step for each video upload. The Completable finishes when the draft update, the
 * starter and all pre-processing steps have finished.
 */
package ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases

import android.net.Uri

import ch.beekeeper.clients.shared.sdk.components.files.models.FileUsageType
import ch.beekeeper.sdk.core.authentication.UserSession
import ch.beekeeper.sdk.core.domains.files.models.FileUpload
import ch.beekeeper.sdk.core.domains.streams.dbmodels.PostDraftRealmModel
import ch.beekeeper.sdk.core.domains.streams.posts.draft.PostDraftRepository
import ch.beekeeper.sdk.core.usecases.CompletableParamsUseCase
import ch.beekeeper.sdk.core.utils.UrlRepository
import ch.beekeeper.sdk.core.utils.extensions.trueOrNull
import ch.beekeeper.sdk.core.utils.extensions.toAbsolute
import ch.beekeeper.sdk.core.utils.file.FileUtils
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.domains.files.usecases.FileUploadUseCase
import ch.beekeeper.sdk.ui.domains.files.utils.FileUploadStarter
import ch.beekeeper.sdk.ui.utils.resources.ResourceUtils

import io.reactivex.Completable
import io.reactivex.Single

import javax.inject.Inject

internal class AddMediaToPostDraftUseCase @Inject constructor(
    private val userSession: UserSession,
    private val postDraftRepository: PostDraftRepository,
    private val fileUploadUseCase: FileUploadUseCase,
    private val fileUtils: FileUtils,
    private val resourceUtils: ResourceUtils,
    private val fileUploadStarter: FileUploadStarter,
    private val preProcessVideoBeforeUploadUseCase: PreProcessVideoBeforeUploadUseCase,
) : CompletableParamsUseCase<AddMediaToPostDraftUseCase.Params>() {

    /**
     * For example, with three Uris where one is a video, the draft gets all three uploads and the
     * next step receives a list with only the video's id.
     */
    override fun buildUseCase(params: Params): Completable =
        createFileUploads(params)
            .flatMap { fileUploads ->
                postDraftRepository.addMediaToPostDraft(params.postDraft, fileUploads)
                    .toSingleDefault(fileUploads.filter { it.isVideo() }.map { it.id })
            }
            .flatMapCompletable { videoFileUploadIds ->
                val startUploadCompletable = Completable.fromAction { fileUploadStarter.start() }
                // Folding with mergeWith subscribes the starter and every pre-processing
                // Completable at the same time, not one after another. With no videos, the starter
                // runs alone, and if any part fails, the whole Completable fails.
                videoFileUploadIds.fold(startUploadCompletable) { chain, id ->
                    chain.mergeWith(preProcessVideoBeforeUploadUseCase(PreProcessVideoBeforeUploadUseCase.Params(fileUploadId = id)))
                }
            }

    /**
     * Each Uri becomes its own Single from the file upload use case, so a failure on any one file
     * fails the zip and the draft is never updated.
     */
    private fun createFileUploads(params: Params): Single<List<FileUpload>> {
        val singles = params.files.map { uri ->
            val maxImageSize = resourceUtils.getIntegerValue(R.integer.message_photo_compress_size_in_pixels)
            // The upload type depends only on whether fileUtils sees the Uri as a video, and
            // everything that is not a video is sent as an image attachment.
            val fileUsageType = (if (fileUtils.isVideo(uri)) FileUsageType.ATTACHMENT_VIDEO else FileUsageType.ATTACHMENT_IMAGE)
            // Videos start in PRE_PROCESSING, while images pass null as the upload status.
            val prePostProcessingStatus = fileUsageType.isVideo.trueOrNull()?.let { FileUpload.Status.PRE_PROCESSING }

            fileUploadUseCase(
                FileUploadUseCase.Params(
                    uri = uri,
                    fileUsageType = fileUsageType,
                    maxFileSize = params.maxMediaFileSize,
                    maxImageSize = maxImageSize,
                    skipCompression = false,
                    url = UrlRepository.postCreationUrl(params.postDraft.streamId)
                        .toAbsolute(userSession.apiCredentials.domainName, userSession.apiCredentials.https)
                        .toString(),
                    uploadStatus = prePostProcessingStatus
                )
            )
        }

        // zip hands its results over as an untyped array, so filterIsInstance restores the
        // FileUpload type and keeps the order of params.files.
        return Single.zip(singles) { fileUploads -> fileUploads.filterIsInstance<FileUpload>() }
    }

    data class Params(
        val postDraft: PostDraftRealmModel,
        val maxMediaFileSize: Long,
        val files: List<Uri>
    )
}

/*
 * Produces a Completable that rewrites one stored file upload and then kicks the uploader.
 */
package ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases

import ch.beekeeper.sdk.core.domains.files.FileRepository
import ch.beekeeper.sdk.core.domains.files.models.FileUpload
import ch.beekeeper.sdk.ui.domains.files.utils.FileUploadStarter
import io.reactivex.Completable
import javax.inject.Inject

/**
 * Queues a failed upload again, from the start, and starts the uploader.
 */
internal class RetryUploadingFileUseCase @Inject constructor(
    private val fileRepository: FileRepository,
    private val fileUploadStarter: FileUploadStarter,
) {
    /**
     * doOnComplete starts the uploader only after the update succeeds, so it sees the reset status
     * and progress; a failed update never starts it.
     */
    operator fun invoke(params: Params): Completable =
        fileRepository.updateFileUpload(
            fileUploadId = params.fileUploadId,
            status = FileUpload.Status.PENDING,
            progressPercentage = 0,
        ).doOnComplete { fileUploadStarter.start() }

    data class Params(val fileUploadId: String)
}

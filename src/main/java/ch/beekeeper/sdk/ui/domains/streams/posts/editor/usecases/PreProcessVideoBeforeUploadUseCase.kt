package ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases

import ch.beekeeper.sdk.core.domains.files.FileRepository
import ch.beekeeper.sdk.core.domains.files.models.FileUpload
import ch.beekeeper.sdk.core.domains.files.usecases.GetFileUploadUseCase
import ch.beekeeper.sdk.core.utils.compressors.VideoCompressor
import ch.beekeeper.sdk.core.utils.extensions.logError
import ch.beekeeper.sdk.ui.domains.files.utils.FileUploadStarter
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Provider

/**
 * Gets a video that waits in PRE_PROCESSING ready for its upload: its audio and video are written
 * into a new file, which is then uploaded instead of the original. A video that cannot be processed
 * fails its upload. Either way the uploader is started afterwards.
 */
internal class PreProcessVideoBeforeUploadUseCase @Inject constructor(
    private val getFileUploadUseCase: GetFileUploadUseCase,
    private val fileRepository: FileRepository,
    private val fileUploadStarter: FileUploadStarter,
    private val videoCompressor: Provider<VideoCompressor>,
) {
    operator fun invoke(params: Params): Completable =
        getFileUploadUseCase.invoke(GetFileUploadUseCase.Params(params.fileUploadId))
            .filter { it.status == FileUpload.Status.PRE_PROCESSING }
            .flatMapCompletable { fileUpload ->
                Single.fromCallable { videoCompressor.get().compress(fileUpload.originalFileUri) }
                    .subscribeOn(Schedulers.io())
                    .flatMapCompletable { processed ->
                        fileRepository.updateFileUpload(
                            fileUploadId = fileUpload.id,
                            status = FileUpload.Status.PENDING,
                            processedFilePath = processed.absolutePath,
                        )
                    }
                    .onErrorResumeNext { error ->
                        logError("Could not process video ${fileUpload.id}: ${error.message}")
                        fileRepository.markFileUploadAsFailed(fileUpload.id, FileUpload.ErrorType.UNSPECIFIED)
                    }
            }
            .doOnComplete { fileUploadStarter.start() }

    data class Params(val fileUploadId: String)
}

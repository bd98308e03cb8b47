/*
 * Deletes the post draft with the given stream and post ids and cancels the uploads of its media.
 * The draft is loaded first so that its pending upload ids are known. Its removal and the upload
 * cancellations then run merged, and the upload starter is started once they all succeed.
 */
package ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases

import ch.beekeeper.sdk.core.domains.files.FileRepository
import ch.beekeeper.sdk.core.usecases.CompletableParamsUseCase
import ch.beekeeper.sdk.core.domains.streams.posts.draft.PostDraftRepository
import ch.beekeeper.sdk.ui.domains.files.utils.FileUploadStarter

import io.reactivex.Completable

import javax.inject.Inject

internal class DeletePostDraftUseCase @Inject constructor(
    private val postDraftRepository: PostDraftRepository,
    private val fileRepository: FileRepository,
    private val fileUploadStarter: FileUploadStarter,
) : CompletableParamsUseCase<DeletePostDraftUseCase.Params>() {

    override fun buildUseCase(params: Params): Completable {
        return postDraftRepository
            .getPostDraftByIds(params.streamId, params.postId)
            .flatMapCompletable {
                // Only wrappers with an upload are kept, and any upload without an id is dropped
                // by mapNotNull.
                val fileUploadsIdsToCancel = it.mediumWrappers.filter { it.hasFileUpload }.mapNotNull { it.fileUpload?.id }
                // The removal is the seed of the fold, and each cancellation is merged into it, so
                // all of them run together and one failure fails the delete.
                fileUploadsIdsToCancel.fold(
                    postDraftRepository.removePostDraft(params.streamId, params.postId)
                ) { completable, fileUploadId ->
                    completable.mergeWith(fileRepository.cancelFileUpload(fileUploadId))
                }
            }
            .doOnComplete { fileUploadStarter.start() }
    }

    data class Params(val streamId: Int, val postId: Int)
}

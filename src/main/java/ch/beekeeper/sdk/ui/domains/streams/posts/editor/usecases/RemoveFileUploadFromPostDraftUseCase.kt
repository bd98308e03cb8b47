package ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases

import ch.beekeeper.sdk.core.domains.streams.dbmodels.PostDraftRealmModel
import ch.beekeeper.sdk.core.domains.streams.posts.draft.PostDraftRepository
import ch.beekeeper.sdk.ui.domains.files.utils.FileUploadStarter
import io.reactivex.Completable
import javax.inject.Inject

/**
 * Removes a file still being uploaded (or failed) from the draft. The uploader is started again,
 * so it picks up the change and drops the upload.
 */
internal class RemoveFileUploadFromPostDraftUseCase @Inject constructor(
    private val postDraftRepository: PostDraftRepository,
    private val fileUploadStarter: FileUploadStarter,
) {
    operator fun invoke(params: Params): Completable =
        postDraftRepository.removeFileUploadFromPostDraft(params.postDraft, params.fileUploadId)
            .doOnComplete { fileUploadStarter.start() }

    data class Params(val postDraft: PostDraftRealmModel, val fileUploadId: String)
}

/*
 * Builds one Completable that removes each too-big upload from the stored draft in turn.
 */
package ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases

import ch.beekeeper.sdk.core.domains.files.models.FileUpload
import ch.beekeeper.sdk.core.domains.streams.dbmodels.PostDraftRealmModel
import ch.beekeeper.sdk.core.domains.streams.posts.draft.PostDraftRepository
import io.reactivex.Completable
import javax.inject.Inject

/**
 * Removes from the draft the uploads that failed because their file is too big.
 */
internal class RemoveTooBigMediaFromPostDraftUseCase @Inject constructor(
    private val postDraftRepository: PostDraftRepository,
) {
    operator fun invoke(params: Params): Completable {
        // Only wrappers without a medium are picked. errorType is compared with
        // FILE_TOO_BIG.value, not with the enum itself.
        val tooBigUploadIds = params.postDraft.mediumWrappers
            .filter { it.medium == null && it.fileUpload?.errorType == FileUpload.ErrorType.FILE_TOO_BIG.value }
            .mapNotNull { it.fileUpload?.id }
        // concat runs the removals one after another; with no matching uploads the list is empty
        // and the Completable completes at once.
        return Completable.concat(
            tooBigUploadIds.map { postDraftRepository.removeFileUploadFromPostDraft(params.postDraft, it) }
        )
    }

    data class Params(val postDraft: PostDraftRealmModel)
}

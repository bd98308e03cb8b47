/*
 * Returns a Completable that first removes the medium from the stored draft. After that, on the
 * given coroutine dispatcher, it marks the medium's file upload for deletion, if the medium has
 * one.
 */
package ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases

import ch.beekeeper.sdk.core.domains.files.usecases.MarkFileForDeletionForFreemiumAccount
import ch.beekeeper.sdk.core.domains.streams.dbmodels.PostDraftRealmModel
import ch.beekeeper.sdk.core.domains.streams.posts.draft.PostDraftRepository
import ch.beekeeper.sdk.core.utils.extensions.logError
import io.reactivex.Completable
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.rx2.rxCompletable
import javax.inject.Inject

/**
 * Removes an uploaded medium from the draft. A file uploaded for this draft is marked for deletion
 * (freemium accounts), so it does not count against the upload quota.
 */
internal class RemoveMediumFromPostDraftUseCase @Inject constructor(
    private val postDraftRepository: PostDraftRepository,
    private val markFileForDeletionForFreemiumAccount: MarkFileForDeletionForFreemiumAccount,
    private val ioDispatcher: CoroutineDispatcher,
) {
    operator fun invoke(params: Params): Completable {
        // This lookup runs when invoke is called, not on subscription, against the draft as passed
        // in. A medium with no matching wrapper, or a wrapper without a file upload, gives null,
        // and the marking step then does nothing.
        val uploadId = params.postDraft.mediumWrappers
            .firstOrNull { it.medium?.id == params.mediumId }
            ?.fileUpload
            ?.id
        // andThen starts the marking only after the removal completes; if the removal fails,
        // nothing is marked.
        return postDraftRepository.removeMediumFromPostDraft(params.postDraft, params.mediumId)
            .andThen(
                rxCompletable(ioDispatcher) {
                    // A failed marking is only logged and its Result is dropped, so the
                    // Completable still completes once the medium is removed.
                    uploadId?.let { id ->
                        markFileForDeletionForFreemiumAccount(MarkFileForDeletionForFreemiumAccount.Params(id))
                            .onFailure { logError("Could not mark upload $id for deletion: ${it.message}") }
                    }
                }
            )
    }

    data class Params(val postDraft: PostDraftRealmModel, val mediumId: Int)
}

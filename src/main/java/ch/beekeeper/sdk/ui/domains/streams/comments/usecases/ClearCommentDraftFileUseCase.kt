/*
 * Releases the image file attached to the current comment draft: if the repository holds a draft
 * image file id, the file is marked for deletion and the id is then cleared.
 */
package ch.beekeeper.sdk.ui.domains.streams.comments.usecases

import ch.beekeeper.sdk.core.domains.files.usecases.MarkFileForDeletionForFreemiumAccount
import ch.beekeeper.sdk.core.domains.streams.comments.CommentRepository
import ch.beekeeper.sdk.core.usecases.SuspendUseCase
import ch.beekeeper.sdk.core.utils.extensions.suspendRunCatching

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher

class ClearCommentDraftFileUseCase @Inject constructor(
        private val commentRepository: CommentRepository,
        private val markFileForDeletionForFreemiumAccount: MarkFileForDeletionForFreemiumAccount,
        dispatcher: CoroutineDispatcher
) : SuspendUseCase<Result<Unit>>(dispatcher) {

    /**
     * With no draft file id this returns success without calling anything; the id is cleared only
     * after the mark call returns, so if marking throws, the id stays set.
     */
    override suspend fun buildUseCase() =
            commentRepository.draftCommentImageFileId
                    ?.let { fileId ->
                        suspendRunCatching {
                            markFileForDeletionForFreemiumAccount(MarkFileForDeletionForFreemiumAccount.Params(fileId))
                            commentRepository.draftCommentImageFileId = null
                        }
                    } ?: Result.success(Unit)
}

/*
 * Saves a post draft by handing it to the repository's createOrUpdatePostDraft. The Completable is
 * the repository's own, so it completes or fails with it.
 */
package ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases

import ch.beekeeper.sdk.core.domains.streams.dbmodels.PostDraftRealmModel
import ch.beekeeper.sdk.core.domains.streams.posts.draft.PostDraftRepository
import ch.beekeeper.sdk.core.usecases.CompletableParamsUseCase

import io.reactivex.Completable

import javax.inject.Inject

internal class CreateOrUpdatePostDraftUseCase @Inject constructor(
    private val postDraftRepository: PostDraftRepository
): CompletableParamsUseCase<CreateOrUpdatePostDraftUseCase.Params>() {

    override fun buildUseCase(params: Params): Completable {
        return postDraftRepository.createOrUpdatePostDraft(params.postDraft)
    }

    /**
     * The given draft is passed on unchanged.
     */
    data class Params(val postDraft: PostDraftRealmModel)
}

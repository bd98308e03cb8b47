package ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases

import android.net.Uri
import ch.beekeeper.sdk.core.domains.streams.dbmodels.MediumWrapperRealmModel
import ch.beekeeper.sdk.core.domains.streams.dbmodels.PostDraftRealmModel
import ch.beekeeper.sdk.core.domains.streams.dbmodels.PostRealmModel
import ch.beekeeper.sdk.core.domains.streams.posts.draft.PostDraftRepository
import io.reactivex.Completable
import io.reactivex.Observable
import io.realm.RealmList
import javax.inject.Inject

/**
 * The draft of the post being written, and every change of it. A missing draft is made first: for
 * an existing post from the post as stored, for a new post empty or with the shared text.
 * (Shared files are added by the editor once the draft is there.)
 */
internal class GetOrCreatePostDraftUseCase @Inject constructor(
    private val postDraftRepository: PostDraftRepository,
    private val getPostUseCase: GetPostUseCase,
) {
    operator fun invoke(params: Params): Observable<PostDraftRealmModel> =
        postDraftRepository.getPostDraftByIds(params.streamId, params.postId)
            .ignoreElement()
            .onErrorResumeNext { error ->
                if (error is NoSuchElementException) createDraft(params) else Completable.error(error)
            }
            .andThen(
                postDraftRepository.getObservablePostDraftByIds(params.streamId, params.postId)
                    .filter { it != null }
                    .map { it!! }
            )

    private fun createDraft(params: Params): Completable =
        if (params.postId == NEW_POST_ID) {
            postDraftRepository.createOrUpdatePostDraft(
                PostDraftRealmModel(id = NEW_POST_ID, streamId = params.streamId, text = params.sharedText.orEmpty())
            )
        } else {
            getPostUseCase(GetPostUseCase.Params(params.postId))
                .flatMapCompletable { post -> postDraftRepository.createOrUpdatePostDraft(post.toDraft(params.streamId)) }
        }

    private fun PostRealmModel.toDraft(streamId: Int) = PostDraftRealmModel(
        id = id,
        streamId = streamId,
        title = title.orEmpty(),
        text = text.orEmpty(),
        labels = RealmList(*labels.toTypedArray()),
        options = RealmList(*options.toTypedArray()),
        mentionDetails = RealmList(*mentionDetails.toTypedArray()),
        mediumWrappers = RealmList(*media.map { MediumWrapperRealmModel(it) }.toTypedArray()),
    )

    /**
     * [postId] 0 is a new post; [sharedText] and [sharedFileUris] are what another app shared into
     * it.
     */
    data class Params(
        val streamId: Int,
        val postId: Int,
        val sharedText: String? = null,
        val sharedFileUris: List<Uri>? = null,
    )

    private companion object {
        const val NEW_POST_ID = 0
    }
}

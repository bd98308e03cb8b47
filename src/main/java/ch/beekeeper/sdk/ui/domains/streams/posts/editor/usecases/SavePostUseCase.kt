/*
 * Saves a post editor draft either as a new post or as an edit of an existing one, returning a
 * Completable whose work starts on the IO scheduler. New posts go to the draft's stream, or to
 * several streams when the feature flag allows it and the draft lists extra streams. Edits first
 * look up the post's current files. Each successful save is reported to streams analytics.
 */
package ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases

import ch.beekeeper.sdk.core.analytics.domains.streams.StreamsAnalytics
import ch.beekeeper.sdk.core.domains.streams.dbmodels.PostDraftRealmModel
import ch.beekeeper.sdk.core.domains.streams.dbmodels.PostRealmModel
import ch.beekeeper.sdk.core.domains.streams.posts.PostRepository
import ch.beekeeper.sdk.core.domains.streams.posts.dto.CreateMultiplePostsDTO
import ch.beekeeper.sdk.core.domains.streams.posts.dto.CreatePostDTO
import ch.beekeeper.sdk.core.domains.streams.posts.dto.EditPost
import ch.beekeeper.sdk.core.usecases.CompletableParamsUseCase
import ch.beekeeper.sdk.core.utils.FeatureFlags
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject

class SavePostUseCase @Inject constructor(
    private val postRepository: PostRepository,
    private val featureFlags: FeatureFlags,
    private val schedulerProvider: SchedulerProvider,
    private val streamsAnalytics: StreamsAnalytics
) : CompletableParamsUseCase<SavePostUseCase.Params>() {

    /**
     * Title and text are sent as given, while labels, media, options and stream or post ids are
     * read from the draft.
     */
    data class Params(
        val isNewPost: Boolean,
        val postDraft: PostDraftRealmModel,
        val title: String,
        val text: String
    )

    override fun buildUseCase(params: Params): Completable {
        val postDraft = params.postDraft
        /**
         * The subscribeOn below applies to whichever branch is chosen, so the repository calls are
         * subscribed on the IO scheduler.
         */
        return if (params.isNewPost) {
            createPost(postDraft, params.title, params.text)
        } else {
            updatePost(postDraft, params.title, params.text)
        }.subscribeOn(schedulerProvider.io())
    }

    private fun createPost(
        postDraft: PostDraftRealmModel,
        title: String,
        text: String
    ): Completable {
        val createPostRequest = CreatePostDTO(
            title = title,
            html = text,
            labels = postDraft.labels.toList(),
            files = postDraft.media.toList(),
            options = postDraft.options.toList(),
            streamId = postDraft.streamId
        )
        // Both conditions are needed: with the flag off, the extra stream ids are ignored and the
        // post goes only to the draft's streamId.
        val shouldCreateInMultipleStreams = featureFlags.canPostIntoMultipleStream()
                && postDraft.additionalStreamIds.isNotEmpty()
        return if (shouldCreateInMultipleStreams) {
            createPostInMultipleStreams(postDraft, createPostRequest)
        } else {
            // The single-stream path always reports an amount of 1.
            postRepository.createPost(postDraft.streamId, createPostRequest)
                .doOnSuccess {
                    streamsAnalytics.trackPostCreated(postRealmModel = it, amount = 1)
                }
        }
            .ignoreElement()
    }

    private fun createPostInMultipleStreams(
        postDraft: PostDraftRealmModel,
        createPostRequest: CreatePostDTO
    ): Single<List<PostRealmModel>> {
        // The primary stream is put first, and toSet drops duplicates while keeping order, e.g.
        // streamId 5 with extras [7, 5, 9] gives [5, 7, 5, 9] and then [5, 7, 9], so amount is 3.
        val streamIds = postDraft.additionalStreamIds.toMutableList()
            .also { it.add(0, postDraft.streamId) }
            .toSet()
            .toList()
        return postRepository.createMultiplePosts(
            createPost = CreateMultiplePostsDTO(streamIds, createPostRequest)
        ).doOnSuccess {
            // Only the first created post is tracked, with the count of target streams; an empty
            // result tracks nothing.
            it.firstOrNull()?.let { postRealmModel ->
                streamsAnalytics.trackPostCreated(
                    postRealmModel = postRealmModel,
                    amount = streamIds.size
                )
            }
        }
    }

    private fun updatePost(postDraft: PostDraftRealmModel, title: String, html: String): Completable {
        // If fetching the post fails, the edit still goes ahead with an empty list of existing
        // files instead of failing the save.
        return postRepository.getPost(postId = postDraft.id)
            .map { it.files.toList() }
            .onErrorReturnItem(emptyList())
            .flatMap { files ->
                postRepository.applyEditPostChanges(
                    postId = postDraft.id,
                    editPost = EditPost(
                        title = title,
                        html = html,
                        labels = postDraft.labels,
                        addedFiles = postDraft.media,
                        files = files
                    )
                )
            }
            .doOnSuccess { post ->
                streamsAnalytics.trackPostEdited(post)
            }
            .ignoreElement()
    }

}

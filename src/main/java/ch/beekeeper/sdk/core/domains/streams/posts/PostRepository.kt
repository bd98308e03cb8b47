/*
 * Connects a remote post service to a local post store. Fetch, create and edit calls go to the
 * service first, and any returned posts are written to the store before they are emitted. Reads,
 * reaction updates, read status, blocking and seen marks go straight to the store. Temporary
 * reactions are stored one per post id and observed as an Optional holding the domain model.
 */
package ch.beekeeper.sdk.core.domains.streams.posts

import ch.beekeeper.sdk.core.domains.streams.dbmodels.PostRealmModel
import ch.beekeeper.sdk.core.domains.streams.dbmodels.TemporaryPostReactionRealmModel
import ch.beekeeper.sdk.core.domains.streams.mappers.toDomainModel
import ch.beekeeper.sdk.core.domains.streams.models.TemporaryPostReaction
import ch.beekeeper.sdk.core.domains.streams.posts.dto.CreateMultiplePostsDTO
import ch.beekeeper.sdk.core.domains.streams.posts.dto.CreatePostDTO
import ch.beekeeper.sdk.core.domains.streams.posts.dto.EditPost
import ch.beekeeper.sdk.core.utils.Optional
import ch.beekeeper.sdk.core.utils.extensions.toDate

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import java.util.Date

import javax.inject.Inject

import kotlinx.datetime.Instant

class PostRepository @Inject internal constructor(
    private val postDAO: PostDAO,
    private val postService: PostServiceProvider
) {

    fun getPost(postId: Int): Single<PostRealmModel> {
        return postDAO.getPostById(postId)
    }

    /**
     * Nothing is dropped or written unless the remote call succeeds. When after is null, no stored
     * posts are cleared and the fetched posts are only added or updated.
     */
    fun fetchAndStoreAllPostsForStream(
        streamId: Int,
        after: Instant?,
        limit: Int
    ): Single<List<PostRealmModel>> {
        return postService.getAllPostsForStreamAfter(streamId, after, limit)
            .flatMap { postsResponse ->
                // Older posts are dropped first, then the fetched ones are stored in order
                val clearPostsForStreamCompletable = after?.let { lastTimestamp ->
                    dropOldPostsForStream(streamId, lastTimestamp.toDate())
                } ?: Completable.complete()

                // The drop goes first in the list so it finishes before any write.
                // Completable.concat subscribes one at a time, so a failing step skips the rest
                // and the Single errors instead of emitting the posts.
                val completables = mutableListOf<Completable>().apply {
                    add(clearPostsForStreamCompletable)
                    postsResponse.posts.forEach { post ->
                        add(postDAO.createOrUpdatePost(post))
                    }
                }
                // Emits the posts as the service returned them, not as reread from the store.
                Completable
                    .concat(completables)
                    .andThen(Single.just(postsResponse.posts))
            }
    }

    fun fetchAllPostsForStreams(streamId: Int, label: String): Single<List<PostRealmModel>> {
        return postService.getAllPosts(streamId, label)
    }

    fun createPost(streamId: Int, createPost: CreatePostDTO): Single<PostRealmModel> {
        // The new post is stored without its comments, and then the same object is emitted. If the
        // local write fails, the Single errors even though the post already exists remotely.
        return postService.createPost(streamId, createPost).flatMap { post ->
            postDAO.createOrUpdatePost(post, withComments = false).toSingleDefault(post)
        }
    }

    fun createOrUpdatePost(
        post: PostRealmModel,
        withComments: Boolean = true
    ): Completable {
        return postDAO.createOrUpdatePost(post, withComments)
    }

    fun createOrUpdatePosts(posts: List<PostRealmModel>): Completable {
        return postDAO.createOrUpdatePosts(posts)
    }

    fun updatePostReaction(post: PostRealmModel): Completable {
        return postDAO.updatePostReaction(post)
    }

    fun updatePostReadStatus(postId: Int, read: Boolean): Completable {
        return postDAO.updatePostReadStatus(postId, read)
    }

    fun createMultiplePosts(createPost: CreateMultiplePostsDTO): Single<List<PostRealmModel>> {
        // Each returned post is stored without comments. The list is collected in the order the
        // writes complete, which need not match the service order. An empty response yields an
        // empty list.
        return postService.createMultiplePosts(createPost).flatMap { posts ->
            Single.merge(
                posts.map { post ->
                    postDAO.createOrUpdatePost(post, withComments = false)
                        .toSingleDefault(post)
                }
            )
                .toList()
        }
    }

    fun applyEditPostChanges(postId: Int, editPost: EditPost): Single<PostRealmModel> {
        // Unlike createPost, the edited post is stored together with its comments.
        return postService.updatePost(postId, editPost).flatMap { post ->
            postDAO.createOrUpdatePost(post, withComments = true).toSingleDefault(post)
        }
    }

    fun setTemporaryPostReaction(
        postId: Int,
        emoji: String?,
        reactionName: String?,
        cloneShortName: String?
    ): Completable {
        // Builds a fresh model from the arguments, and cloneShortName is written to cldrShortName.
        return postDAO.setTemporaryPostReaction(TemporaryPostReactionRealmModel().apply {
            this.postId = postId
            this.emoji = emoji
            this.name = reactionName
            this.cldrShortName = cloneShortName
        })
    }

    fun removeTemporaryPostReaction(postId: Int): Completable {
        return postDAO.removeTemporaryPostReaction(postId)
    }

    fun removeAllTemporaryPostReactions(): Completable {
        return postDAO.removeAllTemporaryPostReactions()
    }

    fun observeTemporaryPostReaction(postId: Int): Observable<Optional<TemporaryPostReaction>> {
        // When the store emits an empty Optional, subscribers get an empty Optional too, rather
        // than an error or completion.
        return postDAO.observeTemporaryPostReaction(postId)
            .map { temporaryPostReactionRealmModelOptional ->
                Optional(temporaryPostReactionRealmModelOptional.value?.toDomainModel())
            }
    }

    @Deprecated("Experimental feature, use with care. Usage should be always hidden behind the Feature Flag.")
    fun blockPost(postId: Int): Completable {
        return postDAO.blockPost(postId)
    }

    fun markPostAsSeen(postId: Int, date: Date): Completable {
        return postDAO.markPostAsSeen(postId, date)
    }

    /**
     * In fetchAndStoreAllPostsForStream, mustBeOlderThan is the after timestamp converted to a
     * Date.
     */
    private fun dropOldPostsForStream(streamId: Int, mustBeOlderThan: Date): Completable {
        return postDAO.dropOldPostsForStream(streamId, mustBeOlderThan)
    }
}

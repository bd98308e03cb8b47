/*
 * Sends post requests through the base provider's call wrapper and adapts the responses.
 * getAllPosts always requests a fixed page size and unwraps the posts list from the response. The
 * stream fetch passes its timestamp as text, or null when there is none, and the create and update
 * calls return the service's post models unchanged.
 */
package ch.beekeeper.sdk.core.domains.streams.posts

import ch.beekeeper.sdk.core.client.v2.APIManager
import ch.beekeeper.sdk.core.client.v2.BeekeeperClient
import ch.beekeeper.sdk.core.client.v2.services.BaseServiceProvider
import ch.beekeeper.sdk.core.dagger.scopes.CoreScope
import ch.beekeeper.sdk.core.domains.streams.dbmodels.PostRealmModel
import ch.beekeeper.sdk.core.domains.streams.posts.dto.CreateMultiplePostsDTO
import ch.beekeeper.sdk.core.domains.streams.posts.dto.CreatePostDTO
import ch.beekeeper.sdk.core.domains.streams.posts.dto.EditPost
import ch.beekeeper.sdk.core.domains.streams.posts.dto.Posts

import io.reactivex.Single

import javax.inject.Inject

import kotlinx.datetime.Instant

@CoreScope
internal class PostServiceProvider @Inject constructor(
    apiManager: APIManager,
    client: BeekeeperClient
) : BaseServiceProvider<PostService>(apiManager, client, PostService::class.java) {

    fun getAllPosts(streamId: Int, label: String): Single<List<PostRealmModel>> {
        // Only the posts list is kept, and the rest of the response object is discarded.
        return call(service.getAll(streamId, label, POSTS_LIMIT)).map { it.posts }
    }

    fun createPost(streamId: Int, createPost: CreatePostDTO): Single<PostRealmModel> {
        return call(service.create(streamId, createPost))
    }

    fun createMultiplePosts(createPost: CreateMultiplePostsDTO): Single<List<PostRealmModel>> {
        return call(service.createMultiple(createPost))
    }

    fun updatePost(postId: Int, editPost: EditPost): Single<PostRealmModel> {
        return call(service.update(postId, editPost))
    }

    fun getAllPostsForStreamAfter(streamId: Int, after: Instant?, limit: Int): Single<Posts> {
        // Instant.toString gives its ISO-8601 text, while a null after is passed on as null.
        return call(service.getAllAfter(streamId, after?.toString(), limit))
    }

    private companion object {
        /**
         * Used only by getAllPosts, because getAllPostsForStreamAfter takes its limit from the
         * caller.
         */
        private const val POSTS_LIMIT = 20
    }
}

/*
 * Declares the Rx operations on locally stored posts. Reads return Single, writes return
 * Completable, and a post's pending reaction can be watched as an Observable of Optional. Post
 * writes can keep or replace the stored comments, and a stream's old posts can be pruned by date.
 */
package ch.beekeeper.sdk.core.domains.streams.posts

import ch.beekeeper.sdk.core.domains.streams.dbmodels.PostRealmModel
import ch.beekeeper.sdk.core.domains.streams.dbmodels.TemporaryPostReactionRealmModel
import ch.beekeeper.sdk.core.utils.Optional

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import java.util.Date

/**
 * Stored posts (with their comments) and the reactions given but not yet confirmed.
 */
internal interface PostDAO {

    fun getPostById(postId: Int): Single<PostRealmModel>

    /**
     * Wraps the post in Optional, so the caller can handle a post that is not stored.
     */
    fun getPostByIdAsOptional(postId: Int): Single<Optional<PostRealmModel>>

    fun getPostsForStream(streamId: Int): Single<List<PostRealmModel>>

    /**
     * With comments, the stored comments of the post are replaced by the post's own.
     */
    fun createOrUpdatePost(post: PostRealmModel, withComments: Boolean = true): Completable

    /**
     * The batch form of createOrUpdatePost; withComments applies to every post in the list.
     */
    fun createOrUpdatePosts(posts: List<PostRealmModel>, withComments: Boolean = true): Completable

    fun updatePostReaction(post: PostRealmModel): Completable

    fun updatePostReadStatus(postId: Int, read: Boolean): Completable

    fun setTemporaryPostReaction(reaction: TemporaryPostReactionRealmModel): Completable

    fun removeTemporaryPostReaction(postId: Int): Completable

    fun removeAllTemporaryPostReactions(): Completable

    fun observeTemporaryPostReaction(postId: Int?): Observable<Optional<TemporaryPostReactionRealmModel>>

    /**
     * Callers must check the blocking feature flag first, as BlockedPostIdsProvider does.
     */
    @Deprecated("Experimental feature, use with care. Usage should be always hidden behind the Feature Flag.")
    fun blockPost(postId: Int): Completable

    fun markPostAsSeen(postId: Int, lastSeenDate: Date): Completable

    /**
     * Only posts of this stream from before mustBeOlderThan are meant to go.
     */
    fun dropOldPostsForStream(streamId: Int, mustBeOlderThan: Date): Completable
}

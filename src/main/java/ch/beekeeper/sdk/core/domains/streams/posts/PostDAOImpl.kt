/*
 * Reads and writes posts, their comments and temporary post reactions in the account's Realm
 * database, and keeps a set of blocked post ids in app preferences. Reads use the inherited query
 * helpers and return Rx Singles or Observables. Writes build Realm transactions and pass them to
 * commitTransaction, returning a Completable. Create-or-update first loads the stored post so its
 * lastSeen is carried over onto the incoming model, and can replace the post's comments in the
 * same commit. Reaction, read-status and seen updates load the stored post and change only the
 * affected fields.
 */
package ch.beekeeper.sdk.core.domains.streams.posts

import ch.beekeeper.sdk.core.database.AccountRealmTransactionHandler
import ch.beekeeper.sdk.core.database.BaseDAO
import ch.beekeeper.sdk.core.database.factory.RealmFactory
import ch.beekeeper.sdk.core.database.transactions.CompositeTransaction
import ch.beekeeper.sdk.core.database.transactions.CreateOrUpdateTransaction
import ch.beekeeper.sdk.core.database.transactions.DeleteIfExistsTransaction
import ch.beekeeper.sdk.core.database.transactions.ReplaceTransaction
import ch.beekeeper.sdk.core.database.transactions.UpdateTransaction
import ch.beekeeper.sdk.core.domains.streams.comments.CommentQueries
import ch.beekeeper.sdk.core.domains.streams.dbmodels.PostRealmModel
import ch.beekeeper.sdk.core.domains.streams.dbmodels.TemporaryPostReactionRealmModel
import ch.beekeeper.sdk.core.preferences.AppPreferences
import ch.beekeeper.sdk.core.utils.Optional
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.realm.Realm.Transaction
import java.util.Date
import kotlin.time.Duration.Companion.seconds

internal class PostDAOImpl(
    realmFactory: RealmFactory,
    accountRealmTransactionHandler: AccountRealmTransactionHandler,
    private val appPreferences: AppPreferences,
    schedulerProvider: SchedulerProvider
) : BaseDAO(
    realmFactory = realmFactory,
    accountRealmTransactionHandler = accountRealmTransactionHandler,
    schedulerProvider = schedulerProvider
), PostDAO {

    override fun getPostById(postId: Int): Single<PostRealmModel> {
        return queryItem { realm ->
            PostQueries.getPostById(realm, postId)
        }
    }

    override fun getPostByIdAsOptional(postId: Int): Single<Optional<PostRealmModel>> {
        return queryItemAsOptional { realm ->
            PostQueries.getPostById(realm, postId)
        }
    }

    override fun getPostsForStream(streamId: Int): Single<List<PostRealmModel>> {
        return queryList { realm ->
            PostQueries.getAllPostsForStreams(realm, streamId)
        }
    }

    /**
     * Post and comment transactions are committed together as one CompositeTransaction, so both go
     * into a single commit.
     */
    override fun createOrUpdatePost(post: PostRealmModel, withComments: Boolean): Completable {
        return createOrUpdatePostTransactions(post, withComments).flatMapCompletable { transactions ->
            commitTransaction(CompositeTransaction(*transactions.toTypedArray()))
        }
    }

    /**
     * Only builds the transactions and commits nothing, but it does modify the lastSeen of the
     * passed-in post.
     */
    private fun createOrUpdatePostTransactions(post: PostRealmModel, withComments: Boolean): Single<List<Transaction>> {
        return getPostByIdAsOptional(post.id).flatMap { oldPost ->
            val oldLastSeen = oldPost.value?.lastSeen
            // A stored lastSeen takes priority over the incoming one. For example, stored 10:00
            // with incoming null or 10:05 gives 10:00. With no stored post, or a stored null, the
            // incoming value stays.
            if (oldLastSeen != null) {
                post.lastSeen = oldLastSeen
            }

            val forCommit = mutableListOf<Transaction>().apply {
                add(CreateOrUpdateTransaction(post))

                if (withComments) {
                    // A null comment list is passed on as an empty list. The query below selects
                    // the comments already stored for this post, which ReplaceTransaction uses for
                    // the replacement.
                    val comments = post.comments.orEmpty()
                    add(
                        ReplaceTransaction(comments) { realm ->
                            return@ReplaceTransaction CommentQueries.getCommentsForPost(realm, post.id)
                        }
                    )
                }
            }

            Single.just(forCommit)
        }
    }

    override fun createOrUpdatePosts(posts: List<PostRealmModel>, withComments: Boolean): Completable {
        // All lookups finish before anything is written, and every post goes into one commit.
        // An empty list completes without committing.
        if (posts.isEmpty()) return Completable.complete()
        // zip starts one lookup per post. If any lookup fails the zip errors and nothing is
        // committed. Its combiner receives an untyped array, which is why each element is cast
        // back to a transaction list.
        return Single.zip(posts.map { post ->
            createOrUpdatePostTransactions(post, withComments)
        }) { allTransactions ->
            allTransactions.map { it as List<Transaction> }
                .flatten()
        }.flatMapCompletable { allTransactions ->
            commitTransaction(CompositeTransaction(*allTransactions.toTypedArray()))
        }
    }

    override fun updatePostReaction(post: PostRealmModel): Completable {
        return getPostById(post.id).flatMapCompletable {
            // Only reactionSummary and currentUserReaction are copied from the given model. Every
            // other stored field is kept.
            commitTransaction(UpdateTransaction(it) { dbModel ->
                dbModel.reactionSummary = post.reactionSummary
                dbModel.currentUserReaction = post.currentUserReaction
            })
        }
    }

    override fun updatePostReadStatus(postId: Int, read: Boolean): Completable {
        return getPostById(postId).flatMapCompletable {
            // The database stores the opposite flag, so read = true writes unread = false.
            commitTransaction(UpdateTransaction(it) { dbModel ->
                dbModel.unread = !read
            })
        }
    }

    override fun setTemporaryPostReaction(reaction: TemporaryPostReactionRealmModel): Completable {
        return commitTransaction(CreateOrUpdateTransaction(reaction))
    }

    override fun removeTemporaryPostReaction(postId: Int): Completable {
        return commitTransaction(DeleteIfExistsTransaction { realm ->
            PostQueries.getTemporaryPostReactions(realm, postId)
        })
    }

    override fun removeAllTemporaryPostReactions(): Completable {
        // Without a postId the query has no filter, so every temporary reaction is deleted.
        return commitTransaction(DeleteIfExistsTransaction(PostQueries::getTemporaryPostReactions))
    }

    override fun observeTemporaryPostReaction(postId: Int?): Observable<Optional<TemporaryPostReactionRealmModel>> {
        // A null postId leaves the query unfiltered.
        return queryOptionalItemWithLiveUpdating { realm ->
            PostQueries.getTemporaryPostReactions(realm, postId)
        }
    }

    @Suppress("DEPRECATION")
    @Deprecated("Experimental feature, use with care. Usage should be always hidden behind the Feature Flag.")
    override fun blockPost(postId: Int): Completable {
        return Completable.fromAction {
            // The stored set is copied, extended and written back when the Completable is
            // subscribed. Adding an id that is already present leaves the set unchanged.
            appPreferences.blockedPosts = appPreferences.blockedPosts.toMutableSet().apply {
                add(postId)
            }
        }
    }

    override fun markPostAsSeen(postId: Int, lastSeenDate: Date): Completable {
        return getPostById(postId).flatMapCompletable {
            it.lastSeen?.let { lastSeen ->
                if (lastSeenDate.time - lastSeen.time < 5.seconds.inWholeMilliseconds) {
                    return@flatMapCompletable Completable.complete()
                }
            }

            commitTransaction(UpdateTransaction(it) { post ->
                post.lastSeen = lastSeenDate
            })
        }
    }

    override fun dropOldPostsForStream(streamId: Int, mustBeOlderThan: Date): Completable {
        // Deletes posts in the stream that were created before the cutoff and were either never
        // seen or last seen before it.
        return commitTransaction(Transaction { realm ->
            PostQueries.getOldPostsForStream(
                realm = realm,
                streamId = streamId,
                mustBeOlderThan = mustBeOlderThan
            ).findAll().forEach { post ->
                CommentQueries.getCommentsForPost(realm, post.id).findAll().deleteAllFromRealm()
                // The comments are deleted first because their query reads post.id, which cannot
                // be read once the post is deleted.
                post.deleteFromRealm()
            }
        })
    }
}

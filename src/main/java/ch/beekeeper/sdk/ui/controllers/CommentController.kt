package ch.beekeeper.sdk.ui.controllers

import android.content.Context
import ch.beekeeper.sdk.core.analytics.domains.streams.StreamsAnalytics
import ch.beekeeper.sdk.core.data.ListData
import ch.beekeeper.sdk.core.data.RealmResultsData
import ch.beekeeper.sdk.core.database.transactions.CreateOrUpdateTransaction
import ch.beekeeper.sdk.core.database.transactions.DeleteIfExistsTransaction
import ch.beekeeper.sdk.core.domains.streams.comments.CommentQueries
import ch.beekeeper.sdk.core.domains.streams.comments.CommentRepository
import ch.beekeeper.sdk.core.domains.streams.dbmodels.CommentRealmModel
import ch.beekeeper.sdk.core.utils.ProcessedResult
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent
import io.reactivex.Completable
import io.realm.Sort
import kotlinx.datetime.Instant
import javax.inject.Inject

/**
 * The comments of posts: the list of a post (oldest first, loaded page by page) and what the user
 * can do with a comment.
 */
@Suppress("DEPRECATION")
@Deprecated(message = "Should be refactored into CommentRepository")
class CommentController(context: Context) : BaseController(context) {

    @Inject
    lateinit var streamsAnalytics: StreamsAnalytics

    @Inject
    lateinit var commentRepository: CommentRepository

    private val service: StreamControllerService by lazy { client.getService(StreamControllerService::class.java) }

    init {
        context.provideUIComponent().inject(this)
    }

    /**
     * The stored comments of the post; loading fetches the first page, then the comments after the
     * newest one loaded.
     */
    fun getComments(postId: Int): ListData<CommentRealmModel> {
        val query = CommentQueries.getCommentsForPost(persistedRealm, postId)
            .sort(CommentRealmModel::created.name, Sort.ASCENDING)
        return RealmResultsData<CommentRealmModel>(query).apply {
            initialUpdater = {
                commentRepository.fetchAndStoreCommentsForPost(postId, null, COMMENTS_LIMIT)
                    .map { comments -> ProcessedResult(hasNext = comments.size >= COMMENTS_LIMIT, hasPrev = false) }
            }
            nextUpdater = {
                val after = lastOrNull()?.created?.let { Instant.fromEpochMilliseconds(it.time) }
                commentRepository.fetchAndStoreCommentsForPost(postId, after, COMMENTS_LIMIT)
                    .map { comments -> ProcessedResult(hasNext = comments.size >= COMMENTS_LIMIT) }
            }
        }
    }

    /**
     * Likes or unlikes the comment; the answer (with the new count) is stored.
     */
    fun likeComment(commentId: Int, like: Boolean): Completable =
        call(if (like) service.likeComment(commentId) else service.unlikeComment(commentId))
            .flatMapCompletable { comment -> accountRealmTransactionHandler.commit(CreateOrUpdateTransaction(comment)) }

    fun reportComment(commentId: Int): Completable =
        call(service.reportComment(commentId)).ignoreElement()

    /**
     * Deletes the comment ([admin]: as an administrator) and drops it from the stored ones.
     */
    fun deleteComment(commentId: Int, admin: Boolean): Completable =
        call(service.deleteComment(commentId, admin.takeIf { it }))
            .flatMapCompletable {
                accountRealmTransactionHandler.commit(
                    DeleteIfExistsTransaction<CommentRealmModel> { realm -> CommentQueries.getCommentById(realm, commentId) }
                )
            }

    private companion object {
        const val COMMENTS_LIMIT = 50
    }
}

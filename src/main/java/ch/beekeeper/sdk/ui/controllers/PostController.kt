/*
 * Builds post lists and single posts as live realm queries and attaches updaters that fetch from
 * the stream service and write into the same realm, so the handed-out data changes once a write
 * commits. Actions on a post go through storeAnswer, which stores the post the server returns, or
 * through delete, which removes the local copy after the server accepts. An unfiltered stream list
 * uses the persisted realm and a labelled one the temporary realm. Paging walks back from the
 * oldest loaded non-pinned post, whose date isoTimestamp formats for the request.
 */
package ch.beekeeper.sdk.ui.controllers

import android.content.Context
import ch.beekeeper.clients.shared.sdk.components.posts.post.usecases.FetchPostUseCaseType
import ch.beekeeper.clients.shared.sdk.components.posts.post.usecases.ReactToPostUseCaseType
import ch.beekeeper.clients.shared.sdk.components.posts.post.usecases.UnreactToPostUseCaseType
import ch.beekeeper.sdk.core.authentication.UserSession
import ch.beekeeper.sdk.core.data.ListData
import ch.beekeeper.sdk.core.data.RealmResultsData
import ch.beekeeper.sdk.core.data.RealmResultsSingleItemData
import ch.beekeeper.sdk.core.data.SingleItemData
import ch.beekeeper.sdk.core.database.RealmType
import ch.beekeeper.sdk.core.database.transactions.DeleteIfExistsTransaction
import ch.beekeeper.sdk.core.domains.streams.dbmodels.PostRealmModel
import ch.beekeeper.sdk.core.domains.streams.dbmodels.StreamRealmModel
import ch.beekeeper.sdk.core.domains.streams.posts.PostQueries
import ch.beekeeper.sdk.core.domains.streams.posts.PostRepository
import ch.beekeeper.sdk.core.preferences.UserPreferences
import ch.beekeeper.sdk.core.utils.Clock
import ch.beekeeper.sdk.core.utils.FeatureFlags
import ch.beekeeper.sdk.core.utils.ProcessedResult
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent
import io.reactivex.Completable
import io.reactivex.Single
import io.realm.Realm
import io.realm.RealmQuery
import io.realm.Sort
import kotlinx.coroutines.CoroutineDispatcher
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject

/**
 * The posts of streams: the list of a stream (pinned first, then newest first, loaded page by
 * page; a list filtered by a label lives in the temporary realm), single posts and what the user
 * and moderators can do with a post. Each change is stored as the server answers it.
 */
@Suppress("DEPRECATION")
@Deprecated(message = "Should be refactored into PostRepository")
class PostController(context: Context) : BaseController(context) {

    /**
     * Writes single posts and marks posts seen. The list updaters write through
     * accountRealmTransactionHandler instead.
     */
    @Inject
    internal lateinit var postRepository: PostRepository

    @Inject
    lateinit var fetchPostUseCaseType: FetchPostUseCaseType

    @Inject
    lateinit var reactToPostUseCaseType: ReactToPostUseCaseType

    @Inject
    lateinit var unreactToPostUseCase: UnreactToPostUseCaseType

    @Inject
    lateinit var userSession: UserSession

    @Inject
    lateinit var userPreferences: UserPreferences

    @Inject
    lateinit var featureFlags: FeatureFlags

    @Inject
    lateinit var clock: Clock

    @Inject
    lateinit var ioDispatcher: CoroutineDispatcher

    /**
     * Built from client on first access, so a controller that never sends a request creates no
     * service.
     */
    private val service: StreamControllerService by lazy { client.getService(StreamControllerService::class.java) }

    init {
        // Injects this subclass's fields. BaseController's init has already run and injected the
        // base fields, so both sets are ready before any method is called.
        context.provideUIComponent().inject(this)
    }

    fun getPost(postId: Int): SingleItemData<PostRealmModel> =
        RealmResultsSingleItemData<PostRealmModel>(PostQueries.getPostById(persistedRealm, postId)).apply {
            // The fetched post is stored through postRepository, the same path that storeAnswer
            // uses.
            updater = { call(service.getPost(postId)).flatMapCompletable { post -> postRepository.createOrUpdatePost(post) } }
        }

    /**
     * The stream's posts; with a non-empty [filterLabel] only those with that label.
     */
    fun getPosts(streamId: Int, filterLabel: String?): ListData<PostRealmModel> {
        // An empty label counts as none, so "" and null both give the unfiltered stream list.
        val label = filterLabel?.takeIf { it.isNotEmpty() }
        // The realm type and the realm come from the same test, so each updater writes into the
        // realm the query reads. A filtered list never mixes with the stream's cached posts.
        val realmType = if (label == null) RealmType.DEFAULT else RealmType.TEMPORARY
        val realm = if (label == null) persistedRealm else temporaryRealm
        return RealmResultsData<PostRealmModel>(sortedPosts(realm, streamId)).apply {
            // replace is true only for a filtered first page. In that case the stream's stored
            // posts in the temporary realm are dropped before the page is inserted, so posts of a
            // former label disappear. An unfiltered first page is merged into the cache instead.
            initialUpdater = {
                fetchPostsPage(streamId, before = null, label = label)
                    .flatMap { posts -> storePosts(realmType, streamId, posts, replace = label != null) }
            }
            // Pinned posts sort first whatever their age, so they are skipped when finding the
            // date to page from. For example, with loaded posts from 10:00 and 9:00 and a pinned
            // one from 8:00, before is 9:00. With no dated non-pinned post, before is null and the
            // newest page is fetched again.
            nextUpdater = {
                val oldest = (0 until count).map { get(it) }.filter { !it.isSticky }.mapNotNull { it.created }.minOrNull()
                fetchPostsPage(streamId, before = oldest, label = label)
                    .flatMap { posts -> storePosts(realmType, streamId, posts, replace = false) }
            }
        }
    }

    /**
     * Stores the user's posts of the stream that wait for approval, shown greyed in the list.
     */
    fun loadPendingPosts(streamId: Int): Completable =
        call(service.getPendingPosts(streamId, StreamControllerService.STATUS_PENDING)).map { it.posts }
            .flatMapCompletable { posts -> postRepository.createOrUpdatePosts(posts) }

    /**
     * Like the toggles below, it sends the wanted state and stores the post the server answers
     * with, so local flags follow the server's answer rather than the request.
     */
    fun likePost(postId: Int, like: Boolean): Completable =
        storeAnswer(if (like) service.likePost(postId) else service.unlikePost(postId))

    fun voteOnPost(postId: Int, choiceId: Int): Completable =
        storeAnswer(service.voteOnPost(postId, StreamControllerService.PollVote(choiceId)))

    /**
     * Reporting changes nothing stored; only completion or the request's error is passed on.
     */
    fun reportPost(postId: Int): Completable = call(service.reportPost(postId)).ignoreElement()

    fun deletePost(postId: Int): Completable = delete(postId, admin = false)

    fun adminDeletePost(postId: Int): Completable = delete(postId, admin = true)

    fun subscribePost(postId: Int, subscribe: Boolean): Completable =
        storeAnswer(service.setSubscribed(postId, StreamControllerService.PostFlag(subscribe)))

    fun favoritePost(postId: Int, favorite: Boolean): Completable =
        storeAnswer(service.setFavorite(postId, StreamControllerService.PostFlag(favorite)))

    fun pinPost(postId: Int, pinned: Boolean): Completable =
        storeAnswer(service.setSticky(postId, StreamControllerService.PostFlag(pinned)))

    fun lockPost(postId: Int, locked: Boolean): Completable =
        storeAnswer(service.setLocked(postId, StreamControllerService.PostFlag(locked)))

    fun setPostReactionsAvailability(postId: Int, isDisabled: Boolean): Completable =
        storeAnswer(service.setReactionsDisabled(postId, StreamControllerService.PostFlag(isDisabled)))

    /**
     * The streams the post can be moved to (kept in the temporary realm).
     */
    fun getMoveDestinationsForPost(postId: Int): ListData<StreamRealmModel> =
        RealmResultsData<StreamRealmModel>(temporaryRealm.where(StreamRealmModel::class.java)).apply {
            // Each load deletes every stream in the temporary realm, then inserts the answer in
            // the same transaction, so the list shows just the latest destinations. The false
            // result means there is no further page.
            initialUpdater = {
                call(service.getMoveDestinations(postId))
                    .flatMapCompletable { streams ->
                        accountRealmTransactionHandler.commit(RealmType.TEMPORARY) { realm ->
                            realm.where(StreamRealmModel::class.java).findAll().deleteAllFromRealm()
                            realm.insertOrUpdate(streams)
                        }
                    }
                    .toSingle { ProcessedResult(false) }
            }
        }

    fun movePost(postId: Int, streamId: Int): Completable =
        storeAnswer(service.movePost(postId, StreamControllerService.MoveDestination(streamId)))

    /**
     * Remembers that the user has seen the post now (stored only).
     */
    fun markPostAsSeen(postId: Int): Completable = postRepository.markPostAsSeen(postId, clock.date())

    /**
     * Shared by every action whose answer is the changed post. A failed request ends with its
     * error and stores nothing.
     */
    private fun storeAnswer(request: retrofit2.Call<PostRealmModel>): Completable =
        call(request).flatMapCompletable { post -> postRepository.createOrUpdatePost(post) }

    /**
     * admin.takeIf { it } turns false into null, and Retrofit leaves out a query parameter whose
     * value is null. Only administrator deletes therefore send admin=true.
     */
    private fun delete(postId: Int, admin: Boolean): Completable =
        call(service.deletePost(postId, admin.takeIf { it }))
            .flatMapCompletable {
                // Runs only after the server call succeeds. If the post is no longer stored, there
                // is nothing to delete.
                accountRealmTransactionHandler.commit(
                    DeleteIfExistsTransaction<PostRealmModel> { realm -> PostQueries.getPostById(realm, postId) }
                )
            }

    /**
     * before becomes an ISO timestamp in UTC, or stays null for the newest page; only the answer's
     * posts are kept.
     */
    private fun fetchPostsPage(streamId: Int, before: Date?, label: String?): Single<List<PostRealmModel>> =
        call(service.getPostsBefore(streamId, before?.let(::isoTimestamp), POSTS_LIMIT, label)).map { it.posts }

    /**
     * Stores a page ([replace]: instead of the stored posts of the stream) and tells whether more
     * may follow.
     */
    private fun storePosts(realmType: RealmType, streamId: Int, posts: List<PostRealmModel>, replace: Boolean): Single<ProcessedResult> =
        accountRealmTransactionHandler.commit(realmType) { realm ->
            if (replace) PostQueries.getAllPostsForStreams(realm, streamId).findAll().deleteAllFromRealm()
            // The optional delete and this merge by primary key run in one transaction, so a
            // replaced list is never committed empty. A page holding the full 20 posts sets
            // hasNext, since more may follow; 19 or fewer ends paging.
            realm.insertOrUpdate(posts)
        }.toSingle { ProcessedResult(hasNext = posts.size >= POSTS_LIMIT, hasPrev = false) }

    /**
     * Pinned posts come first, then newest first within each group. getPosts' next updater depends
     * on this order when it skips pinned posts.
     */
    private fun sortedPosts(realm: Realm, streamId: Int): RealmQuery<PostRealmModel> =
        PostQueries.getAllPostsForStreams(realm, streamId)
            .sort("isSticky", Sort.DESCENDING, "created", Sort.DESCENDING)

    companion object {
        // Sent as the limit of each page request and compared with the answer's size to decide
        // hasNext.
        private const val POSTS_LIMIT = 20

        /**
         * The instant as ISO-8601 in UTC with milliseconds, e.g. "2024-03-01T12:00:00.000Z".
         */
        internal fun isoTimestamp(date: Date): String =
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ROOT)
                .apply { timeZone = TimeZone.getTimeZone("UTC") }
                .format(date)
    }
}

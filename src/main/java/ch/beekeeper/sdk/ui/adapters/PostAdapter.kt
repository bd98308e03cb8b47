/*
 * Shows stream posts in a RecyclerView, building a published or pending post view per row and
 * binding each post's data, its sticky-section flags and its click handlers. Rows of blocked posts
 * or authors stay in the list but are collapsed to zero height. Each post's gallery position lives
 * in one map that is handed to every view, so the index a view records is what click callbacks
 * later report. Reacting, liking and marking a post seen run as Rx work owned by a Destroyer,
 * which destroy() disposes. markedLabel and loadingIndicator must be assigned before rows are
 * bound or buttons tapped.
 */
package ch.beekeeper.sdk.ui.adapters

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.ui.unit.IntRect
import androidx.recyclerview.widget.RecyclerView
import ch.beekeeper.clients.shared.sdk.components.streams.models.Post
import ch.beekeeper.clients.shared.sdk.components.streams.models.ReactionSummary
import ch.beekeeper.sdk.core.analytics.domains.streams.StreamsAnalytics
import ch.beekeeper.sdk.core.domains.streams.dbmodels.PostRealmModel
import ch.beekeeper.sdk.core.domains.streams.dbmodels.StreamRealmModel
import ch.beekeeper.sdk.core.domains.streams.mappers.toDomainModel
import ch.beekeeper.sdk.core.utils.FeatureFlags
import ch.beekeeper.sdk.core.utils.destroyer.Destroyable
import ch.beekeeper.sdk.core.utils.destroyer.Destroyer
import ch.beekeeper.sdk.core.utils.extensions.ownedBy
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.activities.BaseActivity
import ch.beekeeper.sdk.ui.controllers.PostController
import ch.beekeeper.sdk.ui.controllers.TranslationController
import ch.beekeeper.sdk.ui.customviews.PendingPostView
import ch.beekeeper.sdk.ui.customviews.PostPreviewView
import ch.beekeeper.sdk.ui.customviews.PostView
import ch.beekeeper.sdk.ui.dialogs.StreamFragmentPostActionListDialog
import ch.beekeeper.sdk.ui.domains.streams.posts.duplicate.fragments.reactions.PostReactionsFragment
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.ReactToPostUseCase
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.UnreactToPostUseCase
import ch.beekeeper.sdk.ui.fragments.BaseFragment
import ch.beekeeper.sdk.ui.utils.ErrorHandler
import ch.beekeeper.sdk.ui.utils.LoadingIndicator
import ch.beekeeper.sdk.ui.utils.extensions.bindLoadingIndicator
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.rx2.rxCompletable

@Suppress("MemberVisibilityCanBePrivate", "DuplicatedCode")
class PostAdapter(
    private val context: Context,
    private val baseFragment: BaseFragment,
    private val postController: PostController,
    private val translationController: TranslationController,
    private val reactionPopupMarginsProvider: () -> IntRect,
    private val stream: () -> StreamRealmModel?
) : ListDataAdapter<PostRealmModel>(), Destroyable {

    companion object {
        /**
         * Every post that is not published, including pending or failed uploads, gets
         * TYPE_PENDING.
         */
        private const val TYPE_PUBLISHED = 1
        private const val TYPE_PENDING = 2
    }

    /**
     * Receives the post, its current gallery index and a flag that is true only for a
     * comment-button tap on an unlocked post.
     */
    var postClickListener: ((PostRealmModel, Int, Boolean) -> Unit)? = null

    /**
     * Must be non-null before binding, because setPost unwraps it with !!.
     */
    var markedLabel: String? = null

    @Inject
    lateinit var errorHandler: ErrorHandler

    @Inject
    lateinit var streamsAnalytics: StreamsAnalytics

    @Inject
    lateinit var featureFlags: FeatureFlags

    @Inject
    lateinit var reactToPostUseCase: ReactToPostUseCase

    @Inject
    lateinit var unreactToPostUseCase: UnreactToPostUseCase

    @Inject
    lateinit var schedulerProvider: SchedulerProvider

    @Inject
    lateinit var ioDispatcher: CoroutineDispatcher

    /**
     * lateinit: liking, reacting or opening the action dialog before this is assigned throws.
     */
    lateinit var loadingIndicator: LoadingIndicator

    private val destroyer = Destroyer()

    /**
     * Maps post id to gallery index. The same map instance goes to every PostView, and entries are
     * never removed here, so an index survives view recycling.
     */
    private val currentImageMap = mutableMapOf<Int, Int>()

    private var blockedPostIds = emptySet<Int>()

    private var blockedProfileIds = emptySet<String>()

    private val isScrollOnInsertion = true

    init {
        // Injection must run first: every @Inject field is lateinit and is used during binding.
        context.provideUIComponent().inject(this)
        // Stable ids require getItemIdAt to return a distinct id for each row.
        setHasStableIds(true)
    }

    override fun isScrollOnInsertion() = isScrollOnInsertion

    override fun getItemItemViewType(position: Int): Int {
        val post = getItemAt(position)
        return if (post.isPublished) TYPE_PUBLISHED else TYPE_PENDING
    }

    override fun getItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val postView = when (viewType) {
            TYPE_PUBLISHED -> PostPreviewView(context, translationController, baseFragment.glide)
            else -> PendingPostView(context, translationController, baseFragment.glide)
        }
        postView.setCurrentImageMap(currentImageMap)
        postView.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT,
        )
        postView.setReactionPopupMarginsProvider(reactionPopupMarginsProvider)
        return PostViewHolder(postView)
    }

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val post = getItemAt(position)
        (holder as PostViewHolder).setPost(
            post,
            isFirstStickyPost = getFirstStickyPosition()?.let { it == position } ?: false,
            isFirstNonStickyPost = getFirstNonStickyPosition()?.let { it == position } ?: false,
        )
    }

    override fun getItemIdAt(position: Int): Long {
        val post = getItemAt(position)
        // Invalid posts get a unique negative id that never equals RecyclerView.NO_ID (-1)
        if (!post.isValid) {
            // Position 0 gives -2 and position 3 gives -5, so two invalid rows never share an id.
            return (-position - 2).toLong()
        }
        return post.id.toLong()
    }

    fun setBlockedProfileIds(profileIds: Set<String>) {
        // The equality check skips a needless full rebind. A change rebinds every row because
        // blocked posts can be anywhere in the list.
        if (this.blockedProfileIds != profileIds) {
            this.blockedProfileIds = profileIds
            notifyDataSetChanged()
        }
    }

    private fun markPostAsSeen(post: PostRealmModel) {
        // Runs on every bind of a non-null post, so the same post can be reported several times.
        postController.markPostAsSeen(post.id)
            .subscribe({}, errorHandler::handle)
            .ownedBy(destroyer)
    }

    fun setBlockedPostIds(postIds: Set<Int>) {
        if (this.blockedPostIds != postIds) {
            this.blockedPostIds = postIds
            notifyDataSetChanged()
        }
    }

    /**
     * index counts the header row and is converted to an item position. The divider hides under a
     * blocked post and before the first sticky or first non-sticky post. For items [sticky,
     * sticky, normal], index position 1 gives nextIndex 2, the first non-sticky post, so the
     * result is true.
     */
    fun shouldHideDivider(index: Int): Boolean {
        val position = getPositionWithoutHeader(index)
        val nextIndex = position + 1
        val post = getItemAtOrNull(position)
        if (isPostBlocked(post)) {
            return true
        }
        return getFirstStickyPosition()?.let { it == nextIndex } ?: false
                || getFirstNonStickyPosition()?.let { it == nextIndex } ?: false
    }

    /**
     * Null when items is null, and -1 when no post is sticky.
     */
    private fun getFirstStickyPosition() = items?.indexOfFirst { it.isSticky }

    /**
     * With no sticky post this returns -1, so no row is marked as first non-sticky. For [sticky,
     * normal], takeIf yields null and the search returns 1.
     */
    private fun getFirstNonStickyPosition() = getFirstStickyPosition()?.takeIf { it == -1 }
        ?: items?.indexOfFirst { it.isSticky.not() }

    private fun isPostBlocked(post: PostRealmModel?): Boolean {
        // A null post gives false, because neither set can hold null.
        return post?.id in blockedPostIds || post?.userId in blockedProfileIds
    }

    inner class PostViewHolder(private val postView: PostView) :
        RecyclerView.ViewHolder(postView), ClearableViewHolder {

        override fun clear() {
            // setPost(null) resets the height to WRAP_CONTENT and clears the view's data, then
            // returns before any listener is set.
            postView.onRecycled()
            setPost(null)
        }

        fun setPost(
            post: PostRealmModel?,
            isFirstStickyPost: Boolean? = null,
            isFirstNonStickyPost: Boolean? = null,
        ) {
            hideItemIfNeeded(post)

            // The starting offset is recorded only once per id, so a later swipe recorded by the
            // view is not overwritten on rebind.
            if (post != null && !currentImageMap.containsKey(post.id)) {
                currentImageMap[post.id] = getInitialGalleryOffset(post)
            }

            postView.isFirstStickyPostInStream = isFirstStickyPost
            postView.isFirstNonStickyPostInStream = isFirstNonStickyPost

            postView.setPostData(post)
            postView.setMarkedLabel(markedLabel!!)

            if (post == null) return

            postView.setOnClickListener {
                // The isValid check skips clicks on a post whose Realm object is no longer valid.
                if (post.isValid) {
                    val currentImageIndex = getCurrentImageIndex(post.id)
                    postClickListener?.invoke(post, currentImageIndex, false)
                }
            }

            postView.setOnCommentButtonClickListener {
                if (post.isValid) {
                    val currentImageIndex = getCurrentImageIndex(post.id)
                    postClickListener?.invoke(post, currentImageIndex, post.isLocked.not())
                }
            }
            postView.setOnReactionButtonClickListener { emoji, reactionName, reactionCldrShortName ->
                if (featureFlags.isPostReactionsEnabled) {
                    val currentUserPostReaction = postView.currentUserPostReaction
                    val currentUserPostReactionCldrShortName = postView.currentUserPostReactionCldrShortName
                    when {
                        currentUserPostReaction != null -> unreactToPost(post.toDomainModel(), currentUserPostReaction, currentUserPostReactionCldrShortName ?: "")
                        else -> reactToPost(post.toDomainModel(), post.reactionSummary.toDomainModel(), emoji, reactionName, reactionCldrShortName)
                    }
                } else {
                    legacyLikePost(post)
                }
            }
            postView.onReactionSelectedListener { emoji, reactionName, reactionCldrShortName ->
                val currentUserPostReaction = postView.currentUserPostReaction
                val currentUserPostReactionCldrShortName = postView.currentUserPostReactionCldrShortName
                when {
                    // Picking the emoji the user already reacted with removes it. Any other emoji
                    // goes to reactToPost together with the current summary.
                    currentUserPostReaction == emoji -> unreactToPost(post.toDomainModel(), currentUserPostReaction, currentUserPostReactionCldrShortName ?: "")
                    else -> reactToPost(post.toDomainModel(), post.reactionSummary.toDomainModel(), emoji, reactionName, reactionCldrShortName)
                }
            }
            postView.setOnReactionSummaryClickListener {
                (context as? BaseActivity)?.let { baseActivity ->
                    if (baseActivity.isFinishing) return@let
                    val reactionSummary = post.reactionSummary.map { it!!.toDomainModel() }
                    PostReactionsFragment.Builder(post.id, reactionSummary).show(baseActivity.supportFragmentManager)
                }
            }
            postView.setActionButtonClickListener {
                (context as? BaseActivity)?.let { activity ->
                    destroyer.own(
                        StreamFragmentPostActionListDialog(
                            baseFragment,
                            activity,
                            post.id,
                            loadingIndicator,
                            stream,
                        )
                    ).showIfPossible()
                }
            }

            markPostAsSeen(post)
        }

        private fun legacyLikePost(post: PostRealmModel) {
            if (!post.isValid) return
            // The like state flips from the stored value. A post already liked sends likePost(id,
            // false) and tracks an unlike, and analytics is recorded before the request runs.
            val isLiked = !post.isLikedByUser
            when {
                isLiked -> streamsAnalytics.trackPostLiked(post)
                else -> streamsAnalytics.trackPostUnliked(post)
            }
            postController.likePost(post.id, isLiked).bindLoadingIndicator(loadingIndicator)
                .subscribe({}, errorHandler::handle)
                .ownedBy(destroyer)
        }

        /**
         * The suspend use case runs on ioDispatcher inside a Completable. The result comes back on
         * the main thread so the loading indicator updates there. Offline errors are ignored, and
         * other errors show the generic message.
         */
        private fun unreactToPost(post: Post, currentReactionEmoji: String, currentReactionCldr: String) = rxCompletable(context = ioDispatcher) {
            unreactToPostUseCase(post, currentReactionEmoji, currentReactionCldr)
        }.observeOn(schedulerProvider.mainThread())
            .bindLoadingIndicator(loadingIndicator)
            .subscribe(
                {},
                { error -> errorHandler.handle(ErrorHandler.Builder(error).ignoreOffline().message(R.string.error_message_generic_error)) }
            )
            .ownedBy(destroyer)

        private fun reactToPost(post: Post, reactionSummary: List<ReactionSummary>, emoji: String, reactionName: String, reactionCldrShortName: String) = rxCompletable(context = ioDispatcher) {
            reactToPostUseCase(post, reactionSummary, emoji, reactionName, reactionCldrShortName)
        }.observeOn(schedulerProvider.mainThread())
            .bindLoadingIndicator(loadingIndicator)
            .subscribe(
                {},
                { error -> errorHandler.handle(ErrorHandler.Builder(error).ignoreOffline().message(R.string.error_message_generic_error)) }
            )
            .ownedBy(destroyer)

        private fun getCurrentImageIndex(postId: Int): Int {
            // A post that was never bound reports index 0.
            return currentImageMap[postId] ?: 0
        }

        private fun getInitialGalleryOffset(post: PostRealmModel): Int {
            // Unpublished posts open at their first pending or failed media: for media [done,
            // pending, error] this returns 1. Published posts, and unpublished ones whose media
            // are all done, start at 0.
            if (!post.isPublished) {
                post.media.forEachIndexed { index, media ->
                    if (media.isPending || media.isError) return index
                }
            }
            return 0
        }

        private fun hideItemIfNeeded(post: PostRealmModel?) {
            val params = itemView.layoutParams
            // Blocked rows get zero height instead of being removed, so positions and ids stay
            // aligned with items. The safe call skips the change while layoutParams is null.
            params?.height = if (isPostBlocked(post)) {
                0
            } else {
                ViewGroup.LayoutParams.WRAP_CONTENT
            }
            itemView.layoutParams = params
        }
    }

    override fun destroy() {
        // Disposes every owned subscription and dialog; work started afterwards is owned by an
        // already destroyed Destroyer.
        destroyer.destroy()
    }
}

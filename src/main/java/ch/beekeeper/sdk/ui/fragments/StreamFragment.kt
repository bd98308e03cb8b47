/*
 * Displays the posts of one stream, optionally narrowed to a single label, in a RecyclerView with
 * an optional stream header, and keeps the posts' read status in step with what the user scrolls
 * past. In onCreate the stream and post data sets are wired to restartable listeners and two
 * DataLoaders, and the PostAdapter is built. onViewCreated then attaches the adapter, the scroll
 * listeners and the header to the list. Each reported visible range marks unread published posts
 * as read through coroutines, and a JobQueue waits for those jobs before syncing read posts.
 * Controllers, the adapter and subscriptions are handed to destroyer or restarter so they are
 * released with the fragment.
 */
package ch.beekeeper.sdk.ui.fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.unit.IntRect
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ch.beekeeper.clients.shared.sdk.components.analytics.domains.streams.PostViewedLocation
import ch.beekeeper.clients.shared.sdk.components.posts.post.usecases.MarkPostAsReadUseCaseType
import ch.beekeeper.clients.shared.sdk.components.posts.post.usecases.SyncAndTrackReadPostsUseCaseType
import ch.beekeeper.sdk.core.analytics.domains.streams.StreamsAnalytics
import ch.beekeeper.sdk.core.data.ListData
import ch.beekeeper.sdk.core.data.SingleItemData
import ch.beekeeper.sdk.core.domains.profiles.BlockedProfileIdsProvider
import ch.beekeeper.sdk.core.domains.streams.dbmodels.PostRealmModel
import ch.beekeeper.sdk.core.domains.streams.dbmodels.StreamRealmModel
import ch.beekeeper.sdk.core.domains.streams.posts.BlockedPostIdsProvider
import ch.beekeeper.sdk.core.services.realtime.RealTimeUpdateConnection
import ch.beekeeper.sdk.core.utils.StringFormatter
import ch.beekeeper.sdk.core.utils.coroutines.JobQueue
import ch.beekeeper.sdk.core.utils.extensions.detachFromRealm
import ch.beekeeper.sdk.core.utils.extensions.logError
import ch.beekeeper.sdk.core.utils.extensions.onTrue
import ch.beekeeper.sdk.core.utils.extensions.ownedBy
import ch.beekeeper.sdk.core.utils.extensions.takeUnlessEmpty
import ch.beekeeper.sdk.core.utils.extensions.toKotlinResult
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.adapters.PostAdapter
import ch.beekeeper.sdk.ui.adapters.PostLabelAdapter
import ch.beekeeper.sdk.ui.adapters.layoutmanagers.NPALinearLayoutManager
import ch.beekeeper.sdk.ui.adapters.scrolllisteners.EndlessScrollListener
import ch.beekeeper.sdk.ui.controllers.DataIteratorWithLoadingIndicator
import ch.beekeeper.sdk.ui.controllers.PostController
import ch.beekeeper.sdk.ui.controllers.StreamController
import ch.beekeeper.sdk.ui.controllers.TranslationController
import ch.beekeeper.sdk.ui.customviews.AvatarView
import ch.beekeeper.sdk.ui.customviews.FlowLayout
import ch.beekeeper.sdk.ui.customviews.ThemedSmoothProgressBar
import ch.beekeeper.sdk.ui.customviews.itemdectoration.VerticalSpaceItemDecoration
import ch.beekeeper.sdk.ui.dialogs.MenuDialogBuilder
import ch.beekeeper.sdk.ui.dialogs.showIfPossible
import ch.beekeeper.sdk.ui.domains.streams.posts.details.StreamPostActivity
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.PostEditorActivity
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.UpdatePostReadStatusUseCase
import ch.beekeeper.sdk.ui.domains.streams.streamdetails.StreamDetailsActivity
import ch.beekeeper.sdk.ui.domains.streams.utils.PostReactionQueue
import ch.beekeeper.sdk.ui.pushnotifications.BeekeeperPushNotificationCategory
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationDTO
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationHandler
import ch.beekeeper.sdk.ui.utils.DataLoader
import ch.beekeeper.sdk.ui.utils.extensions.addItemDividers
import ch.beekeeper.sdk.ui.utils.extensions.bindArgument
import ch.beekeeper.sdk.ui.utils.extensions.bindBlocking
import ch.beekeeper.sdk.ui.utils.extensions.bindLoadingIndicator
import ch.beekeeper.sdk.ui.utils.extensions.dimen
import ch.beekeeper.sdk.ui.utils.extensions.getAbsoluteMarginsInWindow
import ch.beekeeper.sdk.ui.utils.extensions.getFirstVisiblePosition
import ch.beekeeper.sdk.ui.utils.extensions.provideUIFragmentSubcomponent
import ch.beekeeper.sdk.ui.utils.extensions.scrollToTop
import ch.beekeeper.sdk.ui.utils.extensions.setVisible
import ch.beekeeper.sdk.ui.utils.lists.ListRangeViewedScrollListener
import ch.beekeeper.sdk.ui.utils.restarter.RestarterUtil
import io.reactivex.Completable
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotterknife.bindView
import javax.inject.Inject

/**
 * Instances are created through Builder, whose arguments bundle always carries the stream id and
 * optionally a filter label.
 */
class StreamFragment : BaseFragment() {

    val streamId: Int by bindArgument(ARG_STREAM_ID)

    /**
     * The empty default means no label filter; hasStreamHeader and the postsLoader branch both
     * test this emptiness.
     */
    private val filterLabel: String by bindArgument(ARG_FILTER_LABEL, "")

    /**
     * The controllers and labelAdapter use context!!, so their first access must happen while the
     * fragment is attached; destroyer.own ties each controller to the fragment's teardown.
     */
    private val streamController: StreamController by lazy {
        destroyer.own(StreamController(context!!))
    }
    private val postController: PostController by lazy {
        destroyer.own(PostController(context!!))
    }
    private val translationController: TranslationController by lazy {
        destroyer.own(TranslationController(context!!))
    }
    private val streamData: SingleItemData<StreamRealmModel>
            by lazy { streamController.getStream(streamId) }

    /**
     * The empty label is passed on unchanged when no filter is set.
     */
    private val posts: ListData<PostRealmModel>
            by lazy { postController.getPosts(streamId, filterLabel) }

    /**
     * Holds post ids, as strings, for which markPostAsRead has been launched; an id is added
     * before the launch and removed again only if the call fails, so a post is not marked twice.
     */
    private val readPostIdsWithinViewLifecycle: MutableSet<String> = mutableSetOf()

    /**
     * Lazy, so ioDispatcher must already be injected when onVisiblePostsRangeChanged first submits
     * to it.
     */
    private val syncReadPostsQueue: JobQueue by lazy {
        JobQueue(ioDispatcher, 1).ownedBy(destroyer)
    }

    @Inject
    lateinit var ioDispatcher: CoroutineDispatcher

    @Inject
    lateinit var syncAndTrackReadPosts: SyncAndTrackReadPostsUseCaseType

    @Inject
    lateinit var markPostAsRead: MarkPostAsReadUseCaseType

    @Inject
    lateinit var updatePostReadStatusUseCase: UpdatePostReadStatusUseCase

    @Inject
    lateinit var streamsAnalytics: StreamsAnalytics

    @Inject
    lateinit var postReactionQueue: PostReactionQueue

    @Inject
    lateinit var blockedProfileIdsProvider: BlockedProfileIdsProvider

    @Inject
    lateinit var blockedPostIdsProvider: BlockedPostIdsProvider

    /**
     * Both loaders are assigned in onCreate.
     */
    private lateinit var streamLoader: DataLoader
    private lateinit var postsLoader: DataLoader
    /**
     * Assigned in setupPostsAdapter during onCreate; the blocked-id observers started afterwards
     * call into it.
     */
    private lateinit var adapter: PostAdapter
    private val labelAdapter: PostLabelAdapter by lazy { PostLabelAdapter(context!!) }

    /**
     * One shared instance whose bottom padding updateVerticalSpaceItemDecoration changes after it
     * is added to the list in setupPostList.
     */
    private val verticalSpaceItemDecoration = VerticalSpaceItemDecoration()

    /**
     * Pages through posts; it is reset by loadPosts and advanced by the EndlessScrollListener, and
     * it reports progress to loadingIndicator.
     */
    private val postIterator: DataIteratorWithLoadingIndicator<PostRealmModel> by lazy {
        DataIteratorWithLoadingIndicator(postController, posts, loadingIndicator)
    }

    /**
     * Set in setupPostList, so isCloseToTop and scrollListToTop need the view to exist.
     */
    private lateinit var layoutManager: LinearLayoutManager

    /**
     * With MAX_NUMBER_OF_POSTS_ON_SCREEN of 5, a first visible position of 3 gives true and 5
     * gives false; postsLoader only reloads in the true case.
     */
    private val isCloseToTop: Boolean
        get() = layoutManager.findFirstVisibleItemPosition() < MAX_NUMBER_OF_POSTS_ON_SCREEN

    /**
     * These header views are assigned only when hasStreamHeader is true, and updateHeader returns
     * early otherwise, so they are never read for a filtered list.
     */
    private lateinit var header: View
    private lateinit var infoView: View
    private lateinit var coverImageView: AvatarView
    private lateinit var descriptionView: TextView
    private lateinit var highlightedLabelsView: FlowLayout
    private lateinit var progressBar: ThemedSmoothProgressBar

    private val emptyMarker: View by bindView(R.id.stream_no_posts)
    private val list: RecyclerView by bindView(R.id.stream_list)

    /**
     * A header is shown only for the unfiltered stream.
     */
    private val hasStreamHeader: Boolean
        get() = filterLabel.isEmpty()

    @Inject
    lateinit var pushNotificationHandler: PushNotificationHandler

    /**
     * Created in onAttach only when the context is an Activity and destroyed in onDetach, which is
     * why every use goes through ?. calls.
     */
    private var streamChannelConnection: RealTimeUpdateConnection? = null

    override val layoutResource: Int = R.layout.stream_fragment

    /**
     * Passed to the adapter as a function reference, so the margins are measured when the adapter
     * asks for them.
     */
    internal fun getViewMarginsInWindow(): IntRect {
        val windowManager = requireActivity().windowManager
        return view.getAbsoluteMarginsInWindow(windowManager)
    }

    override fun inject() {
        requireContext().provideUIFragmentSubcomponent().inject(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is Activity) {
            streamChannelConnection = RealTimeUpdateConnection(context)
        }
    }

    override fun onDetach() {
        super.onDetach()
        streamChannelConnection?.destroy()
        streamChannelConnection = null
    }

    /**
     * The iterator's error handler is set before anything can start paging.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        postIterator.onError { errorHandler.handle(it, R.string.error_failed_load_posts) }
        setupLoadingIndicatorAndEmptyMarker()
        // The adapter is created here, before the blocked-id observers that push their values into
        // it.
        setupPostsAdapter()
        observeBlockedProfileIds()
        observeBlockedPostIds()

        // Whenever streamData changes, the header, the real-time channel and the bottom list
        // spacing are refreshed from the new stream.
        restarter.own(RestarterUtil.attach(streamData) {
            updateHeader()
            updateStreamChannelConnection()
            updateVerticalSpaceItemDecoration()
        })

        // Every post in the current list is reported as active to postReactionQueue under
        // SCREEN_TAG; onDestroy reports the same posts as inactive.
        restarter.own(RestarterUtil.attach(posts) {
            for (post in posts) {
                postReactionQueue.onPostInstanceActive(post.id, SCREEN_TAG)
            }
        })

        // Updates the stream only when the controller says it is due; the attempt number lets
        // retries stay silent, so only attempt 0 reaches the error handler.
        streamLoader = restarter.own(
            DataLoader(context!!) { attempt ->
                streamController.shouldUpdate(streamData).onTrue {
                    streamController.update(streamData)
                        .bindLoadingIndicator(loadingIndicator)
                        // Only the first load reports its error
                        .doOnError { if (attempt == 0) errorHandler.handle(it, R.string.error_failed_to_load_stream) }
                }
            }
        )

        // Reloading resets the iterator, so it only happens while the list is near the top;
        // further down the loader completes at once and the user's scroll position is kept.
        postsLoader = restarter.own(
            DataLoader(context!!) {
                if (isCloseToTop) {
                    // Load posts if a label is filtered or recent posts may have just been loaded in offline mode
                    if (filterLabel.isNotEmpty() || hasPotentiallyJustLoadedRecentPostsForOfflineMode()) {
                        loadPosts()
                    } else {
                        // Without a label filter or an offline hint, the controller decides
                        // whether the posts are stale.
                        postController.shouldUpdate(posts).onTrue { loadPosts() }
                    }
                } else {
                    Completable.complete()
                }
            }
        )
    }

    /**
     * For example, with offline mode enabled and 3 cached posts this returns true and forces a
     * reload; with 5 posts it returns false.
     */
    private fun hasPotentiallyJustLoadedRecentPostsForOfflineMode(): Boolean {
        return featureFlags.isOfflineModeEnabled && posts.count < 5
    }

    /**
     * Each emitted set of blocked profile ids replaces the adapter's set; the subscription is
     * disposed through destroyer.
     */
    private fun observeBlockedProfileIds() {
        blockedProfileIdsProvider.observeBlockedProfileIds()
            .subscribe { adapter.setBlockedProfileIds(it) }
            .ownedBy(destroyer)
    }

    private fun observeBlockedPostIds() {
        blockedPostIdsProvider.observeBlockedPostIds()
            .subscribe { adapter.setBlockedPostIds(it) }
            .ownedBy(destroyer)
    }

    /**
     * mergeWith runs the paging reset and the pending-post load concurrently, and the loading
     * indicator covers the combined Completable until both finish.
     */
    private fun loadPosts(): Completable {
        return postIterator.reset(true)
            .mergeWith(postController.loadPendingPosts(streamId))
            .bindLoadingIndicator(loadingIndicator)
    }

    /**
     * Without channel credentials nothing is called, so any earlier channel configuration stays as
     * it was.
     */
    private fun updateStreamChannelConnection() {
        val channelCredentials = streamData.item?.channelCredentials

        if (channelCredentials != null) {
            streamChannelConnection?.setChannelConfiguration(
                channelCredentials.channelName,
                channelCredentials.key
            )
        }
    }

    /**
     * With no posts the loading state is shown and no footer; with posts already listed a loading
     * footer row is appended instead, for example while the next page of a 12-post list loads.
     */
    private fun setupLoadingIndicatorAndEmptyMarker() {
        restarter.own(RestarterUtil.attach(loadingIndicator.onChanged) { inProgress ->
            if (inProgress) {
                if (posts.isEmpty) {
                    showLoading()
                    adapter.setFooterView(null)
                } else {
                    hideLoading()
                    adapter.setFooterView(createLoadingView())
                }
            } else {
                adapter.setFooterView(null)
                hideLoading()
            }

            updateEmptyMarker()
        })
    }

    private fun createLoadingView(): View {
        // attachToRoot is false because the RecyclerView adds the footer itself.
        return layoutInflater.inflate(R.layout.loading_list_item, list, false)
    }

    /**
     * Visible only when there are no posts and no load is running, so an empty list during loading
     * shows the spinner rather than the marker.
     */
    private fun updateEmptyMarker() {
        emptyMarker.setVisible(posts.isEmpty && !loadingIndicator.isInProgress)
    }

    private fun setupPostsAdapter() {
        // The adapter is owned by both destroyer and restarter; the last lambda hands it a
        // Realm-detached copy of the current stream, or null when none is loaded.
        adapter = destroyer.own(
            restarter.own(
                PostAdapter(
                    requireContext(),
                    this,
                    postController,
                    translationController,
                    this::getViewMarginsInWindow,
                    { streamData.item?.detachFromRealm() },
                )
            )
        )

        adapter.setItems(posts)
        adapter.loadingIndicator = loadingIndicator

        // Published posts open the detail screen, optionally straight into the comment editor,
        // with REQUEST_DELETED_POST so onActivityResult can show the deletion message; unpublished
        // posts get the pending-post menu.
        adapter.postClickListener = { post, currentImageIndex, openCommentEditor ->
            if (post.isPublished) {
                // Post is published
                StreamPostActivity.IntentBuilder(post.id)
                    .currentImage(currentImageIndex)
                    .let { if (openCommentEditor) it.initialAction(StreamPostActivity.InitialAction.COMMENT) else it }
                    .startActivity(this, REQUEST_DELETED_POST)
            } else {
                // Post is not yet published
                showPendingPostDialog(post)
            }
        }

        // Empty when the list is not filtered.
        adapter.markedLabel = filterLabel
    }

    /**
     * Each entry checks post.isValid again because the Realm object can be deleted while the menu
     * is open.
     */
    private fun showPendingPostDialog(post: PostRealmModel) {
        MenuDialogBuilder(context!!)
            .addEntry(R.string.btn_edit) {
                if (post.isValid) {
                    editPost(post)
                }
            }
            .addEntry(R.string.btn_delete, MenuDialogBuilder.ItemStyle.DESTRUCTIVE) {
                if (post.isValid) {
                    showDeletePostDialog(post)
                }
            }
            .showIfHasEntries()
    }

    private fun editPost(post: PostRealmModel) {
        PostEditorActivity.IntentBuilder(post.streamId)
            .post(post.id)
            .startActivity(this)
    }

    /**
     * The deletion is tracked before deletePost is called, while the post object is still valid.
     */
    private fun showDeletePostDialog(post: PostRealmModel) {
        AlertDialog.Builder(requireContext()).setMessage(R.string.warning_delete_entry)
            .setPositiveButton(R.string.btn_yes) { _, _ ->
                if (post.isValid) {
                    streamsAnalytics.trackPostDeleted(post)
                    deletePost(post.id)
                }
            }
            .setNegativeButton(R.string.btn_no, null)
            .showIfPossible()
    }

    private fun deletePost(postId: Int) {
        // Success needs no handling; failures go to errorHandler, and the subscription is disposed
        // through destroyer.
        postController.deletePost(postId)
            .bindBlocking(this)
            .subscribe({}, errorHandler::handle)
            .ownedBy(destroyer)
    }

    /**
     * This function checks whether a post is not marked as read and if not, marks it as read
     */
    private fun markPostAsReadIfNeeded(post: PostRealmModel): Job? {
        // A post qualifies when it is unread and its id is not yet in
        // readPostIdsWithinViewLifecycle; post 42 seen twice in quick succession launches one job
        // and the second call returns null.
        val shouldBeReadByUser = post.unread
        val postId = post.id
        val readPostIdsWithinViewLifecycleAlreadyContainPostId =
            readPostIdsWithinViewLifecycle.contains(postId.toString())
        return if (shouldBeReadByUser && !readPostIdsWithinViewLifecycleAlreadyContainPostId) {
            // Add the post id first so that this function does not mark the post as read twice
            readPostIdsWithinViewLifecycle.add(postId.toString())
            // The job runs in lifecycleScope and is also owned by destroyer; the returned Job lets
            // onVisiblePostsRangeChanged wait for it.
            lifecycleScope.launch {
                markPostAsRead(postId.toString(), PostViewedLocation.POST_LIST)
                    .toKotlinResult()
                    .onSuccess {
                        // Only after the server-side mark succeeds is the local read flag updated.
                        updatePostReadStatus(postId)
                    }.onFailure { throwable ->
                        // Remove the post from the cache so that it can be marked again later
                        readPostIdsWithinViewLifecycle.remove(postId.toString())
                        logError(
                            "Failed to mark post as read with ID $postId, error: ${
                                Log.getStackTraceString(throwable)
                            }"
                        )
                    }
            }.ownedBy(destroyer)
        } else null
    }

    /**
     * Sets the post's local read status to true; a failure is only logged and not rethrown.
     */
    private suspend fun updatePostReadStatus(postId: Int) {
        updatePostReadStatusUseCase(
            UpdatePostReadStatusUseCase.Params(postId, true)
        ).onFailure { throwable ->
            logError(
                "Failed to update post read status, error: ${
                    Log.getStackTraceString(throwable)
                }"
            )
        }
    }

    /**
     * Syncs and tracks the read posts, logging any failure.
     */
    internal suspend fun syncReadPostsInfo() {
        // Failures are logged, not thrown, so a failed sync does not abort the queued block.
        syncAndTrackReadPosts().toKotlinResult().onFailure {
            logError(
                "Failed to sync and track read posts, error: ${Log.getStackTraceString(it)}"
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The list is set up before the header because setupStreamHeader inflates into the list
        // and gives the header to the adapter.
        setupPostList()
        setupStreamHeader()
    }

    private fun setupPostList() {
        layoutManager = NPALinearLayoutManager(context!!)
        list.layoutManager = layoutManager
        list.adapter = adapter
        // Whether a divider is drawn after an item is decided by the adapter.
        list.addItemDividers(layoutManager.orientation) { adapter.shouldHideDivider(it) }
        list.addItemDecoration(verticalSpaceItemDecoration)

        // The viewed range is reported with adapter positions and forwarded to
        // onVisiblePostsRangeChanged.
        ListRangeViewedScrollListener.bind(
            this,
            list,
            layoutManager,
            adapter,
        ) { range ->
            onVisiblePostsRangeChanged(range.firstPosition, range.lastPosition)
        }

        // Requests more pages from postIterator as the user nears the end of the list, using
        // POST_FETCH_MORE_THRESHOLD.
        val endlessScrollListener = destroyer.own(
            EndlessScrollListener(
                postIterator,
                layoutManager,
                POST_FETCH_MORE_THRESHOLD
            )
        )

        // Attached through viewRestarter, so it follows the view's lifecycle rather than the
        // fragment's.
        viewRestarter.own(RestarterUtil.attach(list, endlessScrollListener))
    }

    /**
     * Marks the visible published posts as read and then syncs the read posts.
     */
    private fun onVisiblePostsRangeChanged(firstPosition: Int, lastPosition: Int) {
        // Selects published posts whose index lies in the visible range; a range of 2..4 checks
        // the posts at indices 2, 3 and 4.
        val postsToBeMarked = posts
            .filterIndexed { index, post ->
                index in firstPosition..lastPosition && post.isPublished
            }

        // Posts already read or already being marked yield null and are dropped, so only new jobs
        // are awaited.
        val markJobs = postsToBeMarked.mapNotNull(::markPostAsReadIfNeeded)

        // The queue waits for the launched jobs before syncing the read posts
        syncReadPostsQueue.submit {
            markJobs.joinAll()
            syncReadPostsInfo()
        }.ownedBy(destroyer)
    }

    /**
     * Builds the header only for the unfiltered stream; the cover image, the description and the
     * label abbreviation all open the stream details.
     */
    private fun setupStreamHeader() {
        if (hasStreamHeader) {
            header = layoutInflater.inflate(R.layout.stream_header, list, false)
            adapter.setHeaderView(header)

            infoView = header.findViewById(R.id.stream_header_info)
            coverImageView = header.findViewById(R.id.stream_image)
            descriptionView = header.findViewById(R.id.stream_description)
            highlightedLabelsView = header.findViewById(R.id.stream_highlighted_labels)
            progressBar = header.findViewById(R.id.progress_bar)

            coverImageView.setOnClickListener {
                showStreamDetails()
            }

            descriptionView.setOnClickListener {
                showStreamDetails()
            }

            labelAdapter.setAbbreviationViewClickListener {
                showStreamDetails()
            }

            highlightedLabelsView.adapter = labelAdapter
            highlightedLabelsView.paddingHorizontal =
                dimen(R.dimen.label_spacing_horizontal)
            highlightedLabelsView.paddingVertical =
                dimen(R.dimen.label_spacing_vertical)
            highlightedLabelsView.singleLine = true

            // The header's progress bar follows the same loadingIndicator as the list, and the
            // binding is released through destroyer.
            destroyer.own(progressBar.attachLoadingIndicator(loadingIndicator))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Callbacks on postIterator are cleared with the view, while the iterator itself lives as
        // long as the fragment.
        postIterator.clearCallbacks()
    }

    fun showStreamDetails() {
        // Ignored unless the fragment is resumed, so taps during a transition do not open the
        // details screen.
        if (isResumed) {
            StreamDetailsActivity.IntentBuilder(streamId)
                .startActivity(this)
        }
    }

    private fun updateHeader() {
        if (!hasStreamHeader) {
            return
        }

        // Nothing is updated until the stream is loaded.
        val stream = streamData.item ?: return

        descriptionView.text = stream.description
        // The description is hidden when it is null or empty.
        descriptionView.setVisible(!stream.description.isNullOrEmpty())

        val highlightedLabels = stream.highlightedLabels

        labelAdapter.setStreamId(streamId)
        labelAdapter.setLabels(highlightedLabels.orEmpty())

        highlightedLabelsView.setVisible(!highlightedLabels.isNullOrEmpty())

        updateStreamImage()
    }

    private fun updateStreamImage() {
        val stream = streamData.item ?: return
        // An empty cover URL becomes null through takeUnlessEmpty.
        coverImageView.setAvatarUrl(stream.coverImage?.url?.takeUnlessEmpty(), glide)
        coverImageView.setVisible(stream.hasCoverImage)
    }

    /**
     * Adds bottom space to the list unless the stream is read-only
     */
    private fun updateVerticalSpaceItemDecoration() {
        // Sum of 16dp, 8dp and 56dp in pixels; at a density of 2 that is 32 + 16 + 112 = 160 px.
        val defaultSpace = resources.getDimensionPixelOffset(R.dimen.material_std_dim_16dp) +
                resources.getDimensionPixelOffset(R.dimen.material_std_dim_8dp) +
                resources.getDimensionPixelOffset(R.dimen.material_std_dim_56dp)

        verticalSpaceItemDecoration.setPaddingBottom(
            if (streamData.item?.isWritable == false) null else defaultSpace
        )

        // Invalidation makes the list re-measure its decorations with the new padding.
        list.invalidateItemDecorations()
    }

    /**
     * Returns false when not resumed, when no item is visible or when already at the top; a first
     * visible position below 4 scrolls smoothly, so position 2 animates while position 20 uses the
     * non-smooth scroll.
     */
    fun scrollListToTop(): Boolean {
        if (!isResumed) {
            return false
        }
        val lastPosition = layoutManager.getFirstVisiblePosition() ?: return false
        val canScrollUp = lastPosition > 0

        if (canScrollUp) {
            list.scrollToTop(lastPosition < SMOOTH_SCROLL_THRESHOLD)
        }

        return canScrollUp
    }

    override fun onStart() {
        super.onStart()

        // The stream is marked read on every start; success and errors are both ignored.
        streamController.markStreamAsRead(streamId)
            .subscribe({}, {})
            .ownedBy(destroyer)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Stop watching the reactions of the posts
        for (post in posts) {
            postReactionQueue.onPostInstanceInactive(post.id, SCREEN_TAG)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Results are handled only for RESULT_OK with a non-null Intent.
        if (resultCode == Activity.RESULT_OK && data != null) {
            when (requestCode) {
                REQUEST_DELETED_POST ->
                    showSnackbar(R.string.message_post_deleted)
                REQUEST_MOVE_POST -> {
                    // The target stream's name comes back as an Intent extra and is inserted into
                    // the success message.
                    val movedToStreamName = data.getStringExtra(
                        "ch.beekeeper.sdk.ui.activities.MovePostStreamSelectorActivity.movedToStreamName"
                    )!!
                    showSnackbar(
                        StringFormatter.format(
                            getString(R.string.message_move_post_success_snack_bar_msg),
                            movedToStreamName
                        )
                    )
                }
            }
        }
    }

    /**
     * Returns false only for stream notifications about this stream and true for all others.
     */
    private val pushNotificationFilter: (PushNotificationDTO) -> Boolean = { pushNotification ->
        !(pushNotification.category == BeekeeperPushNotificationCategory.STREAMS
                && pushNotification.streamId == streamId)
    }

    /**
     * Registration happens in a coroutine on lifecycleScope, while unregistering is a direct call.
     */
    override fun onFragmentVisibilityChanged(visible: Boolean) {
        if (visible) {
            lifecycleScope.launch {
                pushNotificationHandler.registerFilter(pushNotificationFilter)
            }
        } else {
            pushNotificationHandler.unregisterFilter(pushNotificationFilter)
        }
    }

    /**
     * Collects the fragment arguments; filterLabel is optional, and build attaches the same Bundle
     * to a new fragment.
     */
    class Builder(streamId: Int) : FragmentBuilder<StreamFragment> {

        private val arguments = Bundle().apply {
            putInt(ARG_STREAM_ID, streamId)
        }

        fun filterLabel(filterLabel: String): Builder {
            arguments.putString(ARG_FILTER_LABEL, filterLabel)
            return this
        }

        override fun build(): StreamFragment {
            return StreamFragment().apply { this.arguments = this@Builder.arguments }
        }
    }

    companion object {
        private const val ARG_STREAM_ID = "stream_id"
        private const val ARG_FILTER_LABEL = "filterLabel"

        private const val SCREEN_TAG = "StreamFragment"

        /**
         * Used by isCloseToTop to decide whether the list counts as near the top.
         */
        private const val MAX_NUMBER_OF_POSTS_ON_SCREEN = 5
        private const val POST_FETCH_MORE_THRESHOLD = 10
        private const val SMOOTH_SCROLL_THRESHOLD = 4

        const val REQUEST_MOVE_POST = 1
        const val REQUEST_DELETED_POST = 2
        const val REQUEST_DUPLICATE_POST = 3
    }
}

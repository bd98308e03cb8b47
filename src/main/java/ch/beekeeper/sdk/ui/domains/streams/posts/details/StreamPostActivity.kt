/*
 * Shows one stream post as the header of a comment list, with a composer below for writing,
 * mentioning and attaching images to comments. The post and its comments come from
 * controller-backed data objects that are attached to the restarter, and each update re-renders
 * the views. The view model owns the composer state (text, image, AI suggestions, dialogs,
 * blocking loading) and sends it back through viewState and events. Reactions and read status run
 * through use cases on ioDispatcher. The pending scroll target, forced comment reload and one-shot
 * initial action are shared mutable fields that several callbacks set and clear in a fixed order.
 */
package ch.beekeeper.sdk.ui.domains.streams.posts.details

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageButton
import androidx.appcompat.app.AlertDialog
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import ch.beekeeper.clients.shared.sdk.components.analytics.domains.streams.PostViewedLocation
import ch.beekeeper.clients.shared.sdk.components.posts.post.usecases.MarkPostAsReadUseCaseType
import ch.beekeeper.clients.shared.sdk.components.posts.post.usecases.SyncAndTrackReadPostsUseCaseType
import ch.beekeeper.clients.shared.sdk.components.streams.models.Post
import ch.beekeeper.clients.shared.sdk.components.streams.models.ReactionSummary
import ch.beekeeper.clients.shared.sdk.ui.theme.BeekeeperComposeTheme
import ch.beekeeper.sdk.core.analytics.domains.streams.StreamsAnalytics
import ch.beekeeper.sdk.core.client.v2.BeekeeperServiceException
import ch.beekeeper.sdk.core.data.ListData
import ch.beekeeper.sdk.core.data.SingleItemData
import ch.beekeeper.sdk.core.data.SingleItemWrapper
import ch.beekeeper.sdk.core.database.DraftsDatabase
import ch.beekeeper.sdk.core.domains.config.dbmodels.UserRealmModel
import ch.beekeeper.sdk.core.domains.profiles.BlockedProfileIdsProvider
import ch.beekeeper.sdk.core.domains.profiles.ProfileServiceProvider
import ch.beekeeper.sdk.core.domains.streams.dbmodels.CommentRealmModel
import ch.beekeeper.sdk.core.domains.streams.dbmodels.MediumWrapperRealmModel
import ch.beekeeper.sdk.core.domains.streams.dbmodels.PostRealmModel
import ch.beekeeper.sdk.core.domains.streams.dbmodels.StreamRealmModel
import ch.beekeeper.sdk.core.domains.streams.mappers.toDomainModel
import ch.beekeeper.sdk.core.domains.streams.posts.BlockedPostIdsProvider
import ch.beekeeper.sdk.core.services.realtime.RealTimeUpdateConnection
import ch.beekeeper.sdk.core.utils.StringFormatter
import ch.beekeeper.sdk.core.utils.UrlRepository
import ch.beekeeper.sdk.core.utils.coroutines.JobQueue
import ch.beekeeper.sdk.core.utils.extensions.detachFromRealm
import ch.beekeeper.sdk.core.utils.extensions.logError
import ch.beekeeper.sdk.core.utils.extensions.onTrue
import ch.beekeeper.sdk.core.utils.extensions.ownedBy
import ch.beekeeper.sdk.core.utils.extensions.postDelayed
import ch.beekeeper.sdk.core.utils.extensions.reportFullyDisplayed
import ch.beekeeper.sdk.core.utils.extensions.suspendRunCatching
import ch.beekeeper.sdk.core.utils.extensions.toKotlinResult
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.activities.ActivityIntentBuilder
import ch.beekeeper.sdk.ui.activities.BaseActivity
import ch.beekeeper.sdk.ui.activities.BaseActivityEvent
import ch.beekeeper.sdk.ui.activities.StreamCommentLikesActivity
import ch.beekeeper.sdk.ui.activities.UserSelectorActivity
import ch.beekeeper.sdk.ui.adapters.CommentAdapter
import ch.beekeeper.sdk.ui.adapters.StreamMentionSuggestionAdapter
import ch.beekeeper.sdk.ui.adapters.layoutmanagers.NPALinearLayoutManager
import ch.beekeeper.sdk.ui.controllers.CommentController
import ch.beekeeper.sdk.ui.controllers.PostController
import ch.beekeeper.sdk.ui.controllers.StreamController
import ch.beekeeper.sdk.ui.controllers.TranslationController
import ch.beekeeper.sdk.ui.controllers.UserController
import ch.beekeeper.sdk.ui.customviews.CircularButton
import ch.beekeeper.sdk.ui.customviews.CommentEditText
import ch.beekeeper.sdk.ui.customviews.Illustration
import ch.beekeeper.sdk.ui.customviews.PhotoThumbnailView
import ch.beekeeper.sdk.ui.customviews.PostView
import ch.beekeeper.sdk.ui.customviews.ThemedSmoothProgressBar
import ch.beekeeper.sdk.ui.customviews.itemdectoration.VerticalSpaceItemDecoration
import ch.beekeeper.sdk.ui.dialogs.MenuDialogBuilder
import ch.beekeeper.sdk.ui.dialogs.StreamPostActivityActionListDialog
import ch.beekeeper.sdk.ui.dialogs.configs.defaults.ImagePickerDialogConfig
import ch.beekeeper.sdk.ui.dialogs.events.AlertDialogButtonClicked
import ch.beekeeper.sdk.ui.dialogs.showIfPossible
import ch.beekeeper.sdk.ui.domains.streams.comments.CommentEditorActivity
import ch.beekeeper.sdk.ui.domains.streams.comments.views.ScrollableSuggestions
import ch.beekeeper.sdk.ui.domains.streams.comments.views.ScrollableSuggestionsUiState
import ch.beekeeper.sdk.ui.domains.streams.comments.views.TextSuggestions
import ch.beekeeper.sdk.ui.domains.streams.posts.details.events.StreamPostEvent
import ch.beekeeper.sdk.ui.domains.streams.posts.details.viewmodels.StreamPostViewModel
import ch.beekeeper.sdk.ui.domains.streams.posts.details.viewstate.PartialStreamPostViewState
import ch.beekeeper.sdk.ui.domains.streams.posts.details.viewstate.StreamPostViewState
import ch.beekeeper.sdk.ui.domains.streams.posts.duplicate.fragments.reactions.PostReactionsFragment
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.ReactToPostUseCase
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.UnreactToPostUseCase
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.UpdatePostReadStatusUseCase
import ch.beekeeper.sdk.ui.domains.streams.utils.PostReactionQueue
import ch.beekeeper.sdk.ui.pushnotifications.BeekeeperPushNotificationCategory
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationDTO
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationHandler
import ch.beekeeper.sdk.ui.utils.DataLoader
import ch.beekeeper.sdk.ui.utils.ErrorHandler
import ch.beekeeper.sdk.ui.utils.LinkHandler
import ch.beekeeper.sdk.ui.utils.LoadingIndicator
import ch.beekeeper.sdk.ui.utils.MentionUtils
import ch.beekeeper.sdk.ui.utils.PermissionManager
import ch.beekeeper.sdk.ui.utils.PermissionStatus
import ch.beekeeper.sdk.ui.utils.ViewUtils
import ch.beekeeper.sdk.ui.utils.extensions.bindBlocking
import ch.beekeeper.sdk.ui.utils.extensions.bindEditorActionListener
import ch.beekeeper.sdk.ui.utils.extensions.bindExtra
import ch.beekeeper.sdk.ui.utils.extensions.bindInjectableViewModel
import ch.beekeeper.sdk.ui.utils.extensions.bindLoadingIndicator
import ch.beekeeper.sdk.ui.utils.extensions.bindOptionalExtra
import ch.beekeeper.sdk.ui.utils.extensions.bindOptionalExtraWithTransformation
import ch.beekeeper.sdk.ui.utils.extensions.dimen
import ch.beekeeper.sdk.ui.utils.extensions.getAbsoluteMarginsInWindow
import ch.beekeeper.sdk.ui.utils.extensions.hasItemDecoration
import ch.beekeeper.sdk.ui.utils.extensions.hideSoftKeyboard
import ch.beekeeper.sdk.ui.utils.extensions.observe
import ch.beekeeper.sdk.ui.utils.extensions.openAppSettings
import ch.beekeeper.sdk.ui.utils.extensions.provideUIActivitySubcomponent
import ch.beekeeper.sdk.ui.utils.extensions.showSoftKeyboard
import ch.beekeeper.sdk.ui.utils.extensions.visible
import ch.beekeeper.sdk.ui.utils.intent.FilePickerIntent
import ch.beekeeper.sdk.ui.utils.intent.GalleryPicker
import ch.beekeeper.sdk.ui.utils.restarter.Restartable
import ch.beekeeper.sdk.ui.utils.restarter.RestarterUtil.attach
import ch.beekeeper.sdk.ui.viewmodels.WithDialog
import io.reactivex.Completable
import javax.inject.Inject
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.rxCompletable
import kotterknife.bindView

/**
 * Also takes dialog callbacks through WithDialog: each dialog state is set through
 * updateDialogState, and each cancel or event resets it to null.
 */
class StreamPostActivity : BaseActivity(), WithDialog {

    /**
     * Draft comment text keyed by DRAFT_TYPE and post id: written in onPause, read only on first
     * creation, owned by destroyer from onCreate.
     */
    @Inject
    lateinit var drafts: DraftsDatabase

    @Inject
    lateinit var profileService: ProfileServiceProvider

    /**
     * Both blocked-id providers emit full sets; each emission may close the screen through
     * closeScreenIfPostBlocked.
     */
    @Inject
    lateinit var blockedProfileIdsProvider: BlockedProfileIdsProvider

    @Inject
    lateinit var blockedPostIdsProvider: BlockedPostIdsProvider

    /**
     * Reaction use cases return a Result that reactToPost and unreactToPost unwrap with
     * getOrThrow, so failures reach the Rx error handler.
     */
    @Inject
    lateinit var reactToPostUseCase: ReactToPostUseCase

    @Inject
    lateinit var unreactToPostUseCase: UnreactToPostUseCase

    @Inject
    lateinit var updatePostReadStatusUseCase: UpdatePostReadStatusUseCase

    /**
     * First of the three read-status steps in markPostAsReadIfNeeded; its failure skips the local
     * status update and the sync.
     */
    @Inject
    lateinit var markPostAsRead: MarkPostAsReadUseCaseType

    @Inject
    lateinit var syncAndTrackReadPosts: SyncAndTrackReadPostsUseCaseType

    /**
     * Marked active for this post in onCreate and inactive in onDestroy only when finishing, both
     * under SCREEN_TAG.
     */
    @Inject
    lateinit var postReactionQueue: PostReactionQueue

    @Inject
    lateinit var streamsAnalytics: StreamsAnalytics

    @Inject
    lateinit var pushNotificationHandler: PushNotificationHandler

    @Inject
    lateinit var mainDispatcher: CoroutineDispatcher

    /**
     * Runs the reaction coroutines and the mark-as-read queue.
     */
    @Inject
    lateinit var ioDispatcher: CoroutineDispatcher

    /**
     * Initialized with postId in onCreate; its viewState drives the composer and its events go to
     * handleEvent.
     */
    private val viewModel: StreamPostViewModel by bindInjectableViewModel()

    /**
     * Required extra; onCreate finishes the activity when it is absent.
     */
    private val postId by bindExtra<Int>(EXTRA_POST_ID)
    /**
     * LAST_COMMENT (0) maps to null, so commentId(0) means no highlight and no scroll, while
     * commentId(57) highlights comment 57 and makes it the scroll target.
     */
    private val commentId: Int? by bindOptionalExtraWithTransformation(EXTRA_COMMENT_ID) { id: Int -> if (id == LAST_COMMENT) null else id }
    /**
     * 0 maps to null, but onCreate passes currentImage ?: 0 to the post view, so an absent extra
     * and 0 both end up as index 0.
     */
    private val currentImage: Int? by bindOptionalExtraWithTransformation(EXTRA_CURRENT_IMAGE) { image: Int -> if (image == 0) null else image }
    /**
     * Consumed at most once by checkInitialAction.
     */
    private val initialAction by bindOptionalExtra<InitialAction>(EXTRA_INITIAL_ACTION)

    private val postController: PostController by lazy { PostController(context) }
    private val commentController: CommentController by lazy { CommentController(context) }
    private val streamController: StreamController by lazy { StreamController(context) }
    private val translationController by lazy { TranslationController(context) }
    private val userController: UserController by lazy { UserController(context) }
    /**
     * Lazily created from the post id; almost every view update and guard in this activity reads
     * its item, which is null until the post is cached or loaded.
     */
    private val postData: SingleItemData<PostRealmModel> by lazy { postController.getPost(postId) }
    private val comments: ListData<CommentRealmModel> by lazy { commentController.getComments(postId) }
    private val userData: SingleItemData<UserRealmModel> by lazy { userController.currentUser }
    /**
     * Its data is swapped by checkForStream whenever the post points at a different stream;
     * observers run onStreamChanged.
     */
    private val streamData = SingleItemWrapper<StreamRealmModel>()
    /**
     * Owned by both destroyer and restarter; the lambda reads the stream id on demand and yields 0
     * while no post is loaded.
     */
    private val commentAdapter: CommentAdapter by lazy {
        destroyer.own(restarter.own(CommentAdapter(context, translationController, glide) {
            streamId ?: 0
        }))
    }
    /**
     * Kept as a field because scrollToCommentIfRequired calls scrollToPositionWithOffset on it
     * directly.
     */
    private val layoutManager = NPALinearLayoutManager(context)

    /**
     * Every permission status reported for the camera flow is routed to handlePermissionStatus.
     */
    private val permissionManager = PermissionManager(this) { handlePermissionStatus(it) }
    /**
     * Pending scroll target: a comment id, or LAST_COMMENT for the end of the list. It stays set
     * for two seconds after a scroll so later comment or layout updates re-apply it, and onPause
     * clears it.
     */
    private var scrollToComment: Int? = null
    /**
     * Set after a comment is sent so the next comment load skips shouldUpdate; reset once a load
     * completes.
     */
    private var forceUpdateComments: Boolean = false
    /**
     * Guards checkInitialAction, which runs on every post emission, so the initial action fires
     * once.
     */
    private var initialActionPerformed = false
    /**
     * Drives the loading footer of the list, while loadingIndicator drives the full-screen loading
     * state and the progress bar; loads bind both.
     */
    private val commentLoadingIndicator = LoadingIndicator()
    private val loadingIndicator = LoadingIndicator()
    /**
     * Inflated against the list without attaching, so the adapter can use them as footers.
     */
    private val loadingView by lazy { layoutInflater.inflate(R.layout.loading_list_item, commentList, false) }
    private val emptyCommentsView by lazy { layoutInflater.inflate(R.layout.post_comments_empty, commentList, false) }

    private val commentList by bindView<RecyclerView>(R.id.beekeeper_stream_comments_list)
    /**
     * List header; its reaction popup is positioned using the comment list's absolute margins in
     * the window.
     */
    private val postView: PostView by lazy {
        PostView(context, translationController, glide).apply {
            setReactionPopupMarginsProvider {
                commentList.getAbsoluteMarginsInWindow(windowManager)
            }
        }
    }

    private val addCommentContainer by bindView<View>(R.id.beekeeper_stream_comments_add_comment_container)
    private val commentImagePreview by bindView<PhotoThumbnailView>(R.id.photo_thumbnail_view)
    private val addCommentEditText by bindView<CommentEditText>(R.id.beekeeper_stream_comments_add_comment_edit_text)
    private val addCommentButton by bindView<CircularButton>(R.id.beekeeper_stream_comments_add_comment_button)
    private val mentionUserButton by bindView<ImageButton>(R.id.beekeeper_stream_comments_mention_user_button)
    private val postNotFoundIllustration: Illustration by bindView(R.id.beekeeper_stream_post_not_found)
    private val progressBar by bindView<ThemedSmoothProgressBar>(R.id.progress_bar)
    private val aiSuggestions by bindView<ComposeView>(R.id.ai_suggestions)

    /**
     * Compose state, so assigning it from updateCommentSuggestions recomposes the suggestions
     * view.
     */
    private var areAISuggestionsVisible by mutableStateOf(false)
    private var aISuggestionsState by mutableStateOf<ScrollableSuggestionsUiState>(ScrollableSuggestionsUiState.Loading)

    /**
     * Bottom spacing equal to the suggestions strip height, created in onCreate; while suggestions
     * show, it keeps the overlay from covering the last comments.
     */
    private lateinit var bottomDecorationToCompensateCommentSuggestionsOverlay: VerticalSpaceItemDecoration

    /**
     * Feeds mention autocompletion in the comment field, which starts suggesting after one
     * character.
     */
    private val userSuggestionAdapter by lazy {
        StreamMentionSuggestionAdapter(context, glide, profileService)
    }

    // Suppresses push notifications for the post that is currently open
    private val pushNotificationFilter: (PushNotificationDTO) -> Boolean = { pushNotification ->
        when {
            // Stream notifications yield false only when they refer to this post; every other
            // notification yields true.
            pushNotification.category == BeekeeperPushNotificationCategory.STREAMS -> postId != pushNotification.postId
            else -> true
        }
    }

    /**
     * Latest blocked sets, read by isPostBlocked; both start empty so nothing counts as blocked
     * before the first emission.
     */
    private var blockedPostIds: Set<Int> = emptySet()
    private var blockedProfileIds: Set<String> = emptySet()

    private val resetScrollToComment: () -> Unit = { scrollToComment = null }

    /**
     * One stable Runnable instance, so removeCallbacks can cancel the previous reset before a new
     * one is posted.
     */
    private val resetScrollToCommentRunnable = Runnable { resetScrollToComment() }

    /**
     * The stream lambda runs when the dialog calls it and returns detachFromRealm of the current
     * stream item, or null without a stream.
     */
    private val postActionListDialog: StreamPostActivityActionListDialog by lazy {
        destroyer.own(
            StreamPostActivityActionListDialog(
                this,
                postId,
                loadingIndicator,
                { streamData.item?.detachFromRealm() },
            )
        )
    }

    /**
     * Configured from the stream's channel credentials whenever the stream changes.
     */
    private val streamChannelConnection by lazy { destroyer.own(RealTimeUpdateConnection(this)) }

    private val scrollToCommentOffset: Int get() = dimen(R.dimen.comment_list_scroll_offset_top)

    /**
     * False while either the user or the stream is not loaded, unless the loaded user is a global
     * admin.
     */
    private val hasStreamModeratorPermissions: Boolean get() =
        userData.item?.isGlobalAdmin == true ||
            streamData.item?.self?.isStreamAdmin == true ||
            streamData.item?.self?.isStreamModerator == true

    /**
     * Null until the post item exists.
     */
    private val streamId: Int? get() = postData.item?.streamId

    /**
     * Created at the end of onCreate; gallery picks go through a safe call.
     */
    private var galleryPicker: GalleryPicker? = null

    private var markedAsReadWithingViewLifecycle: Boolean = false

    /**
     * Created on first use and owned by destroyer; mark-as-read jobs are submitted to it.
     */
    private val markAsReadQueue by lazy { JobQueue(ioDispatcher, 1).ownedBy(destroyer) }

    override fun inject() {
        provideUIActivitySubcomponent().inject(this)
    }

    /**
     * The view model is initialized and observers subscribed before the missing-extra check, and
     * every data attachment and listener setup follows that check.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.init(postId)
        setContentView(R.layout.stream_post_activity)
        subscribeObservers()
        title = ""

        // Without a post id nothing else can be keyed, so the activity closes before any data is
        // attached.
        if (!extras.containsKey(EXTRA_POST_ID)) {
            finish()
            return
        }

        postReactionQueue.onPostInstanceActive(postId, SCREEN_TAG)

        forceUpdateComments = false

        destroyer.own(drafts)

        // Hidden until updateViews finds a post item.
        commentList.visible = false

        // Each post emission runs the initial action first, then resolves the stream, renders,
        // refreshes comment header data, and finally closes the screen if the post or its author
        // is blocked.
        restarter.own(attach(postData) {
            checkInitialAction()
            checkForStream()
            updateViews()
            updateCommentsView()
            closeScreenIfPostBlocked(shouldShowConfirmation = true)
        })

        restarter.own(attach(streamData, ::onStreamChanged))

        // Also run once directly, for when the post is already cached.
        checkForStream()

        postView.setCurrentImageMap(mutableMapOf(postId to (currentImage ?: 0)))

        addCommentEditText.setAdapter(userSuggestionAdapter)
        addCommentEditText.threshold = 1
        // Each text change goes to the view model, which recomputes the send button through
        // viewState.
        addCommentEditText.bindTextChangeListener {
            viewModel.onCommentTextChanged(it)
        }.ownedBy(destroyer)

        addCommentEditText.bindEditorActionListener(EditorInfo.IME_ACTION_SEND) {
            addComment()
        }.ownedBy(destroyer)

        // A search request opens the user selector; its result comes back in onActivityResult
        // under REQUEST_MENTION_IN_COMMENT.
        restarter.own(attach(addCommentEditText.searchRequests) {
            UserSelectorActivity.IntentBuilder()
                .title(getString(R.string.title_mention_users))
                .search(it)
                .startActivity(this, REQUEST_MENTION_IN_COMMENT)
        })

        // Analytics are tracked only when the stream id is known, but the picker dialog opens
        // either way.
        addCommentEditText.setOnImageSelectorListener {
            streamId?.let { streamId ->
                streamsAnalytics.trackCommentImageIconClicked(postId, streamId)
            }
            showImageUploadDialog()
        }

        addCommentEditText
            .images
            .subscribe { uri ->
                viewModel.onImagePasted(uri)
            }
            .ownedBy(destroyer)

        handleTouchEventsOutsideOfCommentEditText()

        // The header view is set before the adapter is attached, so the post renders as the first
        // row.
        commentList.layoutManager = layoutManager
        commentAdapter.setHeaderView(postView)
        commentList.adapter = commentAdapter

        // The requested comment is both highlighted and made the pending scroll target; the scroll
        // happens when comments arrive.
        if (commentId != null) {
            commentAdapter.highlightedCommentId = commentId
            scrollToComment = commentId
        }

        commentAdapter.setItems(comments)

        commentImagePreview.setOnDeleteClickListener {
            viewModel.onRemoveImageClick()
        }

        // The dp height is converted to pixels here; the decoration is added or removed in
        // updateCommentSuggestions.
        bottomDecorationToCompensateCommentSuggestionsOverlay = VerticalSpaceItemDecoration(bottom = ViewUtils.convertDpToPixels(context, COMMENT_SUGGESTIONS_VIEW_HEIGHT_DP))
        commentImagePreview.setOnRetryClickListener {
            viewModel.onRetryUploadClick()
        }

        // The Compose content reads the two mutableStateOf fields, so it updates whenever
        // updateCommentSuggestions assigns them.
        aiSuggestions.setContent {
            BeekeeperComposeTheme(tenantColors = colors.beekeeperTenantColors) {
                AnimatedVisibility(
                    visible = areAISuggestionsVisible,
                    enter = fadeIn(),
                    exit = fadeOut(),
                ) {
                    // Picking a suggestion replaces the whole comment text and puts the cursor at
                    // its end.
                    ScrollableSuggestions(
                        scrollableSuggestionsUiState = aISuggestionsState,
                        retryAction = { viewModel.onReloadCommentSuggestions() },
                        onSuggestionClicked = { suggestion ->
                            addCommentEditText.setText(suggestion)
                            addCommentEditText.setSelection(addCommentEditText.text.length)
                        },
                    )
                }
            }
        }

        setupClickListeners()
        setupLoadingIndicators()
        setupPollListener()
        setupDataLoading()
        setupResizeListener()

        observeBlockedProfileIds()
        observeBlockedPostIds()

        // Skipped when the activity is recreated, so the recreated field keeps its current text
        // instead of the stored draft.
        if (!isRecreated) {
            restoreDraft(postId)
        }
        updateTitle()
        // Only the first picked URI is uploaded.
        galleryPicker = GalleryPicker(this, false) { uris ->
            uris.firstOrNull()?.let {
                uploadPicture(it)
            }
        }
    }

    /**
     * Taps on the list or the post header end comment editing by clearing focus and hiding the
     * keyboard.
     */
    private fun handleTouchEventsOutsideOfCommentEditText() {
        val gestureDetector = GestureDetector(
            this,
            object : GestureDetector.SimpleOnGestureListener() {
                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    addCommentEditText.clearFocus()
                    hideSoftKeyboard()
                    return true
                }

                override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
                    return false
                }
            }
        )

        // Each listener returns the detector's result; scroll events return false, so the list
        // keeps its own scrolling.
        for (view in listOf(commentList, postView)) {
            view.setOnTouchListener { _, event ->
                gestureDetector.onTouchEvent(event)
            }
        }
    }

    /**
     * Sent comments trigger clearing and scrolling; send failures show a save-comment error; all
     * other events go to the base activity.
     */
    override fun handleEvent(event: BaseActivityEvent) {
        when (event) {
            is StreamPostEvent.OnCommentSent -> onCommentSent(event.commentId)
            is StreamPostEvent.OnCommentSendingFailed -> errorHandler.handleActionError(event.error, R.string.error_failed_save_comment)
            else -> super.handleEvent(event)
        }
    }

    private fun subscribeObservers() {
        viewModel.events.observe(this, ::handleEvent)
        viewModel.viewState.observe(this, ::updateViewState)
    }

    /**
     * Every state emission refreshes all composer parts, so each part must be safe to reapply with
     * unchanged data.
     */
    private fun updateViewState(state: StreamPostViewState) {
        updateSendCommentButton(state.commentImage.data, state.commentText.data)
        updateMedia(state.commentImage)
        updateDialogState(state.dialog.data, viewModel)
        setBlockingLoading(state.blockingLoading.isVisible)
        updateCommentSuggestions(state.commentSuggestions)
    }

    /**
     * The image-selector button shows only while no image is attached and image comments are
     * enabled by feature flag.
     */
    private fun updateMedia(media: PartialStreamPostViewState.CommentImage) {
        commentImagePreview.isVisible = media.data != null
        media.data?.let { mediumWrapper ->
            commentImagePreview.updateMediumWrapper(mediumWrapper, glide, network.isConnected)
        }
        addCommentEditText.setImageSelectorButtonVisibility(
            media.data == null && featureFlags.isCommentingWithImagesEnabled()
        )
    }

    /**
     * Fire-and-forget: failures are only logged.
     */
    private fun markPostAsSeen() {
        postController.markPostAsSeen(postId).subscribe(
            { },
            {
                logError("Failed to mark post as read with ID $postId, error: ${it.message}")
            }
        ).ownedBy(destroyer)
    }

    /**
     * A post that is not loaded counts as unlocked here. Loading takes precedence, a null or empty
     * list means Error, anything else is Loaded.
     */
    private fun updateCommentSuggestions(suggestions: PartialStreamPostViewState.CommentSuggestions) {
        if (suggestions.show && postData.item?.isLocked != true) {
            // Checked first so repeated emissions do not stack the same bottom spacing.
            if (!commentList.hasItemDecoration(bottomDecorationToCompensateCommentSuggestionsOverlay)) {
                commentList.addItemDecoration(bottomDecorationToCompensateCommentSuggestionsOverlay)
            }
            aISuggestionsState = when {
                (suggestions.isLoading) -> ScrollableSuggestionsUiState.Loading
                (suggestions.data.isNullOrEmpty()) -> ScrollableSuggestionsUiState.Error
                else -> ScrollableSuggestionsUiState.Loaded(TextSuggestions(suggestions.data))
            }
            areAISuggestionsVisible = true
        } else {
            commentList.removeItemDecoration(bottomDecorationToCompensateCommentSuggestionsOverlay)
            areAISuggestionsVisible = false
        }
    }

    private fun showImageUploadDialog() {
        updateDialogState(ImagePickerDialogConfig.DEFAULT, this)
    }

    /**
     * Pending asks for the camera permission, Granted opens the picker, a permanent denial shows a
     * dialog built by the permission manager, and Denied does nothing.
     */
    private fun handlePermissionStatus(permissionStatus: PermissionStatus) {
        when (permissionStatus) {
            is PermissionStatus.Pending -> permissionManager.requestCameraPermission()
            is PermissionStatus.Granted -> onCameraPermissionsGranted()
            is PermissionStatus.PermanentlyDenied -> {
                val configuration = permissionManager.getGrantPermissionAlertDialogConfig(permissionStatus.permission)
                updateDialogState(configuration, this)
            }
            PermissionStatus.Denied -> Unit
        }
    }

    /**
     * Camera only; storage is excluded, and the result returns as RESULT_IMAGE_SELECTION.
     */
    private fun onCameraPermissionsGranted() {
        startActivityForResult(
            FilePickerIntent.Builder(context)
                .includeCamera(true)
                .includeStorage(false)
                .build(),
            RESULT_IMAGE_SELECTION,
        )
    }

    /**
     * An empty result shows an upload error; otherwise only the first file is uploaded.
     */
    private fun onPictureSelection(data: Intent?) {
        val files = FilePickerIntent.Parser().getFiles(context, data)
        if (files.isEmpty()) {
            showSnackbar(R.string.error_photo_upload)
            return
        }
        uploadPicture(file = files.first())
    }

    private fun uploadPicture(file: Uri) {
        viewModel.uploadFile(file)
    }

    /**
     * Blocked authors are passed to the adapter for the comments, and the screen closes silently
     * if the post's author is among them.
     */
    private fun observeBlockedProfileIds() {
        blockedProfileIdsProvider
            .observeBlockedProfileIds()
            .subscribe { blockedProfileIds ->
                this.blockedProfileIds = blockedProfileIds
                commentAdapter.setBlockedProfileIds(blockedProfileIds)
                closeScreenIfPostBlocked()
            }
            .ownedBy(destroyer)
    }

    /**
     * Blocking the post itself closes the screen with a confirmation.
     */
    private fun observeBlockedPostIds() {
        blockedPostIdsProvider
            .observeBlockedPostIds()
            .subscribe { blockedPostIds ->
                this.blockedPostIds = blockedPostIds
                closeScreenIfPostBlocked(shouldShowConfirmation = true)
            }
            .ownedBy(destroyer)
    }

    /**
     * The flag is set only once a post item exists, so calls before the post loads retry on the
     * next emission; with no initial action the flag is still set and nothing runs.
     */
    private fun checkInitialAction() {
        if (initialActionPerformed) return
        val post = postData.item ?: return
        initialActionPerformed = true

        when (initialAction ?: return) {
            InitialAction.COMMENT -> startWritingComment()
            InitialAction.EDIT -> {
                // Users who cannot edit the post see the not-found illustration instead.
                if (post.canUpdate) {
                    postActionListDialog.editPost()
                } else {
                    showPostNotFoundIllustration()
                }
            }
            // Requires the move feature flag; authors get the normal picker, moderators the
            // moderator variant, and anyone else nothing.
            InitialAction.MOVE -> {
                if (featureFlags.isMovePostBetweenStreamsEnabled) {
                    when {
                        isPostedByUser() -> postActionListDialog.openMoveToStreamPicker(false)
                        hasStreamModeratorPermissions -> postActionListDialog.openMoveToStreamPicker(true)
                    }
                }
            }
            // Deletion as author or with permission comes first; moderators get the moderator
            // variant; anyone else sees the not-found illustration.
            InitialAction.DELETE -> when {
                post.canDelete -> postActionListDialog.showDeletePostDialog(false)
                hasStreamModeratorPermissions -> postActionListDialog.showDeletePostDialog(true)
                else -> showPostNotFoundIllustration()
            }
        }
    }

    private fun onStreamChanged() {
        updateTitle()
        updateStreamChannelConnection()
    }

    private fun updateTitle() {
        title = streamData.item?.name ?: ""
    }

    /**
     * The connection is reconfigured only when the stream carries channel credentials.
     */
    private fun updateStreamChannelConnection() {
        streamData.item?.channelCredentials?.let {
            streamChannelConnection.setChannelConfiguration(it.channelName, it.key)
        }
    }

    /**
     * With an image attached, only its hasMedium decides and text is ignored; without one,
     * non-empty text decides. An image without medium plus text "hi" gives no icon.
     */
    private fun updateSendCommentButton(
        commentImage: MediumWrapperRealmModel?,
        commentText: String
    ) {
        val hasCommentText = commentImage?.hasMedium ?: commentText.isNotEmpty()
        val icon = if (hasCommentText) R.drawable.send_button else null
        // A null icon leaves the button without its send icon.
        addCommentButton.iconResource = icon
    }

    private fun setupPostNotFoundIllustration() {
        postNotFoundIllustration.setIconWithColor(R.drawable.illustration_not_found)
    }

    /**
     * After this, updateViews returns early, so later post emissions do not bring back the list or
     * composer.
     */
    private fun showPostNotFoundIllustration() {
        setupPostNotFoundIllustration()
        postNotFoundIllustration.visible = true
        commentList.visible = false
        addCommentContainer.visible = false
        updateErrorHandlerAnchorView()
    }

    /**
     * Snackbars anchor above the composer while it is visible and the activity is not finishing;
     * otherwise they use no anchor.
     */
    private fun updateErrorHandlerAnchorView() {
        errorHandler.setSnackbarAnchorViewId(
            if (addCommentContainer.visible && !isFinishing)
                R.id.beekeeper_stream_comments_add_comment_container
            else null
        )
    }

    private fun setupClickListeners() {
        addCommentButton.setOnClickListener { addComment() }
        // Inserts the mention trigger over the current selection and moves the cursor past it. A
        // selection at 5–5 with one inserted character puts the cursor at 6.
        mentionUserButton.setOnClickListener {
            val startPos = addCommentEditText.selectionStart
            val endPos = addCommentEditText.selectionEnd
            val charInsertedLength = MentionUtils.insertMentionTriggerCharacter(addCommentEditText.text, startPos, endPos)
            addCommentEditText.setSelection(startPos + charInsertedLength)
            addCommentEditText.showSoftKeyboard()
        }
        // With reactions enabled, the button removes the user's current reaction if there is one,
        // otherwise adds the tapped one. With reactions disabled, it toggles the legacy like.
        postView.setOnReactionButtonClickListener { emojiName, reactionName, reactionCldrShortName ->
            val post = postData.item ?: return@setOnReactionButtonClickListener
            if (featureFlags.isPostReactionsEnabled) {
                postView.currentUserPostReaction?.let { emoji ->
                    unreactToPost(
                        post = post.toDomainModel(),
                        currentReactionEmoji = emoji,
                        currentReactionCldr = postView.currentUserPostReactionCldrShortName.orEmpty(),
                    )
                } ?: run {
                    reactToPost(
                        post = post.toDomainModel(),
                        reactionSummary = post.reactionSummary.toDomainModel(),
                        reactionEmoji = emojiName,
                        reactionName = reactionName,
                        reactionCldrShortName = reactionCldrShortName,
                    )
                }
            } else {
                legacyLikePost(post)
            }
        }
        // Opens the reactions list only when the post has a reaction summary.
        postView.setOnReactionSummaryClickListener {
            val post = postData.item ?: return@setOnReactionSummaryClickListener
            post.reactionSummary
                ?.map { it.toDomainModel() }
                ?.let { reactionSummary ->
                    PostReactionsFragment.Builder(postId, reactionSummary).show(supportFragmentManager)
                }
        }
        // Picking the emoji the user already has removes it; any other emoji goes through
        // reactToPost.
        postView.onReactionSelectedListener { emojiName, reactionName, reactionCldrShortName ->
            val post = postData.item ?: return@onReactionSelectedListener
            val currentUserPostReaction = postView.currentUserPostReaction
            val currentUserPostReactionCldrShortName = postView.currentUserPostReactionCldrShortName

            if (currentUserPostReaction == emojiName) {
                unreactToPost(
                    post = post.toDomainModel(),
                    currentReactionEmoji = currentUserPostReaction,
                    currentReactionCldr = currentUserPostReactionCldrShortName.orEmpty(),
                )
            } else {
                reactToPost(
                    post = post.toDomainModel(),
                    reactionSummary = post.reactionSummary.toDomainModel(),
                    reactionEmoji = emojiName,
                    reactionName = reactionName,
                    reactionCldrShortName = reactionCldrShortName,
                )
            }
        }
        // Locked posts ignore the comment button.
        postView.setOnCommentButtonClickListener { post ->
            if (!post.isLocked) startWritingComment()
        }
        commentAdapter.avatarClickListener = { userId ->
            LinkHandler.handle(context, UrlRepository.profileUrl(userId))
        }
        postView.setActionButtonClickListener {
            postActionListDialog.showIfPossible()
        }
        // The view model hears focus changes only when the post has text. On focus, the target
        // becomes 0, which equals LAST_COMMENT, so the list scrolls to its end.
        addCommentEditText.setOnFocusChangeListener { _, hasFocus ->
            val post = postData.item
            if (!post?.text.isNullOrEmpty()) viewModel.onAddCommentEditTextFocusChanged(hasFocus)
            if (hasFocus) {
                scrollToComment = 0
                scrollToCommentIfRequired()
                startWritingComment()
            } else {
                addCommentEditText.hideSoftKeyboard()
            }
        }
        setupCommentClickListeners()
    }

    /**
     * The current liked state is inverted and tracked before the request; offline errors are not
     * shown.
     */
    private fun legacyLikePost(post: PostRealmModel) {
        val like = !post.isLikedByUser
        if (like) {
            streamsAnalytics.trackPostLiked(post)
        } else {
            streamsAnalytics.trackPostUnliked(post)
        }
        postController
            .likePost(post.id, like)
            .bindLoadingIndicator(loadingIndicator)
            .observeOn(schedulerProvider.mainThread())
            .subscribe(
                { },
                { errorHandler.handle(ErrorHandler.Builder(it).message(R.string.error_failed_to_like_post).ignoreOffline()) }
            )
            .ownedBy(destroyer)
    }

    /**
     * The use case runs in a coroutine on ioDispatcher wrapped as a Completable, so its failure
     * becomes an Rx error that shows a generic message unless offline.
     */
    private fun reactToPost(
        post: Post,
        reactionSummary: List<ReactionSummary>,
        reactionEmoji: String,
        reactionName: String,
        reactionCldrShortName: String,
    ) {
        rxCompletable(ioDispatcher) {
            val params = ReactToPostUseCase.Params(
                post,
                reactionSummary,
                reactionEmoji,
                reactionName,
                reactionCldrShortName,
            )
            reactToPostUseCase(params).getOrThrow()
        }
            .observeOn(schedulerProvider.mainThread())
            .bindLoadingIndicator(loadingIndicator)
            .subscribe(
                { },
                {
                    errorHandler.handle(
                        ErrorHandler.Builder(it)
                            .ignoreOffline()
                            .message(R.string.error_message_generic_error)
                    )
                }
            )
            .ownedBy(destroyer)
    }

    /**
     * Mirrors reactToPost: removes the given emoji and shortname through the use case, with the
     * same error handling.
     */
    private fun unreactToPost(
        post: Post,
        currentReactionEmoji: String,
        currentReactionCldr: String,
    ) = rxCompletable(ioDispatcher) {
        val params = UnreactToPostUseCase.Params(
            post,
            currentReactionEmoji,
            currentReactionCldr,
        )
        unreactToPostUseCase(params).getOrThrow()
    }
        .observeOn(schedulerProvider.mainThread())
        .bindLoadingIndicator(loadingIndicator)
        .subscribe(
            { },
            {
                errorHandler.handle(
                    ErrorHandler.Builder(it)
                        .ignoreOffline()
                        .message(R.string.error_message_generic_error)
                )
            }
        )
        .ownedBy(destroyer)

    /**
     * The data loader loads the post and comments, then streams if needed. Each comment change
     * refreshes the footer, re-applies a pending scroll and updates the header count.
     */
    private fun setupDataLoading() {
        restarter.own(
            DataLoader(context) {
                loadPostAndComments()
                    .andThen(fetchRestOfStreamsIfNecessary())
            }
        )
        restarter.own(attach(comments) {
            updateLoadingViews()
            scrollToCommentIfRequired()
            updateCommentsView()
        })
    }

    /**
     * Any bounds change, such as the keyboard resizing the window, re-applies a pending scroll.
     * The listener is added on restarter start and removed on stop.
     */
    private fun setupResizeListener() {
        val listener = View.OnLayoutChangeListener { _, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            val boundsChanged = left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom
            if (boundsChanged) scrollToCommentIfRequired()
        }
        restarter.own(object : Restartable {
            override fun start() {
                baseView?.addOnLayoutChangeListener(listener)
            }

            override fun stop() {
                baseView?.removeOnLayoutChangeListener(listener)
            }
        })
    }

    /**
     * Compares author id with the current user id; both are read from loaded items.
     */
    private fun isPostedByUser(): Boolean {
        return postData.item?.userId == userData.item?.id
    }

    /**
     * Any change in the post or in either indicator recomputes the loading views.
     */
    private fun setupLoadingIndicators() {
        restarter.own(attach(postData) { updateLoadingViews() })
        restarter.own(attach(loadingIndicator.onChanged) { updateLoadingViews() })
        restarter.own(attach(commentLoadingIndicator.onChanged) { updateLoadingViews() })
        destroyer.own(progressBar.attachLoadingIndicator(loadingIndicator))
    }

    /**
     * Full-screen loading shows only while no post exists. The footer is a spinner while comments
     * load for a loaded post, or the empty view for an unlocked post whose comments loaded empty;
     * a locked post with zero comments gets no footer.
     */
    private fun updateLoadingViews() {
        if (loadingIndicator.isInProgress && !postData.hasItem()) showLoading() else hideLoading()
        commentAdapter.setFooterView(
            when {
                commentLoadingIndicator.isInProgress && postData.hasItem() -> loadingView
                postData.item?.isLocked == false && comments.isLoaded && comments.isEmpty -> emptyCommentsView
                else -> null
            }
        )
    }

    /**
     * Without a post item, the header shows only if loaded comments exist.
     */
    private fun updateCommentsView() {
        postView.updateCommentCount(comments.count)
        postView.setCommentsHeaderVisible((postData.item?.isLocked == false || (comments.isLoaded && !comments.isEmpty)))
    }

    /**
     * With more than one stream cached nothing happens; with zero or one, the streams are updated
     * and any error is swallowed so it cannot fail the load chain.
     */
    private fun fetchRestOfStreamsIfNecessary(): Completable {
        val streams = streamController.getStreams()
        return when {
            streams.count > 1 -> Completable.complete()
            else -> streamController.update(streams).ignoreElement().onErrorComplete()
        }
    }

    /**
     * Authors get edit and delete. Non-moderators get report, or a plain reported entry once
     * reported. Moderators get admin removal on others' comments only.
     */
    private fun setupCommentClickListeners() {
        commentAdapter.actionButtonClickListener = { comment ->
            MenuDialogBuilder(context).apply {
                if (comment.isPostedByUser) {
                    addEntry(R.string.btn_edit) {
                        showEditCommentDialog(comment)
                    }
                    addEntry(R.string.btn_delete, MenuDialogBuilder.ItemStyle.DESTRUCTIVE) {
                        showDeleteCommentDialog(comment, false)
                    }
                }
                if (comment.isReportable && !hasStreamModeratorPermissions) {
                    if (comment.isReportedByUser) addEntry(R.string.btn_reported)
                    else addEntry(R.string.btn_report_comment) {
                        showReportCommentDialog(comment)
                    }
                }
                if (!comment.isPostedByUser && hasStreamModeratorPermissions) {
                    addEntry(R.string.btn_admin_remove_comment, MenuDialogBuilder.ItemStyle.DESTRUCTIVE) {
                        showDeleteCommentDialog(comment, true)
                    }
                }
            }.setTitle(R.string.title_comment_options).showIfPossible()
        }
        commentAdapter.likeCounterClickListener = { comment ->
            StreamCommentLikesActivity.IntentBuilder(comment.id).startActivity(this)
        }
        // Toggles the like based on the comment's current state, tracking with stream id 0 when no
        // post is loaded.
        commentAdapter.likeButtonClickListener = { comment ->
            val like = !comment.isLikedByUser
            if (like) {
                streamsAnalytics.trackCommentLiked(comment, streamId ?: 0)
            } else {
                streamsAnalytics.trackCommentUnliked(comment, streamId ?: 0)
            }
            commentController
                .likeComment(comment.id, like)
                .bindLoadingIndicator(loadingIndicator)
                .observeOn(schedulerProvider.mainThread())
                .subscribe({ }, { errorHandler.handle(it) })
                .ownedBy(destroyer)
        }
    }

    /**
     * Votes are tracked, then sent through the post view's poll transformer.
     */
    private fun setupPollListener() {
        postView.pollListener = { choiceId ->
            postData.item?.let { post ->
                streamsAnalytics.trackPostVotedOnPoll(post)
                postController
                    .voteOnPost(post.id, choiceId)
                    .compose(postView.getPollVoteTransformer())
                    .observeOn(schedulerProvider.mainThread())
                    .subscribe({ }, { errorHandler.handle(it) })
                    .ownedBy(destroyer)
            }
        }
    }

    private fun restoreDraft(postId: Int) {
        val text = drafts.getDraft(DRAFT_TYPE, postId)
        addCommentEditText.setText(text)
    }

    /**
     * Registration runs in lifecycleScope; onPause unregisters the same filter instance.
     */
    override fun onResume() {
        super.onResume()
        lifecycleScope.launch {
            pushNotificationHandler.registerFilter(pushNotificationFilter)
        }
        errorHandler.setBaseView(baseView)
        updateErrorHandlerAnchorView()
    }

    /**
     * The draft is saved only when a post item exists, keyed by its id; the pending scroll is
     * dropped.
     */
    override fun onPause() {
        super.onPause()
        pushNotificationHandler.unregisterFilter(pushNotificationFilter)
        postData.item?.let {
            drafts.setDraft(DRAFT_TYPE, it.id, addCommentEditText.text.toString())
                .subscribe({ }, { error -> errorHandler.handle(error) })
                .ownedBy(destroyer)
        }
        scrollToComment = null
        updateErrorHandlerAnchorView()
    }

    /**
     * Skipped once the not-found illustration shows. A missing post counts as locked, so the
     * composer stays hidden until the post loads.
     */
    private fun updateViews() {
        if (postNotFoundIllustration.visible) return
        addCommentContainer.visible = !(postData.item?.isLocked ?: true)
        updateErrorHandlerAnchorView()
        // Every post emission marks the post seen, checks read status and reports full display.
        postData.item?.let {
            postView.setPostData(it)
            updateTitle()
            markPostAsSeen()
            markPostAsReadIfNeeded()
            reportFullyDisplayed()
        }
        commentList.visible = postData.hasItem()
    }

    /**
     * Comments load only after the post update succeeds; defer reads forceUpdateComments at that
     * moment. A not-found service error shows the illustration, and other errors show a load
     * error.
     */
    private fun loadPostAndComments(): Completable {
        return postController.update(postData)
            .andThen(Completable.defer { loadCommentsIfNeeded() })
            .observeOn(schedulerProvider.mainThread())
            .doOnComplete { forceUpdateComments = false }
            .doOnError { error ->
                if (error is BeekeeperServiceException && error.isNotFoundError) {
                    showPostNotFoundIllustration()
                } else {
                    errorHandler.handle(error, R.string.error_failed_load_post)
                }
            }
            .bindLoadingIndicator(commentLoadingIndicator)
            .bindLoadingIndicator(loadingIndicator)
    }

    /**
     * A forced reload bypasses the controller's check; otherwise loadComments runs only when
     * shouldUpdate emits true.
     */
    private fun loadCommentsIfNeeded(): Completable = when {
        forceUpdateComments -> loadComments()
        else -> commentController.shouldUpdate(comments).onTrue {
            loadComments()
        }
    }

    /**
     * Clears the forced flag on success; its own indicator bindings cover calls outside
     * loadPostAndComments, such as after sending.
     */
    private fun loadComments(): Completable {
        return commentController
            .update(comments)
            .doOnSuccess {
                forceUpdateComments = false
            }
            .ignoreElement()
            .bindLoadingIndicator(commentLoadingIndicator)
            .bindLoadingIndicator(loadingIndicator)
    }

    /**
     * Returns silently while there is no target or the comment is not yet in the adapter. After
     * scrolling, the reset is rescheduled, so the target stays live for two more seconds.
     */
    private fun scrollToCommentIfRequired() {
        val commentId = scrollToComment ?: return
        val position = findCommentPosition(commentId) ?: return

        layoutManager.scrollToPositionWithOffset(position, scrollToCommentOffset)
        handler.removeCallbacks(resetScrollToCommentRunnable)
        handler.postDelayed(resetScrollToCommentRunnable, 2.seconds.inWholeMilliseconds)
    }

    /**
     * LAST_COMMENT maps to the adapter's last position, otherwise the adapter's position for that
     * id, or null.
     */
    private fun findCommentPosition(commentId: Int): Int? {
        return when (commentId) {
            LAST_COMMENT -> commentAdapter.itemCount - 1
            else -> commentAdapter.getPositionOfComment(commentId)
        }
    }

    /**
     * Nothing changes when the loaded stream already matches the post. Otherwise the cached stream
     * is taken, and fetched from the server when none is cached.
     */
    private fun checkForStream() {
        val post = postData.item ?: return
        if (streamData.item?.id == post.streamId) return
        streamData.data = streamController.getStream(post.streamId)
        if (!streamData.hasItem()) {
            streamController.update(streamData)
                .subscribe({ }, { error -> errorHandler.handle(error) })
                .ownedBy(destroyer)
        }
    }

    /**
     * Places the cursor at the end of the text and scrolls to the last comment.
     */
    private fun startWritingComment() {
        addCommentEditText.showSoftKeyboard()
        addCommentEditText.setSelection(addCommentEditText.text.length)
        scrollToComment = LAST_COMMENT
        scrollToCommentIfRequired()
    }

    /**
     * Sending needs a loaded post; the view model holds the text and image to send.
     */
    private fun addComment() {
        postData.item?.let { post ->
            viewModel.addComment(post.id, post.streamId)
        }
    }

    /**
     * Clears the field, targets the new comment and forces a reload with errors swallowed. The
     * immediate scroll works only if the comment is already in the adapter; otherwise the comments
     * attach retries it.
     */
    private fun onCommentSent(commentId: Int) {
        addCommentEditText.setText("")
        scrollToComment = commentId
        forceUpdateComments = true
        loadCommentsIfNeeded()
            .onErrorComplete()
            .subscribe()
            .ownedBy(destroyer)
        scrollToCommentIfRequired()
    }

    /**
     * Runs only for unread posts. The steps run in order inside one catching block, so a failure
     * of either of the first two steps skips the rest and is logged.
     */
    private fun markPostAsReadIfNeeded() {
        if (postData.item?.unread != true) return
        markAsReadQueue.submit {
            suspendRunCatching {
                markPostAsRead(postId.toString(), PostViewedLocation.POST_DETAILS).get()
                updatePostReadStatusOrThrow()
                syncReadPostsInfo()
            }.onFailure { error ->
                logError("Failed to mark post as read with ID $postId, error: ${Log.getStackTraceString(error)}")
            }
        }.ownedBy(destroyer)
    }

    private suspend fun updatePostReadStatusOrThrow() {
        updatePostReadStatusUseCase(UpdatePostReadStatusUseCase.Params(postId, true)).getOrThrow()
    }

    /**
     * Sync failures are logged here and do not escape to the caller.
     */
    private suspend fun syncReadPostsInfo() {
        syncAndTrackReadPosts().toKotlinResult().onFailure { error ->
            logError("Failed to sync and track read posts, error: ${Log.getStackTraceString(error)}")
        }
    }

    /**
     * The report is sent only after the user confirms; success shows a snackbar and is tracked.
     */
    private fun showReportCommentDialog(comment: CommentRealmModel) {
        AlertDialog.Builder(context)
            .setMessage(R.string.warning_report_comment)
            .setPositiveButton(R.string.btn_yes) { _, _ ->
                commentController
                    .reportComment(comment.id)
                    .bindLoadingIndicator(loadingIndicator)
                    .observeOn(schedulerProvider.mainThread())
                    .subscribe(
                        {
                            showSnackbar(R.string.message_comment_reported)
                            streamsAnalytics.trackCommentReported(comment, streamId ?: 0)
                        },
                        { errorHandler.handle(it) }
                    )
                    .ownedBy(destroyer)
            }
            .setNegativeButton(R.string.btn_no, null)
            .showIfPossible()
    }

    /**
     * Opens the editor only when the stream id is known.
     */
    private fun showEditCommentDialog(comment: CommentRealmModel) {
        streamId?.let { streamId ->
            CommentEditorActivity.IntentBuilder(comment.id, streamId).startActivity(this)
        }
    }

    private fun showDeleteCommentDialog(comment: CommentRealmModel, admin: Boolean) {
        AlertDialog.Builder(context)
            .setMessage(R.string.warning_delete_comment)
            .setPositiveButton(R.string.btn_yes) { _, _ ->
                streamsAnalytics.trackCommentDeleted(comment, streamId ?: 0)
                deleteComment(comment.id, admin)
            }
            .setNegativeButton(R.string.btn_no, null)
            .showIfPossible()
    }

    /**
     * Deletion blocks the screen while it runs; offline errors are not shown.
     */
    private fun deleteComment(commentId: Int, admin: Boolean) {
        commentController.deleteComment(commentId, admin)
            .bindBlocking(this)
            .observeOn(schedulerProvider.mainThread())
            .subscribe(
                { },
                { errorHandler.handle(ErrorHandler.Builder(it).message(R.string.error_failed_delete_comment).ignoreOffline()) }
            )
            .ownedBy(destroyer)
    }

    /**
     * Finishes before showing the confirmation snackbar when requested.
     */
    private fun closeScreenIfPostBlocked(shouldShowConfirmation: Boolean = false) {
        if (!isPostBlocked(postData.item)) return
        finish()
        if (shouldShowConfirmation) showSnackbar(getString(R.string.message_post_blocked))
    }

    /**
     * Blocked when either the post id or its author's id is in the latest sets.
     */
    private fun isPostBlocked(post: PostRealmModel?): Boolean {
        return post?.id in blockedPostIds || post?.userId in blockedProfileIds
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored for every request code.
        if (resultCode != RESULT_OK) return

        when (requestCode) {
            REQUEST_MENTION_IN_COMMENT -> {
                data?.let { intent ->
                    val username = intent.getStringExtra("ch.beekeeper.sdk.ui.activities.UserSelectorActivity.username")
                    val displayName = intent.getStringExtra("ch.beekeeper.sdk.ui.activities.UserSelectorActivity.display_name")
                    val search = intent.getStringExtra("ch.beekeeper.sdk.ui.activities.UserSelectorActivity.search")

                    // A mention is inserted only when username, display name and search are all
                    // present.
                    if (username != null && search != null && displayName != null) {
                        addCommentEditText.addMention(username, displayName, search)
                    }
                }
            }
            REQUEST_MOVE_POST -> {
                data?.let { intent ->
                    intent.getStringExtra("ch.beekeeper.sdk.ui.activities.MovePostStreamSelectorActivity.movedToStreamName")?.let { movedToStreamName ->
                        showSnackbar(StringFormatter.format(getString(R.string.message_move_post_success_snack_bar_msg), movedToStreamName))
                    }
                }
            }
            RESULT_IMAGE_SELECTION -> onPictureSelection(data)
        }
    }

    /**
     * Clears the dialog state so updateDialogState stops showing it.
     */
    override fun onDialogCancelled(dialogId: String) {
        updateDialogState(null, this)
    }

    /**
     * The state is cleared before handling. Only the positive button of the settings dialog opens
     * app settings; image options start the camera permission flow or the gallery picker.
     */
    override fun onDialogEvent(dialogId: String, event: WithDialog.DialogEvent) {
        updateDialogState(null, this)
        when {
            dialogId == "APP_SETTINGS_DIALOG_ID" && (event as? AlertDialogButtonClicked)?.button == AlertDialogButtonClicked.Button.POSITIVE -> openAppSettings()

            dialogId == "IMAGE_OPTIONS_DIALOG_ID" ->
                when (event) {
                    is ImagePickerDialogConfig.ItemClicked -> when (event.item.type) {
                        ImagePickerDialogConfig.ImagePickerOption.TAKE_PHOTO -> permissionManager.handleCameraPermission(this)
                        ImagePickerDialogConfig.ImagePickerOption.GALLERY -> galleryPicker?.pick()
                    }
                    else -> Unit
                }
        }
    }

    /**
     * Only a finishing activity marks the post inactive, so recreation keeps the reaction queue
     * registration.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (isFinishing) {
            postReactionQueue.onPostInstanceInactive(postId, SCREEN_TAG)
        }
    }

    enum class InitialAction {
        COMMENT, MOVE, EDIT, DELETE
    }

    /**
     * Puts the required post id in the constructor; optional extras are added through the chained
     * methods.
     */
    class IntentBuilder(postId: Int) : ActivityIntentBuilder(StreamPostActivity::class.java) {
        init {
            intent.putExtra(EXTRA_POST_ID, postId)
        }

        fun commentId(commentId: Int): IntentBuilder = apply { intent.putExtra(EXTRA_COMMENT_ID, commentId) }

        fun currentImage(currentImage: Int): IntentBuilder = apply { intent.putExtra(EXTRA_CURRENT_IMAGE, currentImage) }

        fun initialAction(action: InitialAction): IntentBuilder = apply { intent.putExtra(EXTRA_INITIAL_ACTION, action) }
    }

    /**
     * Builds an empty result intent.
     */
    object ResultIntentBuilder {
        fun build(): Intent {
            return Intent()
        }
    }

    /**
     * Request codes tell results apart in onActivityResult; the extra keys name the values the
     * IntentBuilder writes.
     */
    companion object {
        const val REQUEST_MOVE_POST = 2
        const val REQUEST_DUPLICATE_POST = 3

        private const val REQUEST_MENTION_IN_COMMENT = 1
        private const val RESULT_IMAGE_SELECTION = 10

        private const val EXTRA_POST_ID = "ch.beekeeper.sdk.ui.domains.streams.posts.details.StreamPostActivity.postId"
        private const val EXTRA_COMMENT_ID = "ch.beekeeper.sdk.ui.domains.streams.posts.details.StreamPostActivity.commentId"
        private const val EXTRA_CURRENT_IMAGE = "ch.beekeeper.sdk.ui.domains.streams.posts.details.StreamPostActivity.currentImage"
        private const val EXTRA_INITIAL_ACTION = "ch.beekeeper.sdk.ui.domains.streams.posts.details.StreamPostActivity.initialAction"
        private const val DRAFT_TYPE = "ch.beekeeper.sdk.ui.domains.streams.posts.details.StreamPostActivity.comment"

        private const val SCREEN_TAG = "StreamPostActivity"

        /**
         * Both the "scroll to end" target and the commentId value that maps to no highlight.
         */
        private const val LAST_COMMENT = 0

        /**
         * Converted to pixels for the bottom decoration that clears the suggestions strip.
         */
        private const val COMMENT_SUGGESTIONS_VIEW_HEIGHT_DP = 74
    }
}

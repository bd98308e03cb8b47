/*
 * Shows a menu of actions for a single post and runs whichever action the user picks.
 * PostActionListBuilder decides the entries from the feature flags, the user's stream role and
 * whether the user wrote the post. Each entry either opens a follow-up screen or confirmation
 * dialog, or sends a request through PostController or PostRepository and reports the outcome by
 * snackbar or ErrorHandler. Subclasses supply the host-specific pieces: snackbars, blocking
 * binding for deletion, the post-deleted callback and request codes. Every subscription and both
 * controllers are owned by one Destroyer, so destroy() cancels all pending work and drops the
 * weakly held activity.
 */
package ch.beekeeper.sdk.ui.dialogs

import android.content.Context
import android.content.Intent

import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog

import ch.beekeeper.clients.shared.sdk.components.network.client.NoInternetException
import ch.beekeeper.sdk.core.analytics.domains.streams.StreamsAnalytics
import ch.beekeeper.sdk.core.authentication.UserSession
import ch.beekeeper.sdk.core.domains.streams.dbmodels.PostRealmModel
import ch.beekeeper.sdk.core.domains.streams.dbmodels.StreamRealmModel
import ch.beekeeper.sdk.core.domains.streams.posts.PostRepository
import ch.beekeeper.sdk.core.network.ConnectivityService
import ch.beekeeper.sdk.core.utils.FeatureFlags
import ch.beekeeper.sdk.core.utils.UrlRepository
import ch.beekeeper.sdk.core.utils.destroyer.Destroyable
import ch.beekeeper.sdk.core.utils.destroyer.Destroyer
import ch.beekeeper.sdk.core.utils.extensions.ownedBy
import ch.beekeeper.sdk.core.utils.extensions.toAbsolute
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.activities.BaseActivity
import ch.beekeeper.sdk.ui.activities.MovePostStreamSelectorActivity
import ch.beekeeper.sdk.ui.controllers.PostController
import ch.beekeeper.sdk.ui.controllers.UserController
import ch.beekeeper.sdk.ui.dialogs.PostActionListBuilder.PostAction
import ch.beekeeper.sdk.ui.dialogs.PostActionListBuilder.PostAdminAction
import ch.beekeeper.sdk.ui.domains.streams.posts.duplicate.fragments.duplicate.DuplicatePostStreamSelectorFragment
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.PostEditorActivity
import ch.beekeeper.sdk.ui.utils.ErrorHandler
import ch.beekeeper.sdk.ui.utils.LoadingIndicator
import ch.beekeeper.sdk.ui.utils.clipboard.copyToClipboard
import ch.beekeeper.sdk.ui.utils.extensions.bindLoadingIndicator
import ch.beekeeper.sdk.ui.utils.extensions.isOperational
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers

import java.lang.ref.WeakReference

import javax.inject.Inject

/**
 * The stream is passed as a lambda, so it is read again at each use. postId picks the post that
 * every action targets, and loadingIndicator is bound to every request this class starts.
 */
@Deprecated(message = "This should be moved into the Post product domain and refactored into one or more use cases or integrated into a view model")
abstract class PostActionListDialog(
    baseActivity: BaseActivity,
    private val postId: Int,
    private val loadingIndicator: LoadingIndicator,
    private val stream: () -> StreamRealmModel?
) : Destroyable {

    /**
     * These are filled by the injection in init, before any member below can read them, so every
     * lazy property and method may use them once construction has finished.
     */
    @Inject
    lateinit var connectivityService: ConnectivityService
    @Inject
    lateinit var errorHandler: ErrorHandler
    @Inject
    lateinit var featureFlags: FeatureFlags
    @Inject
    lateinit var postRepository: PostRepository
    @Inject
    lateinit var streamsAnalytics: StreamsAnalytics
    @Inject
    lateinit var userSession: UserSession

    /**
     * Owns both controllers and every subscription started here, so a single destroy() releases
     * them all.
     */
    private val destroyer = Destroyer()
    /**
     * Held weakly so that an open menu or a pending request does not keep the host activity alive.
     */
    private val activityWeakReference = WeakReference(baseActivity)
    private val postController = destroyer.own(PostController(baseActivity))
    private val userController = destroyer.own(UserController(baseActivity))

    /**
     * Null once the activity is collected, cleared by destroy(), or not operational; every UI path
     * returns early on null instead of touching a dead activity.
     */
    protected val activity: BaseActivity?
        get() = activityWeakReference.get()?.takeIf { it.isOperational }

    /**
     * Fetched on first access and reused for the lifetime of this object; its item is read again
     * at each use, and each use handles a missing post.
     */
    private val postData by lazy { postController.getPost(postId) }
    private val userData by lazy { userController.currentUser }
    /**
     * The builder is created once, so the flag values and hasStreamModeratorPermissions are
     * captured at first use. A later change of role or stream does not alter the menus this object
     * builds.
     */
    private val postActionListBuilder by lazy {
        PostActionListBuilder(
            movePostEnabled = featureFlags.isMovePostBetweenStreamsEnabled(),
            duplicatePostEnabled = featureFlags.isDuplicatePostsEnabled(),
            blockPostEnabled = featureFlags.isUsersAndGeneratedContentBlockingEnabled(),
            hasStreamModeratorPermissions = hasStreamModeratorPermissions,
            canDisablePostReactions = featureFlags.canDisablePostReactions()
        )
    }

    /**
     * A global admin always counts as a moderator. Otherwise the stream's own role decides, for
     * example isStreamModerator true gives true. A null stream or null self gives false.
     */
    private val hasStreamModeratorPermissions: Boolean
        get() = userData.item?.isGlobalAdmin == true || stream()?.self?.let {
            it.isStreamAdmin || it.isStreamModerator
        } == true

    /**
     * A null result skips the delete request entirely; see deletePost.
     */
    abstract fun Completable.bindBlocking(): Completable?

    abstract fun showSnackbar(@StringRes stringId: Int)

    /**
     * Called on the main thread after a delete, normal or admin, succeeds.
     */
    abstract fun onPostDeleted()

    /**
     * Routed through the subclass so that the host screen receives the result.
     */
    abstract fun startActivityForResult(intent: Intent, requestCode: Int)

    abstract fun getActivityRequestMovePost(): Int

    abstract fun getActivityRequestDuplicatePost(): Int

    init {
        baseActivity.provideUIComponent().inject(this)
    }

    /**
     * Call to show the action menu (only if action buttons can be displayed)
     */
    fun showIfPossible() {
        // Silently does nothing when the activity is gone or the post is not loaded.
        val activity = activity ?: return
        val post = postData.item ?: return

        buildActionsDialog(activity, post).showIfHasEntries()
    }

    private fun buildActionsDialog(context: Context, post: PostRealmModel): MenuDialogBuilder {
        // Entries appear in the order of this list; each enum value is mapped below to its label
        // and handler.
        val actions = postActionListBuilder.buildActionList(post, isPostedByUser)
        return MenuDialogBuilder(context)
            .apply {
                actions.forEach { action ->
                    when (action) {
                        // Analytics are recorded at tap time, before the request, whatever its
                        // outcome.
                        PostAction.NOTIFICATIONS_OFF -> addEntry(R.string.btn_notifications_off) {
                            streamsAnalytics.trackPostUnsubscribed(post)
                            setPostNotifications(false)
                        }
                        PostAction.NOTIFICATIONS_ON -> addEntry(R.string.btn_notifications_on) {
                            streamsAnalytics.trackPostSubscribed(post)
                            setPostNotifications(true)
                        }
                        PostAction.COPY_URL -> addEntry(R.string.btn_copy_url) {
                            streamsAnalytics.trackPostURLCopied(post)
                            copyLinkToPost()
                        }
                        // The connectivity check runs when the entry is tapped, not when the menu
                        // is built.
                        PostAction.DUPLICATE ->
                            addEntry(R.string.btn_duplicate_post) { ensureNetworkConnection { openDuplicateInStreamPicker() } }
                        PostAction.MOVE ->
                            addEntry(R.string.btn_move_post) { ensureNetworkConnection { openMoveToStreamPicker(false) } }
                        PostAction.EDIT -> addEntry(R.string.btn_edit) {
                            ensureNetworkConnection {
                                // For example, with the rich-text flag on and an HTML post, the
                                // user must confirm first. With the flag off or a plain post, the
                                // editor opens directly.
                                if (featureFlags.shouldShowRichTextInPosts() && post.isHtml) showRemoveFormattingDialog()
                                else editPost()
                            }
                        }
                        PostAction.DELETE -> addEntry(R.string.btn_delete, MenuDialogBuilder.ItemStyle.DESTRUCTIVE) {
                            ensureNetworkConnection { showDeletePostDialog(false) }
                        }
                        // Added with no handler of its own, so it shows the reported state rather
                        // than starting an action.
                        PostAction.REPORTED -> addEntry(R.string.btn_reported)
                        PostAction.REPORT -> addEntry(R.string.btn_report_post) { ensureNetworkConnection { showReportPostDialog() } }
                        PostAction.BLOCK -> addEntry(R.string.btn_block_post) { showBlockPostDialog() }
                        // Opens a second menu, built separately from the admin action list.
                        PostAction.ADMIN_ACTIONS -> addEntry(R.string.btn_admin_actions) { showPostAdminActionsListDialog() }
                    }
                }
            }
    }

    /**
     * The activity and post are re-read because time has passed since the first menu was shown.
     */
    private fun showPostAdminActionsListDialog() {
        val activity = activity ?: return
        val post = postData.item ?: return

        buildAdminActionsDialog(activity, post).showIfHasEntries()
    }

    private fun buildAdminActionsDialog(context: Context, post: PostRealmModel): MenuDialogBuilder {
        val adminActions = postActionListBuilder.buildAdminActionList(post, isPostedByUser)
        return MenuDialogBuilder(context)
            .apply {
                adminActions.forEach { adminAction ->
                    when (adminAction) {
                        PostAdminAction.REMOVE_FROM_FAVORITES ->
                            addEntry(R.string.btn_remove_favorites) { ensureNetworkConnection { setPostFavorite(false) } }
                        PostAdminAction.ADD_TO_FAVORITES -> addEntry(R.string.btn_add_favorites) { ensureNetworkConnection { setPostFavorite(true) } }
                        PostAdminAction.PIN -> addEntry(R.string.btn_pin_post) { ensureNetworkConnection { setPostPinned(true) } }
                        PostAdminAction.UNPIN -> addEntry(R.string.btn_unpin_post) { ensureNetworkConnection { setPostPinned(false) } }
                        PostAdminAction.LOCK -> addEntry(R.string.btn_disable_commenting) { setPostLocked(true) }
                        PostAdminAction.UNLOCK -> addEntry(R.string.btn_enabled_commenting) { setPostLocked(false) }
                        // The argument is the isDisabled value, so true disables reactions and
                        // ENABLE_REACTIONS passes false.
                        PostAdminAction.DISABLE_REACTIONS ->
                            addEntry(R.string.btn_admin_disable_reactions) { ensureNetworkConnection { setPostReactionsAvailability(true) } }
                        PostAdminAction.ENABLE_REACTIONS ->
                            addEntry(R.string.btn_admin_enable_reactions) { ensureNetworkConnection { setPostReactionsAvailability(false) } }
                        PostAdminAction.MOVE -> addEntry(R.string.btn_move_post) { ensureNetworkConnection { openMoveToStreamPicker(true) } }
                        PostAdminAction.REMOVE ->
                            addEntry(R.string.btn_admin_remove_post, MenuDialogBuilder.ItemStyle.DESTRUCTIVE) {
                                ensureNetworkConnection { showDeletePostDialog(true) }
                            }
                    }
                }
            }
    }

    /**
     * Recomputed on each access by comparing the post's author id with the current user's id.
     */
    private val isPostedByUser: Boolean
        get() = postData.item?.userId == userData.item?.id

    private fun copyLinkToPost() {
        val activity = activity ?: return
        // domainName and https come from the session credentials and turn the relative post URL
        // into an absolute one.
        with(userSession.apiCredentials) {
            copyToClipboard(
                activity,
                UrlRepository.postUrl(postId).toAbsolute(domainName, https).toString()
            )
            // The snackbar follows the copy immediately; no request is involved.
            showSnackbar(R.string.message_url_copied)
        }
    }

    private fun showReportPostDialog() {
        val activity = activity ?: return
        // The post is read again only when Yes is tapped, so a post that has since disappeared
        // makes the button do nothing.
        val dialogBuilder = AlertDialog.Builder(activity)
            .setMessage(R.string.warning_report_post)
            .setPositiveButton(R.string.btn_yes) { _, _ ->
                val post = postData.item ?: return@setPositiveButton
                streamsAnalytics.trackPostReported(post)
                // The loading indicator covers the request, results arrive on the main thread, and
                // the subscription is disposed if destroy() runs first.
                postController.reportPost(post.id)
                    .bindLoadingIndicator(loadingIndicator)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ showSnackbar(R.string.message_post_reported) }, ::handleErrorWithGenericMessage)
                    .ownedBy(destroyer)
            }
            .setNegativeButton(R.string.btn_no, null)
        dialogBuilder.showIfPossible()
    }

    private fun showBlockPostDialog() {
        val activity = activity ?: return
        val dialogBuilder = AlertDialog.Builder(activity)
            .setMessage(R.string.warning_block_post)
            .setPositiveButton(R.string.btn_yes) { _, _ ->
                val post = postData.item ?: return@setPositiveButton
                // The same flow as reporting, sent through PostRepository, with no analytics
                // event.
                postRepository.blockPost(post.id)
                    .bindLoadingIndicator(loadingIndicator)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ showSnackbar(R.string.message_post_blocked) }, ::handleErrorWithGenericMessage)
                    .ownedBy(destroyer)
            }
            .setNegativeButton(R.string.btn_no, null)
        dialogBuilder.showIfPossible()
    }

    /**
     * Public so hosts can open the editor directly. It targets the post's own stream and id, not
     * the stream lambda.
     */
    fun editPost() {
        val activity = activity ?: return
        val post = postData.item ?: return
        PostEditorActivity.IntentBuilder(post.streamId)
            .post(post.id)
            .startActivity(activity)
    }

    private fun setPostNotifications(isOn: Boolean) {
        // Uses postId directly, so the request is sent even if the post data is not loaded.
        postController.subscribePost(postId, isOn)
            .bindLoadingIndicator(loadingIndicator)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // For example, isOn false shows the unsubscribed message.
                    val messageResId = if (isOn) R.string.message_post_subscribed else R.string.message_post_unsubscribed
                    showSnackbar(messageResId)
                },
                ::handleErrorWithGenericMessage
            )
            .ownedBy(destroyer)
    }

    /**
     * Analytics fire only when the post is loaded, but the request below is sent either way.
     */
    private fun setPostFavorite(favorite: Boolean) {
        postData.item?.let {
            if (favorite) streamsAnalytics.trackPostAddedToFavorites(it) else streamsAnalytics.trackPostRemoveFromFavorites(it)
        }
        postController.favoritePost(postId, favorite)
            .bindLoadingIndicator(loadingIndicator)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    val messageResId = if (favorite) R.string.message_post_favorited else R.string.message_post_unfavorited
                    showSnackbar(messageResId)
                },
                ::handleErrorWithGenericMessage
            )
            .ownedBy(destroyer)
    }

    private fun setPostPinned(pinned: Boolean) {
        postData.item?.let {
            if (pinned) streamsAnalytics.trackPostPinned(it) else streamsAnalytics.trackPostUnpinned(it)
        }
        // Success shows nothing; only failures reach the error handler.
        postController.pinPost(postId, pinned)
            .bindLoadingIndicator(loadingIndicator)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ /* NOP */ }, ::handleErrorWithGenericMessage)
            .ownedBy(destroyer)
    }

    private fun setPostLocked(locked: Boolean) {
        postData.item?.let {
            if (locked) streamsAnalytics.trackPostCommentingDisabled(it) else streamsAnalytics.trackPostCommentingEnabled(it)
        }
        postController.lockPost(postId, locked)
            .bindLoadingIndicator(loadingIndicator)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ /* NOP */ }, ::handleErrorWithGenericMessage)
            .ownedBy(destroyer)
    }

    private fun setPostReactionsAvailability(isDisabled: Boolean) {
        postData.item?.let {
            if (isDisabled) {
                streamsAnalytics.trackPostReactionsDisabled(it)
            } else {
                streamsAnalytics.trackPostReactionsEnabled(it)
            }
        }
        postController.setPostReactionsAvailability(postId, isDisabled)
            .bindLoadingIndicator(loadingIndicator)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    val messageResId =
                        if (isDisabled) R.string.message_post_reactions_disabled else R.string.message_post_reactions_enabled
                    showSnackbar(messageResId)
                },
                ::handleErrorWithGenericMessage
            )
            .ownedBy(destroyer)
    }

    /**
     * Public so hosts can open the picker without the menu; isAdminAction is passed on to the
     * picker.
     */
    fun openMoveToStreamPicker(isAdminAction: Boolean) {
        activity?.let {
            val intent = MovePostStreamSelectorActivity.IntentBuilder(postId)
                .title(it.getString(R.string.title_move_post_select_stream))
                .isAdminAction(isAdminAction)
                .build(it)
            // Through the screen that showed the menu, which reads the result.
            startActivityForResult(intent, getActivityRequestMovePost())
        }
    }

    private fun openDuplicateInStreamPicker() {
        activity?.supportFragmentManager?.let {
            // When the stream lambda returns null, the picker receives stream id 0.
            DuplicatePostStreamSelectorFragment.Builder(postId, stream()?.id ?: 0).show(it)
        }
    }

    private fun showRemoveFormattingDialog() {
        val activity = activity ?: return
        // Cancel only closes the dialog; the positive button goes on to editPost.
        val dialog = AlertDialog.Builder(activity)
            .setTitle(R.string.title_dialog_edit_rich_text_post)
            .setMessage(R.string.text_dialog_edit_rich_text_post)
            .setPositiveButton(R.string.button_positive_dialog_edit_rich_text_post) { _, _ ->
                editPost()
            }
            .setNegativeButton(R.string.btn_cancel) { _, _ -> }
        dialog.showIfPossible()
    }

    /**
     * deleteAsAdmin chooses the admin delete endpoint over the normal one once the user confirms.
     */
    fun showDeletePostDialog(deleteAsAdmin: Boolean) {
        val activity = activity ?: return
        val dialog = AlertDialog.Builder(activity)
            .setMessage(R.string.warning_delete_entry)
            .setPositiveButton(R.string.btn_yes) { _, _ -> deletePost(deleteAsAdmin) }
            .setNegativeButton(R.string.btn_no, null)
        dialog.showIfPossible()
    }

    /**
     * The post must still be loaded when Yes is tapped. Analytics are recorded before
     * bindBlocking, so they are logged even if bindBlocking returns null.
     */
    private fun deletePost(deleteAsAdmin: Boolean) {
        val post = postData.item ?: return
        streamsAnalytics.trackPostDeleted(post)
        (
            if (deleteAsAdmin) postController.adminDeletePost(post.id) else postController.deletePost(post.id)
        ).bindBlocking()?.let {
            // Unlike the other actions, a failure goes to handleActionError; success hands control
            // to the subclass through onPostDeleted.
            it.bindLoadingIndicator(loadingIndicator)?.observeOn(AndroidSchedulers.mainThread())?.subscribe(
                { onPostDeleted() },
                { error -> errorHandler.handleActionError(error, R.string.error_action_failed) }
            )?.ownedBy(destroyer)
        }
    }

    /**
     * Shared failure path for the other requests: a generic failure message, with ignoreOffline
     * set on the builder.
     */
    private fun handleErrorWithGenericMessage(error: Throwable) {
        errorHandler.handle(
            ErrorHandler.Builder(error)
                .message(R.string.error_action_failed)
                .ignoreOffline()
        )
    }

    /**
     * Disposes owned work first, then clears the reference; afterwards activity is null, so any
     * later call returns early.
     */
    override fun destroy() {
        destroyer.destroy()
        activityWeakReference.clear()
    }

    /**
     * When offline, the action is skipped and NoInternetException is reported with the generic
     * failure message.
     */
    private fun ensureNetworkConnection(action: () -> Unit) {
        if (connectivityService.isConnected) action() else errorHandler.handleActionError(NoInternetException, R.string.error_action_failed)
    }
}

/*
 * Edits an existing stream comment by loading it once, seeding the editor's text, mentions and
 * media, and then tracking edits until the user saves or discards. The original text and media are
 * kept so that later edits can be compared against them. Saving updates the comment through the
 * repository and then reads it back, while a loading indicator drives the blocking-loading part of
 * the view state. The back press, the discard dialog and the replace-image dialog all route
 * through the dialog handlers, which are told apart by dialog id. The inherited wrapper field
 * holds the current medium and is shared with the upload callbacks from the base class.
 */
package ch.beekeeper.sdk.ui.domains.streams.comments.viewmodels

import android.app.Application
import android.text.Spannable
import android.text.SpannableString
import ch.beekeeper.sdk.core.analytics.domains.streams.StreamsAnalytics
import ch.beekeeper.sdk.core.domains.files.dbmodels.MediumRealmModel
import ch.beekeeper.sdk.core.domains.files.usecases.MarkFileForDeletionForFreemiumAccount
import ch.beekeeper.sdk.core.domains.streams.comments.CommentRepository
import ch.beekeeper.sdk.core.domains.streams.dbmodels.MediumWrapperRealmModel
import ch.beekeeper.sdk.core.domains.streams.dbmodels.StreamMentionRealmModel
import ch.beekeeper.sdk.core.network.ConnectivityService
import ch.beekeeper.sdk.core.utils.extensions.detachFromRealm
import ch.beekeeper.sdk.core.utils.extensions.ownedBy
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.dialogs.events.AlertDialogButtonClicked
import ch.beekeeper.sdk.ui.domains.files.usecases.FileUploadUseCase
import ch.beekeeper.sdk.ui.domains.files.usecases.ObserveFileUploadUseCase
import ch.beekeeper.sdk.ui.domains.streams.comments.events.CommentEditorEvent
import ch.beekeeper.sdk.ui.domains.streams.comments.viewstate.CommentEditorViewState
import ch.beekeeper.sdk.ui.domains.streams.comments.viewstate.CommentEditorViewStateReducer
import ch.beekeeper.sdk.ui.domains.streams.comments.viewstate.PartialCommentEditorViewState
import ch.beekeeper.sdk.ui.domains.streams.comments.viewstate.PartialCommentEditorViewState.BlockingLoading
import ch.beekeeper.sdk.ui.domains.streams.comments.viewstate.PartialCommentEditorViewState.CommentImage
import ch.beekeeper.sdk.ui.domains.streams.comments.viewstate.PartialCommentEditorViewState.CommentText
import ch.beekeeper.sdk.ui.domains.streams.comments.viewstate.PartialCommentEditorViewState.Dialog
import ch.beekeeper.sdk.ui.usecases.dialog.GetDiscardWarningDialogUseCase
import ch.beekeeper.sdk.ui.usecases.dialog.GetReplaceImageDialogUseCase
import ch.beekeeper.sdk.ui.utils.LoadingIndicator
import ch.beekeeper.sdk.ui.utils.MentionUtils
import ch.beekeeper.sdk.ui.utils.extensions.bindLoadingIndicator
import ch.beekeeper.sdk.ui.utils.resources.ResourceUtils
import ch.beekeeper.sdk.ui.viewmodels.WithDialog
import ch.beekeeper.sdk.ui.viewmodels.WithDialog.DialogEvent
import javax.inject.Inject

/**
 * The base view model takes the upload, connectivity and resource dependencies, and it owns the
 * wrapper field that this class reads and assigns.
 */
internal class CommentEditorViewModel @Inject constructor(
    application: Application,
    schedulerProvider: SchedulerProvider,
    network: ConnectivityService,
    private val commentRepository: CommentRepository,
    private val streamsAnalytics: StreamsAnalytics,
    private val getDiscardWarningDialogUseCase: GetDiscardWarningDialogUseCase,
    private val getReplaceImageDialogUseCase: GetReplaceImageDialogUseCase,
    fileUploadUseCase: FileUploadUseCase,
    resourceUtils: ResourceUtils,
    observeFileUploadUseCase: ObserveFileUploadUseCase,
    markFileForDeletionForFreemiumAccount: MarkFileForDeletionForFreemiumAccount,
) : BaseCommentViewModel<CommentEditorViewState, PartialCommentEditorViewState>(
    application,
    network,
    schedulerProvider,
    commentRepository,
    fileUploadUseCase,
    resourceUtils,
    observeFileUploadUseCase,
    markFileForDeletionForFreemiumAccount,
), WithDialog {

    private var postId: Int = 0
    private var commentId: Int = 0
    private var streamId: Int = 0
    private var text: Spannable = SpannableString("")
    /**
     * Stays null until the comment loads. Kotlin's nullable toString then yields "null", so an
     * early back press compares "" with "null" in hasChanges and counts it as a change.
     */
    private var originalText: Spannable? = null
    /**
     * Grows only through onMentionAdded, which skips any username already present.
     */
    private var mentions: List<StreamMentionRealmModel> = listOf()
    private var originalMedia: MediumRealmModel? = null
    /**
     * Makes initialize run once, so a second call neither reloads the comment nor adds another
     * loading subscription.
     */
    private var initialized = false

    /**
     * Bound to the save chain, so it reports loading from subscription until the chain finishes;
     * initialize forwards every change into BlockingLoading.
     */
    private val blockingLoadingIndicator = LoadingIndicator()
    override val viewStateReducer = CommentEditorViewStateReducer

    /**
     * Starts with no dialog, no loading, empty text and an image slot with no data, marked as the
     * empty state.
     */
    override fun initNewViewState() = CommentEditorViewState(
        blockingLoading = BlockingLoading(false),
        dialog = Dialog(null),
        commentImage = CommentImage(
            data = null,
            emptyState = true
        ),
        commentText = CommentText("")
    )

    fun initialize(
        commentId: Int,
        streamId: Int,
    ) {
        if (initialized) return
        this.commentId = commentId
        this.streamId = streamId
        initialized = true

        initializeViewState()

        // Tied to the destroyer, so the subscription ends with the view model.
        blockingLoadingIndicator.onChanged
            .subscribe { isLoading ->
                updatePartialViewState(BlockingLoading(isLoading))
            }
            .ownedBy(destroyer)
    }

    private fun initializeViewState() {
        commentRepository.getCommentById(commentId)
            .subscribe(
                { comment ->
                    postId = comment.postId
                    // A comment without text is treated as an empty string, both here and in the
                    // emitted event.
                    text = SpannableString(comment.text ?: "")
                    // This points at the same SpannableString as text. Edits later replace text
                    // with a new object rather than changing this one, so the original survives
                    // for comparison.
                    originalText = text
                    // Only the first detached medium is kept as the original; any further media on
                    // the comment are dropped from the editor.
                    originalMedia = comment.media?.detachFromRealm()?.firstOrNull()
                    mentions = comment.mentionDetails

                    // Wrapping the original medium lets the upload and clear logic in the base
                    // class treat it like a freshly picked image.
                    wrapper = originalMedia?.let { MediumWrapperRealmModel(it) }
                    val data = when {
                        originalMedia != null -> wrapper
                        else -> null
                    }

                    updatePartialViewState(
                        CommentImage(
                            data = data,
                            emptyState = true
                        )
                    )

                    // The view receives the text together with the mention details so it can
                    // rebuild the mention spans in the input.
                    emitEvent(
                        CommentEditorEvent.UpdateCommentText(
                            text = comment.text ?: "",
                            mentions = comment.mentionDetails
                        )
                    )
                },
                {
                    // If the comment can't be loaded, the editor closes and shows a generic
                    // failure snackbar instead of showing an empty form.
                    hideWindow()
                    showSnackbar(R.string.error_action_failed)
                }
            ).ownedBy(destroyer)
    }

    fun onCommentTextChanged(text: Spannable) {
        this.text = text
        updatePartialViewState(CommentText(text.toString()))
    }

    fun onSaveButtonClicked() {
        saveComment()
    }

    private fun saveComment() {
        // The media list is empty when there is no wrapper or the wrapper holds no medium, which
        // sends the comment without an image.
        commentRepository.updateComment(
            commentId = commentId,
            text = MentionUtils.ensureMentionSpacing(text).toString(),
            media = listOfNotNull(wrapper?.medium)
        )
            .andThen(commentRepository.getCommentById(commentId))
            .bindLoadingIndicator(blockingLoadingIndicator)
            .subscribe(
                {
                    // The comment read back after the update is what gets tracked. Media is
                    // cleared before the window closes.
                    streamsAnalytics.trackCommentEdited(it, streamId)
                    clearMedia()
                    hideWindow()
                },
                {
                    // On failure the window stays open, so the user's edits remain available to
                    // retry.
                    emitEvent(CommentEditorEvent.SaveCommentFailed(it))
                }
            ).ownedBy(destroyer)
    }

    fun onMentionAdded(username: String, displayName: String) {
        if (mentions.any { it.key == username }) return
        mentions = mentions + StreamMentionRealmModel(username, displayName)
    }

    fun onBackPressed() {
        // Back presses are ignored while a save is blocking the screen.
        if (currentViewState.blockingLoading.data) return
        if (hasChanges()) {
            showDiscardWarningDialog()
        } else {
            hideWindow()
        }
    }

    /* region Dialog */

    override fun onDialogCancelled(dialogId: String) = dismissDialog()

    private fun dismissDialog() {
        updatePartialViewState(Dialog(null))
    }

    override fun onDialogEvent(
        dialogId: String,
        event: DialogEvent
    ) {
        // The dialog is removed from state before any branching, so every event, including
        // non-button ones, closes it.
        dismissDialog()

        if (event !is AlertDialogButtonClicked) return

        when (dialogId) {
            "discard_warning" -> {
                onDiscardWarningDialogEvent(event)
            }

            "replace_image" -> {
                onReplaceImageDialogEvent(event)
            }
        }
    }

    private fun onDiscardWarningDialogEvent(event: AlertDialogButtonClicked) {
        when (event.button) {
            AlertDialogButtonClicked.Button.POSITIVE -> saveComment()
            AlertDialogButtonClicked.Button.NEGATIVE -> {
                // The current medium counts as new only when its URL differs from the original's.
                // For example, original A and current B marks B for deletion, while both null
                // marks nothing.
                if (wrapper?.medium?.url != originalMedia?.url) {
                    markMediaAsDeleted()
                }
                hideWindow()
            }
            // A neutral click only closes the dialog, which has already been dismissed above, and
            // the editor stays open.
            AlertDialogButtonClicked.Button.NEUTRAL -> {}
        }
    }

    private fun showDiscardWarningDialog() {
        updatePartialViewState(Dialog(getDiscardWarningDialogUseCase()))
    }

    override fun showReplaceImageDialog() {
        updatePartialViewState(Dialog(getReplaceImageDialogUseCase()))
    }

    /* endregion */

    override fun onUploadStatusUpdate() {
        // While an upload reports progress, the current wrapper is shown with the empty state
        // turned off.
        updatePartialViewState(
            CommentImage(
                data = wrapper,
                emptyState = false
            )
        )
    }

    override fun onMediaCleared() {
        updatePartialViewState(
            CommentImage(
                data = wrapper,
                emptyState = true
            )
        )
    }

    /**
     * Re-sends the current text and mentions so a restarted view shows the in-progress edit, not
     * the original comment.
     */
    fun onStart() {
        emitEvent(
            CommentEditorEvent.UpdateCommentText(
                text = text.toString(),
                mentions = mentions
            )
        )
    }

    private fun hasChanges(): Boolean {
        // Reports no change only when both the text and the media URL match the originals. For
        // example, text "hi" and URL X on both sides gives false, while removing the image gives
        // true.
        return !(text.toString() == originalText.toString() && wrapper?.medium?.url == originalMedia?.url)
    }
}

/*
 * Drives the comment field under a post. Typing and focus changes show or hide the suggested
 * comments, addComment sends the text and image through CreateCommentUseCase, and the overridden
 * upload and dialog callbacks update the image and dialog parts. Every change goes through
 * updatePartialViewState, and StreamPostViewStateReducer copies each partial state into
 * StreamPostViewState. init must run first, since suggestions never load without a post id.
 */
package ch.beekeeper.sdk.ui.domains.streams.posts.details.viewmodels

import android.app.Application
import androidx.lifecycle.viewModelScope
import ch.beekeeper.clients.shared.sdk.components.posts.post.usecases.FetchCommentSuggestionsUseCaseType
import ch.beekeeper.sdk.core.domains.files.usecases.MarkFileForDeletionForFreemiumAccount
import ch.beekeeper.sdk.core.domains.streams.comments.CommentRepository
import ch.beekeeper.sdk.core.network.ConnectivityService
import ch.beekeeper.sdk.core.utils.FeatureFlags
import ch.beekeeper.sdk.core.utils.extensions.ownedBy
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider
import ch.beekeeper.sdk.ui.dialogs.events.AlertDialogButtonClicked
import ch.beekeeper.sdk.ui.domains.files.usecases.FileUploadUseCase
import ch.beekeeper.sdk.ui.domains.files.usecases.ObserveFileUploadUseCase
import ch.beekeeper.sdk.ui.domains.streams.comments.usecases.CreateCommentUseCase
import ch.beekeeper.sdk.ui.domains.streams.comments.viewmodels.BaseCommentViewModel
import ch.beekeeper.sdk.ui.domains.streams.posts.details.events.StreamPostEvent
import ch.beekeeper.sdk.ui.domains.streams.posts.details.viewstate.PartialStreamPostViewState
import ch.beekeeper.sdk.ui.domains.streams.posts.details.viewstate.StreamPostViewState
import ch.beekeeper.sdk.ui.domains.streams.posts.details.viewstate.StreamPostViewStateReducer
import ch.beekeeper.sdk.ui.usecases.dialog.GetReplaceImageDialogUseCase
import ch.beekeeper.sdk.ui.utils.resources.ResourceUtils
import ch.beekeeper.sdk.ui.viewmodels.WithDialog
import com.github.kittinunf.result.Result
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * The comment being written on the post details screen: its text and image (uploaded while the
 * user writes), posting it, and the comments the server suggests while the field is focused and
 * still empty.
 */
class StreamPostViewModel @Inject constructor(
    application: Application,
    commentRepository: CommentRepository,
    fileUploadUseCase: FileUploadUseCase,
    resourceUtils: ResourceUtils,
    markFileForDeletionForFreemiumAccount: MarkFileForDeletionForFreemiumAccount,
    observeFileUploadUseCase: ObserveFileUploadUseCase,
    network: ConnectivityService,
    featureFlags: FeatureFlags,
    private val schedulerProvider: SchedulerProvider,
    private val fetchCommentSuggestionsUseCase: FetchCommentSuggestionsUseCaseType,
    private val createCommentUseCase: CreateCommentUseCase,
    private val getReplaceImageDialogUseCase: GetReplaceImageDialogUseCase,
) : BaseCommentViewModel<StreamPostViewState, PartialStreamPostViewState>(
    application,
    network,
    schedulerProvider,
    commentRepository,
    fileUploadUseCase,
    resourceUtils,
    observeFileUploadUseCase,
    markFileForDeletionForFreemiumAccount,
), WithDialog {

    /**
     * Null until init; used to tell a new post from a repeated init call.
     */
    private var postId: Int? = null
    /**
     * The running suggestions fetch; it is cancelled before a new fetch and when the post changes,
     * so a late answer cannot overwrite newer state.
     */
    private var suggestionsJob: Job? = null

    override val viewStateReducer = StreamPostViewStateReducer

    override fun initNewViewState() = StreamPostViewState()

    fun init(postId: Int) {
        // A repeated id keeps the fetched suggestions; a new id cancels any fetch and resets
        // suggestions to hidden, not loading and unfetched, so they are fetched again for this
        // post.
        if (this.postId == postId) return
        this.postId = postId
        suggestionsJob?.cancel()
        updatePartialViewState(PartialStreamPostViewState.CommentSuggestions())
    }

    fun onCommentTextChanged(text: String) {
        updatePartialViewState(PartialStreamPostViewState.CommentText(text))
        // Suggestions stand in for a comment still to be written; once the user types they go.
        if (text.isNotEmpty() && currentViewState.commentSuggestions.show) {
            updatePartialViewState(currentViewState.commentSuggestions.copy(show = false))
        }
    }

    /**
     * A focused, empty field shows the suggestions (fetched the first time); leaving the field
     * hides them.
     */
    fun onAddCommentEditTextFocusChanged(hasFocus: Boolean) {
        val suggestions = currentViewState.commentSuggestions
        // Example: focus gained with text "hi" gives show false; focus gained with empty text
        // gives show true.
        val show = hasFocus && currentViewState.commentText.data.isEmpty()
        updatePartialViewState(suggestions.copy(show = show))
        // Fetches at most once per post here: data stays non-null after any fetch, even a failed
        // one, and a fetch already running is not restarted.
        if (show && suggestions.data == null && !suggestions.isLoading) loadCommentSuggestions()
    }

    fun onReloadCommentSuggestions() {
        // Unlike the focus path, this fetches even when suggestions exist or are loading,
        // replacing the running fetch.
        loadCommentSuggestions()
    }

    private fun loadCommentSuggestions() {
        val postId = postId ?: return
        suggestionsJob?.cancel()
        updatePartialViewState(currentViewState.commentSuggestions.copy(isLoading = true))
        suggestionsJob = viewModelScope.launch {
            // The post id goes to the use case as a string; a failure becomes an empty list and is
            // not reported.
            val suggestions = when (val result = fetchCommentSuggestionsUseCase(postId.toString())) {
                is Result.Success -> result.value
                is Result.Failure -> emptyList()
            }
            // Reads the suggestions state again when the result arrives, so a show flag changed
            // meanwhile by typing or focus is kept.
            updatePartialViewState(currentViewState.commentSuggestions.copy(isLoading = false, data = suggestions))
        }
    }

    /**
     * Posts the comment (its text and the uploaded image, if any). Nothing happens while a comment
     * is being sent or when there is nothing to send.
     */
    fun addComment(postId: Int, streamId: Int) {
        // A send in progress blocks another, so a double tap cannot post the comment twice.
        if (currentViewState.blockingLoading.isVisible) return
        val text = currentViewState.commentText.data.trim()
        val medium = wrapper?.medium
        // The text is trimmed, so whitespace alone counts as empty; an image alone is enough to
        // send.
        if (text.isEmpty() && medium == null) return
        // doFinally clears this on the main thread after success and after error.
        updatePartialViewState(PartialStreamPostViewState.BlockingLoading(true))
        // Uses the postId given by the caller, not the field set by init.
        createCommentUseCase.invoke(CreateCommentUseCase.Params(postId, streamId, text, medium))
            .observeOn(schedulerProvider.mainThread())
            .doFinally { updatePartialViewState(PartialStreamPostViewState.BlockingLoading(false)) }
            .subscribe(
                { commentId ->
                    clearMedia()
                    // Text and image are cleared only on success; after a failure they stay in the
                    // editor.
                    updatePartialViewState(PartialStreamPostViewState.CommentText(""))
                    emitEvent(StreamPostEvent.OnCommentSent(commentId))
                },
                { error -> emitEvent(StreamPostEvent.OnCommentSendingFailed(error)) },
            )
            .ownedBy(destroyer)
    }

    override fun onUploadStatusUpdate() {
        // Republishes the current wrapper each time its upload reports.
        updatePartialViewState(PartialStreamPostViewState.CommentImage(wrapper))
    }

    override fun onMediaCleared() {
        updatePartialViewState(PartialStreamPostViewState.CommentImage(null))
    }

    override fun showReplaceImageDialog() {
        updatePartialViewState(PartialStreamPostViewState.Dialog(getReplaceImageDialogUseCase()))
    }

    override fun onDialogCancelled(dialogId: String) {
        updatePartialViewState(PartialStreamPostViewState.Dialog(null))
    }

    override fun onDialogEvent(dialogId: String, event: WithDialog.DialogEvent) {
        // Any dialog event closes the dialog first; only button clicks go on to the replace-image
        // handling.
        updatePartialViewState(PartialStreamPostViewState.Dialog(null))
        if (event is AlertDialogButtonClicked) onReplaceImageDialogEvent(event)
    }
}

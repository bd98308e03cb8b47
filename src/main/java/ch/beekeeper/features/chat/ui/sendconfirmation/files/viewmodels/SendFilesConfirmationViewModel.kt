/*
 * Drives the screen where a user confirms files to send into a chat, with an optional caption and
 * reply. initialize must run first: it fixes the chat id, requests the chat title for the toolbar,
 * runs the file-list use case on the given URIs, reads the current user's admin flag, and connects
 * the reply manager and the two mention child view models. Text edits go to the typing-mention
 * child, whose state sets messageText, which in turn revalidates length and pushes the error
 * label. Every add or remove goes through updateFilesList, which updates previews, send button and
 * error label and cancels removed uploads later. Sending finishes the activity with upload ids,
 * HTML caption and the reply flag.
 */
package ch.beekeeper.features.chat.ui.sendconfirmation.files.viewmodels

import android.annotation.SuppressLint
import android.app.Application
import android.net.Uri
import android.text.Spanned
import android.util.Log

import androidx.lifecycle.viewModelScope

import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.ui.chat.models.HyperlinkState
import ch.beekeeper.features.chat.ui.chat.models.MessageBarState
import ch.beekeeper.features.chat.ui.chat.models.SendButtonState
import ch.beekeeper.features.chat.ui.chat.usecases.ChatMetaLookupUseCase
import ch.beekeeper.features.chat.ui.chat.utils.ReplyingStateManager
import ch.beekeeper.features.chat.ui.chat.validator.MessageLengthValidator
import ch.beekeeper.features.chat.ui.mentions.viewmodels.MentionSuggestionsChildViewModel
import ch.beekeeper.features.chat.ui.mentions.viewmodels.TypingMentionChildViewModel
import ch.beekeeper.features.chat.ui.sendconfirmation.files.SendFilesConfirmationActivity
import ch.beekeeper.features.chat.ui.sendconfirmation.files.events.SendFilesConfirmationEvent
import ch.beekeeper.features.chat.ui.sendconfirmation.files.events.toSendFilesConfirmationEvent
import ch.beekeeper.features.chat.ui.sendconfirmation.files.models.FilePreviewData
import ch.beekeeper.features.chat.ui.sendconfirmation.files.usecases.UpdateFilesListUseCase
import ch.beekeeper.features.chat.ui.sendconfirmation.files.viewstate.PartialSendFilesConfirmationViewState
import ch.beekeeper.features.chat.ui.sendconfirmation.files.viewstate.PartialSendFilesConfirmationViewState.Dialog
import ch.beekeeper.features.chat.ui.sendconfirmation.files.viewstate.PartialSendFilesConfirmationViewState.FileListErrorLabel
import ch.beekeeper.features.chat.ui.sendconfirmation.files.viewstate.PartialSendFilesConfirmationViewState.FilePreviews
import ch.beekeeper.features.chat.ui.sendconfirmation.files.viewstate.PartialSendFilesConfirmationViewState.MentionsSuggestions
import ch.beekeeper.features.chat.ui.sendconfirmation.files.viewstate.PartialSendFilesConfirmationViewState.MessageBarViewState
import ch.beekeeper.features.chat.ui.sendconfirmation.files.viewstate.PartialSendFilesConfirmationViewState.MessageErrorLabel
import ch.beekeeper.features.chat.ui.sendconfirmation.files.viewstate.PartialSendFilesConfirmationViewState.Replying
import ch.beekeeper.features.chat.ui.sendconfirmation.files.viewstate.PartialSendFilesConfirmationViewState.SendButton
import ch.beekeeper.features.chat.ui.sendconfirmation.files.viewstate.PartialSendFilesConfirmationViewState.Toolbar
import ch.beekeeper.features.chat.ui.sendconfirmation.files.viewstate.SendFilesConfirmationViewState
import ch.beekeeper.features.chat.ui.sendconfirmation.files.viewstate.SendFilesConfirmationViewStateReducer
import ch.beekeeper.sdk.core.domains.files.usecases.CancelFileUploadUseCase
import ch.beekeeper.sdk.core.utils.FeatureFlags
import ch.beekeeper.sdk.core.utils.Optional
import ch.beekeeper.sdk.core.utils.destroyer.Destroyable
import ch.beekeeper.sdk.core.utils.extensions.ownedBy
import ch.beekeeper.sdk.core.utils.html.utils.asRichText
import ch.beekeeper.sdk.core.utils.html.utils.htmlSpanned
import ch.beekeeper.sdk.core.utils.html.utils.toHtmlString
import ch.beekeeper.sdk.ui.activities.BaseActivityEvent
import ch.beekeeper.sdk.ui.dialogs.events.AlertDialogButtonClicked
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.GetFreemiumUploadQuotaReachedDialogUseCase
import ch.beekeeper.sdk.ui.domains.user.usecases.GetCurrentUserUseCase
import ch.beekeeper.sdk.ui.utils.LinkHandler
import ch.beekeeper.sdk.ui.utils.localization.Localizable
import ch.beekeeper.sdk.ui.utils.localization.StringResLocalizable
import ch.beekeeper.sdk.ui.viewmodels.BaseActivityViewModel
import ch.beekeeper.sdk.ui.viewmodels.WithDialog
import ch.beekeeper.sdk.ui.viewmodels.WithPagination

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import kotlin.time.Duration.Companion.milliseconds

/**
 * Also handles the freemium upload-quota dialog through the WithDialog callbacks.
 */
class SendFilesConfirmationViewModel @Inject internal constructor(
    application: Application,
    typingMentionChildViewModelProvider: TypingMentionChildViewModel.Provider,
    mentionSuggestionsChildViewModelProvider: MentionSuggestionsChildViewModel.Provider,
    chatMetaLookupUseCaseProvider: ChatMetaLookupUseCase.Provider,
    private val featureFlags: FeatureFlags,
    private val getFreemiumUploadQuotaReachedDialogUseCase: GetFreemiumUploadQuotaReachedDialogUseCase,
    private val updateFilesListUseCase: UpdateFilesListUseCase,
    private val getCurrentUserUseCase: GetCurrentUserUseCase,
    val cancelFileUploadUseCase: CancelFileUploadUseCase,
    private val messageLengthValidator: MessageLengthValidator,
    private val replyingStateManager: ReplyingStateManager,
) : BaseActivityViewModel<SendFilesConfirmationViewState, PartialSendFilesConfirmationViewState>(application),
    WithDialog {

    /**
     * Set once in initialize. Reading it earlier, for example through initializeMentionSuggestion,
     * would throw because it is lateinit.
     */
    private lateinit var chatId: ChatId
    /**
     * True when initialize received a reply stanza id; onReplyDismissed clears it. The value is
     * written into the result intent on send.
     */
    private var hasReply = false
    /**
     * Stays false until the current-user stream emits, so a quota dialog built before that uses
     * the non-admin variant.
     */
    private var isGlobalAdmin = false
    /**
     * Handle of the latest file-list subscription. It is destroyed before a new one starts, so an
     * older, slower result cannot overwrite a newer list.
     */
    private var updateFileListDestroyable: Destroyable? = null

    /**
     * All three components get this view model's destroyer, so their subscriptions are owned by
     * it.
     */
    private val typingMentionChildViewModel = typingMentionChildViewModelProvider.get(destroyer)
    private val mentionSuggestionsChildViewModel = mentionSuggestionsChildViewModelProvider.get(destroyer)
    private val chatMetaLookupUseCase = chatMetaLookupUseCaseProvider.get(destroyer)

    override val viewStateReducer = SendFilesConfirmationViewStateReducer

    /**
     * Lets the view forward paging of the suggestion list straight to the suggestions child.
     */
    val mentionSuggestionPaginationListener: WithPagination
        get() = mentionSuggestionsChildViewModel

    /**
     * Revalidates only on a real change, so an identical text from the typing child costs no
     * validation and no error update.
     */
    private var messageText: Spanned = "".asRichText()
        set(value) {
            if (field != value) {
                field = value
                messageLengthError = messageLengthValidator.validateWithMessage(value.toString())
            }
        }

    /**
     * Emits MessageErrorLabel only when the result changes; repeated null results from valid texts
     * push nothing.
     */
    private var messageLengthError: Localizable? = null
        set(value) {
            if (field != value) {
                field = value
                updatePartialViewState(MessageErrorLabel(value))
            }
        }

    /**
     * Sending starts disabled and the title null; the file-list and chat-meta results fill them in
     * later.
     */
    override fun initNewViewState() = SendFilesConfirmationViewState(
        toolbar = Toolbar(title = null),
        sendButton = SendButton(state = SendButtonState.SEND_DISABLED),
        filePreviews = FilePreviews(data = emptyList()),
        fileListErrorLabel = FileListErrorLabel(error = null),
        messageErrorLabel = MessageErrorLabel(error = null),
        messageBarViewState = MessageBarViewState(MessageBarState.FullWithFormatting(hyperlinkState = HyperlinkState.Hidden)),
        replying = Replying(state = null),
        mentionSuggestions = MentionsSuggestions(
            suggestions = emptyList(),
            isLoadingItems = false,
            isLoadingMoreItems = false
        )
    )

    /**
     * Calling again with the same chat id returns before any subscription is made, so nothing is
     * wired twice. A different chat id fails the check with IllegalStateException.
     */
    @SuppressLint("RxSubscribeOnError")
    fun initialize(chatId: ChatId, filesUrls: List<Uri>, caption: String?, replyStanzaId: String?) {
        if (this::chatId.isInitialized) {
            check(this.chatId == chatId) { "Already initialized" }
            return
        } else {
            this.chatId = chatId
            hasReply = replyStanzaId != null
        }

        // These three start independent async work; none depends on another's result.
        fetchChatMetaInformation(chatId)
        updateFilesList(itemsToAdd = filesUrls)
        checkIfGlobalAdmin()

        // Subscribing before applyReply lets a change made by applyReply reach this subscription
        // even if the stream only delivers new values.
        if (hasReply) {
            replyingStateManager.observe(chatId)
                .subscribe { updatePartialViewState(Replying(state = it.value)) }
                .ownedBy(destroyer)

            replyingStateManager.applyReply(replyStanzaId)
        }

        observeTypingMentions()
        initializeMentionSuggestion()

        // Runs after observeTypingMentions so the caption passes through the typing child and
        // reaches messageText and its validation. SetMessageText puts the same text into the
        // view's input.
        caption?.also {
            val text = caption.htmlSpanned(linkActionCallback = LinkHandler.handleUrlAction)
            onMessageTextChanged(text)
            emitEvent(SendFilesConfirmationEvent.SetMessageText(text))
        }
    }

    /**
     * The typing child is the single source of messageText; onMessageTextChanged does not set it
     * directly.
     */
    private fun observeTypingMentions() {
        typingMentionChildViewModel.initialize()

        typingMentionChildViewModel.viewState.subscribe { state ->
            messageText = state.messageText
            // The query is wrapped even when null, so every state change is forwarded to the
            // suggestions child.
            mentionSuggestionsChildViewModel.onQueryChanged(Optional(state.typingMention?.query))
        }.ownedBy(destroyer)

        // Child events are converted to this screen's event type before emitting.
        typingMentionChildViewModel.events
            .map { it.toSendFilesConfirmationEvent() }
            .subscribe { emitEvent(it) }
            .ownedBy(destroyer)
    }

    private fun checkIfGlobalAdmin() {
        // Only caches the flag; it is read when the quota dialog is built and when its buttons are
        // handled.
        getCurrentUserUseCase.invoke().subscribe { user ->
            this.isGlobalAdmin = user.isGlobalAdmin
        }.ownedBy(destroyer)
    }

    private fun initializeMentionSuggestion() {
        mentionSuggestionsChildViewModel.initialize(chatId)

        // Copies the child's suggestion list and loading flags into this screen's state on every
        // emission.
        mentionSuggestionsChildViewModel
            .viewState
            .subscribe { state ->
                updatePartialViewState(
                    MentionsSuggestions(
                        suggestions = state.suggestions,
                        isLoadingItems = state.isLoadingItems,
                        isLoadingMoreItems = state.isLoadingMoreItems
                    )
                )
            }
            .ownedBy(destroyer)

        mentionSuggestionsChildViewModel
            .events
            .subscribe { emitEvent(it) }
            .ownedBy(destroyer)
    }

    /**
     * Ignores clicks unless the reducer has set the button to SEND, whatever the view shows.
     */
    fun onSendButtonClicked() {
        if (currentViewState.sendButtonState != SendButtonState.SEND) {
            return
        }

        // Previews without an upload id are dropped: with three previews where one has no id yet,
        // two ids are sent.
        val fileIds = currentViewState
            .filePreviews.data
            .mapNotNull { it.fileUploadId }
        val caption = messageText.toHtmlString()

        val resultIntent = SendFilesConfirmationActivity.ResultIntentBuilder(fileIds, caption, hasReply).build()
        emitEvent(BaseActivityEvent.FinishWithResult(intent = resultIntent))
    }

    /**
     * Routed only to the typing child; messageText changes when that child's state comes back.
     */
    fun onMessageTextChanged(text: Spanned) {
        typingMentionChildViewModel.onMessageTextChanged(text)
    }

    fun onSelectionRangeChanged(range: IntRange) {
        typingMentionChildViewModel.onSelectionRangeChanged(range)
    }

    fun onMentionSuggestionSelected(profileId: String, displayName: String) {
        typingMentionChildViewModel.onMentionSuggestionSelected(profileId, displayName)
    }

    fun onSelectAttachmentButtonClicked() {
        emitEvent(SendFilesConfirmationEvent.OpenFilePicker)
    }

    fun onFilesPicked(files: List<Uri>) {
        updateFilesList(itemsToAdd = files)
    }

    /**
     * On failure the error is only logged and the toolbar keeps its null title.
     */
    private fun fetchChatMetaInformation(chatId: ChatId) {
        chatMetaLookupUseCase
            .invoke(ChatMetaLookupUseCase.Params(chatId))
            .subscribe({ meta ->
                updatePartialViewState(
                    Toolbar(
                        title = StringResLocalizable(R.string.title_send_attachment_confirmation_screen, meta.title)
                    )
                )
            }, { error -> Log.e(TAG, "Failed to fetch chat meta information", error) })
            .ownedBy(destroyer)
    }

    /**
     * The current previews are passed with the changes, so the use case computes the new list from
     * the state shown now. Removing one file passes (current list, null, [uri]).
     */
    private fun updateFilesList(itemsToAdd: List<Uri>? = null, itemsToRemove: List<Uri>? = null) {
        updateFileListDestroyable?.destroy()

        val filesList = currentViewState.filePreviews.data
        val params = UpdateFilesListUseCase.Params(filesList, itemsToAdd, itemsToRemove)

        updateFileListDestroyable = updateFilesListUseCase
            .invoke(params)
            .subscribe({
                // The dialog is shown only under the freemium flag and only if at least one file
                // carries the quota error.
                if (featureFlags.isFreemium() && it.fileList.any { fileUploadData -> fileUploadData.hasFreemiumUploadQuotaReachedError }) {
                    showFreemiumUploadQuotaReachedError()
                }

                // Previews, send button and list error are applied in one update so they stay
                // consistent.
                updatePartialViewState(
                    FilePreviews(it.fileList),
                    SendButton(it.sendButtonState),
                    FileListErrorLabel(it.fileListErrorLabel)
                )

                if (it.fileList.isEmpty()) {
                    // close window if file list is empty
                    emitEvent(BaseActivityEvent.HideWindow)
                }
            }, { error -> Log.e(TAG, "Failed to update files list", error) })
            .ownedBy(destroyer)

        // Runs right after subscribing, not after the result, and uses the list snapshot from
        // before the update, because removed files are no longer in the new list. With no
        // itemsToRemove nothing is cancelled.
        cancelRemovedUploads(filesList, itemsToRemove)
    }

    // Cancels the uploads of removed files after a short delay
    private fun cancelRemovedUploads(currentList: List<FilePreviewData>, itemsToCancel: List<Uri>?): Job {
        // Launched in viewModelScope, so clearing the view model during the delay cancels the job
        // before any upload is cancelled.
        return viewModelScope.launch {
            delay(UPLOAD_CANCELLATION_DELAY)
            // Only entries whose URI is in itemsToCancel and that already have an upload id are
            // cancelled; a null list matches nothing.
            currentList
                .filter { itemsToCancel?.contains(it.uri) == true }
                .mapNotNull { it.fileUploadId }
                .map {
                    cancelFileUploadUseCase(CancelFileUploadUseCase.Params(fileUploadId = it))
                }
        }
    }

    /**
     * Removal goes through the same path as adding, so deleting the last file empties the list and
     * hides the window.
     */
    fun onFileDeleteButtonClicked(uri: Uri) {
        updateFilesList(itemsToRemove = listOf(uri))
    }

    fun onPreviewLink(link: String, range: IntRange) {
        onHyperlinkFormatting(isPreview = true, link, range)
    }

    fun onAddHyperlink(link: String, range: IntRange) {
        onHyperlinkFormatting(isPreview = false, link, range)
    }

    /**
     * Preview and edit carry the same link and range; only the hyperlink state type differs.
     */
    private fun onHyperlinkFormatting(isPreview: Boolean, link: String, range: IntRange) {
        val state = if (isPreview) {
            HyperlinkState.Preview(link, range)
        } else {
            HyperlinkState.Edit(link, range)
        }
        updatePartialViewState(MessageBarViewState(messageBarState = MessageBarState.FullWithFormatting(hyperlinkState = state)))
    }

    /**
     * Restores the initial message bar state with the hyperlink UI hidden.
     */
    fun discardLinkEdit() {
        updatePartialViewState(MessageBarViewState(messageBarState = MessageBarState.FullWithFormatting(hyperlinkState = HyperlinkState.Hidden)))
    }

    /**
     * Clearing hasReply makes the result intent report no reply. applyReply(null) clears the reply
     * state that the observer in initialize pushes to the view.
     */
    fun onReplyDismissed() {
        hasReply = false
        replyingStateManager.applyReply(null)
    }

    /**
     * The dialog content depends on isGlobalAdmin as read at this moment.
     */
    private fun showFreemiumUploadQuotaReachedError() {
        updatePartialViewState(
            Dialog(
                dialog = getFreemiumUploadQuotaReachedDialogUseCase.invoke(
                    GetFreemiumUploadQuotaReachedDialogUseCase.Params(
                        isGlobalAdmin
                    )
                )
            )
        )
    }

    /**
     * Cancelling the quota dialog also drops the files that hit the quota, so they cannot be sent.
     * Other dialogs are only dismissed.
     */
    override fun onDialogCancelled(dialogId: String) {
        if (dialogId == UPLOAD_QUOTA_REACHED_DIALOG_ID) {
            removeUploadsFailedDueToQuotaReached()
        }

        dismissDialog()
    }

    /**
     * Removes by URI through updateFilesList, which also schedules cancellation of their uploads.
     */
    private fun removeUploadsFailedDueToQuotaReached() {
        val currentFiles = currentViewState.filePreviews.data
        val filesFailedDueToQuotaReached = currentFiles.filter { it.hasFreemiumUploadQuotaReachedError }
        updateFilesList(itemsToRemove = filesFailedDueToQuotaReached.map { it.uri })
    }

    private fun dismissDialog() {
        updatePartialViewState(Dialog(dialog = null))
    }

    /**
     * Any event dismisses the dialog first. Only button clicks on the quota dialog trigger further
     * handling.
     */
    override fun onDialogEvent(dialogId: String, event: WithDialog.DialogEvent) {
        dismissDialog()

        if (event is AlertDialogButtonClicked) {
            when (dialogId) {
                UPLOAD_QUOTA_REACHED_DIALOG_ID -> handleUploadQuotaReachedDialogEvent(event)
            }
        }
    }

    /**
     * Failed files are removed for every button, including NEGATIVE. POSITIVE and NEUTRAL open a
     * link only for a global admin; otherwise POSITIVE just dismisses again and NEUTRAL does
     * nothing.
     */
    private fun handleUploadQuotaReachedDialogEvent(event: AlertDialogButtonClicked) {
        removeUploadsFailedDueToQuotaReached()
        when (event.button) {
            AlertDialogButtonClicked.Button.POSITIVE -> {
                if (isGlobalAdmin) {
                    val link = "https://pricing.app.example"
                    emitEvent(BaseActivityEvent.HandleLink(Uri.parse(link)))
                } else {
                    dismissDialog()
                }
            }
            AlertDialogButtonClicked.Button.NEUTRAL -> {
                if (isGlobalAdmin) {
                    val link = "https://scheduling.app.example/#/schedule"
                    emitEvent(BaseActivityEvent.HandleLink(Uri.parse(link)))
                }
            }
            AlertDialogButtonClicked.Button.NEGATIVE -> Unit
        }
    }

    companion object {
        private const val TAG = "SendFilesConfirmation"
        private const val UPLOAD_QUOTA_REACHED_DIALOG_ID = "upload_quota_reached_dialog"
        /**
         * Time between removing a file from the list and cancelling its upload.
         */
        private val UPLOAD_CANCELLATION_DELAY = 500.milliseconds
    }
}

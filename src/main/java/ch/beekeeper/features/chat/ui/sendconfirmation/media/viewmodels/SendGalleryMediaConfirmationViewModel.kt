/*
 * Drives a screen where the user reviews gallery media, a caption and an optional reply before
 * sending them to a chat. After initialize binds a chat id, every change to the media list goes
 * through updateMediaList into a use case. Its result updates the previews, the send button and
 * the error label, and the selected item is fed back through updateSelectedMedia to refresh the
 * large preview. Caption edits go to the typing-mention child view model, whose view state writes
 * back messageText (which runs length validation) and drives the mention-suggestions child.
 * Removed items are marked for deletion on the IO dispatcher and their uploads cancelled after a
 * delay. Sending packs upload ids and the HTML caption into a result intent that finishes the
 * activity.
 */
package ch.beekeeper.features.chat.ui.sendconfirmation.media.viewmodels

import android.app.Application
import android.net.Uri
import android.text.Spanned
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
import ch.beekeeper.features.chat.ui.sendconfirmation.media.SendGalleryMediaConfirmationActivity
import ch.beekeeper.features.chat.ui.sendconfirmation.media.events.SendGalleryMediaConfirmationEvent
import ch.beekeeper.features.chat.ui.sendconfirmation.media.events.toSendGalleryMediaConfirmationEvent
import ch.beekeeper.features.chat.ui.sendconfirmation.media.models.MediaError
import ch.beekeeper.features.chat.ui.sendconfirmation.media.models.MediaPreviewData
import ch.beekeeper.features.chat.ui.sendconfirmation.media.usecases.UpdateActivePreviewUseCase
import ch.beekeeper.features.chat.ui.sendconfirmation.media.usecases.UpdateGalleryMediaListUseCase
import ch.beekeeper.features.chat.ui.sendconfirmation.media.viewstate.PartialSendMediaConfirmationViewState
import ch.beekeeper.features.chat.ui.sendconfirmation.media.viewstate.SendGalleryMediaConfirmationViewState
import ch.beekeeper.features.chat.ui.sendconfirmation.media.viewstate.SendGalleryMediaConfirmationViewStateReducer
import ch.beekeeper.sdk.core.domains.files.models.FileUploadIdPair
import ch.beekeeper.sdk.core.domains.files.usecases.CancelFileUploadUseCase
import ch.beekeeper.sdk.core.domains.files.usecases.GetFileUploadUseCase
import ch.beekeeper.sdk.core.domains.files.usecases.MarkFileForDeletionForFreemiumAccount
import ch.beekeeper.sdk.core.utils.FeatureFlags
import ch.beekeeper.sdk.core.utils.Optional
import ch.beekeeper.sdk.core.utils.destroyer.Destroyable
import ch.beekeeper.sdk.core.utils.extensions.logError
import ch.beekeeper.sdk.core.utils.extensions.ownedBy
import ch.beekeeper.sdk.core.utils.extensions.suspendRunCatching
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
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import javax.inject.Inject
import kotlin.time.Duration.Companion.milliseconds

internal class SendGalleryMediaConfirmationViewModel @Inject constructor(
    application: Application,
    typingMentionChildViewModelProvider: TypingMentionChildViewModel.Provider,
    mentionSuggestionsChildViewModelProvider: MentionSuggestionsChildViewModel.Provider,
    chatMetaLookupUseCaseProvider: ChatMetaLookupUseCase.Provider,
    updateGalleryMediaListUseCaseProvider: UpdateGalleryMediaListUseCase.Provider,
    private val featureFlags: FeatureFlags,
    private val cancelFileUploadUseCase: CancelFileUploadUseCase,
    private val updateActivePreviewUseCase: UpdateActivePreviewUseCase,
    private val markFileForDeletionForFreemiumAccount: MarkFileForDeletionForFreemiumAccount,
    private val getFreemiumUploadQuotaReachedDialogUseCase: GetFreemiumUploadQuotaReachedDialogUseCase,
    private val getCurrentUserUseCase: GetCurrentUserUseCase,
    private val messageLengthValidator: MessageLengthValidator,
    private val replyingStateManager: ReplyingStateManager,
    private val getFileUpload: GetFileUploadUseCase,
    private val ioDispatcher: CoroutineDispatcher,
) : BaseActivityViewModel<SendGalleryMediaConfirmationViewState, PartialSendMediaConfirmationViewState>(application),
    WithDialog {

    /**
     * Child view models and stateful use cases come from providers given this view model's
     * destroyer, so their subscriptions end with it. They are property initializers, so they exist
     * before initialize runs.
     */
    private val typingMentionChildViewModel =
        typingMentionChildViewModelProvider.get(destroyer)

    private val mentionSuggestionsChildViewModel =
        mentionSuggestionsChildViewModelProvider.get(destroyer)

    private val chatMetaLookupUseCase =
        chatMetaLookupUseCaseProvider.get(destroyer)

    private val updateGalleryMediaListUseCase =
        updateGalleryMediaListUseCaseProvider.get(destroyer)

    /**
     * Exposes the suggestions child directly as the pagination listener, so the UI pages it
     * without going through this class.
     */
    val mentionSuggestionPaginationListener: WithPagination
        get() = mentionSuggestionsChildViewModel

    /**
     * The reducer merges each partial state emitted below into the full
     * SendGalleryMediaConfirmationViewState.
     */
    override val viewStateReducer
        get() = SendGalleryMediaConfirmationViewStateReducer

    /**
     * The highlighted item, or null when nothing is selected. updateMediaList passes it to the
     * list use case, and onDeleteButtonClicked removes it.
     */
    private var selectedMediaUri: Uri? = null
    /**
     * Whether this lateinit is initialized is what initialize checks to run its setup only once.
     */
    private lateinit var chatId: ChatId
    /**
     * True only when initialize received a reply stanza id and onReplyDismissed has not run since;
     * it is copied into the result intent.
     */
    private var hasReply: Boolean = false
    /**
     * Stays false until the current-user subscription emits. It picks the quota dialog variant and
     * whether its buttons open links.
     */
    private var isGlobalAdmin: Boolean = false
    /**
     * Last length error pushed to the view state, kept so equal values are not emitted twice.
     */
    private var messageLengthError: Localizable? = null
    /**
     * Handles of the latest use case subscriptions; each is destroyed before a new one starts, so
     * a slower earlier result cannot overwrite a newer one.
     */
    private var updateActivePreviewDestroyable: Destroyable? = null
    private var updateMediaListDestroyable: Destroyable? = null

    /**
     * The setter stores and revalidates only on a real change; validateWithMessage yields a
     * Localizable message or null, which flows into MessageErrorState.
     */
    private var messageText: Spanned = asRichText("")
        set(value) {
            if (field != value) {
                field = value
                setMessageLengthError(messageLengthValidator.validateWithMessage(value.toString()))
            }
        }

    private fun setMessageLengthError(value: Localizable?) {
        if (messageLengthError != value) {
            messageLengthError = value
            updatePartialViewState(PartialSendMediaConfirmationViewState.MessageErrorState(value))
        }
    }

    /**
     * Starting state: no toolbar title, send disabled, preview marked as loading, an empty hidden
     * media list, no errors, no reply and the hyperlink editor hidden.
     */
    override fun initNewViewState() = SendGalleryMediaConfirmationViewState(
        toolbar = PartialSendMediaConfirmationViewState.Toolbar(null),
        sendButton = PartialSendMediaConfirmationViewState.SendButton(SendButtonState.SEND_DISABLED),
        removeMediaButton = PartialSendMediaConfirmationViewState.RemoveMediaButton(false),
        mediaListError = PartialSendMediaConfirmationViewState.MediaListErrorState(null),
        activePreview = PartialSendMediaConfirmationViewState.ActivePreview(null, true, false, null),
        mediaPreviews = PartialSendMediaConfirmationViewState.MediaPreviews(false, emptyList()),
        messageErrorState = PartialSendMediaConfirmationViewState.MessageErrorState(null),
        messageBar = PartialSendMediaConfirmationViewState.MessageBarViewState(
            MessageBarState.FullWithFormatting(HyperlinkState.Hidden)
        ),
        replying = PartialSendMediaConfirmationViewState.Replying(null),
        mentionsSuggestions = PartialSendMediaConfirmationViewState.MentionsSuggestions(
            suggestions = emptyList(),
            isLoadingItems = false,
            isLoadingMoreItems = false,
        ),
    )

    fun initialize(chatId: ChatId, mediaUrls: List<Uri>, caption: String?, replyStanzaId: String?) {
        // A repeat call with the same chat id returns without redoing any setup; a different id
        // throws IllegalStateException.
        if (::chatId.isInitialized) {
            if (this.chatId != chatId) error("Already initialized")
            return
        }

        this.chatId = chatId
        hasReply = replyStanzaId != null
        // With selectedMediaUri still null, this first list update lets the use case decide the
        // initial selection.
        fetchChatMetaInformation(chatId)
        checkIfGlobalAdmin()
        updateMediaList(mediaUrls)

        // Reply observation is set up before applyReply, so the Replying partial state follows the
        // manager from the first applied reply.
        if (hasReply) {
            replyingStateManager.observe(chatId)
                .subscribe { updatePartialViewState(PartialSendMediaConfirmationViewState.Replying(it.value)) }
                .ownedBy(destroyer)

            replyingStateManager.applyReply(replyStanzaId)
        }

        // Mention observation starts before the caption is applied, so the caption below reaches
        // messageText through the typing-mention child.
        observeTypingMentions()
        initializeMentionSuggestion()

        // The caption is HTML. It is parsed into a Spanned, given to the child for state, and also
        // emitted as SetMessageText so the input field displays it.
        caption?.let {
            val spanned = caption.htmlSpanned(linkHandler = LinkHandler.handleUrlAction)
            onMessageTextChanged(spanned)
            emitEvent(
                SendGalleryMediaConfirmationEvent.SetMessageText(spanned)
            )
        }
    }

    private fun observeTypingMentions() {
        typingMentionChildViewModel.initialize()

        typingMentionChildViewModel
            .viewState
            .subscribe { viewState ->
                messageText = viewState.messageText
                // When the child reports no mention being typed, the query passed is an Optional
                // holding null.
                mentionSuggestionsChildViewModel.onQueryChanged(
                    Optional(viewState.typingMention?.query)
                )
            }
            .ownedBy(destroyer)

        // Child events are converted into this screen's event type and re-emitted to the activity.
        typingMentionChildViewModel
            .events
            .map { event -> event.toSendGalleryMediaConfirmationEvent() }
            .subscribe {
                emitEvent(it)
            }
            .ownedBy(destroyer)
    }

    fun onAdapterMediaClicked(uri: Uri) {
        // Selecting first means updateMediaList sends the clicked uri as the selected item.
        updateSelectedMedia(uri)
        updateMediaList()
    }

    fun onSendButtonClicked() {
        // Previews without a fileUploadId are dropped, while a null thumbnail id is kept. For
        // example, three previews with one still lacking an upload id yield two pairs.
        val imageUploadIds = currentViewState.mediaPreviews.data.mapNotNull {
            val uploadId = it.fileUploadId ?: return@mapNotNull null
            FileUploadIdPair(
                fileUploadId = uploadId,
                thumbnailUploadId = it.thumbnailUploadId
            )
        }

        // The caption leaves this screen as an HTML string, not as spans.
        val caption = toHtmlString(messageText)

        val intent = SendGalleryMediaConfirmationActivity.ResultIntentBuilder(
            imageUploadIds = imageUploadIds,
            caption = caption,
            hasReply = hasReply,
        ).build()

        emitEvent(BaseActivityEvent.FinishWithResult(intent = intent))
    }

    private fun checkIfGlobalAdmin() {
        // isGlobalAdmin is set asynchronously whenever the current user emits.
        getCurrentUserUseCase()
            .subscribe { isGlobalAdmin = it.isGlobalAdmin }
            .ownedBy(destroyer)
    }

    /**
     * Text is not stored here; it returns through the child's view state into messageText.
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

    fun onDeleteButtonClicked() {
        // Does nothing when no item is selected.
        selectedMediaUri?.let {
            updateMediaList(itemsToRemoveUris = listOf(it))
        }
    }

    fun onSelectAttachmentButtonClicked() {
        emitEvent(SendGalleryMediaConfirmationEvent.OpenGallery)
    }

    /**
     * Reached only through the openDialogAction built in showPermanentlyDeniedPermissionMessage.
     */
    private fun onOpenAppSettingsButtonClicked() {
        emitEvent(SendGalleryMediaConfirmationEvent.OpenAppSettings)
    }

    fun onImagesPicked(files: List<Uri>) {
        updateMediaList(itemsToAddUris = files)
    }

    /**
     * The toolbar title is a string resource formatted with the chat title. On error the failure
     * is only logged and the title stays null.
     */
    private fun fetchChatMetaInformation(chatId: ChatId) {
        chatMetaLookupUseCase(
            params = ChatMetaLookupUseCase.Params(chatId = chatId)
        ).subscribe(
            { chatMeta ->
                val title = StringResLocalizable(R.string.title_send_attachment_confirmation_screen, chatMeta.title)
                updatePartialViewState(PartialSendMediaConfirmationViewState.Toolbar(title))
            },
            { logError(it.stackTraceToString()) }
        ).ownedBy(destroyer)
    }

    private fun initializeMentionSuggestion() {
        // Needs chatId, so it is valid only after initialize has assigned it.
        mentionSuggestionsChildViewModel.initialize(chatId)

        mentionSuggestionsChildViewModel.viewState
            .subscribe { childViewState ->
                updatePartialViewState(
                    PartialSendMediaConfirmationViewState.MentionsSuggestions(
                        suggestions = childViewState.suggestions,
                        isLoadingItems = childViewState.isLoadingItems,
                        isLoadingMoreItems = childViewState.isLoadingMoreItems,
                    )
                )
            }
            .ownedBy(destroyer)

        mentionSuggestionsChildViewModel.events
            .subscribe { emitEvent(it) }
            .ownedBy(destroyer)
    }

    private fun updateMediaList(
        itemsToAddUris: List<Uri>? = null,
        itemsToRemoveUris: List<Uri>? = null,
    ) {
        // Cancels any pending list update, so only the latest request's result is applied.
        updateMediaListDestroyable?.destroy()

        // A snapshot of the list before this update. It is both the use case input and the source
        // of upload ids for removed items, which no longer exist in the view state once the result
        // arrives.
        val currentRemovedList = currentViewState.mediaPreviews.data

        updateMediaListDestroyable = updateGalleryMediaListUseCase(
            params = UpdateGalleryMediaListUseCase.Params(
                currentList = currentRemovedList,
                selectedItem = selectedMediaUri,
                itemsToAdd = itemsToAddUris,
                itemsToRemove = itemsToRemoveUris,
            )
        ).subscribe(
            { result ->
                updateMediaPreviews(
                    mediaListVisible = result.mediaListVisible,
                    data = result.mediaList,
                )

                updateSendButton(result.sendButtonState)
                updateMediaListErrorLabel(result.mediaListErrorLabel)

                // The quota dialog appears only under the freemium flag, and only when at least
                // one returned item carries the quota error.
                if (featureFlags.isFreemium()) {
                    if (result.mediaList.any { it.hasFreemiumUploadQuotaReachedError }) {
                        showFreemiumUploadQuotaReachedError()
                    }
                }
            },
            { logError(it.stackTraceToString()) }
        ).ownedBy(destroyer)

        // These run right away on the snapshot, not on the result. For example, a snapshot [a, b,
        // c] with removal [b] marks and cancels only b's upload. With a null removal list, nothing
        // matches.
        markRemovedItemsForDeletion(currentRemovedList, itemsToRemoveUris)
        cancelRemovedUploads(currentRemovedList, itemsToRemoveUris)
    }

    private fun markRemovedItemsForDeletion(
        currentRemovedList: List<MediaPreviewData>,
        itemsToRemoveUris: List<Uri>?,
    ) {
        currentRemovedList.filter {
            // The == true comparison turns a null removal list into no matches.
            itemsToRemoveUris?.contains(it.uri) == true
        }.let { itemsToRemove ->
            viewModelScope.launch(context = ioDispatcher) {
                // Runs in viewModelScope on ioDispatcher; items that never got an upload id are
                // skipped.
                itemsToRemove
                    .mapNotNull { it.fileUploadId }
                    .forEach { markFileForDeletionForFreemiumAccount(MarkFileForDeletionForFreemiumAccount.Params(it)) }
            }
        }
    }

    /**
     * The dialog content depends on isGlobalAdmin at the moment the quota error is seen.
     */
    private fun showFreemiumUploadQuotaReachedError() {
        updatePartialViewState(
            PartialSendMediaConfirmationViewState.Dialog(
                getFreemiumUploadQuotaReachedDialogUseCase(
                    params = GetFreemiumUploadQuotaReachedDialogUseCase.Params(
                        isGlobalAdmin = isGlobalAdmin
                    )
                )
            ),
        )
    }

    override fun onDialogCancelled(dialogId: String) {
        // Cancelling the quota dialog also removes the failed items, so they cannot be sent; every
        // other dialog id is just dismissed.
        if (dialogId == "upload_quota_reached_dialog") {
            removeUploadsFailedDueToQuotaReached()
        }
        dismissDialog()
    }

    private fun removeUploadsFailedDueToQuotaReached() {
        // All items flagged with the quota error are removed in a single updateMediaList call.
        // With none flagged, the use case still reruns with an empty removal list.
        updateMediaList(
            itemsToRemoveUris = currentViewState.mediaPreviews.data
                .filter { it.hasFreemiumUploadQuotaReachedError }
                .map { it.uri }
        )
    }

    private fun dismissDialog() {
        // A Dialog partial state built with its default arguments replaces whatever dialog was
        // set.
        updatePartialViewState(PartialSendMediaConfirmationViewState.Dialog())
    }

    override fun onDialogEvent(dialogId: String, event: WithDialog.DialogEvent) {
        // Any dialog event dismisses first; further handling happens only for button clicks on the
        // quota dialog.
        dismissDialog()

        if (event is AlertDialogButtonClicked && dialogId == "upload_quota_reached_dialog") {
            handleUploadQuotaReachedDialogEvent(event)
        }
    }

    private fun handleUploadQuotaReachedDialogEvent(event: AlertDialogButtonClicked) {
        // Each button removes the failed uploads first; only global admins are then sent a link by
        // the positive or neutral button.
        removeUploadsFailedDueToQuotaReached()
        when (event.button) {
            AlertDialogButtonClicked.Button.POSITIVE -> {
                if (isGlobalAdmin) {
                    emitEvent(BaseActivityEvent.HandleLink(Uri.parse("https://pricing.example")))
                } else {
                    dismissDialog()
                }
            }

            AlertDialogButtonClicked.Button.NEUTRAL -> {
                if (isGlobalAdmin) {
                    emitEvent(BaseActivityEvent.HandleLink(Uri.parse("https://scheduling.example/#/schedule")))
                }
            }

            // The negative button does nothing beyond the removal and dismissal above.
            AlertDialogButtonClicked.Button.NEGATIVE -> {}
        }
    }

    private fun cancelRemovedUploads(
        currentRemovedList: List<MediaPreviewData>,
        itemsToRemoveUris: List<Uri>?
    ) = viewModelScope.launch {
        // Waits UPLOAD_CANCELLATION_DELAY, 500 ms, before cancelling.
        delay(UPLOAD_CANCELLATION_DELAY)

        currentRemovedList
            .filter { itemsToRemoveUris?.contains(it.uri) == true }
            .mapNotNull { it.fileUploadId }
            .forEach { cancelFileUploadUseCase(CancelFileUploadUseCase.Params(it)) }
    }

    private fun updateMediaPreviews(mediaListVisible: Boolean, data: List<MediaPreviewData>) {
        updatePartialViewState(
            PartialSendMediaConfirmationViewState.MediaPreviews(
                visible = mediaListVisible,
                data = data,
            )
        )
        // Selection is re-derived from the isSelected flags in the new list, or null if none is
        // set. This runs after the previews are stored, so updateSelectedMedia finds the new data.
        updateSelectedMedia(
            uri = data.firstOrNull { it.isSelected }?.uri
        )
        // An empty result, for example after deleting the last item, hides the window.
        if (data.isEmpty()) {
            emitEvent(BaseActivityEvent.HideWindow)
        }
    }

    private fun updateSendButton(sendButtonState: SendButtonState) {
        updatePartialViewState(
            PartialSendMediaConfirmationViewState.SendButton(
                state = sendButtonState
            )
        )
    }

    private fun updateMediaListErrorLabel(title: Localizable?) {
        updatePartialViewState(
            PartialSendMediaConfirmationViewState.MediaListErrorState(title = title)
        )
    }

    private fun updateSelectedMedia(uri: Uri?) {
        selectedMediaUri = uri
        // Looks the uri up in the current previews. When it is null or not found, the params below
        // fall back to false or null.
        val mediaData = currentViewState.mediaPreviews.data.find { it.uri == uri }

        updateActivePreviewDestroyable?.destroy()
        // Only the newest preview request stays subscribed; its output feeds updateActivePreview.
        updateActivePreviewDestroyable = updateActivePreviewUseCase(
            params = UpdateActivePreviewUseCase.Params(
                uri = uri,
                ignoreSizeCheck = mediaData?.ignoreSizeError ?: false,
                videoTranscodingStatus = mediaData?.videoTranscodingStatus,
                fileUploadId = mediaData?.fileUploadId,
                thumbnailUri = mediaData?.thumbnailUri,
                thumbnailUploadId = mediaData?.thumbnailUploadId,
                isVideo = mediaData?.isVideo ?: false,
            )
        ).subscribe(
            ::updateActivePreview,
            { logError(it.stackTraceToString()) }
        ).ownedBy(destroyer)
    }

    /**
     * Copies the use case output one to one into the ActivePreview partial state.
     */
    private fun updateActivePreview(params: UpdateActivePreviewUseCase.OutputParams) {
        updatePartialViewState(
            PartialSendMediaConfirmationViewState.ActivePreview(
                uri = params.uri,
                isLoading = params.isLoading,
                isVideo = params.isVideo,
                error = params.mediaError,
            )
        )
    }

    /**
     * Preview shows an existing link at the given range, while onAddHyperlink below opens it for
     * editing; both share onHyperlinkFormatting.
     */
    fun onPreviewLink(link: String, range: IntRange) = onHyperlinkFormatting(
        isPreview = true,
        link = link,
        range = range,
    )

    fun onAddHyperlink(link: String, range: IntRange) = onHyperlinkFormatting(
        isPreview = false,
        link = link,
        range = range,
    )

    private fun onHyperlinkFormatting(isPreview: Boolean, link: String, range: IntRange) {
        // The flag picks the hyperlink state; the message bar always stays in its
        // full-with-formatting mode.
        val hyperlinkState = if (isPreview)
            HyperlinkState.Preview(link, range)
        else
            HyperlinkState.Edit(link, range)

        updatePartialViewState(
            PartialSendMediaConfirmationViewState.MessageBarViewState(
                message = MessageBarState.FullWithFormatting(hyperlinkState)
            )
        )
    }

    /**
     * Returns the message bar to its initial hidden-hyperlink state.
     */
    fun discardLinkEdit() {
        updatePartialViewState(
            PartialSendMediaConfirmationViewState.MessageBarViewState(
                message = MessageBarState.FullWithFormatting(HyperlinkState.Hidden)
            )
        )
    }

    fun onReplyDismissed() {
        // Clearing hasReply makes the result intent report no reply. The manager update reaches
        // the view state only through the observer made in initialize, which exists only if a
        // reply was given.
        hasReply = false
        replyingStateManager.applyReply(null)
    }

    fun showPermanentlyDeniedPermissionMessage() {
        // Replaces the active preview with an error whose dialog button opens app settings; the
        // next selection update overwrites it.
        updatePartialViewState(
            PartialSendMediaConfirmationViewState.ActivePreview(
                uri = null,
                isLoading = false,
                isVideo = false,
                error = MediaError(
                    errorLabel = null,
                    dialogTitle = StringResLocalizable(R.string.dialog_grant_access_media_storage_permission_title),
                    dialogMessage = StringResLocalizable(R.string.dialog_grant_access_media_storage_permission_message),
                    dialogPositiveButtonLabel = StringResLocalizable(R.string.btn_open_settings),
                    openDialogAction = { onOpenAppSettingsButtonClicked() }
                )
            )
        )
    }

    fun onMediaPreviewClicked() {
        // Acts only when the selected item is a video that already has an upload id; otherwise
        // nothing happens.
        currentViewState
            .mediaPreviews
            .data
            .firstOrNull { it.isSelected }
            ?.takeIf { it.isVideo }
            ?.fileUploadId
            ?.let { fileUploadId ->
                viewModelScope.launch {
                    // Any failure while fetching the upload or parsing its url is logged, and no
                    // event is emitted.
                    suspendRunCatching {
                        // await suspends on the Rx result, so the upload's url is known before the
                        // link event is emitted.
                        val fileUpload = getFileUpload(params = GetFileUploadUseCase.Params(uploadId = fileUploadId)).await()
                        emitEvent(BaseActivityEvent.HandleLink(Uri.parse(fileUpload.url)))
                    }.onFailure { e ->
                        logError("Failed to open video preview: ${e.stackTraceToString()}")
                    }
                }
            }
    }

    companion object {
        /**
         * Used only by cancelRemovedUploads as its wait before cancelling uploads.
         */
        private val UPLOAD_CANCELLATION_DELAY = 500.milliseconds
    }
}

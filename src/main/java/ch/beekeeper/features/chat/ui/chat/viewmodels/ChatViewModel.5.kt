package ch.beekeeper.features.chat.ui.chat.viewmodels

import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.data.models.MessageId
import ch.beekeeper.features.chat.ui.chat.events.ChatEvent
import ch.beekeeper.features.chat.ui.chat.models.MessageBarState
import ch.beekeeper.features.chat.ui.chat.models.MessageListItem
import ch.beekeeper.features.chat.ui.chat.usecases.ChatBootstrappingUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.ChatMessagesUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.DetermineMessageBarStateUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.FloatingDateUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.HasUnreadMessagesUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.LocalPlayerUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.MessagesPlayerUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.OpenFileWhenDownloadedUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.ProgressBarUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.RemovedFromChatUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.ResendMessageDialogUseCase
import ch.beekeeper.features.chat.ui.chat.viewstate.ChatViewState
import ch.beekeeper.features.chat.ui.chat.viewstate.PartialChatViewState
import ch.beekeeper.sdk.core.utils.extensions.delay
import ch.beekeeper.sdk.core.utils.extensions.ownedBy
import ch.beekeeper.sdk.ui.activities.BaseActivityEvent
import ch.beekeeper.sdk.ui.dialogs.configs.defaults.CameraOptionDialogConfig
import ch.beekeeper.sdk.ui.utils.LoadingIndicator
import ch.beekeeper.sdk.ui.utils.audio.AudioPlayer
import ch.beekeeper.sdk.ui.viewmodels.BaseActivityViewModel
import ch.beekeeper.sdk.ui.viewmodels.WithDialog
import ch.beekeeper.sdk.ui.viewmodels.WithPagination
import io.reactivex.Completable
import timber.log.Timber

class ChatViewModel(
    private val resendMessageDialogUseCase: ResendMessageDialogUseCase,       // configure resend message dialog
    private val removedFromChatUseCase: RemovedFromChatUseCase,               // observe if user was removed from group chat
    private val chatMessagesUseCase: ChatMessagesUseCase,                     // get chat messages
    private val hasUnreadMessagesUseCase: HasUnreadMessagesUseCase,           // observe if chat has unread messages
    private val floatingDateUseCase: FloatingDateUseCase,                     // get floating date
    private val determineMessageBarStateUseCase: DetermineMessageBarStateUseCase,
    private val progressBarUseCase: ProgressBarUseCase,                       // observe progress bar visibility
    private val voiceRecordingPlayerUseCase: LocalPlayerUseCase,              // control voice recording playback
    private val messagesPlayerUseCase: MessagesPlayerUseCase,                 // control messages playback
    private val openFileWhenDownloadedUseCase: OpenFileWhenDownloadedUseCase, // open file when download completed
) : BaseActivityViewModel<ChatViewState, PartialChatViewState>(), WithDialog, WithPagination {

    /**
     * Must be assigned before initDataObserver runs, or the first read throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var chatId: ChatId

    private val loadingIndicator = LoadingIndicator()

    private var initialMessageStanzaId: String? = null

    private var scrolledToInitialMessage: Boolean = false

    private fun initDataObserver(
        bootstrappingParams: ChatBootstrappingUseCase.OutputParams
    ) {
        // Action loading state
        loadingIndicator.onChanged
            .subscribe {
                // Every change of the loading indicator is mirrored into the view state, so the
                // action-loading UI follows it.
                updatePartialViewState(
                    PartialChatViewState.ActionLoading(it)
                )
            }
            .ownedBy(destroyer)

        // Messages
        val initialMessageStanzaId = this.initialMessageStanzaId
            ?: bootstrappingParams.initialStanzaId
        // The stored initialMessageStanzaId, when set, takes precedence over the bootstrapping
        // initialStanzaId.
        chatMessagesUseCase(
            params = ChatMessagesUseCase.Params(
                chatId = chatId,
                lastReadMessageStanzaId = bootstrappingParams.unreadMarker?.lastReadMessageStanzaId,
                initialMessageStanzaId = initialMessageStanzaId,
            )
        )
            .subscribe(
                { updateMessageListInViewState(messages = it) },
                {
                    // Errors are only logged. After onError the stream is terminated, so the list
                    // gets no further updates.
                    Timber.e(it)
                }
            )
            .ownedBy(destroyer)

        // Message bar state
        determineMessageBarStateUseCase(
            params = DetermineMessageBarStateUseCase.Params(
                chatId = chatId
            )
        )
            .subscribe(
                {
                    updateMessageBarState(newState = it)
                },
                {
                    // Logged only. The bar state stops updating after an error.
                    Timber.e(it)
                }
            )
            .ownedBy(destroyer)

        // ProgressBarState
        progressBarUseCase(
            params = ProgressBarUseCase.Params(
                chatId = chatId
            )
        )
            .subscribe(
                { updatePartialViewState(it) },
                {
                    // Logged only. Progress bar updates stop after an error.
                    Timber.e(it)
                }
            )
            .ownedBy(destroyer)

        // Observe if removed from chat
        removedFromChatUseCase(
            params = RemovedFromChatUseCase.Params(chatId = chatId)
        )
            .subscribe {
                // Being removed from the chat closes the window and tells the user why.
                hideWindow()
                showSnackbar(R.string.message_removed_from_group_chat)
            }
            .ownedBy(destroyer)

        // Unread messages
        hasUnreadMessagesUseCase(
            params = HasUnreadMessagesUseCase.Params(chatId = chatId)
        )
            .subscribe { setHasUnreadMessages(it) }
            .ownedBy(destroyer)

        // Floating date
        floatingDateUseCase()
            .subscribe {
                updatePartialViewState(PartialChatViewState.FloatingDate(it))
            }
            .ownedBy(destroyer)

        // Local audio player
        voiceRecordingPlayerUseCase()
            .subscribe(
                { event ->
                    when (event) {
                        is AudioPlayer.Event.AudioLoaded -> onAudioLoaded()
                        is AudioPlayer.Event.AudioLoadFailed -> onAudioLoadFailed()
                        is AudioPlayer.Event.PlaybackProgressChanged -> onAudioPlaybackProgressChanged(
                            percentage = event.percentage,
                            offset = event.offset
                        )

                        is AudioPlayer.Event.PlaybackComplete -> onAudioPlaybackComplete()
                    }
                },
                { Timber.e(it) }
            ).ownedBy(destroyer)

        // Messages player
        messagesPlayerUseCase()
            .subscribe { update ->
                when (update) {
                    is MessagesPlayerUseCase.Update.Event -> emitEvent(update.event)
                    is MessagesPlayerUseCase.Update.ViewState -> updatePartialViewState(update.viewState)
                }
            }
            .ownedBy(destroyer)

        // Observe if file was downloaded to open it
        openFileWhenDownloadedUseCase(
            params = OpenFileWhenDownloadedUseCase.Params(chatId = chatId)
        )
            .subscribe { emitEvent(it) }
            .ownedBy(destroyer)
    }

    internal fun updateMessageBarState(newState: MessageBarState) {
        // The attachment picker and voice recording are open only while the bar is Full. Any other
        // state closes them.
        if (newState !is MessageBarState.Full) {
            closeAttachmentPicker()
            cancelVoiceRecording()
        }

        // The keyboard stays up only for Full and TextOnly. Every other state hides it.
        if (newState !is MessageBarState.Full && newState != MessageBarState.TextOnly) {
            emitEvent(BaseActivityEvent.HideSoftKeyboard)
        }

        updatePartialViewState(PartialChatViewState.MessageBarState(newState))
    }

    internal fun updateMessageListInViewState(
        messages: List<MessageListItem>
    ) {
        val partialViewStates = mutableListOf<PartialChatViewState>(
            PartialChatViewState.Messages(messages)
        ).apply {
            // The initial-loading flag is cleared only on the first delivery. It goes out in the
            // same update as the messages, so the list never shows as loaded while still empty.
            if (currentViewState.messagesLoading.initial) {
                add(
                    currentViewState.messagesLoading.copy(
                        initial = false,
                    )
                )
            }
        }.toTypedArray()

        updatePartialViewState(*partialViewStates)

        // Scrolling to the initial message happens only once. While no item matches, the flag
        // stays false and every later list emission tries again.
        if (!scrolledToInitialMessage) {
            // With a target stanza id, look for the regular message carrying it; without one, use
            // the first unread marker. indexOfFirst gives -1 when nothing matches, which is
            // dropped below.
            messages.indexOfFirst {
                if (initialMessageStanzaId != null) {
                    (it as? MessageListItem.RegularMessage)?.messageId?.stanzaId == initialMessageStanzaId
                } else {
                    it is MessageListItem.UnreadMarker
                }
            }.takeIf { it != -1 }?.let {
                // The flag is set before the event is emitted, so later list updates never scroll
                // the user back.
                scrolledToInitialMessage = true
                emitEvent(ChatEvent.ScrollToMessage(messagePosition = it))
                // Only a specific target message gets highlighted, never the unread marker.
                initialMessageStanzaId?.let { stanzaId -> highlightMessage(stanzaId) }
            }
        }
    }

    private fun highlightMessage(stanzaId: String) {
        // Sets the highlight, then clears it with null after HIGHLIGHT_MESSAGE_DURATION. The chain
        // is owned by destroyer, so it is disposed together with the view model.
        Completable.fromAction { chatMessagesUseCase.highlightMessage(stanzaId = stanzaId) }
            .delay(HIGHLIGHT_MESSAGE_DURATION)
            .andThen(Completable.fromAction { chatMessagesUseCase.highlightMessage(null) })
            .subscribe()
            .ownedBy(destroyer)
    }

    /**
     * Requests camera picker dialog for photo or video.
     */
    fun showPhotoOrVideoCameraPicker() {
        updatePartialViewState(
            PartialChatViewState.Dialog(
                dialogConfig = CameraOptionDialogConfig.DEFAULT
            )
        )
    }

    fun onMessageClicked(messageId: MessageId) {
        // Unknown or deleted messages ignore clicks.
        val chatMessage = getMessageById(messageId)?.takeUnless { it.isDeleted } ?: return

        val resendDialog = resendMessageDialogUseCase(
            params = ResendMessageDialogUseCase.Params(enrichedMessage = chatMessage)
        )
        // A resend dialog takes priority over selection. A message that has an attachment and no
        // resend dialog does nothing on click.
        if (resendDialog != null) {
            // Show resend message dialog
            updatePartialViewState(resendDialog)
        } else if (chatMessage.attachment == null) {
            chatMessagesUseCase.toggleMessageSelected(chatMessage)
        }
    }

    fun onMessageLongPressed(messageId: MessageId) {
        openContextMenuForMessage(messageId)
    }
}

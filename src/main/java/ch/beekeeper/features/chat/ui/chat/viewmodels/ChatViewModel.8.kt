package ch.beekeeper.features.chat.ui.chat.viewmodels

import android.net.Uri
import android.text.Spanned
import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.clients.shared.sdk.components.files.models.FileUsageType
import ch.beekeeper.features.chat.ui.chat.events.ChatEvent
import ch.beekeeper.features.chat.ui.chat.models.MessageListItem
import ch.beekeeper.features.chat.ui.chat.models.MessageVoiceRecordingState
import ch.beekeeper.features.chat.ui.chat.models.VoiceRecordingState
import ch.beekeeper.features.chat.ui.chat.usecases.AudioRecorderUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.ChatMessagesUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.FloatingDateUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.LocalPlayerUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.MarkMessagesAsReadUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.OnFilesPickedUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.OpenFileWhenDownloadedUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.RefetchOwnMessagesUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.SendFileMessagesUseCase
import ch.beekeeper.features.chat.ui.chat.viewstate.ChatViewState
import ch.beekeeper.features.chat.ui.chat.viewstate.PartialChatViewState
import ch.beekeeper.features.chat.ui.mentions.viewmodels.TypingMentionChildViewModel
import ch.beekeeper.sdk.core.domains.files.models.FileUploadIdPair
import ch.beekeeper.sdk.core.utils.destroyer.Destroyable
import ch.beekeeper.sdk.core.utils.extensions.ownedBy
import ch.beekeeper.sdk.core.utils.html.utils.asRichText
import ch.beekeeper.sdk.core.utils.html.utils.htmlSpanned
import ch.beekeeper.sdk.ui.domains.files.usecases.FileUploadUseCase
import ch.beekeeper.sdk.ui.utils.LinkHandler
import ch.beekeeper.sdk.ui.utils.localization.DurationLocalizable
import ch.beekeeper.sdk.ui.viewmodels.BaseActivityViewModel
import ch.beekeeper.sdk.ui.viewmodels.WithDialog
import ch.beekeeper.sdk.ui.viewmodels.WithPagination
import kotlin.ranges.IntRange

/**
 * View model for a chat screen. It records and uploads voice messages, sends picked files and
 * marks visible messages as read, and passes mention typing on to typingMentionChildViewModel.
 */
class ChatViewModel(
    private val sendFileMessagesUseCase: SendFileMessagesUseCase,
    private val markMessagesAsReadUseCase: MarkMessagesAsReadUseCase,
    private val refetchOwnMessagesUseCase: RefetchOwnMessagesUseCase,
    private val chatMessagesUseCase: ChatMessagesUseCase,
    private val floatingDateUseCase: FloatingDateUseCase,
    private val audioRecorderUseCase: AudioRecorderUseCase,
    private val fileUploadUseCase: FileUploadUseCase,
    private val openFileWhenDownloadedUseCase: OpenFileWhenDownloadedUseCase,
    private val onFilesPickedUseCase: OnFilesPickedUseCase,
    private val typingMentionChildViewModel: TypingMentionChildViewModel,
) : BaseActivityViewModel<ChatViewState, PartialChatViewState>(),
    WithPagination,
    WithDialog {

    /**
     * Must be set before onVisibleMessageRangeChanged, onFilesPicked or onFilesConfirmed run.
     * Otherwise reading it throws UninitializedPropertyAccessException.
     */
    private lateinit var chatId: ChatId

    private var fileUploadId: String? = null
    private var fileUploadDestroyable: Destroyable? = null

    /**
     * Visible message positions
     */
    private var visibleMessagePositions: IntRange? = null

    /**
     * Index of the oldest visible message, used for the floating date
     */
    private var oldestVisibleMessageIndex: Int = 0


    private var messageText: Spanned? = null

    private fun startVoiceRecording() {
        // Returns early when hasVoiceRecording is true, so a second recorder subscription is never
        // started.
        if (hasVoiceRecording) {
            return
        }
        pauseMessageVoiceRecordingPlayback()
        updatePartialViewState(
            PartialChatViewState.VoiceRecordingState(
                VoiceRecordingState.Recording(
                    null,
                    null
                )
            )
        )

        audioRecorderUseCase.invoke().subscribe({
            when (it) {
                is AudioRecorderUseCase.RecordingStatus.Finished -> {
                    // Statuses are handled only while the state is Recording. Without this check,
                    // a Finished status after a cancel would reopen playback and start an upload.
                    if (currentViewState.voiceRecordingState.data is VoiceRecordingState.Recording) {
                        onVoiceRecordingFinished(it)
                    }
                }

                is AudioRecorderUseCase.RecordingStatus.Recording -> {
                    if (currentViewState.voiceRecordingState.data is VoiceRecordingState.Recording) {
                        onVoiceRecordingTick(it)
                    }
                }
            }
        }, {
            // Cancel runs first so the player, upload and state are cleared before the error is
            // reported.
            cancelVoiceRecording()
            handleError(it)
        }).ownedBy(destroyer)
    }

    fun onSendButtonReleased() {
        stopVoiceRecording()
    }

    private fun stopVoiceRecording() {
        // Stop is requested only while recording. The Finished status then arrives through the
        // subscription in startVoiceRecording.
        if (currentViewState.voiceRecordingState.data is VoiceRecordingState.Recording) {
            audioRecorderUseCase.stop()
        }
    }

    private fun cancelVoiceRecording() {
        // The state is reset before the recorder is stopped. A Finished status arriving after stop
        // then fails the Recording check in the subscriber and is ignored.
        performVoiceRecordingPlayerAction(LocalPlayerUseCase.Action.Unload)
        fileUploadDestroyable?.destroy()
        fileUploadDestroyable = null
        fileUploadId = null
        resetVoiceRecordingState()
        audioRecorderUseCase.stop()
    }

    private fun resetVoiceRecordingState() {
        updatePartialViewState(
            PartialChatViewState.VoiceRecordingState(null)
        )
    }

    private fun onVoiceRecordingFinished(status: AudioRecorderUseCase.RecordingStatus.Finished) {
        // Recordings shorter than MIN_VOICE_RECORDING_LENGTH are discarded and the state is reset.
        if (status.duration >= MIN_VOICE_RECORDING_LENGTH) {
            val file = status.file

            performVoiceRecordingPlayerAction(LocalPlayerUseCase.Action.Load(file))
            updatePartialViewState(
                PartialChatViewState.VoiceRecordingState(
                    VoiceRecordingState.Playback(
                        status.duration,
                        false,
                        MessageVoiceRecordingState.PlaybackState.LOADING,
                        durationText = DurationLocalizable(status.duration),
                        file = status.file
                    )
                )
            )

            // Cleared before the new upload starts, so an id from an earlier recording cannot be
            // sent with this one.
            fileUploadId = null

            // The handle is nulled when the upload terminates, so cancelVoiceRecording only
            // destroys an upload still in flight.
            fileUploadDestroyable = fileUploadUseCase.invoke(
                FileUploadUseCase.Params(
                    status.file,
                    usageType = FileUsageType.VOICE_RECORDING,
                    duration = status.duration,
                )
            )
                .doOnTerminate { fileUploadDestroyable = null }
                .subscribe({ fileUpload ->
                    val data = currentViewState.voiceRecordingState.data
                    // The result is applied only while the state is still Playback. After a cancel
                    // has reset the state, a late upload result is dropped.
                    if (data is VoiceRecordingState.Playback) {
                        fileUploadId = fileUpload.id
                        updatePartialViewState(
                            PartialChatViewState.VoiceRecordingState(
                                data.copy(
                                    isUploaded = true,
                                )
                            )
                        )
                    }
                }, ::handleError)
                .ownedBy(destroyer)
        } else {
            resetVoiceRecordingState()
        }
    }

    private fun onVoiceRecordingTick(status: AudioRecorderUseCase.RecordingStatus.Recording) {
        updatePartialViewState(
            PartialChatViewState.VoiceRecordingState(
                VoiceRecordingState.Recording(
                    progress = status.duration,
                    waveform = null
                )
            )
        )
    }

    fun onMessageTextChanged(text: Spanned) {
        typingMentionChildViewModel.onMessageTextChanged(text)
    }

    fun onSelectionRangeChanged(range: IntRange) {
        typingMentionChildViewModel.onSelectionRangeChanged(range)
    }

    fun onMentionSuggestionSelected(profileId: String, displayName: String) {
        typingMentionChildViewModel.onMentionSuggestionSelected(profileId, displayName)
    }

    fun onVisibleMessageRangeChanged(firstPosition: Int, lastPosition: Int) {
        visibleMessagePositions = firstPosition..lastPosition
        // The range is stored first. When visibleMessages is null, nothing is marked read or
        // refetched.
        val ownMessages = chatMessagesUseCase.visibleMessages ?: return

        // The inclusive position range is mapped to stanza ids, and only messages found in
        // visibleMessages are kept. For example, positions 3..5 that include one item without a
        // message id give at most two messages.
        val messages = currentViewState.messages.data
            .filterIndexed { index, _ ->
                index in firstPosition..lastPosition
            }
            .mapNotNull { (it as? MessageListItem.WithMessageId)?.messageId?.stanzaId }
            .mapNotNull { stanzaId ->
                ownMessages.firstOrNull { it.stanzaId == stanzaId }
            }

        openFileWhenDownloadedUseCase.setVisibleMessage(messages)

        markMessagesAsReadUseCase(MarkMessagesAsReadUseCase.Params(chatId, messages, currentUserId))
            .subscribe({}, ::handleError).ownedBy(destroyer)

        refetchOwnMessagesUseCase(RefetchOwnMessagesUseCase.Params(chatId, messages, currentUserId))
            .subscribe({}, ::handleError).ownedBy(destroyer)
    }

    fun onJumpToBottomButtonClicked() {
        chatMessagesUseCase.onJumpToBottom()
        emitEvent(ChatEvent.ScrollToBottom)
    }

    fun onPartiallyVisibleMessageRangeChanged(firstIndex: Int, lastIndex: Int) {
        // The first index is treated as the newest message and the last as the oldest, so the list
        // runs newest first.
        setNewestVisibleMessageIndex(firstIndex)
        setOldestVisibleMessageIndex(lastIndex)
    }

    fun onScrollingStateChanged(isScrolling: Boolean) {
        floatingDateUseCase.onScrollingStateChanged(isScrolling)
    }

    private fun updateFloatingDate() {
        // An out-of-range index or an item without a time leaves the floating date unchanged.
        val message =
            currentViewState.messages.data.getOrNull(oldestVisibleMessageIndex) as? MessageListItem.WithTime
                ?: return
        floatingDateUseCase.setOldestVisibleMessage(message)
    }

    fun onFilesPicked(files: List<Uri>, enforceSendingVideosAsFiles: Boolean) {
        onFilesPickedUseCase.invoke(
            OnFilesPickedUseCase.Params(
                context = context,
                uris = files,
                enforceSendingVideosAsFiles = enforceSendingVideosAsFiles,
                messageText = messageText,
                chatId = chatId,
                replyStanzaId = reply?.stanzaId,
            )
        )?.let { emitEvent(it) }
    }

    fun onFilesConfirmed(
        fileUploadIds: List<FileUploadIdPair>,
        caption: String?,
        withReply: Boolean,
    ) {
        // An empty selection returns before the reply or the message bar is touched.
        if (fileUploadIds.isEmpty()) return

        if (!withReply) {
            // The reply is kept only when the attachments are sent as a reply.
            setReply(null)
        }

        // Clear the message bar text
        if (caption != null) {
            onMessageTextChanged("".asRichText())
            emitEvent(ChatEvent.SetMessageBarText(messageText))
        }

        closeAttachmentPicker()

        sendAttachments(fileUploadIds, caption?.htmlSpanned(handleUrlAction = LinkHandler.handleUrlAction))
    }

    private fun sendAttachments(fileUploadIds: List<FileUploadIdPair>, caption: Spanned?) {
        val message = caption?.let(::makeMessage)
        // A local copy of the reply is taken before it is cleared, so the send uses the reply
        // chosen at confirm time.
        val reply = reply
        setReply(null)

        // Without a caption the body is sent as an empty string.
        val body = message ?: ""

        val mentions = typingMentionChildViewModel.extractMentionsFromText(caption)

        sendFileMessagesUseCase(
            SendFileMessagesUseCase.Params(
                chatId = chatId,
                fileUploadIds = fileUploadIds,
                body = body,
                reply = reply,
                mentions = mentions
            )
        ).subscribe({
            // After a successful send, the list jumps to the newest message.
            chatMessagesUseCase.onJumpToBottom()
            emitEvent(ChatEvent.ScrollToBottom)
        }, ::handleError).ownedBy(destroyer)
    }

}

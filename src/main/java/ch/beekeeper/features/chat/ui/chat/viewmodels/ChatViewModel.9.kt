package ch.beekeeper.features.chat.ui.chat.viewmodels

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.features.chat.data.models.MessageId
import ch.beekeeper.features.chat.ui.chat.events.ChatEvent
import ch.beekeeper.features.chat.ui.chat.models.AttachmentType
import ch.beekeeper.features.chat.ui.chat.models.HyperlinkState
import ch.beekeeper.features.chat.ui.chat.models.MessageBarState
import ch.beekeeper.features.chat.ui.chat.models.MessageVoiceRecordingState
import ch.beekeeper.features.chat.ui.chat.usecases.AttachmentTypeOptionsUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.ChatMessagesUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.CustomKeyboardOptionSelectedUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.MessagesPlayerUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.RemotePlayerUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.SendMessageUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.ShowGalleryUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.TrackInChatVideoPlayedUseCase
import ch.beekeeper.features.chat.ui.chat.viewstate.ChatViewState
import ch.beekeeper.features.chat.ui.chat.viewstate.PartialChatViewState
import ch.beekeeper.features.chat.ui.chatdetails.usecases.ArchiveChatUseCase
import ch.beekeeper.features.chat.usecases.settings.UpdateSettingUseCase
import ch.beekeeper.sdk.core.utils.FeatureFlags
import ch.beekeeper.sdk.core.utils.extensions.emptySubscribe
import ch.beekeeper.sdk.core.utils.extensions.logException
import ch.beekeeper.sdk.core.utils.extensions.ownedBy
import ch.beekeeper.sdk.core.utils.extensions.subscribeWithExceptionLogging
import ch.beekeeper.sdk.ui.activities.BaseActivityEvent
import ch.beekeeper.sdk.ui.viewmodels.BaseActivityViewModel
import ch.beekeeper.sdk.ui.viewmodels.WithDialog
import ch.beekeeper.sdk.ui.viewmodels.WithPagination
import io.reactivex.Completable
import javax.inject.Inject
import kotlin.ranges.IntRange
import kotlinx.coroutines.launch

class ChatViewModel @Inject constructor(
    private val chatMessagesUseCase: ChatMessagesUseCase,
    private val attachmentTypeOptionsUseCase: AttachmentTypeOptionsUseCase,
    private val messagesPlayerUseCase: MessagesPlayerUseCase,
    savedStateHandle: SavedStateHandle,
    private val updateSettingUseCase: UpdateSettingUseCase,
    private val showGalleryUseCase: ShowGalleryUseCase,
    private val archiveChatUseCase: ArchiveChatUseCase,
    private val customKeyboardOptionSelectedUseCase: CustomKeyboardOptionSelectedUseCase,
    private val trackInChatVideoPlayedUseCase: TrackInChatVideoPlayedUseCase,
    private val featureFlags: FeatureFlags,
) : BaseActivityViewModel<ChatViewState, PartialChatViewState>(savedStateHandle), WithDialog, WithPagination {

    /**
     * Must be assigned before the keyboard options or their actions run, or the access throws.
     */
    private lateinit var chatId: ChatId

    fun onMessageMediumClicked(messageId: MessageId, imageWidth: Int) {

        // With no visible messages, nothing happens: no tracking and no gallery.
        val messages = chatMessagesUseCase.getVisibleMessages() ?: return

        val messageToShow = messages.find { it.id == messageId }
        // Comparing with true treats an unknown message or a missing attachment as not a video.
        // Only embedded videos allowed by the feature flag are tracked.
        if (messageToShow?.attachment?.isEmbeddedVideo(featureFlags.canSendVideosInChats()) == true) {
            trackInChatVideoPlayedUseCase(TrackInChatVideoPlayedUseCase.Params(messageId))
                .emptySubscribe()
                .ownedBy(destroyer)
        }

        viewModelScope.launch {
            showGalleryUseCase(ShowGalleryUseCase.Params(messageId, messages, imageWidth))
                .onSuccess { sendIntent(it.build(context)) }
                .onFailure { logException(it) } // Don't show dialog to user
        }
    }

    fun onMessageVoiceRecordingPlayClicked(
        messageId: MessageId,
        uri: Uri,
    ) {
        pauseVoiceRecordingPlayback()

        val playbackState = currentViewState.voiceMessagePlaybackState
        val actions = mutableListOf<RemotePlayerUseCase.Action>()
        when {
            // The same-message check must come before the plain PLAYING branch, which would
            // otherwise also match and restart the clip instead of toggling it off.
            playbackState.data?.state == MessageVoiceRecordingState.PlaybackState.PLAYING &&
                    playbackState.messageId == messageId -> {
                actions += RemotePlayerUseCase.Action.Pause
            }
            playbackState.data?.state == MessageVoiceRecordingState.PlaybackState.PLAYING -> {
                actions += RemotePlayerUseCase.Action.Pause
                actions += RemotePlayerUseCase.Action.Play(uri)
            }
            // While the same message is still loading, nothing is sent, so a repeated tap does not
            // queue a second Play.
            playbackState.data?.state == MessageVoiceRecordingState.PlaybackState.LOADING &&
                    playbackState.messageId == messageId -> {
                // No operation
            }
            else -> {
                actions += RemotePlayerUseCase.Action.Play(uri)
            }
        }
        // Actions are sent in list order, so a Pause for the playing clip reaches the player
        // before the Play for the new one.
        actions.forEach { action -> messagesPlayerUseCase.onNewAction(messageId, action) }
    }

    fun onMessageVoiceRecordingSeekBarDragged(messageId: MessageId) {
        pauseMessageVoiceRecordingPlayback(messageId)
    }

    fun onMessageVoiceRecordingSeekBarReleased(
        messageId: MessageId,
        uri: Uri,
        percentage: Int,
    ) {
        pauseVoiceRecordingPlayback()

        // Seek is sent before Play so playback resumes at the released position. Percentage is
        // passed through unchanged.
        listOf(
            RemotePlayerUseCase.Action.SeekTo(uri, percentage),
            RemotePlayerUseCase.Action.Play(uri)
        ).forEach { action -> messagesPlayerUseCase.onNewAction(messageId, action) }
    }

    fun onSelectAttachmentButtonClicked() {
        when (isAttachmentPickerVisible()) {
            true -> closeAttachmentPicker()
            false -> openAttachmentPicker()
        }
    }

    /**
     * Without an id, the pause targets whichever message the playback state currently holds.
     */
    private fun pauseMessageVoiceRecordingPlayback(messageId: MessageId? = null) {
        messagesPlayerUseCase.onNewAction(
            messageId = messageId ?: currentViewState.voiceMessagePlaybackState.messageId,
            action = RemotePlayerUseCase.Action.Pause,
        )
    }

    private fun openAttachmentPicker() {
        // The picker and the hyperlink editor are not shown together, so opening the picker drops
        // an unfinished link edit.
        if (isHyperlinkEditorVisible()) discardLinkEdit()
        updateAttachmentPicker(true)
    }

    private fun closeAttachmentPicker() {
        updateAttachmentPicker(false)
    }

    private fun updateAttachmentPicker(visible: Boolean) {
        updatePartialViewState(
            PartialChatViewState.AttachmentPickerOptions(
                visible = visible,
                options = attachmentTypeOptionsUseCase.invoke(),
            )
        )
    }

    /**
     * Back closes the innermost UI first: the picker, then the voice recording, and only then the
     * window.
     */
    fun onBackPressed() {
        when {
            isAttachmentPickerVisible() -> closeAttachmentPicker()
            getHasVoiceRecording() -> cancelVoiceRecording()
            else -> emitEvent(BaseActivityEvent.HideWindow)
        }
    }

    fun onAttachmentTypePicked(attachmentType: AttachmentType) {
        // This runs for every type, including Format, before the early return below.
        prepareForSending { emitEvent(ChatEvent.ShowAttachmentPicker(attachmentType)) }

        if (attachmentType != AttachmentType.Format) return

        closeAttachmentPicker()

        val isAlreadyFormatting = currentViewState.messageBarState is MessageBarState.FullWithFormatting

        // The saved setting is the new visibility, the opposite of the current bar state, so
        // formatting is toggled.
        updateIsRtfComposerVisibleSetting(!isAlreadyFormatting)

        updateMessageBarState(
            when (isAlreadyFormatting) {
                true -> MessageBarState.Full()
                else -> MessageBarState.FullWithFormatting(HyperlinkState.Hidden)
            }
        )
    }

    private fun updateIsRtfComposerVisibleSetting(isVisible: Boolean) {
        updateSettingUseCase(UpdateSettingUseCase.Params(UpdateSettingUseCase.Params.UpdateType.RtfComposer(isVisible)))
    }

    fun onPreviewLink(link: String, range: IntRange) {
        onHyperlinkFormatting(isPreview = true, link, range)
    }

    fun onAddHyperlink(link: String, range: IntRange) {
        onHyperlinkFormatting(isPreview = false, link, range)
    }

    private fun onHyperlinkFormatting(isPreview: Boolean, link: String, range: IntRange) {
        val linkState = when (isPreview) {
            true -> HyperlinkState.Preview(link, range)
            else -> HyperlinkState.Edit(link, range)
        }

        closeAttachmentPicker()
        updateMessageBarState(MessageBarState.FullWithFormatting(linkState))
    }

    fun discardLinkEdit() {
        updateMessageBarState(MessageBarState.FullWithFormatting(HyperlinkState.Hidden))
    }

    fun closeRtfComposer() {
        updateIsRtfComposerVisibleSetting(false)
        updateMessageBarState(MessageBarState.Full())
    }

    /**
     * Typing hides only the link editor, and the formatting bar stays open.
     */
    fun onStartMessageCompose() {
        if (isHyperlinkEditorVisible()) {
            updateMessageBarState(MessageBarState.FullWithFormatting(HyperlinkState.Hidden))
        }
    }

    fun onCustomKeyboardOptionSelected(index: Int) {
        // The previous index goes along with the new one so the use case can compare the two
        // selections.
        val previousSelectedIndex = currentViewState.selectedInputOptionIndex.data
        customKeyboardOptionSelectedUseCase(
            CustomKeyboardOptionSelectedUseCase.Params(
                chatId = chatId,
                indexSelected = index,
                previousSelectedIndex = previousSelectedIndex,
            )
        ).subscribe(
            // onSuccess
            { result ->
                selectInputOption(result.selectedIndex)

                // Concat runs the actions one after another, and an error stops the rest. An empty
                // list completes at once.
                result.actions.map { performAction(it) }.let { Completable.concat(it) }
                    .subscribeWithExceptionLogging()
                    .ownedBy(destroyer)
            },
            // onError
            { CustomKeyboardOptionSelectedErrorHandler(viewModel = this).invoke(it) }
        ).ownedBy(destroyer)
    }

    private fun selectInputOption(index: Int?) {
        updatePartialViewState(PartialChatViewState.SelectedInputOptionIndex(index))
    }

    private fun performAction(action: CustomKeyboardOptionSelectedUseCase.Action): Completable {
        return when (action) {
            is CustomKeyboardOptionSelectedUseCase.Action.SendMessage -> {
                sendMessage(
                    SendMessageUseCase.Params(
                        chatId = chatId,
                        message = action.body,
                        chatStateAddons = action.chatStateAddons,
                        messageAddons = action.messageAddons,
                    )
                )
            }

            is CustomKeyboardOptionSelectedUseCase.Action.ArchiveChat -> {
                archiveAndCloseChat()
            }
        }
    }

    /**
     * The window hides only after archiving completes, so if archiving fails the chat stays open.
     */
    private fun archiveAndCloseChat(): Completable {
        return archiveChatUseCase(
            ArchiveChatUseCase.Params(
                chatOrEmployeeId = chatId,
                skipGroupLeaving = true,
            )
        ).doOnComplete { hideWindow() }
    }

    fun onDiscardButtonClicked() {
        cancelVoiceRecording()
    }
}

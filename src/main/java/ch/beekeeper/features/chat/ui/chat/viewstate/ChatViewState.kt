/*
 * Holds one partial state object per part of the chat screen, plus plain fields whose defaults
 * stand for nothing loaded or typed yet. The two getters combine voiceRecordingState,
 * hasTextToSend and messageBarState into what the send button and the message bar show, and an
 * active voice recording takes priority over typed text. As body properties they are computed on
 * each access and take no part in the data class's equals, hashCode or copy.
 */
package ch.beekeeper.features.chat.ui.chat.viewstate

import android.net.Uri
import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.features.chat.ui.chat.models.MessageBarState
import ch.beekeeper.features.chat.ui.chat.models.SendButtonState
import ch.beekeeper.features.chat.ui.chat.models.VoiceRecordingState
import ch.beekeeper.features.chat.ui.chat.viewmodels.LoadingState
import ch.beekeeper.features.chat.ui.chat.viewmodels.UserInput
import ch.beekeeper.sdk.ui.utils.localization.Localizable

/**
 * The state of the chat screen: the latest partial state of each part, plus what follows from
 * them ([sendButtonState], [displayedMessageBarState]).
 */
data class ChatViewState(
    val messagesLoading: PartialChatViewState.MessagesLoading,
    val actionLoading: PartialChatViewState.ActionLoading,
    val messages: PartialChatViewState.Messages,
    val toolbar: PartialChatViewState.Toolbar,
    val hasTextToSend: PartialChatViewState.HasTextToSend,
    val messageBarState: PartialChatViewState.MessageBarState,
    val selectedInputOptionIndex: PartialChatViewState.SelectedInputOptionIndex,
    val voiceRecordingState: PartialChatViewState.VoiceRecordingState,
    val chatProgressBar: PartialChatViewState.ChatProgressBar,
    val dialog: PartialChatViewState.Dialog?,
    val jumpToBottomButtonVisible: PartialChatViewState.JumpToBottomButtonVisible,
    val hasUnreadMessages: PartialChatViewState.JumpToBottomButtonBadgeVisible,
    val floatingDate: PartialChatViewState.FloatingDate,
    val attachmentPickerOptions: PartialChatViewState.AttachmentPickerOptions,
    val voiceMessagePlaybackState: PartialChatViewState.VoiceMessagePlaybackState,
    val replying: PartialChatViewState.Replying,
    val errorState: PartialChatViewState.ErrorState,
    val mentionSuggestions: PartialChatViewState.MentionsSuggestions,
    val chatsConnectionBarState: PartialChatViewState.ChatsConnectionBarState,
    val isChatEnabled: Boolean? = null,
    val isRestrictedAccount: Boolean? = null,
    val loadingState: LoadingState = LoadingState.IDLE,
    val error: Localizable? = null,
    val files: List<Uri> = emptyList(),
    val messagesViewState: PartialChatViewState.Messages? = null,
    val pendingIncomingMessageCount: Int = 0,
    val title: Localizable? = null,
    val subtitle: Localizable? = null,
    val userInput: UserInput = UserInput.Empty,
    val groupMembers: List<String> = emptyList(),
    val chatContext: ChatId? = null,
    val inboxId: String? = null,
    val userChatContext: String? = null,
) {

    /**
     * While a voice message is recorded the button records (it is held); a recorded one can be sent
     * once uploaded. Otherwise typed text is sent, and an empty full bar records.
     */
    val sendButtonState: SendButtonState
        get() = when (val voiceRecording = voiceRecordingState.data) {
            is VoiceRecordingState.Recording -> SendButtonState.RECORD
            is VoiceRecordingState.Playback ->
                if (voiceRecording.isUploaded) SendButtonState.SEND else SendButtonState.SEND_DISABLED

            // Reached only when no voice message is being recorded or waiting to be sent, so a
            // voice recording keeps its own button state even if text was typed.
            null -> when {
                // hasText is checked first, so typed text enables sending whatever the bar's state
                // is.
                hasTextToSend.hasText -> SendButtonState.SEND
                // Reached only with no text: an empty Full bar offers recording, while any other
                // bar state leaves the button disabled.
                messageBarState.state is MessageBarState.Full -> SendButtonState.RECORD
                else -> SendButtonState.SEND_DISABLED
            }
        }

    /**
     * A voice message being recorded or waiting to be sent takes the place of the bar's state.
     */
    val displayedMessageBarState: MessageBarState
        get() = when (val voiceRecording = voiceRecordingState.data) {
            is VoiceRecordingState.Recording -> MessageBarState.Recording(voiceRecording.label)
            is VoiceRecordingState.Playback -> MessageBarState.Playback(
                state = voiceRecording.state,
                label = voiceRecording.label,
                offsetPercentage = voiceRecording.seekBarValue,
            )

            // Without a voice recording the bar's own state passes through unchanged, so what the
            // bar shows then comes only from messageBarState.
            null -> messageBarState.state
        }
}

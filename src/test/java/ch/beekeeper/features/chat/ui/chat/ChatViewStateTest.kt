/*
 * Drives ChatViewStateReducer with partial states and reads the derived sendButtonState and
 * displayedMessageBarState from each result. Every test starts from one fixed state with no text,
 * a Full bar and no voice message, then folds partials onto it in order. The voice test walks one
 * state through recording, an unuploaded playback, an uploaded playback and a discard. Each
 * expectation therefore depends on every partial applied before it.
 */
package ch.beekeeper.features.chat.ui.chat

import android.net.Uri
import ch.beekeeper.features.chat.ui.chat.models.HyperlinkState
import ch.beekeeper.features.chat.ui.chat.models.MessageBarState
import ch.beekeeper.features.chat.ui.chat.models.MessageVoiceRecordingState
import ch.beekeeper.features.chat.ui.chat.models.SendButtonState
import ch.beekeeper.features.chat.ui.chat.models.VoiceRecordingState
import ch.beekeeper.features.chat.ui.chat.viewstate.ChatViewState
import ch.beekeeper.features.chat.ui.chat.viewstate.ChatViewStateReducer
import ch.beekeeper.features.chat.ui.chat.viewstate.PartialChatViewState
import ch.beekeeper.features.chat.ui.inbox.models.ChatsConnectionBar
import ch.beekeeper.sdk.ui.utils.localization.Localizable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import kotlin.time.Duration.Companion.seconds

/**
 * The chat screen's state: partial states replace only their own part, and the send button and
 * the bar shown follow from the text, the bar the chat asks for and the voice message.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ChatViewStateTest {

    /**
     * Reduces the partials left to right, each onto the state the previous one produced, so a
     * later partial of the same kind replaces an earlier one.
     */
    private fun ChatViewState.with(vararg partials: PartialChatViewState): ChatViewState =
        partials.fold(this) { state, partial -> ChatViewStateReducer.reduce(state, partial) }

    /**
     * Every part holds its empty or idle value, which gives RECORD as the send button because
     * there is no text and the bar is Full.
     */
    private val initial = ChatViewState(
        messagesLoading = PartialChatViewState.MessagesLoading(firstLoad = true),
        actionLoading = PartialChatViewState.ActionLoading(loading = false),
        messages = PartialChatViewState.Messages(emptyList()),
        toolbar = PartialChatViewState.Toolbar(null, null, null),
        hasTextToSend = PartialChatViewState.HasTextToSend(hasText = false),
        messageBarState = PartialChatViewState.MessageBarState(MessageBarState.Full()),
        selectedInputOptionIndex = PartialChatViewState.SelectedInputOptionIndex(null),
        voiceRecordingState = PartialChatViewState.VoiceRecordingState(null),
        chatProgressBar = PartialChatViewState.ChatProgressBar(null),
        dialog = PartialChatViewState.Dialog(null),
        jumpToBottomButtonVisible = PartialChatViewState.JumpToBottomButtonVisible(false),
        hasUnreadMessages = PartialChatViewState.JumpToBottomButtonBadgeVisible(false),
        floatingDate = PartialChatViewState.FloatingDate(Localizable.EMPTY),
        attachmentPickerOptions = PartialChatViewState.AttachmentPickerOptions(visible = false, options = emptyList()),
        voiceMessagePlaybackState = PartialChatViewState.VoiceMessagePlaybackState(null, null),
        replying = PartialChatViewState.Replying(null),
        errorState = PartialChatViewState.ErrorState(null),
        mentionSuggestions = PartialChatViewState.MentionsSuggestions(emptyList(), false, false),
        chatsConnectionBarState = PartialChatViewState.ChatsConnectionBarState(ChatsConnectionBar.hidden()),
    )

    /**
     * A paused playback with a seek bar value of 40; only isUploaded varies, and that alone
     * switches the button between SEND_DISABLED and SEND below.
     */
    private fun playback(isUploaded: Boolean) = VoiceRecordingState.Playback(
        duration = 7.seconds,
        isUploaded = isUploaded,
        state = MessageVoiceRecordingState.PlaybackState.PAUSED,
        durationText = Localizable.EMPTY,
        file = Uri.parse("file:///cache/voice.m4a"),
        seekBarValue = 40,
    )

    @Test
    fun `typed text is sent, an empty full bar records, an empty text-only bar cannot send`() {
        assertEquals(SendButtonState.RECORD, initial.sendButtonState)
        // Text on a Full bar turns RECORD into SEND.
        assertEquals(SendButtonState.SEND, initial.with(PartialChatViewState.HasTextToSend(true)).sendButtonState)
        // A TextOnly bar with no text gives SEND_DISABLED instead of RECORD, so recording is not
        // offered there.
        assertEquals(
            SendButtonState.SEND_DISABLED,
            initial.with(PartialChatViewState.MessageBarState(MessageBarState.TextOnly)).sendButtonState,
        )
        // The bar with the formatting tools is a full bar too.
        assertEquals(
            SendButtonState.RECORD,
            initial.with(
                PartialChatViewState.MessageBarState(MessageBarState.FullWithFormatting(hyperlinkState = HyperlinkState.Hidden))
            ).sendButtonState,
        )
    }

    @Test
    fun `a voice message replaces the bar and decides the button until it is gone`() {
        // Text is present, yet the recording decides the button, which stays RECORD instead of
        // SEND, and the Recording bar is shown in place of the Full one.
        val recording = initial.with(
            PartialChatViewState.HasTextToSend(true),
            PartialChatViewState.VoiceRecordingState(VoiceRecordingState.Recording(progress = 3.seconds, waveform = null)),
        )
        assertEquals(SendButtonState.RECORD, recording.sendButtonState)
        assertTrue(recording.displayedMessageBarState is MessageBarState.Recording)

        val notUploaded = recording.with(PartialChatViewState.VoiceRecordingState(playback(isUploaded = false)))
        assertEquals(SendButtonState.SEND_DISABLED, notUploaded.sendButtonState)
        val shown = notUploaded.displayedMessageBarState as MessageBarState.Playback
        // The Playback bar takes its offsetPercentage from the seek bar value: 40 in, 40 out.
        assertEquals(40, shown.offsetPercentage)
        assertEquals(MessageVoiceRecordingState.PlaybackState.PAUSED, shown.state)

        val uploaded = notUploaded.with(PartialChatViewState.VoiceRecordingState(playback(isUploaded = true)))
        assertEquals(SendButtonState.SEND, uploaded.sendButtonState)

        // Discarded: the bar the chat asked for and the typed text count again.
        val discarded = uploaded.with(PartialChatViewState.VoiceRecordingState(null))
        // HasTextToSend(true) from the start of this test is still in the state, so once the voice
        // message is null the Full bar returns and the button is SEND again.
        assertEquals(MessageBarState.Full(), discarded.displayedMessageBarState)
        assertEquals(SendButtonState.SEND, discarded.sendButtonState)
    }

    @Test
    fun `a partial state replaces its own part only`() {
        val state = initial.with(
            PartialChatViewState.JumpToBottomButtonVisible(true),
            PartialChatViewState.ActionLoading(loading = true),
            PartialChatViewState.JumpToBottomButtonBadgeVisible(true),
        )

        // Compares whole states with a copy of the initial one, so any change to a field other
        // than the three named ones fails the equality.
        assertEquals(initial.copy(
            jumpToBottomButtonVisible = PartialChatViewState.JumpToBottomButtonVisible(true),
            actionLoading = PartialChatViewState.ActionLoading(loading = true),
            hasUnreadMessages = PartialChatViewState.JumpToBottomButtonBadgeVisible(true),
        ), state)
    }
}

package ch.beekeeper.features.chat.ui.chat.viewmodels

import android.net.Uri
import android.text.Spanned
import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.analytics.ChatAnalytics
import ch.beekeeper.features.chat.data.models.MessageId
import ch.beekeeper.features.chat.data.models.Reply
import ch.beekeeper.features.chat.routing.UrlRepository
import ch.beekeeper.features.chat.ui.chat.dialogs.FileAttachmentMenuDialogConfig
import ch.beekeeper.features.chat.ui.chat.events.ChatEvent
import ch.beekeeper.features.chat.ui.chat.models.MessageListItem
import ch.beekeeper.features.chat.ui.chat.models.MessageVoiceRecordingState
import ch.beekeeper.features.chat.ui.chat.models.VoiceRecordingState
import ch.beekeeper.features.chat.ui.chat.usecases.CanShareFilesUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.FileAttachmentClickedUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.FileAttachmentClickedUseCase.Event.OpenDialog
import ch.beekeeper.features.chat.ui.chat.usecases.FileAttachmentClickedUseCase.Event.OpenIntent
import ch.beekeeper.features.chat.ui.chat.usecases.LocalPlayerUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.OnMentionClickedUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.OpenLinkUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.TrackContentSharedIntoChatUseCase
import ch.beekeeper.features.chat.ui.chat.viewstate.ChatViewState
import ch.beekeeper.features.chat.ui.chat.viewstate.PartialChatViewState
import ch.beekeeper.sdk.core.utils.extensions.emptySubscribe
import ch.beekeeper.sdk.core.utils.extensions.ownedBy
import ch.beekeeper.sdk.core.utils.html.utils.asRichText
import ch.beekeeper.sdk.ui.activities.BaseActivityEvent
import ch.beekeeper.sdk.ui.utils.localization.DurationLocalizable
import ch.beekeeper.sdk.ui.utils.localization.StringResLocalizable
import ch.beekeeper.sdk.ui.viewmodels.BaseActivityViewModel
import ch.beekeeper.sdk.ui.viewmodels.WithDialog
import ch.beekeeper.sdk.ui.viewmodels.WithPagination
import kotlin.time.Duration

@Suppress("TooManyFunctions")
class ChatViewModel(
    private val voiceRecordingPlayerUseCase: LocalPlayerUseCase,
    private val fileAttachmentClickedUseCase: FileAttachmentClickedUseCase,
    private val onMentionClickedUseCase: OnMentionClickedUseCase,
    private val openLinkUseCase: OpenLinkUseCase,
    private val trackContentSharedIntoChatUseCase: TrackContentSharedIntoChatUseCase,
    private val canShareFilesUseCase: CanShareFilesUseCase,
    private val chatAnalytics: ChatAnalytics,
) : BaseActivityViewModel<ChatViewState, PartialChatViewState>(), WithPagination, WithDialog {

    /**
     * Must be set before onChatMentionClicked or the URL fallback in onRepliedMessageClicked runs.
     * Reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var chatId: ChatId

    private var messageText: Spanned? = null
    private var filesToShare: List<Uri>? = null
    private var textToShare: String? = null

    private var trackSharing: Boolean = false

    private var reply: Reply? = null

    private fun onAudioPlaybackProgressChanged(percentage: Int, offset: Duration) {
        // Progress updates are dropped unless the current state is Playback, so a late callback
        // cannot overwrite another voice-recording state.
        val voiceRecordingState = currentViewState.voiceRecordingState.data as? VoiceRecordingState.Playback ?: return

        updatePartialViewState(
            PartialChatViewState.VoiceRecordingState(
                voiceRecordingState.copy(
                    seekBarValue = percentage,
                    playbackProgress = DurationLocalizable(offset),
                )
            )
        )
    }

    private fun onAudioPlaybackComplete() {
        val voiceRecordingState = currentViewState.voiceRecordingState.data as? VoiceRecordingState.Playback ?: return

        // On completion the player is told to pause, the seek bar is reset to 0, and the label
        // shows the full duration rather than 0.
        performVoiceRecordingPlayerAction(LocalPlayerUseCase.Action.Pause)

        updatePartialViewState(
            PartialChatViewState.VoiceRecordingState(
                voiceRecordingState.copy(
                    state = MessageVoiceRecordingState.PlaybackState.PAUSED,
                    seekBarValue = 0,
                    playbackProgress = DurationLocalizable(voiceRecordingState.duration),
                )
            )
        )
    }

    private fun onAudioLoaded() {
        val voiceRecordingState = currentViewState.voiceRecordingState.data as? VoiceRecordingState.Playback ?: return

        updatePartialViewState(
            PartialChatViewState.VoiceRecordingState(
                voiceRecordingState.copy(
                    state = MessageVoiceRecordingState.PlaybackState.PAUSED,
                )
            )
        )
    }

    private fun onAudioLoadFailed() {
        showSnackbar(R.string.error_failed_to_load_voice_recording)
    }

    fun onVoiceRecordingPlayButtonClicked() {
        val voiceRecordingState = currentViewState.voiceRecordingState.data as? VoiceRecordingState.Playback ?: return

        when (voiceRecordingState.state) {
            // Clicks are ignored while loading. onAudioLoaded moves the state to PAUSED, which
            // enables playing.
            MessageVoiceRecordingState.PlaybackState.LOADING -> Unit
            MessageVoiceRecordingState.PlaybackState.PAUSED -> {
                // Any message voice-recording playback is paused before this recording starts
                // playing.
                pauseMessageVoiceRecordingPlayback()
                performVoiceRecordingPlayerAction(LocalPlayerUseCase.Action.Play(voiceRecordingState.uri))

                updatePartialViewState(
                    PartialChatViewState.VoiceRecordingState(
                        voiceRecordingState.copy(
                            state = MessageVoiceRecordingState.PlaybackState.PLAYING,
                        )
                    )
                )
            }
            MessageVoiceRecordingState.PlaybackState.PLAYING -> {
                performVoiceRecordingPlayerAction(LocalPlayerUseCase.Action.Pause)

                updatePartialViewState(
                    PartialChatViewState.VoiceRecordingState(
                        voiceRecordingState.copy(
                            state = MessageVoiceRecordingState.PlaybackState.PAUSED,
                        )
                    )
                )
            }
        }
    }

    fun onVoiceRecordingSeekBarDragStarted() {
        pauseVoiceRecordingPlayback()
    }

    fun onVoiceRecordingSeekBarReleased(percentage: Int) {
        val voiceRecordingState = currentViewState.voiceRecordingState.data as? VoiceRecordingState.Playback ?: return

        // Any message voice-recording playback is paused first. The seek has to come before Play
        // so playback resumes at the released position rather than where it stopped.
        pauseMessageVoiceRecordingPlayback()
        performVoiceRecordingPlayerAction(
            LocalPlayerUseCase.Action.SeekTo(
                voiceRecordingState.uri,
                percentage
            )
        )
        performVoiceRecordingPlayerAction(LocalPlayerUseCase.Action.Play(voiceRecordingState.uri))

        updatePartialViewState(
            PartialChatViewState.VoiceRecordingState(
                voiceRecordingState.copy(
                    state = MessageVoiceRecordingState.PlaybackState.PLAYING,
                    seekBarValue = percentage,
                )
            )
        )
    }

    private fun pauseVoiceRecordingPlayback() {
        val voiceRecordingState = currentViewState.voiceRecordingState.data as? VoiceRecordingState.Playback ?: return

        // Only a PLAYING recording is paused. LOADING and PAUSED are left unchanged.
        if (voiceRecordingState.state == MessageVoiceRecordingState.PlaybackState.PLAYING) {
            performVoiceRecordingPlayerAction(LocalPlayerUseCase.Action.Pause)

            updatePartialViewState(
                PartialChatViewState.VoiceRecordingState(
                    voiceRecordingState.copy(
                        state = MessageVoiceRecordingState.PlaybackState.PAUSED,
                    )
                )
            )
        }
    }

    private fun performVoiceRecordingPlayerAction(action: LocalPlayerUseCase.Action) {
        voiceRecordingPlayerUseCase.onNewActon(action)
    }

    private fun handleFilesToShare() {
        filesToShare?.let { files ->
            if (canShareFilesUseCase(CanShareFilesUseCase.Params(files))) {
                onFilesPicked(files, false)

                // Files are tracked whenever they are actually shared, without checking
                // trackSharing. Text sharing does check trackSharing.
                trackContentShared(filesToShare = files)
            } else {
                showSnackbar(R.string.message_sharing_files_in_chat_disabled)
            }

            // Cleared whether or not sharing was allowed, so the pending files are handled only
            // once.
            filesToShare = null
        }
    }

    private fun handleTextToShare() {
        textToShare?.let { text ->
            onMessageTextChanged(text.asRichText())

            emitEvent(ChatEvent.SetMessageBarText(messageText))
            // Cleared so the shared text is applied to the message bar only once.
            textToShare = null

            if (trackSharing) {
                trackContentShared(text)
            }
        }
    }

    private fun trackContentShared(
        textToShare: String? = null,
        filesToShare: List<Uri>? = null
    ) {
        val params = TrackContentSharedIntoChatUseCase.Params(textToShare, filesToShare)
        // The subscription is owned by destroyer, so it is disposed along with the view model.
        trackContentSharedIntoChatUseCase(params)
            .emptySubscribe()
            .ownedBy(destroyer)
    }

    fun onFileAttachmentClicked(
        messageId: MessageId,
        action: FileAttachmentMenuDialogConfig.ActionType? = null,
    ) {
        // Messages without an attachment are ignored.
        val attachment = getMessageById(messageId)?.attachment ?: return

        fileAttachmentClickedUseCase(
            FileAttachmentClickedUseCase.Params(
                messageId,
                attachment.uri,
                attachment.name,
                attachment.mediaType,
                action
            )
        ).subscribe(
            {
                when (it) {
                    is OpenDialog -> {
                        // The use case either asks for a dialog, which goes into view state, or
                        // for an intent, which is emitted as a one-off event.
                        updatePartialViewState(PartialChatViewState.Dialog(it.dialogConfig))
                    }
                    is OpenIntent -> {
                        // The intent is passed with R.string.error_no_application_for_file as its
                        // error text.
                        emitEvent(
                            BaseActivityEvent.ActionIntent(
                                it.intent,
                                null,
                                StringResLocalizable(R.string.error_no_application_for_file)
                            )
                        )
                    }
                }
            },
            ::onError
        ).ownedBy(destroyer)
    }

    fun onMessageLinkClicked(url: Uri) {
        updatePartialViewState(openLinkUseCase(OpenLinkUseCase.Params(url)))
    }

    fun onRepliedMessageClicked(messageId: MessageId) {
        // A missing message, reply or stanza id makes the click a no-op. In that case no analytics
        // are tracked.
        val reply = getMessageById(messageId)?.reply ?: return
        val replyId = reply.stanzaId ?: return

        chatAnalytics.trackChatMessageReplyClicked()

        // Only RegularMessage items are matched against the replied stanza id. A miss (-1) becomes
        // null.
        val replyMessageIndex = currentViewState.messages.data.indexOfFirst {
            val listItem = it as? MessageListItem.RegularMessage ?: return@indexOfFirst false
            listItem.messageId?.stanzaId == replyId
        }.takeIf { it != -1 }

        if (replyMessageIndex != null) {
            emitEvent(ChatEvent.ScrollToMessage(replyMessageIndex))
            highlightMessage(replyId)
        } else {
            // The replied message is not in the loaded list, so the window is hidden and the
            // message is opened through its chat URL instead.
            hideWindow()
            openLink(UrlRepository.chatMessageUrl(chatId, replyId))
        }
    }

    fun onReplyDismissed() {
        setReply(null)
    }

    fun onReplyToMessage(messageId: MessageId) {
        val message = getMessageById(messageId) ?: return
        // A reply needs both the stanza id and the sender id. If either is null, no reply is set.
        val messageStanzaId = message.stanzaId ?: return
        val messageSenderUserId = message.senderUserId ?: return

        setReply(Reply(messageStanzaId, messageSenderUserId))
    }

    @Suppress("unused")
    fun onChatMentionClicked(userId: String) {
        val params = OnMentionClickedUseCase.Params(userId, chatId)

        onMentionClickedUseCase(params)
            .subscribe { emitEvent(it) }
            .ownedBy(destroyer)
    }

    companion object
}

package ch.beekeeper.features.chat.ui.chat.viewmodels

import android.net.Uri
import android.text.Spanned
import androidx.lifecycle.viewModelScope
import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.data.dbmodels.ChatMessage
import ch.beekeeper.features.chat.data.models.MessageId
import ch.beekeeper.features.chat.data.models.Reply
import ch.beekeeper.features.chat.ui.chat.events.ChatEvent
import ch.beekeeper.features.chat.ui.chat.models.SendButtonState
import ch.beekeeper.features.chat.ui.chat.usecases.ChatMessagesUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.ChatMetaLookupUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.CheckFailedMessagesUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.DeleteMessageUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.SendMessageUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.UserTypingUseCase
import ch.beekeeper.features.chat.ui.chat.viewstate.ChatViewState
import ch.beekeeper.features.chat.ui.chat.viewstate.PartialChatViewState
import ch.beekeeper.features.chat.ui.chatdetails.usecases.GetChatCallConfigurationUseCase
import ch.beekeeper.features.chat.ui.mentions.viewmodels.TypingMentionChildViewModel
import ch.beekeeper.sdk.core.domains.files.models.FileUploadIdPair
import ch.beekeeper.sdk.core.utils.UrlRepository
import ch.beekeeper.sdk.core.utils.extensions.logError
import ch.beekeeper.sdk.core.utils.extensions.ownedBy
import ch.beekeeper.sdk.core.utils.extensions.subscribeWithExceptionLogging
import ch.beekeeper.sdk.core.utils.html.utils.HtmlBuilder
import ch.beekeeper.sdk.core.utils.html.utils.asRichText
import ch.beekeeper.sdk.ui.authentication.usecases.TrackOutgoingCallInitiated
import ch.beekeeper.sdk.ui.dialogs.events.AlertDialogButtonClicked
import ch.beekeeper.sdk.ui.domains.profiles.usecases.ShowProfileUseCase
import ch.beekeeper.sdk.ui.domains.videocall.VideoCallActivity
import ch.beekeeper.sdk.ui.utils.LoadingIndicator
import ch.beekeeper.sdk.ui.utils.PermissionChecker
import ch.beekeeper.sdk.ui.utils.emoji.converter.EmojiConverter
import ch.beekeeper.sdk.ui.utils.extensions.bindLoadingIndicator
import ch.beekeeper.sdk.ui.viewmodels.BaseActivityViewModel
import ch.beekeeper.sdk.ui.viewmodels.WithDialog
import ch.beekeeper.sdk.ui.viewmodels.WithPagination
import io.reactivex.Completable
import javax.inject.Inject
import kotlinx.coroutines.launch
import ly.iterative.itly.AudioVideoCallInitiated

internal class ChatViewModel @Inject constructor(
    private val deleteMessageUseCase: DeleteMessageUseCase,
    private val showProfileUseCase: ShowProfileUseCase,
    private val trackOutgoingCallInitiated: TrackOutgoingCallInitiated,
    private val getChatCallConfiguration: GetChatCallConfigurationUseCase,
    private val permissionChecker: PermissionChecker,
    private val sendMessageUseCase: SendMessageUseCase,
    private val checkFailedMessagesUseCase: CheckFailedMessagesUseCase,
    private val userTypingUseCase: UserTypingUseCase,
    private val chatMessagesUseCase: ChatMessagesUseCase,
    private val emojiConverter: EmojiConverter,
    private val typingMentionChildViewModel: TypingMentionChildViewModel,
    private val loadingIndicator: LoadingIndicator,
) : BaseActivityViewModel<ChatViewState, PartialChatViewState>(), WithDialog, WithPagination {

    private lateinit var chatId: ChatId
    private var chatMetadata: ChatMetaLookupUseCase.ChatMeta? = null
    private var fileUploadId: String? = null
    private var reply: Reply? = null
    private var messageText: Spanned? = null

    private fun deleteMessage(messageId: MessageId) {
        // The loading indicator stays shown while the delete is in flight.
        deleteMessageUseCase.invoke(DeleteMessageUseCase.Params(messageId))
            .bindLoadingIndicator(loadingIndicator)
            .subscribe(::emitEvent)
            .ownedBy(destroyer)
    }

    private fun onOpenLinkDialogOptionSelected(button: AlertDialogButtonClicked.Button, url: Uri) {
        // Only the positive button opens the link. Any other button dismisses the dialog without
        // action.
        if (button == AlertDialogButtonClicked.Button.POSITIVE) {
            openLink(url)
        }
    }

    /**
     * Over-scrolling and nearing an edge both load the same page direction.
     */
    override fun onOverScrolledTop() = fetchMoreMessages(topDirection = true)
    override fun onScrolledCloseToTop() = fetchMoreMessages(topDirection = true)
    override fun onOverScrolledBottom() = fetchMoreMessages(topDirection = false)
    override fun onScrolledCloseToBottom() = fetchMoreMessages(topDirection = false)

    fun onMessageAvatarClicked(messageId: MessageId) {
        // Nothing happens if the message is not among the visible messages or has no sender.
        getMessageById(messageId)?.senderUserId?.let { userId ->
            showProfile(userId)
        }
    }

    private fun showProfile(userId: String) {
        showProfileUseCase.invoke(ShowProfileUseCase.Params(userId))
            .subscribe(::emitEvent)
            .ownedBy(destroyer)
    }

    private fun getMessageById(id: MessageId): ChatMessage? {
        return chatMessagesUseCase.getVisibleMessageById(id)
    }

    fun onToolbarClicked() {
        // chatId is lateinit, so this throws if it is called before chatId is assigned.
        when (val chatId = chatId) {
            is ChatId.GroupChatId -> openLink(UrlRepository.groupChatDetailsUrl(chatId.groupChatId))
            is ChatId.UserChatId -> showProfile(chatId.userId)
        }
    }

    fun onVideoCallActionClicked(enableVideo: Boolean) = viewModelScope.launch {
        getChatCallConfiguration(GetChatCallConfigurationUseCase.Params(chatId, chatMetadata, enableVideo)).fold(
            onSuccess = { config ->
                trackOutgoingCallInitiated(
                    TrackOutgoingCallInitiated.Params(
                        callType = if (enableVideo) AudioVideoCallInitiated.CallType.VIDEO else AudioVideoCallInitiated.CallType.AUDIO,
                        callId = config.callId,
                        callSource = AudioVideoCallInitiated.CallSource.CHAT,
                        numberOfParticipants = config.chatMembersExcludingCurrentUser.size + 1,
                        isGroupCall = chatId is ChatId.GroupChatId,
                    )
                )

                sendIntent(VideoCallActivity.IntentBuilder(callConfig = config).build(context))
            },
            onFailure = { throwable ->
                logError("Failed to get chat call configuration: ${throwable.stackTraceToString()}")
                showSnackbar(R.string.warning_joining_call_failed)
            },
        )
    }

    fun onSendButtonClicked() {
        // Any state other than SEND or RECORD ignores the tap.
        when (currentViewState.sendButtonState) {
            SendButtonState.SEND -> prepareForSending(::createAndSendMessageIfPossible)
            SendButtonState.RECORD -> onVoiceRecordingButtonClicked()
            else -> Unit
        }
    }

    private fun prepareForSending(onSuccess: () -> Unit = { }) {
        // Send runs only when the check returns an empty value. A returned partial state is
        // applied instead and onSuccess is skipped. On error the failure is only logged and
        // nothing is sent.
        checkFailedMessagesUseCase(CheckFailedMessagesUseCase.Params(chatId))
            .subscribe(
                { partialViewState ->
                    partialViewState.value?.let(::updatePartialViewState) ?: onSuccess()
                },
                { error ->
                    logError("Failed to prepare for sending: ${error.stackTraceToString()}")
                },
            )
            .ownedBy(destroyer)
    }

    /**
     * A null rich text yields null. HTML is escaped before emoji conversion, so the converter's
     * output is not escaped again.
     */
    private fun makeMessage(richText: Spanned?): String? {
        return richText
            ?.let(::HtmlBuilder)
            ?.escapeHtml()
            ?.let(emojiConverter::convert)
    }

    /**
     * Fields are copied to locals before the reset below clears fileUploadId and reply, so the
     * send still carries the values the user composed. A null text becomes "", so a file alone can
     * be sent.
     */
    internal fun createAndSendMessageIfPossible() {
        val message = makeMessage(messageText) ?: ""
        val fileUploadId = fileUploadId
        val reply = reply
        val mentionedUsers = typingMentionChildViewModel.getCurrentMentions()

        // Nothing is sent, and the bar is not cleared, when there is neither text nor a file.
        if (message.isEmpty() && fileUploadId == null) {
            return
        }

        // The input state is reset before the send starts, so the bar empties right away rather
        // than after the send completes.
        userTypingUseCase.stop()
        onMessageTextChanged(text = "".asRichText())
        this.fileUploadId = null
        setReply(null)
        cancelVoiceRecording()

        userTypingUseCase.start()

        emitEvent(ChatEvent.SetMessageBarText(text = "".asRichText()))

        sendMessage(
            SendMessageUseCase.Params(
                chatId = chatId,
                contents = message,
                fileUploadIdPair = fileUploadId?.let(::FileUploadIdPair),
                reply = reply,
                mentionedUsers = mentionedUsers,
            )
        )
            .subscribeWithExceptionLogging()
            .ownedBy(destroyer)
    }

    private fun sendMessage(params: SendMessageUseCase.Params): Completable {
        // Scrolling to the bottom happens only after a successful send. A failed send leaves the
        // scroll position as it was.
        return sendMessageUseCase(params).doOnComplete {
            chatMessagesUseCase.onJumpToBottom()
            emitEvent(ChatEvent.ScrollToBottom)
        }
    }

    private fun onVoiceRecordingButtonClicked() {
        // A tap never starts recording. With microphone access it only shows a hint, since
        // recording starts on hold.
        if (permissionChecker.hasMicrophoneAccess()) {
            showSnackbar(R.string.message_press_to_record_voice_message)
        } else {
            emitEvent(ChatEvent.RequestMicrophoneAccess)
        }
    }

    fun onSendButtonHeld() {
        // Holding in any state other than RECORD does nothing.
        if (currentViewState.sendButtonState == SendButtonState.RECORD) {
            onVoiceRecordingButtonHeld()
        }
    }

    private fun onVoiceRecordingButtonHeld() {
        if (permissionChecker.hasMicrophoneAccess()) {
            startVoiceRecording()
        } else {
            emitEvent(ChatEvent.RequestMicrophoneAccess)
        }
    }

}

/*
 * Runs the chat screen for one chat: it turns the user's taps, typing, recordings and dialog
 * choices into use-case calls, and folds what those use cases stream back into a single
 * ChatViewState through partial updates. initialize must come first, because chatId is a lateinit
 * that almost every method reads; it starts bootstrapping, whose result reaches onInitialized, and
 * only then are the message, message bar, progress, unread, player and download streams subscribed
 * in initDataObserver. Typed text makes a round trip: input goes to the typing-mention child view
 * model, and the child's view state writes messageText back, whose setter stores the draft,
 * validates the length and flips the send-button text flag. Voice recordings move from Recording
 * to Playback while their upload runs, and the resulting upload id is sent with the next text
 * message. Dialogs are opened by pushing a Dialog partial state and are answered through
 * onDialogEvent, which dispatches on the dialog id or on the event type.
 */
package ch.beekeeper.features.chat.ui.chat.viewmodels

import android.app.Application
import android.net.Uri
import android.text.Spanned
import android.text.SpannedString
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.clients.shared.sdk.components.chats.XMPPConnectionMonitorType
import ch.beekeeper.clients.shared.sdk.components.files.models.FileUsageType
import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.analytics.ChatAnalytics
import ch.beekeeper.features.chat.data.dbmodels.ChatMessage
import ch.beekeeper.features.chat.data.dbmodels.getInnerText
import ch.beekeeper.features.chat.data.models.MessageId
import ch.beekeeper.features.chat.data.models.Reply
import ch.beekeeper.features.chat.ui.chat.dialogs.FileAttachmentMenuDialogConfig
import ch.beekeeper.features.chat.ui.chat.dialogs.MessageContextMenuDialogConfig
import ch.beekeeper.features.chat.ui.chat.events.ChatEvent
import ch.beekeeper.features.chat.ui.chat.events.toChatEvent
import ch.beekeeper.features.chat.ui.chat.models.AttachmentType
import ch.beekeeper.features.chat.ui.chat.models.HyperlinkState
import ch.beekeeper.features.chat.ui.chat.models.MessageBarState
import ch.beekeeper.features.chat.ui.chat.models.MessageListItem
import ch.beekeeper.features.chat.ui.chat.models.MessageVoiceRecordingState
import ch.beekeeper.features.chat.ui.chat.models.SendButtonState
import ch.beekeeper.features.chat.ui.chat.models.VoiceRecordingState
import ch.beekeeper.features.chat.ui.chat.usecases.AttachmentTypeOptionsUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.AudioRecorderUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.CanShareFilesUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.CancelMessageSendingUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.ChatBootstrappingUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.ChatMessagesUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.ChatMetaLookupUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.CheckFailedMessagesUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.CreateTaskLinkUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.CustomKeyboardOptionSelectedUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.DeleteMessageDialogUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.DeleteMessageUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.DetermineMessageBarStateUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.FileAttachmentClickedUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.FileAttachmentClickedUseCase.Event.OpenDialog
import ch.beekeeper.features.chat.ui.chat.usecases.FileAttachmentClickedUseCase.Event.OpenIntent
import ch.beekeeper.features.chat.ui.chat.usecases.FloatingDateUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.HasUnreadMessagesUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.LoadMessageDraftUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.LocalPlayerUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.MarkMessagesAsReadUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.MessageLongPressedUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.MessagesPlayerUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.OnFilesPickedUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.OnMentionClickedUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.OpenFileWhenDownloadedUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.OpenLinkUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.ProgressBarUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.RefetchOwnMessagesUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.RemotePlayerUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.RemoveMessageTranslationUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.RemovedFromChatUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.ResendMessageDialogUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.ResendMessagesUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.SendFileMessagesUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.SendMessageUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.ShowGalleryUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.StoreMessageDraftUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.TrackChatMessageToTaskClickedUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.TrackChatOpenedUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.TrackContentSharedIntoChatUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.TrackInChatVideoPlayedUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.TrackMessageReceiptsOpenedUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.TranslateMessageUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.TranslationConsentUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.UserTypingUseCase
import ch.beekeeper.features.chat.ui.chat.utils.ReplyingStateManager
import ch.beekeeper.features.chat.ui.chat.validator.MessageLengthValidator
import ch.beekeeper.features.chat.ui.chat.viewstate.ChatViewState
import ch.beekeeper.features.chat.ui.chat.viewstate.ChatViewStateReducer
import ch.beekeeper.features.chat.ui.chat.viewstate.PartialChatViewState
import ch.beekeeper.features.chat.ui.chatdetails.usecases.ArchiveChatUseCase
import ch.beekeeper.features.chat.ui.chatdetails.usecases.GetChatCallConfigurationUseCase
import ch.beekeeper.features.chat.ui.inbox.models.ChatsConnectionBar
import ch.beekeeper.features.chat.ui.inbox.usecases.ObserveChatsConnectionBarUseCase
import ch.beekeeper.features.chat.ui.mentions.viewmodels.MentionSuggestionsChildViewModel
import ch.beekeeper.features.chat.ui.mentions.viewmodels.TypingMentionChildViewModel
import ch.beekeeper.features.chat.usecases.settings.IsRtfComposerVisibleUseCase
import ch.beekeeper.features.chat.usecases.settings.UpdateSettingUseCase
import ch.beekeeper.features.chat.workers.sync.LoadingChatMonitor
import ch.beekeeper.features.chat.workers.sync.LoadingInboxMonitor
import ch.beekeeper.sdk.core.domains.files.models.FileUploadIdPair
import ch.beekeeper.sdk.core.preferences.UserPreferences
import ch.beekeeper.sdk.core.utils.FeatureFlags
import ch.beekeeper.sdk.core.utils.Optional
import ch.beekeeper.sdk.core.utils.UrlRepository
import ch.beekeeper.sdk.core.utils.destroyer.Destroyable
import ch.beekeeper.sdk.core.utils.extensions.delay
import ch.beekeeper.sdk.core.utils.extensions.emptySubscribe
import ch.beekeeper.sdk.core.utils.extensions.logError
import ch.beekeeper.sdk.core.utils.extensions.logException
import ch.beekeeper.sdk.core.utils.extensions.ownedBy
import ch.beekeeper.sdk.core.utils.extensions.subscribeWithExceptionLogging
import ch.beekeeper.sdk.core.utils.html.utils.HtmlBuilder
import ch.beekeeper.sdk.core.utils.html.utils.asRichText
import ch.beekeeper.sdk.core.utils.html.utils.htmlSpanned
import ch.beekeeper.sdk.core.utils.lifecycle.AppLifecycleObserver
import ch.beekeeper.sdk.ui.activities.BaseActivityEvent
import ch.beekeeper.sdk.ui.authentication.usecases.TrackOutgoingCallInitiated
import ch.beekeeper.sdk.ui.dialogs.configs.defaults.CameraOptionDialogConfig
import ch.beekeeper.sdk.ui.dialogs.events.AlertDialogButtonClicked
import ch.beekeeper.sdk.ui.domains.files.usecases.FileUploadUseCase
import ch.beekeeper.sdk.ui.domains.profiles.usecases.ShowProfileUseCase
import ch.beekeeper.sdk.ui.domains.videocall.VideoCallActivity
import ch.beekeeper.sdk.ui.utils.LinkHandler
import ch.beekeeper.sdk.ui.utils.LoadingIndicator
import ch.beekeeper.sdk.ui.utils.PermissionChecker
import ch.beekeeper.sdk.ui.utils.audio.AudioPlayer
import ch.beekeeper.sdk.ui.utils.clipboard.copyToClipboard
import ch.beekeeper.sdk.ui.utils.emoji.converter.EmojiConverter
import ch.beekeeper.sdk.ui.utils.extensions.bindLoadingIndicator
import ch.beekeeper.sdk.ui.utils.localization.DurationLocalizable
import ch.beekeeper.sdk.ui.utils.localization.Localizable
import ch.beekeeper.sdk.ui.utils.localization.StringResLocalizable
import ch.beekeeper.sdk.ui.viewmodels.BaseActivityViewModel
import ch.beekeeper.sdk.ui.viewmodels.WithDialog
import ch.beekeeper.sdk.ui.viewmodels.WithPagination
import io.reactivex.Completable
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import kotlin.ranges.IntRange
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import ly.iterative.itly.AudioVideoCallInitiated
import timber.log.Timber

// View model of the chat screen. The constructor receives the use cases, monitors and child
// view model providers and keeps them for the rest of the class.
@Suppress("TooManyFunctions")
class ChatViewModel @Inject internal constructor(
    application: Application,
    mentionSuggestionsChildViewModelProvider: MentionSuggestionsChildViewModel.Provider,
    typingMentionChildViewModelProvider: TypingMentionChildViewModel.Provider,
    chatMetaLookupUseCaseProvider: ChatMetaLookupUseCase.Provider,
    private val preferences: UserPreferences,
    // UseCases and Helpers
    private val permissionChecker: PermissionChecker,
    private val xmppConnectionMonitor: XMPPConnectionMonitorType,
    private val sendMessageUseCase: SendMessageUseCase,
    private val sendFileMessagesUseCase: SendFileMessagesUseCase,
    private val markMessagesAsReadUseCase: MarkMessagesAsReadUseCase,
    private val refetchOwnMessagesUseCase: RefetchOwnMessagesUseCase,
    private val messageLongPressedUseCase: MessageLongPressedUseCase,
    private val resendMessageDialogUseCase: ResendMessageDialogUseCase,
    private val resendMessageUseCase: ResendMessagesUseCase,
    private val cancelMessageSendingUseCase: CancelMessageSendingUseCase,
    private val checkFailedMessagesUseCase: CheckFailedMessagesUseCase,
    private val trackMessageReceiptsOpenedUseCase: TrackMessageReceiptsOpenedUseCase,
    private val trackChatOpenedUseCase: TrackChatOpenedUseCase,
    private val trackInChatVideoPlayedUseCase: TrackInChatVideoPlayedUseCase,
    private val removedFromChatUseCase: RemovedFromChatUseCase,
    private val userTypingUseCase: UserTypingUseCase,
    private val chatMessagesUseCase: ChatMessagesUseCase,
    private val hasUnreadMessagesUseCase: HasUnreadMessagesUseCase,
    private val loadMessageDraftUseCase: LoadMessageDraftUseCase,
    private val storeMessageDraftUseCase: StoreMessageDraftUseCase,
    private val floatingDateUseCase: FloatingDateUseCase,
    private val chatBootstrappingUseCase: ChatBootstrappingUseCase,
    private val attachmentTypeOptionsUseCase: AttachmentTypeOptionsUseCase,
    private val determineMessageBarStateUseCase: DetermineMessageBarStateUseCase,
    private val customKeyboardOptionSelectedUseCase: CustomKeyboardOptionSelectedUseCase,
    private val archiveChatUseCase: ArchiveChatUseCase,
    private val progressBarUseCase: ProgressBarUseCase,
    private val audioRecorderUseCase: AudioRecorderUseCase,
    private val fileUploadUseCase: FileUploadUseCase,
    private val voiceRecordingPlayerUseCase: LocalPlayerUseCase,
    private val messagesPlayerUseCase: MessagesPlayerUseCase,
    private val fileAttachmentClickedUseCase: FileAttachmentClickedUseCase,
    private val openFileWhenDownloadedUseCase: OpenFileWhenDownloadedUseCase,
    private val onFilesPickedUseCase: OnFilesPickedUseCase,
    private val createTaskLinkUseCase: CreateTaskLinkUseCase,
    private val messageLengthValidator: MessageLengthValidator,
    private val emojiConverter: EmojiConverter,
    private val deleteMessageUseCase: DeleteMessageUseCase,
    private val deleteMessageDialogUseCase: DeleteMessageDialogUseCase,
    private val onMentionClickedUseCase: OnMentionClickedUseCase,
    private val showProfileUseCase: ShowProfileUseCase,
    private val translateMessageUseCase: TranslateMessageUseCase,
    private val trackChatMessageToTaskClickedUseCase: TrackChatMessageToTaskClickedUseCase,
    private val removeMessageTranslationUseCase: RemoveMessageTranslationUseCase,
    private val translationConsentUseCase: TranslationConsentUseCase,
    private val isRtfComposerVisibleUseCase: IsRtfComposerVisibleUseCase,
    private val updateSettingUseCase: UpdateSettingUseCase,
    private val openLinkUseCase: OpenLinkUseCase,
    private val trackContentSharedIntoChatUseCase: TrackContentSharedIntoChatUseCase,
    private val canShareFilesUseCase: CanShareFilesUseCase,
    private val loadingChatMonitor: LoadingChatMonitor,
    private val chatAnalytics: ChatAnalytics,
    private val replyingStateManager: ReplyingStateManager,
    private val loadingInboxMonitor: LoadingInboxMonitor,
    private val observeChatsConnectionBarUseCase: ObserveChatsConnectionBarUseCase,
    private val appLifecycleObserver: AppLifecycleObserver,
    private val showGalleryUseCase: ShowGalleryUseCase,
    private val trackOutgoingCallInitiated: TrackOutgoingCallInitiated,
    private val getChatCallConfiguration: GetChatCallConfigurationUseCase,
    private val featureFlags: FeatureFlags,
) : BaseActivityViewModel<ChatViewState, PartialChatViewState>(application), WithDialog, WithPagination {

    public companion object {
        /**
         * How long highlightMessage keeps a message highlighted before it clears the highlight
         * with null.
         */
        private val HIGHLIGHT_MESSAGE_DURATION = 2.seconds
        /**
         * onVoiceRecordingFinished keeps a recording only if its duration is at least this long:
         * 1.0s is kept because the check is >=, while 0.6s resets the recording state and nothing
         * is uploaded.
         */
        private val MIN_VOICE_RECORDING_LENGTH = 1.seconds

        /**
         * The jump-to-bottom button shows once newestVisibleMessageIndex is above this value. A
         * first partially visible position of 3 shows it; 2, 1 or 0 hide it.
         */
        private const val JUMP_TO_BOTTOM_MESSAGE_THRESHOLD = 2
        public const val REQUEST_SEND_PHOTOS_CONFIRMATION: Int = 13
        public const val REQUEST_SEND_FILES_CONFIRMATION: Int = 14

        /**
         * onDialogEvent compares the id of an alert dialog's button click with these strings. A
         * click from a dialog whose id matches none of them only closes the dialog.
         */
        private const val DELETE_MESSAGE_DIALOG_ID = "delete_message"
        private const val RESEND_MESSAGE_DIALOG_ID = "resend_message"
        private const val OPEN_TRANSLATION_LINK_DIALOG_ID = "open_link"
        private const val FAILED_MESSAGES_BEFORE_SENDING_DIALOG_ID =
            "failed_messages_before_sending"
        private const val TRANSLATION_CONSENT_DIALOG_ID = "translations_consent"
    }

    // Private state
    private lateinit var chatId: ChatId

    // Content shared into the chat from outside. It is applied once in onInitialized and then set
    // to null, so running the handlers again does not add it a second time.
    private var textToShare: String? = null
    private var filesToShare: List<Uri>? = null

    // Holds the last meta lookup so that every onStart can dispose it before starting a new one.
    // Without this, two lookups could both write the toolbar and the message bar.
    private var chatMetaLookupDisposable: Disposable? = null

    // The setter pushes a partial state only when the value actually changes, so the scroll
    // callbacks can assign it on every frame without flooding the reducer.
    private var jumpToBottomButtonVisible = false
        set(value) {
            if (field != value) {
                field = value
                updatePartialViewState(PartialChatViewState.JumpToBottomButtonVisible(value))
            }
        }

    // Fed by hasUnreadMessagesUseCase in initDataObserver. Like the jump button flag, it pushes
    // the badge partial state only on a real change.
    private var hasUnreadMessages = false
        set(value) {
            if (field != value) {
                field = value
                updatePartialViewState(PartialChatViewState.JumpToBottomButtonBadgeVisible(value))
            }
        }

    // Public to read, but written only from onPartiallyVisibleMessageRangeChanged. On a change it
    // recomputes the jump button flag: 5 makes it visible, 1 hides it.
    var newestVisibleMessageIndex = 0
        private set(value) {
            if (field != value) {
                field = value
                jumpToBottomButtonVisible = value > JUMP_TO_BOTTOM_MESSAGE_THRESHOLD
            }
        }

    // When this changes, updateFloatingDate runs. It reads the list item at this index, so the
    // floating date follows the oldest partially visible message.
    private var oldestVisibleMessageIndex = 0
        set(value) {
            if (field != value) {
                field = value
                updateFloatingDate()
            }
        }

    // The last fully visible range reported by the list. onStop sets it to null, and after the
    // inbox finishes loading initialize replays it through onVisibleMessageRangeChanged.
    private var visibleMessagePositions: IntRange? = null

    // The upload of the current voice recording and its id. The id is set only after the upload
    // succeeds while the state is still Playback. createAndSendMessageIfPossible attaches it, and
    // cancelVoiceRecording stops the upload and clears both fields.
    private var fileUploadDestroyable: Destroyable? = null
    private var fileUploadId: String? = null

    // The whole test must be computed before field is overwritten, because afterwards field equals
    // value. Going from "" to "a" flips the blank state and sets HasTextToSend to true. Going from
    // "a" to "ab" leaves that flag alone but still stores the draft, notifies typing and
    // revalidates the length. Assigning an equal value does nothing else. Normally the only writer
    // is the typing-mention child's view state.
    private var messageText: Spanned = SpannedString("")
        set(value) {
            val blankStateChanged = field.isBlank() != value.isBlank()
            val unchanged = field == value
            field = value
            if (blankStateChanged) {
                updateHasTextToSend(value.toString())
            }
            if (!unchanged) {
                if (value.isNotEmpty()) {
                    notifyUserTypingUseCase()
                }
                storeMessageDraftUseCase.onMessageChanged(value, reply)
                messageLengthError = messageLengthValidator.validateWithMessage(value.toString())
            }
        }

    // null means the text passes MessageLengthValidator. Every real change is pushed as
    // ErrorState, including the change back to null.
    private var messageLengthError: Localizable? = null
        set(value) {
            if (field != value) {
                field = value
                updatePartialViewState(PartialChatViewState.ErrorState(value))
            }
        }

    // On a change, the draft is stored together with the current text, and the reply is applied to
    // replyingStateManager. The Replying partial state is not set here: it comes back through
    // replyingStateManager.observe, which initialize subscribes to.
    private var reply: Reply? = null
        set(value) {
            if (field != value) {
                field = value
                storeMessageDraftUseCase.onMessageChanged(messageText, value)
                replyingStateManager.applyReply(value?.stanzaId, value?.senderUserId)
            }
        }

    // The result of the last chat meta lookup. It stays null until the first lookup in onStart
    // succeeds, and onVideoCallActionClicked passes it on as it is.
    private var chatMetadata: ChatMetaLookupUseCase.ChatMeta? = null

    // Controls a one-time scroll in updateMessageListInViewState. When initialMessageStanzaId is
    // set, the list scrolls to that message; otherwise it scrolls to the unread marker. After the
    // first match, scrolledToInitialMessage stays true.
    private var initialMessageStanzaId: String? = null
    private var scrolledToInitialMessage: Boolean = false

    // The coroutine that currently collects the connection bar. It is cancelled and replaced each
    // time the app comes back to the foreground, so only one collector runs at a time.
    private var observerChatsConnectionJob: Job? = null

    // Decides only whether shared text is tracked. handleFilesToShare tracks shared files without
    // looking at this flag.
    private var trackSharing: Boolean = false

    // The child view models and the meta lookup use case are built with this view model's
    // destroyer, so their cleanup is tied to the same destroyer that owns the subscriptions here.
    private val mentionSuggestionsChildViewModel = mentionSuggestionsChildViewModelProvider.get(destroyer)
    private val typingMentionChildViewModel = typingMentionChildViewModelProvider.get(destroyer)
    private val chatMetaLookupUseCase = chatMetaLookupUseCaseProvider.get(destroyer)
    // Bound to the translation, consent and delete operations through bindLoadingIndicator.
    // initDataObserver maps its onChanged stream to the ActionLoading partial state.
    private val loadingIndicator = LoadingIndicator()

    // Read from preferences on every access rather than cached.
    private val currentUserId
        get() = preferences.userId

    // These flags are derived from currentViewState at the moment they are read, so they always
    // reflect the most recently reduced state.
    private val isAttachmentPickerVisible: Boolean
        get() = currentViewState.attachmentPickerOptions.visible

    private val hasVoiceRecording: Boolean
        get() = currentViewState.voiceRecordingState.data != null

    // Returns true only when the bar is FullWithFormatting and its hyperlink state is something
    // other than Hidden. Every other bar state returns false.
    private val isHyperlinkEditorVisible: Boolean
        get() {
            val messageBarState = currentViewState.messageBarState.state as? MessageBarState.FullWithFormatting
                ?: return false
            return messageBarState.hyperlinkState != HyperlinkState.Hidden
        }

    override val viewStateReducer = ChatViewStateReducer

    // The message bar starts with formatting only if the RTF composer setting is on.
    // messagesLoading starts with firstLoad = true, and updateMessageListInViewState clears that
    // flag when the first list arrives.
    override fun initNewViewState(): ChatViewState {
        return ChatViewState(
            messagesLoading = PartialChatViewState.MessagesLoading(firstLoad = true),
            actionLoading = PartialChatViewState.ActionLoading(loading = false),
            messages = PartialChatViewState.Messages(emptyList()),
            toolbar = PartialChatViewState.Toolbar(null, null, null),
            hasTextToSend = PartialChatViewState.HasTextToSend(hasText = false),
            messageBarState = PartialChatViewState.MessageBarState(
                if (isRtfComposerVisibleUseCase()) {
                    MessageBarState.FullWithFormatting(hyperlinkState = HyperlinkState.Hidden)
                } else MessageBarState.Full()
            ),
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
    }

    // Calling this again with the same chatId does nothing. Calling it with a different chatId
    // makes check throw IllegalStateException. Because chatId is assigned before the self-chat
    // test, a rejected self chat also short-circuits any later call with the same id.
    fun initialize(
        chatId: ChatId,
        initialMessageStanzaId: String?,
        textToShare: String?,
        filesToShare: List<Uri>?,
        trackSharing: Boolean,
    ) {
        if (this::chatId.isInitialized) {
            check(this.chatId == chatId) { "Already initialized" }
            return
        }

        this.chatId = chatId
        this.initialMessageStanzaId = initialMessageStanzaId
        this.textToShare = textToShare
        this.trackSharing = trackSharing
        this.filesToShare = filesToShare

        // A user chat whose user id is the current user's closes the window and shows an error,
        // and none of the streams below are subscribed.
        if ((chatId as? ChatId.UserChatId)?.userId == preferences.userId) {
            hideWindow()
            showSnackbar(R.string.error_cannot_open_chat_with_yourself)
            return
        }

        // On success the bootstrap output goes to onInitialized. On failure the window closes and
        // handleError receives an error message for offline use.
        chatBootstrappingUseCase(ChatBootstrappingUseCase.Params(chatId))
            .subscribe(::onInitialized) { error ->
                hideWindow()
                handleError(error, R.string.error_message_cannot_open_chat_while_offline)
            }
            .ownedBy(destroyer)

        // Merges only loadingTop and loadingBottom into the existing messagesLoading through copy,
        // so the initial flag is kept as it is.
        loadingChatMonitor.getChatLoadingState(chatId)
            .subscribe({ loadingState ->
                updatePartialViewState(
                    currentViewState.messagesLoading.copy(
                        loadingTop = loadingState.loadingTop,
                        loadingBottom = loadingState.loadingBottom,
                    )
                )
            }, { errorThrowable ->
                handleError(errorThrowable)
            }).ownedBy(destroyer)

        // Re-evaluates the visible range once the inbox has finished loading
        var previousLoadingInbox = false
        // previousLoadingInbox is captured by the lambda, so only a true-to-false transition
        // triggers the replay. The sequence false, true, false replays once, at the last value.
        // Nothing is replayed while visibleMessagePositions is null.
        loadingInboxMonitor.inboxLoadingState
            .subscribeWithExceptionLogging { loadingInbox ->
                if (!loadingInbox && previousLoadingInbox) {
                    visibleMessagePositions?.let { visibleRange ->
                        onVisibleMessageRangeChanged(visibleRange.first, visibleRange.last)
                    }
                }
                previousLoadingInbox = loadingInbox
            }
            .ownedBy(destroyer)

        // The Replying partial state comes only from here. It is the round trip of the applyReply
        // call made in the reply setter.
        replyingStateManager.observe(chatId)
            .subscribe { replyOption ->
                updatePartialViewState(PartialChatViewState.Replying(replyOption.value))
            }
            .ownedBy(destroyer)

        initializeMentionSuggestion()
        observeAppLifecycle()
    }

    // Only emissions that report the foreground are passed on, and each one restarts the
    // connection bar collector through onAppInForeground.
    private fun observeAppLifecycle(): Job = viewModelScope.launch {
        appLifecycleObserver.appForegroundStateChanges
            .filter { foreground -> foreground }
            .collect { onAppInForeground() }
    }

    // The old collector is cancelled before the new one starts, so two collectors never push
    // connection bar states at the same time.
    private fun onAppInForeground() {
        observerChatsConnectionJob?.cancel()
        observerChatsConnectionJob = observeChatsConnection()
    }

    // Gives the view the mention child itself as the pagination listener, so scrolling the
    // suggestion list pages that child, not the message list.
    fun getMentionSuggestionPaginationListener(): WithPagination = mentionSuggestionsChildViewModel

    // Updates the connection bar while the view model is alive
    private fun observeChatsConnection(): Job = viewModelScope.launch {
        // Each emitted connection bar state is pushed as a ConnectionBar partial state. The
        // collection ends when its job is cancelled or when viewModelScope ends.
        observeChatsConnectionBarUseCase(ObserveChatsConnectionBarUseCase.Params(true))
            .collect { connectionBarState ->
                updatePartialViewState(PartialChatViewState.ConnectionBar(connectionBarState))
            }
    }

    // Lifecycle
    internal fun onInitialized(params: ChatBootstrappingUseCase.OutputParams) {
        // The data observers are subscribed first, so the message list and the bar state are live
        // before the draft and the shared content are applied.
        initDataObserver(params)
        trackChatOpenedUseCase(
            TrackChatOpenedUseCase.Params(chatId = chatId)
        ).subscribe().ownedBy(destroyer)
        // The typing use case is started for this chat and handed to destroyer as a whole, not
        // just one subscription of it.
        destroyer.own(userTypingUseCase.apply { initializeAndStart(chatId) })
        observeTypingMentions()
        loadMessageDraftUseCase(
            LoadMessageDraftUseCase.Params(
                chatId = chatId,
                textToShare = textToShare
            )
        ).subscribe(
            { draft ->
                onMessageTextChanged(draft.messageText)
                // Assigning through the setter stores the draft again and applies the reply to
                // replyingStateManager, which then pushes the Replying state.
                reply = draft.reply
                // Sends whatever messageText holds at this moment, because the bar text is set
                // through an event, not through view state.
                emitEvent(ChatEvent.SetMessageBarText(messageText))
            },
            { error -> handleError(error) }
        ).ownedBy(destroyer)

        // Subscribed once here. The messageText and reply setters then feed it through
        // onMessageChanged.
        storeMessageDraftUseCase(StoreMessageDraftUseCase.Params(chatId = chatId)).subscribe()
            .ownedBy(destroyer)

        // Shared files and text are applied last, once, after the draft load has been subscribed.
        handleFilesToShare()
        handleTextToShare()
    }

    // The text lives only in this view model and reaches the bar through an event, so a recreated
    // view must be sent it again.
    fun onViewReloaded() {
        emitEvent(ChatEvent.SetMessageBarText(messageText))
    }

    fun onStart() {
        // Runs on every start. fetchChatMetaInformation disposes the previous lookup, so the
        // toolbar reflects the latest metadata.
        fetchChatMetaInformation()
    }

    fun onStop(isChangingConfiguration: Boolean) {
        // The result and any error of the paused typing state are ignored.
        userTypingUseCase.sendPausedStateIfNeeded().subscribe(
            {},
            {}
        )
        // Clearing the range stops the inbox-loaded handler in initialize from replaying a
        // position from before the stop.
        visibleMessagePositions = null
        // During a configuration change, such as a rotation, both recorded-message playback and
        // local voice-recording playback keep running. Only a real stop pauses them.
        if (!isChangingConfiguration) {
            pauseMessageVoiceRecordingPlayback()
            pauseVoiceRecordingPlayback()
        }
    }

    // private - data fetching
    private fun fetchMoreMessages(topDirection: Boolean) {
        // guard conditions if we are offline
        if (!xmppConnectionMonitor.isConnected) {
            return
        }

        if (topDirection) chatMessagesUseCase.onScrolledCloseToTop()
        else chatMessagesUseCase.onScrolledCloseToBottom()
    }

    // data fetching
    private fun fetchChatMetaInformation() {
        chatMetaLookupDisposable?.dispose()
        chatMetaLookupUseCase(
            ChatMetaLookupUseCase.Params(
                chatId = chatId
            )
        ).subscribe(
            { chatMetadata ->
                this.chatMetadata = chatMetadata

                val avatar = when {
                    chatMetadata.isUserDeleted -> PartialChatViewState.Toolbar.ChatAvatar.Disabled
                    else -> PartialChatViewState.Toolbar.ChatAvatar.Avatar(
                        avatar = chatMetadata.avatar,
                        badgeAsRed = chatMetadata.isUserSuspended
                    )
                }
                updatePartialViewState(
                    *listOfNotNull(
                        PartialChatViewState.Toolbar(
                            title = chatMetadata.title,
                            subtitle = chatMetadata.subtitle,
                            avatar = avatar
                        ),
                        PartialChatViewState.MessageBarState(
                            state = MessageBarState.Disabled(
                                errorMessage = StringResLocalizable(R.string.error_send_message_for_inactive_user)
                            )
                        ).takeIf {
                            chatMetadata.isUserSuspended || chatMetadata.isUserDeleted
                        }
                    ).toTypedArray()
                )
            },
            { error -> handleError(error) }
        ).also {
            // The lookup is stored for the next dispose and is also owned by destroyer, so it ends
            // with the view model even if onStart never runs again.
            chatMetaLookupDisposable = it
        }.ownedBy(destroyer)
    }

    // Copies the three suggestion fields of the child's state into one MentionsSuggestions partial
    // state, and forwards the child's events unchanged.
    private fun initializeMentionSuggestion() {
        mentionSuggestionsChildViewModel.initialize(chatId)

        mentionSuggestionsChildViewModel.viewState
            .subscribe { newState ->
                updatePartialViewState(
                    PartialChatViewState.MentionsSuggestions(
                        suggestions = newState.suggestions,
                        isLoadingItems = newState.isLoadingItems,
                        isLoadingMoreItems = newState.isLoadingMoreItems,
                    )
                )
            }
            .ownedBy(destroyer)

        mentionSuggestionsChildViewModel.events
            .subscribe { event -> emitEvent(event) }
            .ownedBy(destroyer)
    }

    // Each emission of the child's view state sets messageText, which fires the side effects of
    // its setter. It also sends the current mention query to the suggestions child, wrapping null
    // when no mention is being typed.
    private fun observeTypingMentions() {
        typingMentionChildViewModel.initialize()

        typingMentionChildViewModel.viewState
            .subscribe { viewState ->
                messageText = viewState.messageText
                mentionSuggestionsChildViewModel.onQueryChanged(Optional(viewState.typingMention?.query))
            }
            .ownedBy(destroyer)

        // Events from the child are converted with toChatEvent before they are emitted.
        typingMentionChildViewModel.events
            .map { it.toChatEvent() }
            .subscribe { event -> emitEvent(event) }
            .ownedBy(destroyer)
    }

    // Subscribes every per-chat stream once, after bootstrapping. Message, bar and progress stream
    // errors are only logged with Timber and are not shown to the user.
    private fun initDataObserver(
        bootstrappingParams: ChatBootstrappingUseCase.OutputParams
    ) {
        // Action loading state
        loadingIndicator.onChanged
            .subscribe {
                updatePartialViewState(
                    PartialChatViewState.ActionLoading(it)
                )
            }
            .ownedBy(destroyer)

        // Messages
        val initialMessageStanzaId = this.initialMessageStanzaId
            ?: bootstrappingParams.initialStanzaId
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
                    Timber.e(it)
                }
            )
            .ownedBy(destroyer)

        // Observe if removed from chat
        removedFromChatUseCase(
            params = RemovedFromChatUseCase.Params(chatId = chatId)
        )
            .subscribe {
                hideWindow()
                showSnackbar(R.string.message_removed_from_group_chat)
            }
            .ownedBy(destroyer)

        // Unread messages
        hasUnreadMessagesUseCase(
            params = HasUnreadMessagesUseCase.Params(chatId = chatId)
        )
            .subscribe { hasUnreadMessages = it }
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
                        else -> Unit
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

    // Unless the new state is a MessageBarState.Full, the attachment picker closes and any voice
    // recording is cancelled. The keyboard is also hidden unless the new state is TextOnly, so a
    // TextOnly bar keeps the keyboard but loses the picker and the recording.
    internal fun updateMessageBarState(newState: MessageBarState) {
        if (newState !is MessageBarState.Full) {
            closeAttachmentPicker()
            cancelVoiceRecording()
        }

        if (newState !is MessageBarState.Full && newState != MessageBarState.TextOnly) {
            emitEvent(BaseActivityEvent.HideSoftKeyboard)
        }

        updatePartialViewState(PartialChatViewState.MessageBarState(newState))
    }

    // Both partial states go into one update call. The initial flag is cleared only on the first
    // list that arrives while it is still set.
    internal fun updateMessageListInViewState(
        messages: List<MessageListItem>
    ) {
        val partialViewStates = mutableListOf<PartialChatViewState>(
            PartialChatViewState.Messages(messages)
        ).apply {
            if (currentViewState.messagesLoading.initial) {
                add(
                    currentViewState.messagesLoading.copy(
                        initial = false,
                    )
                )
            }
        }.toTypedArray()

        updatePartialViewState(*partialViewStates)

        // The one-time scroll target is the regular message with initialMessageStanzaId, or the
        // first unread marker when there is no id. If neither is loaded yet, indexOfFirst returns
        // -1 and the next list emission tries again. With [A, UnreadMarker, B] and no id, the list
        // scrolls to position 1.
        if (!scrolledToInitialMessage) {
            messages.indexOfFirst {
                if (initialMessageStanzaId != null) {
                    (it as? MessageListItem.RegularMessage)?.messageId?.stanzaId == initialMessageStanzaId
                } else {
                    it is MessageListItem.UnreadMarker
                }
            }.takeIf { it != -1 }?.let {
                scrolledToInitialMessage = true
                emitEvent(ChatEvent.ScrollToMessage(messagePosition = it))
                initialMessageStanzaId?.let { stanzaId -> highlightMessage(stanzaId) }
            }
        }
    }

    // Sets the highlight, waits HIGHLIGHT_MESSAGE_DURATION, then clears the highlight by passing
    // null.
    private fun highlightMessage(stanzaId: String) {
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

    // Unknown and deleted messages are ignored. A resend dialog takes precedence. Only when there
    // is none do messages without an attachment toggle their selection; attachment messages do
    // nothing here.
    fun onMessageClicked(messageId: MessageId) {
        val chatMessage = getMessageById(messageId)?.takeUnless { it.isDeleted } ?: return

        val resendDialog = resendMessageDialogUseCase(
            params = ResendMessageDialogUseCase.Params(enrichedMessage = chatMessage)
        )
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

    // The menu is built by the use case from the message and the current user id, then pushed as a
    // partial state. Failures are only logged.
    private fun openContextMenuForMessage(messageId: MessageId) {
        getMessageById(messageId)?.takeUnless { it.isDeleted }?.let { chatMessage ->
            messageLongPressedUseCase(MessageLongPressedUseCase.Params(chatMessage, currentUserId))
                .subscribe(::updatePartialViewState, ::handleOpenContextMenuError)
                .ownedBy(destroyer)
        }
    }

    // Cancelling any dialog clears the dialog state, whatever its id.
    override fun onDialogCancelled(dialogId: String) {
        hideContextMenuDialog()
    }

    override fun onDialogEvent(dialogId: String, event: WithDialog.DialogEvent) {
        // The dialog is cleared before dispatching. A failed cast of event.data makes `?: return`
        // leave the whole method, so the action is skipped but the dialog is still closed.
        hideContextMenuDialog()
        when (event) {
            is AlertDialogButtonClicked -> when (dialogId) {
                RESEND_MESSAGE_DIALOG_ID -> onResendDialogOptionSelected(
                    event.button,
                    event.data as? MessageId ?: return
                )

                TRANSLATION_CONSENT_DIALOG_ID -> onTranslationConsentDialogOptionSelected(
                    event.button,
                    event.data as? MessageId ?: return
                )

                // This dialog carries no message id, so resend or cancel runs for the chat without
                // one.
                FAILED_MESSAGES_BEFORE_SENDING_DIALOG_ID -> onResendDialogOptionSelected(
                    event.button
                )

                DELETE_MESSAGE_DIALOG_ID -> onDeleteMessageDialogOptionSelected(
                    event.button,
                    event.data as? MessageId ?: return
                )

                OPEN_TRANSLATION_LINK_DIALOG_ID -> onOpenLinkDialogOptionSelected(
                    event.button,
                    event.data as? Uri ?: return
                )
            }

            is CameraOptionDialogConfig.ItemClicked -> handleCameraOptionsDialogEvent(event.item.type)
            is MessageContextMenuDialogConfig.ItemClicked -> onContextMenuButtonClicked(
                event.item.dataId,
                event.item.type
            )

            is FileAttachmentMenuDialogConfig.ItemClicked -> onFileAttachmentClicked(
                event.item.dataId ?: return,
                event.item.type,
            )
        }
    }

    // Only the VIDEO option opens the camera in video mode; every other option opens it for
    // photos.
    private fun handleCameraOptionsDialogEvent(cameraOption: CameraOptionDialogConfig.CameraOption) {
        emitEvent(
            ChatEvent.OpenCamera(
                isVideo = (cameraOption == CameraOptionDialogConfig.CameraOption.VIDEO)
            )
        )
    }

    // A null id, or a message that is no longer among the visible ones, ends the method before any
    // action runs.
    private fun onContextMenuButtonClicked(
        messageId: MessageId?,
        actionType: MessageContextMenuDialogConfig.ActionType
    ) {
        messageId ?: return
        val message = getMessageById(messageId) ?: return
        when (actionType) {
            MessageContextMenuDialogConfig.ActionType.COPY -> {
                // Copies and shows the confirmation only when the message has inner text.
                message.getInnerText()?.let {
                    copyToClipboard(context, it)
                    showSnackbar(StringResLocalizable(R.string.message_text_copied))
                }
            }

            MessageContextMenuDialogConfig.ActionType.SHOW_MESSAGE_INFO -> {
                // Tracking runs before the stanza id check, so the receipts-opened event is
                // recorded even when the info screen cannot open.
                trackMessageReceiptsOpenedUseCase(TrackMessageReceiptsOpenedUseCase.Params(messageId))
                    .subscribe()
                    .ownedBy(destroyer)

                // The message info link comes from the chat routing UrlRepository, which is a
                // different class from the imported sdk UrlRepository used for the task and
                // support links.
                showMessageInfo(chatId, message.stanzaId ?: return)
            }

            MessageContextMenuDialogConfig.ActionType.RESEND -> {
                resendMessages(message.id)
            }

            MessageContextMenuDialogConfig.ActionType.CANCEL_SENDING -> {
                cancelMessageSending(message.id)
            }

            MessageContextMenuDialogConfig.ActionType.REPLY -> {
                onReplyToMessage(message.id)
            }

            MessageContextMenuDialogConfig.ActionType.DELETE -> {
                // The use case may return no dialog; in that case nothing is shown.
                val dialog = deleteMessageDialogUseCase(
                    DeleteMessageDialogUseCase.Params(
                        message = message,
                        currentUserId = currentUserId
                    )
                ) ?: return
                updatePartialViewState(dialog)
            }

            MessageContextMenuDialogConfig.ActionType.CREATE_TASK -> {
                // The click is tracked first. The task link is opened only if the message has
                // inner text, a stanza id and a non-null link from createTaskLinkUseCase; each
                // missing piece silently ends the action.
                trackChatMessageToTaskClickedUseCase(
                    TrackChatMessageToTaskClickedUseCase.Params(
                        message.id
                    )
                )
                    .subscribe()
                    .ownedBy(destroyer)

                val taskDescription = message.getInnerText() ?: return
                val taskText = createTaskLinkUseCase(
                    CreateTaskLinkUseCase.Params(
                        chatId,
                        message.stanzaId ?: return
                    )
                )
                openLink(UrlRepository.newTaskUrl(taskDescription, taskText?.toString() ?: return))
            }

            MessageContextMenuDialogConfig.ActionType.SHOW_TRANSLATION -> {
                fetchTranslation(message.id)

            }

            MessageContextMenuDialogConfig.ActionType.HIDE_TRANSLATION -> {
                removeTranslation(message.id)
            }
            MessageContextMenuDialogConfig.ActionType.REPORT -> {
                openLink(UrlRepository.helpAndSupportUrl())
            }
        }
    }

    // The loading indicator is on while the translation runs, and the result is shown as a dialog.
    // A failure is logged and shown in a snackbar.
    private fun fetchTranslation(messageId: MessageId) {
        translateMessageUseCase(TranslateMessageUseCase.Params(messageId)).bindLoadingIndicator(
            loadingIndicator
        )
            .subscribe(
                {
                    updatePartialViewState(PartialChatViewState.Dialog(it))
                },
                ::handleFetchTranslationError
            ).ownedBy(destroyer)
    }

    // Success needs no handling here; a failure is only logged.
    private fun removeTranslation(messageId: MessageId) {
        removeMessageTranslationUseCase(RemoveMessageTranslationUseCase.Params(messageId))
            .subscribe(
                {},
                ::handleRemoveTranslationError
            ).ownedBy(destroyer)
    }

    // A null messageId passes the chat without a specific message to the use case, which is how
    // the failed-messages dialog asks for resend.
    private fun resendMessages(messageId: MessageId? = null) {
        resendMessageUseCase(ResendMessagesUseCase.Params(chatId, messageId))
            .subscribe(
                {},
                ::handleResendMessagesError
            )
            .ownedBy(destroyer)
    }

    private fun cancelMessageSending(messageId: MessageId? = null) {
        cancelMessageSendingUseCase(CancelMessageSendingUseCase.Params(chatId, messageId))
            .subscribe(
                {},
                ::handleCancelMessageSendingError
            )
            .ownedBy(destroyer)
    }

    private fun showMessageInfo(chatId: ChatId, messageStanzaId: String) {
        openLink(ch.beekeeper.features.chat.routing.UrlRepository.chatMessageInfoUrl(chatId, messageStanzaId))
    }

    // Clears any dialog, not only the context menu, because it pushes a null Dialog state.
    private fun hideContextMenuDialog() {
        updatePartialViewState(PartialChatViewState.Dialog(null))
    }

    // Called on every non-empty text change.
    private fun notifyUserTypingUseCase() {
        userTypingUseCase()
    }

    private fun updateHasTextToSend(userInputText: String) {
        // Blank text such as "   " counts as nothing to send.
        updatePartialViewState(PartialChatViewState.HasTextToSend(userInputText.isNotBlank()))
    }

    // POSITIVE resends, NEGATIVE cancels sending, and NEUTRAL only closes the dialog, which
    // onDialogEvent has already done.
    private fun onResendDialogOptionSelected(
        button: AlertDialogButtonClicked.Button,
        messageId: MessageId? = null
    ) {
        when (button) {
            AlertDialogButtonClicked.Button.POSITIVE -> resendMessages(messageId)
            AlertDialogButtonClicked.Button.NEGATIVE -> cancelMessageSending(messageId)
            AlertDialogButtonClicked.Button.NEUTRAL -> { /*no-op*/
            }
        }
    }

    private fun onDeleteMessageDialogOptionSelected(
        button: AlertDialogButtonClicked.Button,
        messageId: MessageId
    ) {
        if (button == AlertDialogButtonClicked.Button.POSITIVE) {
            deleteMessage(messageId)
        }
    }

    // On POSITIVE the consent is stored first, and the translation is fetched only after that
    // completes. Both steps are bound to the loading indicator.
    private fun onTranslationConsentDialogOptionSelected(
        button: AlertDialogButtonClicked.Button,
        messageId: MessageId
    ) {
        if (button == AlertDialogButtonClicked.Button.POSITIVE) {
            translationConsentUseCase().bindLoadingIndicator(loadingIndicator)
                .subscribe({
                    fetchTranslation(messageId)
                }, ::handleTranslationConsentError)
                .ownedBy(destroyer)
        }
    }

    private fun handleChatEnabledStateChanged(isChatEnabled: Boolean) {
        val partialViewStates =
            mutableListOf<PartialChatViewState>(PartialChatViewState.IsChatEnabled(isChatEnabled))
        if (!isChatEnabled) {
            partialViewStates.add(PartialChatViewState.UserInput(UserInput.Empty))
        }
        updatePartialViewState(*partialViewStates.toTypedArray())
    }

    private fun handleRestrictedAccountChanged(isRestrictedAccount: Boolean) {
        updatePartialViewState(
            PartialChatViewState.IsRestrictedAccount(
                isRestrictedAccount
            )
        )
    }

    data object Reducer {
        operator fun invoke(
            previousState: ChatViewState,
            partialChatViewState: PartialChatViewState
        ): ChatViewState {

            return previousState.copy(
                isChatEnabled = if (partialChatViewState.isChatEnabled != null) partialChatViewState.isChatEnabled else previousState.isChatEnabled,
                isRestrictedAccount = if (partialChatViewState.isRestrictedAccount != null) partialChatViewState.isRestrictedAccount else previousState.isRestrictedAccount,
                loadingState = when (partialChatViewState.pageRequest) {
                    is PageRequest.LoadingPage -> LoadingState.LOADING
                    is PageRequest.AllItemsLoaded -> LoadingState.ALL_ITEMS_LOADED
                    is PageRequest.NoMoreItemsToLoad -> LoadingState.ALL_ITEMS_LOADED
                    PageRequest.NewPageLoaded, null -> previousState.loadingState
                },
                error = when (partialChatViewState.pageRequest) {
                    is PageRequest.NoMoreItemsToLoad -> partialChatViewState.pageRequest.error
                    else -> previousState.error
                },
                files = partialChatViewState.files ?: previousState.files,
                messagesViewState = partialChatViewState.messagesViewState
                    ?: previousState.messagesViewState,
                pendingIncomingMessageCount = partialChatViewState.pendingIncomingMessageCount
                    ?: previousState.pendingIncomingMessageCount,
                title = partialChatViewState.title ?: previousState.title,
                subtitle = partialChatViewState.subtitle ?: previousState.subtitle,
                userInput = partialChatViewState.userInput ?: previousState.userInput,
                hasTextToSend = partialChatViewState.hasTextToSend ?: previousState.hasTextToSend,
                groupMembers = partialChatViewState.groupMembers ?: previousState.groupMembers,
                chatContext = partialChatViewState.chatContext ?: previousState.chatContext,
                inboxId = partialChatViewState.inboxId ?: previousState.inboxId,
                userChatContext = partialChatViewState.userChatContext
                    ?: previousState.userChatContext,
                dialog = partialChatViewState.dialog,
            )
        }
    }

    // The loading indicator runs while the message is deleted, and each result item is emitted as
    // an event.
    private fun deleteMessage(messageId: MessageId) {
        deleteMessageUseCase.invoke(DeleteMessageUseCase.Params(messageId))
            .bindLoadingIndicator(loadingIndicator)
            .subscribe(::emitEvent)
            .ownedBy(destroyer)
    }

    private fun onOpenLinkDialogOptionSelected(button: AlertDialogButtonClicked.Button, url: Uri) {
        if (button == AlertDialogButtonClicked.Button.POSITIVE) {
            openLink(url)
        }
    }

    // Reaching the edge and overscrolling past it trigger the same fetch for their direction.
    override fun onOverScrolledTop() = fetchMoreMessages(topDirection = true)
    override fun onScrolledCloseToTop() = fetchMoreMessages(topDirection = true)
    override fun onOverScrolledBottom() = fetchMoreMessages(topDirection = false)
    override fun onScrolledCloseToBottom() = fetchMoreMessages(topDirection = false)

    fun onMessageAvatarClicked(messageId: MessageId) {
        // Only messages among the visible ones that have a sender open a profile.
        getMessageById(messageId)?.senderUserId?.let { userId ->
            showProfile(userId)
        }
    }

    private fun showProfile(userId: String) {
        showProfileUseCase.invoke(ShowProfileUseCase.Params(userId))
            .subscribe(::emitEvent)
            .ownedBy(destroyer)
    }

    // Looks up only what chatMessagesUseCase reports as visible. A message that is not loaded
    // gives null, which makes the callers do nothing.
    private fun getMessageById(id: MessageId): ChatMessage? {
        return chatMessagesUseCase.getVisibleMessageById(id)
    }

    fun onToolbarClicked() {
        // A group chat opens its details link and a user chat opens the other user's profile.
        // chatId is copied to a local so the smart cast works.
        when (val chatId = chatId) {
            is ChatId.GroupChatId -> openLink(UrlRepository.groupChatDetailsUrl(chatId.groupChatId))
            is ChatId.UserChatId -> showProfile(chatId.userId)
        }
    }

    // Returns the launched Job. The invitee count is the other members plus one, so three other
    // members give 4. A failure is logged and shown as a snackbar, and no call screen opens.
    fun onVideoCallActionClicked(enableVideo: Boolean) = viewModelScope.launch {
        getChatCallConfiguration(GetChatCallConfigurationUseCase.Params(chatId, chatMetadata, enableVideo)).fold(
            onSuccess = { config ->
                trackOutgoingCallInitiated(
                    TrackOutgoingCallInitiated.Params(
                        callType = if (enableVideo) AudioVideoCallInitiated.CallType.VIDEO else AudioVideoCallInitiated.CallType.AUDIO,
                        callID = config.callId,
                        callSource = AudioVideoCallInitiated.CallSource.CHAT,
                        callInviteeCount = config.chatMembersExcludingCurrentUser.size + 1,
                        callStartedInGroupChat = chatId is ChatId.GroupChatId,
                    )
                )

                sendIntent(VideoCallActivity.IntentBuilder(callConfiguration = config).build(context))
            },
            onFailure = { throwable ->
                logError("Failed to get chat call configuration: ${throwable.stackTraceToString()}")
                showSnackbar(R.string.warning_joining_call_failed)
            },
        )
    }

    fun onSendButtonClicked() {
        // SEND first checks for failed messages. A tap in RECORD only shows the hold hint or asks
        // for the microphone. Every other button state is ignored.
        when (currentViewState.sendButtonState) {
            SendButtonState.SEND -> prepareForSending(::createAndSendMessageIfPossible)
            SendButtonState.RECORD -> onVoiceRecordingButtonClicked()
            else -> Unit
        }
    }

    // When the check returns a partial state, it is shown (typically a dialog) and onSuccess does
    // not run. An empty Optional runs onSuccess. Errors are only logged, so the send does not
    // happen.
    private fun prepareForSending(onSuccess: () -> Unit = { }) {
        checkFailedMessagesUseCase(CheckFailedMessagesUseCase.Params(chatId))
            .subscribe(
                { partialViewState ->
                    partialViewState.value?.let { updatePartialViewState(it) } ?: onSuccess()
                },
                { error ->
                    logError("Failed to prepare for sending: ${error.stackTraceToString()}")
                },
            )
            .ownedBy(destroyer)
    }

    // Converts rich text to HTML with escaping and then converts emoji. A null input stays null at
    // each step.
    private fun makeMessage(richText: Spanned?): String? {
        return richText
            ?.let(::HtmlBuilder)
            ?.escapeHtml()
            ?.let(emojiConverter::convert)
    }

    internal fun createAndSendMessageIfPossible() {
        // Every input is copied to a local before anything is cleared, because the clearing below
        // resets fileUploadId and reply.
        val message = makeMessage(messageText) ?: ""
        val fileUploadId = fileUploadId
        val reply = reply
        val mentionedUsers = typingMentionChildViewModel.getCurrentMentions()

        // Without text and without an uploaded recording there is nothing to send, and the bar is
        // left as it is.
        if (message.isEmpty() && fileUploadId == null) {
            return
        }

        // Typing stops before the text is cleared and starts again after, so clearing the bar is
        // not reported as typing. cancelVoiceRecording also nulls fileUploadId and stops the
        // upload, which is why the id was copied first.
        userTypingUseCase.stop()
        onMessageTextChanged(text = "".asRichText())
        this.fileUploadId = null
        this.reply = null
        cancelVoiceRecording()

        userTypingUseCase.start()

        emitEvent(ChatEvent.SetMessageBarText(text = "".asRichText()))

        sendMessage(
            SendMessageUseCase.Params(
                chatId = chatId,
                body = message,
                fileUploadIdPair = fileUploadId?.let(::FileUploadIdPair),
                reply = reply,
                mentions = mentionedUsers,
            )
        )
            .subscribeWithExceptionLogging()
            .ownedBy(destroyer)
    }

    // On completion the list jumps to the bottom, so the sent message becomes visible.
    private fun sendMessage(params: SendMessageUseCase.Params): Completable {
        return sendMessageUseCase(params).doOnComplete {
            chatMessagesUseCase.onJumpToBottom()
            emitEvent(ChatEvent.ScrollToBottom)
        }
    }

    private fun onVoiceRecordingButtonClicked() {
        // With microphone access a tap only explains that the button must be held; without it,
        // access is requested.
        if (permissionChecker.hasMicrophoneAccess()) {
            showSnackbar(R.string.message_press_to_record_voice_message)
        } else {
            emitEvent(ChatEvent.RequestMicrophoneAccess)
        }
    }

    fun onSendButtonHeld() {
        // A hold starts recording only in RECORD state; a hold in any other state is ignored.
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

    private fun startVoiceRecording() {
        // A recording or playback already in progress blocks a new one until it is sent or
        // discarded.
        if (hasVoiceRecording) {
            return
        }
        // Recorded-message playback is paused, and the state becomes Recording before the recorder
        // starts, so the first status already passes the Recording checks below.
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
                    // Statuses are applied only while the state is still Recording, so anything
                    // that arrives after a cancel has reset the state is ignored.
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
            // A recorder error cancels the recording before the error is handled, leaving no
            // half-finished state behind.
            cancelVoiceRecording()
            handleError(it)
        }).ownedBy(destroyer)
    }

    fun onSendButtonReleased() {
        stopVoiceRecording()
    }

    private fun stopVoiceRecording() {
        // Stopping only matters while recording. The Finished status that follows leads to
        // onVoiceRecordingFinished.
        if (currentViewState.voiceRecordingState.data is VoiceRecordingState.Recording) {
            audioRecorderUseCase.stop()
        }
    }

    // The state is reset before the recorder stops, so any Finished status that arrives afterwards
    // fails the Recording check in startVoiceRecording and is dropped.
    private fun cancelVoiceRecording() {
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
        // A recording of at least one second is loaded into the local player and shown as Playback
        // in LOADING, and its upload starts. A shorter one, such as 0.6s, only resets the state.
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

            // Cleared until the new upload succeeds, so a send in the meantime cannot use an older
            // id.
            fileUploadId = null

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
                    // The id is kept only if the recording is still in Playback. If it was
                    // discarded during the upload, the result is ignored.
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
        // Each tick replaces the state with the elapsed duration and no waveform.
        updatePartialViewState(
            PartialChatViewState.VoiceRecordingState(
                VoiceRecordingState.Recording(
                    progress = status.duration,
                    waveform = null
                )
            )
        )
    }

    // Only forwards the text. messageText changes later, when the child's view state emits the new
    // text.
    fun onMessageTextChanged(text: Spanned) {
        typingMentionChildViewModel.onMessageTextChanged(text)
    }

    fun onSelectionRangeChanged(range: IntRange) {
        typingMentionChildViewModel.onSelectionRangeChanged(range)
    }

    fun onMentionSuggestionSelected(profileId: String, displayName: String) {
        typingMentionChildViewModel.onMentionSuggestionSelected(profileId, displayName)
    }

    // The range is stored before the early return, so the inbox-loaded replay has it even when no
    // messages are loaded yet.
    fun onVisibleMessageRangeChanged(firstPosition: Int, lastPosition: Int) {
        visibleMessagePositions = firstPosition..lastPosition
        val ownMessages = chatMessagesUseCase.getVisibleMessages() ?: return

        // Maps list positions to stanza ids and keeps only ids that match a visible message. For
        // positions 2..4 where position 3 is a date header, only the messages at 2 and 4 remain.
        val messages = currentViewState.messages.data
            .filterIndexed { index, _ ->
                index in firstPosition..lastPosition
            }
            .mapNotNull { (it as? MessageListItem.WithMessageId)?.messageId?.stanzaId }
            .mapNotNull { stanzaId ->
                ownMessages.firstOrNull { it.stanzaId == stanzaId }
            }

        // The same messages go to the download watcher, the read marking and the own-message
        // refetch. Errors from the last two go to handleError.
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
        // The first partially visible index is treated as the newest and the last as the oldest.
        // The setters then update the jump button and the floating date.
        newestVisibleMessageIndex = firstIndex
        oldestVisibleMessageIndex = lastIndex
    }

    fun onScrollingStateChanged(isScrolling: Boolean) {
        // Scroll start and stop are only passed on; whatever floatingDateUseCase emits reaches the
        // view through initDataObserver.
        floatingDateUseCase.onScrollingStateChanged(isScrolling)
    }

    private fun updateFloatingDate() {
        // Items without a time, or an index outside the list, leave the floating date unchanged.
        val message =
            currentViewState.messages.data.getOrNull(oldestVisibleMessageIndex) as? MessageListItem.WithTime
                ?: return
        floatingDateUseCase.setOldestVisibleMessage(message)
    }

    fun onFilesPicked(files: List<Uri>, enforceSendingVideosAsFiles: Boolean) {
        // The current text and the reply's stanza id are passed with the files, and an event is
        // emitted only when the use case returns one.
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
        // An empty id list returns immediately, without touching the reply or the bar.
        if (fileUploadIds.isEmpty()) return

        // Dropping the reply here means sendAttachments sends without one.
        if (!withReply) {
            reply = null
        }

        // Clear the message bar text
        if (caption != null) {
            // The bar is cleared only when a caption was given, because the caption text is then
            // sent with the files.
            onMessageTextChanged("".asRichText())
            emitEvent(ChatEvent.SetMessageBarText(messageText))
        }

        closeAttachmentPicker()

        // The caption arrives as HTML and is turned back into Spanned with the app's link handler
        // before it is converted for sending.
        sendAttachments(fileUploadIds, caption?.htmlSpanned(handleUrlAction = LinkHandler.handleUrlAction))
    }

    private fun sendAttachments(fileUploadIds: List<FileUploadIdPair>, caption: Spanned?) {
        // The reply is copied and then cleared through its setter, which also updates the draft. A
        // null caption is sent as an empty body.
        val message = caption?.let(::makeMessage)
        val reply = reply
        this.reply = null

        val body = message ?: ""

        // Mentions come from the caption, not from the message bar's current mentions.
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
            chatMessagesUseCase.onJumpToBottom()
            emitEvent(ChatEvent.ScrollToBottom)
        }, ::handleError).ownedBy(destroyer)
    }

    fun onMessageMediumClicked(messageId: MessageId, imageWidth: Int) {

        // Nothing happens when no messages are visible.
        val messages = chatMessagesUseCase.getVisibleMessages() ?: return

        val messageToShow = messages.find { it.id == messageId }
        // Only attachments that count as embedded video under the video feature flag are tracked
        // as played.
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
        // Local recording playback is paused first, so two players never play at once.
        pauseVoiceRecordingPlayback()

        val playbackState = currentViewState.voiceMessagePlaybackState
        val actions = mutableListOf<RemotePlayerUseCase.Action>()
        // Tapping the message that is playing pauses it. Tapping another message while one plays
        // pauses and then plays the new uri. Tapping the same message while it loads does nothing.
        // Every other case plays the uri. All actions carry the tapped messageId.
        when {
            playbackState.data?.state == MessageVoiceRecordingState.PlaybackState.PLAYING &&
                    playbackState.messageId == messageId -> {
                actions += RemotePlayerUseCase.Action.Pause
            }
            playbackState.data?.state == MessageVoiceRecordingState.PlaybackState.PLAYING -> {
                actions += RemotePlayerUseCase.Action.Pause
                actions += RemotePlayerUseCase.Action.Play(uri)
            }
            playbackState.data?.state == MessageVoiceRecordingState.PlaybackState.LOADING &&
                    playbackState.messageId == messageId -> {
                // No operation
            }
            else -> {
                actions += RemotePlayerUseCase.Action.Play(uri)
            }
        }
        actions.forEach { action -> messagesPlayerUseCase.onNewAction(messageId, action) }
    }

    fun onMessageVoiceRecordingSeekBarDragged(messageId: MessageId) {
        // Pauses the dragged message so its position does not move during the drag.
        pauseMessageVoiceRecordingPlayback(messageId)
    }

    fun onMessageVoiceRecordingSeekBarReleased(
        messageId: MessageId,
        uri: Uri,
        percentage: Int,
    ) {
        // Seeks to the released percentage and then plays, after pausing local recording playback.
        pauseVoiceRecordingPlayback()

        listOf(
            RemotePlayerUseCase.Action.SeekTo(uri, percentage),
            RemotePlayerUseCase.Action.Play(uri)
        ).forEach { action -> messagesPlayerUseCase.onNewAction(messageId, action) }
    }

    fun onSelectAttachmentButtonClicked() {
        // Toggles the picker based on the current view state.
        when (isAttachmentPickerVisible) {
            true -> closeAttachmentPicker()
            false -> openAttachmentPicker()
        }
    }

    // Without an id, the pause targets the message in the current playback state, which may itself
    // be null.
    private fun pauseMessageVoiceRecordingPlayback(messageId: MessageId? = null) {
        messagesPlayerUseCase.onNewAction(
            messageId = messageId ?: currentViewState.voiceMessagePlaybackState.messageId,
            newAction = RemotePlayerUseCase.Action.Pause,
        )
    }

    private fun openAttachmentPicker() {
        // An open hyperlink editor is discarded before the picker opens.
        if (isHyperlinkEditorVisible) discardLinkEdit()
        updateAttachmentPicker(true)
    }

    private fun closeAttachmentPicker() {
        updateAttachmentPicker(false)
    }

    // The options are computed anew each time the picker is shown or hidden.
    private fun updateAttachmentPicker(visible: Boolean) {
        updatePartialViewState(
            PartialChatViewState.AttachmentPickerOptions(
                visible = visible,
                options = attachmentTypeOptionsUseCase.invoke(),
            )
        )
    }

    fun onBackPressed() {
        // Back first closes the picker, then discards a recording, and only then closes the
        // window, so each press undoes one layer.
        when {
            isAttachmentPickerVisible -> closeAttachmentPicker()
            hasVoiceRecording -> cancelVoiceRecording()
            else -> emitEvent(BaseActivityEvent.HideWindow)
        }
    }

    fun onAttachmentTypePicked(attachmentType: AttachmentType) {
        // Every type other than Format opens its picker once the send check passes.
        if (attachmentType != AttachmentType.Format) {
            prepareForSending { emitEvent(ChatEvent.ShowAttachmentPicker(attachmentType)) }
            return
        }

        // Format closes the picker and toggles formatting: from FullWithFormatting it saves false
        // and returns to Full; from any other state it saves true and shows the formatting bar
        // with no hyperlink editor.
        closeAttachmentPicker()

        val isAlreadyFormatting = currentViewState.messageBarState.state is MessageBarState.FullWithFormatting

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

    // Preview and edit differ only in the hyperlink state. The picker is closed first so it does
    // not overlap the link editor.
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

    // Closing the composer also saves the setting as off, so the next chat also starts without
    // formatting.
    fun closeRtfComposer() {
        updateIsRtfComposerVisibleSetting(false)
        updateMessageBarState(MessageBarState.Full())
    }

    fun onStartMessageCompose() {
        // Starting to type closes an open link editor but keeps the formatting bar.
        if (isHyperlinkEditorVisible) {
            updateMessageBarState(MessageBarState.FullWithFormatting(HyperlinkState.Hidden))
        }
    }

    fun onCustomKeyboardOptionSelected(index: Int) {
        // The previously selected index is passed so the use case can compare it with the new one.
        // The index it returns is shown before its actions run.
        val previousSelectedIndex = currentViewState.selectedInputOptionIndex.data
        customKeyboardOptionSelectedUseCase(
            CustomKeyboardOptionSelectedUseCase.Params(
                chatId = chatId,
                selectedIndex = index,
                previouslySelectedIndex = previousSelectedIndex,
            )
        ).subscribe(
            // onSuccess
            { result ->
                selectInputOption(result.selectedIndex)

                // The actions run one after another through concat. With [SendMessage,
                // ArchiveChat], the message is sent and the list scrolls before the chat is
                // archived and the window closes.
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

    // Keyboard messages carry their own body and addons, without reply or mentions.
    private fun performAction(action: CustomKeyboardOptionSelectedUseCase.Action): Completable {
        return when (action) {
            is CustomKeyboardOptionSelectedUseCase.Action.SendMessage -> {
                sendMessage(
                    SendMessageUseCase.Params(
                        chatId = chatId,
                        body = action.body,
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

    // Archives with skipGroupLeaving set to true and closes the window only when archiving
    // completes.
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

    // Progress is applied only while the recording is in Playback; otherwise the event is dropped.
    private fun onAudioPlaybackProgressChanged(percentage: Int, offset: Duration) {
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

    // On completion the player pauses, the seek bar returns to 0, and the progress text shows the
    // full duration, ready for another play.
    private fun onAudioPlaybackComplete() {
        val voiceRecordingState = currentViewState.voiceRecordingState.data as? VoiceRecordingState.Playback ?: return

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

    // A loaded recording moves from LOADING to PAUSED, which enables the play button.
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
        // LOADING ignores the tap. PAUSED pauses any recorded message and plays the local file.
        // PLAYING pauses it. The state is updated locally right away, not through a player event.
        val voiceRecordingState = currentViewState.voiceRecordingState.data as? VoiceRecordingState.Playback ?: return

        when (voiceRecordingState.state) {
            MessageVoiceRecordingState.PlaybackState.LOADING -> Unit
            MessageVoiceRecordingState.PlaybackState.PAUSED -> {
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
        // Pauses local playback so the position stays still while the user drags.
        pauseVoiceRecordingPlayback()
    }

    fun onVoiceRecordingSeekBarReleased(percentage: Int) {
        // Pauses recorded-message playback, seeks the local player, then plays, and stores the new
        // seek bar value together with PLAYING.
        val voiceRecordingState = currentViewState.voiceRecordingState.data as? VoiceRecordingState.Playback ?: return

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

        // Only a playing recording is paused, so a LOADING or PAUSED state is left as it is.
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

    // Every local player action goes through here.
    private fun performVoiceRecordingPlayerAction(action: LocalPlayerUseCase.Action) {
        voiceRecordingPlayerUseCase.onNewActon(action)
    }

    private fun handleFilesToShare() {
        // Disallowed files show a snackbar instead. In both cases the list is cleared, so the
        // files are handled at most once.
        filesToShare?.let { files ->
            if (canShareFilesUseCase(CanShareFilesUseCase.Params(files))) {
                onFilesPicked(files, false)

                trackContentShared(filesToShare = files)
            } else {
                showSnackbar(R.string.message_sharing_files_in_chat_disabled)
            }

            filesToShare = null
        }
    }

    private fun handleTextToShare() {
        // The shared text goes through the child like typing does, and is tracked only when
        // trackSharing is set.
        textToShare?.let { text ->
            onMessageTextChanged(text.asRichText())

            emitEvent(ChatEvent.SetMessageBarText(messageText))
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
        trackContentSharedIntoChatUseCase(params)
            .emptySubscribe()
            .ownedBy(destroyer)
    }

    fun onFileAttachmentClicked(
        messageId: MessageId,
        action: FileAttachmentMenuDialogConfig.ActionType? = null,
    ) {
        // Ends here when the message is not visible or has no attachment.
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
                // The use case either opens a menu dialog or an intent. The intent event carries
                // an error text that is shown when no app can handle the file.
                when (it) {
                    is OpenDialog -> {
                        updatePartialViewState(PartialChatViewState.Dialog(it.dialogConfig))
                    }
                    is OpenIntent -> {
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
        // The use case decides what to show, and its partial state is pushed unchanged.
        updatePartialViewState(openLinkUseCase(OpenLinkUseCase.Params(url)))
    }

    fun onRepliedMessageClicked(messageId: MessageId) {
        // Needs a visible message with a reply that has a stanza id; otherwise the click does
        // nothing and is not tracked.
        val reply = getMessageById(messageId)?.reply ?: return
        val replyId = reply.stanzaId ?: return

        chatAnalytics.trackChatMessageReplyClicked()

        // When the original is in the loaded list, the view scrolls to it and highlights it.
        // Otherwise this screen closes and the message link opens, which loads the chat at that
        // message.
        val replyMessageIndex = currentViewState.messages.data.indexOfFirst {
            val listItem = it as? MessageListItem.RegularMessage ?: return@indexOfFirst false
            listItem.messageId?.stanzaId == replyId
        }.takeIf { it != -1 }

        if (replyMessageIndex != null) {
            emitEvent(ChatEvent.ScrollToMessage(replyMessageIndex))
            highlightMessage(replyId)
        } else {
            hideWindow()
            openLink(ch.beekeeper.features.chat.routing.UrlRepository.chatMessageUrl(chatId, replyId))
        }
    }

    fun onReplyDismissed() {
        // Clearing goes through the setter, which updates the draft and replyingStateManager.
        reply = null
    }

    fun onReplyToMessage(messageId: MessageId) {
        // A reply needs a visible message with both a stanza id and a sender; if either is
        // missing, the call is ignored.
        val message = getMessageById(messageId) ?: return
        val messageStanzaId = message.stanzaId ?: return
        val messageSenderUserId = message.senderUserId ?: return

        reply = Reply(messageStanzaId, messageSenderUserId)
    }

    // Error handlers of the use cases above: each failure is logged; those the user asked for
    // directly are also told with a snackbar.

    private fun handleOpenContextMenuError(error: Throwable) {
        // Only logged, because the menu failing to open is not reported to the user.
        logError("Failed to open the message menu: ${error.stackTraceToString()}")
    }

    private fun handleFetchTranslationError(error: Throwable) {
        logError("Failed to translate the message: ${error.stackTraceToString()}")
        showSnackbar(R.string.error_failed_to_load_translation)
    }

    private fun handleRemoveTranslationError(error: Throwable) {
        logError("Failed to remove the translation: ${error.stackTraceToString()}")
    }

    private fun handleTranslationConsentError(error: Throwable) {
        logError("Failed to store the translation consent: ${error.stackTraceToString()}")
        showSnackbar(R.string.error_failed_to_load_translation)
    }

    private fun handleResendMessagesError(error: Throwable) {
        logError("Failed to resend messages: ${error.stackTraceToString()}")
        showSnackbar(R.string.error_action_failed)
    }

    private fun handleCancelMessageSendingError(error: Throwable) {
        logError("Failed to cancel sending: ${error.stackTraceToString()}")
        showSnackbar(R.string.error_action_failed)
    }

    // Used as the error handler of file attachment clicks.
    private fun onError(error: Throwable) {
        logError("Failed to open the file attachment: ${error.stackTraceToString()}")
        showSnackbar(R.string.error_action_failed)
    }

    // The use case's result is emitted as an event, built from the mentioned user and the current
    // chat.
    @Suppress("unused")
    fun onChatMentionClicked(userId: String) {
        val params = OnMentionClickedUseCase.Params(userId, chatId)

        onMentionClickedUseCase(params)
            .subscribe { emitEvent(it) }
            .ownedBy(destroyer)
    }
}

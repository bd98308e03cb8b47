package ch.beekeeper.features.chat.ui.chat.viewmodels

import android.net.Uri
import android.text.Spanned
import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.clients.shared.sdk.components.chats.XMPPConnectionMonitorType
import ch.beekeeper.features.chat.analytics.ChatAnalytics
import ch.beekeeper.features.chat.data.models.Reply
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
import ch.beekeeper.features.chat.ui.chat.viewstate.PartialChatViewState
import ch.beekeeper.features.chat.ui.chatdetails.usecases.ArchiveChatUseCase
import ch.beekeeper.features.chat.ui.chatdetails.usecases.GetChatCallConfigurationUseCase
import ch.beekeeper.features.chat.ui.inbox.usecases.ObserveChatsConnectionBarUseCase
import ch.beekeeper.features.chat.ui.mentions.viewmodels.MentionSuggestionsChildViewModel
import ch.beekeeper.features.chat.ui.mentions.viewmodels.TypingMentionChildViewModel
import ch.beekeeper.features.chat.usecases.settings.IsRtfComposerVisibleUseCase
import ch.beekeeper.features.chat.usecases.settings.UpdateSettingUseCase
import ch.beekeeper.features.chat.workers.sync.LoadingChatMonitor
import ch.beekeeper.features.chat.workers.sync.LoadingInboxMonitor
import ch.beekeeper.sdk.core.preferences.UserPreferences
import ch.beekeeper.sdk.core.utils.FeatureFlags
import ch.beekeeper.sdk.core.utils.destroyer.Destroyable
import ch.beekeeper.sdk.core.utils.lifecycle.AppLifecycleObserver
import ch.beekeeper.sdk.ui.authentication.usecases.TrackOutgoingCallInitiated
import ch.beekeeper.sdk.ui.domains.files.usecases.FileUploadUseCase
import ch.beekeeper.sdk.ui.domains.profiles.usecases.ShowProfileUseCase
import ch.beekeeper.sdk.ui.utils.LoadingIndicator
import ch.beekeeper.sdk.ui.utils.PermissionChecker
import ch.beekeeper.sdk.ui.utils.emoji.converter.EmojiConverter
import ch.beekeeper.sdk.ui.utils.localization.Localizable
import ch.beekeeper.sdk.ui.viewmodels.BaseActivityViewModel
import ch.beekeeper.sdk.ui.viewmodels.WithDialog
import ch.beekeeper.sdk.ui.viewmodels.WithPagination
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import kotlin.ranges.IntRange
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Job

/**
 * All collaborators arrive through the injected constructor. The preferences are also passed up to
 * BaseActivityViewModel, which is typed on the full ChatViewState and its PartialChatViewState.
 */
public class ChatViewModel @Inject public constructor(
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
    private val mentionSuggestionsChildViewModel: MentionSuggestionsChildViewModel,
    private val typingMentionChildViewModel: TypingMentionChildViewModel,
    private val chatMetaLookupUseCase: ChatMetaLookupUseCase,
    private val loadingIndicator: LoadingIndicator,
) : BaseActivityViewModel<ChatViewState, PartialChatViewState>(preferences), WithDialog, WithPagination {

    public companion object {
        /**
         * Kept as a kotlin.time Duration, so any millisecond value must be converted explicitly:
         * 2.seconds.inWholeMilliseconds is 2000.
         */
        private val HIGHLIGHT_MESSAGE_DURATION = 2.seconds
        /**
         * A Duration like the one above, so 1.seconds.inWholeMilliseconds is 1000.
         */
        private val MIN_VOICE_RECORDING_LENGTH = 1.seconds

        private const val JUMP_TO_BOTTOM_MESSAGE_THRESHOLD = 2
        /**
         * Public so code outside this class can compare against it. It differs from
         * REQUEST_SEND_FILES_CONFIRMATION, and the two must stay distinct to be told apart.
         */
        public const val REQUEST_SEND_PHOTOS_CONFIRMATION: Int = 13
        public const val REQUEST_SEND_FILES_CONFIRMATION: Int = 14
    }

    // Private state
    private lateinit var chatId: ChatId
    // Public and mutable, so code holding this view model can set it. Null means no text was
    // handed over.
    public var textToShare: String? = null
    // Public and mutable like textToShare. Null is distinct from an empty list.
    public var filesToShare: List<Uri>? = null

    // Keeps the RxJava subscription handle so it can be disposed later. Null while no lookup has
    // been subscribed.
    private var chatMetaLookupDisposable: Disposable? = null
    // Starts false. It is a plain field here, separate from the view state.
    private var jumpToBottomButtonVisible: Boolean = false
    // Starts false until updated.
    private var hasUnreadMessages: Boolean = false
    // Both indices start at 0, so before the first update they name the same position.
    private var newestVisibleMessageIndex: Int = 0
    private var oldestVisibleMessageIndex: Int = 0
    // Null until a range is set. An IntRange includes both ends, so 3..7 covers five positions.
    private var visibleMessagePositions: IntRange? = null

    // Holds the Destroyable for an upload so it can be destroyed later. Null when none has been
    // stored.
    private var fileUploadDestroyable: Destroyable? = null
    // Nullable, like fileUploadDestroyable above, and null until an id is stored.
    private var fileUploadId: String? = null

    // Spanned rather than String, so styling spans travel with the text. Null before any text is
    // set.
    private var messageText: Spanned? = null
    // Nullable, and starts as null.
    private var messageLengthError: Localizable? = null
    // Null while no Reply is held.
    private var reply: Reply? = null
    // Declared lateinit with no initial value, so reading it before assignment throws
    // UninitializedPropertyAccessException rather than returning a default.
    private lateinit var chatMetadata: ChatMetaLookupUseCase.ChatMeta
    // Null when no stanza id has been given.
    private var initialMessageStanzaId: String? = null
    // Starts false and is tracked apart from initialMessageStanzaId.
    private var scrolledToInitialMessage: Boolean = false

    // Keeps the coroutine Job so it can be cancelled later. Null until a job has been stored.
    private var observerChatsConnectionJob: Job? = null

    // Starts false.
    private var trackSharing: Boolean = false
}

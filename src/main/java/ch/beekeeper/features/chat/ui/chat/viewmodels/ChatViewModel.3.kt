package ch.beekeeper.features.chat.ui.chat.viewmodels

import android.net.Uri
import android.text.Spanned
import android.text.SpannedString
import androidx.lifecycle.viewModelScope
import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.data.models.Reply
import ch.beekeeper.features.chat.ui.chat.models.HyperlinkState
import ch.beekeeper.features.chat.ui.chat.models.MessageBarState
import ch.beekeeper.features.chat.ui.chat.usecases.ChatBootstrappingUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.StoreMessageDraftUseCase
import ch.beekeeper.features.chat.ui.chat.utils.ReplyingStateManager
import ch.beekeeper.features.chat.ui.chat.validator.MessageLengthValidator
import ch.beekeeper.features.chat.ui.chat.viewstate.ChatViewState
import ch.beekeeper.features.chat.ui.chat.viewstate.ChatViewStateReducer
import ch.beekeeper.features.chat.ui.chat.viewstate.PartialChatViewState
import ch.beekeeper.features.chat.ui.inbox.models.ChatsConnectionBar
import ch.beekeeper.features.chat.ui.mentions.viewmodels.MentionSuggestionsChildViewModel
import ch.beekeeper.features.chat.usecases.settings.IsRtfComposerVisibleUseCase
import ch.beekeeper.features.chat.workers.sync.LoadingChatMonitor
import ch.beekeeper.features.chat.workers.sync.LoadingInboxMonitor
import ch.beekeeper.sdk.core.preferences.UserPreferences
import ch.beekeeper.sdk.core.utils.extensions.ownedBy
import ch.beekeeper.sdk.core.utils.extensions.subscribeWithExceptionLogging
import ch.beekeeper.sdk.core.utils.lifecycle.AppLifecycleObserver
import ch.beekeeper.sdk.ui.utils.localization.Localizable
import ch.beekeeper.sdk.ui.viewmodels.BaseActivityViewModel
import ch.beekeeper.sdk.ui.viewmodels.WithDialog
import ch.beekeeper.sdk.ui.viewmodels.WithPagination
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

class ChatViewModel(
    private val preferences: UserPreferences,
    private val chatBootstrappingUseCase: ChatBootstrappingUseCase,
    private val storeMessageDraftUseCase: StoreMessageDraftUseCase,
    private val isRtfComposerVisibleUseCase: IsRtfComposerVisibleUseCase,
    private val messageLengthValidator: MessageLengthValidator,
    private val loadingChatMonitor: LoadingChatMonitor,
    private val loadingInboxMonitor: LoadingInboxMonitor,
    private val replyingStateManager: ReplyingStateManager,
    private val appLifecycleObserver: AppLifecycleObserver,
    private val mentionSuggestionsChildViewModel: MentionSuggestionsChildViewModel,
) : BaseActivityViewModel<ChatViewState, PartialChatViewState>(), WithDialog, WithPagination {

    private val currentUserId
        get() = preferences.userId

    /**
     * Starts empty, so the first non-blank text counts as a blank-state change.
     */
    private var messageText: Spanned = SpannedString("")
        set(value) {
            // Both flags compare against the old value, so they must be computed before field is
            // overwritten.
            val blankStateChanged = field.isBlank() != value.isBlank()
            val unchanged = field == value
            field = value
            // hasTextToSend is pushed only when the text flips between blank and non-blank, not on
            // every keystroke.
            if (blankStateChanged) {
                updateHasTextToSend(value.toString())
            }
            if (!unchanged) {
                // Clearing the text still stores the draft and revalidates length, but sends no
                // typing notification.
                if (value.isNotEmpty()) {
                    notifyUserTypingUseCase()
                }
                storeMessageDraftUseCase.onMessageChanged(value, reply)
                messageLengthError = messageLengthValidator.validateWithMessage(value.toString())
            }
        }

    private var reply: Reply? = null
        set(value) {
            if (field != value) {
                field = value
                // field already holds the new reply here, so the draft is stored with the current
                // text and the new reply.
                storeMessageDraftUseCase.onMessageChanged(messageText, value)
                replyingStateManager.applyReply(value?.stanzaId, value?.senderUserId)
            }
        }

    private var messageLengthError: Localizable? = null
        set(value) {
            if (field != value) {
                field = value
                updatePartialViewState(PartialChatViewState.ErrorState(value))
            }
        }

    /**
     * Readable from outside but only set from inside, which keeps the button visibility in step
     * with it.
     */
    var newestVisibleMessageIndex = 0
        private set(value) {
            if (field != value) {
                field = value
                // Indices 0 to 2 hide the button; 3 or above shows it, e.g. 3 gives true.
                jumpToBottomButtonVisible = value > 2
            }
        }

    private var oldestVisibleMessageIndex = 0
        set(value) {
            if (field != value) {
                field = value
                updateFloatingDate()
            }
        }

    private var jumpToBottomButtonVisible = false
        set(value) {
            if (field != value) {
                field = value
                updatePartialViewState(PartialChatViewState.JumpToBottomButtonVisible(value))
            }
        }

    private var hasUnreadMessages = false
        set(value) {
            if (field != value) {
                field = value
                updatePartialViewState(PartialChatViewState.JumpToBottomButtonBadgeVisible(value))
            }
        }

    private val isAttachmentPickerVisible: Boolean
        get() = currentViewState.attachmentPickerOptions.visible

    private val hasVoiceRecording: Boolean
        get() = currentViewState.voiceRecordingState.data != null

    private val isHyperlinkEditorVisible: Boolean
        get() {
            // Only the formatting bar carries a hyperlink editor; every other bar state counts as
            // hidden.
            val messageBarState = currentViewState.messageBarState as? MessageBarState.FullWithFormatting
                ?: return false
            return messageBarState.hyperlinkState != HyperlinkState.Hidden
        }

    private lateinit var chatId: ChatId
    private var initialMessageStanzaId: String? = null
    private var textToShare: String? = null
    private var trackSharing = false
    private var filesToShare: List<Uri>? = null
    private var visibleMessagePositions: IntRange? = null
    private var observerChatsConnectionJob: Job? = null

    override fun getViewStateReducer(): ChatViewStateReducer = ChatViewStateReducer

    override fun initNewViewState(): ChatViewState {
        return ChatViewState(
            messagesLoading = PartialChatViewState.MessagesLoading(firstLoad = true),
            actionLoading = PartialChatViewState.ActionLoading(loading = false),
            messages = PartialChatViewState.Messages(emptyList()),
            toolbar = PartialChatViewState.Toolbar(null, null, null),
            hasTextToSend = PartialChatViewState.HasTextToSend(hasText = false),
            messageBarState = PartialChatViewState.MessageBarState(
                if (isRtfComposerVisibleUseCase()) {
                    // Whether the RTF composer shows is read once, when the initial state is
                    // built.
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

    fun initialize(
        chatId: ChatId,
        initialMessageStanzaId: String?,
        textToShare: String?,
        filesToShare: List<Uri>?,
        trackSharing: Boolean,
    ) {
        // Calling again with the same chatId returns without subscribing a second time; a
        // different chatId fails the check with IllegalStateException, so one instance serves one
        // chat only.
        if (this::chatId.isInitialized) {
            check(this.chatId == chatId) { "Already initialized" }
            return
        }

        // chatId is assigned before the self-chat check, so a later initialize call with the same
        // id returns early even after the window was hidden.
        this.chatId = chatId
        this.initialMessageStanzaId = initialMessageStanzaId
        this.textToShare = textToShare
        this.trackSharing = trackSharing
        this.filesToShare = filesToShare

        // Only a user chat can target the current user; any other ChatId kind casts to null and
        // continues.
        if ((chatId as? ChatId.UserChatId)?.userId == preferences.userId) {
            hideWindow()
            showSnackbar(R.string.error_cannot_open_chat_with_yourself)
            return
        }

        // A bootstrapping failure closes the window and reports the offline message as the
        // fallback text.
        chatBootstrappingUseCase(ChatBootstrappingUseCase.Params(chatId))
            .subscribe(::onChatBootstrappingSuccessful) { error ->
                hideWindow()
                handleError(error, R.string.error_message_cannot_open_chat_while_offline)
            }
            .ownedBy(destroyer)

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
        loadingInboxMonitor.inboxLoadingState
            .subscribeWithExceptionLogging { loadingInbox ->
                if (!loadingInbox && previousLoadingInbox) {
                    // Fires only on a true-to-false change, so a first emission of false does
                    // nothing; no range is re-evaluated until one has been recorded.
                    visibleMessagePositions?.let { visibleRange ->
                        onVisibleMessageRangeChanged(visibleRange.first, visibleRange.last)
                    }
                }
                // Updated after the check so the next emission compares against this one.
                previousLoadingInbox = loadingInbox
            }
            .ownedBy(destroyer)

        replyingStateManager.observe(chatId)
            .subscribe { replyOption ->
                updatePartialViewState(PartialChatViewState.Replying(replyOption.value))
            }
            .ownedBy(destroyer)

        initializeMentionSuggestion()
        observeAppLifecycle()
    }

    /**
     * Collects for the life of viewModelScope and reacts only to emissions that report the app in
     * the foreground.
     */
    private fun observeAppLifecycle(): Job = viewModelScope.launch {
        appLifecycleObserver.appForegroundStateChanges
            .filter { foreground -> foreground }
            .collect { onAppInForeground() }
    }

    private fun onAppInForeground() {
        // The previous connection job is cancelled first, so repeated foregrounding leaves a
        // single observer running.
        observerChatsConnectionJob?.cancel()
        observerChatsConnectionJob = observeChatsConnection()
    }

    fun getMentionSuggestionPaginationListener(): WithPagination = mentionSuggestionsChildViewModel
}

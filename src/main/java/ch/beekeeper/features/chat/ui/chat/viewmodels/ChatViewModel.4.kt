package ch.beekeeper.features.chat.ui.chat.viewmodels

import android.text.Spanned
import androidx.lifecycle.viewModelScope
import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.clients.shared.sdk.components.chats.XMPPConnectionMonitorType
import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.ui.chat.events.ChatEvent
import ch.beekeeper.features.chat.ui.chat.events.toChatEvent
import ch.beekeeper.features.chat.ui.chat.models.MessageBarState
import ch.beekeeper.features.chat.ui.chat.usecases.ChatBootstrappingUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.ChatMessagesUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.ChatMetaLookupUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.LoadMessageDraftUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.StoreMessageDraftUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.TrackChatOpenedUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.UserTypingUseCase
import ch.beekeeper.features.chat.ui.chat.viewstate.ChatViewState
import ch.beekeeper.features.chat.ui.chat.viewstate.PartialChatViewState
import ch.beekeeper.features.chat.ui.inbox.usecases.ObserveChatsConnectionBarUseCase
import ch.beekeeper.features.chat.ui.mentions.viewmodels.MentionSuggestionsChildViewModel
import ch.beekeeper.features.chat.ui.mentions.viewmodels.TypingMentionChildViewModel
import ch.beekeeper.sdk.core.utils.Optional
import ch.beekeeper.sdk.core.utils.extensions.ownedBy
import ch.beekeeper.sdk.ui.utils.localization.StringResLocalizable
import ch.beekeeper.sdk.ui.viewmodels.BaseActivityViewModel
import ch.beekeeper.sdk.ui.viewmodels.WithDialog
import ch.beekeeper.sdk.ui.viewmodels.WithPagination
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.ranges.IntRange

/**
 * Screen-level state for one chat. Every step in onInitialized reads the lateinit chatId, so it
 * has to be assigned before those reads or the first one throws.
 */
class ChatViewModel(
    private val xmppConnectionMonitor: XMPPConnectionMonitorType,
    private val trackChatOpenedUseCase: TrackChatOpenedUseCase,
    private val userTypingUseCase: UserTypingUseCase,
    private val chatMessagesUseCase: ChatMessagesUseCase,
    private val loadMessageDraftUseCase: LoadMessageDraftUseCase,
    private val storeMessageDraftUseCase: StoreMessageDraftUseCase,
    private val observeChatsConnectionBarUseCase: ObserveChatsConnectionBarUseCase,
    private val mentionSuggestionsChildViewModel: MentionSuggestionsChildViewModel,
    private val typingMentionChildViewModel: TypingMentionChildViewModel,
    private val chatMetaLookupUseCase: ChatMetaLookupUseCase,
) : BaseActivityViewModel<ChatViewState, PartialChatViewState>(), WithDialog, WithPagination {

    // Properties
    private var messageText: Spanned? = null

    private lateinit var chatId: ChatId
    private var textToShare: String? = null
    private var chatMetaLookupDisposable: Disposable? = null
    private var visibleMessagePositions: IntRange? = null

    private var chatMetadata: ChatMetaLookupUseCase.ChatMeta? = null

    // Updates the connection bar while the view model is alive
    private fun observeChatsConnection(): Job = viewModelScope.launch {
        observeChatsConnectionBarUseCase(ObserveChatsConnectionBarUseCase.Params(true))
            .collect { connectionBarState ->
                updatePartialViewState(PartialChatViewState.ConnectionBar(connectionBarState))
            }
    }

    // Lifecycle
    internal fun onInitialized(params: ChatBootstrappingUseCase.OutputParams) {
        initDataObserver(params)
        trackChatOpenedUseCase(
            TrackChatOpenedUseCase.Params(chatId = chatId)
        ).subscribe().ownedBy(destroyer)
        // apply returns the use case itself, so destroyer owns the same instance that was just
        // started for this chat.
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
                // The draft's reply is restored together with its text, before the bar is filled.
                setReply(draft.reply)
                // This sends the messageText field, not draft.messageText, so the bar shows
                // whatever the text-change handling above stored.
                emitEvent(ChatEvent.SetMessageBarText(messageText))
            },
            { error -> handleError(error) }
        ).ownedBy(destroyer)

        storeMessageDraftUseCase(StoreMessageDraftUseCase.Params(chatId = chatId)).subscribe()
            .ownedBy(destroyer)

        handleFilesToShare()
        handleTextToShare()
    }

    override fun onViewReloaded() {
        // A reloaded view gets the kept text back, so a message being typed survives the reload.
        emitEvent(ChatEvent.SetMessageBarText(messageText))
    }

    override fun onStart() {
        // This runs on every start, so the toolbar and the message bar state are refreshed each
        // time the screen becomes visible.
        fetchChatMetaInformation()
    }

    override fun onStop(isChangingConfiguration: Boolean) {
        // Both handlers are empty, so a failed paused-state send is dropped here instead of going
        // to RxJava's global error handler.
        userTypingUseCase.sendPausedStateIfNeeded().subscribe(
            {},
            {}
        )
        visibleMessagePositions = null
        // Playback keeps running through a configuration change and is paused only on a real stop.
        if (!isChangingConfiguration) {
            pauseMessageVoiceRecordingPlayback()
            pauseVoiceRecordingPlayback()
        }
    }

    // private - data fetching
    private fun fetchMoreMessages(topDirection: Boolean) {
        // guard conditions if we are offline
        if (!xmppConnectionMonitor.isConnected()) {
            // While offline, scrolling near an edge loads nothing, and this method does not retry
            // later.
            return
        }

        if (topDirection) chatMessagesUseCase.onScrolledCloseToTop()
        else chatMessagesUseCase.onScrolledCloseToBottom()
    }

    // data fetching
    private fun fetchChatMetaInformation() {
        // The previous lookup is cancelled first, so an older result cannot overwrite a newer one
        // on repeated starts.
        chatMetaLookupDisposable?.dispose()
        chatMetaLookupUseCase(
            ChatMetaLookupUseCase.Params(
                chatId = chatId
            )
        ).subscribe(
            { chatMetadata ->
                this.chatMetadata = chatMetadata

                val avatar = when {
                    // A deleted user gets the disabled avatar even if also suspended. A suspended
                    // user who is not deleted gets the avatar with a red badge.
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
                            // If the user is neither suspended nor deleted, listOfNotNull drops
                            // this entry. Only the toolbar is updated, and the message bar state
                            // is left untouched.
                            chatMetadata.isUserSuspended || chatMetadata.isUserDeleted
                        }
                    ).toTypedArray()
                )
            },
            { error -> handleError(error) }
        ).also {
            // Kept so that the next lookup can dispose this one.
            chatMetaLookupDisposable = it
        }.ownedBy(destroyer)
    }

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

    private fun observeTypingMentions() {
        typingMentionChildViewModel.initialize()

        typingMentionChildViewModel.viewState
            .subscribe { viewState ->
                setMessageText(viewState.messageText)
                // A null query, meaning no mention is being typed, is still forwarded wrapped, so
                // the suggestions see the change.
                mentionSuggestionsChildViewModel.onQueryChanged(Optional(viewState.typingMention?.query))
            }
            .ownedBy(destroyer)

        typingMentionChildViewModel.events
            .map { it.toChatEvent() }
            .subscribe { event -> emitEvent(event) }
            .ownedBy(destroyer)
    }

}

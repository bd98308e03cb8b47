package ch.beekeeper.features.chat.ui.chat.viewstate

import android.net.Uri
import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.features.chat.data.models.MessageId
import ch.beekeeper.features.chat.ui.chat.models.AttachmentType
import ch.beekeeper.features.chat.ui.chat.models.MessageListItem
import ch.beekeeper.features.chat.ui.chat.models.MessageVoiceRecordingState
import ch.beekeeper.features.chat.ui.chat.models.RepliedMessage
import ch.beekeeper.features.chat.ui.chat.models.UserSuggestionListItem
import ch.beekeeper.features.chat.ui.chat.viewmodels.PageRequest
import ch.beekeeper.sdk.ui.customviews.composable.HorizontalBarState
import ch.beekeeper.sdk.ui.dialogs.configs.DialogConfig
import ch.beekeeper.sdk.ui.utils.localization.Localizable
import ch.beekeeper.features.chat.ui.chat.models.MessageBarState as MessageBarStateModel
import ch.beekeeper.features.chat.ui.chat.models.VoiceRecordingState as VoiceRecordingStateModel
import ch.beekeeper.features.chat.ui.chat.viewmodels.UserInput as UserInputModel

/**
 * One part of the chat screen's state; [ChatViewStateReducer] puts it into [ChatViewState] in place
 * of the part's previous value.
 *
 * The nullable properties of this base tell what a partial state carries for the fields of the
 * view state that are merged rather than replaced: null when it carries nothing for the field.
 */
sealed class PartialChatViewState {

    open val isChatEnabled: Boolean?
        get() = null

    open val isRestrictedAccount: Boolean?
        get() = null

    /**
     * The page of messages asked for; no partial state of the chat pages this way.
     */
    val pageRequest: PageRequest? = null

    open val files: List<Uri>?
        get() = null

    open val messagesViewState: Messages?
        get() = null

    open val pendingIncomingMessageCount: Int?
        get() = null

    open val title: Localizable?
        get() = null

    open val subtitle: Localizable?
        get() = null

    open val userInput: UserInputModel?
        get() = null

    open val hasTextToSend: HasTextToSend?
        get() = null

    open val groupMembers: List<String>?
        get() = null

    open val chatContext: ChatId?
        get() = null

    open val inboxId: String?
        get() = null

    open val userChatContext: String?
        get() = null

    open val dialog: Dialog?
        get() = null

    /**
     * [initial] until the first messages are shown; [loadingTop] and [loadingBottom] while older or
     * newer messages are fetched.
     */
    data class MessagesLoading(
        val initial: Boolean,
        val loadingTop: Boolean = false,
        val loadingBottom: Boolean = false,
    ) : PartialChatViewState() {

        constructor(firstLoad: Boolean) : this(initial = firstLoad, loadingTop = false, loadingBottom = false)
    }

    /**
     * An action on a message (delete, translate ...) is running.
     */
    data class ActionLoading(val loading: Boolean) : PartialChatViewState()

    /**
     * The rows of the message list, the newest first.
     */
    data class Messages(val data: List<MessageListItem>) : PartialChatViewState() {
        override val messagesViewState: Messages
            get() = this
    }

    data class Toolbar(
        override val title: Localizable?,
        override val subtitle: Localizable?,
        val avatar: ChatAvatar?,
    ) : PartialChatViewState() {

        sealed class ChatAvatar {
            /**
             * The chat partner's account is deleted.
             */
            data object Disabled : ChatAvatar()

            /**
             * [badgeAsRed] when the chat partner is suspended.
             */
            data class Avatar(val avatar: Uri?, val badgeAsRed: Boolean) : ChatAvatar()
        }
    }

    data class HasTextToSend(val hasText: Boolean) : PartialChatViewState() {
        override val hasTextToSend: HasTextToSend
            get() = this
    }

    data class MessageBarState(val state: MessageBarStateModel) : PartialChatViewState()

    /**
     * The option of the custom keyboard that waits for a second tap to confirm it.
     */
    data class SelectedInputOptionIndex(val data: Int?) : PartialChatViewState()

    data class VoiceRecordingState(val data: VoiceRecordingStateModel?) : PartialChatViewState()

    /**
     * The progress (in percent) that a bot reports for the chat; null hides the bar.
     */
    data class ChatProgressBar(val data: Float?) : PartialChatViewState()

    data class Dialog(val dialogConfig: DialogConfig?) : PartialChatViewState() {

        override val dialog: Dialog
            get() = this

        /**
         * The actions of the menu of a message's ellipsis button.
         */
        enum class ActionType {
            RESEND,
            CANCEL_SENDING,
            COPY,
            SHOW_MESSAGE_INFO,
            CREATE_TASK,
        }
    }

    data class JumpToBottomButtonVisible(val visible: Boolean) : PartialChatViewState()

    /**
     * The jump-to-bottom button shows that unread messages wait below.
     */
    data class JumpToBottomButtonBadgeVisible(val visible: Boolean) : PartialChatViewState()

    /**
     * The date of the oldest visible message while scrolling; empty hides it.
     */
    data class FloatingDate(val label: Localizable) : PartialChatViewState()

    data class AttachmentPickerOptions(
        val visible: Boolean,
        val options: List<AttachmentType>,
    ) : PartialChatViewState()

    /**
     * The playback of the voice recording of [messageId].
     */
    data class VoiceMessagePlaybackState(
        val messageId: MessageId?,
        val data: MessageVoiceRecordingState?,
    ) : PartialChatViewState()

    /**
     * The message the user is replying to; null when not replying.
     */
    data class Replying(val data: RepliedMessage?) : PartialChatViewState()

    /**
     * Why the typed message cannot be sent (e.g. too long); null when it can.
     */
    data class ErrorState(val error: Localizable?) : PartialChatViewState()

    data class MentionsSuggestions(
        val suggestions: List<UserSuggestionListItem>,
        val isLoadingItems: Boolean,
        val isLoadingMoreItems: Boolean,
    ) : PartialChatViewState()

    /**
     * The bar that tells the state of the chats connection.
     */
    data class ChatsConnectionBarState(val state: HorizontalBarState) : PartialChatViewState()

    /**
     * A new state of the chats connection bar, as observed.
     */
    data class ConnectionBar(val state: HorizontalBarState) : PartialChatViewState()

    data class IsChatEnabled(override val isChatEnabled: Boolean) : PartialChatViewState()

    data class IsRestrictedAccount(override val isRestrictedAccount: Boolean) : PartialChatViewState()

    data class UserInput(override val userInput: UserInputModel) : PartialChatViewState()
}

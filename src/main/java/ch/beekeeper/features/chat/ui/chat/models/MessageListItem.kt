package ch.beekeeper.features.chat.ui.chat.models

import android.net.Uri
import ch.beekeeper.features.chat.data.models.MessageId
import ch.beekeeper.sdk.core.domains.files.dbmodels.MediumRealmModel
import ch.beekeeper.sdk.ui.domains.files.models.FileAttachment
import ch.beekeeper.sdk.ui.utils.localization.Localizable
import java.util.Date

/**
 * A row of the chat's message list: a message, an event, the separator of a time interval, the
 * marker of the first unread message, or who is typing. [id] is stable across rebuilds, so the list
 * can tell an updated row from a new one.
 */
sealed class MessageListItem {

    abstract val id: String

    /**
     * A row that stands for one message of the chat.
     */
    interface WithMessageId {
        val messageId: MessageId?
    }

    /**
     * A row with a point in time, e.g. for the floating date while scrolling.
     */
    interface WithTime {
        val time: Date
    }

    data class TimeSeparator(
        val timestamp: Date,
        val label: Localizable,
    ) : MessageListItem(), WithTime {

        override val id: String
            get() = "time_separator_${timestamp.time}"

        override val time: Date
            get() = timestamp
    }

    /**
     * Above the first message that the user has not read. [isChatCreation] when the chat was
     * created just before (nothing was read yet).
     */
    data class UnreadMarker(
        val isChatCreation: Boolean,
    ) : MessageListItem() {

        override val id: String
            get() = UNREAD_MARKER_ID
    }

    /**
     * What happened in the chat (members added, title changed ...), told in [message].
     */
    data class EventMessage(
        override val id: String,
        override val messageId: MessageId,
        val message: Localizable,
    ) : MessageListItem(), WithMessageId {

        val body: Localizable
            get() = message
    }

    /**
     * The users of [userIds] are typing; [text] tells who. [avatarUrl] is the first typer's.
     */
    data class TypingMessage(
        val userIds: List<String>,
        val text: Localizable,
        val avatarUrl: Uri?,
    ) : MessageListItem() {

        override val id: String
            get() = TYPING_MESSAGE_ID
    }

    /**
     * A message written by a user, sent by the current user or received.
     *
     * [spacingAbove] and [spacingBelow] are the gaps to the neighbouring messages; [showTime] and
     * [showTip] show the time and the hint under a selected message; [actionsEnabled] lets the
     * message be replied to.
     */
    sealed class RegularMessage : MessageListItem(), WithMessageId, WithTime {
        abstract override val messageId: MessageId
        abstract val text: Localizable
        abstract val medium: MediumRealmModel?
        abstract val fileAttachment: FileAttachment?
        abstract val reply: RepliedMessage?
        abstract val isDeleted: Boolean
        abstract val isUnsupported: Boolean
        abstract val created: Date
        abstract val isHighlighted: Boolean
        abstract val showTip: Boolean
        abstract val showTime: Boolean
        abstract val formattedCreated: Localizable
        abstract val actionsLabel: Localizable
        abstract val spacingAbove: MessageSpacing
        abstract val spacingBelow: MessageSpacing
        abstract val translationLabel: Localizable?
        abstract val actionsEnabled: Boolean

        override val time: Date
            get() = created

        val body: Localizable
            get() = text

        val formattedTime: Localizable
            get() = formattedCreated

        val tip: Localizable
            get() = actionsLabel

        /**
         * Deleted and unsupported messages show their placeholder text in italics.
         */
        val italic: Boolean
            get() = isDeleted || isUnsupported

        val highlighted: Boolean
            get() = isHighlighted

        val topSpacing: MessageSpacing
            get() = spacingAbove

        val bottomSpacing: MessageSpacing
            get() = spacingBelow

        val repliedMessage: RepliedMessage?
            get() = reply

        val isReplyable: Boolean
            get() = actionsEnabled

        /**
         * The current user's own messages get a bubble in the tenant's link colour.
         */
        abstract val useLinkColorBackground: Boolean

        data class SentMessage(
            override val id: String,
            override val messageId: MessageId,
            override val text: Localizable,
            override val medium: MediumRealmModel?,
            override val fileAttachment: FileAttachment?,
            override val reply: RepliedMessage?,
            override val isDeleted: Boolean,
            override val isUnsupported: Boolean,
            override val created: Date,
            override val isHighlighted: Boolean,
            override val showTip: Boolean,
            override val showTime: Boolean,
            override val formattedCreated: Localizable,
            override val actionsLabel: Localizable,
            override val spacingAbove: MessageSpacing,
            override val spacingBelow: MessageSpacing,
            override val translationLabel: Localizable?,
            override val actionsEnabled: Boolean,
            val receiptState: MessageReceiptState,
        ) : RegularMessage() {

            override val useLinkColorBackground: Boolean
                get() = true
        }

        /**
         * [senderName] is shown above the first message of a group in group chats; [avatar] next to
         * the last one ([showAvatar]).
         */
        data class ReceivedMessage(
            override val id: String,
            override val messageId: MessageId,
            override val text: Localizable,
            override val medium: MediumRealmModel?,
            override val fileAttachment: FileAttachment?,
            override val reply: RepliedMessage?,
            override val created: Date,
            override val isDeleted: Boolean,
            override val isUnsupported: Boolean,
            override val isHighlighted: Boolean,
            override val showTip: Boolean,
            override val showTime: Boolean,
            override val formattedCreated: Localizable,
            override val actionsLabel: Localizable,
            override val spacingAbove: MessageSpacing,
            override val spacingBelow: MessageSpacing,
            override val translationLabel: Localizable?,
            override val actionsEnabled: Boolean,
            val senderName: Localizable?,
            val avatar: Avatar?,
            val showAvatar: Boolean,
        ) : RegularMessage() {

            override val useLinkColorBackground: Boolean
                get() = false

            val sender: Localizable?
                get() = senderName

            data class Avatar(
                val avatarUrl: String?,
                val isSuspended: Boolean,
                val isDeleted: Boolean,
            )
        }
    }

    private companion object {
        const val UNREAD_MARKER_ID = "unread_marker"
        const val TYPING_MESSAGE_ID = "typing_message"
    }
}

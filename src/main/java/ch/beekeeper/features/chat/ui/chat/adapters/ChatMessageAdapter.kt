/*
 * Binds the rows of a chat's message list to view holders, with one view type per kind of
 * MessageListItem. The list itself and its diffing come from DiffAdapter. getChangePayload
 * recognises the case where only a message's showTime or showTip flag changed and returns an
 * Animation payload, which onBindViewHolder hands to the row's holder instead of binding the row
 * again. The holders of sent and received messages currently bound are kept in a set, so that a
 * new voice message playback state is pushed straight to them without rebinding.
 */
package ch.beekeeper.features.chat.ui.chat.adapters

import android.net.Uri
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ch.beekeeper.features.chat.data.models.MessageId
import ch.beekeeper.features.chat.ui.chat.adapters.viewholders.EventMessageViewHolder
import ch.beekeeper.features.chat.ui.chat.adapters.viewholders.MessageBubbleViewHolder
import ch.beekeeper.features.chat.ui.chat.adapters.viewholders.ReceivedMessageViewHolder
import ch.beekeeper.features.chat.ui.chat.adapters.viewholders.SentMessageViewHolder
import ch.beekeeper.features.chat.ui.chat.adapters.viewholders.TimeSeparatorViewHolder
import ch.beekeeper.features.chat.ui.chat.adapters.viewholders.TypingMessageViewHolder
import ch.beekeeper.features.chat.ui.chat.adapters.viewholders.UnreadMarkerViewHolder
import ch.beekeeper.features.chat.ui.chat.models.MessageListItem
import ch.beekeeper.features.chat.ui.chat.viewstate.PartialChatViewState
import ch.beekeeper.sdk.ui.adapters.DiffAdapter
import ch.beekeeper.sdk.ui.config.BeekeeperColors
import com.bumptech.glide.RequestManager

/**
 * The rows of a chat's message list (newest first): messages sent and received, events, time
 * separators, the unread marker and who is typing. Taps and presses on messages are reported as
 * [UserEvent]s. Showing or hiding a message's time and tip (after a tap) is animated instead of
 * rebinding the row.
 */
internal class ChatMessageAdapter(
    private val glide: RequestManager,
    private val colors: BeekeeperColors,
    private val eventListener: (UserEvent) -> Unit,
) : DiffAdapter<MessageListItem>() {

    /**
     * A holder is added when it binds a sent or received message and removed when it is recycled.
     */
    private val boundBubbleHolders = mutableSetOf<MessageBubbleViewHolder<*>>()

    /**
     * The playback of the voice message being played, shown by the row of that message.
     */
    var voiceMessagePlaybackState: PartialChatViewState.VoiceMessagePlaybackState? = null
        set(value) {
            // An equal value returns early, so the bound holders are not updated for nothing.
            if (field == value) return
            field = value
            // Rows bound later get the value in bind, before their item is set.
            boundBubbleHolders.forEach { it.state = value }
        }

    override fun areItemsTheSame(oldItem: MessageListItem, newItem: MessageListItem): Boolean =
        oldItem.id == newItem.id && oldItem::class == newItem::class

    override fun getChangePayload(oldItem: MessageListItem, newItem: MessageListItem): Any? {
        // Any pair that is not two regular messages gets no payload and is bound in full.
        if (oldItem !is MessageListItem.RegularMessage || newItem !is MessageListItem.RegularMessage) return null
        val timeChanged = oldItem.showTime != newItem.showTime
        val tipChanged = oldItem.showTip != newItem.showTip
        if (!timeChanged && !tipChanged) return null
        // Only the visibility of the time or the tip may differ; anything else rebinds the row.
        if (oldItem.withExpandables(newItem) != newItem) return null
        // E.g. old showTime=false, showTip=true and new showTime=true, showTip=false give
        // TIME_AND_TIP with EXPAND, since the direction follows the time whenever the time
        // changed.
        val field = when {
            timeChanged && tipChanged -> ChangePayload.Animation.ExpandableField.TIME_AND_TIP
            timeChanged -> ChangePayload.Animation.ExpandableField.TIME
            else -> ChangePayload.Animation.ExpandableField.TIP
        }
        val expands = if (timeChanged) newItem.showTime else newItem.showTip
        return ChangePayload.Animation(
            field = field,
            type = if (expands) ChangePayload.Animation.Type.EXPAND else ChangePayload.Animation.Type.COLLAPSE,
        )
    }

    /**
     * One view type per item class; the sealed types make the when exhaustive.
     */
    override fun getItemItemViewType(position: Int): Int = when (getItemAt(position)) {
        is MessageListItem.RegularMessage.SentMessage -> VIEW_TYPE_SENT
        is MessageListItem.RegularMessage.ReceivedMessage -> VIEW_TYPE_RECEIVED
        is MessageListItem.EventMessage -> VIEW_TYPE_EVENT
        is MessageListItem.TimeSeparator -> VIEW_TYPE_TIME_SEPARATOR
        is MessageListItem.UnreadMarker -> VIEW_TYPE_UNREAD_MARKER
        is MessageListItem.TypingMessage -> VIEW_TYPE_TYPING
    }

    /**
     * A view type not produced by getItemItemViewType throws.
     */
    override fun getItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        VIEW_TYPE_SENT -> SentMessageViewHolder(parent, eventListener, glide, colors)
        VIEW_TYPE_RECEIVED -> ReceivedMessageViewHolder(parent, eventListener, glide, colors)
        VIEW_TYPE_EVENT -> EventMessageViewHolder(parent)
        VIEW_TYPE_TIME_SEPARATOR -> TimeSeparatorViewHolder(parent)
        VIEW_TYPE_UNREAD_MARKER -> UnreadMarkerViewHolder(parent)
        VIEW_TYPE_TYPING -> TypingMessageViewHolder(parent, glide)
        else -> throw IllegalArgumentException("Unexpected viewType $viewType")
    }

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The as? casts leave a holder of another type unbound.
        when (val item = getItemAt(position)) {
            is MessageListItem.RegularMessage.SentMessage -> (holder as? SentMessageViewHolder)?.bind(item)
            is MessageListItem.RegularMessage.ReceivedMessage -> (holder as? ReceivedMessageViewHolder)?.bind(item)
            is MessageListItem.EventMessage -> (holder as? EventMessageViewHolder)?.setItem(item)
            is MessageListItem.TimeSeparator -> (holder as? TimeSeparatorViewHolder)?.setItem(item)
            is MessageListItem.UnreadMarker -> (holder as? UnreadMarkerViewHolder)?.setItem(item)
            is MessageListItem.TypingMessage -> (holder as? TypingMessageViewHolder)?.setItem(item)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // Payloads that are not Animation are ignored when at least one Animation is present.
        val animations = payloads.filterIsInstance<ChangePayload.Animation>()
        // With no animation, or a row that is not a message bubble, DiffAdapter's binding runs
        // with all payloads.
        if (animations.isEmpty() || holder !is MessageBubbleViewHolder<*>) {
            super.onBindViewHolder(holder, position, payloads)
            return
        }
        // The rest of the row is unchanged: the time or tip is only animated in or out.
        animations.forEach(holder::handleAnimation)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // Removing a holder that is not in the set, such as a time separator, changes nothing.
        boundBubbleHolders.remove(holder)
        super.onViewRecycled(holder)
    }

    /**
     * Registers the holder, then gives it the current playback state before its item is set.
     */
    private fun <T : MessageListItem.RegularMessage> MessageBubbleViewHolder<T>.bind(item: T) {
        boundBubbleHolders += this
        state = voiceMessagePlaybackState
        setItem(item)
    }

    /**
     * Both regular message classes are copied with the other item's flags, so every other field
     * stays as it was in this item.
     */
    private fun MessageListItem.RegularMessage.withExpandables(other: MessageListItem.RegularMessage): MessageListItem.RegularMessage =
        when (this) {
            is MessageListItem.RegularMessage.SentMessage -> copy(showTime = other.showTime, showTip = other.showTip)
            is MessageListItem.RegularMessage.ReceivedMessage -> copy(showTime = other.showTime, showTip = other.showTip)
        }

    /**
     * Reported through eventListener by the holders of sent and received messages.
     */
    sealed interface UserEvent {
        data class MessageClicked(val messageId: MessageId) : UserEvent
        data class MessageLongPressed(val messageId: MessageId) : UserEvent
        data class MessageLinkClicked(val uri: Uri) : UserEvent
        data class MentionClicked(val userId: String) : UserEvent
        data class FileAttachmentClicked(val messageId: MessageId) : UserEvent

        /**
         * [index] is the width in pixels the medium was shown at, for the gallery's first image.
         */
        data class MessageMediumClicked(val messageId: MessageId, val index: Int) : UserEvent
        data class RepliedMessageClicked(val messageId: MessageId) : UserEvent
        data class MessageAvatarClicked(val messageId: MessageId) : UserEvent

        /**
         * Voice message events carry the recording's uri with the message's id; Seek adds the
         * percentage the seek bar was released at.
         */
        sealed interface VoiceRecordingEvent : UserEvent {
            val uri: Uri
            val messageId: MessageId

            data class Play(override val uri: Uri, override val messageId: MessageId) : VoiceRecordingEvent
            data class SeekStart(override val uri: Uri, override val messageId: MessageId) : VoiceRecordingEvent
            data class Seek(override val uri: Uri, override val messageId: MessageId, val percentage: Int) : VoiceRecordingEvent
        }
    }

    sealed interface ChangePayload {
        /**
         * The time or tip below a message appears or disappears.
         */
        data class Animation(val field: ExpandableField, val type: Type) : ChangePayload {
            /**
             * Names which part appears or disappears: the time, the tip, or both.
             */
            enum class ExpandableField { TIME, TIP, TIME_AND_TIP }
            enum class Type { EXPAND, COLLAPSE }
        }
    }

    private companion object {
        /**
         * Only needs to be distinct for each kind of row; getItemViewHolder maps each one back to
         * its holder.
         */
        const val VIEW_TYPE_SENT = 1
        const val VIEW_TYPE_RECEIVED = 2
        const val VIEW_TYPE_EVENT = 3
        const val VIEW_TYPE_TIME_SEPARATOR = 4
        const val VIEW_TYPE_UNREAD_MARKER = 5
        const val VIEW_TYPE_TYPING = 6
    }
}

/*
 * Binds a regular chat message into a bubble row and turns taps on it into adapter events. The
 * adapter calls setItem, which records the message id before updateViews runs. Every click,
 * long-press, link, mention, attachment, medium, reply and voice callback then reports that id
 * through the single eventListener. updateViews pushes text, time, tip, highlight, spacing, media,
 * attachments and translation onto the MessageBubbleView, then reapplies the voice playback state.
 * The state property can also be set on its own, but it reaches the bubble only after a message
 * has been bound. handleAnimation expands or collapses the time and tip rows, and clear resets the
 * bubble for reuse.
 */
package ch.beekeeper.features.chat.ui.chat.adapters.viewholders

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.data.models.MessageId
import ch.beekeeper.features.chat.ui.chat.adapters.ChatMessageAdapter
import ch.beekeeper.features.chat.ui.chat.models.MessageListItem
import ch.beekeeper.features.chat.ui.chat.models.MessageSpacing
import ch.beekeeper.features.chat.ui.chat.views.MessageBubbleView
import ch.beekeeper.features.chat.ui.chat.views.MessageVoiceRecordingView
import ch.beekeeper.features.chat.ui.chat.viewstate.PartialChatViewState
import ch.beekeeper.sdk.core.utils.extensions.trueOrNull
import ch.beekeeper.sdk.ui.adapters.ClearableViewHolder
import ch.beekeeper.sdk.ui.config.BeekeeperColors
import ch.beekeeper.sdk.ui.utils.animation.AnimationUtils
import ch.beekeeper.sdk.ui.utils.extensions.setText
import ch.beekeeper.sdk.ui.utils.extensions.setThrottledOnClickListener
import ch.beekeeper.sdk.ui.utils.extensions.setVisible
import ch.beekeeper.sdk.ui.utils.localization.Localizable

import com.bumptech.glide.RequestManager

import kotterknife.bindView

internal abstract class MessageBubbleViewHolder<T : MessageListItem.RegularMessage>(
    layout: Int,
    parent: ViewGroup,
    private val eventListener: (ChatMessageAdapter.UserEvent) -> Unit,
    protected val glide: RequestManager,
    protected val colors: BeekeeperColors,
) : MessageViewHolder<T>(layout, parent), ClearableViewHolder {

    /**
     * Copied from the bound message at the end of updateViews so callers can check it without the
     * item.
     */
    var isReplyable: Boolean = false
        private set

    /**
     * Holds the id from the previous setItem call, which lets updateViews tell a rebind of the
     * same message from a recycled holder receiving another one.
     */
    private var previousMessageId: MessageId? = null

    /**
     * Assigned at the start of setItem, so updateViews and every listener below read the id of the
     * message being bound.
     */
    protected lateinit var messageId: MessageId
        private set

    // Null until a message has been bound to this holder
    val currentMessageId: MessageId?
        get() = if (::messageId.isInitialized) messageId else null

    val messageTimeWrapper: View by bindView(R.id.message_time_wrapper)
    private val messageTime: TextView by bindView(R.id.message_time)
    val messageBubble: MessageBubbleView by bindView(R.id.message_bubble_view)
    val messageTipWrapper: View by bindView(R.id.message_tip_wrapper)
    private val messageTip: TextView by bindView(R.id.message_tip)

    /**
     * The value is always stored, but it is pushed to the bubble only once messageId exists,
     * because updateVoiceRecordingState compares against it; updateViews reapplies the stored
     * value later.
     */
    var state: PartialChatViewState.VoiceMessagePlaybackState? = null
        set(value) {
            field = value
            if (!::messageId.isInitialized) return
            updateVoiceRecordingState(value)
        }

    /**
     * The row and the bubble share the same handlers so a tap anywhere reports the message;
     * returning true consumes the long press so no click follows it.
     */
    init {
        messageBubble.glide = glide
        itemView.setThrottledOnClickListener { onClicked() }
        messageBubble.setThrottledOnClickListener { onClicked() }
        itemView.setOnLongClickListener {
            onLongClicked()
            true
        }
        messageBubble.setOnLongClickListener {
            onLongClicked()
            true
        }
    }

    private fun onClicked() {
        eventListener.invoke(ChatMessageAdapter.UserEvent.MessageClicked(messageId))
    }

    private fun onLongClicked() {
        eventListener.invoke(ChatMessageAdapter.UserEvent.MessageLongPressed(messageId))
    }

    fun onLinkClicked(uri: Uri) {
        eventListener.invoke(ChatMessageAdapter.UserEvent.MessageLinkClicked(uri))
    }

    fun onMentionClicked(userId: String) {
        eventListener.invoke(ChatMessageAdapter.UserEvent.MentionClicked(userId))
    }

    /**
     * Order matters: messageId must be set before updateViews runs, and previousMessageId is
     * updated only afterwards, so during updateViews it still holds the earlier id.
     */
    override fun setItem(item: T) {
        messageId = item.messageId
        super.setItem(item)
        previousMessageId = messageId
    }

    override fun updateViews(message: T) {
        // Bound A then A again gives true, a first bind with previous null gives true, and a
        // recycled holder going from A to B gives false; the flag is passed to setHighlighted.
        val firstLoad = (messageId == previousMessageId) || previousMessageId == null

        // Uses the link color with low opacity only when useLinkColorBackground passes trueOrNull;
        // otherwise null is assigned.
        messageBubble.customBubbleColor =
            if (message.useLinkColorBackground.trueOrNull() != null) colors.linkVeryLowOpacity else null
        messageBubble.setMessageText(
            message.body.localize(context),
            ::onMentionClicked,
            ::onLinkClicked
        )
        setMessageTime(message.formattedTime, message.showTime)
        setMessageTip(message.tip, message.showTip)
        messageBubble.textItalic = message.italic
        messageBubble.setHighlighted(message.highlighted, firstLoad)
        setMessageSpacing(top = message.topSpacing, bottom = message.bottomSpacing)
        // Images and videos go to setMedium and voice recordings go to setVoiceRecording, so a
        // medium lands in at most one slot and the other gets null.
        messageBubble.setMedium(
            message.medium?.takeIf { it.isImage() || it.isVideo() },
            mediumClickListener
        )
        messageBubble.setVoiceRecording(
            message.medium?.takeIf { it.isVoiceRecording() },
            voiceRecordingEventListener,
        )
        messageBubble.setFileAttachment(
            message.fileAttachment,
            fileAttachmentClickListener
        )
        messageBubble.setRepliedMessage(
            message.repliedMessage,
            repliedMessageClickListener
        )
        messageBubble.setTranslationLabel(message.translationLabel)
        // Runs after all the content setters above, so it sees this message's final content.
        messageBubble.updateWidth()
        // Reapplied on every bind because the bound id may have changed, so a recycled holder
        // drops playback that belongs to another message.
        updateVoiceRecordingState(state)
        isReplyable = message.isReplyable
    }

    /**
     * TIME_AND_TIP starts the same animation type on both wrappers at once.
     */
    fun handleAnimation(animation: ChatMessageAdapter.ChangePayload.Animation) {
        when (animation.field) {
            ChatMessageAdapter.ChangePayload.Animation.ExpandableField.TIME -> {
                startAnimation(messageTimeWrapper, animation.type)
            }
            ChatMessageAdapter.ChangePayload.Animation.ExpandableField.TIP -> {
                startAnimation(messageTipWrapper, animation.type)
            }
            ChatMessageAdapter.ChangePayload.Animation.ExpandableField.TIME_AND_TIP -> {
                startAnimation(messageTimeWrapper, animation.type)
                startAnimation(messageTipWrapper, animation.type)
            }
        }
    }

    private fun startAnimation(
        view: View,
        animationType: ChatMessageAdapter.ChangePayload.Animation.Type
    ) {
        when (animationType) {
            ChatMessageAdapter.ChangePayload.Animation.Type.EXPAND -> {
                AnimationUtils.expandVertically(
                    view,
                    animateAlpha = true,
                    decodeDelay = 0
                )
            }
            ChatMessageAdapter.ChangePayload.Animation.Type.COLLAPSE -> {
                AnimationUtils.collapseVertically(
                    view,
                    animateAlpha = true,
                    decodeDelay = 0
                )
            }
        }
    }

    /**
     * The margins are written into the existing params and then reassigned, because assigning
     * layoutParams is what makes the view apply the change.
     */
    private fun setMessageSpacing(top: MessageSpacing, bottom: MessageSpacing) {
        val layoutParams = (itemView.layoutParams as ViewGroup.MarginLayoutParams).also {
            it.topMargin = getSpacingPixels(top)
            it.bottomMargin = getSpacingPixels(bottom)
        }
        itemView.layoutParams = layoutParams
    }

    /**
     * getDimensionPixelOffset truncates the dimension to a whole pixel count.
     */
    private fun getSpacingPixels(spacing: MessageSpacing): Int =
        context.resources.getDimensionPixelOffset(
            when (spacing) {
                MessageSpacing.DIFFERENT_GROUPS -> R.dimen.message_vertical_margin
                MessageSpacing.SAME_GROUP_LARGE_TIME_GAP -> R.dimen.message_vertical_time_gap_margin
                MessageSpacing.SAME_GROUP_SMALL_TIME_GAP -> R.dimen.message_vertical_same_group_margin
            }
        )

    /**
     * These lambdas read messageId when they are invoked, not when they are created, so they
     * report whichever message is bound at tap time.
     */
    private val fileAttachmentClickListener = {
        eventListener.invoke(ChatMessageAdapter.UserEvent.FileAttachmentClicked(messageId))
    }

    private val mediumClickListener: (Int) -> Unit = { index ->
        eventListener.invoke(ChatMessageAdapter.UserEvent.MessageMediumClicked(messageId, index))
    }

    private val repliedMessageClickListener = {
        eventListener.invoke(ChatMessageAdapter.UserEvent.RepliedMessageClicked(messageId))
    }

    /**
     * Events without a uri are dropped; only Seek carries a percentage through.
     */
    private val voiceRecordingEventListener: (MessageVoiceRecordingView.VoiceRecordingEvent) -> Unit = { event ->
        event.uri?.let { uri ->
            val userEvent = when (event) {
                is MessageVoiceRecordingView.VoiceRecordingEvent.Play ->
                    ChatMessageAdapter.UserEvent.VoiceRecordingEvent.Play(uri, messageId)
                is MessageVoiceRecordingView.VoiceRecordingEvent.SeekStart ->
                    ChatMessageAdapter.UserEvent.VoiceRecordingEvent.SeekStart(uri, messageId)
                is MessageVoiceRecordingView.VoiceRecordingEvent.Seek ->
                    ChatMessageAdapter.UserEvent.VoiceRecordingEvent.Seek(uri, messageId, event.percentage)
            }
            eventListener.invoke(userEvent)
        }
    }

    private fun updateVoiceRecordingState(state: PartialChatViewState.VoiceMessagePlaybackState?) {
        // A null state makes the comparison false, which clears the bubble, and so does a state
        // for another message.
        if (messageId == state?.messageId) {
            messageBubble.setVoiceRecordingState(state?.data)
        } else {
            messageBubble.setVoiceRecordingState(null)
        }
    }

    /**
     * Subclasses supply their own default bubble color.
     */
    abstract fun getDefaultBubbleColor(): Int

    /**
     * The text is set even while the wrapper is hidden, so an expand from handleAnimation reveals
     * current content.
     */
    private fun setMessageTime(text: Localizable, visible: Boolean) {
        messageTimeWrapper.setVisible(visible)
        messageTime.setText(text, visibleBySize = false)
    }

    private fun setMessageTip(text: Localizable, visible: Boolean) {
        messageTipWrapper.setVisible(visible)
        messageTip.setText(text, visibleBySize = false)
    }

    /**
     * Resets the bubble so that content from this message is not carried over when the holder is
     * reused.
     */
    override fun clear() {
        messageBubble.reset()
    }
}

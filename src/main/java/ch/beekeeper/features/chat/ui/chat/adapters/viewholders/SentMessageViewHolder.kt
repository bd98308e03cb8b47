package ch.beekeeper.features.chat.ui.chat.adapters.viewholders

import android.view.ViewGroup
import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.ui.chat.adapters.ChatMessageAdapter
import ch.beekeeper.features.chat.ui.chat.models.MessageListItem
import ch.beekeeper.features.chat.ui.chat.views.SentMessageBubbleView
import ch.beekeeper.sdk.ui.config.BeekeeperColors
import ch.beekeeper.sdk.ui.utils.extensions.color
import com.bumptech.glide.RequestManager
import kotterknife.bindView

/**
 * A message of the current user, on the right, with its delivery state.
 */
internal class SentMessageViewHolder(
    parent: ViewGroup,
    eventListener: (ChatMessageAdapter.UserEvent) -> Unit,
    glide: RequestManager,
    colors: BeekeeperColors,
) : MessageBubbleViewHolder<MessageListItem.RegularMessage.SentMessage>(
    R.layout.sent_message_view,
    parent,
    eventListener,
    glide,
    colors,
) {

    /**
     * Same view as messageBubble, typed as the sent variant for the receipt state.
     */
    private val sentMessageBubble: SentMessageBubbleView by bindView(R.id.message_bubble_view)

    override fun updateViews(message: MessageListItem.RegularMessage.SentMessage) {
        super.updateViews(message)
        sentMessageBubble.setMessageReceiptState(message.receiptState)
    }

    override fun getDefaultBubbleColor(): Int = context.color(R.color.background_very_light)
}

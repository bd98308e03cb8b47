/*
 * Binds a chat message received from another user. Shared bubble binding is done by
 * MessageBubbleViewHolder, and super.updateViews runs before the received-specific parts. Those
 * parts show or hide the avatar and set the sender label. Tapping the avatar reports
 * MessageAvatarClicked upward.
 */
package ch.beekeeper.features.chat.ui.chat.views

import android.view.View
import android.view.ViewGroup
import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.ui.chat.adapters.ChatMessageAdapter
import ch.beekeeper.features.chat.ui.chat.models.MessageListItem
import ch.beekeeper.sdk.ui.customviews.AvatarView
import ch.beekeeper.sdk.ui.utils.extensions.setThrottledOnClickListener
import com.bumptech.glide.RequestManager
import kotterknife.bindView

class ReceivedMessageViewHolder(
    parent: ViewGroup,
    eventListener: (ChatMessageAdapter.UserEvent) -> Unit,
    glide: RequestManager
) : MessageBubbleViewHolder<MessageListItem.RegularMessage.ReceivedMessage>(R.layout.received_message_view, parent, eventListener, glide) {

    private val avatarContainer: View by bindView(R.id.message_avatar_container)
    private val avatar: AvatarView by bindView(R.id.message_avatar)
    private val messageBubble: ReceivedMessageBubbleView by bindView(R.id.message_bubble_view)

    init {
        // Bubble origin for received messages
        messageBubble.setBubbleOrigin(1)

        // The listener is set once, but it reads messageId only at click time. After the holder is
        // rebound, it therefore reports the message currently shown.
        avatar.setThrottledOnClickListener {
            eventListener(ChatMessageAdapter.UserEvent.MessageAvatarClicked(messageId))
        }
    }

    override fun updateViews(message: MessageListItem.RegularMessage.ReceivedMessage) {
        super.updateViews(message)

        if (message.showAvatar) {
            avatar.setAvatarUrl(message.avatar, glide)
            avatarContainer.visibility = View.VISIBLE
        } else {
            // INVISIBLE rather than GONE keeps the avatar's space, so bubbles stay aligned whether
            // or not an avatar is shown.
            avatarContainer.visibility = View.INVISIBLE
        }

        // The label is visible only when sender is non-null. In that case the text is also null,
        // because the safe call skips localize.
        messageBubble.setSenderTextVisible(message.sender != null)
        messageBubble.setSenderText(message.sender?.localize(context))
    }
}

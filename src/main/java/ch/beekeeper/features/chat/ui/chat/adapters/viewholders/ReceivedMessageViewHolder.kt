/*
 * Renders messages from other users by reusing the bubble binding of MessageBubbleViewHolder, then
 * adding an avatar and a sender line. An avatar tap reports the bound message id, not a user id,
 * through the same event listener.
 */
package ch.beekeeper.features.chat.ui.chat.adapters.viewholders

import android.view.View
import android.view.ViewGroup

import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.ui.chat.adapters.ChatMessageAdapter
import ch.beekeeper.features.chat.ui.chat.models.MessageListItem
import ch.beekeeper.features.chat.ui.chat.views.ReceivedMessageBubbleView
import ch.beekeeper.sdk.ui.config.BeekeeperColors
import ch.beekeeper.sdk.ui.customviews.AvatarView
import ch.beekeeper.sdk.ui.domains.profiles.models.Avatar
import ch.beekeeper.sdk.ui.utils.extensions.color
import ch.beekeeper.sdk.ui.utils.extensions.setThrottledOnClickListener

import com.bumptech.glide.RequestManager

import kotterknife.bindView

internal class ReceivedMessageViewHolder(
    parent: ViewGroup,
    eventListener: (ChatMessageAdapter.UserEvent) -> Unit,
    glide: RequestManager,
    colors: BeekeeperColors,
) : MessageBubbleViewHolder<MessageListItem.RegularMessage.ReceivedMessage>(
    R.layout.received_message_view,
    parent,
    eventListener,
    glide,
    colors
) {

    val avatarContainer: View by bindView(R.id.message_avatar_container)
    private val avatar: AvatarView by bindView(R.id.message_avatar)
    /**
     * Binds the same view id as messageBubble, but typed as ReceivedMessageBubbleView to reach the
     * sender-line methods.
     */
    private val receivedMessageBubble: ReceivedMessageBubbleView by bindView(R.id.message_bubble_view)

    init {
        avatar.setThrottledOnClickListener {
            eventListener.invoke(ChatMessageAdapter.UserEvent.MessageAvatarClicked(messageId))
        }
    }

    override fun updateViews(message: MessageListItem.RegularMessage.ReceivedMessage) {
        super.updateViews(message)

        // INVISIBLE rather than GONE keeps the avatar's space, so bubbles stay aligned whether or
        // not the avatar is shown.
        if (message.showAvatar) {
            // A deleted avatar gets the disabled drawable, and a suspended one is muted; a null
            // avatar yields no default image, a null url and not muted.
            avatar.setAvatar(
                avatar = Avatar.create(
                    defaultImage = if (message.avatar?.isDeleted == true) R.drawable.ic_disabled_avatar else null,
                    avatarUrl = message.avatar?.avatarUrl,
                    isMuted = message.avatar?.isSuspended == true,
                ),
                glide = glide
            )
            avatarContainer.visibility = View.VISIBLE
        } else {
            avatarContainer.visibility = View.INVISIBLE
        }

        // A null sender hides the line and passes null as the text.
        receivedMessageBubble.setSenderTextVisible(message.sender != null)
        receivedMessageBubble.setSenderText(message.sender?.localize(context))
    }

    override fun getDefaultBubbleColor(): Int =
        context.color(R.color.background_white)
}

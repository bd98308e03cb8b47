/*
 * Binds the typing row, setting who types from the item's text and loading the first typer's
 * avatar into a round image.
 */
package ch.beekeeper.features.chat.ui.chat.adapters.viewholders

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.ui.chat.models.MessageListItem
import ch.beekeeper.sdk.ui.utils.extensions.setText
import com.bumptech.glide.RequestManager
import kotterknife.bindView

/**
 * Who is typing, below the newest message.
 */
internal class TypingMessageViewHolder(
    parent: ViewGroup,
    private val glide: RequestManager,
) : MessageViewHolder<MessageListItem.TypingMessage>(R.layout.chat_typing_message_view, parent) {

    private val avatar: ImageView by bindView(R.id.typing_avatar)
    private val text: TextView by bindView(R.id.typing_text)

    override fun updateViews(message: MessageListItem.TypingMessage) {
        text.setText(message.text)
        // Glide crops the image to a circle and shows ic_disabled_avatar while the image loads. A
        // recycled holder starts a new request for the same ImageView, which replaces the previous
        // request.
        glide.load(message.avatarUrl).circleCrop().placeholder(R.drawable.ic_disabled_avatar).into(avatar)
    }
}

/*
 * Binds an event row of the message list by setting its one text view from the item's body, the
 * Localizable text of what happened.
 */
package ch.beekeeper.features.chat.ui.chat.adapters.viewholders

import android.view.ViewGroup
import android.widget.TextView
import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.ui.chat.models.MessageListItem
import ch.beekeeper.sdk.ui.utils.extensions.setText
import kotterknife.bindView

/**
 * What happened in the chat (members added, title changed ...), centred between the messages.
 */
internal class EventMessageViewHolder(parent: ViewGroup) :
    MessageViewHolder<MessageListItem.EventMessage>(R.layout.chat_event_message_view, parent) {

    /**
     * The text view is looked up lazily from the inflated chat_event_message_view layout on first
     * use.
     */
    private val text: TextView by bindView(R.id.event_message_text)

    override fun updateViews(message: MessageListItem.EventMessage) {
        text.setText(message.body)
    }
}

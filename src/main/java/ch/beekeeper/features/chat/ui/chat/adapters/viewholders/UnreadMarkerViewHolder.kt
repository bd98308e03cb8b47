/*
 * Binds the unread marker row by choosing its label text from one flag.
 */
package ch.beekeeper.features.chat.ui.chat.adapters.viewholders

import android.view.ViewGroup
import android.widget.TextView
import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.ui.chat.models.MessageListItem
import kotterknife.bindView

/**
 * The line above the first message the user has not read.
 */
internal class UnreadMarkerViewHolder(parent: ViewGroup) :
    MessageViewHolder<MessageListItem.UnreadMarker>(R.layout.chat_unread_marker_view, parent) {

    private val label: TextView by bindView(R.id.unread_marker_label)

    override fun updateViews(message: MessageListItem.UnreadMarker) {
        // A chat created just before gets the new-chat wording, and any other chat gets the plain
        // unread label.
        label.setText(if (message.isChatCreation) R.string.label_unread_marker_new_chat else R.string.label_unread_marker)
    }
}

/*
 * Binds a time separator row by putting the item's Localizable label into its one text view.
 */
package ch.beekeeper.features.chat.ui.chat.adapters.viewholders

import android.view.ViewGroup
import android.widget.TextView
import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.ui.chat.models.MessageListItem
import ch.beekeeper.sdk.ui.utils.extensions.setText
import kotterknife.bindView

/**
 * The date and time above the first message of a time interval.
 */
internal class TimeSeparatorViewHolder(parent: ViewGroup) :
    MessageViewHolder<MessageListItem.TimeSeparator>(R.layout.chat_time_separator_view, parent) {

    /**
     * Resolved lazily from chat_time_separator_view; the item's timestamp only shapes its row id,
     * not this text.
     */
    private val label: TextView by bindView(R.id.time_separator_label)

    override fun updateViews(message: MessageListItem.TimeSeparator) {
        label.setText(message.label)
    }
}

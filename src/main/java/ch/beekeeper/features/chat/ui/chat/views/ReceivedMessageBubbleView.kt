/*
 * A received-message bubble supplies its own layout, a left-side bubble background and a
 * divider-colored border to MessageBubbleView. It adds a sender label that callers fill and show
 * or hide separately.
 */
package ch.beekeeper.features.chat.ui.chat.views

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

import ch.beekeeper.features.chat.R
import ch.beekeeper.sdk.ui.utils.extensions.color
import ch.beekeeper.sdk.ui.utils.extensions.setVisible

import kotterknife.bindView

class ReceivedMessageBubbleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MessageBubbleView(context, attrs, defStyleAttr) {

    override val layoutResource: Int get() = R.layout.chat_message_bubble_received
    override val bubbleBackgroundResource: Int get() = R.drawable.chat_message_bubble_left
    override val bubbleBorderColor: Int get() = color(R.color.divider)

    val senderTextView: TextView by bindView(R.id.message_sender)

    /**
     * A null text leaves the label empty.
     */
    fun setSenderText(text: CharSequence?) {
        senderTextView.text = text
    }

    fun setSenderTextVisible(visible: Boolean) {
        senderTextView.setVisible(visible)
    }
}

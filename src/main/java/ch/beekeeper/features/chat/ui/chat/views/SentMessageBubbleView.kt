/*
 * Draws the bubble for a message the current user sent and adds a receipt icon beside it. It gives
 * the MessageBubbleView base its right-side background, border colour and layout. Callers pass a
 * MessageReceiptState to setMessageReceiptState, which picks the icon.
 */
package ch.beekeeper.features.chat.ui.chat.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.ui.chat.models.MessageReceiptState
import ch.beekeeper.sdk.ui.utils.extensions.color
import ch.beekeeper.sdk.ui.utils.extensions.drawable
import ch.beekeeper.sdk.ui.utils.extensions.setVectorImageWithCustomPathsColor
import ch.beekeeper.sdk.ui.utils.extensions.setVisible
import kotterknife.bindView

internal class SentMessageBubbleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MessageBubbleView(context, attrs, defStyleAttr) {

    private val messageReceiptStateView: ImageView by bindView(R.id.message_receipt_state)

    /**
     * Starts false, so sent bubbles draw no attachment border unless a caller sets it.
     */
    override var showFileAttachmentBorder: Boolean = false

    override val bubbleBackgroundResource: Int
        get() = R.drawable.chat_message_bubble_right

    override val bubbleBorderColor: Int
        get() = color(R.color.background_very_light)

    override val layoutResource: Int
        get() = R.layout.chat_message_bubble_sent

    /**
     * Loaded once on first use and then reused on every receipt update, while the failed icon is
     * loaded from its resource each time.
     */
    private val iconMessageSending: Drawable by lazy {
        drawable(R.drawable.ic_message_sending)
    }

    private val iconMessageSent: Drawable by lazy {
        drawable(R.drawable.ic_message_sent)
    }

    override fun setOnLongClickListener(listener: OnLongClickListener?) {
        super.setOnLongClickListener(listener)
        // The receipt icon gets the same listener, so a long press on it acts like a long press on
        // the bubble.
        messageReceiptStateView.setOnLongClickListener(listener)
    }

    fun setMessageReceiptState(receiptType: MessageReceiptState?) {
        // INVISIBLE hides the icon but keeps its space and its last image. Null instead goes
        // through setVisible(false) and then the else branch, which clears the image.
        if (receiptType == MessageReceiptState.INVISIBLE) {
            messageReceiptStateView.visibility = View.INVISIBLE
            return
        }

        messageReceiptStateView.setVisible(receiptType != null)

        when (receiptType) {
            // Read states tint the vector's named path with the link colour from colors. The
            // partially read icon tints two named paths.
            MessageReceiptState.READ -> messageReceiptStateView
                .setVectorImageWithCustomPathsColor(R.drawable.ic_message_read, colors.link, R.string.link_color_vector_path_name_1)

            MessageReceiptState.PARTIALLY_READ -> messageReceiptStateView.setVectorImageWithCustomPathsColor(
                R.drawable.ic_message_partial_read,
                colors.link,
                R.string.link_color_vector_path_name_1,
                R.string.link_color_vector_path_name_2
            )

            MessageReceiptState.SENT -> messageReceiptStateView.setImageDrawable(iconMessageSent)

            MessageReceiptState.SENDING -> messageReceiptStateView.setImageDrawable(iconMessageSending)

            MessageReceiptState.FAILED -> messageReceiptStateView.setImageResource(R.drawable.ic_message_failed)

            else -> messageReceiptStateView.setImageDrawable(null)
        }
    }
}

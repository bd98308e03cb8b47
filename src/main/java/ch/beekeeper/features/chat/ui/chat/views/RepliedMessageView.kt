/*
 * Shows a replied-to message in one of two layouts, chosen by setRepliedMessage: a spinner alone
 * for RepliedMessage.Loading, or a title, a text, an optional kind icon and an optional
 * Glide-loaded preview for RepliedMessage.Message. The init block injects colors before it
 * inflates the layout and tints the accent bar and title with them, so the injection has to come
 * first. The caller passes the Glide RequestManager on every call. Overriding
 * setOnLongClickListener spreads one listener over the root and the children that handle touches.
 */
package ch.beekeeper.features.chat.ui.chat.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.dagger.provideChatComponent
import ch.beekeeper.features.chat.ui.chat.models.RepliedMessage
import ch.beekeeper.sdk.ui.config.BeekeeperColors
import ch.beekeeper.sdk.ui.utils.extensions.setContentView
import ch.beekeeper.sdk.ui.utils.extensions.setText
import ch.beekeeper.sdk.ui.utils.extensions.setVisible
import com.bumptech.glide.RequestManager
import kotterknife.bindView
import javax.inject.Inject

/**
 * The message that a message replies to, above it: who wrote it, its text (in italics when it was
 * deleted), an icon for its kind of attachment and a small preview of its photo or video. While the
 * message is not known yet only a spinner shows.
 */
class RepliedMessageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    @Inject
    lateinit var colors: BeekeeperColors

    /**
     * Each bindView lookup is lazy and runs on first access, which comes after setContentView in
     * init has inflated the layout.
     */
    private val accentBar: View by bindView(R.id.replied_message_accent)
    private val titleView: TextView by bindView(R.id.replied_message_title)
    private val textView: TextView by bindView(R.id.replied_message_text)
    private val iconView: ImageView by bindView(R.id.replied_message_icon)
    private val previewView: ImageView by bindView(R.id.replied_message_preview)
    private val loadingView: View by bindView(R.id.replied_message_loading)

    init {
        context.provideChatComponent().inject(this)
        setContentView(R.layout.replied_message_view)
        accentBar.setBackgroundColor(colors.link)
        titleView.setTextColor(colors.link)
    }

    fun setRepliedMessage(repliedMessage: RepliedMessage, glide: RequestManager) {
        when (repliedMessage) {
            is RepliedMessage.Loading -> {
                loadingView.setVisible(true)
                titleView.setVisible(false)
                textView.setVisible(false)
                iconView.setVisible(false)
                // Clearing before hiding cancels any Glide load still pending for this view, so a
                // preview from an earlier message cannot appear later.
                glide.clear(previewView)
                previewView.setVisible(false)
            }

            is RepliedMessage.Message -> {
                loadingView.setVisible(false)
                titleView.setText(repliedMessage.title)
                textView.setText(repliedMessage.text)
                // Both cases set the style explicitly, so a view first used for a recalled message
                // does not keep italics for the next one.
                textView.setTypeface(null, if (repliedMessage.isRecalled) android.graphics.Typeface.ITALIC else android.graphics.Typeface.NORMAL)

                val icon = repliedMessage.icon?.let(::iconResource)
                iconView.setVisible(icon != null)
                // With no icon the old drawable stays in the view, but the line above hides it.
                icon?.let(iconView::setImageResource)

                val preview = repliedMessage.preview
                previewView.setVisible(preview != null)
                if (preview != null) {
                    glide.load(preview).centerCrop().into(previewView)
                } else {
                    glide.clear(previewView)
                }
            }
        }
    }

    /**
     * Also set on the parts that handle touches themselves, so a long press anywhere reaches it.
     */
    override fun setOnLongClickListener(listener: OnLongClickListener?) {
        super.setOnLongClickListener(listener)
        // The same listener instance goes on each child, and Android passes the view that was
        // pressed, so the listener may receive textView or previewView rather than this view.
        textView.setOnLongClickListener(listener)
        previewView.setOnLongClickListener(listener)
    }

    /**
     * The when is an expression, so a new Icon value will not compile until it gets a drawable
     * here.
     */
    private fun iconResource(icon: RepliedMessage.Icon): Int = when (icon) {
        RepliedMessage.Icon.FILE -> R.drawable.ic_replied_message_file
        RepliedMessage.Icon.IMAGE -> R.drawable.ic_replied_message_image
        RepliedMessage.Icon.VOICE_RECORDING -> R.drawable.ic_replied_message_voice_recording
    }
}

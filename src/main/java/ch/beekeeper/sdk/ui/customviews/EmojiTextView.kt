package ch.beekeeper.sdk.ui.customviews

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import ch.beekeeper.sdk.ui.utils.emoji.EmojiUtils
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent
import javax.inject.Inject

/**
 * A text view that shows a text made of emojis only (e.g. a reaction sent as a message) with
 * larger emojis, as chat apps do.
 */
open class EmojiTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    @Inject
    lateinit var emojiUtils: EmojiUtils

    /**
     * The factor by which a text of emojis only is enlarged; 1 keeps it as it is.
     */
    var onlyEmojisScaleFactor: Float = ONLY_EMOJIS_SCALE_FACTOR

    init {
        provideUIComponent(context).inject(this)
    }

    override fun setText(text: CharSequence?, type: BufferType) {
        // The base class sets a text while it is constructed, before the injection above.
        val shownText = if (::emojiUtils.isInitialized && !text.isNullOrBlank() && onlyEmojisScaleFactor != 1f &&
            emojiUtils.containsOnlyEmojis(text)
        ) {
            emojiUtils.enlargeEmojis(text, onlyEmojisScaleFactor)
        } else {
            text
        }
        super.setText(shownText, type)
    }

    companion object {
        private const val ONLY_EMOJIS_SCALE_FACTOR = 2f
    }
}

package ch.beekeeper.sdk.ui.customviews

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import ch.beekeeper.sdk.ui.utils.emoji.EmojiUtils
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent
import javax.inject.Inject

/**
 * A text view that tells whether its text is made of emojis only (e.g. a reaction sent as a
 * message), and whether there are few enough of them to be shown big, so that its host can size
 * them as chat apps do.
 */
open class EmojiTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    @Inject
    lateinit var emojiUtils: EmojiUtils

    /**
     * The text has at least one emoji and nothing else but whitespace.
     */
    var isEmojisOnly: Boolean = false
        private set

    /**
     * The text is made of emojis only, and of no more of them than [setMaxBigEmoji] allows.
     */
    var isBigEmojis: Boolean = false
        private set

    private var maxBigEmoji: Int = NO_MAX_BIG_EMOJI

    init {
        provideUIComponent(context).inject(this)
        updateEmojiState(text)
    }

    /**
     * Texts of more than [maxBigEmoji] emojis are no longer [isBigEmojis]; without a maximum, any
     * number of emojis is.
     */
    fun setMaxBigEmoji(maxBigEmoji: Int) {
        this.maxBigEmoji = maxBigEmoji
        updateEmojiState(text)
    }

    override fun setText(text: CharSequence?, type: BufferType) {
        super.setText(text, type)
        updateEmojiState(text)
    }

    private fun updateEmojiState(text: CharSequence?) {
        // The base class sets a text while it is constructed, before the injection above: that
        // text is looked at again once the injection has run.
        if (!::emojiUtils.isInitialized || text.isNullOrBlank()) {
            isEmojisOnly = false
            isBigEmojis = false
            return
        }
        isEmojisOnly = emojiUtils.containsOnlyEmojis(text)
        isBigEmojis = isEmojisOnly && emojiUtils.countEmojis(text) <= maxBigEmoji
    }

    companion object {
        private const val NO_MAX_BIG_EMOJI = Int.MAX_VALUE
    }
}

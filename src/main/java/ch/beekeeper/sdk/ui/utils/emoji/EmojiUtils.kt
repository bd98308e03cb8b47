package ch.beekeeper.sdk.ui.utils.emoji

import javax.inject.Inject

/**
 * Emojis in texts: messages made of a few emojis only are shown larger.
 */
class EmojiUtils @Inject constructor(private val emojiLocationsFinder: EmojiLocationsFinder) {

    fun countEmojis(text: CharSequence): Int = emojiLocationsFinder.findEmojiLocations(text).size

    /**
     * True when the text has at least one emoji and nothing else but whitespace.
     */
    fun containsOnlyEmojis(text: CharSequence): Boolean {
        val locations = emojiLocationsFinder.findEmojiLocations(text)
        if (locations.isEmpty()) return false
        val covered = BooleanArray(text.length)
        locations.forEach { range -> range.forEach { covered[it] = true } }
        return text.indices.all { covered[it] || text[it].isWhitespace() }
    }
}

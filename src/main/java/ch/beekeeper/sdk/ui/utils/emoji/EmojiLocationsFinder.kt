package ch.beekeeper.sdk.ui.utils.emoji

import java.text.BreakIterator
import javax.inject.Inject

/**
 * Finds the emojis in a text. An emoji is one user-perceived character (so flags, skin tones and
 * joined sequences like family emojis count once) that starts with a pictographic code point.
 */
class EmojiLocationsFinder @Inject constructor() {

    /**
     * The character ranges of the emojis, in text order.
     */
    fun findEmojiLocations(text: CharSequence): List<IntRange> {
        val string = text.toString()
        val iterator = BreakIterator.getCharacterInstance().apply { setText(string) }
        val locations = mutableListOf<IntRange>()
        var start = iterator.first()
        var end = iterator.next()
        while (end != BreakIterator.DONE) {
            if (isEmoji(string, start, end)) {
                locations.add(start until end)
            }
            start = end
            end = iterator.next()
        }
        return locations
    }

    private fun isEmoji(text: String, start: Int, end: Int): Boolean {
        val codePoint = text.codePointAt(start)
        return Character.getType(codePoint) == Character.OTHER_SYMBOL.toInt() && codePoint > ASCII_MAX ||
            codePoint in REGIONAL_INDICATORS ||
            // A digit, # or * followed by the keycap mark.
            (end - start > 1 && text.indexOf(KEYCAP, start) in start until end)
    }

    private companion object {
        const val ASCII_MAX = 0x7F
        const val KEYCAP = '\u20E3'
        val REGIONAL_INDICATORS = 0x1F1E6..0x1F1FF
    }
}

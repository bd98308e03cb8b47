package ch.beekeeper.sdk.ui.utils.emoji.converter

import javax.inject.Inject

/**
 * Turns typed emoticons into emojis before a message is sent, e.g. ":)" into 🙂. An emoticon is
 * converted only as a word of its own, so URLs and times ("10:30") stay as they are.
 */
class EmojiConverter @Inject constructor() {

    fun convert(text: String): String {
        val result = StringBuilder(text.length)
        var index = 0
        while (index < text.length) {
            val wordEnd = text.indexOfFirstFrom(index) { it.isWhitespace() }
            val word = text.substring(index, wordEnd)
            result.append(EMOTICONS[word] ?: word)
            val whitespaceEnd = text.indexOfFirstFrom(wordEnd) { !it.isWhitespace() }
            result.append(text, wordEnd, whitespaceEnd)
            index = whitespaceEnd
        }
        return result.toString()
    }

    private inline fun String.indexOfFirstFrom(start: Int, predicate: (Char) -> Boolean): Int {
        var index = start
        while (index < length && !predicate(this[index])) index++
        return index
    }

    private companion object {
        val EMOTICONS = mapOf(
            ":)" to "\uD83D\uDE42",
            ":-)" to "\uD83D\uDE42",
            ":(" to "\uD83D\uDE41",
            ":-(" to "\uD83D\uDE41",
            ";)" to "\uD83D\uDE09",
            ";-)" to "\uD83D\uDE09",
            ":D" to "\uD83D\uDE03",
            ":-D" to "\uD83D\uDE03",
            ":P" to "\uD83D\uDE1B",
            ":-P" to "\uD83D\uDE1B",
            ":O" to "\uD83D\uDE2E",
            ":-O" to "\uD83D\uDE2E",
            ":'(" to "\uD83D\uDE22",
        )
    }
}

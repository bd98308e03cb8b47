package ch.beekeeper.sdk.core.utils.html

/**
 * Escapes plain text for HTML the way [android.text.Html] writes text between tags: the markup
 * characters become entities, every character outside printable ASCII becomes a numeric
 * reference (a surrogate pair as one, e.g. "&#128512;"), and a run of spaces keeps its width by
 * "&nbsp;" entities before its last space. Line breaks stay as they are, for the caller to turn
 * into tags.
 */
object HtmlStyle {

    fun withinStyle(text: CharSequence): String {
        val out = StringBuilder(text.length)
        var index = 0
        while (index < text.length) {
            val c = text[index]
            when {
                c == '<' -> out.append("&lt;")
                c == '>' -> out.append("&gt;")
                c == '&' -> out.append("&amp;")
                Character.isHighSurrogate(c) && index + 1 < text.length && Character.isLowSurrogate(text[index + 1]) -> {
                    out.append("&#").append(Character.toCodePoint(c, text[index + 1])).append(';')
                    index++
                }
                c.code > 0x7E || c < ' ' && c != '\n' && c != '\r' -> out.append("&#").append(c.code).append(';')
                c == ' ' -> {
                    while (index + 1 < text.length && text[index + 1] == ' ') {
                        out.append("&nbsp;")
                        index++
                    }
                    out.append(' ')
                }
                else -> out.append(c)
            }
            index++
        }
        return out.toString()
    }
}

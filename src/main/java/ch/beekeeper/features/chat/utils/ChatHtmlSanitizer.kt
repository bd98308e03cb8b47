package ch.beekeeper.features.chat.utils

/**
 * Cleans the HTML of chat messages and chat events before it is shown: only the formatting the
 * chat supports is kept (bold, italic, underline, strike-through, links, lists, paragraphs, line
 * breaks, code, quotes and user mentions). Any other tag is dropped with its attributes while its
 * text stays; script and style elements are dropped with their content. Links keep only an http,
 * https or mailto target, and mentions only their profile id. Comments are removed.
 */
object ChatHtmlSanitizer {

    private val ALLOWED_TAGS = setOf(
        "b", "strong", "i", "em", "u", "s", "strike", "del",
        "a", "br", "p", "div", "span",
        "ul", "ol", "li", "blockquote", "code", "pre",
        MENTION_TAG,
    )

    private val REMOVED_WITH_CONTENT = setOf("script", "style", "iframe", "object", "embed", "template")

    private val ALLOWED_LINK_SCHEMES = setOf("http", "https", "mailto")

    private const val MENTION_TAG = "mention"
    private const val MENTION_PROFILE_ID = "profile-id"

    private val COMMENT = Regex("<!--.*?-->", RegexOption.DOT_MATCHES_ALL)
    private val TAG = Regex("<(/?)([a-zA-Z][a-zA-Z0-9-]*)([^>]*)>")
    private val ATTRIBUTE = Regex("""([a-zA-Z-]+)\s*=\s*("([^"]*)"|'([^']*)'|([^\s"'>]+))""")

    fun sanitize(html: String): String {
        var result = COMMENT.replace(html, "")
        REMOVED_WITH_CONTENT.forEach { tag ->
            result = Regex("<$tag\\b[^>]*>.*?</$tag\\s*>", setOf(RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL))
                .replace(result, "")
            result = Regex("<$tag\\b[^>]*/?>", RegexOption.IGNORE_CASE).replace(result, "")
        }
        // A "<" that opens no whole tag (e.g. one cut off at the end) is text, so it is escaped.
        return TAG.replace(result.replace(Regex("<(?![^<>]*>)"), "&lt;")) { match -> sanitizeTag(match) }
    }

    private fun sanitizeTag(match: MatchResult): String {
        val isClosing = match.groupValues[1] == "/"
        val name = match.groupValues[2].lowercase()
        if (name !in ALLOWED_TAGS) return ""
        if (isClosing) return "</$name>"

        val selfClosing = match.groupValues[3].trimEnd().endsWith("/")
        val attributes = when (name) {
            "a" -> attribute(match.groupValues[3], "href")
                ?.takeIf(::isAllowedLink)
                ?.let { " href=\"${escapeAttribute(it)}\"" }
                .orEmpty()
            MENTION_TAG -> attribute(match.groupValues[3], MENTION_PROFILE_ID)
                ?.let { " $MENTION_PROFILE_ID=\"${escapeAttribute(it)}\"" }
                .orEmpty()
            else -> ""
        }
        return when {
            name == "br" -> "<br/>"
            selfClosing -> "<$name$attributes/>"
            else -> "<$name$attributes>"
        }
    }

    private fun attribute(attributes: String, name: String): String? =
        ATTRIBUTE.findAll(attributes)
            .firstOrNull { it.groupValues[1].equals(name, ignoreCase = true) }
            ?.let { it.groups[3]?.value ?: it.groups[4]?.value ?: it.groups[5]?.value }

    private fun isAllowedLink(url: String): Boolean {
        val scheme = url.trim().substringBefore(':', missingDelimiterValue = "").lowercase()
        return scheme in ALLOWED_LINK_SCHEMES
    }

    /**
     * The value comes from HTML source, so entities in it are kept as they are.
     */
    private fun escapeAttribute(value: String): String =
        value.replace("\"", "&quot;").replace("<", "&lt;").replace(">", "&gt;")
}

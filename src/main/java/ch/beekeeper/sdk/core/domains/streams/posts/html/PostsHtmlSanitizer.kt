package ch.beekeeper.sdk.core.domains.streams.posts.html

/**
 * Cleans the HTML of rich-text posts before it is shown: only the formatting tags of the post
 * editor are kept, without any attributes except a link's target, and only for web and mail
 * links. Other tags are dropped but their text is kept; scripts and styles are dropped whole,
 * and so are comments.
 */
object PostsHtmlSanitizer {

    private val ALLOWED_TAGS = setOf(
        "p", "br", "div", "span", "b", "strong", "i", "em", "u", "s", "strike", "del",
        "ul", "ol", "li", "a", "h1", "h2", "h3", "h4", "h5", "h6", "blockquote", "code", "pre", "hr",
    )

    private val DROPPED_WITH_CONTENT = setOf("script", "style", "iframe", "object", "embed", "template")

    private val ALLOWED_LINK_SCHEMES = setOf("http", "https", "mailto")

    private val COMMENT = Regex("<!--.*?-->", RegexOption.DOT_MATCHES_ALL)

    private val TAG = Regex("<\\s*(/?)\\s*([a-zA-Z][a-zA-Z0-9]*)([^>]*)>")

    private val HREF = Regex("""\bhref\s*=\s*(?:"([^"]*)"|'([^']*)'|([^\s>]+))""", RegexOption.IGNORE_CASE)

    fun sanitize(html: String): String {
        val withoutComments = html.replace(COMMENT, "")
        val result = StringBuilder(withoutComments.length)
        var position = 0
        var droppedContentTag: String? = null

        for (match in TAG.findAll(withoutComments)) {
            if (droppedContentTag == null) {
                result.append(withoutComments.substring(position, match.range.first).replace("<", "&lt;"))
            }
            position = match.range.last + 1

            val isClosing = match.groupValues[1].isNotEmpty()
            val name = match.groupValues[2].lowercase()

            when {
                droppedContentTag != null -> {
                    if (isClosing && name == droppedContentTag) droppedContentTag = null
                }
                name in DROPPED_WITH_CONTENT -> {
                    if (!isClosing && !match.groupValues[3].trimEnd().endsWith("/")) droppedContentTag = name
                }
                name !in ALLOWED_TAGS -> Unit
                isClosing -> result.append("</").append(name).append('>')
                name == "a" -> result.append(openingLinkTag(match.groupValues[3]))
                else -> result.append('<').append(name).append('>')
            }
        }
        if (droppedContentTag == null) {
            result.append(withoutComments.substring(position).replace("<", "&lt;"))
        }
        return result.toString()
    }

    private fun openingLinkTag(attributes: String): String {
        val href = HREF.find(attributes)?.groupValues?.drop(1)?.firstOrNull { it.isNotEmpty() }?.trim()
        val scheme = href?.substringBefore(':', missingDelimiterValue = "")?.lowercase()
        return if (href != null && scheme in ALLOWED_LINK_SCHEMES) {
            "<a href=\"${href.replace("\"", "&quot;")}\">"
        } else {
            "<a>"
        }
    }
}

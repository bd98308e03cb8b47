package ch.beekeeper.sdk.core.utils.html.utils

import android.text.Spanned
import ch.beekeeper.sdk.core.utils.html.escapeHtml
import ch.beekeeper.sdk.core.utils.html.tags.CustomHtmlTagBuilder
import ch.beekeeper.sdk.core.utils.html.tags.HtmlTag

/**
 * Writes rich text (bold, italic, underline, strikethrough, links and mentions as spans) as the
 * HTML that messages are sent in, e.g. "<b>Hi</b> <mention profile-id=\"7\">Ann</mention>".
 */
class HtmlBuilder(private val text: Spanned) {

    /**
     * The HTML, with the text escaped (see [escapeHtml]) and the tags nested properly where spans
     * overlap (a tag is closed and reopened around the tags that end inside it).
     */
    fun escapeHtml(): String {
        val ranges = readTagRanges(text)
        val boundaries = (ranges.flatMap { listOf(it.start, it.end) } + 0 + text.length).toSortedSet()
        val out = StringBuilder()
        val open = ArrayList<TagRange>()
        boundaries.zipWithNext().forEach { (start, end) ->
            val active = ranges.filter { it.start <= start && it.end >= end }
            // Close down to the deepest tag that stays open.
            val keep = open.indexOfFirst { it !in active }.let { if (it < 0) open.size else it }
            while (open.size > keep) out.append(closeTag(open.removeAt(open.lastIndex).tag))
            // Open the others, longest first, so they need not be closed again soon.
            active.filter { it !in open }
                .sortedWith(compareByDescending<TagRange> { it.end }.thenBy { ORDER.indexOf(it.tag::class) })
                .forEach {
                    out.append(openTag(it.tag))
                    open.add(it)
                }
            out.append(text.subSequence(start, end).toString().escapeHtml())
        }
        while (open.isNotEmpty()) out.append(closeTag(open.removeAt(open.lastIndex).tag))
        return out.toString()
    }

    private fun openTag(tag: HtmlTag): String = when (tag) {
        HtmlTag.Bold -> "<b>"
        HtmlTag.Italic -> "<i>"
        HtmlTag.Underline -> "<u>"
        HtmlTag.Strikethrough -> "<del>"
        is HtmlTag.Hyperlink -> "<a href=\"${tag.url.escapeAttribute()}\">"
        is HtmlTag.Mention ->
            "<${CustomHtmlTagBuilder.MENTION_TAG_NAME} ${CustomHtmlTagBuilder.MENTION_ATTRIBUTE_PROFILE_ID}=\"${tag.userId.escapeAttribute()}\">"
    }

    private fun closeTag(tag: HtmlTag): String = when (tag) {
        HtmlTag.Bold -> "</b>"
        HtmlTag.Italic -> "</i>"
        HtmlTag.Underline -> "</u>"
        HtmlTag.Strikethrough -> "</del>"
        is HtmlTag.Hyperlink -> "</a>"
        is HtmlTag.Mention -> "</${CustomHtmlTagBuilder.MENTION_TAG_NAME}>"
    }

    private fun String.escapeAttribute(): String =
        replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;").replace(">", "&gt;")

    private companion object {
        val ORDER = listOf(
            HtmlTag.Hyperlink::class,
            HtmlTag.Mention::class,
            HtmlTag.Bold::class,
            HtmlTag.Italic::class,
            HtmlTag.Underline::class,
            HtmlTag.Strikethrough::class,
        )
    }
}

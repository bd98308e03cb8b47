package ch.beekeeper.sdk.core.utils.html.utils

import android.content.Context
import android.graphics.Typeface
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import ch.beekeeper.sdk.core.utils.html.tags.HtmlTag
import ch.beekeeper.sdk.core.utils.spans.CustomUnderlineSpan
import ch.beekeeper.sdk.core.utils.spans.LinkSpan
import ch.beekeeper.sdk.core.utils.spans.RichTextMentionSpan

/**
 * A rich-text tag over a part of a text, from [start] (inclusive) to [end] (exclusive).
 */
internal data class TagRange(val tag: HtmlTag, val start: Int, val end: Int)

/**
 * The rich-text tags that the spans of [text] stand for.
 */
internal fun readTagRanges(text: Spanned): List<TagRange> =
    text.getSpans(0, text.length, Any::class.java).flatMap { span ->
        val start = text.getSpanStart(span)
        val end = text.getSpanEnd(span)
        if (start < 0 || end <= start) return@flatMap emptyList()
        spanToTags(span).map { TagRange(it, start, end) }
    }

internal fun spanToTags(span: Any): List<HtmlTag> = when (span) {
    is StyleSpan -> when (span.style) {
        Typeface.BOLD -> listOf(HtmlTag.Bold)
        Typeface.ITALIC -> listOf(HtmlTag.Italic)
        Typeface.BOLD_ITALIC -> listOf(HtmlTag.Bold, HtmlTag.Italic)
        else -> emptyList()
    }
    is UnderlineSpan -> listOf(HtmlTag.Underline)
    is StrikethroughSpan -> listOf(HtmlTag.Strikethrough)
    is URLSpan -> listOf(HtmlTag.Hyperlink(span.url))
    is RichTextMentionSpan -> listOf(HtmlTag.Mention(span.userId, span.displayName))
    else -> emptyList()
}

/**
 * The span that shows [tag] in the editor; links open through [linkHandler].
 */
internal fun tagToSpan(tag: HtmlTag, linkHandler: ((Context, String) -> Unit)?): Any = when (tag) {
    HtmlTag.Bold -> StyleSpan(Typeface.BOLD)
    HtmlTag.Italic -> StyleSpan(Typeface.ITALIC)
    HtmlTag.Underline -> CustomUnderlineSpan()
    HtmlTag.Strikethrough -> StrikethroughSpan()
    is HtmlTag.Hyperlink -> LinkSpan(tag.url, linkHandler)
    is HtmlTag.Mention -> RichTextMentionSpan(tag.userId, tag.displayName)
}

/**
 * Whether [span] is one of the spans that stand for rich-text tags.
 */
internal fun isTagSpan(span: Any): Boolean = spanToTags(span).isNotEmpty()

package ch.beekeeper.sdk.core.utils.html.utils

import android.content.Context
import android.graphics.Paint
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import ch.beekeeper.sdk.core.utils.html.HtmlParser
import ch.beekeeper.sdk.core.utils.html.tags.CustomTagHandler
import ch.beekeeper.sdk.core.utils.spans.CustomUnderlineSpan
import ch.beekeeper.sdk.core.utils.spans.LinkSpan

private val OPENING_TAG = Regex("<\\s*([a-zA-Z][a-zA-Z0-9-]*)")

/**
 * HTML (of posts, comments, messages) as styled text: lists get their bullets or numbers,
 * mentions and strikethrough their spans, and links open through [handleUrlAction]. Blank lines
 * at the end are dropped.
 */
fun String.htmlSpanned(paint: Paint = Paint(), handleUrlAction: ((Context, String) -> Unit)? = null): Spanned {
    val parsed = SpannableStringBuilder(HtmlParser.fromHtml(CustomTagHandler.prepareTags(this), CustomTagHandler(paint)))
    parsed.getSpans(0, parsed.length, URLSpan::class.java).forEach { span ->
        parsed.replaceSpan(span, LinkSpan(span.url, handleUrlAction))
    }
    var end = parsed.length
    while (end > 0 && parsed[end - 1].isWhitespace()) end--
    return parsed.delete(end, parsed.length)
}

@JvmName("htmlSpannedWithLinkHandler")
fun String.htmlSpanned(linkHandler: (Context, String) -> Unit): Spanned = htmlSpanned(handleUrlAction = linkHandler)

@JvmName("htmlSpannedWithLinkActionCallback")
fun String.htmlSpanned(linkActionCallback: ((Context, String) -> Unit)?): Spanned =
    htmlSpanned(handleUrlAction = linkActionCallback)

@JvmName("htmlSpannedWithHandler")
fun String.htmlSpanned(handler: (Context, String) -> Unit, paint: Paint = Paint()): Spanned =
    htmlSpanned(paint, handler)

@JvmName("htmlSpannedOf")
fun htmlSpanned(text: String, paint: Paint, onUrlAction: ((Context, String) -> Unit)?): Spanned =
    text.htmlSpanned(paint, onUrlAction)

/**
 * HTML as text for the message composer: its spans are the ones the composer edits (see
 * [ch.beekeeper.sdk.core.utils.html.composer.RichTextComposer]).
 */
fun String.asRichText(): Spanned {
    val parsed = SpannableStringBuilder(htmlSpanned())
    parsed.getSpans(0, parsed.length, UnderlineSpan::class.java)
        .filter { it !is CustomUnderlineSpan }
        .forEach { parsed.replaceSpan(it, CustomUnderlineSpan()) }
    return parsed
}

@JvmName("asRichTextOf")
fun asRichText(text: String): Spanned = text.asRichText()

/**
 * The composer's text as the HTML it is sent in.
 */
fun Spanned.toHtmlString(): String = HtmlBuilder(this).escapeHtml()

@JvmName("toHtmlStringOf")
fun toHtmlString(text: Spanned): String = text.toHtmlString()

/**
 * The names of the tags used in [html], e.g. {"b", "a", "mention"}, for analytics.
 */
fun getHtmlTags(html: String): Set<String> =
    OPENING_TAG.findAll(html).map { it.groupValues[1].lowercase() }.toSortedSet()

@JvmName("htmlTagsOf")
fun String.getHtmlTags(): Set<String> = getHtmlTags(this)

private fun SpannableStringBuilder.replaceSpan(old: Any, new: Any) {
    val start = getSpanStart(old)
    val end = getSpanEnd(old)
    val flags = getSpanFlags(old)
    removeSpan(old)
    setSpan(new, start, end, flags)
}

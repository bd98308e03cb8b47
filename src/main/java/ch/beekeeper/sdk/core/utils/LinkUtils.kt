package ch.beekeeper.sdk.core.utils

import android.text.Spannable
import android.text.SpannableString
import android.text.style.URLSpan
import android.text.util.Linkify

object LinkUtils {

    private const val MIN_PHONE_NUMBER_LENGTH = 9
    private const val TEL_PREFIX = "tel:"
    private val TRAILING_CHARACTERS_BLACKLIST = arrayOf('.', ')', '!', '?', ',', ';')

    /**
     * Parses and returns all recognized links from the text, i.e. URLs, email addresses,
     * phone numbers, etc.
     */
    fun parseLinks(text: CharSequence): List<String> {
        return parse(text, Linkify.ALL).map { it.url }
    }

    /**
     * Parses text and creates a [Spannable] with links (spans generated with [spanGenerator] function).
     *
     * @param text The text in which to look for links
     * @param spanGenerator The function which generates spans for the links
     * @return The same object passed in, or, if text was not a [Spannable], a new one.
     */
    fun linkify(text: CharSequence, spanGenerator: (String) -> Any): CharSequence {
        return linkify(text, Linkify.ALL) { link, _ -> spanGenerator(link) }
    }

    /**
     * Parses text and creates a [Spannable] with links (spans generated with [spanGenerator] function).
     *
     * @param text The text in which to look for links
     * @param mask The types of links to search for
     * @param spanGenerator The function which generates spans for the links
     * @return The same object passed in, or, if text was not a [Spannable], a new one.
     */
    fun linkify(text: CharSequence, mask: Int, spanGenerator: (String, IntRange) -> Any): CharSequence {
        val urls = parse(text, mask)

        // With no links, the input goes back unchanged and no SpannableString is made.
        if (urls.isEmpty()) return text

        // A text that is already Spannable is changed in place, not copied.
        val spannable = text.toSpannable()
        urls.forEach { (url, start, end) ->
            spannable.setSpan(spanGenerator(url, start..end), start, end, 0)
        }

        return spannable
    }

    private fun parse(text: CharSequence, mask: Int): List<Url> {
        val (spannable, urlSpans) = addLinkSpans(text, mask)

        return urlSpans.mapNotNull { urlSpan ->
            val start = spannable.getSpanStart(urlSpan)
            val end = spannable.getSpanEnd(urlSpan)

            // The caller gets only the Url values, so the spans that were read are taken off the
            // text again.
            spannable.removeSpan(urlSpan)

            // Strip trailing punctuation that Linkify may have included in the link
            val validUrl = urlSpan.url.dropLastWhile { it.isUnwantedTrailingCharacter() }
            val validUrlEnd = end - (urlSpan.url.length - validUrl.length)

            // Links that fail the check are left out. Their spans have already been removed.
            if (isURLValid(validUrl)) Url(validUrl, start, validUrlEnd) else null
        }
    }

    private fun addLinkSpans(
        text: CharSequence,
        mask: Int,
    ): Pair<Spannable, List<URLSpan>> {
        val spannable = text.toSpannable()

        val spansBefore = spannable.getSpans(0, spannable.length, URLSpan::class.java)
            .map { it to (spannable.getSpanStart(it) to spannable.getSpanEnd(it)) }
        // With a nonzero mask, Linkify.addLinks can drop URLSpans that were already on the text.
        // That is why they are recorded, with their ranges, before this call.
        Linkify.addLinks(spannable, mask)

        val spansAfter = spannable.getSpans(0, spannable.length, URLSpan::class.java)

        // Keep the earlier spans that have no match after Linkify (same start, end and url). These
        // were removed by Linkify and are put back below.
        val newSpans = spansBefore.filter { (span, range) ->
            spansAfter.none { newSpan ->
                val (start, end) = range
                spannable.getSpanStart(newSpan) == start &&
                        spannable.getSpanEnd(newSpan) == end &&
                        newSpan.url == span.url
            }
        }

        newSpans.forEach { (span, range) ->
            val (start, end) = range
            spannable.setSpan(span, start, end, 0)
        }

        // Restored earlier spans come first, followed by every URLSpan present after Linkify.
        val allSpans = newSpans.map { it.first } + spansAfter

        return spannable to allSpans
    }

    private data class Url(val url: String, val start: Int, val end: Int)

    private fun CharSequence.toSpannable(): Spannable = if (this is Spannable) this else SpannableString(this)

    private fun Char.isUnwantedTrailingCharacter(): Boolean {
        return this in TRAILING_CHARACTERS_BLACKLIST
    }

    private fun isURLValid(url: String): Boolean {
        // Only "tel:" links are checked, ignoring case. They need at least 9 characters after the
        // prefix, so "tel:12345" (5) is rejected. Every other link passes.
        return !url.startsWith(TEL_PREFIX, ignoreCase = true) || url.length - TEL_PREFIX.length >= MIN_PHONE_NUMBER_LENGTH
    }
}

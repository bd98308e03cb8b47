/*
 * Checks the HTML helpers. escapeHtml works on strings and, through HtmlBuilder, on Spanned text.
 * htmlSpanned turns HTML into styled text with list prefix, mention, strikethrough and link spans.
 * getHtmlTags collects the tag names a message uses.
 */
package ch.beekeeper.sdk.core.utils.html

import android.app.Application
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import ch.beekeeper.sdk.core.utils.html.utils.HtmlBuilder
import ch.beekeeper.sdk.core.utils.html.utils.getHtmlTags
import ch.beekeeper.sdk.core.utils.html.utils.htmlSpanned
import ch.beekeeper.sdk.core.utils.spans.LinkSpan
import ch.beekeeper.sdk.core.utils.spans.PrefixSpan
import ch.beekeeper.sdk.core.utils.spans.RichTextMentionSpan
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HtmlTest {

    @Test
    fun `escaping keeps markup characters, emoji, runs of spaces and line breaks`() {
        assertEquals("a &lt;b&gt; &amp; c", "a <b> & c".escapeHtml())
        // é, code point 233, becomes a numeric entity, while the emoji's surrogate pair passes
        // through unchanged.
        assertEquals("caf&#233; \uD83D\uDE00", "café \uD83D\uDE00".escapeHtml())
        // Of the three spaces, the first two become &nbsp; and the last stays a plain space, and
        // the newline becomes <br/>.
        assertEquals("a&nbsp;&nbsp; b<br/>c", "a   b\nc".escapeHtml())
    }

    @Test
    fun `html becomes text with list prefixes, mentions, strikethrough and links`() {
        val clicked = mutableListOf<String>()
        val text = ("<ul><li>one</li><li>two</li></ul><ol><li>first</li></ol>" +
            "<p><mention profile-id=\"42\">Ann</mention> <del>old</del> <a href=\"https://x.example\">x</a></p>")
            .htmlSpanned(handleUrlAction = { _, url -> clicked += url })

        val prefixes = text.getSpans(0, text.length, PrefixSpan::class.java)
        // Two bullet items and one numbered item give three prefix spans.
        assertEquals(3, prefixes.size)
        val mention = text.getSpans(0, text.length, RichTextMentionSpan::class.java).single()
        assertEquals("42" to "Ann", mention.userId to mention.displayName)
        // The mention span covers only the display name taken from the tag's content, and its user
        // id comes from profile-id.
        assertEquals("Ann", text.substring(text.getSpanStart(mention), text.getSpanEnd(mention)))
        val struck = text.getSpans(0, text.length, StrikethroughSpan::class.java).single()
        assertEquals("old", text.substring(text.getSpanStart(struck), text.getSpanEnd(struck)))
        assertEquals("https://x.example", text.getSpans(0, text.length, LinkSpan::class.java).single().url)
        // The text ends with the link's x, with no line break added after the last paragraph.
        assertEquals('x', text.last())
    }

    @Test
    fun `rich text is written as properly nested html`() {
        val text = SpannableStringBuilder("Hi Ann <3")
        // Bold covers "Hi Ann" (0 to 6), italic covers "Ann <3" (3 to 9), and the mention covers
        // "Ann" (3 to 6).
        text.setSpan(StyleSpan(Typeface.BOLD), 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        text.setSpan(StyleSpan(Typeface.ITALIC), 3, 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        text.setSpan(RichTextMentionSpan("7", "Ann"), 3, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // Italic crosses the end of bold, so it is closed at 6 and reopened for " <3". The mention
        // sits inside both, and < is escaped.
        assertEquals(
            "<b>Hi <i><mention profile-id=\"7\">Ann</mention></i></b><i> &lt;3</i>",
            HtmlBuilder(text).escapeHtml(),
        )
    }

    @Test
    fun `the tags of a message are listed once each`() {
        // Tag names are lower-cased, so <B> and <b> count once, and attributes are not part of the
        // names.
        assertEquals(setOf("a", "b", "mention"), getHtmlTags("<b>x</b><a href=\"y\">y</a><B>z</B><mention profile-id=\"1\">m</mention>"))
    }
}

/*
 * Checks RichTextComposer, which keeps the tags of an editable text as ranges, moves them as the
 * text is edited and writes them onto the Spannable. Each edit goes through type: the composer is
 * told the new text and cursor, and then its styles are applied. The result is read as HTML
 * through HtmlBuilder.
 */
package ch.beekeeper.sdk.core.utils.html

import android.app.Application
import android.text.SpannableStringBuilder
import ch.beekeeper.sdk.core.utils.html.composer.RichTextComposer
import ch.beekeeper.sdk.core.utils.html.tags.HtmlTag
import ch.beekeeper.sdk.core.utils.html.utils.HtmlBuilder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RichTextComposerTest {

    private val composer = RichTextComposer(
        setOf(HtmlTag.Bold, HtmlTag.Italic, HtmlTag.Hyperlink(), HtmlTag.Mention()),
        null,
    )
    private val editable = SpannableStringBuilder()

    /**
     * Replaces the whole text, then lets the composer shift its ranges for the new text and
     * cursor, and finally writes those ranges onto the editable.
     */
    private fun type(text: String, cursor: Int = text.length) {
        editable.replace(0, editable.length, text)
        composer.onTextChanged(text, cursor)
        composer.applyStyleForSpannable(editable)
    }

    private fun html() = HtmlBuilder(editable).escapeHtml()

    @Test
    fun `typing continues bold at its end but not at its start`() {
        type("hello")
        composer.addSpan(0..5, HtmlTag.Bold)
        // The ! typed right after the end of the bold range joins it, so bold now covers hello!.
        type("hello!")
        // The # inserted at position 0, before the start of the bold range, stays plain and pushes
        // bold one place to the right.
        type("#hello!", cursor = 1)

        assertEquals("#<b>hello!</b>", html())
    }

    @Test
    fun `a tag switched on at the cursor applies to the text typed next, and off again`() {
        type("a")
        // An empty range at the cursor marks bold for the next typed character, so b becomes bold.
        composer.addSpan(1..1, HtmlTag.Bold)
        type("ab")
        // Removing bold at the cursor, now at 2, keeps c plain while b stays bold.
        composer.removeSpan(2..2, HtmlTag.Bold::class)
        type("abc")

        assertEquals("a<b>b</b>c", html())
        assertEquals(listOf<HtmlTag>(HtmlTag.Bold), composer.getTags(1..2))
    }

    @Test
    fun `removing a tag from the middle splits it, and a link replaces a mention it overlaps`() {
        type("abcdef")
        composer.addSpan(0..6, HtmlTag.Italic)
        // Removing italic from 2 to 4 splits it into ab and ef.
        composer.removeSpan(2..4, HtmlTag.Italic::class)
        composer.addSpan(0..2, HtmlTag.Mention("9", "ab"))
        // The link from 1 to 3 overlaps the mention on b, so the mention shrinks to a and the link
        // covers b and c; italic stays only where it was not removed.
        composer.addSpan(1..3, HtmlTag.Hyperlink("https://x.example"))
        // Writes the ranges changed by the calls above onto the editable before it is read.
        composer.applyStyleForSpannable(editable)

        assertEquals(
            "<i><mention profile-id=\"9\">a</mention><a href=\"https://x.example\">b</a></i>" +
                "<a href=\"https://x.example\">c</a>d<i>ef</i>",
            html(),
        )
    }
}

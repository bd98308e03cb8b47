/*
 * Checks LinkUtils. parseLinks finds URLs and mail addresses in plain text. linkify attaches a
 * span to each link found in a Spannable, and the caller's function makes each span object from
 * its URL.
 */
package ch.beekeeper.sdk.core.utils

import android.app.Application
import android.text.SpannableString
import android.text.Spanned
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LinkUtilsTest {

    @Test
    fun `links lose trailing punctuation and short phone numbers are dropped`() {
        // The closing parenthesis and period after the URL are cut off, the address comes back
        // with a mailto: prefix, and 12345 is too short to count as a phone number.
        val links = LinkUtils.parseLinks("See https://example.com/page). Mail bob@example.com, call 12345.")

        assertEquals(listOf("https://example.com/page", "mailto:bob@example.com"), links)
    }

    @Test
    fun `linkify marks each link in place and leaves plain text alone`() {
        val text = SpannableString("open https://example.com now")
        // The span factory returns the URL string itself, so the spans can be fetched back by type
        // String.
        val result = LinkUtils.linkify(text) { url -> url } as Spanned

        assertSame(text, result)
        val spans = result.getSpans(0, result.length, String::class.java)
        assertEquals(listOf("https://example.com"), spans.toList())
        // "open " is 5 characters and the URL is 19, so the span runs from 5 to 24.
        assertEquals(5, result.getSpanStart(spans[0]))
        assertEquals(24, result.getSpanEnd(spans[0]))
        val plain = "no links here"
        // Text without links comes back as the very same instance.
        assertSame(plain, LinkUtils.linkify(plain) { it })
    }
}

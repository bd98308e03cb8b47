/*
 * Checks that ChatHtmlSanitizer.sanitize keeps formatting, mention and link tags, strips
 * attributes it does not allow, drops script and style elements together with their text, drops
 * comments, and unwraps unknown tags such as font while keeping their text.
 */
package ch.beekeeper.features.chat.utils

import org.junit.Assert.assertEquals
import org.junit.Test

class ChatHtmlSanitizerTest {

    @Test
    fun formattingAndMentionsAreKept() {
        val html = "<p><b>Bold</b> <i>it</i> <mention profile-id=\"42\" class=\"x\">Ann</mention><br></p>"

        assertEquals("<p><b>Bold</b> <i>it</i> <mention profile-id=\"42\">Ann</mention><br/></p>", ChatHtmlSanitizer.sanitize(html))
    }

    @Test
    fun scriptsStylesAndUnknownTagsAreDropped() {
        val html = "<div onclick=\"evil()\">a<script>alert(1)</script><style>p{}</style><font color=red>b</font><!-- c --></div>"

        assertEquals("<div>ab</div>", ChatHtmlSanitizer.sanitize(html))
    }

    @Test
    fun linksKeepOnlyWebAndMailTargets() {
        assertEquals(
            "<a href=\"https://example.com/?a=1&amp;b=2\">x</a>",
            ChatHtmlSanitizer.sanitize("<a href='https://example.com/?a=1&amp;b=2' target=_blank>x</a>"),
        )
        // A javascript: target loses its href, but the anchor and its text stay.
        assertEquals("<a>x</a>", ChatHtmlSanitizer.sanitize("<a href=\"javascript:alert(1)\">x</a>"))
    }
}

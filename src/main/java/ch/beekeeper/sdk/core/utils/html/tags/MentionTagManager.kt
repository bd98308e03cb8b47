/*
 * Builds mention spans while HTML is parsed: an opening tag leaves a mark holding the profile id
 * at the text's end, and the closing tag turns the text since that mark into a mention span.
 */
package ch.beekeeper.sdk.core.utils.html.tags

import android.text.Editable
import android.text.Spanned
import ch.beekeeper.sdk.core.utils.spans.RichTextMentionSpan
import org.xml.sax.Attributes

/**
 * Turns `<mention profile-id="42">Jordan</mention>` into a [RichTextMentionSpan] over the name.
 */
internal class MentionTagManager {

    fun handleMentionTag(opening: Boolean, output: Editable, attributes: Attributes?) {
        if (opening) {
            val profileId = attributes?.getValue(CustomHtmlTagBuilder.MENTION_ATTRIBUTE_PROFILE_ID).orEmpty()
            output.startMark(MentionMark(profileId))
            return
        }
        // The last mark found is taken as the innermost open mention; a closing tag without one is
        // ignored.
        val mark = output.getSpans(0, output.length, MentionMark::class.java).lastOrNull() ?: return
        val start = output.getSpanStart(mark)
        output.removeSpan(mark)
        // A mention with no text gets no span.
        if (start in 0 until output.length) {
            val span = RichTextMentionSpan(userId = mark.profileId, displayName = output.substring(start, output.length))
            output.setSpan(span, start, output.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    private class MentionMark(val profileId: String)
}

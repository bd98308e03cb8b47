/*
 * Turns list, strikethrough and mention tags met while parsing HTML into spans on the output text.
 * prepareTags renames li, ul and del to the custom names and wraps the input in a span before
 * parsing, and handleTag then routes each opening or closing event. Open lists sit on a stack in
 * ListTagsManager: opening ol or ul pushes an entry, and each list item stores its start offset
 * and prefix on the top entry so that the closing item can attach a PrefixSpan over that range.
 */
package ch.beekeeper.sdk.core.utils.html.tags

import android.graphics.Paint
import android.text.Editable
import android.text.Spanned
import ch.beekeeper.sdk.core.utils.html.HtmlParser
import ch.beekeeper.sdk.core.utils.spans.PrefixSpan
import org.xml.sax.Attributes
import kotlin.math.roundToInt

class CustomTagHandler(textPaint: Paint = Paint()) : HtmlParser.TagHandler {

	companion object {
		/**
		 * Sample prefix of two spaces, one digit, a dot and a space, measured once so that every
		 * list item gets the same indent.
		 */
		private const val PREFIX_TEXT_MEASURE_MOLD = "  1. "

		/**
		 * Only exact lowercase tags without attributes are renamed, so a tag such as <ul
		 * class="x"> keeps its original name.
		 */
		fun prepareTags(html: String): String = "<span>" + html
			.replace("</li>", "</${CustomTags.LIST_ITEM_TAG}>")
			.replace("<li>", "<${CustomTags.LIST_ITEM_TAG}>")
			.replace("</ul>", "</${CustomTags.UNORDERED_LIST_TAG}>")
			.replace("<ul>", "<${CustomTags.UNORDERED_LIST_TAG}>")
			.replace("</del>", "</${CustomTags.STRIKE_TROUGH_TAG}>")
			.replace("<del>", "<${CustomTags.STRIKE_TROUGH_TAG}>") + "</span>"
	}

	/**
	 * Used as both the first-line and the following-line indent, so wrapped lines line up with the
	 * text after the prefix.
	 */
	private val prefixTextWidthAndMargin =
			textPaint.measureText(PREFIX_TEXT_MEASURE_MOLD).roundToInt()

	private val listTagManager: ListTagsManager = ListTagsManager()
	private val strikethroughTagManager = StrikethroughTagManager()
	private val mentionTagManager = MentionTagManager()

	override fun handleTag(
			opening: Boolean,
			tag: String,
			output: Editable?,
			attributes: Attributes?
	) {
		if (output == null) return
		// Runs before the when, so the list stack sees every closing tag and not only list tags.
		if (!opening) listTagManager.pop(tag)
		when (tag) {
			CustomTags.UNORDERED_LIST_TAG -> handleUlTag(opening)
			CustomTags.ORDERED_LIST_TAG -> handleOlTag(opening)
			CustomTags.STRIKE_TROUGH_TAG -> handleStrikethroughTag(opening, output)
			CustomTags.MENTION_TAG -> handleMentionTag(opening, output, attributes)
			CustomTags.LIST_ITEM_TAG -> handleLiTag(opening, output)
		}
	}

	private fun handleOlTag(opening: Boolean) {
		if (opening) listTagManager.push(CustomTags.OrderedList())
	}

	private fun handleUlTag(opening: Boolean) {
		if (opening) listTagManager.push(CustomTags.UnorderedList())
	}

	private fun handleLiTag(opening: Boolean, output: Editable) {
		with(output) {
			// appends a new line if it isn't a new line
			if (isNotEmpty() && !endsWith("\n")) append('\n')
			// On opening, the start offset is taken after any added newline, then the prefix is
			// built and then the position advances. On closing, the span runs from that offset to
			// the current end and uses the top list's prefix and the stack's indentation level.
			if (opening) {
				listTagManager.setCurrentSpanStart(length)
				listTagManager.createPrefix()
				listTagManager.last().incrementPosition()
			} else setSpan(
					PrefixSpan(
							firstIndent = prefixTextWidthAndMargin,
							restIndent = prefixTextWidthAndMargin,
							level = listTagManager.getIndentationLevel(),
							prefix = listTagManager.last().currentPrefix
					),
					listTagManager.last().spanStartsAt,
					length,
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
			)
		}
	}

	private fun handleStrikethroughTag(opening: Boolean, output: Editable) {
		strikethroughTagManager.handleStrikethroughTag(opening, output)
	}

	private fun handleMentionTag(
			opening: Boolean,
			output: Editable,
			attributes: Attributes?
	) {
		mentionTagManager.handleMentionTag(opening, output, attributes)
	}
}

/*
 * Names the custom tags the handler recognises and models open lists as stack entries that carry
 * their item count, where the current item's span starts and that item's prefix text.
 */
package ch.beekeeper.sdk.core.utils.html.tags

sealed class CustomTags(val value: String) {

	companion object {

		internal const val STRIKE_TROUGH_TAG = "strikeThrough"
		internal const val UNORDERED_LIST_TAG = "unorderedList"
		internal const val ORDERED_LIST_TAG = "ol"
		internal const val LIST_ITEM_TAG = "listItem"
		internal const val MENTION_TAG = "mention"
	}

	abstract class ListTag(
			value: String,
			var position: Int = 0,
			var spanStartsAt: Int = 0,
			var currentPrefix: String = ""
	) : CustomTags(value) {

		fun incrementPosition() {
			position++
		}
	}

	class UnorderedList : ListTag(UNORDERED_LIST_TAG)

	class OrderedList : ListTag(ORDERED_LIST_TAG)
}

package ch.beekeeper.sdk.core.utils.html.tags

/**
 * The lists open at the current point of the HTML, innermost last; nesting sets the indentation of
 * their items.
 */
internal class ListTagsManager {

    private val openLists = ArrayDeque<CustomTags.ListTag>()

    private val looseItems = CustomTags.UnorderedList()

    fun push(list: CustomTags.ListTag) {
        openLists.addLast(list)
    }

    /**
     * Closes the innermost list when [tag] is the closing tag of a list; other tags leave the
     * stack as it is.
     */
    fun pop(tag: String) {
        if (openLists.lastOrNull()?.value == tag) openLists.removeLast()
    }

    /**
     * The innermost open list. An item outside any list counts as an item of an unordered list.
     */
    fun last(): CustomTags.ListTag = openLists.lastOrNull() ?: looseItems

    /**
     * 0 for the items of a top-level list, 1 inside a nested list, and so on.
     */
    fun getIndentationLevel(): Int = (openLists.size - 1).coerceAtLeast(0)

    fun setCurrentSpanStart(start: Int) {
        last().spanStartsAt = start
    }

    /**
     * Sets the prefix of the item that starts now: its number ("1. ", "2. "...) in an ordered
     * list, a bullet in an unordered one.
     */
    fun createPrefix() {
        val list = last()
        list.currentPrefix = when (list) {
            is CustomTags.OrderedList -> "${list.position + 1}. "
            else -> BULLET
        }
    }

    private companion object {
        const val BULLET = "\u2022 "
    }
}

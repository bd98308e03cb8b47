/*
 * List helpers that replace or move the first element matching a predicate, or replace an element
 * by index.
 */
package ch.beekeeper.clients.shared.sdk.utils.lists

/**
 * Only the first match is replaced, in a new list. If nothing matches, the receiver itself is
 * returned.
 */
inline fun <T> List<T>.replaceElementInList(element: T, predicate: (T) -> Boolean): List<T> {
    val itemIndex = indexOfFirst(predicate)

    return if (itemIndex >= 0) {
        toMutableList().also { list ->
            list[itemIndex] = element
        }
    } else this
}

inline fun <T> MutableList<T>.moveElementToPosition(newPosition: Int, predicate: (T) -> Boolean) {
    val elementIndex = indexOfFirst(predicate)
    if (elementIndex != -1) {
        val element = removeAt(elementIndex)
        // The check is against the size after removal. In a three-element list, the element is
        // removed first, so 2 means the end.
        if (newPosition in 0..size) {
            add(newPosition, element)
        }
    }
}

inline fun <T> List<T>.replaceElementWithIndex(index: Int, element: T): List<T> {
    // An index outside the list returns the receiver unchanged instead of throwing.
    return if (index in indices) {
        toMutableList().apply {
            this[index] = element
        }
    } else this
}

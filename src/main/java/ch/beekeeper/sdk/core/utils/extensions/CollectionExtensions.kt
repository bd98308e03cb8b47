package ch.beekeeper.sdk.core.utils.extensions

/**
 * The indexes of the items that match [predicate], or null when none does.
 */
inline fun <T> List<T>.indexesOf(predicate: (T) -> Boolean): List<Int>? =
    indices.filter { predicate(this[it]) }.takeUnlessEmpty()

/**
 * Calls [action] for every item with its neighbours; the first item has no previous one and the
 * last no next one.
 */
inline fun <T> List<T>.forEachWithPrevAndNext(action: (previous: T?, current: T, next: T?) -> Unit) {
    for (index in indices) {
        action(getOrNull(index - 1), this[index], getOrNull(index + 1))
    }
}

package ch.beekeeper.sdk.ui.utils.compose

/**
 * Utility object to facilitate comparison of two lists with computationally
 * intensive value mapping and being able to detect which values have been deleted from a given list
 */
object ComposeDiffUtil {

    /**
     * Compares two lists of type [T] and maps their values to type [U] applying a [defaultMapper]
     * for any value of [newList] that was contained in [previousList] and applying a
     * [onItemDeletedMapper] approach for any value contained in [previousList] but not in
     * [newList].
     *
     * @param newList List of values expected to be mapped
     * @param previousList List of values against which [newList] will be compared to.
     * @param itemId Function reference that takes the "whole" value and selects the
     * relevant sub-value inside the [T] model to be used for comparison, it can be an id or any
     * other value that determines equality between two values
     * @param defaultMapper Function reference or lambda to map the items of [newList]
     * @param onItemDeletedMapper Function reference or lambda to map the items of [previousList]
     * that are not contained in [newList]
     */
    fun <T, U> mapDetectingDeletions(
        newList: List<T>,
        previousList: List<T>?,
        itemId: (T) -> String,
        defaultMapper: (T) -> U,
        onItemDeletedMapper: (T) -> U = defaultMapper,
    ): List<U> {
        // With no previous list nothing can count as deleted, so every item goes through
        // defaultMapper.
        if (previousList == null) return newList.map(defaultMapper)
        val maxLength = newList.size.coerceAtLeast(previousList.size)
        val mutableResultList = mutableListOf<U>()
        // previousIndex walks previousList and newIndex walks newList. Every pass advances at least
        // one of them, so the loop ends. For example, previous [a,b,c] and new [a,c] yield
        // [a, deleted b, c].
        var previousIndex = 0
        var newIndex = 0
        while (previousIndex >= 0 && previousIndex < maxLength || newIndex >= 0 && newIndex < maxLength) {
            val newItem = newList.getOrNull(newIndex)
            val previousItem = previousList.getOrNull(previousIndex)
            if (newItem != null && newItem.let(itemId) == previousItem?.let(itemId)) {
                mutableResultList.add(defaultMapper(newItem))
                previousIndex++
            } else {
                // check if previousIndex element was removed from the list
                if (previousItem != null &&
                    newList.none { previousItem.let(itemId) == it.let(itemId) }
                ) {
                    // Deleted items are emitted where they stood in previousList. Only the
                    // previous cursor moves.
                    mutableResultList.add(onItemDeletedMapper(previousItem))
                    previousIndex++
                    // stay on the same newIndex element for the next comparison
                    continue
                } else {
                    // check if newIndex element was added in the list
                    if (newItem != null) {
                        // A new item that also occurs in previousList moves the previous cursor
                        // too. An item absent from previousList is an insertion and leaves that
                        // cursor in place.
                        if (previousList.any { newItem.let(itemId) == it.let(itemId) }) {
                            previousIndex++
                        }
                        mutableResultList.add(defaultMapper(newItem))
                    } else {
                        // newList is exhausted here, and the previous item still exists in
                        // newList, so it is skipped without being emitted.
                        previousIndex++
                    }
                }
            }
            newIndex++
        }
        return mutableResultList.toList()
    }
}

package ch.beekeeper.sdk.ui.utils.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable

/**
 * Wrapper that exposes a [List] as immutable, so that Compose treats it as a stable input.
 *
 *    - [data] is list but it is immutable.
 *    - [get] and [first] give access to single items.
 *    - [isEmpty] and [isNotEmpty] check whether the list has items.
 */
data class ImmutableList<T>(
    val data: List<T> = emptyList(),
) {
    fun isNotEmpty(): Boolean = !isEmpty()

    fun isEmpty(): Boolean = data.isEmpty()

    /**
     * Is -1 when the list is empty.
     */
    val lastIndex: Int
        get() = data.lastIndex

    val size: Int
        get() = data.size

    /**
     * Throws NoSuchElementException on an empty list, so check isNotEmpty first.
     */
    val first: T
        get() = data.first()

    /**
     * Throws outside 0..lastIndex.
     */
    operator fun get(index: Int): T = data[index]
}

/**
 * No key is passed, so Compose keys these items by position.
 */
fun <T> LazyListScope.itemsIndexed(
    items: ImmutableList<T>,
    itemContent: @Composable LazyItemScope.(index: Int, item: T) -> Unit,
) = itemsIndexed(items.data, itemContent = itemContent)

/*
 * Read-only list view over data, with an optional flag for more pages.
 */
package ch.beekeeper.sdk.core.utils

class Page<T>(
    val data: List<T>,
    val hasMore: Boolean? = null,
) : AbstractList<T>() {

    override val size: Int
        get() = data.size

    override fun get(index: Int) = data[index]
}

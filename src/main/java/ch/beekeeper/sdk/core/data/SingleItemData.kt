/*
 * Base for observable single-value holders, where subclasses supply item and hasItem checks that
 * it is non-null.
 */
package ch.beekeeper.sdk.core.data

import io.reactivex.Completable

@Deprecated("Use MVI pattern instead")
abstract class SingleItemData<T> : ObservableData() {

    abstract val item: T?

    open val isLoaded: Boolean
        get() = true

    open var updater: (() -> Completable)? = null

    fun hasItem(): Boolean = item != null
}

/*
 * Wraps one Realm object as observable data. Each assignment moves the change listener from the
 * old object to the new one, and observers are notified on object changes or when a different
 * instance is set.
 */
package ch.beekeeper.sdk.core.data

import android.os.Handler

import ch.beekeeper.sdk.core.utils.extensions.cancelAllTransactions

import io.realm.RealmChangeListener
import io.realm.RealmObject

@Deprecated("Use MVI pattern instead")
class RealmSingleItemData<T: RealmObject>(
    item: T? = null
) : SingleItemData<T>() {

    private val listener = RealmChangeListener<T> { notifyChangeListeners() }

    private var _item: T? = item

    /**
     * The stored object is kept, but it reads as null while it is invalid or not loaded.
     */
    override var item: T?
        get() = _item?.takeIf { it.isValid && it.isLoaded }
        set(value) = updateItem(value)

    init {
        updateItem(item)
    }

    override val isLoaded: Boolean
        get() = _item?.isLoaded ?: false

    private fun updateItem(item: T?) {
        // This compares identity, so reassigning the same instance re-registers the listener
        // without notifying.
        val isDifferent = _item !== item

        _item?.takeIf { it.isValid && it.isManaged }?.removeChangeListener(listener)
        _item = item

        if (item != null && canAddChangeListener(item)) {
            // While a transaction is open, the listener is added on a later loop pass
            if (item.realm?.isInTransaction == true) {
                Handler().post {
                    // This re-checks that the item is still current, because another assignment
                    // may have replaced it before the post ran.
                    if (_item === item && canAddChangeListener(item)) {
                        item.realm?.cancelAllTransactions()
                        item.addChangeListener(listener)
                    }
                }
            } else {
                item.addChangeListener(listener)
            }
        }

        if (isDifferent) {
            notifyChangeListeners()
        }
    }

    private fun canAddChangeListener(item: T): Boolean {
        // Callers set _item first, so isLoaded reflects this item. A still-loading object passes,
        // a loaded one must be valid, and unmanaged objects never get a listener.
        return (!isLoaded || item.isValid) && item.isManaged
    }
}

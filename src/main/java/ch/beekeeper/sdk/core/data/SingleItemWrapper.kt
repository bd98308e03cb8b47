/*
 * Forwards item, updater and change notifications from a replaceable inner SingleItemData.
 */
package ch.beekeeper.sdk.core.data

import io.reactivex.Completable
import io.realm.OrderedCollectionChangeSet

@Deprecated("Use MVI pattern instead")
class SingleItemWrapper<T>(
    data: SingleItemData<T>? = null
) : SingleItemData<T>() {

    override val item: T?
        get() = data?.item

    /**
     * Assigning it is the same as setData.
     */
    var data: SingleItemData<T>? = null
        /**
         * Renaming the setter avoids a JVM signature clash with setData.
         */
        @JvmName("assignData")
        set(value) {
            // The listener is detached from the old source first, so a replaced source stops
            // triggering notifications.
            field?.removeChangeListener(changedListener)
            field = value
            value?.addChangeListener(changedListener)

            notifyChangeListeners()
        }

    private val changedListener: (OrderedCollectionChangeSet?) -> Unit = { notifyChangeListeners(it) }

    init {
        // This must stay below changedListener, because the data setter uses it.
        setData(data)
    }

    fun setData(data: SingleItemData<T>?) {
        this.data = data
    }

    override var updater: (() -> Completable)?
        get() = data?.updater
        set(value) {
            // With no inner data, the assignment has no effect and the getter returns null.
            this.data?.updater = value
        }
}

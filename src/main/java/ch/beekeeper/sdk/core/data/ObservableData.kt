/*
 * Keeps an ordered list of change listeners, each of which receives an optional Realm change set.
 * A null set is used for notifications that carry no detail.
 */
package ch.beekeeper.sdk.core.data

import io.realm.OrderedCollectionChangeSet

@Deprecated("Use MVI pattern instead")
abstract class ObservableData {

    private val listeners = ArrayList<((OrderedCollectionChangeSet?) -> Unit)>()

    fun addChangeListener(listener: ((OrderedCollectionChangeSet?) -> Unit)) = listener.also {
        listeners.add(it)
    }

    fun removeChangeListener(listener: ((OrderedCollectionChangeSet?) -> Unit)) {
        listeners.remove(listener)
    }

    fun removeChangeListeners() {
        listeners.clear()
    }

    @JvmOverloads
    fun notifyChangeListeners(changeSet: OrderedCollectionChangeSet? = null) {
        // The loop runs over a copy, so a listener may add or remove listeners while notification
        // is in progress.
        listeners.toList().forEach { it(changeSet) }
    }
}

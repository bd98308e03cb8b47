/*
 * Wraps a ListData target that can be swapped. Count, element access and the three updaters are
 * forwarded to the current target, and the target's change notifications are relayed to this
 * wrapper's own listeners.
 */
package ch.beekeeper.sdk.core.data

import ch.beekeeper.sdk.core.utils.ProcessedResult

import io.reactivex.Single
import io.realm.OrderedCollectionChangeSet

@Deprecated("Use MVI pattern instead")
class ListDataWrapper<T>(
        data: ListData<T>? = null
) : ListData<T>() {

    /**
     * This is held as a single instance so that the same reference can later be removed from the
     * old target.
     */
    private val changeListener = { it: OrderedCollectionChangeSet? ->
        notifyChangeListeners(it)
    }

    var data: ListData<T>? = data
        set(value) {
            // The identity check avoids a redundant notification when the same instance is
            // assigned again. On a real swap, the listener moves to the new target and listeners
            // are notified with a null change set.
            if (field !== value) {
                field?.removeChangeListener(changeListener)
                field = value
                value?.addChangeListener(changeListener)
                notifyChangeListeners()
            }
        }

    init {
        data?.addChangeListener(changeListener)
    }

    override val count get() = data?.count ?: 0
    override fun get(position: Int) = data!![position]

    override var initialUpdater: (() -> Single<ProcessedResult>)?
        get() = data?.initialUpdater
        set(value) {
            data?.initialUpdater = value
        }

    override var prevUpdater: (() -> Single<ProcessedResult>)?
        get() = data?.prevUpdater
        set(value) {
            data?.prevUpdater = value
        }

    override var nextUpdater: (() -> Single<ProcessedResult>)?
        get() = data?.nextUpdater
        set(value) {
            data?.nextUpdater = value
        }
}

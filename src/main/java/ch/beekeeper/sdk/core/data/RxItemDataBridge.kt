/*
 * Each get call builds a fresh SingleItemData whose item is the latest value the observable
 * emitted, received on the main thread. All subscriptions are owned by one Destroyer, so destroy
 * ends every one of them together.
 */
package ch.beekeeper.sdk.core.data

import ch.beekeeper.sdk.core.utils.destroyer.Destroyable
import ch.beekeeper.sdk.core.utils.destroyer.Destroyer
import ch.beekeeper.sdk.core.utils.extensions.ownedBy

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Bridges an [Observable] to a [SingleItemData] whose observers are notified
 * on every new value emitted by the observable.
 */
class RxItemDataBridge<T> : Destroyable {

    private val destroyer = Destroyer()

    fun get(observable: Observable<T>): SingleItemData<T> {
        // Both the item getter and the subscriber capture this local, and it stays null until the
        // first emission.
        var latestItem: T? = null
        val itemData = object : SingleItemData<T>() {
            override val item: T?
                get() = latestItem
        }
        return itemData
            .also { data ->
                observable
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        latestItem = it
                        data.notifyChangeListeners()
                    }.ownedBy(destroyer)
            }
    }

    override fun destroy() {
        destroyer.destroy()
    }
}

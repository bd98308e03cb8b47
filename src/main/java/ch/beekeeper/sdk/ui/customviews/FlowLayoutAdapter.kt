package ch.beekeeper.sdk.ui.customviews

import android.view.View
import android.view.ViewGroup
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Supplies the item views of a [FlowLayout], like a list adapter: the layout asks for [getCount]
 * views and lays them out in rows, and lays itself out again after [dataChanged].
 */
abstract class FlowLayoutAdapter {

    private val dataChangedSubject: PublishSubject<Unit> = PublishSubject.create()

    /**
     * Emits after each change of the items.
     */
    open val onDataChanged: Observable<Unit>?
        get() = dataChangedSubject

    abstract fun getCount(): Int

    /**
     * The view of the item at [position]; [convertView] is the view shown there before, to be
     * reused when not null.
     */
    abstract fun getItemView(convertView: View?, parent: ViewGroup, position: Int): View

    /**
     * In a single-line layout, the view that stands for the items from [index] on that do not fit
     * (e.g. "+3"); null shows none.
     */
    open fun getAbbreviationView(parent: ViewGroup, index: Int): View? = null

    protected fun dataChanged() {
        dataChangedSubject.onNext(Unit)
    }
}

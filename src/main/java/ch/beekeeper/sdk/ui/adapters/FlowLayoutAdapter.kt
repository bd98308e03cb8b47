package ch.beekeeper.sdk.ui.adapters

import android.view.View
import android.view.ViewGroup
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Hands a FlowLayout its item views; the layout lays them out line by line and, on a single line,
 * puts the abbreviation view in place of the items that do not fit.
 */
abstract class FlowLayoutAdapter {

    private val dataChangedSubject = PublishSubject.create<Unit>()

    /**
     * Emits when the items changed, so the layout builds its views again.
     */
    open val onDataChanged: Observable<Unit> = dataChangedSubject

    abstract fun getCount(): Int

    /**
     * The view of the item at [position]; [convertView] is the view the layout already has at that
     * place (null: none), to be reused when it fits.
     */
    abstract fun getItemView(convertView: View?, parent: ViewGroup, position: Int): View

    /**
     * The view that stands for the items from [index] on, which do not fit.
     */
    abstract fun getAbbreviationView(parent: ViewGroup, index: Int): View

    protected fun dataChanged() {
        dataChangedSubject.onNext(Unit)
    }
}

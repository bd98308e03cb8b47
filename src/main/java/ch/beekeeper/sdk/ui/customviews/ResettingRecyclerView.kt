package ch.beekeeper.sdk.ui.customviews

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * A list that starts again at its top whenever it gets a new adapter or its items are replaced
 * as a whole (e.g. suggestions for a new query), instead of keeping the old scroll position.
 */
class ResettingRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : RecyclerView(context, attrs) {

    private val resetObserver = object : AdapterDataObserver() {
        override fun onChanged() {
            scrollToPosition(0)
        }
    }

    override fun setAdapter(adapter: Adapter<*>?) {
        this.adapter?.unregisterAdapterDataObserver(resetObserver)
        super.setAdapter(adapter)
        adapter?.registerAdapterDataObserver(resetObserver)
        scrollToPosition(0)
    }
}

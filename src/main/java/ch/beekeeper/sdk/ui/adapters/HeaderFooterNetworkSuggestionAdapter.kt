package ch.beekeeper.sdk.ui.adapters

import ch.beekeeper.sdk.core.logging.Logging
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable

/**
 * Suggestions for an auto-complete field fetched from the network while the user types, with an
 * optional first row ([headerItem], e.g. "searching...") and last row ([footerItem], e.g. "search
 * for more"). Fetching runs on the filter's worker thread; a text the subclass does not want
 * suggestions for ([enableFilter]) clears them.
 */
abstract class HeaderFooterNetworkSuggestionAdapter<T : Any>(protected val context: Context) : BaseAdapter(), Filterable {

    /**
     * The first row, null: none.
     */
    open val headerItem: T? = null

    /**
     * The last row, null: none.
     */
    open val footerItem: T? = null

    /**
     * The suggestions of the last finished search (null: none yet).
     */
    var suggestions: List<T>? = null
        private set

    @Volatile
    var isSearching: Boolean = false
        private set

    /**
     * The suggestions for [query]; runs on a worker thread and may block.
     */
    protected abstract fun fetchSuggestions(query: String): List<T>

    /**
     * Whether the typed [text] asks for suggestions.
     */
    protected abstract fun enableFilter(text: CharSequence): Boolean

    /**
     * The query sent for the typed [text] (e.g. without its leading "@").
     */
    protected abstract fun getQueryString(text: CharSequence): String

    /**
     * What picking [item] puts into the field; null: nothing.
     */
    abstract fun getSuggestionString(item: T): String?

    protected abstract fun getItemView(position: Int, convertView: View?, parent: ViewGroup): View

    protected open fun getHeaderView(convertView: View?, parent: ViewGroup): View =
        throw UnsupportedOperationException("${javaClass.simpleName} has no header row")

    protected open fun getFooterView(convertView: View?, parent: ViewGroup): View =
        throw UnsupportedOperationException("${javaClass.simpleName} has no footer row")

    private val rows: List<T>
        get() = listOfNotNull(headerItem) + suggestions.orEmpty() + listOfNotNull(footerItem)

    /**
     * Header and footer only show while there is something typed that asks for suggestions.
     */
    private var active = false

    override fun getCount(): Int = if (active) rows.size else 0

    override fun getItem(position: Int): T = rows[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getViewTypeCount(): Int = VIEW_TYPE_COUNT

    override fun getItemViewType(position: Int): Int = when {
        isHeader(position) -> VIEW_TYPE_HEADER
        isFooter(position) -> VIEW_TYPE_FOOTER
        else -> VIEW_TYPE_ITEM
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View = when (getItemViewType(position)) {
        VIEW_TYPE_HEADER -> getHeaderView(convertView, parent)
        VIEW_TYPE_FOOTER -> getFooterView(convertView, parent)
        else -> getItemView(position, convertView, parent)
    }

    private fun isHeader(position: Int) = headerItem != null && position == 0

    private fun isFooter(position: Int) = footerItem != null && position == rows.size - 1

    private val filter = object : Filter() {

        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val results = FilterResults()
            if (constraint == null || !enableFilter(constraint)) {
                return results
            }
            isSearching = true
            val found = try {
                fetchSuggestions(getQueryString(constraint))
            } catch (e: Exception) {
                Logging.exception(e)
                emptyList()
            }
            results.values = found
            results.count = found.size
            return results
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            isSearching = false
            active = constraint != null && enableFilter(constraint)
            suggestions = if (active) results?.values as? List<T> ?: emptyList() else null
            if (active) notifyDataSetChanged() else notifyDataSetInvalidated()
        }

        override fun convertResultToString(resultValue: Any?): CharSequence {
            @Suppress("UNCHECKED_CAST")
            val item = resultValue as? T ?: return ""
            return getSuggestionString(item).orEmpty()
        }
    }

    override fun getFilter(): Filter = filter

    private companion object {
        const val VIEW_TYPE_HEADER = 0
        const val VIEW_TYPE_ITEM = 1
        const val VIEW_TYPE_FOOTER = 2
        const val VIEW_TYPE_COUNT = 3
    }
}

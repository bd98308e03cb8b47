package ch.beekeeper.sdk.ui.utils.extensions

import android.view.Menu
import androidx.annotation.IdRes
import androidx.appcompat.widget.SearchView
import ch.beekeeper.sdk.core.utils.destroyer.Destroyer
import ch.beekeeper.sdk.ui.viewmodels.WithFiltering

/**
 * Connects the search field of the menu item to the view model: typed and submitted queries go to
 * it until [destroyable] is destroyed. Null when the item has no search field.
 */
fun Menu.bindSearchView(@IdRes searchActionId: Int, destroyable: Destroyer, viewModel: WithFiltering): SearchView? {
    val searchView = findItem(searchActionId)?.actionView as? SearchView ?: return null
    searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
        override fun onQueryTextSubmit(query: String): Boolean {
            viewModel.onSearchQuerySubmitted(query)
            searchView.clearFocus()
            return true
        }

        override fun onQueryTextChange(newText: String): Boolean {
            viewModel.onSearchQueryTyped(newText)
            return true
        }
    })
    destroyable.own { searchView.setOnQueryTextListener(null) }
    return searchView
}

/**
 * Empties the field and closes it back to its icon.
 */
fun SearchView.resetSearch() {
    setQuery("", false)
    clearFocus()
    isIconified = true
}

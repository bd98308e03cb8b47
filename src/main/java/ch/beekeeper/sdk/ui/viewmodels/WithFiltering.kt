package ch.beekeeper.sdk.ui.viewmodels

/**
 * A view model whose list can be filtered by a search query.
 */
interface WithFiltering {

    /**
     * The query changed while typing.
     */
    fun onSearchQueryTyped(query: String)

    /**
     * The user confirmed the query (the search key of the keyboard).
     */
    fun onSearchQuerySubmitted(query: String)
}

package ch.beekeeper.sdk.ui.viewmodels

import ch.beekeeper.sdk.ui.adapters.scrolllisteners.PaginationScrollListener.PaginationEvent

/**
 * A view model whose list loads more items while the user scrolls. The list reports each scroll
 * event through [onScrollEvent], which passes it on to the matching callback; a view model
 * overrides the callbacks for the directions it pages in.
 */
interface WithPagination {

    fun onScrollEvent(event: PaginationEvent) {
        when (event) {
            PaginationEvent.CLOSE_TO_TOP -> onScrolledCloseToTop()
            PaginationEvent.CLOSE_TO_BOTTOM -> onScrolledCloseToBottom()
            PaginationEvent.OVER_SCROLL_TOP -> onOverScrolledTop()
            PaginationEvent.OVER_SCROLL_BOTTOM -> onOverScrolledBottom()
        }
    }

    /**
     * The list shows one of its first items: older items (for lists that grow upwards) may be
     * loaded. Nothing is loaded upwards unless overridden.
     */
    fun onScrolledCloseToTop() = Unit

    fun onScrolledCloseToBottom() = Unit

    /**
     * The user pulled beyond the first item.
     */
    fun onOverScrolledTop() = Unit

    /**
     * The user pulled beyond the last item.
     */
    fun onOverScrolledBottom() = Unit
}

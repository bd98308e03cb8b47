package ch.beekeeper.features.chat.ui.chat.viewmodels

/**
 * Whether a paged list is loading a page, idle with more to load, or complete.
 */
enum class LoadingState {
    IDLE,
    LOADING,
    ALL_ITEMS_LOADED,
}

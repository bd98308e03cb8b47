package ch.beekeeper.features.chat.ui.chat.viewstate

import ch.beekeeper.features.chat.ui.chat.models.UserSuggestionListItem

/**
 * The mention suggestions of a message bar: the rows shown, and whether the first page
 * ([mainLoadingIndicator]) or a further page ([moreLoadingIndicator]) is loading.
 */
data class MentionSuggestionsViewState(
    val suggestions: List<UserSuggestionListItem>,
    val mainLoadingIndicator: Boolean,
    val moreLoadingIndicator: Boolean,
) {
    val isLoadingItems: Boolean
        get() = mainLoadingIndicator

    val isLoadingMoreItems: Boolean
        get() = moreLoadingIndicator
}

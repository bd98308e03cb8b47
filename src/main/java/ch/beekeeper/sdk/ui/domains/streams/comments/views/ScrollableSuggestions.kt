package ch.beekeeper.sdk.ui.domains.streams.comments.views

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.Modifier

/**
 * The texts suggested to the user, e.g. comments for a post; a stable value for Compose.
 */
@Immutable
data class TextSuggestions(val data: List<String>)

/**
 * Where the suggestions stand: being fetched, failed (with a retry), or there.
 */
@Immutable
sealed interface ScrollableSuggestionsUiState {
    data object Loading : ScrollableSuggestionsUiState

    data object Error : ScrollableSuggestionsUiState

    data class Loaded(val suggestions: TextSuggestions) : ScrollableSuggestionsUiState
}

/**
 * The suggestions panel for [scrollableSuggestionsUiState]: a scrollable row of suggestions, or
 * placeholders while they load or after they failed; [retryAction] fetches them again.
 */
@Composable
fun ScrollableSuggestions(
    scrollableSuggestionsUiState: ScrollableSuggestionsUiState,
    retryAction: () -> Unit,
    modifier: Modifier = Modifier,
    onSuggestionClicked: (String) -> Unit = {},
) {
    CommentAISuggestions(
        modifier = modifier,
        state = scrollableSuggestionsUiState,
        onSuggestionClicked = onSuggestionClicked,
        onRetryClicked = retryAction,
    )
}

/*
 * Renders the AI comment suggestions composable from the activity's suggestion state and
 * visibility flag. A tapped suggestion replaces the comment field's text, and the generate action
 * asks the activity's view model to fetch new suggestions.
 */
package ch.beekeeper.sdk.ui.domains.streams.posts.details

import androidx.compose.runtime.Composable
import ch.beekeeper.sdk.ui.domains.streams.comments.views.CommentAISuggestions

internal class StreamPostActivityOnCreate10Content(private val activity: StreamPostActivity) {
    @Composable
    operator fun invoke() {
        val suggestionsState = activity.aISuggestionsState
        val areSuggestionsVisible = activity.areAISuggestionsVisible

        CommentAISuggestions(
            suggestionsVisible = areSuggestionsVisible,
            suggestionsState = suggestionsState,
            onCommentSuggestionClick = { suggestion ->
                activity.addCommentEditText.setText(suggestion)
                activity.addCommentEditText.setSelection(activity.addCommentEditText.text.length)
            },
            onGenerateSuggestionsClick = {
                activity.viewModel.fetchCommentSuggestions()
            }
        )
    }
}

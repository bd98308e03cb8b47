/*
 * Renders a panel of AI comment suggestions that slides up from below when it is shown and back
 * down when it is hidden. The caller's state chooses three things: the title text, whether a retry
 * control appears, and whether the body is a scrollable chip list or loading skeletons. Tapping a
 * chip passes its string to onSuggestionClicked, and tapping the retry control calls
 * onRetryClicked. The panel holds no state of its own, and three previews render it inside the
 * preview theme.
 */
package ch.beekeeper.sdk.ui.domains.streams.comments.views

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideIn
import androidx.compose.animation.slideOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp

import ch.beekeeper.clients.shared.sdk.ui.theme.BeekeeperComposePreview
import ch.beekeeper.clients.shared.sdk.ui.theme.color.LocalBeekeeperSemanticColors
import ch.beekeeper.clients.shared.sdk.ui.theme.dimen.MaterialDimensions
import ch.beekeeper.clients.shared.sdk.ui.theme.font.LocalBeekeeperTypography
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.customviews.composable.modern.LoadingSkeletons
import ch.beekeeper.sdk.ui.customviews.composable.modern.ScrollableChipList
import ch.beekeeper.sdk.ui.theme.compose.LocalDeprecatedAppColors

/**
 * Every parameter has a default, so a bare call shows a visible panel in the Loading state with
 * no-op callbacks. The modifier applies only to the inner column, not to the animated container.
 */
@Composable
fun CommentAISuggestions(
    modifier: Modifier = Modifier,
    visible: Boolean = true,
    state: ScrollableSuggestionsUiState = ScrollableSuggestionsUiState.Loading,
    onSuggestionClicked: (String) -> Unit = {},
    onRetryClicked: () -> Unit = {},
) {
    // Both transitions run for 500 ms. The offset lambda receives the content's full size.
    AnimatedVisibility(
        visible = visible,
        enter = slideIn(tween(durationMillis = 500)) {
            // The y offset equals the panel height, so entry starts exactly one panel-height below
            // the resting spot. For a 120 px panel, it begins at y = 120 and ends at y = 0.
            IntOffset(0, it.height)
        },
        exit = slideOut(tween(durationMillis = 500)) {
            // Exit reverses the entry and moves the panel down by its own height until it is out
            // of view.
            IntOffset(0, it.height)
        },
    ) {
        // The background comes before the bottom padding, so the surface colour also fills the
        // padded strip under the body.
        Column(
            modifier = modifier
                .background(LocalBeekeeperSemanticColors.current.surface)
                .padding(bottom = MaterialDimensions.standard4),
        ) {
            // A 0.5 dp full-width strip filled with the divider colour acts as a hairline along
            // the top edge.
            Spacer(
                modifier = Modifier
                    .height(0.5.dp)
                    .fillMaxWidth()
                    .background(LocalBeekeeperSemanticColors.current.dividerColor),
            )
            Spacer(
                modifier = Modifier
                    .height(MaterialDimensions.standard12)
                    .fillMaxWidth(),
            )

            Row(verticalAlignment = Alignment.Top) {
                val isError = state is ScrollableSuggestionsUiState.Error
                // Because this when is used as an expression without an else, it must stay
                // exhaustive. Any new suggestion state therefore needs its own title branch here
                // before the code compiles.
                val suggestionTitle = when (state) {
                    is ScrollableSuggestionsUiState.Error -> stringResource(R.string.ai_comment_suggestions_error_title)
                    is ScrollableSuggestionsUiState.Loaded -> stringResource(R.string.ai_comment_suggestions_title)
                    ScrollableSuggestionsUiState.Loading -> stringResource(R.string.ai_comment_suggestions_loading_title)
                }
                // animateContentSize lets the title's width change smoothly when the text switches
                // between the loading, loaded and error strings.
                Text(
                    text = suggestionTitle,
                    modifier = Modifier
                        .padding(start = MaterialDimensions.standard16, end = MaterialDimensions.standard4)
                        .animateContentSize()
                        .testTag("commentAISuggestionTitleStart"),
                    style = LocalBeekeeperTypography.current.bodyExtraSmall(),
                )
                Image(
                    painterResource(R.drawable.ic_modern_ai_powered),
                    contentDescription = "comment suggestion left icon",
                    modifier = Modifier
                        .testTag("commentAISuggestionIconStart"),
                )

                // The weighted spacer takes up all the leftover width, which pushes the retry
                // control to the end edge.
                Spacer(modifier = Modifier.weight(1f))

                if (isError) {
                    // clickable is applied before the end padding, so the padded area also counts
                    // as part of the retry tap target.
                    Row(
                        Modifier
                            .clickable(onClick = onRetryClicked)
                            .padding(end = MaterialDimensions.standard16),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            text = stringResource(R.string.btn_retry),
                            modifier = Modifier
                                .padding(end = MaterialDimensions.standard4)
                                .testTag("commentAISuggestionTitleEnd"),
                            style = LocalBeekeeperTypography.current.bodyExtraSmall(),

                            )
                        // The retry icon is tinted from the older app colour set and has no
                        // content description, so only the adjacent text describes the control.
                        Image(
                            painter = painterResource(R.drawable.ic_retry),
                            contentDescription = null, modifier = Modifier
                                .height(MaterialDimensions.standard12)
                                .width(MaterialDimensions.standard12)
                                .align(Alignment.CenterVertically)
                                .testTag("commentAISuggestionIconEnd"),
                            colorFilter = ColorFilter.tint(LocalDeprecatedAppColors.current.icon),
                        )
                    }
                }
            }
            Spacer(
                modifier = Modifier
                    .height(MaterialDimensions.standard8)
                    .fillMaxWidth(1f),
            )
            // Chips appear only for Loaded. Both Loading and Error fall through to the skeletons,
            // so an error still shows placeholders under the retry title.
            if (state is ScrollableSuggestionsUiState.Loaded) {
                // The smart cast works because state is a read-only parameter that cannot change
                // between the check and this use.
                val list = state.suggestions
                ScrollableChipList(
                    list,
                    modifier = Modifier.testTag("commentAISuggestionSuggestions"),
                    onSuggestionClicked,
                )

            } else {
                LoadingSkeletons(
                    modifier = Modifier.testTag("commentAISuggestionLoadingSkeleton"),
                )
            }
        }
    }
}

@Preview
@Composable
private fun CommentSuggestionsLoadedPreview() {
    BeekeeperComposePreview {
        // Every default is used here, so this renders a visible panel in the Loading state.
        CommentAISuggestions()
    }
}

@Preview
@Composable
private fun CommentSuggestionsLoadingPreview() {
    BeekeeperComposePreview {
        CommentAISuggestions(
            state = ScrollableSuggestionsUiState.Loading,
        )
    }
}

@Preview
@Composable
private fun CommentSuggestionsErrorPreview() {
    BeekeeperComposePreview {
        CommentAISuggestions(
            state = ScrollableSuggestionsUiState.Error,
        )
    }
}

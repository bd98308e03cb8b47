package ch.beekeeper.sdk.ui.domains.streams.posts.reactions.views

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import ch.beekeeper.sdk.ui.domains.streams.posts.reactions.models.ReactionCollection
import ch.beekeeper.sdk.ui.domains.streams.posts.reactions.models.ReactionUIModel

import kotlinx.coroutines.delay

/**
 * Lets the emoji at [index] of the reactions popup appear: the emojis come in one after another,
 * [EMOJI_APPEAR_ANIMATION_DELAY] apart, each growing from nothing to its full size. Once it is
 * shown, [appearingState] is set, and from then on the press state decides its size.
 */
internal suspend fun animateSelection(
    index: Int,
    appearingState: MutableState<Boolean>,
    appearingAnimation: MutableFloatState,
) {
    delay(EMOJI_APPEAR_ANIMATION_DELAY * index)
    appearingAnimation.floatValue = 1f
    appearingState.value = true
}

/**
 * Preview of a single component on a background.
 */
@Preview(showBackground = true)
internal annotation class BeekeeperComponentPreview

/**
 * The reactions the popup preview shows.
 */
internal val postReactionsPopupPreviewReactions: ReactionCollection = ReactionCollection(
    listOf(
        ReactionUIModel.LIKE,
        ReactionUIModel(emoji = "\u2764\uFE0F", name = "Love", cldrShortName = "red heart"),
        ReactionUIModel(emoji = "\uD83D\uDE02", name = "Funny", cldrShortName = "face with tears of joy"),
        ReactionUIModel(emoji = "\uD83D\uDE2E", name = "Wow", cldrShortName = "face with open mouth"),
        ReactionUIModel(emoji = "\uD83D\uDE22", name = "Sad", cldrShortName = "crying face"),
    )
)

/**
 * In the preview the popup sits at the start while it is shown and moves to the end as it hides.
 */
internal fun ColumnScope.postReactionsPopupPreviewAlignment(visible: Boolean): Modifier =
    Modifier.align(if (visible) Alignment.Start else Alignment.End)

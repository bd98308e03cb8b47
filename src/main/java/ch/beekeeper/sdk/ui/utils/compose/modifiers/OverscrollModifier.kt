package ch.beekeeper.sdk.ui.utils.compose.modifiers

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.input.nestedscroll.nestedScroll

/**
 * Detects if user reached the bottom of a list while scrolling.
 * If list cannot scroll anymore [onBottomOverscroll] is triggered.
 *
 * @param listState list state, it is used to check whether the list can still scroll forward
 * @param onBottomOverscroll code that needs to be executed when list reached the bottom
 */
fun Modifier.detectBottomOverscroll(
    listState: LazyListState,
    isLoading: Boolean = false,
    onBottomOverscroll: () -> Unit
): Modifier =
    composed {
        // Recreated when isLoading changes, so the detector sees the current loading flag. It keeps
        // the listState and callback from the composition in which it was created.
        val overscrollDetector =
            remember(isLoading) {
                OverscrollDetector(
                    listState = listState,
                    isLoading = isLoading,
                    onBottomOverscroll = onBottomOverscroll
                )
            }

        // The list scrolls inside this node, so its scroll deltas reach the detector before they
        // are applied.
        this.nestedScroll(overscrollDetector)
    }

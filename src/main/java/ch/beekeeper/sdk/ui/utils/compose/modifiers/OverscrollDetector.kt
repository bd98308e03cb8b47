package ch.beekeeper.sdk.ui.utils.compose.modifiers

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource

/**
 * Detects if user reached the bottom of a list while scrolling.
 * If list cannot scroll anymore [onBottomOverscroll] is triggered.
 *
 * @param listState list state
 * @param isLoading true when pagination previous call is ongoing,
 * this prevents pagination events to trigger multiple times when adding more items in the list
 * @param onBottomOverscroll method executed when bottom is reached in pagination list
 */
internal class OverscrollDetector(
    private val listState: LazyListState,
    private val isLoading: Boolean,
    private val onBottomOverscroll: () -> Unit
) : NestedScrollConnection {

    /**
     * Prevents overscrolls from being detected when stop scrolling, after a scroll event
     */
    private var canDetectOverscroll: Boolean = true

    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        // A zero vertical delta with no forward room means the user pushed at the end of the list.
        // Nothing fires while isLoading is true.
        if (available.y == 0f && !listState.canScrollForward && !isLoading) {
            if (canDetectOverscroll) {
                // Cleared before the callback, so it fires only once per gesture.
                canDetectOverscroll = false
                onBottomOverscroll()
            }
        }
        // Any real vertical movement re-arms detection for the next push at the bottom.
        if (available.y != 0f) {
            canDetectOverscroll = true
        }
        // The default returns Offset.Zero, so the list's own scrolling is never consumed or
        // changed.
        return super.onPreScroll(available, source)
    }
}

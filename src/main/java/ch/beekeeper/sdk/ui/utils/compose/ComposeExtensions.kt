package ch.beekeeper.sdk.ui.utils.compose

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ButtonElevation
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

/**
 * A button elevation that stays flat in every state (pressed, hovered, focused, disabled).
 */
@Composable
fun ButtonDefaults.noElevation(): ButtonElevation = elevation(
    defaultElevation = 0.dp,
    pressedElevation = 0.dp,
    disabledElevation = 0.dp,
    hoveredElevation = 0.dp,
    focusedElevation = 0.dp,
)

/**
 * True when the last item of the list is (at least partly) visible, or the list is empty.
 * [buffer] counts items before the end that already count as the bottom.
 */
fun LazyListState.reachedBottom(buffer: Int = 0): Boolean {
    val lastVisibleItem = layoutInfo.visibleItemsInfo.lastOrNull() ?: return true
    return lastVisibleItem.index >= layoutInfo.totalItemsCount - 1 - buffer
}

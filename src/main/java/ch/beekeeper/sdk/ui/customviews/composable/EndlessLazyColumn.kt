/*
 * Shows a lazy column of keyed items that asks for more data at its end: a derived flag tracks
 * whether the list reached the bottom, an effect keyed on it calls onReachedBottom, and bottom
 * overscroll reaches onOverscroll through the modifier.
 */
package ch.beekeeper.sdk.ui.customviews.composable

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import ch.beekeeper.sdk.ui.utils.compose.ImmutableList
import ch.beekeeper.sdk.ui.utils.compose.modifiers.detectBottomOverscroll
import ch.beekeeper.sdk.ui.utils.compose.reachedBottom

@Composable
fun <T> EndlessLazyColumn(
    items: ImmutableList<T>,
    itemKey: (T) -> Any,
    itemContent: @Composable LazyItemScope.(index: Int, item: T) -> Unit,
    modifier: Modifier = Modifier,
    isLoading: Boolean = false,
    state: LazyListState = rememberLazyListState(),
    loadingItem: @Composable () -> Unit = {},
    onReachedBottom: () -> Unit = {},
    onOverscroll: () -> Unit = {},
) {
    // derivedStateOf makes readers update only when the Boolean flips, not on every scroll offset
    // change.
    val reachedBottom: State<Boolean> = remember { derivedStateOf { state.reachedBottom() } }
    val loading = remember(isLoading) { isLoading }

    // Request more items once the end of the list is reached and nothing is loading yet
    LaunchedEffect(reachedBottom.value) {
        // The effect restarts only when the flag changes, so onReachedBottom fires once per
        // arrival at the bottom; loading that ends while still at the bottom does not call it
        // again.
        if (reachedBottom.value && loading.not()) {
            onReachedBottom()
        }
    }

    val nestedScrollModifier = modifier.detectBottomOverscroll(
        state,
        loading,
        onOverscroll
    )

    LazyColumn(
        modifier = nestedScrollModifier,
        state = state,
    ) {
        // itemKey must return unique keys, since LazyColumn rejects duplicates.
        itemsIndexed(items.data, key = { _, item -> itemKey(item) }) { index, item ->
            itemContent(index, item)
        }
        if (loading) {
            item { loadingItem() }
        }
    }
}

/*
 * Renders a scrollable list of checkable target streams for duplicating a post, plus a preview.
 * The composable draws one checkbox row per stream UI model and reports each tap to the caller
 * with the tapped model. Checked and enabled come from the models, so the caller owns selection
 * and must pass a new list for a tap to show.
 */
package ch.beekeeper.sdk.ui.domains.streams.posts.duplicate.views

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import ch.beekeeper.clients.shared.sdk.ui.theme.BeekeeperComposePreview
import ch.beekeeper.sdk.ui.customviews.composable.CheckBoxListItem
import ch.beekeeper.sdk.ui.domains.streams.posts.duplicate.models.TargetDuplicationStreamUIModel
import ch.beekeeper.sdk.ui.utils.compose.ImmutableList
import ch.beekeeper.sdk.ui.utils.compose.emptyImmutableList
import ch.beekeeper.sdk.ui.utils.compose.immutableListOf
import ch.beekeeper.sdk.ui.utils.compose.localizable
import ch.beekeeper.sdk.ui.utils.extensions.toLocalizable

@Composable
fun PostDuplicateTargetStreamList(
    modifier: Modifier = Modifier,
    list: ImmutableList<TargetDuplicationStreamUIModel> = emptyImmutableList(),
    onStreamCheckedStateChange: (TargetDuplicationStreamUIModel) -> Unit = {}
) {
    // Remembered so the scroll position survives recomposition.
    val listState = rememberLazyListState()

    // The caller's modifier comes first, so fillMaxSize fills whatever it allows: in the preview,
    // height(200.dp) makes the column 200dp tall. The content lambda is remembered with list and
    // callback as keys, so it is rebuilt only when either changes.
    LazyColumn(
        state = listState,
        modifier = modifier
            .fillMaxSize()
            .testTag("DuplicationPostTargetStreamListLazyColumn"),
        content = remember<LazyListScope.() -> Unit>(list, onStreamCheckedStateChange) {
            {
                // Keying rows by id keeps each row's state tied to its stream when items move. Ids
                // must be unique within the list, because LazyColumn throws on duplicate keys.
                items(
                    items = list.data,
                    key = { it.id },
                ) { stream ->
                    CheckBoxListItem(
                        label = stream.name.localizable(),
                        description = stream.description?.localizable(),
                        checked = stream.isChecked,
                        enabled = stream.isEnabled,
                        modifier = Modifier.testTag("DuplicationPostTargetStreamListCheckBoxListItem"),
                        imageUrl = stream.coverImage,
                        onCheckedChange = remember(stream) {
                            {
                                // Sends the model as it was when the row was composed, since the
                                // lambda is remembered per stream; the caller decides the new
                                // checked value.
                                onStreamCheckedStateChange(stream)
                            }
                        }
                    ) {}
                }
            }
        }
    )
}

@Preview
@Composable
private fun CheckBoxListItemUncheckedPreview() {
    // Only the first stream has a description, so the preview shows rows both with and without
    // one.
    val itemList = immutableListOf(
        TargetDuplicationStreamUIModel(
            id = "1",
            name = "Stream 1".toLocalizable(),
            description = "Current Stream".toLocalizable(),
            isChecked = false,
        ),
        TargetDuplicationStreamUIModel(
            id = "2",
            name = "Stream 2".toLocalizable(),
            isChecked = true,
        ),
        TargetDuplicationStreamUIModel(
            id = "3",
            name = "Stream 3".toLocalizable(),
            isChecked = false
        ),
        TargetDuplicationStreamUIModel(
            id = "4",
            name = "Stream 4".toLocalizable(),
            isChecked = true
        ),
        TargetDuplicationStreamUIModel(
            id = "5",
            name = "Stream 5".toLocalizable(),
            isChecked = false
        ),
    )
    BeekeeperComposePreview {
        // No callback is passed, so the default no-op leaves taps without effect here.
        PostDuplicateTargetStreamList(
            modifier = Modifier
                .fillMaxWidth()
                .height(200.dp),
            list = itemList,
        )
    }
}

/*
 * Shows a post's reactions in a bottom sheet, with one tab and one swipeable page per reaction
 * detail. A single pager state drives both the tab row and the horizontal pager, so tapping a tab
 * and swiping a page stay in step. Each time the current page changes, the caller is told through
 * loadPage. Each page shows either that reaction's profile list or an error state, and both route
 * their requests for more data back through loadMore with the same reaction detail.
 */
package ch.beekeeper.sdk.ui.domains.streams.posts.duplicate.fragments.reactions.views

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import ch.beekeeper.clients.shared.sdk.components.profiles.models.ProfileUIModel
import ch.beekeeper.clients.shared.sdk.ui.theme.BeekeeperComposePreview
import ch.beekeeper.clients.shared.sdk.ui.theme.color.localBeekeeperSemanticColors
import ch.beekeeper.clients.shared.sdk.ui.theme.dimen.MaterialDimensions
import ch.beekeeper.sdk.ui.customviews.composable.ErrorComposeState
import ch.beekeeper.sdk.ui.customviews.composable.ErrorStateComponent
import ch.beekeeper.sdk.ui.customviews.composable.ThemedDivider
import ch.beekeeper.sdk.ui.customviews.composable.modern.ThemedButton
import ch.beekeeper.sdk.ui.customviews.composable.modern.popup.BottomSheetContainer
import ch.beekeeper.sdk.ui.domains.streams.posts.duplicate.fragments.reactions.ReactionDetailUIModel
import ch.beekeeper.sdk.ui.utils.compose.ImmutableList
import ch.beekeeper.sdk.ui.utils.compose.emptyImmutableList
import ch.beekeeper.sdk.ui.utils.compose.localizable

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

/**
 * Every parameter has a default: an empty list and no-op callbacks, so the screen can be called
 * with no arguments.
 */
@Composable
fun PostReactionsScreen(
    modifier: Modifier = Modifier,
    reactions: ImmutableList<ReactionDetailUIModel> = emptyImmutableList(),
    loadPage: (page: Int) -> Unit = {},
    loadMore: (reaction: ReactionDetailUIModel) -> Unit = {},
    onProfileClicked: (profile: ProfileUIModel) -> Unit = {},
) {
    val coroutineScope = rememberCoroutineScope()
    // The page count is read from reactions.data.size, so three reaction details give pages 0 to
    // 2; the tab row and the pager both read this one state.
    val pagerState = rememberPagerState { reactions.data.size }
    BottomSheetContainer(
        modifier = modifier,
    ) {
        // With an empty list, a filler Box takes the place of the tab row, and the effect below is
        // never launched, so loadPage is not called.
        if (reactions.isEmpty()) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState()),
            )
        } else {
            // Notify the caller each time the selected page changes
            LaunchedEffect(pagerState, loadPage) {
                // Because distinctUntilChanged filters the flow, loadPage receives the first page
                // (0) once on start and then only real page changes. The effect restarts if
                // pagerState or the loadPage lambda instance changes.
                snapshotFlow { pagerState.currentPage }
                    .distinctUntilChanged()
                    .collect { page -> loadPage(page) }
            }
            // Both the selected index and the indicator offset read currentPage, so the highlight
            // follows swipes as well as tab taps.
            ScrollableTabRow(
                selectedTabIndex = pagerState.currentPage,
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
                    .height(MaterialDimensions.standard44)
                    .testTag("PostReactionsScreenTabRow"),
                indicator = { tabPositions ->
                    TabRowDefaults.Indicator(
                        Modifier.tabIndicatorOffset(tabPositions[pagerState.currentPage]),
                        color = localBeekeeperSemanticColors.current.backgroundAction,
                    )
                },
                divider = {},
                backgroundColor = Color.Transparent,
                edgePadding = MaterialDimensions.standard16,
                tabs = {
                    reactions.data.forEachIndexed { index, reactionDetail ->
                        ThemedButton(
                            text = reactionDetail.summary.localizable(),
                            colors = ButtonDefaults.buttonColors(
                                backgroundColor = Color.Transparent,
                                contentColor = if (index == pagerState.currentPage) {
                                    // The selected tab's label takes the action color, and every
                                    // other tab uses the body text color.
                                    localBeekeeperSemanticColors.current.backgroundAction
                                } else {
                                    localBeekeeperSemanticColors.current.textBody
                                },
                            ),
                            onClick = {
                                coroutineScope.launch {
                                    // animateScrollToPage suspends, so it runs in the
                                    // composition's scope; the page change it causes then reaches
                                    // loadPage through the effect above.
                                    pagerState.animateScrollToPage(index)
                                }
                            },
                        )
                    }
                },
            )
        }

        // The 1 dp divider is shifted up by its own height, so it overlaps the bottom edge of the
        // tab row.
        ThemedDivider(
            Modifier
                .fillMaxWidth()
                .height(1.dp)
                .offset(y = -1.dp),
            color = localBeekeeperSemanticColors.current.dividerColor)

        HorizontalPager(state = pagerState) { page ->
            val reactionDetail = reactions.data[page]
            // An error takes precedence over any profiles already loaded. Its retry action calls
            // the same loadMore as the list's paging does.
            if (reactionDetail.profiles.error != null) {
                ErrorStateComponent(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState())
                        .testTag("PostReactionsScreenErrrorState"),
                    state = ErrorComposeState(reactionDetail.profiles.error!!.get()),
                    onClick = { loadMore(reactionDetail) }
                )
            } else {
                // The list asks for its next batch through onLoadMore, and profile taps are handed
                // straight to the caller.
                UsersReactionList(
                    modifier = Modifier.testTag("PostReactionsScreenList"),
                    model = reactionDetail.profiles,
                    onLoadMore = { loadMore(reactionDetail) },
                    onProfileClicked = onProfileClicked,
                )
            }
        }
    }
}

/**
 * Preview entry wrapped in the BeekeeperComposePreview theme.
 */
@Preview
@Composable
private fun PostReactionsScreenLoadingPreview() {
    BeekeeperComposePreview {
    }
}

/**
 * Second preview entry, also wrapped in the preview theme.
 */
@Preview
@Composable
private fun PostReactionsScreenPreview() {
    BeekeeperComposePreview {
    }
}

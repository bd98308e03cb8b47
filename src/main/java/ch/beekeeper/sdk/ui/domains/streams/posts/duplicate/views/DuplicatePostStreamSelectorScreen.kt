/*
 * Renders the stream picker used when duplicating a post, as a column that stacks a navigation
 * bar, a progress bar and a list of target streams. The screen keeps no state of its own. The
 * caller supplies the streams, the loading flag and the header texts, and receives taps through
 * three callbacks. A preview composable draws the screen with two sample streams.
 */
package ch.beekeeper.sdk.ui.domains.streams.posts.duplicate.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.tooling.preview.Preview
import ch.beekeeper.clients.shared.sdk.ui.theme.BeekeeperComposePreview
import ch.beekeeper.clients.shared.sdk.ui.theme.color.LocalBeekeeperSemanticColors
import ch.beekeeper.clients.shared.sdk.ui.theme.dimen.MaterialDimensions
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.customviews.composable.NavigationBar
import ch.beekeeper.sdk.ui.customviews.composable.ThemedSmoothProgressBarView
import ch.beekeeper.sdk.ui.domains.streams.posts.duplicate.models.TargetDuplicationStreamUIModel
import ch.beekeeper.sdk.ui.utils.compose.ImmutableList
import ch.beekeeper.sdk.ui.utils.compose.localizable
import ch.beekeeper.sdk.ui.utils.localization.Localizable

/**
 * Every handler defaults to an empty lambda, so callers can leave out any of them. The modifier
 * parameter applies only to the outer column, and the children start from fresh Modifier chains.
 */
@Composable
internal fun DuplicatePostStreamSelectorScreen(
    streams: ImmutableList<TargetDuplicationStreamUIModel>,
    isLoading: Boolean,
    showBackButton: Boolean,
    title: Localizable,
    iconRes: Int,
    modifier: Modifier = Modifier,
    subtitle: Localizable? = null,
    onStreamClick: (TargetDuplicationStreamUIModel) -> Unit = {},
    onBackClick: () -> Unit = {},
    onCloseClick: () -> Unit = {},
) {
    // nestedScroll comes first in the chain so that scrolling inside the list is reported to an
    // enclosing Android View that handles nested scrolling. The background shape rounds only the
    // top two corners, by standard8, and leaves the bottom corners square.
    Column(
        modifier = modifier
            .nestedScroll(rememberNestedScrollInteropConnection())
            .fillMaxSize()
            .background(
                color = LocalBeekeeperSemanticColors.current.surface,
                shape = RoundedCornerShape(
                    topStart = MaterialDimensions.standard8,
                    topEnd = MaterialDimensions.standard8,
                )
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Title and subtitle are turned into display text with localizable(). A null subtitle
        // stays null instead of being resolved.
        NavigationBar(
            title = title.localizable(),
            iconRes = iconRes,
            subtitle = subtitle?.localizable(),
            showBackButton = showBackButton,
            onBackClick = onBackClick,
            onCloseClick = onCloseClick,
        )

        // isLoading is passed as the visibility argument instead of wrapping the bar in a
        // condition, so the bar is composed in every state.
        ThemedSmoothProgressBarView(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            visibility = isLoading
        )

        // The list fills the remaining height. Its checked-state callback is wired straight to
        // onStreamClick, so each tap hands the tapped model to the caller with no selection
        // tracking here.
        PostDuplicateTargetStreamList(
            modifier = Modifier.fillMaxSize(),
            list = streams,
            onStreamCheckedStateChange = onStreamClick,
        )
    }
}

@Preview
@Composable
private fun DuplicatePostStreamSelectorScreenPreview() {
    BeekeeperComposePreview {
        // showBackButton set to false and a null subtitle show the plainest header, with isLoading
        // off.
        DuplicatePostStreamSelectorScreen(
            streams = ImmutableList(
                listOf(
                    sampleStreamUIModel(
                        name = "Stream 1",
                        membersCount = 1,
                        membersCountText = "1 members",
                        avatarUrl = "https://avatars.example/avatar1.jpg"
                    ),
                    sampleStreamUIModel(
                        name = "Stream 2",
                        membersCount = 2,
                        membersCountText = "2 members",
                        avatarUrl = "https://avatars.example/avatar2.jpg"
                    ),
                )
            ),
            isLoading = false,
            showBackButton = false,
            onStreamClick = {},
            title = "Select Stream".localizable,
            subtitle = null,
            iconRes = R.drawable.ic_group_media_department,
        )
    }
}

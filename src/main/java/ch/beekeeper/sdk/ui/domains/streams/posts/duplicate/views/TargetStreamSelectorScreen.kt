/*
 * Two overloads of one composable sheet for picking streams. The second only renames its
 * parameters and passes each one to the first. The first stacks three parts in a column: a
 * navigation bar with close and confirm buttons, a progress bar, and the list of streams. It keeps
 * no state of its own: the caller owns which streams are ticked, gets each tap on a row through
 * onCheck and composes again with a new list. Confirm and close reach the caller only through
 * their callbacks.
 */
package ch.beekeeper.sdk.ui.domains.streams.posts.duplicate.views

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection

import ch.beekeeper.clients.shared.sdk.ui.theme.color.LocalBeekeeperSemanticColors
import ch.beekeeper.clients.shared.sdk.ui.theme.dimen.MaterialDimensions
import ch.beekeeper.sdk.ui.customviews.composable.NavigationBar
import ch.beekeeper.sdk.ui.customviews.composable.ThemedSmoothProgressBarView
import ch.beekeeper.sdk.ui.domains.streams.posts.duplicate.models.TargetDuplicationStreamUIModel
import ch.beekeeper.sdk.ui.utils.compose.ImmutableList
import ch.beekeeper.sdk.ui.utils.compose.localizable
import ch.beekeeper.sdk.ui.utils.localization.Localizable

/**
 * The sheet of the stream pickers for a post (duplicating it, or posting it into several
 * streams): a bar with the title, a close button and the confirm button, a progress bar while
 * something runs, and the streams to tick.
 */
@Composable
internal fun DuplicatePostStreamSelectorScreen(
    targetDuplicationStreams: ImmutableList<TargetDuplicationStreamUIModel>,
    onCheck: (TargetDuplicationStreamUIModel) -> Unit,
    title: Localizable,
    postButtonEnabled: Boolean,
    onPostButtonClick: () -> Unit,
    onCloseButtonClick: () -> Unit,
    isInProgress: Boolean,
    postButtonTitle: Localizable,
    @DrawableRes postButtonIcon: Int,
    modifier: Modifier = Modifier,
) {
    // The nested scroll connection passes the list's scrolling on to an enclosing View-system
    // parent that takes part in nested scrolling. The background comes after fillMaxSize, so it
    // covers the whole sheet. Only the top corners are rounded, so the bottom edge stays square.
    Column(
        modifier = modifier
            .nestedScroll(rememberNestedScrollInteropConnection())
            .fillMaxSize()
            .background(
                color = LocalBeekeeperSemanticColors.current.surface,
                shape = RoundedCornerShape(
                    topStart = MaterialDimensions.standard8,
                    topEnd = MaterialDimensions.standard8,
                ),
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // postButtonTitle is used only as the content description of the icon button, not as
        // visible text. The button stays disabled while postButtonEnabled is false.
        NavigationBar(
            title = title.localizable(),
            buttonIcon = postButtonIcon,
            buttonContentDescription = postButtonTitle.localizable(),
            isDoneEnabled = postButtonEnabled,
            onCloseClick = onCloseButtonClick,
            onDoneClick = onPostButtonClick,
        )

        // The bar's only input is isInProgress, so whatever the caller counts as running drives
        // it.
        ThemedSmoothProgressBarView(
            modifier = Modifier.fillMaxWidth(),
            isInProgress = isInProgress,
        )

        // As the last child of the column, fillMaxSize takes the height left under the bar and the
        // progress bar. onCheck receives the row model as shown, with its current isChecked, and
        // the caller decides the new state.
        PostDuplicateTargetStreamList(
            modifier = Modifier.fillMaxSize(),
            list = targetDuplicationStreams,
            onStreamCheckedStateChange = onCheck,
        )
    }
}

/**
 * The same sheet as the stream picker for posting into several streams names its parts.
 */
@Composable
internal fun DuplicatePostStreamSelectorScreen(
    streams: ImmutableList<TargetDuplicationStreamUIModel>,
    isLoadingStreams: Boolean,
    isConfirmEnabled: Boolean,
    title: Localizable,
    @DrawableRes confirmIcon: Int,
    confirmButtonText: Localizable,
    onStreamChecked: (TargetDuplicationStreamUIModel) -> Unit,
    onCloseAction: () -> Unit,
    onConfirmAction: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // isLoadingStreams drives the progress bar, and confirmButtonText becomes the confirm icon's
    // content description.
    DuplicatePostStreamSelectorScreen(
        targetDuplicationStreams = streams,
        onCheck = onStreamChecked,
        title = title,
        postButtonEnabled = isConfirmEnabled,
        onPostButtonClick = onConfirmAction,
        onCloseButtonClick = onCloseAction,
        isInProgress = isLoadingStreams,
        postButtonTitle = confirmButtonText,
        postButtonIcon = confirmIcon,
        modifier = modifier,
    )
}

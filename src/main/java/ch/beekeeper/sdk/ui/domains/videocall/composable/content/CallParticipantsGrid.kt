package ch.beekeeper.sdk.ui.domains.videocall.composable.content

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.IntSize
import ch.beekeeper.clients.shared.sdk.ui.theme.BeekeeperComposePreview
import ch.beekeeper.clients.shared.sdk.ui.theme.color.LocalBeekeeperSemanticColors
import ch.beekeeper.clients.shared.sdk.ui.theme.dimen.MaterialDimensions
import ch.beekeeper.sdk.ui.domains.videocall.composable.floating.CallFloatingVideoContent
import ch.beekeeper.sdk.ui.utils.compose.ImmutableList
import io.getstream.video.android.compose.theme.VideoTheme
import io.getstream.video.android.compose.ui.components.call.renderer.RegularVideoRendererStyle
import io.getstream.video.android.compose.ui.components.call.renderer.VideoRendererStyle
import io.getstream.video.android.compose.ui.components.call.renderer.copy
import io.getstream.video.android.core.Call
import io.getstream.video.android.core.ParticipantState
import io.getstream.video.android.mock.StreamPreviewDataUtils
import io.getstream.video.android.mock.previewCall
import io.getstream.video.android.mock.previewParticipantsList

/**
 * UI component that renders a grid of call participants based on the number of
 * remote participants and the call type.
 *
 * A 1-on-1 call renders a single participant. A group call arranges the remote
 * participants in one column (up to 3), in two columns (4 to 6) or in pages of
 * two columns (7 and more). Nothing is rendered if there are no participants, or
 * if there are several participants but no remote ones.
 *
 * Customization options include:
 * - Parametrizing the grid layout using different styles.
 * - Customizing the composable used to display participant videos.
 *
 * @param call The [Call] representing the current video call session.
 * @param dominantSpeaker The participant currently identified as the dominant speaker.
 *   Its video is rendered with a focused style.
 * @param callParticipants List of all call participants, including the current user.
 * @param remoteParticipants List of remote call participants, excluding the current user.
 * @param topPadding The top padding of the group layouts in pixels.
 * @param bottomBarHeight The height of the bottom bar in pixels. It is used as the bottom
 *   padding of the group layouts and passed to the default [floatingVideoContent].
 * @param floatingArea The [IntSize] in pixels available for floating PiP video.
 * @param isGroupCall Indicates whether the current call is a group call or a 1-on-1 call.
 * @param modifier Modifier for styling of the top level container.
 * @param style The current [VideoRendererStyle] of participant videos in the grid.
 * @param videoRenderer Composable used to render the video for an individual participant.
 *   It receives the cell modifier, the call, the participant and the [VideoRendererStyle]
 *   calculated by this composable. By default it delegates to [CallParticipantVideo].
 * @param floatingVideoContent Composable used to provide the floating PiP video content.
 *   Can be set to null for no floating content.
 */
@Composable
@Suppress("ComposableFunctionBody", "LongParameterList", "LongMethod")
public fun BoxScope.CallParticipantsGrid(
    call: Call,
    dominantSpeaker: ParticipantState?,
    callParticipants: ImmutableList<ParticipantState>,
    remoteParticipants: ImmutableList<ParticipantState>,
    topPadding: Int,
    bottomBarHeight: Int,
    floatingArea: IntSize,
    isGroupCall: Boolean,
    modifier: Modifier = Modifier,
    style: VideoRendererStyle = RegularVideoRendererStyle(
        isFocused = false,
        isShowingParticipantLabel = isGroupCall,
        isShowingConnectionQualityIndicator = false,
    ),
    videoRenderer: @Composable (Modifier, Call, ParticipantState, VideoRendererStyle) -> Unit = { videoModifier, videoCall, videoParticipant, videoStyle ->
        CallParticipantVideo(
            videoCall = videoCall,
            videoParticipant = videoParticipant,
            videoStyle = videoStyle,
            isGroupCall = isGroupCall,
            modifier = videoModifier,
        )
    },
    floatingVideoContent: (@Composable BoxScope.(Call, IntSize) -> Unit)? = { _, _ ->
        CallFloatingVideoContent(
            call = call,
            bottomBarHeight = bottomBarHeight,
            floatingArea = floatingArea,
        )
    }
) {
    if (callParticipants.isEmpty()) return
    // Only a call whose single participant has no remote counterpart gets past this check with an
    // empty remote list. Both early returns also skip the floating video content.
    if (remoteParticipants.isEmpty() && callParticipants.size > 1) return

    val density = LocalDensity.current
    // The pixel values are converted with the current screen density. For example, 96 px at
    // density 2.0 becomes 48 dp.
    val topHeightDp = with(density) { topPadding.toDp() }
    val bottomHeightDp = with(density) { bottomBarHeight.toDp() }

    // Horizontal padding is fixed, while the vertical padding reserves space for the top area and
    // the bottom bar.
    val defaultModifier = modifier
        .padding(
            start = MaterialDimensions.standard12,
            top = topHeightDp,
            end = MaterialDimensions.standard12,
            bottom = bottomHeightDp,
        )

    val cellModifier = Modifier.padding(MaterialDimensions.standard4)

    // The 1-on-1 check comes first, so a call that is not a group call uses the single-participant
    // layout however many remote participants it has. The size branches apply only to group calls.
    when {
        !isGroupCall -> {
            /**
             * Layout for a 1-on-1 call:
             * the first remote participant, or the only participant if there is no remote one.
             */
            OneOnOneLayout(
                call = call,
                remoteParticipants = remoteParticipants,
                callParticipants = callParticipants,
                dominantSpeaker = dominantSpeaker,
                style = style,
                modifier = modifier,
                videoRenderer = videoRenderer
            )
        }

        remoteParticipants.size == 1 -> {
            /**
             * Layout for group call with 1 remote participant.
             */
            SingleRemoteParticipantLayout(
                call = call,
                remoteParticipant = remoteParticipants.first,
                dominantSpeaker = dominantSpeaker,
                style = style,
                columnModifier = defaultModifier,
                cellModifier = cellModifier,
                videoRenderer = videoRenderer,
            )
        }

        remoteParticipants.size in 2..3 -> {
            /**
             * Layout for group call with 2 or 3 remote participants
             * in a single column.
             */
            SmallGroupLayout(
                call = call,
                style = style,
                remoteParticipants = remoteParticipants,
                dominantSpeaker = dominantSpeaker,
                columnModifier = defaultModifier,
                cellModifier = cellModifier,
                videoRenderer = videoRenderer,
            )
        }

        remoteParticipants.size in 4..6 -> {
            /**
             * Layout for group call with 4 to 6 remote participants
             * in two columns.
             */
            MediumGroupLayout(
                call = call,
                remoteParticipants = remoteParticipants,
                style = style,
                dominantSpeaker = dominantSpeaker,
                rowModifier = defaultModifier,
                cellModifier = cellModifier,
                videoRenderer = videoRenderer,
            )
        }

        else -> {
            /**
             * Layout for group call with 7+ remote participants
             * in pages of two columns.
             */
            LargeGroupLayout(
                call = call,
                remoteParticipants = remoteParticipants,
                style = style,
                dominantSpeaker = dominantSpeaker,
                rowModifier = defaultModifier,
                cellModifier = cellModifier,
                videoRenderer = videoRenderer,
            )
        }
    }

    // This is invoked after the grid inside the same BoxScope, so the floating video is drawn
    // above the participant cells.
    floatingVideoContent?.invoke(this, call, floatingArea)
}

@Composable
private fun OneOnOneLayout(
    call: Call,
    remoteParticipants: ImmutableList<ParticipantState>,
    callParticipants: ImmutableList<ParticipantState>,
    dominantSpeaker: ParticipantState?,
    style: VideoRendererStyle,
    modifier: Modifier = Modifier,
    videoRenderer: @Composable (Modifier, Call, ParticipantState, VideoRendererStyle) -> Unit,
) {
    // This branch is reached only when callParticipants has exactly one entry, because of the
    // checks at the top of CallParticipantsGrid.
    val participant = if (remoteParticipants.isEmpty()) {
        // 1:1 call with only one participant.
        callParticipants.first
    } else {
        remoteParticipants.first
    }
    videoRenderer(
        modifier,
        call,
        participant,
        style.copy(
            isFocused = dominantSpeaker?.sessionId == participant.sessionId,
        ),
    )
}

@Composable
private fun SingleRemoteParticipantLayout(
    call: Call,
    remoteParticipant: ParticipantState,
    dominantSpeaker: ParticipantState?,
    style: VideoRendererStyle,
    columnModifier: Modifier = Modifier,
    cellModifier: Modifier = Modifier,
    videoRenderer: @Composable (Modifier, Call, ParticipantState, VideoRendererStyle) -> Unit,
) {
    // With columnSize 0, no filler boxes are added, so the single cell takes the whole column
    // height.
    ParticipantColumn(
        call = call,
        modifier = columnModifier,
        list = ImmutableList(listOf(remoteParticipant)),
        cellStyle = style,
        videoRenderer = videoRenderer,
        cellModifier = cellModifier,
        dominantSpeaker = dominantSpeaker,
        columnSize = 0,
    )
}

@Composable
private fun SmallGroupLayout(
    call: Call,
    style: VideoRendererStyle,
    remoteParticipants: ImmutableList<ParticipantState>,
    dominantSpeaker: ParticipantState?,
    columnModifier: Modifier = Modifier,
    cellModifier: Modifier = Modifier,
    videoRenderer: @Composable (Modifier, Call, ParticipantState, VideoRendererStyle) -> Unit,
) {
    // With columnSize 0, two or three participants split the column height equally and no empty
    // cells are added.
    ParticipantColumn(
        call = call,
        modifier = columnModifier,
        list = remoteParticipants,
        cellStyle = style,
        videoRenderer = videoRenderer,
        cellModifier = cellModifier,
        dominantSpeaker = dominantSpeaker,
        columnSize = 0,
    )
}

@Composable
private fun MediumGroupLayout(
    call: Call,
    remoteParticipants: ImmutableList<ParticipantState>,
    style: VideoRendererStyle,
    dominantSpeaker: ParticipantState?,
    rowModifier: Modifier = Modifier,
    cellModifier: Modifier = Modifier,
    videoRenderer: @Composable (Modifier, Call, ParticipantState, VideoRendererStyle) -> Unit,
) {
    // The two column counts must add up to the list size, because the second column takes from the
    // end with takeLast; otherwise participants would be shown twice or dropped. For 5 remote
    // participants, the first column gets indices 0 to 2 and the second gets indices 3 and 4. The
    // else branch only receives 6, since the caller limits this layout to sizes 4 to 6.
    val (columnOne, columnTwo) = when (remoteParticipants.size) {
        4 -> 2 to 2
        5 -> 3 to 2
        else -> 3 to 3
    }

    Row(
        modifier = rowModifier,
    ) {
        // columnSize defaults to the list size here, so the first column never gets filler boxes
        // and sets the cell height that the second column matches.
        ParticipantColumn(
            modifier = Modifier.weight(1F),
            list = ImmutableList(remoteParticipants.data.take(columnOne)),
            cellStyle = style,
            videoRenderer = videoRenderer,
            cellModifier = cellModifier,
            call = call,
            dominantSpeaker = dominantSpeaker,
        )

        // The second column keeps the height of the first one's cells.
        ParticipantColumn(
            modifier = Modifier.weight(1F),
            list = ImmutableList(remoteParticipants.data.takeLast(columnTwo)),
            cellStyle = style,
            videoRenderer = videoRenderer,
            cellModifier = cellModifier,
            call = call,
            dominantSpeaker = dominantSpeaker,
            columnSize = columnOne,
        )
    }
}

@Composable
private fun LargeGroupLayout(
    call: Call,
    remoteParticipants: ImmutableList<ParticipantState>,
    style: VideoRendererStyle,
    dominantSpeaker: ParticipantState?,
    rowModifier: Modifier = Modifier,
    cellModifier: Modifier = Modifier,
    videoRenderer: @Composable (Modifier, Call, ParticipantState, VideoRendererStyle) -> Unit,
) {
    // A page holds columnSize * 2 = 6 participants. With 7 remote participants, the chunks are 6
    // and 1. With 14, they are 6, 6 and 2.
    val columnSize = 3

    Box(
        modifier = rowModifier.fillMaxSize(),
    ) {
        // Each page holds two columns.
        val pages = remoteParticipants.data.chunked(columnSize * 2)
        // The page count is read through a lambda from pages, which is recomputed from the current
        // remote participants on every recomposition.
        val pagerState = rememberPagerState(pageCount = {
            pages.size
        })

        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .weight(1F)
                    .fillMaxWidth(),
            ) { page ->
                val items = pages[page]
                Row(
                    modifier = Modifier.fillMaxSize(),
                ) {
                    val pageList = items.take(columnSize)
                    // This holds the items after the first three. A chunk has at most six items,
                    // so this column never gets more than three. When the chunk has three or
                    // fewer, it gets an empty list but is still drawn with filler boxes.
                    val pageListTwo = if (items.size > columnSize) {
                        items.takeLast(items.size - columnSize)
                    } else {
                        emptyList()
                    }
                    // Both columns pass columnSize, so a partly filled last page keeps the cell
                    // size of full pages. With 7 remote participants, page two has 1 participant
                    // and 2 empty boxes on the left, and 3 empty boxes on the right.
                    ParticipantColumn(
                        modifier = Modifier.weight(1F),
                        list = ImmutableList(pageList),
                        call = call,
                        cellStyle = style,
                        cellModifier = cellModifier,
                        videoRenderer = videoRenderer,
                        dominantSpeaker = dominantSpeaker,
                        columnSize = columnSize,
                    )

                    ParticipantColumn(
                        modifier = Modifier.weight(1F),
                        list = ImmutableList(pageListTwo),
                        call = call,
                        cellStyle = style,
                        cellModifier = cellModifier,
                        videoRenderer = videoRenderer,
                        dominantSpeaker = dominantSpeaker,
                        columnSize = columnSize,
                    )
                }
            }

            // Indicators appear only with more than one page, which starts at 7 remote
            // participants.
            if (pages.size > 1) {
                PageIndicators(pages.size, pagerState)
            }
        }
    }
}

@Composable
private fun PageIndicators(
    pageCount: Int,
    state: PagerState,
) {
    Row(
        modifier = Modifier.padding(MaterialDimensions.standard12),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        repeat(pageCount) { iteration ->
            val selected = state.currentPage == iteration
            // The current page's bar uses the full body background color, and the others use it at
            // 40% alpha.
            val color = if (selected) {
                LocalBeekeeperSemanticColors.current.backgroundBody
            } else {
                LocalBeekeeperSemanticColors.current.backgroundBody.copy(alpha = 0.4f)
            }

            Box(
                modifier = Modifier
                    .padding(horizontal = MaterialDimensions.standard2)
                    .height(MaterialDimensions.standard4)
                    .width(MaterialDimensions.standard18)
                    .background(color, RoundedCornerShape(MaterialDimensions.standard100))
            )
        }
    }
}

@Composable
private fun ParticipantColumn(
    modifier: Modifier,
    list: ImmutableList<ParticipantState>,
    videoRenderer: @Composable (Modifier, Call, ParticipantState, VideoRendererStyle) -> Unit,
    cellModifier: Modifier,
    call: Call,
    cellStyle: VideoRendererStyle,
    dominantSpeaker: ParticipantState?,
    columnSize: Int = list.size,
) {
    Column(modifier = modifier) {
        for (index in 0 until list.size) {
            val participant = list[index]
            // Every cell gets weight 1f, so the real cells and the filler cells share the column
            // height equally.
            videoRenderer(
                cellModifier.weight(1f),
                call,
                participant,
                cellStyle.copy(
                    isFocused = dominantSpeaker?.sessionId == participant.sessionId,
                ),
            )
        }
        // Empty cells fill the column up to its size.
        for (index in 0 until columnSize - list.size) {
            // The range is empty when columnSize is not larger than the list size, so a columnSize
            // of 0 means no filler boxes. Each filler takes weight 1f like a real cell, so fewer
            // participants do not get taller cells. With columnSize 3 and 1 participant, two empty
            // boxes are added.
            Box(
                modifier = cellModifier.weight(1f)
            )
        }
    }
}

@Composable
private fun CallVideoRendererPreviewWrapper(
    remoteParticipantCount: Int,
    isGroupCall: Boolean,
    modifier: Modifier = Modifier,
) {
    // Initialize dummy Stream Video client.
    StreamPreviewDataUtils.initializeStreamVideo(context = LocalContext.current)

    BeekeeperComposePreview {
        VideoTheme {
            Box(modifier = modifier.fillMaxSize()) {
                // callParticipants takes one more entry from the same list than
                // remoteParticipants, so it always holds a participant that the remote list lacks.
                // The Stream Video client is initialized first, before previewCall is used.
                CallParticipantsGrid(
                    call = previewCall,
                    dominantSpeaker = null,
                    callParticipants = ImmutableList(previewParticipantsList.take(remoteParticipantCount + 1)),
                    remoteParticipants = ImmutableList(previewParticipantsList.take(remoteParticipantCount)),
                    topPadding = 0,
                    bottomBarHeight = 0,
                    floatingArea = IntSize.Zero,
                    isGroupCall = isGroupCall,
                )
            }
        }
    }
}

@Composable
private fun CallVideoRendererPreview(
    remoteParticipantCount: Int,
    isGroupCall: Boolean,
) {
    CallVideoRendererPreviewWrapper(
        remoteParticipantCount = remoteParticipantCount,
        isGroupCall = isGroupCall,
    )
}

/**
 * Portrait phone with 1-on-1 call (one remote participant and current user).
 *
 * **Preview setup**:
 * - Party size: 1 remote participant (not self).
 * - Call mode: 1-on-1 (group call setting disabled).
 */
@Preview("One Participant")
@PreviewLightDark
@Composable
private fun PortraitOneOnOnePreview() {
    CallVideoRendererPreview(
        remoteParticipantCount = 1,
        isGroupCall = false,
    )
}

/**
 * Portrait phone with group call with 1 remote participants (and current user).
 *
 * **Preview setup**:
 * - Party size: 1 remote participant (not self).
 * - Call mode: Group call.
 */
@Preview("One Participant")
@PreviewLightDark
@Composable
private fun PortraitSingleParticipantPreview() {
    CallVideoRendererPreview(
        remoteParticipantCount = 1,
        isGroupCall = true,
    )
}

/**
 * Portrait phone with group call with 2 remote participants (and current user).
 *
 * **Preview setup**:
 * - Party size: 2 remote participants (not self).
 * - Call mode: Group call.
 */
@Preview("Two Participants")
@PreviewLightDark
@Composable
private fun PortraitTwoParticipantsPreview() {
    CallVideoRendererPreview(
        remoteParticipantCount = 2,
        isGroupCall = true,
    )
}

/**
 * Portrait phone with group call with 3 remote participants (and current user).
 *
 * **Preview setup**:
 * - Party size: 3 remote participants (not self).
 * - Call mode: Group call.
 */
@Preview("Three Participants")
@PreviewLightDark
@Composable
private fun PortraitThreeParticipantsPreview() {
    CallVideoRendererPreview(
        remoteParticipantCount = 3,
        isGroupCall = true,
    )
}

/**
 * Portrait phone with group call with 4 remote participants (and current user).
 *
 * **Preview setup**:
 * - Party size: 4 remote participants (not self).
 * - Call mode: Group call.
 */
@Preview("Four Participants")
@PreviewLightDark
@Composable
private fun PortraitFourParticipantsPreview() {
    CallVideoRendererPreview(
        remoteParticipantCount = 4,
        isGroupCall = true,
    )
}

/**
 * Portrait phone with group call with 5 remote participants (and current user).
 *
 * **Preview setup**:
 * - Party size: 5 remote participants (not self).
 * - Call mode: Group call.
 */
@Preview("Five Participants")
@PreviewLightDark
@Composable
private fun PortraitFiveParticipantsPreview() {
    CallVideoRendererPreview(
        remoteParticipantCount = 5,
        isGroupCall = true,
    )
}

/**
 * Portrait phone with group call with 6 remote participants (and current user).
 *
 * **Preview setup**:
 * - Party size: 6 remote participants (not self).
 * - Call mode: Group call.
 */
@Preview("Six Participants")
@PreviewLightDark
@Composable
private fun PortraitSixParticipantsPreview() {
    CallVideoRendererPreview(
        remoteParticipantCount = 6,
        isGroupCall = true,
    )
}

/**
 * Portrait phone with group call with 7 remote participants (and current user).
 *
 * **Preview setup**:
 * - Party size: 7 remote participants (not self).
 * - Call mode: Group call.
 */
@Preview("Seven Participant")
@PreviewLightDark
@Composable
private fun PortraitSevenParticipantsPreview() {
    CallVideoRendererPreview(
        remoteParticipantCount = 7,
        isGroupCall = true,
    )
}

/**
 * Portrait small phone with group call with 3 remote participants (and current user).
 *
 * **Preview setup**:
 * - Party size: 3 remote participants (not self).
 * - Call mode: Group call.
 */
@Preview(
    name = "Three Participants on small screen",
    group = "Small",
    apiLevel = 33,
    device = Devices.NEXUS_5,
)
@Composable
private fun SmallScreenThreeParticipantsPreview() {
    CallVideoRendererPreview(
        remoteParticipantCount = 3,
        isGroupCall = true,
    )
}

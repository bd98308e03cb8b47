/*
 * Shows one call participant's video as a small card pinned to a corner or edge of the enclosing
 * box, which the user can drag while it stays inside the parent. Drag deltas are added to two
 * float states and clamped against limits built from the parent size, the card's measured content
 * size and its padding. An offset animation then smooths those values and feeds the card's offset
 * modifier. The card appears only while the participant has a video track, and it stacks the
 * avatar, the video renderer and a camera-flip button. A preview builds a preview call with six
 * participants and renders the first one.
 */
package ch.beekeeper.sdk.ui.domains.videocall.composable.floating

import androidx.compose.animation.core.animateOffsetAsState
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ch.beekeeper.clients.shared.sdk.ui.theme.color.LocalBeekeeperSemanticColors
import ch.beekeeper.clients.shared.sdk.ui.theme.dimen.MaterialDimensions
import ch.beekeeper.sdk.ui.domains.videocall.composable.content.CallAvatar
import ch.beekeeper.sdk.ui.domains.videocall.composable.controls.CallFlipCameraAction
import io.getstream.video.android.compose.theme.VideoTheme
import io.getstream.video.android.compose.ui.components.call.renderer.ParticipantVideo
import io.getstream.video.android.compose.ui.components.call.renderer.RegularVideoRendererStyle
import io.getstream.video.android.compose.ui.components.call.renderer.VideoRendererStyle
import io.getstream.video.android.core.Call
import io.getstream.video.android.core.ParticipantState
import io.getstream.video.android.mock.StreamPreviewDataUtils
import io.getstream.video.android.mock.previewCall
import io.getstream.video.android.model.User
import java.util.UUID

/**
 * parentBounds is the parent's size in pixels. It sets the drag limits, and any change to its
 * width puts the card back at its anchor. The default videoRenderer draws the participant with no
 * label, connection indicator or reactions, clipped to the same rounded corners as the card.
 */
@Composable
public fun BoxScope.CallFloatingParticipantVideo(
    call: Call,
    participant: ParticipantState,
    parentBounds: IntSize,
    modifier: Modifier = Modifier,
    floatingVideoSize: DpSize = DpSize(width = Constants.WIDTH, height = Constants.HEIGHT),
    alignment: Alignment = Alignment.TopEnd,
    style: VideoRendererStyle = RegularVideoRendererStyle(isShowingConnectionQualityIndicator = false),
    videoRenderer: @Composable (ParticipantState) -> Unit = {
        ParticipantVideo(
            call = call,
            participant = participant,
            modifier = Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(MaterialDimensions.standard16)),
            style = style,
            labelContent = {},
            connectionIndicatorContent = {},
            reactionContent = {},
        )
    },
) {
    // Measured size of the card content inside its padding, written by onGloballyPositioned. It
    // stays zero until the first layout pass, so a drag before that clamps as if the content had
    // no size.
    var videoSize by remember {
        mutableStateOf(IntSize.Zero)
    }

    // Target offset in pixels from the aligned position, so 0,0 places the card exactly at
    // alignment. Only the drag handler and the reset effect write it.
    var offsetX: Float by remember { mutableFloatStateOf(0f) }
    var offsetY: Float by remember { mutableFloatStateOf(0f) }

    // Every change to the target animates, so the reset returns the card smoothly and each drag
    // step also moves through the animation rather than jumping.
    val offsets by animateOffsetAsState(
        targetValue = Offset(x = offsetX, y = offsetY),
        label = "offsets",
    )

    val density = LocalDensity.current

    // Keyed only on the parent width, so a width change such as rotation returns the card to its
    // anchor. A change in height alone keeps the current offset until the next drag clamps it.
    LaunchedEffect(parentBounds.width) {
        offsetX = 0f
        offsetY = 0f
    }

    // The 16dp card padding in pixels. The bounds double it because the padding sits on both sides
    // of the measured content.
    val paddingOffset = with(density) { MaterialDimensions.standard16.toPx() }

    // A null track hides the whole card, since everything below is inside the let.
    val video by participant.videoTrack.collectAsStateWithLifecycle()

    // Only the three top alignments count as top and only the three end alignments count as end.
    // Any other alignment is clamped as if anchored at the bottom or the start.
    val isAlignedToTop = alignment == Alignment.TopStart ||
        alignment == Alignment.TopCenter ||
        alignment == Alignment.TopEnd
    val isAlignedToEnd = alignment == Alignment.TopEnd ||
        alignment == Alignment.CenterEnd ||
        alignment == Alignment.BottomEnd

    video?.let {
        // Modifier order matters here. Align and size fix the outer card, and offset moves it at
        // placement without changing layout. The caller's modifier comes after the drag handler.
        // Padding sits inside, so onGloballyPositioned reports the size within the 16dp inset.
        Card(
            modifier = Modifier
                .align(alignment)
                .size(width = floatingVideoSize.width, height = floatingVideoSize.height)
                .offset { IntOffset(offsets.x.toInt(), offsets.y.toInt()) }
                .pointerInput(
                    key1 = parentBounds,
                    block = remember(
                        parentBounds,
                        density,
                        paddingOffset,
                        isAlignedToEnd,
                        isAlignedToTop,
                    ) {
                        // Remembered on every value the drag code reads, so a change in alignment,
                        // density, padding or parent size produces a new handler instance instead
                        // of reusing stale values.
                        PointerInputEventHandler {
                            // The event is consumed so that parent or scrolling handlers do not
                            // also react to the drag.
                            detectDragGestures { change, dragAmount ->
                                change.consume()
                                // These locals are read at each drag event. videoSize is a state
                                // read, so it always reflects the latest measured size.
                                val localParentBounds = parentBounds
                                val localDensity = density
                                val localOffset = paddingOffset
                                val localVideoSize = videoSize
                                val localAlignedToTop = isAlignedToTop
                                val localAlignedToEnd = isAlignedToEnd

                                // For instance, with density 1, a 400px parent, 120px of measured
                                // content and 16px padding, the limit is 400 - 0 - 120 - 32 =
                                // 248px.
                                val maxHorizontalBounds = calculateHorizontalOffsetBounds(
                                    parentBounds = localParentBounds,
                                    paddingValues = PaddingValues(0.dp),
                                    floatingVideoSize = localVideoSize,
                                    density = localDensity,
                                    offset = localOffset * 2,
                                )
                                val maxVerticalBounds = calculateVerticalOffsetBounds(
                                    parentBounds = localParentBounds,
                                    paddingValues = PaddingValues(0.dp),
                                    floatingVideoSize = localVideoSize,
                                    density = localDensity,
                                    offset = localOffset * 2,
                                )
                                // A card anchored at the end can only move left, so x stays in
                                // [-max, 0]. Anchored at the start, it stays in [0, max].
                                val minHorizontal = if (localAlignedToEnd) -maxHorizontalBounds else 0f
                                val maxHorizontal = if (localAlignedToEnd) 0f else maxHorizontalBounds

                                // A top-anchored card can only move down, so y stays in [0, max].
                                // Otherwise it can only move up, so y stays in [-max, 0].
                                val minVertical = if (localAlignedToTop) 0f else -maxVerticalBounds
                                val maxVertical = if (localAlignedToTop) maxVerticalBounds else 0f

                                // Adding and then clamping stops the card at an edge. When the
                                // drag reverses, the card moves back at once, without first
                                // undoing the overshoot.
                                offsetX = (offsetX + dragAmount.x)
                                    .coerceIn(minimumValue = minHorizontal, maximumValue = maxHorizontal)
                                offsetY = (offsetY + dragAmount.y)
                                    .coerceIn(minimumValue = minVertical, maximumValue = maxVertical)
                            }
                        }
                    },
                )
                .then(modifier)
                .padding(MaterialDimensions.standard16)
                .onGloballyPositioned { videoSize = it.size },
            shape = RoundedCornerShape(MaterialDimensions.standard16),
            backgroundColor = LocalBeekeeperSemanticColors.current.backgroundButton,
            elevation = Constants.ELEVATION,
        ) {
            // Read inside the card, so a new image URL recomposes only the card content.
            val userAvatarUrl by participant.image.collectAsStateWithLifecycle()
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center,
            ) {
                // Drawn first, so it lies beneath the video renderer and shows wherever the
                // renderer leaves the area uncovered.
                CallAvatar(
                    imageUrl = userAvatarUrl,
                    isGroupCall = { false },
                    modifier = Modifier.align(Alignment.Center),
                    size = MaterialDimensions.standard64,
                    iconSize = Constants.AVATAR_ICON_SIZE,
                    wavesEnabled = { false },
                )

                // Called with the same participant given to this composable. A custom renderer
                // receives it as its only input.
                videoRenderer(participant)

                // Flips the local camera of the call, whichever participant the card shows.
                CallFlipCameraAction(
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(MaterialDimensions.standard8),
                    onCallAction = { call.camera.flip() },
                )
            }
        }
    }
}

// Horizontal distance the floating video can travel inside the parent.
private fun calculateHorizontalOffsetBounds(
    parentBounds: IntSize,
    paddingValues: PaddingValues,
    floatingVideoSize: IntSize,
    density: Density,
    offset: Float,
): Float = parentBounds.width -
    with(density) { paddingValues.calculateRightPadding(LayoutDirection.Ltr).toPx() } -
    floatingVideoSize.width -
    offset

// Vertical distance the floating video can travel inside the parent.
private fun calculateVerticalOffsetBounds(
    parentBounds: IntSize,
    paddingValues: PaddingValues,
    floatingVideoSize: IntSize,
    density: Density,
    offset: Float,
): Float = parentBounds.height -
    with(density) { paddingValues.calculateBottomPadding().toPx() } -
    floatingVideoSize.height -
    offset

/**
 * Renders the same content on three device profiles to check the drag bounds against different
 * screen shapes.
 */
@Composable
@Preview(showBackground = true, device = Devices.PIXEL_4)
@Preview(showBackground = true, device = Devices.PIXEL_C)
@Preview(showBackground = true, device = Devices.DEFAULT)
private fun BeekeeperFloatingParticipantVideoPreview() {
    // Runs before previewCall is used, so the preview video client exists when the call and
    // participants are built.
    StreamPreviewDataUtils.initializeStreamVideo(LocalContext.current)
    val screenWidth = LocalConfiguration.current.screenWidthDp
    val screenHeight = LocalConfiguration.current.screenHeightDp
    VideoTheme {
        Box(contentAlignment = Alignment.TopStart) {
            val call = previewCall
            val participantStates = mutableListOf<ParticipantState>()
            // Cleared first, so the call state holds only the six participants added below.
            previewCall.state.clearParticipants()
            // The first listed user keeps the preview call's session id when it has one, which
            // links it to the call's own session. Every other user gets a random UUID.
            listOf(
                User(
                    id = "avery",
                    role = "admin",
                    name = "Avery",
                    image = "https://avatars.example/avery.jpg",
                ),
                User(
                    id = "blake_morgan",
                    role = "admin",
                    name = "Blake Morgan",
                    image = "https://avatars.example/blake_morgan.jpg",
                ),
                User(
                    id = "casey_lee",
                    role = "admin",
                    name = "Casey Lee",
                    image = "https://avatars.example/casey_lee.jpg",
                ),
                User(
                    id = "drew_parker",
                    role = "admin",
                    name = "Drew Parker",
                    image = "https://avatars.example/drew_parker.jpg",
                ),
                User(
                    id = "emery",
                    role = "admin",
                    name = "Emery Quinn",
                    image = "https://avatars.example/emery_quinn.jpg",
                ),
                User(
                    id = "finley",
                    role = "admin",
                    name = "Finley Reed",
                    image = "https://avatars.example/finley_reed.jpg",
                ),
            ).forEach { user ->
                val sessionID = if (user == listOf(
                        User(
                            id = "avery",
                            role = "admin",
                            name = "Avery",
                            image = "https://avatars.example/avery.jpg",
                        ),
                        User(
                            id = "blake_morgan",
                            role = "admin",
                            name = "Blake Morgan",
                            image = "https://avatars.example/blake_morgan.jpg",
                        ),
                        User(
                            id = "casey_lee",
                            role = "admin",
                            name = "Casey Lee",
                            image = "https://avatars.example/casey_lee.jpg",
                        ),
                        User(
                            id = "drew_parker",
                            role = "admin",
                            name = "Drew Parker",
                            image = "https://avatars.example/drew_parker.jpg",
                        ),
                        User(
                            id = "emery",
                            role = "admin",
                            name = "Emery Quinn",
                            image = "https://avatars.example/emery_quinn.jpg",
                        ),
                        User(
                            id = "finley",
                            role = "admin",
                            name = "Finley Reed",
                            image = "https://avatars.example/finley_reed.jpg",
                        ),
                    ).first()
                ) {
                    previewCall.sessionId ?: UUID.randomUUID().toString()
                } else {
                    UUID.randomUUID().toString()
                }

                val participant = ParticipantState(
                    sessionId = sessionID,
                    call = previewCall,
                    userId = user.id,
                )
                // Each participant is registered in the call state and also kept in the local
                // list, so the first one can be passed straight to the composable.
                previewCall.state.updateParticipant(participant)
                participantStates.add(participant)
            }

            CallFloatingParticipantVideo(
                call = call,
                participant = participantStates.first(),
                parentBounds = with(LocalDensity.current) {
                    // Converts the screen size from dp to pixels, because parentBounds is compared
                    // with pixel measurements such as videoSize.
                    IntSize(width = screenWidth.dp.roundToPx(), height = screenHeight.dp.roundToPx())
                },
                modifier = Modifier.fillMaxSize(),
            )
        }
    }
}

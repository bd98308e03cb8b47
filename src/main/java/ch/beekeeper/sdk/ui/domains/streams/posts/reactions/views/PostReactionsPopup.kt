/*
 * Shows a horizontal bar of reaction emojis and lets the user pick one by touch. Touches come
 * either straight from the bar or as pointer events forwarded by a PopupPointerEventProcessor.
 * Both paths go through processMotionEvent, which maps the x coordinate to an emoji slot using the
 * measured surface size. It keeps the highlighted index in state shared with every emoji, plays
 * haptic feedback when the highlight moves, and on release reports the emoji after a short delay.
 * Each emoji's scale starts at 0, is driven by animateSelection while it appears, and afterwards
 * follows whether that emoji is highlighted.
 */
package ch.beekeeper.sdk.ui.domains.streams.posts.reactions.views

import android.view.MotionEvent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import ch.beekeeper.clients.shared.sdk.ui.theme.BeekeeperComposePreview
import ch.beekeeper.clients.shared.sdk.ui.theme.color.LocalBeekeeperSemanticColors
import ch.beekeeper.clients.shared.sdk.ui.theme.dimen.MaterialDimensions
import ch.beekeeper.sdk.ui.domains.streams.posts.reactions.models.ReactionCollection
import ch.beekeeper.sdk.ui.utils.compose.modifiers.spreadShadow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

/**
 * Wait between release and the callback; the highlight is cleared only after it, so the enlarged
 * emoji stays visible for 150 ms.
 */
private val REACTION_CLICK_DELAY: Duration = 150.milliseconds
/**
 * Scale of the highlighted emoji; every other appeared emoji uses 1.
 */
private const val PRESSED_STATE_SIZE_MULTIPLIER: Float = 1.5f
/**
 * Fraction of the surface height the pointer may leave above or below it; with a 100 px high
 * surface, y from -80 to 180 still counts.
 */
private const val POINTER_MOVEMENT_VERTICAL_TOLERANCE: Float = 0.8f
internal val EMOJI_APPEAR_ANIMATION_DELAY: Duration = 75.milliseconds

@Composable
internal fun PostReactionsPopup(
    reactions: ReactionCollection,
    modifier: Modifier = Modifier,
    positionInWindow: State<IntOffset> = remember { mutableStateOf(IntOffset.Zero) },
    onReactionSelected: ((String) -> Unit)? = null,
    pointerEventProcessor: PopupPointerEventProcessor? = null,
) {
    val shadow = LocalBeekeeperSemanticColors.current.shadow

    val scope = rememberCoroutineScope()
    // -1 means no emoji is highlighted. Both input paths write it, and each emoji reads it to
    // choose its scale.
    val selectedEmojiIndex = remember { mutableStateOf(-1) }
    // Stays zero until the first layout, so every event before then is outside the width and
    // selects nothing.
    var surfaceSize by remember { mutableStateOf(IntSize.Zero) }
    val hapticFeedback = LocalHapticFeedback.current

    // Surface padding in pixels, passed to the processor together with the popup's window
    // position.
    val padding = with(LocalDensity.current) { MaterialDimensions.standard16.toPx() }

    // Keyed on Unit, so the handler is installed once and keeps the reactions and
    // onReactionSelected of the first composition. Position and surface size are state reads, so
    // the handler takes them at event time.
    LaunchedEffect(Unit) {
        if (pointerEventProcessor != null) {
            pointerEventProcessor.resetState()
            pointerEventProcessor.onPointerEvent = setOnPointerEvent@{
                // A null result means the processor rejected the event, and it is dropped.
                val translatedEvent = pointerEventProcessor.shouldAcceptEvent(
                    pointerEvent = it,
                    popupPositionInWindow = positionInWindow.value,
                    popupPaddingPx = padding
                ) ?: return@setOnPointerEvent

                processMotionEvent(
                    motionEvent = translatedEvent,
                    surfaceSize = surfaceSize,
                    reactions = reactions,
                    selectedEmojiIndex = selectedEmojiIndex,
                    scope = scope,
                    onReactionSelected = onReactionSelected,
                    hapticFeedback = hapticFeedback,
                )

                // processMotionEvent reads only x, y and action synchronously, and the delayed job
                // keeps only the reaction, so the translated event can be recycled here.
                translatedEvent.recycle()
            }
        }
    }

    Surface(
        shape = RoundedCornerShape(MaterialDimensions.standard100),
        color = LocalBeekeeperSemanticColors.current.surface,
        modifier = modifier
            .padding(MaterialDimensions.standard16)
            .spreadShadow(
                color = shadow,
                cornerRadius = MaterialDimensions.standard100,
                blurRadius = 10.dp,
                spread = (-2).dp,
            )
            .pointerInteropFilter { motionEvent ->
                processMotionEvent(
                    motionEvent = motionEvent,
                    surfaceSize = surfaceSize,
                    reactions = reactions,
                    selectedEmojiIndex = selectedEmojiIndex,
                    scope = scope,
                    onReactionSelected = onReactionSelected,
                    hapticFeedback = hapticFeedback,
                )
            }
            .onSizeChanged {
                // Measured inside the outer padding, in the same coordinate space the pointer
                // filter receives.
                surfaceSize = it
            },
    ) {
        // Caps the bar at 54 dp per emoji; for example, 6 reactions allow at most 324 dp.
        Row(
            modifier = Modifier
                .height(58.dp)
                .widthIn(max = 54.dp * reactions.items.size)
                .padding(
                    horizontal = MaterialDimensions.standard16,
                    vertical = MaterialDimensions.standard12
                )
                .testTag("PostReactionsPopupEmojisBar"),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            reactions.items.forEachIndexed { index, model ->
                val emojiWeight = 1f / reactions.items.size * 0.63f
                val whitespaceWeight = 1f / reactions.items.size * 0.37f

                // Set by animateSelection; until it is true, the press scaling below leaves the
                // size alone.
                val isReactionAppears = remember { mutableStateOf(false) }

                // Starts at 0, so the emoji is scaled to nothing until its appearance animation
                // raises the target.
                val sizeMultiplierValue = remember { mutableFloatStateOf(0f) }
                val sizeMultiplierAnimatableValue by animateFloatAsState(
                    targetValue = sizeMultiplierValue.floatValue,
                    label = "SizeMultiplayer",
                )

                // animation quick appearing
                LaunchedEffect(Unit) {
                    animateSelection(
                        index = index,
                        appearingState = isReactionAppears,
                        appearingAnimation = sizeMultiplierValue
                    )
                }

                // once the emoji has appeared, enlarge it while it is pressed
                if (isReactionAppears.value) {
                    // Only the target is set here; animateFloatAsState eases the visible scale
                    // between 1 and 1.5.
                    sizeMultiplierValue.floatValue =
                        if (selectedEmojiIndex.value == index) PRESSED_STATE_SIZE_MULTIPLIER else 1f
                }

                val testTag = "PostReactionsPopupEmoji"
                AutoSizeText(
                    text = model.emoji,
                    modifier = Modifier
                        .weight(emojiWeight)
                        .scale(sizeMultiplierAnimatableValue)
                        .fillMaxHeight()
                        .testTag(testTag),
                    textAlign = TextAlign.Center,
                    style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false)),
                )

                // No spacer follows the last emoji, so the row ends on an emoji.
                if (index != reactions.items.lastIndex) {
                    Spacer(Modifier.weight(whitespaceWeight))
                }
            }
        }
    }
}

private fun processMotionEvent(
    motionEvent: MotionEvent,
    surfaceSize: IntSize,
    reactions: ReactionCollection,
    selectedEmojiIndex: MutableState<Int>,
    scope: CoroutineScope,
    onReactionSelected: ((String) -> Unit)?,
    hapticFeedback: HapticFeedback,
): Boolean {
    val widthPx = surfaceSize.width.toFloat()
    // Slot width is the surface width split evenly; at 300 px and 5 reactions a slot is 60 px, so
    // x = 130 gives index 2.
    val box = widthPx / reactions.items.size
    val itemIndex = (motionEvent.x / box).toInt()

    // Strict bounds: an event exactly on an edge counts as outside.
    val isWithinWidth = motionEvent.x > 0 && motionEvent.x < widthPx
    val isWithinHeight = motionEvent.y > 0 && motionEvent.y < surfaceSize.height
    val isWithinSurface = isWithinWidth && isWithinHeight

    // the pointer may drift vertically beyond the surface by a fraction of its height
    val heightPx = surfaceSize.height.toFloat()
    val verticalTolerance = POINTER_MOVEMENT_VERTICAL_TOLERANCE * heightPx
    val isWithinVerticalTolerance =
        motionEvent.y > -verticalTolerance && motionEvent.y < heightPx + verticalTolerance

    val item = reactions.items.getOrNull(itemIndex)
    // Horizontally the pointer must stay on the surface, but vertically it only has to stay inside
    // the tolerance band. An index past the last item yields no reaction.
    val reaction = if (isWithinWidth && isWithinVerticalTolerance) item else null

    // A touch that starts outside the surface is not consumed, so other handlers can receive it.
    // Later events that leave the surface are still handled below.
    if (motionEvent.action == MotionEvent.ACTION_DOWN && !isWithinSurface) return false

    if (reaction == null) {
        // Leaving the bar clears the highlight, so a release out there selects nothing.
        selectedEmojiIndex.value = -1
    } else {
        // A release over an emoji selects it even if it was never highlighted. The callback runs
        // in the composition's scope after REACTION_CLICK_DELAY.
        if (motionEvent.action == MotionEvent.ACTION_UP) {
            scope.launch {
                delay(REACTION_CLICK_DELAY)
                selectedEmojiIndex.value = -1
                onReactionSelected?.invoke(reaction.emoji)
            }
        } else if (selectedEmojiIndex.value != itemIndex) {
            hapticFeedback.performHapticFeedback(HapticFeedbackType.TextHandleMove)
            selectedEmojiIndex.value = itemIndex
        }
    }
    // Every event that reaches this point is consumed, including moves and releases off the emoji.
    return true
}

@BeekeeperComponentPreview
@Composable
private fun PostReactionsPopupPreview() {
    BeekeeperComposePreview {
        // Controls the popup's visibility; picking a reaction sets it to false, and
        // AnimatedVisibility animates the popup out.
        val reaction = remember { mutableStateOf(true) }
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .background(LocalBeekeeperSemanticColors.current.surface)
                .padding(MaterialDimensions.standard100),
            verticalArrangement = Arrangement.Center,
        ) {
            AnimatedVisibility(visible = reaction.value) {
                PostReactionsPopup(
                    modifier = postReactionsPopupPreviewAlignment(
                        reaction.value
                    ),
                    reactions = postReactionsPopupPreviewReactions,
                    onReactionSelected = {
                        reaction.value = false
                    }
                )
            }
        }
    }
}

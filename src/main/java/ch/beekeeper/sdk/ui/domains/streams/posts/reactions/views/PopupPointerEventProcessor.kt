package ch.beekeeper.sdk.ui.domains.streams.posts.reactions.views

import android.view.MotionEvent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.unit.IntOffset
import kotlin.math.abs

/**
 * Custom implementation for processing pointer (touch/mouse) events in popups.
 *
 * ### Gesture Analysis Logic
 *
 * - **Threshold**: 100px horizontal OR 50px vertical movement within popup
 * - **Initial event**: Movement is measured from the first event received on the popup
 * - **Result**: Once the threshold is exceeded, move events are forwarded as ACTION_MOVE
 *   and the following release as ACTION_UP
 */
internal class PopupPointerEventProcessor {

    private var originalEventPosition: Offset? = null
    private var moveEventAccepted: Boolean = false

    var onPointerEvent: (event: PointerEvent) -> Unit = {}

    data class PointerEvent(val type: PointerEventType, val rawPosition: Offset)

    /**
     * Translates a pointer event into popup coordinates and returns the matching [MotionEvent],
     * or null if the event should not be forwarded.
     * */
    fun shouldAcceptEvent(
        pointerEvent: PointerEvent,
        popupPositionInWindow: IntOffset,
        popupPaddingPx: Float,
    ): MotionEvent? {
        var eventType: Int? = null
        /**
         * With raw (300,500), popup at (200,400) and padding 16, this gives (84,84).
         */
        val popupCoordinates = Offset(
            x = pointerEvent.rawPosition.x - popupPositionInWindow.x - popupPaddingPx,
            y = pointerEvent.rawPosition.y - popupPositionInWindow.y - popupPaddingPx,
        )
        /**
         * The first event of any type becomes the origin and stays fixed until resetState(), so
         * each gesture must be followed by a reset or later gestures measure from a stale point.
         */
        if (originalEventPosition == null) {
            originalEventPosition = popupCoordinates
        }
        when (pointerEvent.type) {
            PointerEventType.Move -> {
                if (!moveEventAccepted) {
                    // The comparison is strict: origin (10,10) and move (110,20) gives dx 100, not
                    // forwarded; (111,20) starts forwarding.
                    if (abs(popupCoordinates.x - originalEventPosition!!.x) > MIN_MOVE_DISTANCE_HORIZONTAL) {
                        eventType = MotionEvent.ACTION_MOVE
                        moveEventAccepted = true
                    } else if (abs(popupCoordinates.y - originalEventPosition!!.y) > MIN_MOVE_DISTANCE_VERTICAL) {
                        eventType = MotionEvent.ACTION_MOVE
                        moveEventAccepted = true
                    }
                } else {
                    // After the threshold is crossed once, every further move is forwarded
                    // regardless of distance.
                    eventType = MotionEvent.ACTION_MOVE
                    moveEventAccepted = true
                }
            }

            PointerEventType.Release -> {
                // A release before any accepted move yields null, so ACTION_UP is never sent
                // without a preceding ACTION_MOVE.
                if (moveEventAccepted) {
                    eventType = MotionEvent.ACTION_UP
                }
            }

            else -> {
                // Do nothing
            }
        }
        return eventType?.let {
            MotionEvent.obtain(
                /* downTime = */ 0,
                /* eventTime = */ 0,
                /* action = */ it,
                /* x = */ popupCoordinates.x,
                /* y = */ popupCoordinates.y,
                /* metaState = */ 0,
            )
        }
    }

    /**
     * Reset the state of the processor.
     */
    fun resetState() {
        originalEventPosition = null
        moveEventAccepted = false
    }

    companion object {
        // Movement threshold in px before a gesture is reported as an action on the components inside the popup.
        private const val MIN_MOVE_DISTANCE_HORIZONTAL = 100
        private const val MIN_MOVE_DISTANCE_VERTICAL = 50
    }
}

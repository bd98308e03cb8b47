package ch.beekeeper.sdk.ui.utils.compose.modifiers

import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.pointerInput

/**
 * Reports every pointer event on the element (press, move, release ...) with its type and the
 * position of the first pointer, relative to the element. The events are only observed, not
 * consumed, so clicks and long clicks of the element keep working.
 */
fun Modifier.trackPointerMovement(onEvent: (type: PointerEventType, position: Offset) -> Unit): Modifier =
    pointerInput(Unit) {
        awaitPointerEventScope {
            while (true) {
                val event = awaitPointerEvent(PointerEventPass.Initial)
                val change = event.changes.firstOrNull() ?: continue
                onEvent(event.type, change.position)
            }
        }
    }

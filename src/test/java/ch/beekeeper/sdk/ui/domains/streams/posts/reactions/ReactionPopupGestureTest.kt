/*
 * Feeds pointer events to PopupPointerEventProcessor.shouldAcceptEvent and checks which ones it
 * turns into a MotionEvent for the popup and which it holds back as null. The processor keeps
 * state between calls, so the order of events in each test matters, and resetState clears that
 * state. The helper event passes a popup at (200, 400) with 16 px padding on every call.
 */
package ch.beekeeper.sdk.ui.domains.streams.posts.reactions

import android.view.MotionEvent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.unit.IntOffset
import ch.beekeeper.sdk.ui.domains.streams.posts.reactions.views.PopupPointerEventProcessor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A long press on the like button opens the reactions popup; sliding the finger on to an emoji
 * and lifting it picks that emoji. Small movements of the pressing finger are not a slide.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ReactionPopupGestureTest {

    private val popupAt = IntOffset(200, 400)
    private val padding = 16f

    private fun PopupPointerEventProcessor.event(type: PointerEventType, x: Float, y: Float): MotionEvent? =
        shouldAcceptEvent(PopupPointerEventProcessor.PointerEvent(type, Offset(x, y)), popupAt, padding)

    @Test
    fun `a slide past the threshold is passed to the popup in its own coordinates, then the release`() {
        val processor = PopupPointerEventProcessor()

        // The move to (300, 500) is held back. The move to (400, 500), 100 px from it, is still
        // held back.
        assertNull(processor.event(PointerEventType.Move, 300f, 500f))
        assertNull(processor.event(PointerEventType.Move, 400f, 500f))

        // The move to (401, 500), 101 px from the first move, is passed on. Its coordinates are x
        // = 401 - 200 - 16 = 185 and y = 500 - 400 - 16 = 84.
        val move = processor.event(PointerEventType.Move, 401f, 500f)!!
        assertEquals(MotionEvent.ACTION_MOVE, move.action)
        assertEquals(185f, move.x)
        assertEquals(84f, move.y)
        // Once moves are passed on, later moves and the release come through without another
        // threshold.
        assertEquals(MotionEvent.ACTION_MOVE, processor.event(PointerEventType.Move, 402f, 500f)!!.action)
        assertEquals(MotionEvent.ACTION_UP, processor.event(PointerEventType.Release, 402f, 500f)!!.action)
    }

    @Test
    fun `a release without a slide picks nothing, and a reset starts the next gesture afresh`() {
        val processor = PopupPointerEventProcessor()

        assertNull(processor.event(PointerEventType.Move, 300f, 500f))
        // The release ends a gesture that never slid, so nothing is passed.
        assertNull(processor.event(PointerEventType.Release, 310f, 540f))

        // Without resetState, this move, only 51 px below the first one, is passed at once.
        assertEquals(MotionEvent.ACTION_MOVE, processor.event(PointerEventType.Move, 300f, 551f)!!.action)
        processor.resetState()
        // After resetState the next move is held back again, as at the start of a fresh gesture.
        assertNull(processor.event(PointerEventType.Move, 300f, 560f))
        assertNull(processor.event(PointerEventType.Release, 300f, 560f))
    }
}

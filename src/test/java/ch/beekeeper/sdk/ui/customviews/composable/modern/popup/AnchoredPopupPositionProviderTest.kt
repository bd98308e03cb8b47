/*
 * Calls AnchoredPopupPositionProvider.calculatePosition for an anchor rectangle, a window and a
 * popup size. It checks both the offset returned and the details reported through
 * onPopupPositionFound. The helper position() builds a provider with an 8 x 4 dp content offset at
 * density 1, so all offsets are in pixels. It asserts that the reported position equals the
 * returned one before handing the details to the test.
 */
package ch.beekeeper.sdk.ui.customviews.composable.modern.popup

import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * Where the reaction picker of a post opens next to the button that was long-pressed: one density
 * point is one pixel, the popup is 200 x 100 and keeps 8 px sideways and 4 px vertically from the
 * button.
 */
class AnchoredPopupPositionProviderTest {

    private val popupSize = IntSize(200, 100)
    private val window = IntSize(1000, 2000)

    private fun position(
        anchor: IntRect,
        preferredAlignment: Alignment.Horizontal = Alignment.CenterHorizontally,
        windowMargins: IntRect = IntRect(0, 0, 0, 0),
        windowSize: IntSize = window,
        popup: IntSize = popupSize,
    ): AnchoredPopupPositionProvider.PopupPositionDetails {
        // Set by the callback during calculatePosition; found!! throws if the callback was never
        // called.
        var found: AnchoredPopupPositionProvider.PopupPositionDetails? = null
        val returned = AnchoredPopupPositionProvider(
            contentOffset = DpOffset(8.dp, 4.dp),
            density = Density(1f),
            windowMarginsProvider = { windowMargins },
            preferredAlignment = preferredAlignment,
            onPopupPositionFound = { found = it },
        ).calculatePosition(anchor, windowSize, LayoutDirection.Ltr, popup)
        assertEquals("the position reported is the one returned", returned, found!!.position)
        return found!!
    }

    @Test
    fun `with room around the button the popup opens centred above it`() {
        // Centred, x = 450 - 200 / 2 = 350. Above the button, y = 1000 - 4 - 100 = 896.
        val details = position(anchor = IntRect(400, 1000, 500, 1050))

        assertEquals(IntOffset(350, 896), details.position)
        assertEquals(Alignment.CenterHorizontally, details.horizontalAlignment)
        assertEquals(true, details.isOnTop)
    }

    @Test
    fun `a start-aligned popup that would leave the window at the right ends at the button's end instead`() {
        val details = position(anchor = IntRect(900, 1000, 980, 1050), preferredAlignment = Alignment.Start)

        // Start alignment would span 900..1100, past the 1000 px window, so the popup is aligned
        // to the button's end instead: x = 980 - 8 - 200 = 772.
        assertEquals(772, details.position.x)
        assertEquals(Alignment.End, details.horizontalAlignment)
    }

    @Test
    fun `a popup that would reach into the top margin opens below the button`() {
        // Above the button, y would be 150 - 4 - 100 = 46, which lies inside the 100 px top
        // margin. The popup therefore goes below: y = 200 + 4 = 204.
        val details = position(anchor = IntRect(400, 150, 500, 200), windowMargins = IntRect(0, 100, 0, 0))

        assertEquals(204, details.position.y)
        assertEquals(false, details.isOnTop)
    }

    @Test
    fun `a popup that fits neither above nor below ends just above the bottom of the window`() {
        // Above the button gives y = 100 - 4 - 250 = -154. Below ends at 204 + 250 = 454, past
        // 300. The result is y = 300 - 250 - 4 = 46, leaving 4 px to the bottom.
        val details = position(
            anchor = IntRect(400, 100, 500, 200),
            windowSize = IntSize(1000, 300),
            popup = IntSize(200, 250),
        )

        assertEquals(46, details.position.y)
        assertEquals(false, details.isOnTop)
    }
}

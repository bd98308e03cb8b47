/*
 * Tests the overflow menu built by WebViewModel. Items the page sends through updateContextMenu
 * come first, and makeMenuItems adds a close item unless the page is embedded. Selecting an item
 * sends its message, or the close event, on bridgeEvents.
 */
package ch.beekeeper.sdk.ui.webviews

import ch.beekeeper.sdk.ui.webviews.dtos.SelectableOption
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Under Robolectric, as coroutine tests look up the Android main dispatcher.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WebViewModelTest {

    @Test
    fun `the page's menu items come first, send their message back, and replace the earlier ones`() = runTest {
        val viewModel = WebViewModel()
        val picked = mutableListOf<WebViewMenuItemEvent>()
        val job = launch(UnconfinedTestDispatcher(testScheduler)) { viewModel.bridgeEvents.collect { picked += it } }
        // Made before the page items arrive; the close item still ends up last.
        viewModel.makeMenuItems(isEmbedded = false)

        viewModel.updateContextMenu(listOf(SelectableOption("Old", event = "old")))
        // Replaces the earlier list, so "Old" does not appear.
        viewModel.updateContextMenu(
            listOf(
                SelectableOption("Share", event = "share"),
                SelectableOption("Nothing to send"),
                SelectableOption("Delete", SelectableOption.ItemStyle.DESTRUCTIVE, "delete"),
            )
        )

        val items = viewModel.menuItems
        // Three items, not four: the option without an event is left out. That leaves Share,
        // Delete and close, so items[1] is Delete.
        assertEquals(3, items.size)
        assertEquals(WebViewModel.MENU_ID_CLOSE, items.last().id)
        assertTrue(viewModel.onMenuItemSelected(items[1].id))
        assertTrue(viewModel.onMenuItemSelected(WebViewModel.MENU_ID_CLOSE))
        // An unknown id returns false and sends nothing.
        assertFalse(viewModel.onMenuItemSelected(12345))
        job.cancel()

        assertEquals(
            listOf(
                WebViewMenuItemEvent.MenuBridgeEventMessage("delete"),
                WebViewMenuItemEvent.MenuBridgeEvent(BridgeEvent.CloseEvent),
            ),
            picked,
        )
    }

    @Test
    fun `an embedded page gets no close item`() {
        val viewModel = WebViewModel()
        viewModel.makeMenuItems(isEmbedded = true)

        // Embedded, and with no page items, the menu is empty.
        assertTrue(viewModel.menuItems.isEmpty())
    }
}

/*
 * Tests how ErrorHandler turns an error described with ErrorHandler.Builder into something to
 * show, depending on whether the device is connected. Each handler gets a fake monitor whose
 * connection state is fixed at creation. resolve is checked as a plain mapping from a builder to
 * an Outcome (or null). handle is checked end to end through a Robolectric activity and the dialog
 * shadow.
 */
package ch.beekeeper.sdk.ui.utils

import android.app.Application
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import ch.beekeeper.clients.shared.sdk.components.network.ConnectionMonitorType
import ch.beekeeper.clients.shared.sdk.utils.clock.Clock
import ch.beekeeper.sdk.core.network.ConnectivityService
import ch.beekeeper.sdk.ui.R
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ErrorHandlerTest {

    /**
     * The connection state stays at the constructor value, because the flow starts there and
     * nothing changes it. The restore and loss callbacks are dropped, so a test must not rely on
     * reconnect actions running.
     */
    private class Monitor(override val isConnected: Boolean) : ConnectionMonitorType {
        override val clock: Clock = Clock.DefaultClock
        override val connectivityState = MutableStateFlow(isConnected)
        override var lastDisconnectedTime: Long = 0
        override fun runOnConnectionRestored(action: () -> Unit) = Unit
        override fun runOnConnectionLost(action: () -> Unit) = Unit
    }

    /**
     * A fresh handler per test, so a base view set in one test never reaches another.
     */
    private fun handler(connected: Boolean) = ErrorHandler(ConnectivityService(Monitor(connected)))

    @Test
    fun `an error while offline tells that there is no connection, unless offline errors are ignored`() {
        val handler = handler(connected = false)

        // Offline, the message id passed in is replaced: the outcome carries the no-connection
        // text id, no text, and isOffline true.
        val outcome = handler.resolve(ErrorHandler.Builder(IllegalStateException()).message(R.string.btn_retry))
        assertEquals(ErrorHandler.Outcome(R.string.error_no_connection, null, isOffline = true), outcome)

        // Offline plus ignoreOffline gives null, meaning there is nothing to show at all.
        assertNull(handler.resolve(ErrorHandler.Builder(IOException()).ignoreOffline()))
    }

    @Test
    fun `an error while online shows the builder's message, else the generic one`() {
        val handler = handler(connected = true)

        // ignoreOffline does not hide an error that is not caused by being offline.
        val generic = handler.resolve(ErrorHandler.Builder(IOException()).ignoreOffline())
        assertEquals(ErrorHandler.Outcome(R.string.error_message_generic_error, null, isOffline = false), generic)

        val withId = handler.resolve(ErrorHandler.Builder(IOException()).message(R.string.btn_retry))
        assertEquals(R.string.btn_retry, withId?.textId)

        // The last message given wins, a text over an earlier resource id.
        val withText = handler.resolve(ErrorHandler.Builder(IOException()).message(R.string.btn_retry).message("Saving failed"))
        assertEquals("Saving failed", withText?.text)
    }

    @Test
    fun `a dialog offers the retry, whose button runs the action again`() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup runs onCreate, since AppCompat views and dialogs need an
        // AppCompat theme to be created.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        val activity = controller.setup().get()
        val handler = handler(connected = true)
        var retries = 0

        // Without a base view (screen paused) nothing is shown.
        handler.handle(ErrorHandler.Builder(IOException()).dialog().retry { retries++ })
        // The first handle call did not show a dialog, and its retry never runs; the final count
        // of 1 depends on this.
        assertNull(ShadowDialog.getLatestDialog())

        handler.setBaseView(activity.findViewById<View>(android.R.id.content))
        handler.handle(ErrorHandler.Builder(IOException()).dialog().retry { retries++ })

        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        // With a retry, the dialog has a second, visible button besides the retry button.
        assertEquals(View.VISIBLE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).visibility)
        assertEquals(activity.getString(R.string.btn_retry), dialog.getButton(DialogInterface.BUTTON_POSITIVE).text)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The dialog hands the click on through the main looper.
        shadowOf(Looper.getMainLooper()).idle()
        // One retry, from the click on the second dialog only.
        assertEquals(1, retries)
    }
}

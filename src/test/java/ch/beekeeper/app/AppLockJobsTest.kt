package ch.beekeeper.app

import android.accounts.AccountManager
import android.app.Activity
import android.os.Looper
import ch.beekeeper.app.JobSteps.next
import ch.beekeeper.app.JobSteps.shown
import ch.beekeeper.app.JobSteps.signedIn
import ch.beekeeper.app.JobSteps.until
import ch.beekeeper.sdk.core.utils.QuantityStrings
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.pincode.ui.activities.ForgotPinCodeActivity
import ch.beekeeper.sdk.ui.pincode.ui.activities.MandatoryCreatePinCodeActivity
import ch.beekeeper.sdk.ui.pincode.ui.activities.PinCodeActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * The app lock from the signed-in start, on a tenant that requires a PIN: the PIN the start asks
 * for (typed twice), and the lock when the app comes back after more than 30 s: unlocked by the
 * PIN, where wrong PINs count down and the last one leads to the forgotten-PIN screen (also
 * asked for by its button while tries are left), whose logout ends the session.
 */
@RunWith(AppStartDriver.Runner::class)
@Config(instrumentedPackages = [AppStartDriver.SQLCIPHER_LOADER_PACKAGE])
class AppLockJobsTest : TenantJobs() {

    @Before
    fun requirePin() {
        server.state.locked { tenant.featureFlags.addProperty("pin_code", true) }
    }

    @After
    fun dropPin() {
        server.state.locked { tenant.featureFlags.remove("pin_code") }
    }

    @Test
    fun `back after 30 s the app asks for the PIN, wrong PINs count down, the last opens the forgotten PIN, whose logout ends the session`() {
        val home = signedIn()
        val create = screen(home.get(), MandatoryCreatePinCodeActivity::class.java)
        confirmDialog()
        createPin(create)

        var lock = relock(home)
        enter(lock, "0000")
        until { shown(lock, attemptsLeft(lock, 2)) }
        // asked for while tries are left, the forgotten PIN lets the user go back to the lock
        lock.findViewById<android.view.View>(R.id.forgot_pin_code_button).performClick()
        val asked = screen(lock, ForgotPinCodeActivity::class.java)
        (asked as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
        until { asked.isFinishing }
        enter(lock, "1234")
        until { lock.isFinishing }

        lock = relock(home)
        enter(lock, "0000")
        until { shown(lock, attemptsLeft(lock, 2)) }
        enter(lock, "1111")
        until { shown(lock, attemptsLeft(lock, 1)) }
        enter(lock, "2222")
        val forgot = next(lock, ForgotPinCodeActivity::class.java)
        forgot.findViewById<android.view.View>(R.id.forgot_pin_code_logout_button).performClick()
        val accounts = AccountManager.get(forgot)
        until { accounts.getAccountsByType(forgot.packageName).isEmpty() }
    }

    private fun attemptsLeft(lock: Activity, count: Int) = QuantityStrings.get(lock, R.plurals.error_invalid_pin_code, count).toString()

    /** Types [pin] on the keypad, after the pause a user makes (the screen moves on to a step in 500 ms). */
    internal fun enter(screen: Activity, pin: String) {
        JobSteps.pause(700)
        pin.forEach { digit -> until { AppStartDriver.click(screen, digit.toString()) } }
    }

    /** The PIN 1234, typed and retyped, then the confirmation. */
    internal fun createPin(create: Activity) {
        until { shown(create, create.getString(R.string.description_create_pin_code)) }
        enter(create, "1234")
        until { shown(create, create.getString(R.string.description_retype_pin_code)) }
        enter(create, "1234")
        until { shown(create, create.getString(R.string.title_dialog_pin_code_created)) || ShadowDialog.getLatestDialog()?.isShowing == true }
        confirmDialog()
        until { create.isFinishing }
    }

    /** Presses the positive button of the dialog on screen. */
    internal fun confirmDialog() {
        until { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertTrue(dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick())
    }

    private val screens = mutableListOf<ActivityController<out Activity>>()

    /** The screen of [type] that [activity] opens; ended, as Android ends it, once it finishes. */
    internal fun screen(activity: Activity, type: Class<out Activity>): Activity =
        JobSteps.launch(JobSteps.started(activity, type.name)).also(screens::add).get()

    /**
     * The app goes to the background, 31 s pass, and it comes back: the lock screen that the home
     * screen opens.
     */
    internal fun relock(home: ActivityController<out Activity>): Activity {
        screens.filter { it.get().isFinishing && !it.get().isDestroyed }.forEach { it.pause().stop().destroy() }
        home.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
        home.restart().resume()
        return screen(home.get(), PinCodeActivity::class.java)
    }
}

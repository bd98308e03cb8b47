/*
 * Drives AppLockController against the in-memory storage and the biometrics device double. Tests
 * set the storage's flag, clock and biometrics switch directly, call the controller, and then read
 * flowState, the stored hash and the try counter. The Rx io and main-thread schedulers are
 * replaced with trampoline around each test, so pinCodeAuthenticate's Single runs on the test
 * thread and blockingGet returns its outcome. flowState follows whatever is in storage and on the
 * clock when it is read, so each assertion depends on the calls made before it.
 */
package ch.beekeeper.sdk.ui.pincode

import ch.beekeeper.sdk.core.analytics.Analytics
import ch.beekeeper.sdk.core.analytics.domains.PinCodeAnalytics
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Which lock screen the app needs (none, create a pin, enter the pin, forgotten pin), the grace
 * window after the app was left, and the pin checks with their lockout after three wrong tries.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AppLockControllerTest {

    /**
     * A fresh instance for every test, because JUnit 4 creates a new test-class object for each
     * test method.
     */
    private val storage = InMemoryAppLockStorage()
    private val device = DeviceWithBiometrics(enrolled = true)
    /**
     * Analytics with NoTracker, so tracked events go nowhere.
     */
    private val controller = AppLockController(device, storage, PinCodeAnalytics(), Analytics(NoTracker()))

    @Before
    fun runRxInline() {
        // Replaced before each test, so Rx work scheduled on io or the main thread runs
        // synchronously on the test thread.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun resetRx() {
        // Resetting keeps the inline schedulers from carrying over into other tests.
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    /** The error the pin check ends with, or null when the pin unlocked the app. */
    private fun enter(pin: String): Throwable? = controller.pinCodeAuthenticate(pin).blockingGet()

    @Test
    fun `the lock screen needed follows the flag, the stored pin and the session`() {
        storage.flagEnabled = false
        // With the flag off, no lock screen is needed and savePinCode refuses to store a pin.
        assertEquals(FlowState.DISABLED, controller.flowState)
        assertFalse(controller.savePinCode("1234"))

        storage.flagEnabled = true
        assertEquals(FlowState.MANDATORY_CREATE_PIN, controller.flowState)

        // A three-digit pin is refused and a four-digit one is saved; once a pin is stored, the
        // unlock screen is the one needed.
        assertFalse(controller.savePinCode("123"))
        assertTrue(controller.savePinCode("1234"))
        assertEquals(FlowState.PIN_CODE_REQUIRED, controller.flowState)

        // enter returns null when the Single succeeds, and a successful check makes the session
        // valid.
        assertEquals(null, enter("1234"))
        assertEquals(FlowState.AUTH_STILL_VALID, controller.flowState)
    }

    @Test
    fun `the pin is stored as a salted hash`() {
        controller.savePinCode("1234")
        // Saving the same pin twice gives a different hash each time, so a new salt is used on
        // every save, and the check still accepts the pin.
        val firstHash = storage.hash
        controller.savePinCode("1234")

        assertFalse(storage.hash!!.contains("1234"))
        assertNotEquals(firstHash, storage.hash)
        assertEquals(null, enter("1234"))
    }

    @Test
    fun `leaving the app keeps it unlocked for 30 seconds`() {
        controller.savePinCode("1234")
        enter("1234")
        // Backgrounded at 100 000 on the storage clock.
        storage.now = 100_000
        controller.onAppBackgrounded()

        // 129 999 - 100 000 = 29 999 ms after leaving, which is still inside the window.
        storage.now = 129_999
        assertEquals(FlowState.AUTH_STILL_VALID, controller.flowState)
        controller.onAppReturnedFromBackground()
        // Back in time: the session goes on, and the next absence starts a new window.
        storage.now = 200_000
        assertEquals(FlowState.AUTH_STILL_VALID, controller.flowState)
        controller.onAppBackgrounded()

        // 230 000 - 200 000 = 30 000 ms: at exactly 30 s the pin is already required, so the
        // window covers only times below that.
        storage.now = 230_000
        assertEquals(FlowState.PIN_CODE_REQUIRED, controller.flowState)
        controller.onAppReturnedFromBackground()
        // Returning to the app does not lift the requirement once the window has passed.
        assertEquals(FlowState.PIN_CODE_REQUIRED, controller.flowState)
    }

    @Test
    fun `three wrong pins lock the pin out until it is reset`() {
        controller.savePinCode("1234")

        // The first wrong pin fails with the invalid-credentials error code.
        val first = enter("0000")
        assertTrue(first is AppLockAuthException.Failure)
        assertEquals(AppLockAuthException.Failure.ERROR_CODE_INVALID_CREDENTIALS, (first as AppLockAuthException.Failure).errorCode)
        assertTrue(enter("1111") is AppLockAuthException.Failure)
        // Two failures are counted; the next try is the last.
        assertEquals(2, controller.getInvalidPinCodeTries())

        // The third wrong pin ends in PermanentFailure instead of Failure, and the flow moves to
        // the forgotten-pin screen.
        assertEquals(AppLockAuthException.PermanentFailure, enter("2222"))
        assertEquals(FlowState.PIN_CODE_FORGOTTEN, controller.flowState)
        // Even the right pin no longer unlocks.
        assertEquals(AppLockAuthException.PermanentFailure, enter("1234"))

        // A new pin gives all tries back.
        controller.savePinCode("4321")
        assertEquals(FlowState.PIN_CODE_REQUIRED, controller.flowState)
        assertEquals(null, enter("4321"))
    }

    @Test
    fun `the right pin before the last try clears the wrong tries`() {
        controller.savePinCode("1234")
        enter("0000")
        enter("0001")

        // After two failures, a correct pin resets the counter to 0.
        assertEquals(null, enter("1234"))
        assertEquals(0, controller.getInvalidPinCodeTries())
    }

    @Test
    fun `biometrics unlock only with a pin, the user's consent and enrolled biometrics`() {
        // The user's consent alone is not enough while no pin is stored.
        storage.biometrics = true
        assertFalse(controller.canUseBiometricAuth())

        controller.savePinCode("1234")
        assertTrue(controller.canUseBiometricAuth())

        // Losing enrolment turns biometrics off, even with a pin and consent.
        device.enrolled = false
        assertFalse(controller.canUseBiometricAuth())

        device.enrolled = true
        // Withdrawing consent through the controller turns biometrics off, although the device is
        // enrolled again.
        controller.setBiometricAuthState(false)
        assertFalse(controller.canUseBiometricAuth())
    }
}

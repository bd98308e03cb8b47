package ch.beekeeper.app

import android.hardware.biometrics.BiometricManager
import ch.beekeeper.app.JobSteps.signedIn
import ch.beekeeper.app.JobSteps.until
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.pincode.ui.activities.EnableBiometricsActivity
import ch.beekeeper.sdk.ui.pincode.ui.activities.MandatoryCreatePinCodeActivity
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt

/**
 * Biometric unlock from the signed-in start, on a tenant that requires a PIN and a device with a
 * fingerprint enrolled (Robolectric's biometric manager). A class of its own, so a JVM of its own:
 * the app's process lifecycle (a static) would carry over from AppLockJobsTest's test.
 */
@RunWith(AppStartDriver.Runner::class)
@Config(instrumentedPackages = [AppStartDriver.SQLCIPHER_LOADER_PACKAGE])
class AppLockBiometricsTest : TenantJobs() {

    /** The app lock's steps, as AppLockJobsTest takes them. */
    private val steps = AppLockJobsTest()

    @Test
    fun `with biometrics enabled after the PIN, the fingerprint unlocks the app back after 30 s`() {
        Shadow.extract<ShadowBiometricManager>(AppStartDriver.application.getSystemService(BiometricManager::class.java)).setCanAuthenticate(true)
        val home = signedIn()
        val create = steps.screen(home.get(), MandatoryCreatePinCodeActivity::class.java)
        steps.confirmDialog()
        steps.createPin(create)
        val enable = steps.screen(create, EnableBiometricsActivity::class.java)
        enable.findViewById<android.view.View>(R.id.enable_biometrics_use_button).performClick()
        until { enable.isFinishing }

        val lock = steps.relock(home)
        until { ShadowBiometricPrompt.getCurrentPrompt() != null }
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        until { lock.isFinishing }
    }

    companion object {

        @BeforeClass
        @JvmStatic
        fun setUpTenant() {
            server.state.locked { tenant.featureFlags.addProperty("pin_code", true) }
        }
    }
}

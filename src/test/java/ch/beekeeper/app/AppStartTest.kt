package ch.beekeeper.app

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Ignore
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The start as Android runs it, with the manifest's Application: the graphs build, the
 * application's onCreate runs, and the launcher (the splash screen) sends a user with no account
 * stored on to the login screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = [AppStartDriver.SQLCIPHER_LOADER_PACKAGE])
class AppStartTest {

    @Ignore("Parked: the whole app compiles and the graphs build, but BeekeeperApplication.onCreate stops in Logging.init, where Crashlytics needs a FirebaseApp that no FirebaseInitProvider / google-services values set up here")
    @Test
    fun `with no account stored the launcher opens the login screen`() {
        assertEquals("ch.beekeeper.app.BeekeeperApplication", AppStartDriver.application.javaClass.name)

        val launcher = AppStartDriver.launcherIntent()
        assertEquals("ch.beekeeper.sdk.ui.activities.SplashActivity", launcher.component?.className)

        val (_, next) = AppStartDriver.open(launcher)
        assertNotNull("the splash screen started no screen", next)
        assertEquals("ch.beekeeper.sdk.ui.authentication.AuthenticatorActivity", next?.component?.className)

        val (login, _) = AppStartDriver.open(requireNotNull(next), timeoutMs = 0)
        assertEquals(false, login.get().isFinishing)
    }
}

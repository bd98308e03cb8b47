package ch.beekeeper.app

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start as Android runs it, with the manifest's Application: the graphs build, the
 * application's onCreate runs, and the launcher (the splash screen) sends a user with no account
 * stored on to the login screen. Prints what each screen shows and draws it under target/app-start.
 */
@RunWith(AppStartDriver.Runner::class)
@Config(instrumentedPackages = [AppStartDriver.SQLCIPHER_LOADER_PACKAGE])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {

    @Test
    fun `with no account stored the launcher opens the login screen`() {
        assertEquals("ch.beekeeper.app.BeekeeperApplication", AppStartDriver.application.javaClass.name)

        val launcher = AppStartDriver.launcherIntent()
        assertEquals("ch.beekeeper.sdk.ui.activities.SplashActivity", launcher.component?.className)

        val (splash, next) = AppStartDriver.open(launcher)
        show(1, AppStartDriver.describe(splash.get()))
        assertNotNull("the splash screen started no screen", next)
        assertEquals("ch.beekeeper.sdk.ui.authentication.AuthenticatorActivity", next?.component?.className)

        val (login, _) = AppStartDriver.open(requireNotNull(next), timeoutMs = 0)
        val loginScreen = AppStartDriver.describe(login.get())
        show(2, loginScreen)
        assertEquals(false, login.get().isFinishing)
        // the tenant of the build setting beekeeper.tenantUrl (the string tenant_url)
        assertEquals("http://localhost/login", loginScreen.webPage)
    }

    private fun show(number: Int, screen: AppStartDriver.Screen) {
        val image = AppStartDriver.screenshot(screen.activity, File("target/app-start/$number-${screen.activity.javaClass.simpleName}.png"))
        println("Screen $number: ${screen.activity.javaClass.name}")
        println("  title: ${screen.title}")
        screen.texts.forEach { println("  text: $it") }
        screen.webPage?.let { println("  web page: $it") }
        println("  drawn: ${image.path}")
    }
}

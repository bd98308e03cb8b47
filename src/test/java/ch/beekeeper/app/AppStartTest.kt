package ch.beekeeper.app

import android.app.Activity
import android.webkit.WebView
import ch.beekeeper.sdk.ui.activities.HomeActivity
import ch.beekeeper.sdk.ui.customviews.BottomNavigationBar
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.server.TenantServer
import stubs.server.chat.ChatServer
import java.io.File

/**
 * The start as Android runs it, with the manifest's Application, against the tenant server's
 * replacement (and its chat server) on the loopback: the launcher (the splash screen) sends a user with no account
 * stored on to the login screen; signing in there with a seeded user (the first one, or the one of
 * the system properties beekeeper.user and beekeeper.password) opens the home screen, whose every
 * tab shows its content from the tenant. Prints what each screen shows and draws it under
 * target/app-start.
 */
@RunWith(AppStartDriver.Runner::class)
@Config(instrumentedPackages = [AppStartDriver.SQLCIPHER_LOADER_PACKAGE])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest : TenantJobs() {

    @Test
    fun `with no account stored the launcher opens the login screen`() {
        assertEquals("ch.beekeeper.app.BeekeeperApplication", AppStartDriver.application.javaClass.name)

        val login = openLogin()
        assertEquals(false, login.isFinishing)
        // the tenant of the build setting beekeeper.tenantUrl (the string tenant_url)
        assertEquals("http://localhost/login", AppStartDriver.describe(login).webPage)
    }

    @Test
    fun `a seeded user signs in and every tab shows the tenant's content`() {
        val home = signIn()
        val user = server.state.locked { users.first { it.email.equals(email, ignoreCase = true) } }

        val homeTab = tab(home, "Home Screen", 4) { it.webPage != null }
        val page = AppStartDriver.loadPage(requireNotNull(homeTab.activity.window.decorView.find<WebView>()))
        println("  web page text: $page")
        assertEquals("http://localhost/my-home", homeTab.webPage)
        assertTrue(page, page.contains(server.state.tenant.name))

        val streams = server.state.locked { streams.filter { isMember(it, user) }.map { it.name } }
        tab(home, "Streams", 5) { it.texts.containsAll(streams) }

        val notifications = server.state.locked { notificationsOf(user).map { it.text } }
        tab(home, "Notifications", 6) { it.texts.containsAll(notifications) }

        tab(home, "Chats", 7)

        val links = server.state.locked { navigationExtensions.map { it.title } }
        tab(home, "More Tab", 8) { it.texts.containsAll(links) }
    }

    @Test
    fun `opening a notification marks it opened on the tenant`() {
        val home = signIn()
        val user = server.state.locked { users.first { it.email.equals(email, ignoreCase = true) } }
        val notification = server.state.locked { notificationsOf(user).first().also { it.opened = false } }
        tab(home, "Notifications", 9) { notification.text in it.texts }

        assertTrue(AppStartDriver.click(home, notification.text))
        assertNotNull("the notification was not marked opened", AppStartDriver.await { server.state.locked { notification.opened.takeIf { it } } })
    }

    /** Launcher → splash → login screen. */
    private fun openLogin(): Activity {
        val launcher = AppStartDriver.launcherIntent()
        assertEquals("ch.beekeeper.sdk.ui.activities.SplashActivity", launcher.component?.className)
        val (splash, next) = AppStartDriver.open(launcher)
        show(1, AppStartDriver.describe(splash.get()))
        assertEquals("ch.beekeeper.sdk.ui.authentication.AuthenticatorActivity", next?.component?.className)

        val (login, _) = AppStartDriver.open(requireNotNull(next), timeoutMs = 0)
        show(2, AppStartDriver.describe(login.get()))
        return login.get()
    }

    /** The login through the tenant's form, then the home screen that it ends on. */
    private fun signIn(): HomeActivity {
        val login = openLogin()
        AppStartDriver.signIn(login, email, password)
        val trampoline = requireNotNull(AppStartDriver.nextScreen(login)) { "the login opened no screen" }
        val (_, next) = AppStartDriver.open(trampoline)
        assertEquals(HomeActivity::class.java.name, next?.component?.className)
        val (home, _) = AppStartDriver.open(requireNotNull(next), timeoutMs = 0)
        return home.get() as HomeActivity
    }

    /**
     * Taps the tab [tabId] in the bottom navigation, waits until the screen shows what [shows]
     * looks for, then prints and draws it.
     */
    private fun tab(home: HomeActivity, tabId: String, number: Int, shows: (AppStartDriver.Screen) -> Boolean = { true }): AppStartDriver.Screen {
        val bar = requireNotNull(home.window.decorView.find<BottomNavigationBar>())
        if (bar.activeTab != tabId) requireNotNull(bar.getNavigationTab(tabId)) { "no tab $tabId" }.performClick()
        val screen = AppStartDriver.await { AppStartDriver.describe(home).takeIf(shows) }
        show(number, AppStartDriver.describe(home), tabId)
        return requireNotNull(screen) { "the tab $tabId does not show its content" }
    }

    private fun show(number: Int, screen: AppStartDriver.Screen, tab: String? = null) {
        val name = listOfNotNull(screen.activity.javaClass.simpleName, tab?.replace(" ", "")).joinToString("-")
        val image = AppStartDriver.screenshot(screen.activity, File("target/app-start/$number-$name.png"))
        println("Screen $number: ${screen.activity.javaClass.name}${tab?.let { ", tab $it" }.orEmpty()}")
        println("  title: ${screen.title}")
        screen.texts.forEach { println("  text: $it") }
        screen.webPage?.let { println("  web page: $it") }
        println("  drawn: ${image.path}")
    }

    companion object {
        /** The user to sign in as: the system properties' (the password defaults to the seed's), else the first seeded one. */
        private val email get() = System.getProperty("beekeeper.user") ?: server.state.locked { users.first().email }
        private val password
            get() = System.getProperty("beekeeper.password")
                ?: server.state.locked { users.first { it.email.equals(email, ignoreCase = true) }.password }

        private lateinit var chat: ChatServer

        @BeforeClass
        @JvmStatic
        fun startChat() {
            chat = ChatServer(TenantServer.DOMAIN, server::authenticateChat)
            server.chat = TenantServer.ChatEndpoint("127.0.0.1", chat.start(), chat.domain)
        }

        @AfterClass
        @JvmStatic
        fun stopChat() {
            chat.stop()
        }
    }
}

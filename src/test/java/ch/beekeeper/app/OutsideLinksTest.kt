package ch.beekeeper.app

import android.accounts.AccountManager
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.activities.HomeActivity
import ch.beekeeper.sdk.ui.activities.ProfileActivity
import ch.beekeeper.sdk.ui.activities.QrReaderActivity
import ch.beekeeper.sdk.ui.activities.SplashActivity
import ch.beekeeper.sdk.ui.authentication.AuthenticatorActivity
import ch.beekeeper.sdk.ui.domains.streams.posts.details.StreamPostActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.server.TenantServer
import java.net.URL

/**
 * Links from outside the app as Android delivers them (resolved by the manifest's filters): the
 * tenant's web links and the app's own scheme open their content in the signed-in app; signed
 * out, a login link opens the login at its address, and the end of a single sign-on in the
 * browser signs in, as does a login link scanned from a QR code; signed in, a login link asks
 * before it adds another account.
 */
@RunWith(AppStartDriver.Runner::class)
@Config(instrumentedPackages = [AppStartDriver.SQLCIPHER_LOADER_PACKAGE])
class OutsideLinksTest : TenantJobs() {

    @Test
    fun `a tenant link and an app link from outside open their content in the signed-in app`() {
        OutsideDriver.signIn(MIRA, MIRA_PASSWORD)

        val (_, post) = OutsideDriver.openFromOutside(Intent(Intent.ACTION_VIEW, Uri.parse("http://localhost/posts/102")))
        assertEquals(StreamPostActivity::class.java.name, post?.component?.className)
        val postId = requireNotNull(StreamPostActivity.IntentBuilder(102).build(AppStartDriver.application).extras).keySet().single()
        assertEquals(102, post?.getIntExtra(postId, 0))

        val (_, profile) = OutsideDriver.openFromOutside(Intent(Intent.ACTION_VIEW, Uri.parse("beekeeper://localhost/profiles/2")))
        assertEquals(ProfileActivity::class.java.name, profile?.component?.className)
    }

    @Test
    fun `signed in, a login link from outside asks first, then opens the login for another account`() {
        OutsideDriver.signIn(MIRA, MIRA_PASSWORD)
        val link = "http://localhost/quick-login/lakeside"

        val (home, next) = OutsideDriver.openFromOutside(Intent(Intent.ACTION_VIEW, Uri.parse(link)), timeoutMs = 2_000)
        assertNull(next)
        val prompt = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(
            "You are logged in as Mira Okafor at Lakeside Cooperative. Do you want to log in with another account?",
            prompt.findViewById<TextView>(R.id.alert_dialog_body)?.text.toString(),
        )
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        val login = requireNotNull(AppStartDriver.nextScreen(home))
        assertEquals(AuthenticatorActivity::class.java.name, login.component?.className)
        assertEquals(link, login.getStringExtra(AuthenticatorActivity.EXTRA_URL))
        assertEquals(false, home.isFinishing)
    }

    @Test
    fun `signed out, a login link from outside opens the login at its address`() {
        val link = "http://localhost/quick-login/lakeside"

        val (_, login) = OutsideDriver.openFromOutside(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        assertEquals(AuthenticatorActivity::class.java.name, login?.component?.className)
        val (loginScreen, _) = AppStartDriver.open(requireNotNull(login), timeoutMs = 0)
        assertEquals(link, AppStartDriver.describe(loginScreen.get()).webPage)
    }

    @Test
    fun `a single sign-on in the browser returns the token encrypted for the app, which signs in with it`() {
        val (_, login) = AppStartDriver.open(AppStartDriver.launcherIntent())
        val (loginScreen, _) = AppStartDriver.open(requireNotNull(login), timeoutMs = 0)

        AppStartDriver.tapLink(loginScreen.get(), "Sign in with single sign-on")
        // The login hands the exchange to the browser with the app's public key, and closes.
        val browser = requireNotNull(AppStartDriver.nextScreen(loginScreen.get()))
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals(true, loginScreen.get().isFinishing)
        assertNotNull(browser.data?.getQueryParameter("bkpr_public_key"))

        // The browser's part: the identity provider's form, then its redirect back to the app,
        // whose token is no session's token as it stands.
        val returnLink = Uri.parse(AppStartDriver.submitForm(URL(browser.dataString), MIRA, MIRA_PASSWORD))
        val token = requireNotNull(returnLink.getQueryParameter("token"))
        assertNull(server.state.locked { session(token) })

        val (splash, home) = AppStartDriver.open(OutsideDriver.resolve(Intent(Intent.ACTION_VIEW, returnLink)))
        assertEquals(SplashActivity::class.java.name, splash.get().javaClass.name)
        assertEquals(HomeActivity::class.java.name, home?.component?.className)
        assertEquals(listOf("localhost#1"), AccountManager.get(AppStartDriver.application).accounts.map { it.name })
    }

    @Test
    fun `signed out, a login link scanned from a QR code opens in the login and signs in, another code is refused`() {
        val (_, login) = AppStartDriver.open(AppStartDriver.launcherIntent())
        val loginScreen = AppStartDriver.open(requireNotNull(login), timeoutMs = 0).first.get()

        scanOnLogin(loginScreen, "https://example.org/promo")
        ChatSteps.awaitText(loginScreen, "This QR code cannot be used to log in.")
        assertEquals("http://localhost/login", AppStartDriver.describe(loginScreen).webPage)

        val link = "${TenantServer.URL}quick-login/${server.state.locked { tenant.subdomain }}"
        scanOnLogin(loginScreen, link)
        assertEquals(link, AppStartDriver.describe(loginScreen).webPage)
        assertEquals(HomeActivity::class.java, OutsideDriver.signInOn(loginScreen, MIRA, MIRA_PASSWORD).javaClass)
    }

    /**
     * The user taps the QR link of the login page; the scanner app (Android's part) answers the
     * scan that the QR reader asks for with [code], and the reader hands it back to the login.
     */
    private fun scanOnLogin(login: Activity, code: String) {
        AppStartDriver.tapLink(login, "Sign in with a QR code")
        ChatSteps.forResult(login) { reader ->
            assertEquals(QrReaderActivity::class.java, reader.javaClass)
            val scan = requireNotNull(shadowOf(reader).nextStartedActivityForResult) { "no scanner asked" }
            assertEquals("com.google.zxing.client.android.SCAN", scan.intent.action)
            shadowOf(reader).receiveResult(scan.intent, Activity.RESULT_OK, Intent().putExtra("SCAN_RESULT", code))
        }
    }

    companion object {
        private const val MIRA = "mira.okafor@lakeside.example"
        private const val MIRA_PASSWORD = "orchard-1"
    }
}

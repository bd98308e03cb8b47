/*
 * Drives the app end to end under Robolectric through AppStartDriver, against the test tenant
 * server, whose state is read and changed only inside server.state.locked. Each test signs in with
 * one of the first two seeded users through signIn, which walks from the launcher through login
 * and a trampoline screen to HomeActivity and returns its ActivityController. The helpers tap
 * views, Compose nodes, tabs and dialogs by their visible text, retrying and scrolling until the
 * target appears. Results are checked in three places: the class of the next screen, the sessions
 * the server still holds, and the accounts AccountManager keeps for the package.
 */
package ch.beekeeper.app

import android.accounts.AccountManager
import android.app.Activity
import android.content.DialogInterface
import android.net.Uri
import android.view.View
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.activities.AnnouncementActivity
import ch.beekeeper.sdk.ui.activities.HomeActivity
import ch.beekeeper.sdk.ui.authentication.AuthenticatorActivity
import ch.beekeeper.sdk.ui.customviews.BottomNavigationBar
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationService
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.net.URL

/**
 * The account's jobs from the signed-in start (launcher → login through the tenant's form → home
 * screen): logging out from More and from the account page, a session that the tenant ends, a
 * second account and switching between the two, a required upgrade.
 */
@RunWith(AppStartDriver.Runner::class)
@Config(instrumentedPackages = [AppStartDriver.SQLCIPHER_LOADER_PACKAGE])
class AccountJobsTest : TenantJobs() {

    @Test
    fun `logging out from More ends the session on the tenant and opens the login`() {
        val home = signIn(0).get()
        val token = userSession.apiCredentials.token
        // The prompt counter is raised three times before logout so the last assertion can see
        // canAskForPermission become true again.
        val prompt = app.provideUIComponent().notificationPermissionRepository()
        repeat(3) { prompt.increase() }

        tab(home, "More Tab")
        tap(home, "Log out")
        // dialog() waits for the newest AlertDialog; its positive button confirms the logout.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        assertEquals(AuthenticatorActivity::class.java.name, AppStartDriver.nextScreen(home)?.component?.className)
        // A null session for the old token means the server no longer knows it, so the app's
        // logout call reached the tenant.
        assertNull(server.state.locked { session(token) })
        assertEquals(0, accounts())
        assertTrue("the notification prompt was not reset", prompt.canAskForPermission())
    }

    @Test
    fun `logging out from More after the tenant ended the session still removes the account and opens the login`() {
        val home = signIn(0).get()
        // the tenant ended the session; the app has not met it yet, so its logout call is refused
        server.state.locked { revokeToken(userSession.apiCredentials.token) }

        tab(home, "More Tab")
        tap(home, "Log out")
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        assertEquals(AuthenticatorActivity::class.java.name, AppStartDriver.nextScreen(home)?.component?.className)
        assertEquals(0, accounts())
    }

    @Test
    fun `logging out from the account page ends the session on the tenant and opens the login`() {
        // The controller, not the activity, is kept because accountPage must pause and stop the
        // home screen.
        val home = signIn(0)
        val token = userSession.apiCredentials.token
        val page = accountPage(home)

        // The account page is searched through Compose semantics, unlike the More tab, which is
        // searched through views with tap.
        tapCompose(page.get(), "Log out")
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        assertEquals(AuthenticatorActivity::class.java.name, AppStartDriver.nextScreen(page.get())?.component?.className)
        assertNull(server.state.locked { session(token) })
        assertEquals(0, accounts())
    }

    @Test
    fun `a session that the tenant ends shows the expiry dialog and opens the login`() {
        val home = signIn(0).get()
        server.state.locked { revokeToken(userSession.apiCredentials.token) }

        // Firebase hands the app a new push token; registering it meets the ended session.
        Robolectric.buildService(PushNotificationService::class.java).create().get().onNewToken("rotated-push-token")
        val dialog = dialog()
        // The dialog must carry the session-expired title, which tells this dialog apart from any
        // other AlertDialog.
        assertEquals(app.getString(R.string.title_session_expired), dialog.findViewById<android.widget.TextView>(androidx.appcompat.R.id.alertTitle)?.text?.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        assertEquals(AuthenticatorActivity::class.java.name, AppStartDriver.nextScreen(home)?.component?.className)
        assertEquals(0, accounts())
    }

    @Test
    @Config(qualifiers = TALL_SCREEN)
    fun `a second account added on the account page can be switched to and back`() {
        // var, because the second sign-in replaces it with the home screen reached as the second
        // user.
        var home = signIn(0)
        val page = accountPage(home)
        tapCompose(page.get(), app.getString(R.string.btn_add_another_account))
        // The add-account button opens a new login screen; first is its controller.
        val login = AppStartDriver.open(requireNotNull(AppStartDriver.nextScreen(page.get())), timeoutMs = 0).first
        // The account page leaves the foreground before the login is driven, so only one screen is
        // resumed.
        page.pause().stop()
        home = signInOn(login.get(), 1)
        assertEquals(2, accounts())

        // users[0] is switched to first, then users[1], so both directions of the switch are
        // covered.
        for (user in listOf(users[0], users[1])) {
            val accounts = accountPage(home)
            tapCompose(accounts.get(), user.displayName)
            // the app now calls the tenant with the session of that user
            assertEquals(user.id, AppStartDriver.await { server.state.locked { session(userSession.apiCredentials.token)?.userId }?.takeIf { it == user.id } })
            accounts.pause().stop().destroy()
            // The home screen is brought back to the front so the next pass can open the account
            // page from it again.
            home.restart().resume()
        }
    }

    @Test
    fun `a required upgrade stops the app at the announcement`() {
        // "99.0" sits above the app's version so an upgrade is required; the finally block clears
        // it because the server state is shared with the other tests.
        server.state.locked { minimumAppVersion = "99.0" }
        try {
            val home = signIn(0).get()
            // Waits for the home screen to start AnnouncementActivity for a result; the request is
            // kept so its result can be fed back.
            val request = requireNotNull(AppStartDriver.await {
                shadowOf(home).nextStartedActivityForResult?.takeIf { it.intent.component?.className == AnnouncementActivity::class.java.name }
            }) { "no announcement" }
            val announcement = AppStartDriver.open(request.intent, timeoutMs = 0).first.get()

            // The web engine's part: the user taps the page's link.
            val webView = requireNotNull(announcement.window.decorView.find<WebView>())
            // The page the WebView last loaded is fetched and the first href with the beekeeper
            // scheme is taken; group 1 is the link without its quotes.
            val link = requireNotNull(Regex("href=\"(beekeeper://[^\"]+)\"").find(URL(shadowOf(webView).lastLoadedUrl).readText())).groupValues[1]
            // The String overload of shouldOverrideUrlLoading is the deprecated one, hence the
            // suppression.
            @Suppress("DEPRECATION")
            shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, link)
            assertTrue(announcement.isFinishing)
            // Hands the announcement's result code and intent back to home, as the platform would
            // when the announcement closes.
            shadowOf(home).receiveResult(request.intent, shadowOf(announcement).resultCode, shadowOf(announcement).resultIntent)

            // The home screen must open the store page for this package and finish, instead of
            // going on into the app.
            assertEquals(Uri.parse("market://details?id=${app.packageName}"), shadowOf(home).nextStartedActivity?.data)
            assertTrue("the app went on past the required upgrade", home.isFinishing)
        } finally {
            server.state.locked { minimumAppVersion = null }
        }
    }

    private val app get() = AppStartDriver.application

    /**
     * A getter rather than a value, so every read sees the session of the account that is active
     * right now.
     */
    private val userSession get() = app.provideUIComponent().sessionManager()

    /**
     * Only the first two seeded users are used: index 0 for most tests and index 1 for the second
     * account.
     */
    private val users get() = server.state.locked { users.take(2) }

    /**
     * Counts the AccountManager accounts whose type is the package name; 0 means logout removed
     * the account.
     */
    private fun accounts() = AccountManager.get(app).getAccountsByType(app.packageName).size

    private fun dialog(): AlertDialog = requireNotNull(AppStartDriver.await { ShadowDialog.getLatestDialog() as? AlertDialog }) { "no dialog" }

    private fun tab(home: Activity, id: String) =
        requireNotNull(home.window.decorView.find<BottomNavigationBar>()?.getNavigationTab(id)) { "no tab $id" }.performClick()

    /** Taps the view that shows [text], scrolling the list down to it as a user does. */
    private fun tap(activity: Activity, text: String) = requireNotNull(AppStartDriver.await {
        AppStartDriver.click(activity, text).takeIf { it }
            ?: null.also { activity.window.decorView.find<RecyclerView> { it.isShown }?.scrollBy(0, SCROLL_PX) }
    }) { "no \"$text\" on $activity: ${AppStartDriver.describe(activity).texts}" }

    /** Taps the Compose element that shows [text] (its nearest clickable node), scrolling down to it as a user does. */
    private fun tapCompose(activity: Activity, text: String) {
        // Depth-first and pre-order: the node itself is tested before its children, so the first
        // match in tree order wins.
        fun find(node: SemanticsNode, where: (SemanticsNode) -> Boolean): SemanticsNode? =
            node.takeIf(where) ?: node.children.firstNotNullOfOrNull { find(it, where) }
        // Each miss scrolls the first scrollable node to the next index (1, 2, 3 and so on), and
        // runCatching ignores any failure of that call, so the wait simply goes on.
        var index = 0
        var node = AppStartDriver.await {
            val root = (activity.window.decorView.find<View> { it is ViewRootForTest } as? ViewRootForTest)?.semanticsOwner?.unmergedRootSemanticsNode
            root?.let { find(it) { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true } }
                ?: null.also { root?.let { find(it) { node -> SemanticsActions.ScrollToIndex in node.config } }?.config?.get(SemanticsActions.ScrollToIndex)?.action?.let { runCatching { it(++index) } } }
        }
        // A text node often has no click action of its own, so the loop climbs to the nearest
        // ancestor that has one; if it finds none, node ends as null.
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        requireNotNull(node?.config?.getOrNull(SemanticsActions.OnClick)?.action) { "no \"$text\" to tap on $activity: ${AppStartDriver.describe(activity).texts}" }()
    }

    /** Home → the title of the home tab → the account page; the home screen is left (stopped). */
    private fun accountPage(home: ActivityController<out Activity>): ActivityController<out Activity> {
        requireNotNull(AppStartDriver.await { home.get().findViewById<View>(ch.beekeeper.sdk.ui.R.id.toolbar_avatar_container) }).performClick()
        val intent = requireNotNull(AppStartDriver.nextScreen(home.get())) { "the title opened nothing" }
        // The home screen is stopped before the account page opens, so that page is the one in the
        // foreground.
        home.pause().stop()
        return AppStartDriver.open(intent, timeoutMs = 0).first
    }

    /** Launcher → login → the tenant's form with the seeded user [index] → home screen. */
    private fun signIn(index: Int): ActivityController<out Activity> {
        // The launcher is opened with the default wait; second is the intent the splash started,
        // which must be the login.
        val (splash, next) = AppStartDriver.open(AppStartDriver.launcherIntent())
        val login = AppStartDriver.open(requireNotNull(next) { "${splash.get()} opened nothing" }, timeoutMs = 0).first.get()
        return signInOn(login, index)
    }

    private fun signInOn(login: Activity, index: Int): ActivityController<out Activity> {
        AppStartDriver.signIn(login, users[index].email, users[index].password)
        // The login starts a trampoline screen, and opening it must yield the HomeActivity intent;
        // a missing intent or any other class fails here.
        val trampoline = requireNotNull(AppStartDriver.nextScreen(login)) { "the login opened no screen" }
        val next = AppStartDriver.open(trampoline).second
        assertEquals(HomeActivity::class.java.name, next?.component?.className)
        return AppStartDriver.open(requireNotNull(next), timeoutMs = 0).first
    }

    companion object {
        /**
         * The distance each tap retry scrolls a list before it looks for the text again.
         */
        private const val SCROLL_PX = 300

        /**
         * Runs once before every test in the class, so each test, not only the account-switch one,
         * sees multi_login turned on.
         */
        @BeforeClass
        @JvmStatic
        fun setUpTenant() {
            // the account page (and with it a second account) comes with multi-login
            server.state.locked { tenant.featureFlags.addProperty("multi_login", true) }
        }
    }
}

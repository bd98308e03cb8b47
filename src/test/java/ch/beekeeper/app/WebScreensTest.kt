package ch.beekeeper.app

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import ch.beekeeper.sdk.ui.activities.AnnouncementActivity
import ch.beekeeper.sdk.ui.activities.AttachmentActivity
import ch.beekeeper.sdk.ui.activities.HomeActivity
import ch.beekeeper.sdk.ui.activities.InternalBrowserActivity
import ch.beekeeper.sdk.ui.domains.artifacts.ArtifactActivity
import ch.beekeeper.sdk.ui.domains.prompts.UrlPromptActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.json.JSONArray
import org.json.JSONObject
import stubs.server.TenantServer
import stubs.server.TenantState
import stubs.server.WebState
import java.util.UUID

/**
 * The tenant's web pages in the app's web screens, from the signed-in start: the home tab's page
 * and where its links lead (the in-app browser for the tenant's pages, another app for other
 * sites), the artifacts, and a user prompt.
 */
@RunWith(WebEngine.DevTenantRunner::class)
@Config(instrumentedPackages = [AppStartDriver.SQLCIPHER_LOADER_PACKAGE], shadows = [WebEngine.Recorder::class])
class WebScreensTest {

    @Test
    fun `the home page's links open the tenant's pages in the in-app browser and another site outside the app`() {
        val home = WebEngine.signIn(admin).get()
        val page = WebEngine.load(WebEngine.webView(home))
        assertTrue(page.text, page.text.contains("Welcome, ${admin.firstname}"))
        assertTrue(WebEngine.mixpanelEvents().toString(), WebEngine.mixpanelEvents().any { it.startsWith("Home Screen") })

        val dashboard = open(home, page, "/dashboard", "Admin dashboard")
        assertTrue(dashboard.text, dashboard.text.contains("Members: ${server.state.locked { users.size }}"))

        // A page without a screen of its own shows embedded, without a title of its own.
        val rules = open(home, page, "/pages/house-rules", "")
        assertTrue(rules.text, rules.text.contains(server.state.locked { web.pages.single().text }))

        assertTrue(WebEngine.follow(WebEngine.webView(home), page.link("weather.example.org")))
        val site = requireNotNull(WebEngine.started { it.action == Intent.ACTION_VIEW })
        assertEquals(page.link("weather.example.org"), site.dataString)
    }

    @Test
    fun `a folder of documents opens its page, and a file in it opens as an attachment`() {
        val home = WebEngine.signIn(admin).get()
        val homePage = WebEngine.load(WebEngine.webView(home))
        assertTrue(WebEngine.follow(WebEngine.webView(home), homePage.link("/artifacts/docs")))

        WebEngine.show(requireNotNull(WebEngine.started(ArtifactActivity::class.java)))
        val browser = WebEngine.show(requireNotNull(WebEngine.started(InternalBrowserActivity::class.java)))
        val folder = WebEngine.load(WebEngine.webView(browser))
        assertTrue(folder.text, folder.text.contains("Oven rota"))

        assertTrue(WebEngine.follow(WebEngine.webView(browser), folder.link("/artifacts/oven-rota")))
        WebEngine.show(requireNotNull(WebEngine.started(ArtifactActivity::class.java)))
        val attachment = WebEngine.started(AttachmentActivity::class.java)
        assertTrue(attachment?.extras.toString(), attachment?.extras.toString().contains("${TenantServer.URL}artifacts/oven-rota/download"))
    }

    @Test
    fun `the tenant's announcement shows at the start until the user closes it`() {
        val announcement = WebState.Announcement("spring-fair", "Spring fair", "Stalls open on Saturday at nine.")
        server.state.locked { web.announcement = announcement }
        try {
            WebEngine.signIn(admin)
            val intent = requireNotNull(WebEngine.started(AnnouncementActivity::class.java)) { "no announcement shown" }
            val screen = WebEngine.show(intent)
            val page = WebEngine.load(WebEngine.webView(screen))
            assertTrue(page.text, page.text.contains(announcement.text))
            assertTrue(WebEngine.follow(WebEngine.webView(screen), page.link("announcement-dismiss")))
            assertTrue(screen.isFinishing)
        } finally {
            server.state.locked { web.announcement = null }
        }
    }

    @Test
    fun `a user prompt shows its page, and the tenant hears that it was displayed`() {
        val user = server.state.locked { users[1] }
        val prompt = server.state.locked { TenantState.Prompt(nextId(), user.id, "${TenantServer.URL}pages/house-rules").also { prompts += it } }
        WebEngine.signIn(user)
        val request = requireNotNull(WebEngine.started(UrlPromptActivity::class.java)) { "no prompt shown" }
        val screen = WebEngine.show(request)
        val page = WebEngine.load(WebEngine.webView(screen))
        assertTrue(page.html, page.html.contains("${TenantServer.URL}pages/house-rules?prompt-id=${prompt.id}"))

        assertTrue("the prompt was not recorded as displayed", AppStartDriver.await {
            server.state.locked { web.promptEvents.any { it.promptId == prompt.id.toString() && it.userId == user.id } }.takeIf { it }
        } == true)
    }

    @Test
    fun `the home page talks to the app through the bridge, and each answer goes back to the page`() {
        val home = WebEngine.signIn(admin).get()
        val webView = WebEngine.webView(home)
        WebEngine.load(webView)
        assertTrue(WebEngine.get(webView, "user").orEmpty().contains(admin.email))

        val properties = JSONObject().put("form", "Oven check")
        assertTrue(WebEngine.call(webView, "track", JSONObject().put("type", "Form Opened").put("properties", properties)))
        assertTrue(WebEngine.mixpanelEvents().toString(), "Form Opened" in WebEngine.mixpanelEvents())

        assertTrue(WebEngine.call(webView, "showToast", "Form saved"))
        assertTrue("Form saved" in AppStartDriver.describe(home).texts)

        val confirm = JSONObject().put("text", "Delete").put("style", "destructive").put("event", "form-deleted")
        assertTrue(WebEngine.call(webView, "showConfirmDialog", JSONObject().put("title", "Delete the draft?").put("confirmButton", confirm).put("cancelEvent", "kept")))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppStartDriver.await(500) { null }
        assertTrue(WebEngine.scripts(webView).last(), WebEngine.scripts(webView).last().contains("dispatch(\"form-deleted\")"))

        assertTrue(WebEngine.call(webView, "setContextMenu", JSONArray().put(JSONObject().put("text", "Print").put("event", "print"))))
        val toolbar = requireNotNull(home.window.decorView.find<Toolbar> { it.menu.size() > 0 && (0 until it.menu.size()).any { i -> it.menu.getItem(i).title == "Print" } })
        val print = (0 until toolbar.menu.size()).map { toolbar.menu.getItem(it) }.first { it.title == "Print" }
        assertTrue(toolbar.menu.performIdentifierAction(print.itemId, 0))
        AppStartDriver.await(500) { null }
        assertTrue(WebEngine.scripts(webView).last(), WebEngine.scripts(webView).last().contains("dispatch(\"print\")"))

        assertTrue(WebEngine.call(webView, "showShareDialog", JSONObject().put("text", "Oven check").put("url", "${TenantServer.URL}forms/1")))
        val share = requireNotNull(WebEngine.started { it.action == Intent.ACTION_CHOOSER }).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)
        assertEquals("Oven check\n${TenantServer.URL}forms/1", share?.getStringExtra(Intent.EXTRA_TEXT))

        // A method the app does not know is refused.
        assertFalse(WebEngine.call(webView, "openCamera", true))
    }

    @Test
    fun `the page keeps its offline data in the app and gets it back, and an unknown action gets no answer`() {
        val home = WebEngine.signIn(admin).get()
        val webView = WebEngine.webView(home)
        WebEngine.load(webView)
assertEquals(true, request(webView, "offline.commitOfflineData", OVEN_CHECK)?.first)
        val updates = requireNotNull(request(webView, "offline.getOfflineUpdates", JSONObject().put("type", "form_submission")))
        assertTrue(updates.second, updates.first && updates.second.contains("oven-check-1"))
        assertEquals(null, request(webView, "offline.formatDisk", JSONObject(), timeoutMs = 1_000))
    }

    @Test
    fun `with the tenant out of reach the home tab shows the offline home`() = withFlag("offline_mode") {
        val controller = WebEngine.signIn(admin)
        server.stop()
        try {
            WebEngine.loseNetwork()
            val greeting = AppStartDriver.application.getString(ch.beekeeper.sdk.ui.R.string.title_offline_home_placeholder, admin.displayName)
            assertTrue("no offline home", AppStartDriver.await { AppStartDriver.describe(controller.get()).texts.takeIf { greeting in it } } != null)
        } finally {
            server = TenantServer(server.state).start()
        }
    }

    /** The page's async request for [workId]: the app's answer (success, result), or null when none came. */
    private fun request(webView: WebView, workId: String, properties: JSONObject, timeoutMs: Long = 30_000): Pair<Boolean, String>? {
        val uuid = UUID.randomUUID().toString()
        assertTrue(WebEngine.call(webView, "asyncRequest", JSONObject().put("uuid", uuid).put("workId", workId).put("properties", properties)))
        return WebEngine.answer(webView, uuid, timeoutMs)
    }

    /** Follows [link] of the home page, opens the in-app browser it leads to and loads its page. */
    private fun open(home: HomeActivity, page: WebEngine.Page, link: String, title: String): WebEngine.Page {
        assertTrue(WebEngine.follow(WebEngine.webView(home), page.link(link)))
        val intent = requireNotNull(WebEngine.started(InternalBrowserActivity::class.java))
        val browser: Activity = WebEngine.show(intent)
        assertEquals(title, browser.title?.toString().orEmpty())
        return WebEngine.load(WebEngine.webView(browser))
    }

    /** Runs [test] with the tenant's feature [flag] on. */
    private fun withFlag(flag: String, test: () -> Unit) {
        server.state.locked { tenant.featureFlags.addProperty(flag, true) }
        try {
            test()
        } finally {
            server.state.locked { tenant.featureFlags.addProperty(flag, false) }
        }
    }

    companion object {
        /** A form's data that the page keeps offline, sent by the tenant's sync worker. */
        private val OVEN_CHECK = JSONObject().put("key", "oven-check-1").put("type", "form_submission").put("state", "pending")
            .put("data", JSONObject().put("form_id", "1").put("values", JSONObject().put("temperature", "220")))
            .put("sync_strategy", JSONObject().put("type", "web_worker").put("url", "/forms/sync-worker.js"))

        private lateinit var server: TenantServer
        private val admin get() = server.state.locked { users.first { it.isAdmin } }

        @BeforeClass
        @JvmStatic
        fun startTenant() {
            server = TenantServer().start()
        }

        @AfterClass
        @JvmStatic
        fun stopTenant() = server.stop()
    }
}

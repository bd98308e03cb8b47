/*
 * Drives the app's web screens against the local tenant server. Each test signs in through
 * WebEngine, loads the page its WebView was asked for, then follows the page's links or calls its
 * bridge. It checks the result in one of several places: the screens the app starts, the scripts
 * it runs back in the page, the server's recorded state, or what the analytics, crash and tracing
 * libraries keep on the device. Async bridge calls go through request, which sends a fresh uuid
 * and waits for the answer WebEngine parses from the app's respond script. The tests that set an
 * announcement, a minimum version, extra manifest assets or feature flags, or that stop the
 * server, undo it in a finally block so later tests see the default tenant.
 */
package ch.beekeeper.app

import android.app.Activity
import android.app.DownloadManager
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.content.ContextWrapper
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.TransitionDrawable
import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.TestListenableWorkerBuilder
import ch.beekeeper.sdk.core.domains.offline.OfflineModeSyncService
import ch.beekeeper.sdk.core.logging.CrashlyticsLogging
import ch.beekeeper.sdk.ui.activities.AnnouncementActivity
import ch.beekeeper.sdk.ui.activities.AttachmentActivity
import ch.beekeeper.sdk.ui.activities.HomeActivity
import ch.beekeeper.sdk.ui.activities.InternalBrowserActivity
import ch.beekeeper.sdk.ui.activities.StreamActivity
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.customviews.BottomNavigationBar
import ch.beekeeper.sdk.ui.domains.artifacts.ArtifactActivity
import ch.beekeeper.sdk.ui.domains.offline.workers.PeriodicOfflineModeWorker
import ch.beekeeper.sdk.ui.domains.prompts.UrlPromptActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import io.sentry.Sentry
import io.sentry.SentryOptions
import io.sentry.SpanStatus
import io.sentry.android.core.SentryAndroid
import sdk.pendo.io.Pendo
import org.json.JSONArray
import org.json.JSONObject
import stubs.server.TenantServer
import stubs.server.TenantState
import stubs.server.WebState
import java.io.File
import java.net.URL
import java.time.Duration
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * The tenant's web pages in the app's web screens, from the signed-in start: the home tab's page
 * and where its links lead (the in-app browser for the tenant's pages, another app for other
 * sites), the artifacts, an announcement, a user prompt, the bridge (its UI events and async
 * actions, each answered back to the page) and the offline mode (the forms' manifest and service
 * worker, the page's offline data synced to the tenant, the offline home, the posts' images kept
 * for offline, a failed sync offered again).
 */
@RunWith(WebEngine.DevTenantRunner::class)
@Config(instrumentedPackages = [AppStartDriver.SQLCIPHER_LOADER_PACKAGE], shadows = [WebEngine.Recorder::class, Downloads::class])
class WebScreensTest : TenantJobs() {

    @Test
    fun `the home page's links open the tenant's pages in the in-app browser and another site outside the app`() {
        // signIn hands back the home screen's controller already set up; get() gives the
        // HomeActivity whose attached WebView shows the home tab's page.
        val home = WebEngine.signIn(admin).get()
        val page = WebEngine.load(WebEngine.webView(home))
        // The page's text is the failure message, so a missing greeting shows what the page said
        // instead.
        assertTrue(page.text, page.text.contains("Welcome, ${admin.firstname}"))
        // tracked polls Mixpanel's database, because the event is stored later on its worker
        // thread; the message lists the names stored so far.
        assertTrue(WebEngine.mixpanelEvents().toString(), tracked { it.startsWith("Home Screen") })

        // open also asserts the in-app browser's title, which must be "Admin dashboard" for this
        // path.
        val dashboard = open(home, page, "/dashboard", "Admin dashboard")
        // The count is read under the state's lock, the same users the server rendered into the
        // dashboard.
        assertTrue(dashboard.text, dashboard.text.contains("Members: ${server.state.locked { users.size }}"))

        // A page without a screen of its own shows embedded, without a title of its own.
        val rules = open(home, page, "/pages/house-rules", "")
        // The expected text is the first of the server's pages, the one under /pages/house-rules
        // here.
        assertTrue(rules.text, rules.text.contains(server.state.locked { web.pages.first().text }))

        // follow is true only when the client's shouldOverrideUrlLoading took the link, so the
        // outside site must not load inside the WebView.
        assertTrue(WebEngine.follow(WebEngine.webView(home), page.link("weather.example.org")))
        // started passes over other started intents until one has ACTION_VIEW, the intent that
        // hands the site to another app.
        val site = requireNotNull(WebEngine.started { it.action == Intent.ACTION_VIEW })
        assertEquals(page.link("weather.example.org"), site.dataString)
    }

    @Test
    fun `a link the tenant adds to the More tab opens its page in the in-app browser`() = withFlag("pendo") {
        val home = WebEngine.signIn(admin).get()
        // Pendo's visitor id is set some time after sign-in; it must be the admin's id as a
        // string.
        assertEquals(admin.id.toString(), AppStartDriver.await { Pendo.getVisitorId() })
        // The first extension with a parent is the one opened from the More tab by its title
        // below.
        val link = server.state.locked { navigationExtensions.first { it.parentId != null } }
        JobSteps.more(home, link.title)
        // Robolectric starts no activity on startActivity, so show builds the browser from the
        // intent the link started.
        val browser = WebEngine.show(requireNotNull(WebEngine.started(InternalBrowserActivity::class.java)) { "the link opened nothing" })
        // Only the suffix is checked: the active name must end with the browser's simple class
        // name.
        assertTrue(CrashlyticsLogging.activeActivityName.orEmpty().endsWith(InternalBrowserActivity::class.java.simpleName))
        // as Crashlytics keeps it on the device for its next report
        val crashlytics = File(AppStartDriver.application.filesDir, ".crashlytics.v3")
        // Crashlytics writes its keys file some time later, so the folder is walked again on each
        // poll until a file named keys holds the screen's name.
        assertTrue("Crashlytics has no record of the screen", AppStartDriver.await {
            crashlytics.walk().firstOrNull { it.name == "keys" && InternalBrowserActivity::class.java.simpleName in it.readText() }
        } != null)
        val page = WebEngine.load(WebEngine.webView(browser))
        // The expected page is the one whose path ends the link's URL; a null URL becomes empty
        // and matches only an empty path.
        assertTrue(page.text, page.text.contains(server.state.locked { web.pages.first { link.url.orEmpty().endsWith(it.path) }.text }))
        assertTrue(WebEngine.mixpanelEvents().toString(), tracked { it == "Navigation Extension Clicked" })
    }

    @Test
    fun `a folder of documents opens its page, and a file in it opens as an attachment`() {
        val home = WebEngine.signIn(admin).get()
        val homePage = WebEngine.load(WebEngine.webView(home))
        // The folder link is taken over by the app rather than loaded in the home page's WebView.
        assertTrue(WebEngine.follow(WebEngine.webView(home), homePage.link("/artifacts/docs")))

        // The artifact link first starts ArtifactActivity, which then starts the in-app browser;
        // the browser's intent is only there once the artifact screen has been shown.
        WebEngine.show(requireNotNull(WebEngine.started(ArtifactActivity::class.java)))
        val browser = WebEngine.show(requireNotNull(WebEngine.started(InternalBrowserActivity::class.java)))
        val folder = WebEngine.load(WebEngine.webView(browser))
        assertTrue(folder.text, folder.text.contains("Oven rota"))

        // The file inside the folder goes the same way, through another ArtifactActivity.
        assertTrue(WebEngine.follow(WebEngine.webView(browser), folder.link("/artifacts/oven-rota")))
        WebEngine.show(requireNotNull(WebEngine.started(ArtifactActivity::class.java)))
        // For a file the artifact screen starts AttachmentActivity instead of the browser.
        val attachment = WebEngine.show(requireNotNull(WebEngine.started(AttachmentActivity::class.java)) { "the file opened nothing" })
        // Android's part: the download manager fetches the file and tells the app; an app for its type opens it.
        val opened = StreamSteps.download(attachment, "${TenantServer.URL}artifacts/oven-rota/download")
        // The opened intent's type must equal the MIME type the server lists for the artifact
        // "oven-rota".
        assertEquals(server.state.locked { web.artifacts.first { it.id == "oven-rota" }.mimeType }, opened.type)
    }

    @Test
    fun `the tenant's announcement shows at the start until the user closes it`() {
        val announcement = WebState.Announcement("spring-fair", "Spring fair", "Stalls open on Saturday at nine.")
        // Set before sign-in so the app finds the announcement at its start; cleared in finally.
        server.state.locked { web.announcement = announcement }
        try {
            // The controller is not needed: only the announcement screen the start launches
            // matters.
            WebEngine.signIn(admin)
            val intent = requireNotNull(WebEngine.started(AnnouncementActivity::class.java)) { "no announcement shown" }
            val screen = WebEngine.show(intent)
            val page = WebEngine.load(WebEngine.webView(screen))
            assertTrue(page.text, page.text.contains(announcement.text))
            // The dismiss link is taken over by the app, which finishes the announcement screen.
            assertTrue(WebEngine.follow(WebEngine.webView(screen), page.link("announcement-dismiss")))
            assertTrue(screen.isFinishing)
        } finally {
            server.state.locked { web.announcement = null }
        }
    }

    @Test
    fun `a required update that the tenant hands out itself is downloaded and offered for installing`() {
        // A minimum version above the app's, with a package the server serves itself; both are
        // cleared in finally.
        server.state.locked { minimumAppVersion = "99.0.0b1"; web.appPackage = "package 99.0.0b1".toByteArray() }
        try {
            // Robolectric's package manager is told the app may request installs.
            shadowOf(AppStartDriver.application.packageManager).setCanRequestPackageInstalls(true)
            val home = WebEngine.signIn(admin).get()
            val request = requireNotNull(AppStartDriver.await {
                // nextStartedActivityForResult consumes each request in order; one for another
                // screen is dropped and gives null, so the await keeps polling.
                shadowOf(home).nextStartedActivityForResult?.takeIf { it.intent.component?.className == AnnouncementActivity::class.java.name }
            }) { "no announcement" }
            val announcement = WebEngine.show(request.intent)
            val webView = WebEngine.webView(announcement)
            // The upgrade link has a scheme, so follow passes it on unchanged and the app takes it
            // over.
            assertTrue(WebEngine.follow(webView, WebEngine.load(webView).link("beekeeper://upgrade")))
            // Robolectric passes no result back, so the announcement's result code and intent are
            // handed to home by hand.
            shadowOf(home).receiveResult(request.intent, shadowOf(announcement).resultCode, shadowOf(announcement).resultIntent)

            // Android's part: the download manager fetches the package into the app's file and says so.
            val (id, from, to) = requireNotNull(AppStartDriver.await {
                // The query has no filter, so every download is listed and the first row is taken
                // as the update's.
                home.getSystemService(DownloadManager::class.java).query(DownloadManager.Query()).use { download ->
                    fun column(name: String) = download.getColumnIndexOrThrow(name)
                    // No row yet gives null, so the await tries again.
                    if (!download.moveToFirst()) null
                    else Triple(download.getLong(column(DownloadManager.COLUMN_ID)), download.getString(column(DownloadManager.COLUMN_URI)), download.getString(column(DownloadManager.COLUMN_LOCAL_URI)))
                }
            }) { "nothing downloads the update" }
            // Does the download manager's job: the bytes at the download's source URI go to its
            // local file's path.
            File(requireNotNull(android.net.Uri.parse(to).path)).writeBytes(URL(from).readBytes())
            // The broadcast carries the download's id, which is how the app knows that its
            // download ended.
            home.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
            // The app's offer to install comes as an AlertDialog once it has handled the
            // broadcast.
            val popup = requireNotNull(AppStartDriver.await { ShadowDialog.getLatestDialog() as? AlertDialog }) { "no offer to install" }
            popup.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            val install = requireNotNull(WebEngine.started { it.action == Intent.ACTION_INSTALL_PACKAGE }) { "nothing installs the update" }
            // The install intent carries the Android package archive MIME type.
            assertEquals("application/vnd.android.package-archive", install.type)
            // Its data must end with "-99.0.0b1.apk", the version the server asked for.
            assertTrue(install.dataString, install.dataString.orEmpty().endsWith("-99.0.0b1.apk"))
        } finally {
            server.state.locked { minimumAppVersion = null; web.appPackage = null }
        }
    }

    @Test
    fun `a user prompt shows its page, and the tenant hears that it was displayed`() {
        // The prompt is made for the second user, so the test signs in as that user and not the
        // admin.
        val user = server.state.locked { users[1] }
        // A new id under the lock; the prompt points at the house rules page and is added to the
        // server's prompts.
        val prompt = server.state.locked { TenantState.Prompt(nextId(), user.id, "${TenantServer.URL}pages/house-rules").also { prompts += it } }
        WebEngine.signIn(user)
        val request = requireNotNull(WebEngine.started(UrlPromptActivity::class.java)) { "no prompt shown" }
        val screen = WebEngine.show(request)
        val page = WebEngine.load(WebEngine.webView(screen))
        // The prompt's URL sits in the markup, not the text, so the raw HTML is searched for it
        // with its prompt-id query.
        assertTrue(page.html, page.html.contains("${TenantServer.URL}pages/house-rules?prompt-id=${prompt.id}"))

        assertTrue("the prompt was not recorded as displayed", AppStartDriver.await {
            // takeIf turns false into null, so the await keeps polling until the server records
            // the display event.
            server.state.locked { web.promptEvents.any { it.promptId == prompt.id.toString() && it.userId == user.id } }.takeIf { it }
        } == true)
    }

    @Test
    fun `the home page talks to the app through the bridge, and each answer goes back to the page`() = withFlag("external_search") {
        // The external_search flag gives the home screen its search item, used near the end of
        // this test.
        val home = WebEngine.signIn(admin).get()
        val webView = WebEngine.webView(home)
        WebEngine.load(webView)
        // get("user") gives a string holding the signed-in user's e-mail.
        assertTrue(WebEngine.get(webView, "user").orEmpty().contains(admin.email))

        val properties = JSONObject().put("form", "Oven check")
        // track takes a type and properties; Mixpanel must then store "Form Opened".
        assertTrue(WebEngine.call(webView, "track", JSONObject().put("type", "Form Opened").put("properties", properties)))
        assertTrue(WebEngine.mixpanelEvents().toString(), tracked { it == "Form Opened" })

        assertTrue(WebEngine.call(webView, "showToast", "Form saved"))
        // The toast's text must be among the texts describe finds on the home screen.
        assertTrue("Form saved" in AppStartDriver.describe(home).texts)

        val confirm = JSONObject().put("text", "Delete").put("style", "destructive").put("event", "form-deleted")
        // The confirm button carries the event form-deleted, and cancelEvent names the event for
        // cancelling.
        assertTrue(WebEngine.call(webView, "showConfirmDialog", JSONObject().put("title", "Delete the draft?").put("confirmButton", confirm).put("cancelEvent", "kept")))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The confirm event reaches the page as a dispatch script; the await waits up to 5 s for
        // it to be the last one run.
        AppStartDriver.await(5_000) { WebEngine.scripts(webView).last().takeIf { it.contains("dispatch(\"form-deleted\")") } }
        assertTrue(WebEngine.scripts(webView).last(), WebEngine.scripts(webView).last().contains("dispatch(\"form-deleted\")"))

        val choice = JSONObject().put("text", "Move to drafts").put("event", "to-drafts")
        assertTrue(WebEngine.call(webView, "showSelection", JSONObject().put("title", "Move the form").put("items", JSONArray().put(choice))))
        // The selection comes as an AlertDialog; only a showing one counts.
        val sheet = requireNotNull(AppStartDriver.await { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }) { "no choice offered" }
        // The choice is clicked through the TextView showing its text, which must dispatch its
        // event "to-drafts".
        requireNotNull(sheet.window!!.decorView.find<TextView> { it.text.toString() == "Move to drafts" }) { "the choice is not shown" }.performClick()
        AppStartDriver.await(5_000) { WebEngine.scripts(webView).last().takeIf { it.contains("dispatch(\"to-drafts\")") } }
        assertTrue(WebEngine.scripts(webView).last(), WebEngine.scripts(webView).last().contains("dispatch(\"to-drafts\")"))

        // setContextMenu adds the page's items to the toolbar's menu.
        assertTrue(WebEngine.call(webView, "setContextMenu", JSONArray().put(JSONObject().put("text", "Print").put("event", "print"))))
        // The toolbar is the one whose menu has an item titled "Print".
        val toolbar = requireNotNull(home.window.decorView.find<Toolbar> { it.menu.size() > 0 && (0 until it.menu.size()).any { i -> it.menu.getItem(i).title == "Print" } })
        val print = (0 until toolbar.menu.size()).map { toolbar.menu.getItem(it) }.first { it.title == "Print" }
        // performIdentifierAction is true when the item was handled, here by dispatching "print"
        // to the page.
        assertTrue(toolbar.menu.performIdentifierAction(print.itemId, 0))
        AppStartDriver.await(5_000) { WebEngine.scripts(webView).last().takeIf { it.contains("dispatch(\"print\")") } }
        assertTrue(WebEngine.scripts(webView).last(), WebEngine.scripts(webView).last().contains("dispatch(\"print\")"))
        // The page's items come after the screen's own (the search).
        assertTrue(toolbar.menu.performIdentifierAction(ch.beekeeper.sdk.ui.R.id.menubtn_search, 0))
        // The search item opens the in-app browser titled with title_search.
        val search = WebEngine.show(requireNotNull(WebEngine.started(InternalBrowserActivity::class.java)) { "the search opened nothing" })
        assertEquals(search.getString(R.string.title_search), search.title?.toString())
        // The search page must hold a form posting to /search.
        assertTrue(WebEngine.load(WebEngine.webView(search)).html.contains("<form action=\"/search\">"))

        // showShareDialog with a text and a URL must start Android's chooser.
        assertTrue(WebEngine.call(webView, "showShareDialog", JSONObject().put("text", "Oven check").put("url", "${TenantServer.URL}forms/1")))
        val share = requireNotNull(WebEngine.started { it.action == Intent.ACTION_CHOOSER }).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)
        // The wrapped intent's text is the page's text, a newline, then the URL.
        assertEquals("Oven check\n${TenantServer.URL}forms/1", share?.getStringExtra(Intent.EXTRA_TEXT))

        // A method the app does not know is refused.
        assertFalse(WebEngine.call(webView, "openCamera", true))
    }

    @Test
    fun `the page keeps its offline data in the app, gets it back and removes it, and an unknown action gets no answer`() {
        val home = WebEngine.signIn(admin).get()
        val webView = WebEngine.webView(home)
        WebEngine.load(webView)
        // A null answer makes ?.first null, which fails the equality just as a false success does.
        assertEquals(true, request(webView, "offline.commitOfflineData", OVEN_CHECK)?.first)
        val updates = requireNotNull(request(webView, "offline.getOfflineUpdates", JSONObject().put("type", "form_submission")))
        // The updates of type form_submission must list the key just committed.
        assertTrue(updates.second, updates.first && updates.second.contains("oven-check-1"))
        assertEquals(true, request(webView, "offline.removeOfflineData", JSONObject().put("key", "oven-check-1"))?.first)
        // After removeOfflineData the key is gone from the updates.
        assertFalse(requireNotNull(request(webView, "offline.getOfflineUpdates", JSONObject().put("type", "form_submission"))).second.contains("oven-check-1"))
        // An unknown workId gets no answer at all, so request gives null; the 1 s timeout keeps
        // the wait short.
        assertEquals(null, request(webView, "offline.formatDisk", JSONObject(), timeoutMs = 1_000))
    }

    @Test
    fun `the page has the app keep the tenant's offline forms, and reads them from the app's cache`() = withFlag("offline_mode", "performance_tracking") {
        // performance_tracking decides in withSentry whether Sentry samples any trace.
        val webView = WebEngine.webView(WebEngine.signIn(admin).get())
        WebEngine.load(webView)
        // The sync fetches the manifest and its assets, so its answer may take up to 60 s.
        val synced = requireNotNull(withSentry { sent ->
            request(webView, "offline.syncManifest", JSONObject(), 60_000).also {
                // the sync's performance transaction, finished as it ended
                assertEquals(SpanStatus.OK, AppStartDriver.await { sent["offline_manifest_sync"] })
            }
        }) { "the sync was not answered" }
        // The sync's result is the message when it fails.
        assertTrue(synced.second, synced.first)
        // formsRequests pairs each path with the user who asked; the manifest must have been
        // fetched as the admin.
        assertTrue(server.state.locked { web.formsRequests.any { it.first == "/forms/1/offline-manifest.json" && it.second == admin.id } })

        // getFromCache looks the resource up by its URL in what the sync stored.
        val cached = requireNotNull(request(webView, "offline.getFromCache", JSONObject().put("resourceUrl", "${TenantServer.URL}forms/app.js")))
        assertTrue(cached.second, cached.first)
        // The result's data is Base64; decoded, it must be the forms' script with its offline
        // marker.
        assertTrue(String(Base64.getDecoder().decode(JSONObject(cached.second).getString("data"))).contains("form.dataset.offline"))
    }

    @Test
    fun `with offline mode on the app installs the offline forms' service worker`() = withFlag("offline_mode") {
        // The install runs in a WebView that no screen shows, so the home screen is not needed.
        WebEngine.signIn(admin)
        val installer = AppStartDriver.await {
            // loadHiddenPages loads each hidden page once and returns every hidden WebView; the
            // await polls until one ran the register script.
            WebEngine.loadHiddenPages().firstOrNull { page -> WebEngine.scripts(page).any { "serviceWorker.register(\"/forms/sw.js\")" in it } }
        }
        // On failure the message lists what the forms server was asked for.
        assertTrue("the service worker was not installed: ${server.state.locked { web.formsRequests.toList() }}", installer != null)
        // The blank page must have been fetched as the admin.
        assertTrue(server.state.locked { web.formsRequests.any { it.first == "/forms/blank" && it.second == admin.id } })
    }

    @Test
    fun `a form the page kept offline reaches the tenant when the app syncs its offline data, or when the page asks`() = withFlag("offline_mode") {
        val controller = WebEngine.signIn(admin)
        val webView = WebEngine.webView(controller.get())
        WebEngine.load(webView)
        assertEquals(true, request(webView, "offline.commitOfflineData", OVEN_CHECK)?.first)

        // Losing and regaining the network after 31 s makes the app sync its offline data.
        WebEngine.reconnect()
        // Waits up to 40 s for a hidden page that ran a script starting a Worker, paired with that
        // script.
        val (page, script) = requireNotNull(AppStartDriver.await(40_000) {
            WebEngine.loadHiddenPages().firstNotNullOfOrNull { page -> WebEngine.scripts(page).firstOrNull { "new Worker(" in it }?.let { page to it } }
        }) { "the offline data was not synced" }
        // runWorker plays the worker: it posts the payload to the tenant and answers the app
        // through asyncResponse.
        WebEngine.runWorker(page, script)
        assertTrue("the form did not reach the tenant", AppStartDriver.await {
            // The submission must carry form 1, the admin and the temperature "220" from
            // OVEN_CHECK.
            server.state.locked { web.submissions.any { it.formId == 1 && it.userId == admin.id && it.values["temperature"] == "220" } }.takeIf { it }
        } == true)
        // The kept data is removed only after the sync answers, so the await waits until
        // oven-check-1 is gone.
        val left = requireNotNull(AppStartDriver.await { request(webView, "offline.getOfflineUpdates", JSONObject().put("type", "form_submission"))?.takeIf { "oven-check-1" !in it.second } })
        assertTrue(left.second, left.first)

        // The page asks for the sync itself: the worker runs in the page.
        assertEquals(true, request(webView, "offline.commitOfflineData", JSONObject(OVEN_CHECK.toString()).put("key", "oven-check-2"))?.first)
        val uuid = UUID.randomUUID().toString()
        // Sent with call rather than request, because the answer only comes once the worker below
        // has run.
        assertTrue(WebEngine.call(webView, "asyncRequest", JSONObject().put("uuid", uuid).put("workId", "offline.syncOfflineData").put("properties", JSONObject())))
        // This time the Worker script runs in the home page's own WebView.
        WebEngine.runWorker(webView, requireNotNull(AppStartDriver.await { WebEngine.scripts(webView).firstOrNull { "new Worker(" in it } }) { "the page's sync ran no worker" })
        assertEquals(true, WebEngine.answer(webView, uuid)?.first)
        // Both kept forms, oven-check-1 and oven-check-2, must have reached the tenant.
        assertEquals(2, server.state.locked { web.submissions.count { it.userId == admin.id } })
    }

    @Test
    fun `with the device offline the home tab shows the offline home`() = withFlag("offline_mode") {
        val home = WebEngine.signIn(admin).get()
        // loseNetwork clears the active network and tells every network callback it was lost.
        WebEngine.loseNetwork()
        // The placeholder's title is formatted with the admin's display name.
        val greeting = AppStartDriver.application.getString(ch.beekeeper.sdk.ui.R.string.title_offline_home_placeholder, admin.displayName)
        assertTrue("no offline home", AppStartDriver.await { AppStartDriver.describe(home).texts.takeIf { greeting in it } } != null)
    }

    @Test
    fun `with offline mode on the app schedules its syncs and keeps the posts' images, and shows the streams and posts it keeps while the tenant is down`() = withFlag("offline_mode", "offline_mode_periodic_sync") {
        // the device has been up a while (the app starts no sync within 30 s of the last)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
        val home = WebEngine.signIn(admin).get()
        val app = AppStartDriver.application
        // The periodic sync is unique work under this name; its first info is the one checked.
        val periodic = AppStartDriver.await { WorkManager.getInstance(app).getWorkInfosForUniqueWork("periodic-offline-mode-worker").get().firstOrNull() }
        // ENQUEUED: scheduled and waiting, not running.
        assertEquals(WorkInfo.State.ENQUEUED, periodic?.state)
        // the sync goes on in a user-initiated job (Android 14 on) while the app is left
        val jobs = app.getSystemService(JobScheduler::class.java)
        // The sync's job must be pending with OfflineModeSyncService as its service.
        assertTrue(jobs.allPendingJobs.toString(), AppStartDriver.await { jobs.allPendingJobs.takeIf { pending -> pending.any { it.service.className == OfflineModeSyncService::class.java.name } } } != null)
        // Android's part: it runs the job, which holds on under its notification until the sync has ended
        val job = jobs.allPendingJobs.first { it.service.className == OfflineModeSyncService::class.java.name }
        // The job's service is built and created by Robolectric, as Android would before starting
        // the job.
        val keepAlive = Robolectric.buildService(OfflineModeSyncService::class.java).create().get()
        // onStartJob returns true when the job goes on after the call; the parameters take the
        // pending job's id and extras.
        assertTrue(keepAlive.onStartJob(JobParameters(null, null, job.id, job.extras, null, null, 0, false, false, true, null, null, null)))
        // The service must call jobFinished itself once the sync ends, within 60 s.
        assertTrue("the keep-alive never ended", AppStartDriver.await(60_000) { shadowOf(keepAlive).isJobFinished.takeIf { it } } == true)
        // the host's part: eight hours on, WorkManager runs the periodic sync's worker as it creates it;
        // its sync sends the form the page kept offline to the tenant (the manifest and streams synced at
        // the start stay fresh five minutes by the machine's clock, which the device's does not move)
        val earlier = WebEngine.loadHiddenPages().toSet() // the start's sync ends first, before the page keeps a form
        val webView = WebEngine.webView(home)
        WebEngine.load(webView)
        assertEquals(true, request(webView, "offline.commitOfflineData", OVEN_CHECK)?.first)
        // Moves the device's clock 8 hours on, past the periodic sync's wait.
        ShadowSystemClock.advanceBy(Duration.ofHours(8))
        // The worker is built and started directly; run is its future result.
        val run = TestListenableWorkerBuilder.from(app, PeriodicOfflineModeWorker::class.java).build().startWork()
        val (page, script) = requireNotNull(AppStartDriver.await(60_000) {
            // Pages from the start's sync are skipped, so the Worker script found is the periodic
            // sync's.
            WebEngine.loadHiddenPages().filter { it !in earlier }.firstNotNullOfOrNull { page -> WebEngine.scripts(page).firstOrNull { "new Worker(" in it }?.let { page to it } }
        }) { "the periodic sync sent nothing" }
        WebEngine.runWorker(page, script)
        // Waits for the worker's future to finish, then its result must be success.
        assertEquals(ListenableWorker.Result.success(), AppStartDriver.await(60_000) { run.takeIf { it.isDone } }?.get())
        assertTrue(server.state.locked { web.submissions.any { it.formId == 1 && it.userId == admin.id } })

        val user = admin
        val streams = server.state.locked { streams.filter { isMember(it, user) }.map { it.name } }
        // The posts of stream 13 are the ones expected on the feed opened below.
        val posts = server.state.locked { posts.filter { it.streamId == 13 }.map { it.text } }
        // the images of the posts it keeps are in Glide's disk cache (a file each, and its journal)
        val images = File(app.cacheDir, "image_manager_disk_cache")
        // Over two entries needs at least three files in Glide's cache folder.
        assertTrue("no images cached", AppStartDriver.await(60_000) { images.list()?.takeIf { it.size > 2 } } != null)
        // The server is stopped so the app must show what it kept; it is started again in finally.
        server.stop()
        try {
            // The bottom bar's Streams tab lists the streams the admin is a member of.
            requireNotNull(home.window.decorView.find<BottomNavigationBar>()?.getNavigationTab("Streams")).performClick()
            JobSteps.until { AppStartDriver.describe(home).texts.containsAll(streams) }
            // a stream opened from the list shows the posts it keeps
            StreamSteps.connectRealTimeService()
            assertTrue(AppStartDriver.click(home, "Garden Club"))
            // Clicking the stream starts StreamActivity, shown here from its intent.
            val feed = WebEngine.show(requireNotNull(WebEngine.started(StreamActivity::class.java)) { "the stream opened nothing" })
            posts.forEach { StreamSteps.awaitText(feed, it) }
            // with the images it keeps, from Glide's disk cache (the medium fades in over what was there)
            val image = AppStartDriver.await { feed.window.decorView.find<ImageView> { it.id == R.id.photo_view && ((it.drawable as? TransitionDrawable)?.run { getDrawable(numberOfLayers - 1) } ?: it.drawable) is BitmapDrawable } }
            assertTrue("no image shown", image != null)
        } finally {
            server.start()
        }
    }

    @Test
    fun `a broken entry of the offline manifest fails the page's sync, and the screen in front offers to sync again`() = withFlag("offline_mode") {
        // the device has been up a while (a failure is told at most once in three minutes)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(181))
        // The manifest gets an extra asset that the test expects to break the sync; cleared in
        // finally.
        server.state.locked { web.extraManifestAssets += "/forms/missing.js" }
        try {
            val home = WebEngine.signIn(admin).get()
            val webView = WebEngine.webView(home)
            WebEngine.load(webView)
            val synced = requireNotNull(request(webView, "offline.syncManifest", JSONObject(), 60_000)) { "the sync was not answered" }
            // The sync's answer must report failure, with its result as the message.
            assertFalse(synced.second, synced.first)
            val title = home.getString(R.string.title_offline_sync_failed)
            // The offer to sync again comes as a showing AlertDialog.
            val dialog = requireNotNull(AppStartDriver.await { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }) { "no offer to sync again" }
            // The dialog must show the title_offline_sync_failed text.
            assertTrue(AppStartDriver.findView(dialog.window!!.decorView, TextView::class.java) { it.text.toString() == title } != null)
            // on the screen in front, as the app's navigation tracking knows it
            assertTrue(generateSequence(dialog.context) { (it as? ContextWrapper)?.baseContext }.any { it === home })
            // The negative button declines syncing again, which must close the dialog.
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
            assertTrue("the offer stays", AppStartDriver.await { dialog.takeIf { !it.isShowing } } != null)
        } finally {
            server.state.locked { web.extraManifestAssets.clear() }
        }
    }

    /**
     * Whether Mixpanel stores an event that [event] accepts, once it has: its one worker thread stores
     * what the app tracks after what it was doing before, such as sending the kept events to the tenant's proxy.
     */
    private fun tracked(event: (String) -> Boolean): Boolean = AppStartDriver.await { WebEngine.mixpanelEvents().takeIf { it.any(event) } } != null

    /** The page's async request for [workId]: the app's answer (success, result), or null when none came. */
    private fun request(webView: WebView, workId: String, properties: JSONObject, timeoutMs: Long = 30_000): Pair<Boolean, String>? {
        // A fresh uuid for each request, so answers picks out only this request's answer.
        val uuid = UUID.randomUUID().toString()
        // The bridge's call must accept the request; its answer comes later as a respond script.
        assertTrue(WebEngine.call(webView, "asyncRequest", JSONObject().put("uuid", uuid).put("workId", workId).put("properties", properties)))
        // null when no answer came before the timeout.
        return WebEngine.answer(webView, uuid, timeoutMs)
    }

    /**
     * Runs [test] with Sentry started as the release build starts it once the tenant's config came
     * (SentryLogging: tracing as the app's flag says; here every trace, to a DSN on this machine);
     * [test] gets the status of each transaction Sentry would send, by name, and Sentry sends none.
     */
    private fun <T> withSentry(test: (Map<String, SpanStatus>) -> T): T {
        // Written from Sentry's callback and read by the test while it waits.
        val sent = ConcurrentHashMap<String, SpanStatus>()
        SentryAndroid.init(AppStartDriver.application) { options ->
            options.dsn = "http://perf@${TenantServer.DOMAIN}/1"
            // Every trace is sampled with the flag on; with it off the rate is null.
            options.tracesSampleRate = 1.0.takeIf { (AppStartDriver.application as BeekeeperApplication).featureFlags.isPerformanceTrackingEnabled }
            options.beforeSendTransaction = SentryOptions.BeforeSendTransactionCallback { transaction, _ ->
                sent[transaction.transaction.orEmpty()] = transaction.status ?: SpanStatus.UNKNOWN
                // Returning null drops the transaction, so Sentry sends nothing.
                null
            }
        }
        try {
            return test(sent)
        } finally {
            // Closing Sentry in finally means the next test starts without it.
            Sentry.close()
        }
    }

    /** Follows [link] of the home page, opens the in-app browser it leads to and loads its page. */
    private fun open(home: HomeActivity, page: WebEngine.Page, link: String, title: String): WebEngine.Page {
        // follow must be true: the app takes the tenant's link over instead of loading it in
        // place.
        assertTrue(WebEngine.follow(WebEngine.webView(home), page.link(link)))
        val intent = requireNotNull(WebEngine.started(InternalBrowserActivity::class.java))
        val browser: Activity = WebEngine.show(intent)
        // A missing title compares as the empty string.
        assertEquals(title, browser.title?.toString().orEmpty())
        return WebEngine.load(WebEngine.webView(browser))
    }

    /** Runs [test] with the tenant's feature [flags] on. */
    private fun withFlag(vararg flags: String, test: () -> Unit) {
        // The flags are added under the state's lock before the test runs.
        server.state.locked { flags.forEach { tenant.featureFlags.addProperty(it, true) } }
        try {
            test()
        } finally {
            // The flags are set to false, not removed, whether the test passed or failed.
            server.state.locked { flags.forEach { tenant.featureFlags.addProperty(it, false) } }
        }
    }

    companion object {
        /** A form's data that the page keeps offline, sent by the tenant's sync worker. */
        private val OVEN_CHECK = JSONObject().put("key", "oven-check-1").put("type", "form_submission").put("state", "pending")
            .put("data", JSONObject().put("form_id", "1").put("values", JSONObject().put("temperature", "220")))
            .put("sync_strategy", JSONObject().put("type", "web_worker").put("url", "/forms/sync-worker.js"))

        /**
         * A getter, so each use reads the current first admin under the lock.
         */
        private val admin get() = server.state.locked { users.first { it.isAdmin } }
    }
}

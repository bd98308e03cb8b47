package ch.beekeeper.app

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebResourceRequest
import android.webkit.WebView
import org.json.JSONObject
import org.junit.runner.Description
import org.junit.runner.Runner
import org.junit.runner.manipulation.Filter
import org.junit.runner.manipulation.Filterable
import org.junit.runner.notification.RunNotifier
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import ch.beekeeper.sdk.ui.activities.HomeActivity
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWebView
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.util.Collections
import java.util.WeakHashMap

/**
 * Plays the web engine's part for the app's web screens, where Robolectric's WebView loads no page
 * and runs no script: it fetches the page a WebView was asked to load (with the app's headers) and
 * hands its start and end to the WebView's client, hands over a link the page follows, calls the
 * app's bridge as the page's script does, and keeps the scripts the app runs in the page
 * ([Recorder], the test's shadow of WebView).
 */
internal object WebEngine {

    /** A page as the engine loaded it. */
    data class Page(val url: String, val status: Int, val html: String) {
        /** The page's text without its markup. */
        val text: String get() = html.replace(Regex("(?s)<head>.*</head>|<script.*?</script>|<[^>]+>"), " ").replace(Regex("\\s+"), " ").trim()

        /** The targets of its links. */
        val links: List<String> get() = Regex("href=\"([^\"]+)\"").findAll(html).map { it.groupValues[1].replace("&amp;", "&") }.toList()

        fun link(containing: String): String = requireNotNull(links.firstOrNull { containing in it }) { "no link to $containing on $url: $links" }
    }

    /** The shown WebView of the screen. */
    fun webView(activity: Activity): WebView =
        requireNotNull(activity.window.decorView.find<WebView> { it.isAttachedToWindow }) { "no web page on ${activity.javaClass.name}" }

    /**
     * Loads the page that [webView] was last asked to load, once it was asked (the app may wait
     * for its bridge first), and hands the page's start and end (or its error) to the client.
     */
    fun load(webView: WebView, timeoutMs: Long = 30_000): Page {
        val shadow = shadowOf(webView)
        val url = requireNotNull(AppStartDriver.await(timeoutMs) { shadow.lastLoadedUrl }) { "the app loaded no page" }
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.instanceFollowRedirects = false
        shadow.lastAdditionalHttpHeaders?.forEach { (name, value) -> connection.setRequestProperty(name, value) }
        val status = connection.responseCode
        val html = (if (status < 400) connection.inputStream else connection.errorStream)?.use { it.readBytes().decodeToString() }.orEmpty()
        val client = shadow.webViewClient
        client.onPageStarted(webView, url, null)
        if (status >= 400) client.onReceivedHttpError(webView, request(url), android.webkit.WebResourceResponse("text/html", "utf-8", status, "Error", emptyMap(), null))
        client.onPageFinished(webView, url)
        AppStartDriver.await(200) { null }
        return Page(url, status, html)
    }

    /**
     * The user follows [link] of the page shown in [webView]: the client decides first; a link it
     * leaves to the engine is loaded in place. True when the app took the link over.
     */
    fun follow(webView: WebView, link: String): Boolean {
        val base = requireNotNull(shadowOf(webView).lastLoadedUrl ?: webView.url)
        val url = if (Uri.parse(link).scheme != null) link else URL(URL(base), link).toString()
        val shadow = shadowOf(webView)
        val takenOver = shadow.webViewClient.shouldOverrideUrlLoading(webView, request(url))
        if (!takenOver) webView.loadUrl(url)
        AppStartDriver.await(200) { null }
        return takenOver
    }

    /** The object the page reaches as `BeekeeperBridge`; null where the app gave the page none. */
    fun bridge(webView: WebView): Any? = shadowOf(webView).getJavascriptInterface("BeekeeperBridge")

    /** `BeekeeperBridge.call(method, JSON.stringify({value}))`, as the page's script calls it. */
    fun call(webView: WebView, method: String, value: Any): Boolean {
        val bridge = requireNotNull(bridge(webView)) { "the page has no bridge" }
        val result = bridge.javaClass.getMethod("call", String::class.java, String::class.java)
            .invoke(bridge, method, JSONObject().put("value", value).toString()) as Boolean
        AppStartDriver.await(200) { null }
        return result
    }

    /** `BeekeeperBridge.get(key)`. */
    fun get(webView: WebView, key: String): String? {
        val bridge = requireNotNull(bridge(webView)) { "the page has no bridge" }
        return bridge.javaClass.getMethod("get", String::class.java).invoke(bridge, key) as String?
    }

    /** The scripts the app has run in [webView], oldest first. */
    fun scripts(webView: WebView): List<String> = Shadow.extract<Recorder>(webView).scripts.map { it.first }

    /**
     * The answers of the app to the page's async requests: uuid to (success, result), from the
     * scripts that hand them to the page's events sink.
     */
    fun answers(webView: WebView): Map<String, Pair<Boolean, String>> =
        scripts(webView).mapNotNull { RESPONSE.find(it) }.associate { match ->
            val (uuid, success, result) = match.destructured
            JSONObject("{\"u\":$uuid,\"r\":$result}").let { it.getString("u") to (success.toBoolean() to it.getString("r")) }
        }

    /** The answer to the request [uuid], once the app gave it. */
    fun answer(webView: WebView, uuid: String, timeoutMs: Long = 30_000): Pair<Boolean, String>? =
        AppStartDriver.await(timeoutMs) { answers(webView)[uuid] }

    private val RESPONSE = Regex("""\.respond\(("(?:[^"\\]|\\.)*"), (true|false), ("(?:[^"\\]|\\.)*")\);""")

    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    /**
     * The engine's record of the scripts the app runs in a page. A script that ends in a string
     * literal (the app's way to learn that it ran) gives that string as its value.
     */
    @Implements(WebView::class)
    class Recorder : ShadowWebView() {
        val scripts = mutableListOf<Pair<String, ValueCallback<String>?>>()

        @RealObject
        lateinit var real: WebView

        @Implementation
        override fun loadUrl(url: String, additionalHttpHeaders: Map<String, String>) {
            super.loadUrl(url, additionalHttpHeaders)
            opened += real
        }

        @Implementation
        override fun evaluateJavascript(script: String, callback: ValueCallback<String>?) {
            super.evaluateJavascript(script, callback)
            scripts += script to callback
            val last = script.trimEnd().lines().last().trim()
            if (callback != null && last.length >= 2 && last.startsWith("'") && last.endsWith("'")) {
                callback.onReceiveValue(JSONObject.quote(last.substring(1, last.length - 1)))
            }
        }

        companion object {
            /** The WebViews that were asked to load a page. */
            val opened: MutableSet<WebView> = Collections.newSetFromMap(WeakHashMap())
        }
    }

    private val served: MutableSet<WebView> = Collections.newSetFromMap(WeakHashMap())

    /**
     * Loads, once each, the pages that the app opened in WebViews that no screen shows (its
     * background work: the offline forms' blank page); returns those WebViews.
     */
    fun loadHiddenPages(): List<WebView> {
        Recorder.opened.filter { !it.isAttachedToWindow && served.add(it) }.forEach { load(it, 0) }
        return Recorder.opened.filter { !it.isAttachedToWindow }
    }

    /**
     * Plays the web worker that a script of the app starts in [webView] (`new Worker(url)`, then
     * `postMessage` of an input with a payload and the user's token): the worker's script (the
     * tenant's) posts the payload to the address it fetches, and its message (`{payload: {success}}`)
     * goes back to the app as the page's async response, as the script's `onmessage` hands it on.
     */
    fun runWorker(webView: WebView, script: String) {
        val base = URL(requireNotNull(shadowOf(webView).lastLoadedUrl))
        val worker = URL(base, requireNotNull(Regex("new Worker\\('([^']+)'\\)").find(script)).groupValues[1]).readText()
        val (payload, auth) = Regex("JSON\\.parse\\(`((?:[^`\\\\]|\\\\.)*)`\\)").findAll(script)
            .map { it.groupValues[1].replace(Regex("\\\\(.)"), "$1") }.toList()
        val connection = URL(base, requireNotNull(Regex("fetch\\('([^']+)'").find(worker)).groupValues[1]).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Authorization", "Token " + JSONObject(auth).getString("token"))
        connection.outputStream.use { it.write(payload.toByteArray()) }
        val success = connection.responseCode in 200..299
        val uuid = requireNotNull(Regex("uuid: '([^']+)'").find(script)).groupValues[1]
        call(webView, "asyncResponse", JSONObject().put("uuid", uuid).put("payload", JSONObject().put("payload", JSONObject().put("success", success))))
    }

    /** Android's part when the device's network goes and comes back: the default network's callbacks hear of both. */
    fun reconnect() {
        val manager = AppStartDriver.application.getSystemService(ConnectivityManager::class.java)
        val network = requireNotNull(manager.activeNetwork)
        val callbacks = shadowOf(manager).networkCallbacks.toList()
        // a while later
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(31))
        callbacks.forEach { it.onLost(network) }
        AppStartDriver.await(500) { null }
        callbacks.forEach { it.onAvailable(network) }
    }

    /** Creates, starts and resumes the screen of [intent], leaving the screens it starts for [started]. */
    fun show(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(requireNotNull(intent.component).className) as Class<out Activity>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** Android's part when the device loses its network: the default network's callbacks hear of it. */
    fun loseNetwork() {
        val manager = AppStartDriver.application.getSystemService(ConnectivityManager::class.java)
        val network = manager.activeNetwork
        shadowOf(manager).setDefaultNetworkActive(false)
        shadowOf(manager).setActiveNetworkInfo(null)
        if (network != null) shadowOf(manager).networkCallbacks.forEach { it.onLost(network) }
    }

    /**
     * The start's runner for a tenant under a development host name: the tenant's pages are served
     * over http, which the app trusts (gives its bridge and token) only on such hosts. This
     * machine's hosts file for the test's JVM puts the name on the loopback, where the tenant
     * server's replacement listens.
     */
    class DevTenantRunner(testClass: Class<*>) : Runner(), Filterable {
        private val runner: AppStartDriver.Runner

        init {
            val hosts = File.createTempFile("hosts", "").apply { deleteOnExit() }
            hosts.writeText("127.0.0.1 localhost $DEV_TENANT\n::1 localhost\n")
            System.setProperty("jdk.net.hosts.file", hosts.path)
            System.setProperty("beekeeper.tenantDomain", DEV_TENANT)
            runner = AppStartDriver.Runner(testClass)
        }

        override fun getDescription(): Description = runner.description
        override fun run(notifier: RunNotifier) = runner.run(notifier)
        override fun filter(filter: Filter) = runner.filter(filter)
    }

    const val DEV_TENANT = "lakeside.devtenant.example"

    /**
     * Launcher, login with [user]'s e-mail and password on the tenant's form, home screen; the
     * screens that the home screen starts are left for [started].
     */
    fun signIn(user: stubs.server.TenantState.User): ActivityController<HomeActivity> {
        val (_, next) = AppStartDriver.open(AppStartDriver.launcherIntent())
        val (login, _) = AppStartDriver.open(requireNotNull(next), timeoutMs = 0)
        AppStartDriver.signIn(login.get(), user.email, user.password)
        val (_, homeIntent) = AppStartDriver.open(requireNotNull(AppStartDriver.nextScreen(login.get())))
        return Robolectric.buildActivity(HomeActivity::class.java, requireNotNull(homeIntent)).setup()
    }

    /** The screen that the app starts next of those [where] accepts (the others are passed over), once it does. */
    fun started(timeoutMs: Long = 30_000, where: (Intent) -> Boolean): Intent? =
        AppStartDriver.await(timeoutMs) { generateSequence { shadowOf(AppStartDriver.application).nextStartedActivity }.firstOrNull(where) }

    fun started(type: Class<out Activity>): Intent? = started { it.component?.className == type.name }

    /** The names of the events Mixpanel's library has recorded on the device, oldest first. */
    fun mixpanelEvents(): List<String> {
        val file = AppStartDriver.application.getDatabasePath("mixpanel")
        if (!file.exists()) return emptyList()
        return runCatching {
            android.database.sqlite.SQLiteDatabase.openDatabase(file.path, null, android.database.sqlite.SQLiteDatabase.OPEN_READONLY).use { db ->
                db.rawQuery("SELECT data FROM events ORDER BY created_at, _id", null).use { cursor ->
                    buildList { while (cursor.moveToNext()) add(JSONObject(cursor.getString(0)).getString("event")) }
                }
            }
        }.getOrDefault(emptyList())
    }
}

package ch.beekeeper.app

import android.app.Activity
import android.app.Application
import android.app.Service
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.TextView
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowConnectivityManager
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox
import org.junit.BeforeClass
import org.junit.AfterClass
import stubs.server.TenantServer
import org.junit.runners.model.FrameworkMethod
import java.io.File
import java.lang.reflect.Method
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.time.Duration
import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Future
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.coroutines.ContinuationInterceptor

/**
 * Starts the app as Android does, under Robolectric: the manifest's Application is created by the
 * test environment, the launcher activity comes from the package manager (the MAIN/LAUNCHER entry
 * of the manifest), and each screen that a screen starts is opened in turn.
 */
internal object AppStartDriver {

    /** What one screen shows once it has settled. */
    data class Screen(
        val activity: Activity,
        val title: String?,
        val texts: List<String>,
        val webPage: String?,
    )

    val application: Application get() = ApplicationProvider.getApplicationContext()

    fun launcherIntent(): Intent {
        connectBoundServices()
        return requireNotNull(application.packageManager.getLaunchIntentForPackage(application.packageName)) {
            "The manifest names no launcher activity"
        }
    }

    /**
     * Android's part for the services of the manifest that the app bound while it started
     * (Firebase's session service): each connection gets its service's binder. Robolectric
     * answers a bind with none, and the client then fails on every message it sends.
     */
    private fun connectBoundServices() {
        shadowOf(Looper.getMainLooper()).idle()
        val shadow = shadowOf(application)
        val intents = generateSequence { shadow.nextStartedService }.toList()
        val connections = shadow.boundServiceConnections
        if (intents.size != connections.size) return
        intents.zip(connections).forEach { (intent, connection) ->
            @Suppress("UNCHECKED_CAST")
            val service = Class.forName(requireNotNull(intent.component).className) as Class<out Service>
            connection.onServiceConnected(intent.component, Robolectric.buildService(service, intent).create().get().onBind(intent))
        }
    }

    /**
     * Creates, starts and resumes the activity of the intent, then lets the main looper and the
     * app's background work run until the activity starts another one or [timeoutMs] passes.
     * Returns the controller and the intent of the next screen, if any.
     */
    fun open(intent: Intent, timeoutMs: Long = 30_000): Pair<ActivityController<out Activity>, Intent?> {
        @Suppress("UNCHECKED_CAST")
        val activityClass = Class.forName(requireNotNull(intent.component).className) as Class<out Activity>
        val controller = Robolectric.buildActivity(activityClass, intent).setup()
        val next = nextScreen(controller.get(), timeoutMs)
        // A screen that finished on its way is ended, as Android ends it: its work stops.
        if (controller.get().isFinishing) controller.pause().stop().destroy()
        return controller to next
    }

    /**
     * Runs the app until [activity] starts another screen: its intent, or null after [timeoutMs].
     * Of the screens started together, the last one is on top.
     */
    fun nextScreen(activity: Activity, timeoutMs: Long = 30_000): Intent? {
        val shadow = shadowOf(activity)
        var next = await(timeoutMs) { shadow.nextStartedActivity } ?: return null
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SETTLE_MS))
        while (true) next = shadow.nextStartedActivity ?: return next
    }

    /**
     * Lets the main looper and the app's background work run until [value] gives something or
     * [timeoutMs] passes.
     */
    fun <T : Any> await(timeoutMs: Long = 30_000, value: () -> T?): T? {
        val deadline = System.currentTimeMillis() + timeoutMs
        while (true) {
            deliverNetwork()
            // Time passes on the main looper as it does on the machine: animations run, delays end.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(POLL_MS))
            value()?.let { return it }
            if (System.currentTimeMillis() >= deadline) return null
            Thread.sleep(POLL_MS)
        }
    }

    /**
     * Android's part for the network: a callback registered for the default network hears at
     * once that it is there, reaches the internet (validated) and is not blocked, as on a device
     * (Robolectric keeps the callbacks without calling them, and its network has no capability).
     */
    private fun deliverNetwork() {
        val manager = application.getSystemService(ConnectivityManager::class.java)
        val network = manager.activeNetwork ?: return
        val capabilities = manager.getNetworkCapabilities(network)?.also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VCN_MANAGED)
        }
        // Each registration hears it, also a callback registered again after it was unregistered.
        @Suppress("UNCHECKED_CAST")
        val registrations = (networkRegistrations.get(null) as Map<ConnectivityManager.NetworkCallback, Any>).entries.toList()
        registrations.filter { networkNotified.add(it.value) }.map { it.key }.forEach { callback ->
            callback.onAvailable(network)
            capabilities?.let { callback.onCapabilitiesChanged(network, it) }
            callback.onBlockedStatusChanged(network, false)
        }
    }

    private val networkNotified: MutableSet<Any> = Collections.newSetFromMap(WeakHashMap())

    private val networkRegistrations = ShadowConnectivityManager::class.java.getDeclaredField("networkCallbacks").apply { isAccessible = true }

    /**
     * Plays the web engine's part in the login: fetches the page that the login screen's WebView
     * was asked to load, submits its form with [email] and [password], and hands the redirect that
     * answers it to the WebView's client, as a WebView does. A form that answers with a page (a
     * wrong password) fails with that page's text.
     */
    fun signIn(activity: Activity, email: String, password: String) {
        val webView = requireNotNull(activity.window.decorView.find<WebView>()) { "no web page on ${activity.javaClass.name}" }
        val location = submitForm(URL(requireNotNull(shadowOf(webView).lastLoadedUrl)), email, password)
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, redirect(Uri.parse(location)))
    }

    /**
     * Fetches [page], submits its form with [email] and [password] and returns where the answer
     * redirects to, as a browser follows it.
     */
    fun submitForm(page: URL, email: String, password: String): String {
        val form = requireNotNull(FORM.find(page.readText())) { "no form on $page" }
        val fields = INPUT.findAll(form.groupValues[2]).mapNotNull { input ->
            val name = input.value.attribute("name") ?: return@mapNotNull null
            name to when (input.value.attribute("type")) {
                "email" -> email
                "password" -> password
                else -> input.value.attribute("value").orEmpty()
            }
        }
        val connection = URL(page, form.groupValues[1].attribute("action") ?: page.path).openConnection() as HttpURLConnection
        connection.instanceFollowRedirects = false
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        connection.outputStream.use { out ->
            out.write(fields.joinToString("&") { (name, value) -> "${encode(name)}=${encode(value)}" }.toByteArray())
        }
        val location = connection.getHeaderField("Location")
        check(connection.responseCode in 300..399 && location != null) {
            "the login form answered ${connection.responseCode}: ${connection.inputStream.use { text(it.readBytes().decodeToString()) }}"
        }
        return location
    }

    /**
     * Plays the web engine's part when the user taps the link [text] on the page that the
     * activity's WebView was asked to load: hands the link to the WebView's client (also a link
     * of the app's own scheme, which java.net.URL does not take).
     */
    fun tapLink(activity: Activity, text: String) {
        val webView = requireNotNull(activity.window.decorView.find<WebView>()) { "no web page on ${activity.javaClass.name}" }
        val page = URL(requireNotNull(shadowOf(webView).lastLoadedUrl))
        val link = requireNotNull(Regex("<a href=\"([^\"]*)\">${Regex.escape(text)}</a>").find(page.readText())) { "no link $text on $page" }
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, redirect(Uri.parse(page.toURI().resolve(link.groupValues[1]).toString()), tapped = true))
    }

    /**
     * Plays the web engine's part for a web screen: loads the page that [webView] was asked to
     * load, with the headers that the app gave, and hands the page's start and end to its client.
     * Returns the page's text.
     */
    fun loadPage(webView: WebView): String {
        val shadow = shadowOf(webView)
        val url = requireNotNull(shadow.lastLoadedUrl)
        val connection = URL(url).openConnection() as HttpURLConnection
        shadow.lastAdditionalHttpHeaders?.forEach { (name, value) -> connection.setRequestProperty(name, value) }
        val page = connection.inputStream.use { it.readBytes().decodeToString() }
        shadow.webViewClient.onPageStarted(webView, url, null)
        shadow.webViewClient.onPageFinished(webView, url)
        return text(page)
    }

    /** Clicks the shown view that [text] stands on (or its nearest clickable parent), as a user taps it. */
    fun click(activity: Activity, text: String): Boolean {
        var view: View? = activity.window.decorView.find<TextView> { it.isShown && it.text?.toString() == text } ?: return false
        while (view != null && !view.isClickable) view = view.parent as? View
        return view?.performClick() == true
    }

    fun <T : View> findView(view: View, type: Class<T>, where: (T) -> Boolean): T? {
        if (type.isInstance(view) && where(type.cast(view))) return type.cast(view)
        if (view is ViewGroup) {
            for (index in 0 until view.childCount) findView(view.getChildAt(index), type, where)?.let { return it }
        }
        return null
    }

    private fun redirect(uri: Uri, tapped: Boolean = false) = object : WebResourceRequest {
        override fun getUrl() = uri
        override fun isForMainFrame() = true
        override fun isRedirect() = !tapped
        override fun hasGesture() = tapped
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    private fun text(html: String) = html.replace(Regex("(?s)<head>.*</head>|<[^>]+>"), " ").replace(Regex("\\s+"), " ").trim()

    private fun String.attribute(name: String) = Regex("\\b$name=\"([^\"]*)\"").find(this)?.groupValues?.get(1)

    private fun encode(text: String) = URLEncoder.encode(text, Charsets.UTF_8)

    private val FORM = Regex("(?s)<form([^>]*)>(.*?)</form>")
    private val INPUT = Regex("<input[^>]*>")

    /**
     * The title, the texts of the visible views (classic views and Compose semantics) and the
     * page a login or web screen loads.
     */
    fun describe(activity: Activity): Screen {
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.window.decorView
        val texts = mutableListOf<String>()
        var webPage: String? = null
        fun walk(view: View) {
            // A web screen keeps its page hidden behind the spinner while it loads.
            if (view is WebView) webPage = shadowOf(view).lastLoadedUrl ?: view.url
            if (!view.isShown) return
            if (view is TextView) view.text?.toString()?.takeIf { it.isNotBlank() }?.let(texts::add)
            if (view is ViewRootForTest) {
                collectSemanticsTexts(view.semanticsOwner.unmergedRootSemanticsNode, texts)
            }
            if (view is ViewGroup) {
                for (index in 0 until view.childCount) walk(view.getChildAt(index))
            }
        }
        walk(root)
        return Screen(activity, activity.title?.toString(), texts.distinct(), webPage)
    }

    private fun collectSemanticsTexts(node: SemanticsNode, texts: MutableList<String>) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { text ->
            text.text.takeIf { it.isNotBlank() }?.let(texts::add)
        }
        node.config.getOrNull(SemanticsProperties.ContentDescription)?.forEach { description ->
            description.takeIf { it.isNotBlank() }?.let(texts::add)
        }
        node.children.forEach { collectSemanticsTexts(it, texts) }
    }

    /**
     * Compose's dispatchers of the main thread live for the whole JVM; a frame or a run that one of
     * them had asked for when the previous test ended was taken away with the Choreographer's and
     * the looper's queues, and it would wait for it for good (no recomposition, no animation: a
     * screen keeps its first look). The frames the previous screens waited for are dropped with them, as a new
     * process would not have them; the runs asked for are run.
     */
    fun forgetComposeFrames() {
        for (context in listOf(AndroidUiDispatcher.Main, AndroidUiDispatcher.CurrentThread)) {
            val dispatcher = context[ContinuationInterceptor] as AndroidUiDispatcher
            fun field(name: String) = AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true }
            (field("toRunOnFrame").get(dispatcher) as MutableList<*>).clear()
            field("scheduledFrameDispatch").setBoolean(dispatcher, false)
            if (field("scheduledTrampolineDispatch").getBoolean(dispatcher)) (field("handler").get(dispatcher) as Handler).post(field("dispatchCallback").get(dispatcher) as Runnable)
        }
    }

    /**
     * Draws the activity's window into a PNG file; only meaningful with native graphics, where
     * the views really paint.
     */
    fun screenshot(activity: Activity, file: File): File {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    /**
     * The package whose database driver factory loads SQLCipher's native library, which is built
     * for Android devices only. Instrumented by Robolectric, its System.loadLibrary call is a
     * no-op in the sandbox, as the start needs the driver factory but opens no encrypted
     * database.
     */
    const val SQLCIPHER_LOADER_PACKAGE = "ch.beekeeper.clients.shared.sdk.components.database"

    private const val POLL_MS = 20L
    private const val SETTLE_MS = 200L

    private val COMPONENT_PROVIDERS = listOf(
        "ch.beekeeper.sdk.core.dagger.components.CoreComponentProvider",
        "ch.beekeeper.sdk.ui.dagger.components.UIComponentProvider",
        "ch.beekeeper.features.chat.dagger.components.ChatComponentProvider",
        "ch.beekeeper.app.dagger.AppComponentProvider",
    )

    /**
     * Robolectric's runner, with what Android does at a start before Application.onCreate: each
     * test is a new process (the app's graphs, the link handler built on them, WorkManager, the shared SDK's
     * Koin context, Firebase's apps and Glide, which live in statics, are made again), and it installs the content providers of the manifest (Firebase
     * initialises through one).
     */
    class Runner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
        override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
            // What a thread leaves uncaught is printed, as the JVM does: without a default handler
            // the app's own (Crashlytics) would end the JVM, and every test after with it.
            Thread.setDefaultUncaughtExceptionHandler { thread, error ->
                System.err.println("Exception in thread \"${thread.name}\"")
                error.printStackTrace()
            }
            val loader = bootstrappedMethod.declaringClass.classLoader
            // Its chat connections close with it too, first: else they reconnect for the rest of the run as further devices of its
            // user. Its chat sessions end with them: a state one still reported (a connected session starts the queued sends) reached
            // WorkManager once it was forgotten below and made one on the previous test's Application, whose workers built the
            // graphs on that Application, which this test's app then took, signed in.
            val reconnection = loader.loadClass("org.jivesoftware.smack.ReconnectionManager")
            val connections = reconnection.getDeclaredField("INSTANCES").apply { isAccessible = true }.get(null) as Map<*, *>
            val listeners = loader.loadClass("org.jivesoftware.smack.AbstractXMPPConnection").getDeclaredField("connectionListeners").apply { isAccessible = true }
            val sessionState = loader.loadClass("ch.beekeeper.features.chat.xmpp.XMPPSession\$StateListener")
            synchronized(reconnection) { connections.entries.toList() }.forEach { (connection, manager) ->
                (listeners.get(connection ?: return@forEach) as Set<*>).filter { sessionState.isInstance(it) }.forEach { state ->
                    val session = sessionState.getDeclaredField("this\$0").apply { isAccessible = true }.get(state)
                    session.javaClass.getDeclaredField("destroyed").apply { isAccessible = true }.setBoolean(session, true)
                }
                reconnection.getMethod("disableAutomaticReconnection").invoke(manager)
                runCatching { connection?.javaClass?.getMethod("instantShutdown")?.invoke(connection) }
            }
            // The previous process's WorkManager ends with it: its work is stopped and its threads end, so nothing of it
            // runs on into this test, and this process makes its own (both statics: getInstance takes the delegated one first).
            val workManager = loader.loadClass("androidx.work.impl.WorkManagerImpl")
            workManager.getMethod("getInstance").invoke(null)?.let { previous ->
                val stopped = previous.javaClass.getMethod("cancelAllWork").invoke(previous)
                runCatching { (stopped.javaClass.getMethod("getResult").invoke(stopped) as Future<*>).get(5, TimeUnit.SECONDS) }
                val configuration = previous.javaClass.getMethod("getConfiguration").invoke(previous)
                val executors = listOf("getExecutor", "getTaskExecutor").mapNotNull { configuration.javaClass.getMethod(it).invoke(configuration) as? ExecutorService }
                // What its work still hands them once they ended (a report of a work that ended late, posted to the main
                // thread, reaching this test) is dropped with them, not refused with an error thrown into this test.
                executors.forEach { (it as? ThreadPoolExecutor)?.rejectedExecutionHandler = ThreadPoolExecutor.DiscardPolicy() }
                executors.forEach { it.shutdownNow() }
                // Its threads end before the graphs are forgotten: a worker it was still making injects itself from the
                // graphs and, finding none, would build them on the previous test's Application, which this test's app then takes.
                executors.forEach { it.awaitTermination(10, TimeUnit.SECONDS) }
                // What its ending posted to the main thread (a finished work's report, handed to its shut executors) goes with it.
                loader.loadClass("org.robolectric.shadows.ShadowPausedLooper").getMethod("resetLoopers").invoke(null)
            }
            listOf("sDelegatedInstance", "sDefaultInstance").forEach { workManager.getDeclaredField(it).apply { isAccessible = true }.set(null, null) }
            val component = loader.loadClass("ch.beekeeper.sdk.core.dagger.ComponentProvider").getDeclaredField("component")
            component.isAccessible = true
            for (provider in COMPONENT_PROVIDERS) component.set(loader.loadClass(provider).getField("INSTANCE").get(null), null)
            loader.loadClass("ch.beekeeper.sdk.ui.utils.LinkHandler").getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
            val koin = loader.loadClass("org.koin.core.context.GlobalContext")
            koin.getMethod("stopKoin").invoke(koin.getField("INSTANCE").get(null))
            loader.loadClass("com.google.firebase.FirebaseApp").getMethod("clearInstancesForTest").invoke(null)
            // The Realm stand-in's instances of the main thread belong to the previous process: closed, so
            // that a commit its late work makes no longer calls its screens (before this process has its ActivityThread).
            val realm = loader.loadClass("io.realm.Realm")
            val realms = realm.getDeclaredField("THREAD_INSTANCES").apply { isAccessible = true }.get(null) as ThreadLocal<*>
            (realms.get() as Map<*, *>).values.forEach { realm.getDeclaredField("closed").apply { isAccessible = true }.setBoolean(it, true) }
            realms.remove()
            // Glide too: else it keeps the previous test's context, and with it that test's cache directory.
            // Only forgotten, not torn down: the previous process's late work may still load with it.
            loader.loadClass("com.bumptech.glide.Glide").getDeclaredField("glide").apply { isAccessible = true }.set(null, null)
            val environment = (sandbox as AndroidSandbox).testEnvironment
            environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType)
                .invoke(environment, true)
            super.beforeTest(sandbox, method, bootstrappedMethod)
        }
    }
}

/** The first view under this one (itself included) of type [T] that [where] accepts. */
internal inline fun <reified T : View> View.find(noinline where: (T) -> Boolean = { true }): T? =
    AppStartDriver.findView(this, T::class.java, where)

/**
 * A job test class: the tenant server's replacement runs from before its first test to after its
 * last (a class's own @BeforeClass runs after this one's, so it can set the tenant up).
 */
abstract class TenantJobs {
    companion object {
        lateinit var server: TenantServer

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

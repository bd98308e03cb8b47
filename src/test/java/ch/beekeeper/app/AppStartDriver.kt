package ch.beekeeper.app

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox
import org.junit.runners.model.FrameworkMethod
import java.io.File
import java.lang.reflect.Method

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

    fun launcherIntent(): Intent =
        requireNotNull(application.packageManager.getLaunchIntentForPackage(application.packageName)) {
            "The manifest names no launcher activity"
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
        val shadow = shadowOf(controller.get())
        val deadline = System.currentTimeMillis() + timeoutMs
        var next: Intent? = null
        while (next == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            next = shadow.nextStartedActivity
            if (next == null) Thread.sleep(POLL_MS)
        }
        return controller to next
    }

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

    /**
     * Robolectric's runner, with what Android does at a start before Application.onCreate: it
     * installs the content providers of the manifest (Firebase initialises through one).
     */
    class Runner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
        override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
            val environment = (sandbox as AndroidSandbox).testEnvironment
            environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType)
                .invoke(environment, true)
            super.beforeTest(sandbox, method, bootstrappedMethod)
        }
    }
}

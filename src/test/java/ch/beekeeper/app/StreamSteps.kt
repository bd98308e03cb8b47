package ch.beekeeper.app

import android.app.Activity
import android.app.DownloadManager
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.AccessibilityAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.getOrNull
import ch.beekeeper.sdk.core.services.realtime.RealTimeUpdateService
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.activities.HomeActivity
import ch.beekeeper.sdk.ui.utils.LinkHandler
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.server.TenantServer
import java.io.File
import java.net.URL

/**
 * The signed-in start for the streams' jobs: a seeded user signs in through the login form, then
 * opens links as the app's pages do (through LinkHandler), the screens that they start, and taps
 * what a user taps (views, menu entries, dialog buttons).
 */
internal object StreamSteps {

    /** Launcher → login (the seeded user of [email]) → home screen. */
    fun signIn(server: TenantServer, email: String): HomeActivity {
        val password = server.state.locked { users.first { it.email == email }.password }
        connectRealTimeService()
        val (_, loginIntent) = AppStartDriver.open(AppStartDriver.launcherIntent())
        val (login, _) = AppStartDriver.open(requireNotNull(loginIntent), timeoutMs = 0)
        AppStartDriver.signIn(login.get(), email, password)
        val trampoline = requireNotNull(AppStartDriver.nextScreen(login.get())) { "the login opened no screen" }
        val (_, homeIntent) = AppStartDriver.open(trampoline)
        val (home, _) = AppStartDriver.open(requireNotNull(homeIntent), timeoutMs = 0)
        return home.get() as HomeActivity
    }

    /**
     * Android's part for the streams' real-time service of the manifest, which the feed and the
     * post bind: the connection gets the service's name and binder (Robolectric hands it null).
     */
    fun connectRealTimeService() {
        val application = AppStartDriver.application
        val intent = Intent(application, RealTimeUpdateService::class.java)
        val binder = Robolectric.buildService(RealTimeUpdateService::class.java, intent).create().get().onBind(intent)
        shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(intent, intent.component, binder)
    }

    /** Opens [link] from [from] as a tapped link does, and the screen that it starts. */
    fun openLink(from: Activity, link: String): Activity {
        LinkHandler.handle(from, Uri.parse(link))
        return openNext(from)
    }

    /** The screen that [from] starts next. */
    fun openNext(from: Activity): Activity {
        val intent = requireNotNull(AppStartDriver.nextScreen(from, 10_000)) { "${from.javaClass.simpleName} opened nothing" }
        return AppStartDriver.open(intent, timeoutMs = 0).first.get()
    }

    /**
     * Android's download manager's part in the last download that [from]'s app asked for, of [url]
     * (with the app's query): it fetches the file into the place the app named ([downloading] runs
     * while it is under way) and tells the app it is done. Returns the intent that opens the file.
     */
    fun download(from: Activity, url: String, downloading: () -> Unit = {}): Intent {
        val manager = shadowOf(from.getSystemService(DownloadManager::class.java))
        val download = shadowOf(requireNotNull(AppStartDriver.await { manager.getRequest(manager.requestCount - 1L) }) { "nothing downloads $url" })
        assertEquals(url, download.uri.buildUpon().clearQuery().build().toString())
        downloading()
        File(requireNotNull(download.destination.path)).writeBytes(URL(download.uri.toString()).readBytes())
        download.status = DownloadManager.STATUS_SUCCESSFUL
        from.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, download.id).setPackage(from.packageName))
        return requireNotNull(AppStartDriver.await { shadowOf(from).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW } }) { "$url was not opened: ${AppStartDriver.describe(from).texts}" }
    }

    /** Opens the post editor with the + button of [feed] and writes [text] into it. */
    fun openEditor(feed: Activity, text: String): Activity {
        tap(feed, R.id.floating_action_button)
        val editor = openNext(feed)
        AppStartDriver.await(2_000) { null }
        requireNotNull(editor.window.decorView.find<EditText> { it.id == R.id.beekeeper_stream_addpost_text }).setText(text)
        return editor
    }

    /** Waits until [activity] shows [text]; fails with what it shows. */
    fun awaitText(activity: Activity, text: String) {
        checkNotNull(AppStartDriver.await { AppStartDriver.describe(activity).texts.firstOrNull { it == text } }) {
            "${activity.javaClass.simpleName} does not show \"$text\": ${AppStartDriver.describe(activity).texts}"
        }
    }

    /** Waits until the tenant's state gives what [value] looks for; fails with [what]. */
    fun <T : Any> awaitServer(server: TenantServer, what: String, value: TenantServerState.() -> T?): T =
        checkNotNull(AppStartDriver.await(15_000) { server.state.locked { value() } }) { what }

    /** Taps the shown view of [id] on [activity], once it shows. */
    fun tap(activity: Activity, id: Int) {
        requireNotNull(AppStartDriver.await(5_000) { activity.window.decorView.find<View> { it.id == id && it.isShown } }) { "no view ${activity.resources.getResourceEntryName(id)}" }
            .performClick()
        AppStartDriver.await(300) { null }
    }

    /** Taps the shown Compose element of [tag] on [activity] (its clickable part). */
    fun tapTagged(activity: Activity, tag: String) {
        tagged(activity, tag, SemanticsActions.OnClick).invoke()
        AppStartDriver.await(300) { null }
    }

    private fun tagged(activity: Activity, tag: String, action: SemanticsPropertyKey<AccessibilityAction<() -> Boolean>>): () -> Boolean {
        val tagged = requireNotNull(composeNodes(activity.window.decorView).firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == tag }) { "no $tag shown" }
        return requireNotNull(tagged.all().firstNotNullOfOrNull { it.config.getOrNull(action)?.action }) { "$tag takes no ${action.name}" }
    }

    /**
     * Presses the like button of the post on [activity] long, then touches [emoji] in the reactions
     * popup that opens, once it has grown to its size: down, then up on the emoji's share of the
     * bar (the popup gives each emoji an equal share of its width), as a finger does.
     */
    fun pickReaction(activity: Activity, emoji: String) {
        tagged(activity, "PostInteractionsBarLike", SemanticsActions.OnLongClick).invoke()
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        val (root, bar) = checkNotNull(awaitTaskByTask(5_000) {
            @Suppress("UNCHECKED_CAST")
            val windows = (global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<View>).toList() - activity.window.decorView
            windows.flatMap { window -> mutableListOf<ViewRootForTest>().also { roots -> window.find<View> { (it as? ViewRootForTest)?.let(roots::add); false } } }
                .onEach { it.measureAndLayoutForTest() }
                .firstNotNullOfOrNull { root ->
                    root.semanticsOwner.unmergedRootSemanticsNode.all().firstOrNull {
                        it.config.getOrNull(SemanticsProperties.TestTag) == "PostReactionsPopupEmojisBar" && it.size.width > 0 && it.boundsInRoot.width >= it.size.width - 1
                    }?.let { root to it }
                }
        }) { "no reactions popup" }
        val emojis = bar.all().mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.firstOrNull()?.text }.distinct().toList()
        val share = bar.boundsInRoot.width / emojis.size
        val x = bar.boundsInRoot.left + share * (emojis.indexOf(emoji).also { require(it >= 0) { "the popup offers $emojis" } } + 0.5f)
        val down = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, bar.boundsInRoot.center.y, 0).also { root.view.dispatchTouchEvent(it) }.recycle()
        }
    }

    /**
     * Runs the main looper task by task until [value] gives something or [timeoutMs] passes: while
     * a popup is open Compose draws every frame, and AppStartDriver.await's idling never ends.
     */
    fun <T : Any> awaitTaskByTask(timeoutMs: Long, value: () -> T?): T? {
        val deadline = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).runOneTask()
            value()?.let { return it }
            Thread.sleep(5)
        }
        return null
    }

    /** Waits until the Compose element tagged [tag] on [activity] shows [text] (a reaction's emoji once the app took it in). */
    fun awaitTaggedText(activity: Activity, tag: String, text: String) {
        checkNotNull(AppStartDriver.await(15_000) {
            composeNodes(activity.window.decorView).firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == tag }?.all()
                ?.firstOrNull { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
        }) { "$tag does not show \"$text\"" }
    }

    /**
     * Waits until the dialog shown last (a sheet) shows the Compose element of [text] (its words or
     * an icon's description); with [tap], taps it (its nearest clickable part).
     */
    fun awaitInDialog(text: String, tap: Boolean = false) {
        val node = checkNotNull(AppStartDriver.await(15_000) {
            ShadowDialog.getLatestDialog()?.window?.decorView?.let(::composeNodes)?.firstOrNull {
                it.config.getOrNull(SemanticsProperties.Text)?.any { shown -> shown.text == text } == true ||
                    it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(text) == true
            }
        }) { "the dialog does not show \"$text\"" }
        if (tap) requireNotNull(generateSequence(node) { it.parent }.firstNotNullOfOrNull { it.config.getOrNull(SemanticsActions.OnClick)?.action }) { "\"$text\" is not clickable" }.invoke()
        AppStartDriver.await(300) { null }
    }

    private fun SemanticsNode.all(): Sequence<SemanticsNode> = sequenceOf(this) + children.asSequence().flatMap { it.all() }

    /** The Compose elements shown under [root]. */
    private fun composeNodes(root: View): List<SemanticsNode> {
        val roots = mutableListOf<ViewRootForTest>()
        root.find<View> { (it as? ViewRootForTest)?.takeIf { _ -> it.isShown }?.let(roots::add); false }
        // As Compose's test rule does: a lazy list composes its rows when it is measured.
        roots.forEach { it.measureAndLayoutForTest() }
        return roots.flatMap { it.semanticsOwner.unmergedRootSemanticsNode.all().toList() }
    }

    /** Taps the post's menu button on [activity], then the entries of [labels] in turn (a submenu's). */
    fun postMenu(activity: Activity, vararg labels: String) {
        tap(activity, R.id.stream_post_action_icon)
        labels.forEach(::choose)
    }

    /** Taps the entry [label] of the menu shown last. */
    fun choose(label: String) {
        val list = requireNotNull(ShadowDialog.getLatestDialog()?.window?.decorView?.find<ListView>()) { "no menu shown" }
        val entries = (0 until list.adapter.count).map { list.adapter.getView(it, null, list) as android.widget.TextView }
        requireNotNull(entries.firstOrNull { it.text.toString() == label }) { "no \"$label\" in ${entries.map { it.text }}" }.performClick()
        AppStartDriver.await(300) { null }
    }

    /** Answers the dialog shown last with its positive button. */
    fun confirm() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppStartDriver.await(300) { null }
    }
}

internal typealias TenantServerState = stubs.server.TenantState

package ch.beekeeper.app

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.recyclerview.widget.RecyclerView
import ch.beekeeper.sdk.ui.activities.HomeActivity
import ch.beekeeper.sdk.ui.customviews.BottomNavigationBar
import ch.beekeeper.sdk.ui.domains.more.MoreFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/**
 * The steps a user takes in the jobs' tests, on top of [AppStartDriver]: the signed-in start, the
 * screens that one screen opens, the More tab, and taps and typing in Compose screens.
 */
internal object JobSteps {

    /** Launcher → login → the tenant's form → the home screen (its controller). */
    fun signedIn(email: String = "mira.okafor@lakeside.example", password: String = "orchard-1"): ActivityController<out Activity> {
        val (_, login) = AppStartDriver.open(AppStartDriver.launcherIntent())
        val loginScreen = AppStartDriver.open(requireNotNull(login), timeoutMs = 0).first
        AppStartDriver.signIn(loginScreen.get(), email, password)
        val (_, next) = AppStartDriver.open(requireNotNull(AppStartDriver.nextScreen(loginScreen.get())))
        // the login is done: Android ends its screen (the app goes to the background only once every screen has stopped)
        if (loginScreen.get().isFinishing) loginScreen.pause().stop().destroy()
        assertEquals(HomeActivity::class.java.name, next?.component?.className)
        // the screens that the home screen opens on its start (the onboarding video) are left to the test
        return launch(requireNotNull(next))
    }

    /** Creates, starts and resumes the screen of [intent], leaving the screens it starts to the test. */
    fun launch(intent: Intent): ActivityController<out Activity> {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(requireNotNull(intent.component).className) as Class<out Activity>
        return Robolectric.buildActivity(type, intent).setup().also { lastScreen = it.get() }
    }

    /** The screen opened last, whose texts a failed [until] shows. */
    private var lastScreen: Activity? = null

    fun signIn(): HomeActivity = signedIn().get() as HomeActivity

    /**
     * The screen of [className] that [activity] opens (other screens that it opened meanwhile,
     * such as the first start's onboarding video, are passed by), once it has settled.
     */
    fun next(activity: Activity, className: String): Activity = launch(started(activity, className)).get()

    /** The intent with which [activity] starts the screen of [className] (others are passed by). */
    fun started(activity: Activity, className: String): Intent =
        requireNotNull(AppStartDriver.await { shadowOf(activity).nextStartedActivity?.takeIf { it.component?.className == className } }) {
            "${activity.javaClass.simpleName} did not open $className"
        }

    fun next(activity: Activity, type: Class<out Activity>): Activity = next(activity, type.name)

    /**
     * Lets the app run for [ms] (a user's pause), on the device's clock too: under Robolectric it
     * passes only as the main looper idles, so on a loaded machine less of it passes than of the
     * machine's time.
     */
    fun pause(ms: Long) {
        AppStartDriver.await(ms) { null }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    }

    /** Lets the app run until [condition] holds (fails after 30 s). */
    fun until(condition: () -> Boolean) {
        if (AppStartDriver.await { condition().takeIf { it } } == null) {
            fail("not reached; the screen shows ${lastScreen?.let { AppStartDriver.describe(it).texts }}")
        }
    }

    fun shown(activity: Activity, text: String): Boolean = text in AppStartDriver.describe(activity).texts

    /** The More tab, then its entry [text] once the tab lists it. */
    fun more(home: HomeActivity, text: String) {
        requireNotNull(home.window.decorView.find<BottomNavigationBar>()?.getNavigationTab(MoreFragment.SCREEN_NAME)).performClick()
        // scrolled down until the entry shows
        until { AppStartDriver.click(home, text) || false.also { home.window.decorView.find<RecyclerView> { it.isShown }?.scrollBy(0, 100) } }
    }

    /** The Compose nodes under [root] (merged, as a user perceives them). */
    fun composeNodes(root: View): List<SemanticsNode> {
        val nodes = mutableListOf<SemanticsNode>()
        fun collect(node: SemanticsNode) {
            nodes += node
            node.children.forEach(::collect)
        }
        fun walk(view: View) {
            if (view is ViewRootForTest) collect(view.semanticsOwner.rootSemanticsNode)
            if (view is android.view.ViewGroup) for (index in 0 until view.childCount) walk(view.getChildAt(index))
        }
        walk(root)
        return nodes
    }

    fun SemanticsNode.texts(): List<String> = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    /** Taps the Compose node that shows [text]; false when there is none or it is disabled. */
    fun tap(root: View, text: String): Boolean {
        val node = composeNodes(root).lastOrNull { text in it.texts() && SemanticsActions.OnClick in it.config } ?: run {
            // not composed yet: the user scrolls down
            composeNodes(root).forEach { it.config.getOrNull(SemanticsActions.ScrollBy)?.action?.invoke(0f, 200f) }
            return false
        }
        if (SemanticsProperties.Disabled in node.config) return false
        return node.config[SemanticsActions.OnClick].action?.invoke() == true
    }

    /** Types [text] into the [index]th text field of the Compose screen under [root]. */
    fun type(root: View, index: Int, text: String) {
        val field = composeNodes(root).filter { SemanticsActions.SetText in it.config }[index]
        field.config[SemanticsActions.SetText].action?.invoke(AnnotatedString(text))
    }
}

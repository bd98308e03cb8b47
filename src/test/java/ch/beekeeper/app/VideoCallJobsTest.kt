package ch.beekeeper.app

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.InputDevice
import android.view.MotionEvent
import android.view.View
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.activities.HomeActivity
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationService
import ch.beekeeper.sdk.ui.utils.LinkHandler
import com.google.firebase.messaging.RemoteMessage
import io.getstream.video.android.core.Call
import io.getstream.video.android.core.RingingState
import io.getstream.video.android.core.StreamVideo
import io.getstream.video.android.model.User
import io.getstream.video.android.ui.common.StreamCallActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor

/**
 * Video calls on the video SDK's stand-in, for a tenant with calls, signed in as Mira (user 1);
 * Tomas (user 2) is the other side: a chat session of his own, and a call of the same call service
 * as his device holds it.
 */
@RunWith(AppStartDriver.Runner::class)
@Config(instrumentedPackages = [AppStartDriver.SQLCIPHER_LOADER_PACKAGE])
class VideoCallJobsTest {

    private val application = AppStartDriver.application

    private val calls = mutableListOf<Call>()
    private val screens = mutableListOf<ActivityController<out Activity>>()

    /** Signs in as Mira; the home screen, once the app's call client is there. */
    private fun signIn(): HomeActivity = ChatSteps.signIn(1).also {
        requireNotNull(AppStartDriver.await { StreamVideo.instanceOrNull() }) { "no video call client" }
    }

    /** Tomas's side of the call [id]: the call as the call service holds it. */
    private fun tomas(id: String) = Call(StreamVideo.instance(), "default", id, User(id = "2", name = "Tomas Lind")).also { calls += it }

    /**
     * Compose's dispatchers of the main thread live for the whole JVM; a frame or a run that one of
     * them had asked for when the previous test ended was taken away with the Choreographer's and
     * the looper's queues, and it would wait for it for good (no recomposition, no animation, so no
     * answer swipe). The frames the previous screens waited for are dropped with them, as a new
     * process would not have them; the runs asked for are run.
     */
    @Before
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
     * Tomas hangs up and the call screens end: the calls of one test are over before the next, and
     * so are the screens' endless animations, whose last frames are drawn (Compose's dispatcher,
     * kept for the process, waits for a frame that a new test would never draw).
     */
    @After
    fun endCalls() {
        runBlocking { calls.forEach { it.end() } }
        screens.forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    /** Taps the video call of Tomas's [profile]; the call screen. */
    private fun videoCall(profile: Activity): Activity {
        shadowOf(profile).clickMenuItem(R.id.menubtn_video_call)
        return openCallScreen(requireNotNull(AppStartDriver.nextScreen(profile)) { "the video call opened nothing" })
    }

    /** The call screen's animations run frame by frame as time passes, so the looper settles. */
    private fun openCallScreen(intent: android.content.Intent): Activity {
        ShadowChoreographer.setPaused(true)
        return AppStartDriver.open(OutsideDriver.resolve(intent), timeoutMs = 0).first.also { screens += it }.get()
    }

    private fun cid(screen: Activity) = requireNotNull(screen.intent.getStringExtra(StreamCallActivity.EXTRA_CID)).substringAfter(':')

    private fun awaitText(screen: Activity, text: String, where: (List<String>) -> Boolean = { true }) =
        requireNotNull(AppStartDriver.await { AppStartDriver.describe(screen).texts.takeIf { text in it && where(it) } }) {
            "\"$text\" not shown: ${AppStartDriver.describe(screen).texts}"
        }

    @Test
    fun `a video call from a chat, through its user's profile, rings the user`() {
        ChatSteps.peer(2).send(ChatSteps.jid(1), "Shall we talk about the oven?")
        val chat = ChatSteps.open(ChatSteps.chatsTab(signIn()), "Tomas Lind")
        val screen = videoCall(ChatSteps.open(chat, "Tomas Lind"))

        awaitText(screen, "Calling…")
        val call = tomas(cid(screen))
        assertEquals(setOf("1", "2"), call.state.members.value.map { it.user.id }.toSet())
        assertEquals(mapOf("camera_default_on" to true, "chat_id" to "2"), call.state.custom.value.filterKeys { it == "camera_default_on" || it == "chat_id" })
        assertEquals(listOf("1"), AppStartDriver.await { call.state.participants.value.map { it.userId }.takeIf { it.isNotEmpty() } })

        // Tomas answers: Mira's screen shows the call going on.
        runBlocking { call.accept(); call.join() }
        awaitText(screen, "Tomas Lind") { "Calling…" !in it }
    }

    @Test
    fun `Tomas's ongoing call is joined from his profile`() {
        val home = signIn()
        val call = tomas("bake-call")
        runBlocking {
            call.create(listOf("1"), mapOf("camera_default_on" to false, "chat_id" to "1"))
            call.join()
        }

        LinkHandler.handle(home, Uri.parse("/profiles/2"))
        val screen = videoCall(AppStartDriver.open(requireNotNull(AppStartDriver.nextScreen(home)), timeoutMs = 0).first.get())
        ChatSteps.tapInDialog("Join")

        awaitText(screen, "Tomas Lind") { "Joining call…" !in it }
        assertEquals(setOf("1", "2"), AppStartDriver.await { call.state.participants.value.map { it.userId }.toSet().takeIf { it.size == 2 } })
    }

    /** Tomas calls Mira: his call rings her device through the video service's push; the call screen it opens. */
    private fun ring(id: String): Pair<Call, Activity> {
        signIn()
        val call = tomas(id)
        runBlocking {
            call.create(listOf("1"), mapOf("camera_default_on" to true, "chat_id" to "1"), ring = true)
            call.join()
        }

        // The video service's part: its push message of a call that rings this user.
        Robolectric.buildService(PushNotificationService::class.java).create().get().onMessageReceived(
            RemoteMessage.Builder("video@fcm.googleapis.com")
                .setData(mapOf("sender" to "stream.video", "type" to "call.ring", "call_cid" to call.cid, "created_by_display_name" to "Tomas Lind"))
                .build()
        )
        val notificationManager = application.getSystemService(NotificationManager::class.java)
        val ringing = requireNotNull(
            AppStartDriver.await { shadowOf(notificationManager).allNotifications.firstOrNull { it.category == Notification.CATEGORY_CALL } }
        ) { "no ringing notification" }
        // Android's part: a ringing call's full-screen intent.
        ringing.fullScreenIntent.send()
        return call to openCallScreen(requireNotNull(AppStartDriver.await { shadowOf(application).nextStartedActivity }))
    }

    /** The semantics nodes of the call screen that [where] accepts. */
    private fun nodes(screen: Activity, where: (SemanticsNode) -> Boolean): List<SemanticsNode> {
        val root = requireNotNull(screen.window.decorView.find<View> { it is ViewRootForTest }) as ViewRootForTest
        fun walk(node: SemanticsNode): List<SemanticsNode> = listOfNotNull(node.takeIf(where)) + node.children.flatMap(::walk)
        return walk(root.semanticsOwner.unmergedRootSemanticsNode)
    }

    /** The user's finger on [screen]: down at the first point of [path], moved along it, lifted at the last. */
    private fun touch(screen: Activity, path: List<Offset>) {
        val start = SystemClock.uptimeMillis()
        path.forEachIndexed { index, point ->
            val action = when (index) { 0 -> MotionEvent.ACTION_DOWN; path.lastIndex -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            val event = MotionEvent.obtain(start, start + index * 10L, action, point.x, point.y, 0).apply { source = InputDevice.SOURCE_TOUCHSCREEN }
            screen.window.decorView.dispatchTouchEvent(event)
            event.recycle()
            // The press is taken, and the screen drawn, before the finger moves on; it moves faster than the frames.
            if (index == 0 || index == path.lastIndex - 1) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) else shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun `a ringing call's push opens the call screen, which rings, and swiping its answer button up joins the call, hanging up leaves it`() {
        val (call, screen) = ring("ring-1")
        awaitText(screen, "Incoming video call")
        assertTrue(StreamVideo.instance().call("default", cid(screen)).state.ringingState.value is RingingState.Incoming)

        // The user's finger takes the answer button and swipes it up until it fades out.
        val answer = nodes(screen) { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("Phone Icon") }
            .maxBy { it.boundsInWindow.center.x }.boundsInWindow.center
        touch(screen, (0..15).map { answer.copy(y = answer.y - it * 50) })

        assertEquals("answered: ${AppStartDriver.describe(screen).texts}", setOf("1", "2"), AppStartDriver.await { call.state.participants.value.map { it.userId }.toSet().takeIf { it.size == 2 } })
        awaitText(screen, "Tomas Lind") { "Incoming video call" !in it }

        // The call's buttons in a row at the bottom: hanging up is the last.
        val hangUp = nodes(screen) { SemanticsActions.OnClick in it.config }.groupBy { it.boundsInWindow.top }.values.maxBy { it.size }
            .maxBy { it.boundsInWindow.left }.boundsInWindow.center
        touch(screen, listOf(hangUp, hangUp))
        assertEquals(listOf("2"), AppStartDriver.await { call.state.participants.value.map { it.userId }.takeIf { it.size == 1 } })
        assertTrue(screen.isFinishing)
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServers() {
            ChatSteps.startServers()
            ChatSteps.tenant.state.locked { tenant.featureFlags.addProperty("video_calls", true) }
        }

        @AfterClass
        @JvmStatic
        fun stopServers() = ChatSteps.stopServers()
    }
}

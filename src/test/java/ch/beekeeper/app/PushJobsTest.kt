/*
 * Runs the push chain with the test taking Firebase's place: it calls PushNotificationService's
 * onNewToken and onMessageReceived directly, with RemoteMessages built from the data maps that the
 * tenant server's replacement prepares for each token. Results are read from Robolectric's shadow
 * of NotificationManager, from ShortcutManagerCompat and from the server's sessions and devices.
 * Each test starts with signInWithToken, because deliver picks its data out of the tenant's pushes
 * by that token. tomasSignsInBeside adds a second account on top of the signed-in one. Posting,
 * image fetching and badge updates happen asynchronously, so the helpers such as shown and
 * awaitUnreadBadge poll through AppStartDriver.await.
 */
package ch.beekeeper.app

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.pm.ShortcutManagerCompat
import ch.beekeeper.features.chat.ui.chat.ChatActivity
import ch.beekeeper.sdk.ui.activities.HomeActivity
import ch.beekeeper.sdk.ui.customviews.BottomNavigationBar
import ch.beekeeper.sdk.ui.domains.streams.posts.details.StreamPostActivity
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationService
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.server.TenantServer
import stubs.server.chatPushes
import stubs.server.pushes
import stubs.server.streamJson

/**
 * Push, with the test in Firebase's part: the app registers its push token with the tenant, the
 * tenant's push messages for that device reach PushNotificationService and are shown in the account's
 * channel of their kind, again once their images are fetched; a tap opens what the notification links to, a dismissal forgets
 * it, and a chat's notification leaves a shortcut that leads to the chat in its account; logging
 * out takes the account's notifications, shortcuts and channels away.
 */
@RunWith(AppStartDriver.Runner::class)
@Config(instrumentedPackages = [AppStartDriver.SQLCIPHER_LOADER_PACKAGE])
class PushJobsTest : TenantJobs() {

    private val application = AppStartDriver.application
    /**
     * The application's notification manager. Its shadow lists every notification posted during
     * the test.
     */
    private val notificationManager = application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /** Firebase's part: the service of the manifest, created as Firebase creates it. */
    private val service: PushNotificationService by lazy { Robolectric.buildService(PushNotificationService::class.java).create().get() }

    /** Signs in and lets Firebase hand the app a new token, which the app registers; the home screen. */
    private fun signInWithToken(token: String): Activity {
        val home = OutsideDriver.signIn(MIRA, MIRA_PASSWORD)
        // The token goes to the app, which registers it with the tenant. The wait ends once a
        // device with this token exists on the server, so pushes addressed to it can be built.
        service.onNewToken(token)
        AppStartDriver.await { server.state.locked { devices.values.firstOrNull { it.token == token } } }
        return home
    }

    /** Firebase's part: hands the tenant's push messages for [token] to the service. */
    private fun deliver(pushes: Map<String, Map<String, String>>, token: String) {
        // pushes maps each device token to the data the tenant would send it. A token with no
        // entry fails here with this message rather than inside the service.
        val data = requireNotNull(pushes[token]) { "the tenant sends nothing to $token" }
        // Only the data map is set on the message; the sender is an address built from the token.
        service.onMessageReceived(RemoteMessage.Builder("$token@fcm.googleapis.com").setData(data).build())
    }

    /** Tomas signs in beside Mira through a login link, and is the app's account now. */
    private fun tomasSignsInBeside() {
        // The login link is opened as if from outside the app, and the latest dialog's positive
        // button leads on to the login screen.
        val (home, _) = OutsideDriver.openFromOutside(Intent(Intent.ACTION_VIEW, Uri.parse("http://localhost/quick-login/lakeside")), timeoutMs = 2_000)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The next screen is opened without waiting, and Tomas's credentials are entered on it.
        val (login, _) = AppStartDriver.open(requireNotNull(AppStartDriver.nextScreen(home)), timeoutMs = 0)
        OutsideDriver.signInOn(login.get(), "tomas.lind@lakeside.example", "harbor-2")
    }

    /** Firebase's part: a system notification of the account of [userId] (not one of its kinds of content). */
    private fun deliverSystem(userId: Int, text: String) {
        // user_id names the account. category and type are both "system", and message carries the
        // text that the notification shows.
        val data = mapOf("user_id" to userId.toString(), "category" to "system", "type" to "system", "message" to text)
        service.onMessageReceived(RemoteMessage.Builder("tenant@fcm.googleapis.com").setData(data).build())
    }

    /**
     * The notifications currently posted in one channel, such as the per-account "streams#1" or
     * the shared "system".
     */
    private fun shownIn(channelId: String): List<Notification> = shadowOf(notificationManager).allNotifications.filter { it.channelId == channelId }

    /**
     * The notification's body text, or null when none is set.
     */
    private fun Notification.text(): String? = extras.getCharSequence(Notification.EXTRA_TEXT)?.toString()

    /** The unread count that the Streams tab shows beside [stream] (no badge: 0), once it is [count]. */
    private fun awaitUnreadBadge(home: Activity, stream: String, count: Int) {
        // Finds the visible TextView holding the stream's name, then the first other visible
        // TextView in the same row whose text is a number. It returns null while the name is not
        // shown and 0 when the row has no number.
        fun badge(): Int? {
            val name = home.window.decorView.find<TextView> { it.isShown && it.text.toString() == stream } ?: return null
            val row = name.parent as ViewGroup
            return (0 until row.childCount).map(row::getChildAt).filterIsInstance<TextView>()
                .filter { it !== name && it.isShown }.firstNotNullOfOrNull { it.text.toString().toIntOrNull() } ?: 0
        }
        // Waits until the badge reads count. On timeout, await yields null and the current reading
        // is asserted instead, so the failure shows the actual number.
        assertEquals("unread badge of $stream", count, AppStartDriver.await { badge()?.takeIf { it == count } } ?: badge())
    }

    /**
     * Polls the posted notifications until one matches; null when none does before await gives up.
     */
    private fun shown(where: (Notification) -> Boolean): Notification? =
        AppStartDriver.await { shadowOf(notificationManager).allNotifications.firstOrNull(where) }

    /**
     * first throws when the server holds no notification with this id.
     */
    private fun notificationOf(id: Int): TenantServerNotification = server.state.locked { notifications.first { it.id == id } }

    @Test
    fun `a new push token is registered with the tenant for the signed-in user`() {
        signInWithToken("token-a")

        // single fails unless exactly one device carries the token, and its owner must be user 1,
        // the account signed in here.
        assertEquals(1, server.state.locked { devices.values.single { it.token == "token-a" }.userId })
    }

    @Test
    fun `a tap on the notification opens the post it links to`() {
        signInWithToken("token-c")
        deliver(server.state.locked { pushes(notificationOf(201)) }, "token-c")
        // The group summary is skipped; the notification itself lands in account 1's streams
        // channel.
        val notification = requireNotNull(shown { !it.isGroupSummary })
        assertEquals("streams#1", notification.channelId)

        // Sending the content intent starts an activity through the application. openFromOutside
        // then runs that intent as an outside start and returns the screen it reaches.
        notification.contentIntent.send()
        val tap = requireNotNull(shadowOf(application).nextStartedActivity)
        val (_, post) = OutsideDriver.openFromOutside(tap)

        assertEquals(StreamPostActivity::class.java.name, post?.component?.className)
        // The extra's key is taken from what StreamPostActivity's own builder writes for post 102.
        // single also fails if that builder writes more than one extra.
        val postId = requireNotNull(StreamPostActivity.IntentBuilder(102).build(application).extras).keySet().single()
        assertEquals(102, post?.getIntExtra(postId, 0))
    }

    @Test
    fun `a notification is shown at once, then again with its post's image from the tenant`() {
        signInWithToken("token-f")
        deliver(server.state.locked { pushes(notificationOf(202)) }, "token-f")
        // The first posting carries no picture, and the second is the same notification reposted
        // with EXTRA_PICTURE once the image is fetched.
        assertNotNull(shown { !it.isGroupSummary && !it.extras.containsKey(Notification.EXTRA_PICTURE) })

        val image = requireNotNull(shown { !it.isGroupSummary && it.extras.containsKey(Notification.EXTRA_PICTURE) })

        // the tenant's 48 × 32 image, as the notification scales it
        val picture = image.extras.get(Notification.EXTRA_PICTURE) as Bitmap
        // Only the aspect ratio is checked: 48 / 32 = 1.5, with 0.01 of tolerance.
        assertEquals(1.5f, picture.width.toFloat() / picture.height, 0.01f)
    }

    @Test
    fun `a dismissed notification is forgotten, the next push about the post starts afresh`() {
        signInWithToken("token-d")
        val pushes = server.state.locked { pushes(notificationOf(201)) }
        deliver(pushes, "token-d")
        deliver(pushes, "token-d")
        // Two deliveries of the same push fold into one notification whose number is 2.
        val twice = requireNotNull(shown { !it.isGroupSummary && it.number == 2 })

        // The delete intent is what the system sends on dismissal. The two-second await with a
        // block that returns null only gives that handling time to run.
        twice.deleteIntent.send()
        AppStartDriver.await(timeoutMs = 2_000) { null }
        deliver(pushes, "token-d")

        // After the dismissal, the next push counts from 1 again instead of reaching 3.
        assertNotNull(shown { !it.isGroupSummary && it.number == 1 })
    }

    @Test
    fun `a chat's notification leaves a shortcut that opens the account's chat`() {
        signInWithToken("token-e")
        // A chat message from user 2 to user 1, the account signed in here.
        val pushes = server.state.locked { chatPushes(user(2), user(1), "Are you coming to the bake?") }
        deliver(pushes, "token-e")
        assertNotNull(shown { it.channelId == "conversations#1" })

        // single fails unless the chat notification left exactly one dynamic shortcut.
        val shortcut = ShortcutManagerCompat.getDynamicShortcuts(application).single()
        val (_, chat) = OutsideDriver.openFromOutside(requireNotNull(shortcut.intent))

        assertEquals(ChatActivity::class.java.name, chat?.component?.className)
        // The expected chat id is what ChatActivity's builder writes for user 2, compared with the
        // extra that the activity opened from the shortcut holds.
        assertEquals(ChatActivity.IntentBuilder().userId("2").build(application).extras?.getString(CHAT_ID), chat?.extras?.getString(CHAT_ID))
    }

    @Test
    fun `a chat's shortcut of the other account on the device opens the chat in that account`() {
        signInWithToken("token-g")
        // After this, Tomas is the current account, so opening the shortcut to account 1's chat
        // has to switch accounts.
        tomasSignsInBeside()
        deliver(server.state.locked { chatPushes(user(2), user(1), "The oven is warm") }, "token-g")
        // The shortcut can appear after the notification, so it is awaited. singleOrNull keeps
        // waiting while there are none or several.
        val shortcut = requireNotNull(AppStartDriver.await { ShortcutManagerCompat.getDynamicShortcuts(application).singleOrNull() })

        val (_, chat) = OutsideDriver.openFromOutside(requireNotNull(shortcut.intent))

        assertEquals(ChatActivity::class.java.name, chat?.component?.className)
        // The session token the app uses after the shortcut belongs to user 1, which shows the
        // account was switched.
        val token = application.provideUIComponent().sessionManager().apiCredentials.token
        assertEquals(1, server.state.locked { session(token)?.userId })
    }

    @Test
    fun `a stream post's push counts one more unread post on its stream in the Streams tab`() {
        val home = signInWithToken("token-i")
        requireNotNull(home.window.decorView.find<BottomNavigationBar>()?.getNavigationTab("Streams")).performClick()
        // The starting count is read from the stream JSON the server builds for user 1 and stream
        // 12, under its "self" object.
        val unread = server.state.locked { (streamJson(this, stream(12), user(1))["self"] as Map<*, *>)["unread"] as Int }
        awaitUnreadBadge(home, "Bakery Floor", unread)

        deliver(server.state.locked { pushes(notificationOf(201)) }, "token-i")

        // One push about a stream post must raise the badge by exactly one.
        awaitUnreadBadge(home, "Bakery Floor", unread + 1)
    }

    @Test
    fun `pushes are grouped per account and kind, and an account's system notifications replace one another apart from the other account's`() {
        signInWithToken("token-j")
        tomasSignsInBeside()
        deliver(server.state.locked { pushes(notificationOf(201)) }, "token-j")
        deliver(server.state.locked { pushes(notificationOf(202)) }, "token-j")
        // Mira's two stream posts, each in a notification of its own, under her streams summary.
        val streams = requireNotNull(AppStartDriver.await { shownIn("streams#1").takeIf { it.size == 3 } })
        // Sorting booleans puts false first, so this checks for two plain notifications and one
        // summary.
        assertEquals(listOf(false, false, true), streams.map { it.isGroupSummary }.sorted())
        assertEquals(setOf("1-streams"), streams.map { it.group }.toSet())

        deliverSystem(1, "The app is updated tonight")
        // Account 1 gets its first system notification here.
        assertNotNull(AppStartDriver.await { shownIn("system").singleOrNull { it.text() == "The app is updated tonight" } })
        deliverSystem(2, "Welcome to Lakeside")
        // Account 2's system notification sits beside account 1's, so the channel holds two.
        assertNotNull(AppStartDriver.await { shownIn("system").takeIf { it.size == 2 } })
        deliverSystem(1, "The app is updated")

        // A second system push for account 1 replaces that account's earlier one and leaves
        // account 2's alone. The await matches on the set of texts.
        val system = AppStartDriver.await { shownIn("system").takeIf { shown -> shown.map { it.text() }.toSet() == setOf("The app is updated", "Welcome to Lakeside") } }
        assertNotNull("system notifications: ${shownIn("system").map { it.text() }}", system)
        // The system pushes leave the streams channel at three.
        assertEquals(3, shownIn("streams#1").size)
    }

    @Test
    fun `logging out takes the account's notifications, shortcuts and channels away`() {
        val home = signInWithToken("token-h")
        deliver(server.state.locked { chatPushes(user(2), user(1), "Flour is in") }, "token-h")
        assertNotNull(shown { it.channelId == "conversations#1" })

        JobSteps.more(home as HomeActivity, "Log out")
        // Log out from More, then confirm it in the dialog.
        requireNotNull(AppStartDriver.await { ShadowDialog.getLatestDialog() as? AlertDialog }).getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        // Notifications are awaited until none remain. Shortcuts and account 1's conversations
        // channel are checked right after.
        assertNotNull(AppStartDriver.await { shadowOf(notificationManager).allNotifications.takeIf { it.isEmpty() } })
        assertEquals(0, ShortcutManagerCompat.getDynamicShortcuts(application).size)
        assertNull(notificationManager.getNotificationChannel("conversations#1"))
    }

    companion object {
        private const val MIRA = "mira.okafor@lakeside.example"
        private const val MIRA_PASSWORD = "orchard-1"
        private const val CHAT_ID = "chat_id"
    }
}

/**
 * A short name for the server state's Notification type, since android.app.Notification is
 * imported here.
 */
private typealias TenantServerNotification = stubs.server.TenantState.Notification

/*
 * Checks PushNotificationHelper.findNotificationId, which picks the system notification id for an
 * incoming push by looking at the pushes already stored. It also checks the channel cleanup done
 * by PushNotificationChannels after a logout, on Robolectric's NotificationManager.
 * findNotificationId is handed the channels object, which reaches PushNotificationStorage through
 * a Provider over a test Realm. The incoming push is built with id 0, while stored pushes carry
 * the ids already in use.
 */
package ch.beekeeper.sdk.ui.pushnotifications

import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import ch.beekeeper.sdk.core.domains.TestRealmFactory
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import javax.inject.Provider

/**
 * Which system notification a push goes to (merged with one about the same thing, a fixed one, or a
 * new one) and which channels survive a logout.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PushNotificationGroupingTest {

    private lateinit var context: Context
    private lateinit var notificationManager: NotificationManager
    /**
     * Rebuilt in setUp before each test, with a new TestRealmFactory behind its storage.
     */
    private lateinit var channels: PushNotificationChannels

    @Before
    fun setUp() {
        context = ApplicationProvider.getApplicationContext()
        notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // An account's system notification id is kept in the notification store.
        val realmFactory = TestRealmFactory()
        channels = PushNotificationChannels(context, Provider { PushNotificationStorage(realmFactory) })
    }

    /**
     * Defaults to user u1 with no link.
     */
    private fun push(id: Int, category: String, userId: String = "u1", uri: String? = null) =
        PushNotificationDTO(userId = userId, notificationId = id, categoryKey = category, link = uri)

    /**
     * Runs the lookup inside runBlocking on the test thread.
     */
    private fun findId(notification: PushNotificationDTO, stored: List<PushNotificationDTO>) = runBlocking {
        PushNotificationHelper.findNotificationId(channels, notification, stored)
    }

    @Test
    fun `a chat message joins the notification of the same chat of the same user`() {
        val stored = listOf(
            push(3, "chats", uri = "beekeeper://chats/a"),
            push(5, "chats", userId = "u2", uri = "beekeeper://chats/b"),
            push(7, "chats", uri = "beekeeper://chats/b"),
            push(9, "streams", uri = "beekeeper://chats/b"),
        )

        // A merge needs the same category, user and link. Only 7 matches all three: 3 has another
        // chat, 5 another user, and 9 another category.
        assertEquals(7, findId(push(0, "chats", uri = "beekeeper://chats/b"), stored))
        // Same chat of another account, or another chat: a new notification after the highest id.
        assertEquals(10, findId(push(0, "chats", userId = "u3", uri = "beekeeper://chats/b"), stored))
        // The highest stored id is 9, so a new notification gets 9 + 1 = 10.
        assertEquals(10, findId(push(0, "chats", uri = "beekeeper://chats/c"), stored))
    }

    @Test
    fun `kinds that are not merged always get a new notification`() {
        val stored = listOf(push(4, "tasks", uri = "beekeeper://tasks/1"))

        // tasks pushes are not merged even when the link is the same: the new id is 4 + 1 = 5, and
        // with nothing stored the first id is 1.
        assertEquals(5, findId(push(0, "tasks", uri = "beekeeper://tasks/1"), stored))
        assertEquals(1, findId(push(0, "tasks", uri = "beekeeper://tasks/1"), emptyList()))
    }

    @Test
    fun `an account's system notifications replace one another, apart from another account's`() {
        val stored = listOf(push(4, "chats"), push(8, "other"))

        // Once stored, the first system push's id is reused by the next one, and it lies outside
        // the range of stored ids 1 to 8.
        val first = findId(push(0, "system"), stored)
        assertEquals(first, findId(push(0, "system"), stored + push(first, "system")))
        assertFalse(first in 1..8)
        // A system push for another account gets a different id.
        assertNotEquals(first, findId(push(0, "system", userId = "u2"), stored))
    }

    @Test
    fun `only the channels and groups of logged in users are kept`() {
        // setup creates the "system" channel, which belongs to no account and so survives the
        // cleanup.
        channels.setup()
        notificationManager.createNotificationChannelGroup(NotificationChannelGroup("u1", "Acme"))
        notificationManager.createNotificationChannelGroup(NotificationChannelGroup("u2", "Globex"))
        // Account channel ids have the form kind#userId and groups are keyed by user id; the
        // cleanup removes the channels and groups of users not in the set.
        listOf("streams#u1", "chats#u1", "chats#u2", "tasks#u2").forEach {
            notificationManager.createNotificationChannel(NotificationChannel(it, it, NotificationManager.IMPORTANCE_HIGH))
        }

        channels.removeAccountChannelsForNotListedUsers(setOf("u1"))

        assertEquals(
            setOf("system", "streams#u1", "chats#u1"),
            notificationManager.notificationChannels.map { it.id }.toSet(),
        )
        assertEquals(listOf("u1"), notificationManager.notificationChannelGroups.map { it.id })
    }
}

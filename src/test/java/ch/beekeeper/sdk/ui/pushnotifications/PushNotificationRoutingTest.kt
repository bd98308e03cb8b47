/*
 * Routes pushes through PushNotificationPayloadHandler and PushNotificationHandler into
 * PushNotificationStorage, with user u1 signed in. The publisher shows nothing, so each decision
 * is read from the stored (user, id) pairs. The payload handler turns a raw map into a push for
 * the handler, and the effects checked here are filtering, the id chosen and what is stored.
 * Dismissals go back through the handler by category and notification id. Dispatchers.Unconfined
 * is given to the handler and to the accounts lookup, so their work starts on the calling thread.
 */
package ch.beekeeper.sdk.ui.pushnotifications

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import ch.beekeeper.sdk.core.authentication.UserSession
import ch.beekeeper.sdk.core.authentication.model.AccountName
import ch.beekeeper.sdk.core.client.v2.dto.CredentialsBundle
import ch.beekeeper.sdk.core.config.BeekeeperConfig
import ch.beekeeper.sdk.core.domains.TestRealmFactory
import ch.beekeeper.sdk.core.domains.config.models.User
import ch.beekeeper.sdk.core.domains.transactionHandler
import ch.beekeeper.sdk.core.preferences.UserPreferences
import ch.beekeeper.sdk.core.utils.AccountManagerProvider
import ch.beekeeper.sdk.core.utils.encryption.TokenEncrypter
import ch.beekeeper.sdk.ui.authentication.usecases.ExtractCredentialsBundleFromAccountUseCase
import ch.beekeeper.sdk.ui.authentication.usecases.LoadAllAccountsDetailsUseCase
import ch.beekeeper.sdk.ui.config.BeekeeperColors
import ch.beekeeper.sdk.ui.pushnotifications.usecases.GetNotificationSubTextUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import javax.inject.Provider

/**
 * Where a received push goes: dropped when it names no user, held back while an open screen filters
 * it, shown and kept under the notification of its chat, or shown and not kept (system); and what a
 * dismissal forgets (one notification, or a whole kind through its summary).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PushNotificationRoutingTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val realmFactory = TestRealmFactory()
    /**
     * Each get opens a new PushNotificationStorage over the same test Realm, so the handler, the
     * channels and stored() all read the same pushes.
     */
    private val storageProvider = Provider { PushNotificationStorage(realmFactory) }
    private val channels = PushNotificationChannels(context, storageProvider)
    /**
     * Holds no user until setUp signs in u1, which is the account the filters apply to.
     */
    private val userSession = UserSession(BeekeeperConfig(context))
    private lateinit var handler: PushNotificationHandler
    private lateinit var payloadHandler: PushNotificationPayloadHandler

    @Before
    fun setUp() {
        val helper = PushNotificationHelper(context)
        val accountManagerProvider = AccountManagerProvider(context)
        // No account of this build can be read back (its credentials need the app's key), so the
        // publisher shows nothing: what the handler decides is seen in the store.
        val publisher = PushNotificationPublisher(
            context,
            BeekeeperColors(context, UserPreferences(context)),
            helper,
            LoadAllAccountsDetailsUseCase(
                accountManagerProvider,
                ExtractCredentialsBundleFromAccountUseCase(TokenEncrypter(), accountManagerProvider),
                context,
                Dispatchers.Unconfined,
            ),
            channels,
            DynamicShortcutsHandler(context, helper),
            GetNotificationSubTextUseCase(),
            BeekeeperConfig(context),
        )
        // The delayed re-publishing never runs here.
        val queue = UpdateNotificationPublisherQueue(storageProvider, publisher, StandardTestDispatcher())
        // The handler and the payload handler read the same userSession, so the signed-in user
        // decides which pushes a filter may hold back.
        handler = PushNotificationHandler(publisher, userSession, channels, storageProvider, queue, Dispatchers.Unconfined)
        payloadHandler = PushNotificationPayloadHandler(handler, realmFactory.transactionHandler(), userSession)
        // Signs in u1; pushes for u2 in these tests belong to an account that is not the
        // session's.
        userSession.onUserAuthenticated(
            credentialsBundle = CredentialsBundle(token = "token", domainName = "acme.example.com", publicId = "public"),
            accountName = AccountName("acme.example.com", "u1"),
            currentUser = User(id = "u1", displayName = "Ada"),
            tenantFQDN = null,
        )
    }

    /** The kept pushes as (user, notification id), in that order. */
    private fun stored(): List<Pair<String, Int>> = storageProvider.get().use { storage ->
        storage.getNotifications().map { it.userId to it.notificationId }.sortedWith(compareBy({ it.first }, { it.second }))
    }

    /**
     * Leaves the notification id at its default, so the stored ids below are the ones the handler
     * assigned.
     */
    private fun push(userId: String, category: String, uri: String, postId: Int? = null) = PushNotificationDTO(
        userId = userId,
        categoryKey = category,
        link = uri,
        postId = postId,
    )

    @Test
    fun `a push is kept under the notification of its chat, a system push is not kept, one without user is dropped`() = runBlocking {
        // Both pushes for chat 7 get id 1 and are kept under one notification; chat 8 gets the
        // next id, 2.
        payloadHandler.handle(mapOf("user_id" to "u1", "category" to "chats", "uri" to "beekeeper://chats/7"))
        payloadHandler.handle(mapOf("user_id" to "u1", "category" to "chats", "uri" to "beekeeper://chats/7"))
        payloadHandler.handle(mapOf("user_id" to "u1", "category" to "chats", "uri" to "beekeeper://chats/8"))

        assertEquals(listOf("u1" to 1, "u1" to 1, "u1" to 2), stored())

        // A payload with no user_id makes handle return null.
        assertNull(payloadHandler.handle(mapOf("category" to "chats", "uri" to "beekeeper://chats/7")))
        payloadHandler.handle(mapOf("user_id" to "u1", "category" to "system", "message" to "Update the app"))
        // Still three: neither the push with no user nor the system push was stored.
        assertEquals(3, stored().size)
    }

    @Test
    fun `an open screen holds back the signed-in user's pushes it filters, and removes those already kept`() = runBlocking {
        // Ids are assigned in order: 1 and 2 for u1's posts 5 and 6, then 3 for u2's post 5.
        handler.handle(push("u1", "streams", "beekeeper://streams/1/posts/5", postId = 5))
        handler.handle(push("u1", "streams", "beekeeper://streams/1/posts/6", postId = 6))
        handler.handle(push("u2", "streams", "beekeeper://streams/1/posts/5", postId = 5))
        val openPost: (PushNotificationDTO) -> Boolean = { it.postId != 5 }

        // Registering the filter removes the stored pushes of the signed-in user that it rejects:
        // u1's post 5 (id 1) goes, while u2's id 3 stays.
        handler.registerFilter(openPost)
        assertEquals(listOf("u1" to 2, "u2" to 3), stored())

        // Another account's push about the same post is not held back.
        handler.handle(push("u1", "streams", "beekeeper://streams/1/posts/5", postId = 5))
        handler.handle(push("u2", "streams", "beekeeper://streams/1/posts/5", postId = 5))
        // u2's second push about post 5 is kept under the existing id 3, while u1's is held back.
        assertEquals(listOf("u1" to 2, "u2" to 3, "u2" to 3), stored())

        handler.unregisterFilter(openPost)
        handler.handle(push("u1", "streams", "beekeeper://streams/1/posts/5", postId = 5))
        // Once the filter is unregistered, u1's push about post 5 is kept again, which makes four.
        assertEquals(4, stored().size)
    }

    @Test
    fun `dismissing a notification forgets it, dismissing the summary forgets the user's pushes of that kind`() = runBlocking {
        // Ids 1 to 4 in order: u1's chats 1 and 2, u1's stream post, then u2's chat 1, which gets
        // a new id because it belongs to another user.
        handler.handle(push("u1", "chats", "beekeeper://chats/1"))
        handler.handle(push("u1", "chats", "beekeeper://chats/2"))
        handler.handle(push("u1", "streams", "beekeeper://streams/1/posts/5"))
        handler.handle(push("u2", "chats", "beekeeper://chats/1"))

        // Dismissing id 1 forgets only that push.
        handler.onNotificationDismissed("u1", BeekeeperPushNotificationCategory.CHATS, 1)
        assertEquals(listOf("u1" to 2, "u1" to 3, "u2" to 4), stored())

        // The id of the summary notification for u1's chats channel, looked up through the
        // channels; the non-null assertion requires that one exists.
        val summaryId = channels.getSummaryNotificationIdForChannelType(PushNotificationChannels.AccountChannelType.CHATS, "u1")!!
        handler.onNotificationDismissed("u1", BeekeeperPushNotificationCategory.CHATS, summaryId)
        // Dismissing the summary removes u1's remaining chat push (2) but keeps u1's streams push
        // (3) and u2's chat push (4).
        assertEquals(listOf("u1" to 3, "u2" to 4), stored())
    }
}

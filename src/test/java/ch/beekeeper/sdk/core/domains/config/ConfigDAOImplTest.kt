package ch.beekeeper.sdk.core.domains.config

import android.app.Application
import ch.beekeeper.sdk.core.domains.TestRealmFactory
import ch.beekeeper.sdk.core.domains.TrampolineSchedulerProvider
import ch.beekeeper.sdk.core.domains.config.mappers.toDbModel
import ch.beekeeper.sdk.core.domains.config.mappers.toDomainModel
import ch.beekeeper.sdk.core.domains.config.models.ClientConfig
import ch.beekeeper.sdk.core.domains.config.models.User
import ch.beekeeper.sdk.core.domains.config.models.XMPPConfig
import ch.beekeeper.sdk.core.domains.transactionHandler
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConfigDAOImplTest {

    private val realmFactory = TestRealmFactory()
    private val dao = ConfigDAOImpl(realmFactory, realmFactory.transactionHandler(), TrampolineSchedulerProvider)

    /**
     * The tenant is raw JSON; getTenantName reads the name under "general" from it.
     */
    private fun config(userId: String) = ClientConfig(
        user = User(id = userId, displayName = "User $userId", roles = listOf(User.Role.GLOBAL_ADMIN.roleName)),
        xmppConfig = XMPPConfig(host = "chat.example", port = 5222),
        tenant = JsonParser.parseString("""{"general": {"name": "Acme", "url": "https://acme.example"}}"""),
    )

    @Test
    fun `a stored config replaces the previous one and reads back with its user, chat settings and tenant`() {
        // Nothing is stored yet in this factory's own Realm file, so an update is due.
        assertTrue(dao.shouldUpdateClientConfig().blockingGet())

        dao.storeClientConfig(config("1").toDbModel()).blockingAwait()
        // Storing user "2" after user "1" must leave "2" as the stored and current user.
        dao.storeClientConfig(config("2").toDbModel()).blockingAwait()

        val stored = dao.getClientConfig().blockingGet().toDomainModel()
        assertEquals("2", stored.user?.id)
        assertTrue(stored.user!!.isGlobalAdmin)
        assertEquals("chat.example", stored.xmppConfig?.host)
        assertEquals("Acme", stored.getTenantName())
        assertEquals("2", dao.getCurrentUser().blockingGet().id)
        assertFalse(dao.shouldUpdateClientConfig().blockingGet())
    }

    @Test
    fun `without a stored config the observer sees an empty value and the current user is missing`() {
        // The observer emits an empty wrapper rather than nothing, which is why blockingFirst
        // returns here.
        assertEquals(null, dao.observeClientConfig().blockingFirst().value)
        assertTrue(dao.getCurrentUser().test().errors().single() is NoSuchElementException)
    }

    @Test
    fun `deleting the config leaves none`() {
        dao.storeClientConfig(config("1").toDbModel()).blockingAwait()

        dao.deleteClientConfig().blockingAwait()

        assertTrue(dao.shouldUpdateClientConfig().blockingGet())
    }
}

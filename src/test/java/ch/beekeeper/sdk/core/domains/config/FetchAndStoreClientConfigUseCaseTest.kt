/*
 * Runs FetchAndStoreClientConfigUseCase end to end against FakeApi and a TestRealmFactory
 * database. A ConfigRepository and a UserRepository share one ConfigDAOImpl, and separate use
 * cases fetch, store and check whether an update is due. All of them run on Dispatchers.Unconfined
 * inside runBlocking. The tests expect a missing config to be fetched from "config" with its user
 * taken from "users/me", and a fresh config to be fetched again only with force. A failed fetch
 * must return a failure result and leave nothing stored.
 */
package ch.beekeeper.sdk.core.domains.config

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import ch.beekeeper.sdk.core.domains.FakeApi
import ch.beekeeper.sdk.core.domains.TestRealmFactory
import ch.beekeeper.sdk.core.domains.TrampolineSchedulerProvider
import ch.beekeeper.sdk.core.domains.config.usecases.CheckIfClientConfigUpdateNeededUseCase
import ch.beekeeper.sdk.core.domains.config.usecases.FetchAndStoreClientConfigUseCase
import ch.beekeeper.sdk.core.domains.config.usecases.FetchClientConfigUseCase
import ch.beekeeper.sdk.core.domains.config.usecases.StoreClientConfigUseCase
import ch.beekeeper.sdk.core.domains.transactionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FetchAndStoreClientConfigUseCaseTest {

    private val api = FakeApi(ApplicationProvider.getApplicationContext<Context>())
    private val realmFactory = TestRealmFactory()
    private val dao = ConfigDAOImpl(realmFactory, realmFactory.transactionHandler(), TrampolineSchedulerProvider)
    private val configRepository = ConfigRepository(dao, ConfigServiceProvider(api.apiManager, api.client))
    private val userRepository = UserRepository(UserServiceProvider(api.apiManager, api.client), dao)
    /**
     * Unconfined starts each coroutine on the calling thread without a dispatch step.
     */
    private val dispatcher = Dispatchers.Unconfined
    private val useCase = FetchAndStoreClientConfigUseCase(
        FetchClientConfigUseCase(configRepository, userRepository, dispatcher),
        StoreClientConfigUseCase(configRepository, dispatcher),
        CheckIfClientConfigUpdateNeededUseCase(configRepository),
        dispatcher,
    )

    private fun serveConfig() {
        // The config body has no user, so the stored user id "u1" can only come from the
        // "users/me" route.
        api.on("GET", "config") { """{"tenant": {"general": {"name": "Acme"}}, "xmpp_config": {"host": "chat.acme.example"}}""" }
        api.on("GET", "users/me") { """{"id": "u1", "display_name": "Anna"}""" }
    }

    @Test
    fun `a missing config is fetched and stored, its user completed from the current user`() = runBlocking {
        serveConfig()

        val result = useCase(FetchAndStoreClientConfigUseCase.Params())

        assertTrue(result.isSuccess)
        val stored = configRepository.getClientConfig().blockingGet()
        assertEquals(listOf("u1", "Acme", "chat.acme.example"), listOf(stored.user?.id, stored.getTenantName(), stored.xmppConfig?.host))
    }

    @Test
    fun `a fresh config is fetched again only when forced`() = runBlocking {
        serveConfig()
        useCase(FetchAndStoreClientConfigUseCase.Params())
        // Clearing the log lets the following assertions count only the requests made by the later
        // calls.
        api.requests.clear()

        useCase(FetchAndStoreClientConfigUseCase.Params())
        // The first run stored a config, so the check finds it fresh and no request is made.
        assertTrue(api.requestsTo("GET", "config").isEmpty())

        useCase(FetchAndStoreClientConfigUseCase.Params(force = true))
        assertEquals(1, api.requestsTo("GET", "config").size)
    }

    @Test
    fun `a failed fetch stores nothing and comes back as a failure`() = runBlocking {
        // Only the config route answers, with 500. The result must be a failure, and
        // shouldUpdateClientConfig stays true because nothing was stored.
        api.on("GET", "config", status = 500) { """{"error": "unavailable"}""" }

        val result = useCase(FetchAndStoreClientConfigUseCase.Params())

        assertTrue(result.isFailure)
        assertTrue(configRepository.shouldUpdateClientConfig().blockingGet())
    }
}

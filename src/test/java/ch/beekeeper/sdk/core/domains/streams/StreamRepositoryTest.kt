/*
 * Checks StreamRepository against FakeApi and a test Realm. fetchStreams should return and store
 * streams in the order the server lists them. changeStreamSubscription should send the unsubscribe
 * request and store the stream from the server's answer, so a later read reflects the server
 * state.
 */
package ch.beekeeper.sdk.core.domains.streams

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import ch.beekeeper.sdk.core.domains.FakeApi
import ch.beekeeper.sdk.core.domains.TestRealmFactory
import ch.beekeeper.sdk.core.domains.TrampolineSchedulerProvider
import ch.beekeeper.sdk.core.domains.transactionHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StreamRepositoryTest {

    private val api = FakeApi(ApplicationProvider.getApplicationContext<Context>())
    private val realmFactory = TestRealmFactory()
    private val repository = StreamRepository(
        StreamDAOImpl(realmFactory, realmFactory.transactionHandler(), TrampolineSchedulerProvider),
        StreamServiceProvider(api.apiManager, api.client),
    )

    @Test
    fun `fetched streams are stored in the order of the list`() {
        // The server lists stream 2 before 1, and both the fetch result and the stored list are
        // expected in that order.
        api.on("GET", "streams") { """{"streams": [{"id": 2, "name": "News"}, {"id": 1, "name": "General"}]}""" }

        val fetched = repository.fetchStreams().blockingGet()

        assertEquals(listOf(2, 1), fetched.map { it.id })
        assertEquals(listOf("News", "General"), repository.getStreams().blockingGet().map { it.name })
    }

    @Test
    fun `unsubscribing stores the stream as the server returns it`() {
        api.on("GET", "streams") { """{"streams": [{"id": 1, "name": "General", "self": {"subscribed": true}}]}""" }
        // The DELETE answer carries subscribed false, which the stored stream should take over
        // from the earlier true.
        api.on("DELETE", "streams/1/subscription") { """{"id": 1, "name": "General", "self": {"subscribed": false}}""" }
        repository.fetchStreams().blockingGet()

        // subscribe = false selects the DELETE on the subscription path, as the request count
        // below confirms.
        repository.changeStreamSubscription(streamId = 1, subscribe = false).blockingAwait()

        assertEquals(1, api.requestsTo("DELETE", "streams/1/subscription").size)
        assertFalse(repository.getStream(1).blockingGet().isSubscribed)
    }
}

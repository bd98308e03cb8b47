/*
 * Checks StreamDAOImpl on a test Realm. replaceStreams keeps the incoming order and removes
 * streams that are missing from a later list. storeStream updates one stream without moving it.
 * shouldUpdateStream reports true until the stream is stored.
 */
package ch.beekeeper.sdk.core.domains.streams

import android.app.Application
import ch.beekeeper.sdk.core.domains.TestRealmFactory
import ch.beekeeper.sdk.core.domains.TrampolineSchedulerProvider
import ch.beekeeper.sdk.core.domains.streams.dbmodels.StreamRealmModel
import ch.beekeeper.sdk.core.domains.transactionHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StreamDAOImplTest {

    private val realmFactory = TestRealmFactory()
    private val dao = StreamDAOImpl(realmFactory, realmFactory.transactionHandler(), TrampolineSchedulerProvider)

    @Test
    fun `the streams list keeps the order it came in and drops streams no longer in it`() {
        dao.replaceStreams(listOf(StreamRealmModel(id = 1), StreamRealmModel(id = 2), StreamRealmModel(id = 3))).blockingAwait()
        // The replace tells the rows it did not write by their write time, in milliseconds.
        Thread.sleep(2)

        // The second list drops stream 2 and puts 3 before 1, so both reads expect [3, 1].
        dao.replaceStreams(listOf(StreamRealmModel(id = 3), StreamRealmModel(id = 1))).blockingAwait()

        assertEquals(listOf(3, 1), dao.getStreams().blockingGet().map { it.id })
        // Even when ids are requested as 1, 3, 2, the result follows the stored list order and
        // leaves out the dropped 2.
        assertEquals(listOf(3, 1), dao.getStreams(listOf(1, 3, 2)).blockingGet().map { it.id })
    }

    @Test
    fun `a single stream fetched again keeps its place in the list`() {
        dao.replaceStreams(listOf(StreamRealmModel(id = 1), StreamRealmModel(id = 2, name = "Old"))).blockingAwait()

        // Stream 2 gets its new name and stays after 1. Stream 1 was stored without a name, so it
        // reads as an empty string.
        dao.storeStream(StreamRealmModel(id = 2, name = "New")).blockingAwait()

        assertEquals(listOf(1 to "", 2 to "New"), dao.getStreams().blockingGet().map { it.id to it.name })
    }

    @Test
    fun `a stream needs an update until it is stored`() {
        // Nothing is stored yet, so an update is needed.
        assertTrue(dao.shouldUpdateStream(1).blockingGet())

        dao.storeStream(StreamRealmModel(id = 1)).blockingAwait()

        assertFalse(dao.shouldUpdateStream(1).blockingGet())
    }
}

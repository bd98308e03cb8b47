/*
 * Runs the shared SQLDelight schema and its queries on an in-memory SQLite database through the
 * Android driver under Robolectric. DAOs and cleanup use cases receive databaseInstance, whose
 * database getter is overridden to return that in-memory database. JUnit builds a fresh instance
 * of the class for each test, so every test starts from an empty database, and the driver is
 * closed after it. The last two tests call the generated query objects directly rather than going
 * through DAOs.
 */
package ch.beekeeper.clients.shared.sdk.components.database

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.driver.android.AndroidSqliteDriver
import ch.beekeeper.clients.shared.database.SharedDatabase
import ch.beekeeper.clients.shared.database.NotificationDotModel
import ch.beekeeper.clients.shared.sdk.components.analytics.domains.streams.PostViewedLocation
import ch.beekeeper.clients.shared.sdk.components.data.daos.NotificationDotDAOImpl
import ch.beekeeper.clients.shared.sdk.components.data.daos.ReadPostDAOImpl
import ch.beekeeper.clients.shared.sdk.components.database.usecase.CleanUpDatabaseForLoggedOutUserUseCase
import ch.beekeeper.clients.shared.sdk.components.database.usecase.CleanUpDatabaseForSwitchedUserUseCase
import ch.beekeeper.clients.shared.sdk.components.filesystem.FileSystemInfoType
import ch.beekeeper.clients.shared.sdk.components.filesystem.FileSystemManager
import ch.beekeeper.clients.shared.sdk.utils.clock.Clock
import ch.beekeeper.clients.shared.sdk.utils.coroutines.DispatcherProviderType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.LocalDateTime
import kotlinx.io.files.SystemFileSystem
import kotlinx.io.files.SystemPathSeparator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The shared database schema with its checked-in queries, on the real Android SQLite driver.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SharedDatabaseTest {

    /**
     * A null name gives an in-memory database that disappears when the driver closes.
     */
    private val driver: SqlDriver = AndroidSqliteDriver(
        schema = SharedDatabase.Schema,
        context = ApplicationProvider.getApplicationContext(),
        name = null,
    )
    private val database = SharedDatabase(driver)
    private val databaseInstance = object : SharedDatabaseInstance(unloadedDriverFactory(), fileSystemManager()) {
        override val database: SharedDatabase
            get() = this@SharedDatabaseTest.database
    }
    /**
     * Read posts are stamped from date(), and the read-post test expects that stamp back as ISO
     * text with a Z suffix.
     */
    private val clock = object : Clock {
        override fun date() = LocalDateTime(2024, 5, 1, 8, 30)
        override fun monotonicTime() = 0L
    }

    @After
    fun closeDriver() = driver.close()

    @Test
    fun `notification dots are updated per user and removed for one user only`() = runBlocking {
        val dao = NotificationDotDAOImpl(databaseInstance, TestDispatchers)

        // Saving a second list for a user already stored replaces that user's count. The first
        // user goes from 2 to 5 while the second user's 1 stays, so rows are kept per user.
        dao.saveNotificationDots(listOf(NotificationDotModel("anna", 2, ""), NotificationDotModel("ben", 1, "")))
        dao.saveNotificationDots(listOf(NotificationDotModel("anna", 5, "")))
        assertEquals(mapOf("anna" to 5L, "ben" to 1L), dao.getNotificationDotsAsList().associate { it.userId to it.count })

        // The logged-out cleanup is built around a switched-user cleanup; run for the first user,
        // it leaves only the second user's dot.
        CleanUpDatabaseForLoggedOutUserUseCase(dao, TestDispatchers, CleanUpDatabaseForSwitchedUserUseCase(readPostDAO(), TestDispatchers))("anna")
        assertEquals(listOf("ben"), dao.getNotificationDotsAsList().map { it.userId })
    }

    @Test
    fun `a read post keeps its first read and is removed by id`() = runBlocking {
        val dao = readPostDAO()

        dao.markPostAsRead("1", PostViewedLocation.POST_LIST)
        // A second read of the same post does not overwrite the first: the location stays the list
        // one, stored as its lowercase text.
        dao.markPostAsRead("1", PostViewedLocation.POST_DETAILS)
        dao.markPostAsRead("2", PostViewedLocation.POST_DETAILS)
        dao.markPostAsRead("3", PostViewedLocation.POST_LIST)
        val first = dao.getReadPosts().single { it.postId == "1" }
        assertEquals("post_list", first.viewedIn)
        assertEquals("2024-05-01T08:30:00Z", first.dateUTC)

        // Removing ids 1 and 3 leaves only post 2, and the switched-user cleanup then removes
        // every remaining read post.
        dao.removeReadPosts(listOf("1", "3"))
        assertEquals(listOf("2"), dao.getReadPosts().map { it.postId })
        CleanUpDatabaseForSwitchedUserUseCase(dao, TestDispatchers)()
        assertTrue(dao.getReadPosts().isEmpty())
    }

    @Test
    fun `cached file metadata is kept once per url and user and moves between directories`() {
        val queries = database.fileMetadataModelQueries

        // Each row is identified by url and user. The second insert for the first user replaces
        // the FINAL row with a TEMP one, so the FINAL lookup finds nothing. The second user's row
        // for the same url is kept apart.
        queries.insertFileMetadata("https://a.ch/x", 200, "{}", "x.cache", "FINAL", "anna")
        queries.insertFileMetadata("https://a.ch/x", 200, "{\"etag\":[\"2\"]}", "x.cache", "TEMP", "anna")
        queries.insertFileMetadata("https://a.ch/x", 404, "{}", "x.cache", "TEMP", "ben")
        assertNull(queries.selectFileMetadata("https://a.ch/x", "FINAL", "anna").executeAsOneOrNull())

        // Moving the first user's rows to FINAL makes the replaced row, with its newer headers,
        // visible there; the second user's TEMP row keeps its 404.
        queries.updateDirectoryType("FINAL", "anna")
        assertEquals("{\"etag\":[\"2\"]}", queries.selectFileMetadata("https://a.ch/x", "FINAL", "anna").executeAsOne().headers)
        assertEquals(404L, queries.selectFileMetadata("https://a.ch/x", "TEMP", "ben").executeAsOne().responseCode)
    }

    @Test
    fun `offline rows are replaced by their key and removed per user`() {
        val updates = database.offlineDataUpdateModelQueries
        // Rows are keyed by key and user: the second write for the first user replaces the first,
        // leaving [2]. The third write, for another user, is kept, as the lookup after the first
        // user's removal shows.
        updates.insertOrUpdateOfflineDataUpdate("k", "form", "[1]", "s", "PENDING", "anna")
        updates.insertOrUpdateOfflineDataUpdate("k", "form", "[2]", "s", "PENDING", "anna")
        updates.insertOrUpdateOfflineDataUpdate("k", "form", "[3]", "s", "PENDING", "ben")
        assertEquals(listOf("[2]"), updates.selectOfflineDataUpdatesByType("form", "anna").executeAsList().map { it.dataRecords })
        updates.removeAllOfflineDataUpdates("anna")
        assertEquals(listOf("ben"), updates.selectOfflineDataUpdatesByType("form", "ben").executeAsList().map { it.userId })

        val manifests = database.offlineManifestModelQueries
        // A second manifest for the same path and user replaces the first, so the entity tag read
        // back is e2.
        manifests.insertOrUpdateOfflineManifest("e1", "/forms", "{}", "2024-05-01T08:00:00Z", "anna")
        manifests.insertOrUpdateOfflineManifest("e2", "/forms", "{}", "2024-05-01T09:00:00Z", "anna")
        assertEquals("e2", manifests.selectOfflineManifest("/forms", "anna").executeAsOne().entityTag)

        val events = database.timestampBasedEventModelQueries
        // Events are kept per name and user and are replaced on rewrite; the removal by name then
        // clears them for every user, the second one included.
        events.insertOrUpdateTimestampBasedEvent("sync", "2024-05-01T08:00:00Z", "anna")
        events.insertOrUpdateTimestampBasedEvent("sync", "2024-05-01T09:00:00Z", "anna")
        events.insertOrUpdateTimestampBasedEvent("sync", "2024-05-01T09:00:00Z", "ben")
        assertEquals("2024-05-01T09:00:00Z", events.selectTimestampBasedEvent("sync", "anna").executeAsOne().dateUTC)
        events.removeTimestampBasedEventForAllUsers("sync")
        assertNull(events.selectTimestampBasedEvent("sync", "ben").executeAsOneOrNull())
    }

    private fun readPostDAO() = ReadPostDAOImpl(databaseInstance, TestDispatchers, clock)

    /**
     * SharedDatabaseInstance needs a file system manager, and this one points at the JVM's
     * temporary directory.
     */
    private fun fileSystemManager() = FileSystemManager(
        fileSystemInfo = object : FileSystemInfoType {
            override val absoluteDirPath: String = System.getProperty("java.io.tmpdir")
        },
        fileSystem = SystemFileSystem,
        fileSystemSeparator = SystemPathSeparator,
        dispatchers = TestDispatchers,
    )

    /**
     * All three dispatchers are unconfined, so DAO work runs on the calling thread inside
     * runBlocking. The object is internal so the file system test can reuse it.
     */
    internal object TestDispatchers : DispatcherProviderType {
        override val main = Dispatchers.Unconfined
        override val io = Dispatchers.Unconfined
        override val default = Dispatchers.Unconfined
    }

    companion object {
        /**
         * The factory's constructor loads the native SQLCipher library, which a JVM host lacks; the
         * database here comes from the driver above, so the factory is only allocated.
         */
        fun unloadedDriverFactory(): DatabaseDriverFactory {
            val unsafeClass = Class.forName("sun.misc.Unsafe")
            val unsafe = unsafeClass.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)
            return unsafeClass.getMethod("allocateInstance", Class::class.java)
                .invoke(unsafe, DatabaseDriverFactory::class.java) as DatabaseDriverFactory
        }
    }
}

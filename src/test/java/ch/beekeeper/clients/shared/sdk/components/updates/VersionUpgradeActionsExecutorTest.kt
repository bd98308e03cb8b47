/*
 * Runs VersionUpgradeActionsExecutor with its real use cases over an in-memory SQLDelight
 * database; only the current app version and the client's action list are faked. A test seeds the
 * last recorded version straight through the generated queries and builds a fresh executor for
 * each run. It then checks two things: the executed list, to which every fake action appends its
 * name, and the version read back through the same DAO the executor saves with. Executors are
 * rebuilt per call but share the database, so a later run sees what an earlier one saved.
 */
package ch.beekeeper.clients.shared.sdk.components.updates

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.cash.sqldelight.driver.android.AndroidSqliteDriver
import ch.beekeeper.clients.shared.database.VersionUpgradeActionsDatabase
import ch.beekeeper.clients.shared.sdk.components.data.daos.VersionUpgradeActionDAOImpl
import ch.beekeeper.clients.shared.sdk.components.database.SharedDatabaseTest
import ch.beekeeper.clients.shared.sdk.components.database.VersionUpgradeActionsDatabaseInstance
import ch.beekeeper.clients.shared.sdk.components.updates.models.AppVersion
import ch.beekeeper.clients.shared.sdk.components.updates.models.VersionUpgradeAction
import ch.beekeeper.clients.shared.sdk.components.updates.usecase.FindLastExecutedUpgradeActionAppVersionUseCase
import ch.beekeeper.clients.shared.sdk.components.updates.usecase.GetAllVersionUpgradeActionsCase
import ch.beekeeper.clients.shared.sdk.components.updates.usecase.GetClientVersionUpgradeActionsUseCaseType
import ch.beekeeper.clients.shared.sdk.components.updates.usecase.GetCurrentAppVersionUseCaseType
import ch.beekeeper.clients.shared.sdk.components.updates.usecase.GetVersionUpgradeActionsToExecuteUseCase
import ch.beekeeper.clients.shared.sdk.components.updates.usecase.SaveLastVersionUpgradeActionUseCase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Which upgrade actions run on an app update, in which order, and when the run is recorded, with
 * the record kept in the real version upgrade actions database.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VersionUpgradeActionsExecutorTest {

    /**
     * A null name makes the Android driver open an in-memory database. Each test instance starts
     * with empty tables, and the data is gone once the driver closes.
     */
    private val driver = AndroidSqliteDriver(
        schema = VersionUpgradeActionsDatabase.Schema,
        context = ApplicationProvider.getApplicationContext(),
        name = null,
    )
    private val database = VersionUpgradeActionsDatabase(driver)
    /**
     * The overriding getter hands out the in-memory database above. DAO queries and recordRun's
     * direct inserts therefore work on the same tables.
     */
    private val dao = VersionUpgradeActionDAOImpl(
        object : VersionUpgradeActionsDatabaseInstance(SharedDatabaseTest.unloadedDriverFactory()) {
            override val database: VersionUpgradeActionsDatabase
                get() = this@VersionUpgradeActionsExecutorTest.database
        },
        SharedDatabaseTest.TestDispatchers,
    )
    /**
     * Names of the actions that ran, in run order. JUnit builds a new instance for each test, so
     * the list starts empty every time.
     */
    private val executed = mutableListOf<String>()

    /**
     * Closing the driver after each test discards the in-memory database.
     */
    @After
    fun closeDriver() = driver.close()

    @Test
    fun `the first run only records the current version`() = runBlocking {
        val actions = listOf(action("1.2.0", target = AppVersion(1, 2, 0)))

        // With no version recorded, the first run executes no action, not even the one targeting
        // the current version, and only saves 1.2.0. The second run then finds nothing between
        // 1.2.0 and 1.2.0.
        executor(current = AppVersion(1, 2, 0), actions).execute()
        executor(current = AppVersion(1, 2, 0), actions).execute()

        assertTrue(executed.isEmpty())
        assertEquals(AppVersion(1, 2, 0), lastRecordedVersion())
        // The second run added no row, so a run whose current version equals the recorded one
        // writes nothing.
        assertEquals(1, dao.getUpgradeActionVersionsAsList().size)
    }

    @Test
    fun `an update runs the actions between the versions in order and records the new version`() = runBlocking {
        recordRun(AppVersion(1, 0, 0))
        // The list is given out of order. With 1.0.0 recorded and 1.2.0 current, the expected run
        // is: first the action keyed by previousVersion to 1.0.0, then the targeted actions by
        // ascending target and by ordinal within 1.2.0. Left out are the 1.0.0 target (not above
        // the recorded version), the 1.3.0 target (above the current version) and the action keyed
        // to 1.1.0, which was never recorded.
        val actions = listOf(
            action("1.2.0 second", target = AppVersion(1, 2, 0), ordinal = 1),
            action("1.3.0", target = AppVersion(1, 3, 0)),
            action("1.2.0 first", target = AppVersion(1, 2, 0), ordinal = 0),
            action("1.0.0", target = AppVersion(1, 0, 0)),
            action("from 1.1.0", previous = AppVersion(1, 1, 0)),
            action("1.1.0", target = AppVersion(1, 1, 0)),
            action("from 1.0.0", previous = AppVersion(1, 0, 0)),
        )

        executor(current = AppVersion(1, 2, 0), actions).execute()

        assertEquals(listOf("from 1.0.0", "1.1.0", "1.2.0 first", "1.2.0 second"), executed)
        assertEquals(AppVersion(1, 2, 0), lastRecordedVersion())
    }

    @Test
    fun `a failing action leaves the old version recorded so the actions run again`() = runBlocking {
        recordRun(AppVersion(1, 0, 0))
        // Read by the second action on each execute, so one action list can fail on the first run
        // and succeed on the second.
        var failing = true
        val actions = listOf(
            action("1.1.0", target = AppVersion(1, 1, 0)),
            object : VersionUpgradeAction {
                override val targetVersion = AppVersion(1, 1, 0)
                override val previousVersion: AppVersion? = null
                override val ordinal = 1
                override suspend fun execute() {
                    if (failing) error("disk full")
                    executed += "1.1.0 after"
                }
            },
        )

        // The executor lets the action's error through. runCatching keeps it from failing the
        // test, so its message can be checked.
        val failure = runCatching { executor(current = AppVersion(1, 1, 0), actions).execute() }.exceptionOrNull()
        assertEquals("disk full", failure?.message)
        // Still 1.0.0: the new version is saved only after every action has finished.
        assertEquals(AppVersion(1, 0, 0), lastRecordedVersion())

        failing = false
        executor(current = AppVersion(1, 1, 0), actions).execute()
        // The plain 1.1.0 action appears twice because the second run starts again from 1.0.0.
        // Actions that succeeded before the failure are repeated.
        assertEquals(listOf("1.1.0", "1.1.0", "1.1.0 after"), executed)
        assertEquals(AppVersion(1, 1, 0), lastRecordedVersion())
    }

    @Test
    fun `an update that calls for no action records the new version`() = runBlocking {
        recordRun(AppVersion(1, 0, 0))

        // The only action targets 2.0.0, above the current 1.5.0. None runs, yet the recorded
        // version still moves from 1.0.0 to 1.5.0.
        executor(current = AppVersion(1, 5, 0), listOf(action("2.0.0", target = AppVersion(2, 0, 0)))).execute()

        assertTrue(executed.isEmpty())
        assertEquals(AppVersion(1, 5, 0), lastRecordedVersion())
    }

    /**
     * Inserts a row as if an earlier run had finished. The generated insert takes the version
     * parts as Long, and the timestamp string is a fixed value.
     */
    private fun recordRun(version: AppVersion) {
        database.versionUpgradeActionModelQueries.insertVersionUpgradeAction(
            version.major.toLong(), version.minor.toLong(), version.patch.toLong(), "2020-01-01T00:00:00Z",
        )
    }

    /**
     * Reads through the same use case the executor consults, so the assertions see what the next
     * run would see.
     */
    private suspend fun lastRecordedVersion() = FindLastExecutedUpgradeActionAppVersionUseCase(dao)()

    /**
     * Wires the real chain around two fakes, the action list and the current version. Reading and
     * saving the last version go through the real use cases over dao.
     */
    private fun executor(current: AppVersion, actions: List<VersionUpgradeAction>) = VersionUpgradeActionsExecutor(
        getVersionUpgradeActionsToExecuteUseCase = GetVersionUpgradeActionsToExecuteUseCase(
            GetAllVersionUpgradeActionsCase(object : GetClientVersionUpgradeActionsUseCaseType {
                override fun invoke() = actions
            }),
        ),
        getCurrentAppVersionUseCase = object : GetCurrentAppVersionUseCaseType {
            override fun invoke() = current
        },
        findLastUpgradeActionAppVersionUseCase = FindLastExecutedUpgradeActionAppVersionUseCase(dao),
        saveLastExecutedVersionUpgradeActionUseCase = SaveLastVersionUpgradeActionUseCase(dao),
    )

    /**
     * Fake action whose execute only records its name. target and previous default to null so each
     * test sets just the one it keys the action on, and ordinal defaults to 0.
     */
    private fun action(name: String, target: AppVersion? = null, previous: AppVersion? = null, ordinal: Int = 0) =
        object : VersionUpgradeAction {
            override val targetVersion = target
            override val previousVersion = previous
            override val ordinal = ordinal
            override suspend fun execute() {
                executed += name
            }
        }
}

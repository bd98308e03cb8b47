/*
 * Implements the version upgrade actions database in the same way as the shared one. The KClass
 * extensions give the schema and new instances. The single query object shares the driver with
 * TransacterImpl. Schema creates one table at version 1 and migrates nothing.
 */
package ch.beekeeper.clients.shared.database.versionUpgradeActions

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import ch.beekeeper.clients.shared.database.VersionUpgradeActionModelQueries
import ch.beekeeper.clients.shared.database.VersionUpgradeActionsDatabase
import kotlin.Long
import kotlin.Unit
import kotlin.reflect.KClass

internal val KClass<VersionUpgradeActionsDatabase>.schema: SqlSchema<QueryResult.Value<Unit>>
  get() = VersionUpgradeActionsDatabaseImpl.Schema

internal fun KClass<VersionUpgradeActionsDatabase>.newInstance(driver: SqlDriver):
    VersionUpgradeActionsDatabase = VersionUpgradeActionsDatabaseImpl(driver)

/**
 * Private; reachable only through newInstance and the VersionUpgradeActionsDatabase interface.
 */
private class VersionUpgradeActionsDatabaseImpl(
  driver: SqlDriver,
) : TransacterImpl(driver), VersionUpgradeActionsDatabase {
  override val versionUpgradeActionModelQueries: VersionUpgradeActionModelQueries =
      VersionUpgradeActionModelQueries(driver)

  public object Schema : SqlSchema<QueryResult.Value<Unit>> {
    override val version: Long
      get() = 1

    // Has no IF NOT EXISTS, so running it against a database that already has this table fails.
    override fun create(driver: SqlDriver): QueryResult.Value<Unit> {
      // No key: every run of the upgrade actions adds a row, also for a version recorded before
      // (after a downgrade); the latest dateUTC is the one that counts.
      driver.execute(null, """
          |CREATE TABLE VersionUpgradeActionModel (
          |    major INTEGER NOT NULL,
          |    minor INTEGER NOT NULL,
          |    patch INTEGER NOT NULL,
          |    dateUTC TEXT NOT NULL
          |)
          """.trimMargin(), 0)
      return QueryResult.Unit
    }

    // Ignores both versions and the callbacks; no statement runs.
    override fun migrate(
      driver: SqlDriver,
      oldVersion: Long,
      newVersion: Long,
      vararg callbacks: AfterVersion,
    ): QueryResult.Value<Unit> = QueryResult.Unit
  }
}

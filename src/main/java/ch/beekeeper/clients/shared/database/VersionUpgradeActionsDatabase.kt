/*
 * Declares the version upgrade actions database as a Transacter with one query object. Its
 * companion gets the schema and builds instances through extensions on the interface's class,
 * which lead to the private implementation.
 */
package ch.beekeeper.clients.shared.database

import app.cash.sqldelight.Transacter
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import ch.beekeeper.clients.shared.database.versionUpgradeActions.newInstance
import ch.beekeeper.clients.shared.database.versionUpgradeActions.schema

public interface VersionUpgradeActionsDatabase : Transacter {
  public val versionUpgradeActionModelQueries: VersionUpgradeActionModelQueries

  public companion object {
    public val Schema: SqlSchema<QueryResult.Value<Unit>>
      get() = VersionUpgradeActionsDatabase::class.schema

    /**
     * Lets callers write VersionUpgradeActionsDatabase(driver); each call builds a new instance.
     */
    public operator fun invoke(driver: SqlDriver): VersionUpgradeActionsDatabase =
        VersionUpgradeActionsDatabase::class.newInstance(driver)
  }
}

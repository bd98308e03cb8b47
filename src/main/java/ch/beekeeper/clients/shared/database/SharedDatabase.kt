/*
 * Declares a SQLDelight database with one query object per stored model and with transactions from
 * Transacter. Schema and invoke both delegate to class extensions, which supply the schema and
 * build an instance over the driver.
 */
package ch.beekeeper.clients.shared.database

import app.cash.sqldelight.Transacter
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import ch.beekeeper.clients.shared.database.shared.newInstance
import ch.beekeeper.clients.shared.database.shared.schema

public interface SharedDatabase : Transacter {
  public val fileMetadataModelQueries: FileMetadataModelQueries

  public val notificationDotModelQueries: NotificationDotModelQueries

  public val offlineDataUpdateModelQueries: OfflineDataUpdateModelQueries

  public val offlineManifestModelQueries: OfflineManifestModelQueries

  public val readPostModelQueries: ReadPostModelQueries

  public val timestampBasedEventModelQueries: TimestampBasedEventModelQueries

  public companion object {
    public val Schema: SqlSchema<QueryResult.Value<Unit>>
      get() = SharedDatabase::class.schema

    /**
     * Each call returns a new database instance bound to the given driver.
     */
    public operator fun invoke(driver: SqlDriver): SharedDatabase =
        SharedDatabase::class.newInstance(driver)
  }
}

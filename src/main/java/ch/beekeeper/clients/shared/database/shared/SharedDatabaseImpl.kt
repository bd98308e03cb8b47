/*
 * Implements the shared database on one SQLDelight driver. The two KClass extensions are the only
 * way to reach its schema and instances. Every query object is built on that driver, and
 * TransacterImpl runs transactions on the same driver. Schema.create builds all six tables at
 * version 1. migrate runs no statements, so a database created earlier keeps its tables as they
 * were.
 */
package ch.beekeeper.clients.shared.database.shared

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import ch.beekeeper.clients.shared.database.FileMetadataModelQueries
import ch.beekeeper.clients.shared.database.NotificationDotModelQueries
import ch.beekeeper.clients.shared.database.OfflineDataUpdateModelQueries
import ch.beekeeper.clients.shared.database.OfflineManifestModelQueries
import ch.beekeeper.clients.shared.database.ReadPostModelQueries
import ch.beekeeper.clients.shared.database.SharedDatabase
import ch.beekeeper.clients.shared.database.TimestampBasedEventModelQueries
import kotlin.Long
import kotlin.Unit
import kotlin.reflect.KClass

/**
 * Always returns the single Schema object, so create and migrate below are the statements that
 * run.
 */
internal val KClass<SharedDatabase>.schema: SqlSchema<QueryResult.Value<Unit>>
  get() = SharedDatabaseImpl.Schema

/**
 * Each call makes a new implementation with its own set of query objects on the given driver.
 */
internal fun KClass<SharedDatabase>.newInstance(driver: SqlDriver): SharedDatabase =
    SharedDatabaseImpl(driver)

/**
 * Private, so callers reach it only through newInstance and the SharedDatabase interface.
 */
private class SharedDatabaseImpl(
  driver: SqlDriver,
) : TransacterImpl(driver), SharedDatabase {
  // The query objects are created once, when the instance is built. They all share the driver with
  // TransacterImpl, so they see the same tables and transactions.
  override val fileMetadataModelQueries: FileMetadataModelQueries =
      FileMetadataModelQueries(driver)

  override val notificationDotModelQueries: NotificationDotModelQueries =
      NotificationDotModelQueries(driver)

  override val offlineDataUpdateModelQueries: OfflineDataUpdateModelQueries =
      OfflineDataUpdateModelQueries(driver)

  override val offlineManifestModelQueries: OfflineManifestModelQueries =
      OfflineManifestModelQueries(driver)

  override val readPostModelQueries: ReadPostModelQueries = ReadPostModelQueries(driver)

  override val timestampBasedEventModelQueries: TimestampBasedEventModelQueries =
      TimestampBasedEventModelQueries(driver)

  public object Schema : SqlSchema<QueryResult.Value<Unit>> {
    // Reported as 1. Because migrate does nothing, raising this number alone would change no
    // table.
    override val version: Long
      get() = 1

    // Runs one statement per table with no identifier and 0 bound parameters. CREATE TABLE has no
    // IF NOT EXISTS, so running this on a database that already has these tables fails.
    override fun create(driver: SqlDriver): QueryResult.Value<Unit> {
      // A url is cached once per user: storing it again, in whichever directory, replaces the row,
      // so moving a user's rows from the temp to the final directory never clashes.
      driver.execute(null, """
          |CREATE TABLE FileMetadataModel (
          |    url TEXT NOT NULL,
          |    responseCode INTEGER NOT NULL,
          |    headers TEXT NOT NULL,
          |    filePath TEXT NOT NULL,
          |    directoryType TEXT NOT NULL,
          |    userId TEXT NOT NULL,
          |    PRIMARY KEY (url, userId)
          |)
          """.trimMargin(), 0)
      // userId alone is the key, so each user has at most one stored count.
      driver.execute(null, """
          |CREATE TABLE NotificationDotModel (
          |    userId TEXT NOT NULL PRIMARY KEY,
          |    count INTEGER NOT NULL,
          |    dateUTC TEXT NOT NULL
          |)
          """.trimMargin(), 0)
      // The key column plus userId form the key, so the same key can be stored once for each user.
      driver.execute(null, """
          |CREATE TABLE OfflineDataUpdateModel (
          |    key TEXT NOT NULL,
          |    type TEXT NOT NULL,
          |    dataRecords TEXT NOT NULL,
          |    syncStrategy TEXT NOT NULL,
          |    state TEXT NOT NULL,
          |    userId TEXT NOT NULL,
          |    PRIMARY KEY (key, userId)
          |)
          """.trimMargin(), 0)
      // One manifest per endpoint and user; entityTag is stored but is not part of the key.
      driver.execute(null, """
          |CREATE TABLE OfflineManifestModel (
          |    entityTag TEXT NOT NULL,
          |    endpointUrl TEXT NOT NULL,
          |    manifestJson TEXT NOT NULL,
          |    updatedAt TEXT NOT NULL,
          |    userId TEXT NOT NULL,
          |    PRIMARY KEY (endpointUrl, userId)
          |)
          """.trimMargin(), 0)
      // postId alone is the key and there is no userId column, so a post is stored at most once,
      // whichever user read it.
      driver.execute(null, """
          |CREATE TABLE ReadPostModel (
          |    postId TEXT NOT NULL PRIMARY KEY,
          |    dateUTC TEXT NOT NULL,
          |    viewedIn TEXT NOT NULL
          |)
          """.trimMargin(), 0)
      // metadata is the only nullable column among these tables. There is one row per event type
      // and user.
      driver.execute(null, """
          |CREATE TABLE TimestampBasedEventModel (
          |    type TEXT NOT NULL,
          |    dateUTC TEXT NOT NULL,
          |    userId TEXT NOT NULL,
          |    metadata TEXT,
          |    PRIMARY KEY (type, userId)
          |)
          """.trimMargin(), 0)
      return QueryResult.Unit
    }

    // Accepts any pair of versions and runs neither statements nor the AfterVersion callbacks.
    override fun migrate(
      driver: SqlDriver,
      oldVersion: Long,
      newVersion: Long,
      vararg callbacks: AfterVersion,
    ): QueryResult.Value<Unit> = QueryResult.Unit
  }
}

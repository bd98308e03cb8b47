/*
 * Reads, upserts and deletes rows of the OfflineManifestModel table through a SqlDriver, with
 * lookups keyed by endpoint URL and user id. Each write runs its statement and then notifies
 * listeners under the table name, which is the name SelectOfflineManifestQuery listens on, so live
 * selects re-run after any change.
 */
package ch.beekeeper.clients.shared.database

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

class OfflineManifestModelQueries(
  driver: SqlDriver
) : TransacterImpl(driver) {
  /**
   * Columns are read by position 0 to 4 because the select uses OfflineManifestModel.*, so the
   * mapper parameters follow the table's column order. Any NULL column throws a
   * NullPointerException at the !! assertion.
   */
  public fun <T : Any> selectOfflineManifest(
    endpointUrl: String,
    userId: String,
    mapper: (
      entityTag: String,
      endpointUrl: String,
      manifestJson: String,
      updatedAt: String,
      userId: String,
    ) -> T
  ): Query<T> = SelectOfflineManifestQuery(endpointUrl, userId) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!
    )
  }

  public fun selectOfflineManifest(endpointUrl: String, userId: String): Query<OfflineManifestModel> = selectOfflineManifest(endpointUrl, userId) { entityTag, endpointUrl_, manifestJson, updatedAt, userId_ ->
    OfflineManifestModel(
      entityTag,
      endpointUrl_,
      manifestJson,
      updatedAt,
      userId_
    )
  }

  public fun insertOrUpdateOfflineManifest(
    entityTag: String,
    endpointUrl: String,
    manifestJson: String,
    updatedAt: String,
    userId: String
  ) {
    // OR REPLACE deletes any existing row that collides on a uniqueness constraint and inserts the
    // new one, so a manifest can be rewritten with a new tag and JSON.
    driver.execute(1604818761, """
        |INSERT OR REPLACE INTO OfflineManifestModel(entityTag, endpointUrl, manifestJson, updatedAt, userId)
        |VALUES(?, ?, ?, ?, ?)
        """.trimMargin(), 5) {
          bindString(0, entityTag)
          bindString(1, endpointUrl)
          bindString(2, manifestJson)
          bindString(3, updatedAt)
          bindString(4, userId)
        }
    // Runs after the write so that table listeners re-query against the new data.
    notifyQueries(1604818761) { emit ->
      emit("OfflineManifestModel")
    }
  }

  public fun removeAllOfflineManifests(userId: String) {
    // Only the given user's rows are deleted, for every endpoint.
    driver.execute(-1815990438, """
        |DELETE FROM OfflineManifestModel
        |WHERE userId = ?
        """.trimMargin(), 1) {
          bindString(0, userId)
        }
    notifyQueries(-1815990438) { emit ->
      emit("OfflineManifestModel")
    }
  }

  private inner class SelectOfflineManifestQuery<out T : Any>(
    public val endpointUrl: String,
    public val userId: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(mapper) {
    /**
     * Listens on the whole table, so writes for any endpoint or user notify this query, not just
     * rows that match.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("OfflineManifestModel", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("OfflineManifestModel", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(334714834, """
    |SELECT OfflineManifestModel.*
    |FROM OfflineManifestModel
    |WHERE endpointUrl = ? AND userId = ?
    """.trimMargin(), mapper, 2) {
      bindString(0, endpointUrl)
      bindString(1, userId)
    }

    override fun toString(): kotlin.String = "OfflineManifestModel.sq:selectOfflineManifest"
  }
}

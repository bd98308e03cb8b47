/*
 * Stores and reads pending offline updates in the OfflineDataUpdateModel table, each row
 * identified by key and scoped by userId. Select calls return Query objects built by private inner
 * classes, which capture their bind arguments and register listeners on the table. Writes run
 * through the driver and then notify that table, so those listeners are told to refresh. Every
 * read and delete filters by userId, so calls for one user neither see nor remove another user's
 * rows, and the typed overloads map each row into OfflineDataUpdateModel.
 */
package ch.beekeeper.clients.shared.database

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

public class OfflineDataUpdateModelQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  /**
   * Reads columns 0 to 5 by position as key, type, dataRecords, syncStrategy, state and userId,
   * which must match the SELECT * column order. The !! calls throw if any column is NULL.
   */
  public fun <T : Any> selectAllOfflineDataUpdates(userId: String, mapper: (
    key: String,
    type: String,
    dataRecords: String,
    syncStrategy: String,
    state: String,
    userId: String,
  ) -> T): Query<T> = SelectAllOfflineDataUpdatesQuery(userId) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getString(5)!!
    )
  }

  public fun selectAllOfflineDataUpdates(userId: String): Query<OfflineDataUpdateModel> =
      selectAllOfflineDataUpdates(userId) { key, type, dataRecords, syncStrategy, state, userId_ ->
    OfflineDataUpdateModel(
      key,
      type,
      dataRecords,
      syncStrategy,
      state,
      userId_
    )
  }

  public fun <T : Any> selectOfflineDataUpdatesByType(
    type: String,
    userId: String,
    mapper: (
      key: String,
      type: String,
      dataRecords: String,
      syncStrategy: String,
      state: String,
      userId: String,
    ) -> T,
  ): Query<T> = SelectOfflineDataUpdatesByTypeQuery(type, userId) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getString(5)!!
    )
  }

  public fun selectOfflineDataUpdatesByType(type: String, userId: String):
      Query<OfflineDataUpdateModel> = selectOfflineDataUpdatesByType(type, userId) {
      key, type_, dataRecords, syncStrategy, state, userId_ ->
    OfflineDataUpdateModel(
      key,
      type_,
      dataRecords,
      syncStrategy,
      state,
      userId_
    )
  }

  /**
   * With INSERT OR REPLACE, a new row that collides with an existing row on a unique or primary
   * key replaces that row instead of making the insert fail. All six bound values then overwrite
   * the old ones.
   */
  public fun insertOrUpdateOfflineDataUpdate(
    key: String,
    type: String,
    dataRecords: String,
    syncStrategy: String,
    state: String,
    userId: String,
  ): Unit {
    driver.execute(-281196143, """
        |INSERT OR REPLACE INTO OfflineDataUpdateModel (key, type, dataRecords, syncStrategy, state, userId)
        |VALUES (?, ?, ?, ?, ?, ?)
        """.trimMargin(), 6) {
          bindString(0, key)
          bindString(1, type)
          bindString(2, dataRecords)
          bindString(3, syncStrategy)
          bindString(4, state)
          bindString(5, userId)
        }
    notifyQueries(-281196143) { emit ->
      emit("OfflineDataUpdateModel")
    }
  }

  /**
   * Both key and userId must match, so a row with the same key under another user is left
   * untouched. If no row matches, nothing changes, but listeners are still notified.
   */
  public fun removeOfflineDataUpdateByKey(key: String, userId: String) {
    driver.execute(1202965590, """DELETE FROM OfflineDataUpdateModel WHERE key = ? AND userId = ?""",
        2) {
          bindString(0, key)
          bindString(1, userId)
        }
    notifyQueries(1202965590) { emit ->
      emit("OfflineDataUpdateModel")
    }
  }

  /**
   * Deletes only the given user's rows, not the whole table.
   */
  public fun removeAllOfflineDataUpdates(userId: String) {
    driver.execute(-1847379110, """DELETE FROM OfflineDataUpdateModel WHERE userId = ?""", 1) {
          bindString(0, userId)
        }
    notifyQueries(-1847379110) { emit ->
      emit("OfflineDataUpdateModel")
    }
  }

  /**
   * Keeps userId and binds it to the single placeholder each time the query runs.
   */
  private inner class SelectAllOfflineDataUpdatesQuery<out T : Any>(
    public val userId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("OfflineDataUpdateModel", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("OfflineDataUpdateModel", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(
      identifier = -820250142,
      sql = """SELECT * FROM OfflineDataUpdateModel WHERE userId = ?""",
      mapper = mapper,
      parameters = 1
    ) {
      bindString(0, userId)
    }

    override fun toString(): String = "OfflineDataUpdateModel.sq:selectAllOfflineDataUpdates"
  }

  private inner class SelectOfflineDataUpdatesByTypeQuery<out T : Any>(
    public val type: String,
    public val userId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("OfflineDataUpdateModel", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("OfflineDataUpdateModel", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(
      identifier = 1561181546,
      sql = """SELECT * FROM OfflineDataUpdateModel WHERE type = ? AND userId = ?""",
      mapper = mapper,
      parameters = 2
    ) {
      // The bind order must follow WHERE type = ? AND userId = ?. Because the constructor takes
      // two Strings, passing them in swapped order compiles and returns the wrong rows or none.
      bindString(0, type)
      bindString(1, userId)
    }

    override fun toString(): String = "OfflineDataUpdateModel.sq:selectOfflineDataUpdatesByType"
  }
}

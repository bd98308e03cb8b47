/*
 * Runs the SQL statements for the TimestampBasedEventModel table, which holds a date string per
 * event type and user. The select returns a listenable Query filtered by type and userId. Each
 * write runs one statement on the driver, then notifies listeners registered under the table name
 * so that live selects re-run. The generic select maps cursor columns through a caller lambda, and
 * the plain overload builds TimestampBasedEventModel objects.
 */
package ch.beekeeper.clients.shared.database

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

public class TimestampBasedEventModelQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  /**
   * Columns are read by position, so this depends on the table's column order being type, dateUTC,
   * userId, onlyClientId; the first three are forced non-null with !! and throw if NULL, while
   * onlyClientId may be null.
   */
  public fun <T : Any> selectTimestampBasedEvent(
    type: String,
    userId: String,
    mapper: (
      type: String,
      dateUTC: String,
      userId: String,
      onlyClientId: String?,
    ) -> T,
  ): Query<T> = SelectTimestampBasedEventQuery(type, userId) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)
    )
  }

  /**
   * Passes the generic select a mapper that builds TimestampBasedEventModel.
   */
  public fun selectTimestampBasedEvent(type: String, userId: String):
      Query<TimestampBasedEventModel> = selectTimestampBasedEvent(type, userId) { type_, dateUTC,
      userId_, onlyClientId ->
    TimestampBasedEventModel(
      type_,
      dateUTC,
      userId_,
      onlyClientId
    )
  }

  /**
   * SQLite's INSERT OR REPLACE first deletes any row that would break a uniqueness constraint;
   * onlyClientId is not bound, so the new row takes that column's default.
   */
  public fun insertOrUpdateTimestampBasedEvent(
    type: String,
    dateUTC: String,
    userId: String,
  ) {
    driver.execute(434203615,
        """
        |INSERT OR REPLACE INTO TimestampBasedEventModel(type, dateUTC, userId)
        |VALUES(?, ?, ?)
        """.trimMargin(), 3) {
          bindString(0, type)
          bindString(1, dateUTC)
          bindString(2, userId)
        }
    // Emitting the table name makes each query listening on TimestampBasedEventModel re-run.
    notifyQueries(434203615) { emit ->
      emit("TimestampBasedEventModel")
    }
  }

  public fun removeTimestampBasedEventForUser(type: String, userId: String) {
    driver.execute(944140724,
        """
        |DELETE FROM TimestampBasedEventModel
        |WHERE type = ? AND userId = ?
        """.trimMargin(), 2) {
          bindString(0, type)
          bindString(1, userId)
        }
    notifyQueries(944140724) { emit ->
      emit("TimestampBasedEventModel")
    }
  }

  public fun removeTimestampBasedEventForAllUsers(type: String) {
    driver.execute(1647995472,
        """
        |DELETE FROM TimestampBasedEventModel
        |WHERE type = ?
        """.trimMargin(), 1) {
          bindString(0, type)
        }
    notifyQueries(1647995472) { emit ->
      emit("TimestampBasedEventModel")
    }
  }

  /**
   * Registers listeners under the table name, which lets notifyQueries from the writes above reach
   * it.
   */
  private inner class SelectTimestampBasedEventQuery<out T : Any>(
    public val type: String,
    public val userId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("TimestampBasedEventModel", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("TimestampBasedEventModel", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-424879384,
        """
        |SELECT TimestampBasedEventModel.*
        |FROM TimestampBasedEventModel
        |WHERE type = ? AND userId = ?
        """.trimMargin(), mapper, 2) {
          bindString(0, type)
          bindString(1, userId)
        }

    /**
     * Label used when the query is printed, naming the .sq file and the query.
     */
    override fun toString(): String = "TimestampBasedEventModel.sq:selectTimestampBasedEvent"
  }
}

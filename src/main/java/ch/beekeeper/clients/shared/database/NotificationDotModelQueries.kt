/*
 * Wraps reads and writes of the NotificationDotModel table in typed Kotlin calls over one
 * SqlDriver. Reads return Query objects whose mapper turns each cursor row into a type the caller
 * picks, and overloads build NotificationDotModel directly. Each write runs its SQL and then calls
 * notifyQueries with the table name. That call alerts the listeners that the select queries
 * register on the table, so a write that skipped it would leave observers holding stale rows.
 */
package ch.beekeeper.clients.shared.database

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

public class NotificationDotModelQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  /**
   * Reads columns by position: 0 is userId, 1 is count and 2 is dateUTC. The mapper therefore
   * depends on the table's column order, and the !! calls throw if any of these columns is NULL.
   */
  public fun <T : Any> selectAllNotificationDots(mapper: (
    userId: String,
    count: Long,
    dateUTC: String,
  ) -> T): Query<T> = Query(25201250, arrayOf("NotificationDotModel"), driver,
      "NotificationDotModel.sq", "selectAllNotificationDots", """
  |SELECT NotificationDotModel.*
  |FROM NotificationDotModel
  """.trimMargin()) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getLong(1)!!,
      cursor.getString(2)!!
    )
  }

  public fun selectAllNotificationDots(): Query<NotificationDotModel> =
      selectAllNotificationDots { userId, count, dateUTC ->
    NotificationDotModel(
      userId,
      count,
      dateUTC
    )
  }

  public fun <T : Any> selectNotificationDot(userId: String, mapper: (
    userId: String,
    count: Long,
    dateUTC: String,
  ) -> T): Query<T> = SelectNotificationDotQuery(userId) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getLong(1)!!,
      cursor.getString(2)!!
    )
  }

  /**
   * The lambda parameter is named userId_ so that it does not shadow the function's userId
   * argument.
   */
  public fun selectNotificationDot(userId: String): Query<NotificationDotModel> =
      selectNotificationDot(userId) { userId_, count, dateUTC ->
    NotificationDotModel(
      userId_,
      count,
      dateUTC
    )
  }

  public fun insertNotificationDot(
    userId: String,
    count: Long,
    dateUTC: String,
  ): Unit {
    driver.execute(2146351565, """
        |INSERT INTO NotificationDotModel(userId, count, dateUTC)
        |VALUES(?, ?, ?)
        """.trimMargin(), 3) {
          bindString(0, userId)
          bindLong(1, count)
          bindString(2, dateUTC)
        }
    notifyQueries(2146351565) { emit ->
      emit("NotificationDotModel")
    }
  }

  /**
   * Values bind in placeholder order: count, then dateUTC, then userId. If no row has that userId,
   * nothing changes, yet listeners are still notified.
   */
  public fun updateNotificationDot(
    count: Long,
    dateUTC: String,
    userId: String,
  ): Unit {
    driver.execute(820142525, """
        |UPDATE NotificationDotModel
        |SET count = ?, dateUTC = ?
        |WHERE userId = ?
        """.trimMargin(), 3) {
          bindLong(0, count)
          bindString(1, dateUTC)
          bindString(2, userId)
        }
    notifyQueries(820142525) { emit ->
      emit("NotificationDotModel")
    }
  }

  /**
   * Clears the dots of every user at once, with no parameters bound.
   */
  public fun removeAllNotificationDots() {
    driver.execute(1704577498, """DELETE FROM NotificationDotModel""", 0)
    notifyQueries(1704577498) { emit ->
      emit("NotificationDotModel")
    }
  }

  public fun removeNotificationDot(userId: String) {
    driver.execute(-1284582238, """
        |DELETE FROM NotificationDotModel
        |WHERE userId = ?
        """.trimMargin(), 1) {
          bindString(0, userId)
        }
    notifyQueries(-1284582238) { emit ->
      emit("NotificationDotModel")
    }
  }

  /**
   * Keeps userId and binds it on each execute call, so a re-run after a notification queries the
   * same user. Listeners attach to the whole table, so a change to any user's row notifies this
   * query.
   */
  private inner class SelectNotificationDotQuery<out T : Any>(
    public val userId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("NotificationDotModel", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("NotificationDotModel", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(
      identifier = 2140870954,
      sql = """
      |SELECT NotificationDotModel.*
      |FROM NotificationDotModel
      |WHERE userId = ?
      """.trimMargin(),
      mapper = mapper,
      parameters = 1
    ) {
      bindString(0, userId)
    }

    override fun toString(): String = "NotificationDotModel.sq:selectNotificationDot"
  }
}

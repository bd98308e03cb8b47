/*
 * Reads, appends and clears rows of VersionUpgradeActionModel, where each row holds one version
 * and a date. Each write notifies listeners of that table so the select query re-runs.
 */
package ch.beekeeper.clients.shared.database

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver

public class VersionUpgradeActionModelQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  /**
   * Uses SQLDelight's Query factory, which listens on the given table names; columns are read by
   * position, and all four are forced non-null.
   */
  public fun <T : Any> selectAllVersionUpgradeActions(mapper: (
    major: Long,
    minor: Long,
    patch: Long,
    dateUTC: String,
  ) -> T): Query<T> = Query(2016198930, arrayOf("VersionUpgradeActionModel"), driver,
      "VersionUpgradeActionModel.sq", "selectAllVersionUpgradeActions",
      """
  |SELECT VersionUpgradeActionModel.*
  |FROM VersionUpgradeActionModel
  """.trimMargin()) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getLong(1)!!,
      cursor.getLong(2)!!,
      cursor.getString(3)!!
    )
  }

  public fun selectAllVersionUpgradeActions(): Query<VersionUpgradeActionModel> =
      selectAllVersionUpgradeActions { major, minor, patch, dateUTC ->
    VersionUpgradeActionModel(
      major,
      minor,
      patch,
      dateUTC
    )
  }

  /**
   * This is a plain INSERT, so an existing row is never replaced; any constraint conflict makes
   * execute fail.
   */
  public fun insertVersionUpgradeAction(
    major: Long,
    minor: Long,
    patch: Long,
    dateUTC: String,
  ) {
    driver.execute(-1367705167,
        """
        |INSERT INTO VersionUpgradeActionModel(major, minor, patch, dateUTC)
        |VALUES(?, ?, ?, ?)
        """.trimMargin(), 4) {
          bindLong(0, major)
          bindLong(1, minor)
          bindLong(2, patch)
          bindString(3, dateUTC)
        }
    notifyQueries(-1367705167) { emit ->
      emit("VersionUpgradeActionModel")
    }
  }

  public fun removeAllVersionUpgradeActions() {
    // The statement has no parameters, so the count is zero and no binder is passed.
    driver.execute(164129946, """DELETE FROM VersionUpgradeActionModel""", 0)
    notifyQueries(164129946) { emit ->
      emit("VersionUpgradeActionModel")
    }
  }
}

/*
 * Stores and queries read-post records in the ReadPostModel table through a SqlDriver. Lookups by
 * post id and over the whole table both listen on the table name, and each insert or delete
 * notifies that same name after it runs, so live queries refresh. Deletes can target one id, a
 * batch of ids or every row.
 */
package ch.beekeeper.clients.shared.database

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

class ReadPostModelQueries(
  driver: SqlDriver
) : TransacterImpl(driver) {
  /**
   * Positions 0 to 2 follow the table's column order through ReadPostModel.*, and a NULL column
   * throws at the !! assertion.
   */
  public fun <T : Any> selectReadPost(postId: String, mapper: (postId: String, dateUTC: String, viewedIn: String) -> T): Query<T> = SelectReadPostQuery(postId) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!
    )
  }

  public fun selectReadPost(postId: String): Query<ReadPostModel> = selectReadPost(postId) { postId_, dateUTC, viewedIn ->
    ReadPostModel(
      postId_,
      dateUTC,
      viewedIn
    )
  }

  /**
   * Built from the Query factory with the table name array, so unlike selectReadPost it needs no
   * inner class but still re-runs when ReadPostModel changes.
   */
  public fun <T : Any> selectAllReadPosts(mapper: (postId: String, dateUTC: String, viewedIn: String) -> T): Query<T> = Query(762504794, arrayOf("ReadPostModel"), driver, "ReadPostModel.sq",
      "selectAllReadPosts", """
  |SELECT ReadPostModel.*
  |FROM ReadPostModel
  """.trimMargin()) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!
    )
  }

  public fun selectAllReadPosts(): Query<ReadPostModel> = selectAllReadPosts { postId, dateUTC, viewedIn ->
    ReadPostModel(
      postId,
      dateUTC,
      viewedIn
    )
  }

  public fun insertReadPost(
    postId: String,
    dateUTC: String,
    viewedIn: String
  ) {
    // There is no conflict clause, so a row that breaks a uniqueness constraint makes the
    // statement fail instead of replacing the old row.
    driver.execute(-1703500239, """
        |INSERT INTO ReadPostModel(postId, dateUTC, viewedIn)
        |VALUES(?, ?, ?)
        """.trimMargin(), 3) {
          bindString(0, postId)
          bindString(1, dateUTC)
          bindString(2, viewedIn)
        }
    notifyQueries(-1703500239) { emit ->
      emit("ReadPostModel")
    }
  }

  public fun removeAllReadPosts() {
    driver.execute(-1764909598, """DELETE FROM ReadPostModel""", 0)
    notifyQueries(-1764909598) { emit ->
      emit("ReadPostModel")
    }
  }

  public fun removeReadPost(postId: String) {
    driver.execute(-326115076, """
        |DELETE FROM ReadPostModel
        |WHERE postId = ?
        """.trimMargin(), 1) {
          bindString(0, postId)
        }
    notifyQueries(-326115076) { emit ->
      emit("ReadPostModel")
    }
  }

  public fun removeReadPosts(postIds: Collection<String>) {
    // createArguments builds one placeholder per id for the IN clause; for example, three ids give
    // (?, ?, ?).
    val postIdsIndexes = createArguments(count = postIds.size)
    // The identifier is null because the SQL text differs with the number of ids.
    driver.execute(null, """
    |DELETE FROM ReadPostModel
    |WHERE postId IN $postIdsIndexes
    """.trimMargin(), postIds.size) {
      // Bind indexes follow the collection's iteration order and match the placeholders one to
      // one.
      postIds.forEachIndexed { index, postId ->
        bindString(index, postId)
      }
    }
    notifyQueries(-1519632649) { emit ->
      emit("ReadPostModel")
    }
  }

  private inner class SelectReadPostQuery<out T : Any>(
    public val postId: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("ReadPostModel", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("ReadPostModel", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(-2074335884, """
    |SELECT ReadPostModel.*
    |FROM ReadPostModel
    |WHERE postId = ?
    """.trimMargin(), mapper, 1) {
      bindString(0, postId)
    }

    override fun toString(): kotlin.String = "ReadPostModel.sq:selectReadPost"
  }
}

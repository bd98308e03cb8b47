/*
 * Runs the SQL for the FileMetadataModel table through a SqlDriver: one parameterized select and
 * three writes (update, insert-or-replace, delete). Each write calls notifyQueries with the table
 * name after it runs, so listeners that SelectFileMetadataQuery registered on that table are told
 * to re-run. The select comes back as a Query that binds its arguments only when it is executed,
 * and a mapper turns each cursor row into the caller's type.
 */
package ch.beekeeper.clients.shared.database

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

class FileMetadataModelQueries(
    driver: SqlDriver,
) : TransacterImpl(driver) {
    /**
     * Columns are read by position, 0 to 5, in the order SELECT * returns them; each !! throws
     * NullPointerException if that column holds NULL.
     */
    fun <T : Any> selectFileMetadata(
        url: String,
        directoryType: String,
        userId: String,
        mapper: (
            url: String,
            responseCode: Long,
            headers: String,
            filePath: String,
            directoryType: String,
            userId: String,
        ) -> T,
    ): Query<T> = SelectFileMetadataQuery(url, directoryType, userId) { cursor ->
        mapper(
            cursor.getString(0)!!,
            cursor.getLong(1)!!,
            cursor.getString(2)!!,
            cursor.getString(3)!!,
            cursor.getString(4)!!,
            cursor.getString(5)!!
        )
    }

    /**
     * Overload that maps each row directly into a FileMetadataModel.
     */
    fun selectFileMetadata(
        url: String,
        directoryType: String,
        userId: String,
    ): Query<FileMetadataModel> = selectFileMetadata(url, directoryType, userId) { url, responseCode, headers, filePath, directoryType, userId ->
        FileMetadataModel(
            url,
            responseCode,
            headers,
            filePath,
            directoryType,
            userId
        )
    }

    /**
     * Rewrites directoryType on every row of the user, so later selects and deletes must use the
     * new directory type to reach those rows.
     */
    fun updateDirectoryType(directoryType: String, userId: String) {
        // The integer is the statement identifier the driver uses to cache the prepared statement;
        // bind indexes start at 0.
        driver.execute(1017586097, """UPDATE FileMetadataModel SET directoryType = ? WHERE userId = ?""", 2) {
            bindString(0, directoryType)
            bindString(1, userId)
        }
        notifyQueries(1017586097) { emit ->
            emit("FileMetadataModel")
        }
    }

    fun insertFileMetadata(
        url: String,
        responseCode: Long,
        headers: String,
        filePath: String,
        directoryType: String,
        userId: String,
    ) {
        // With INSERT OR REPLACE, a row that breaks a uniqueness constraint is deleted and the new
        // row is stored in its place, so repeated calls do not fail.
        driver.execute(
            -1481816303, """
      |INSERT OR REPLACE INTO FileMetadataModel (url, responseCode, headers, filePath, directoryType, userId)
      |VALUES (?, ?, ?, ?, ?, ?)
      """.trimMargin(), 6
        ) {
            bindString(0, url)
            bindLong(1, responseCode)
            bindString(2, headers)
            bindString(3, filePath)
            bindString(4, directoryType)
            bindString(5, userId)
        }
        notifyQueries(-1481816303) { emit ->
            emit("FileMetadataModel")
        }
    }

    /**
     * Deletes every row matching both the directory type and the user; if no row matches, nothing
     * changes, but listeners are still notified.
     */
    fun removeFileMetadata(directoryType: String, userId: String) {
        driver.execute(-2117720996, """DELETE FROM FileMetadataModel WHERE directoryType = ? AND userId = ?""", 2) {
            bindString(0, directoryType)
            bindString(1, userId)
        }
        notifyQueries(-2117720996) { emit ->
            emit("FileMetadataModel")
        }
    }

    /**
     * Inner class, so it can use the enclosing driver for both running the query and registering
     * listeners.
     */
    private inner class SelectFileMetadataQuery<out T : Any>(
        val url: String,
        val directoryType: String,
        val userId: String,
        mapper: (SqlCursor) -> T,
    ) : Query<T>(mapper) {
        /**
         * Listens per table name, so any write that emits "FileMetadataModel" reaches this query,
         * whatever rows it changed.
         */
        override fun addListener(listener: Query.Listener) {
            driver.addListener("FileMetadataModel", listener = listener)
        }

        override fun removeListener(listener: Query.Listener) {
            driver.removeListener("FileMetadataModel", listener = listener)
        }

        /**
         * Runs the select again on each call, binding url, directoryType and userId to the three
         * placeholders in order.
         */
        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(409693396, """SELECT * FROM FileMetadataModel WHERE url = ? AND directoryType = ? AND userId = ?""", mapper, 3) {
            bindString(0, url)
            bindString(1, directoryType)
            bindString(2, userId)
        }

        override fun toString(): String = "FileMetadataModel.sq:selectFileMetadata"
    }
}

/*
 * Base class for SQLDelight DAOs that wraps each query and transaction in withIO with the injected
 * dispatchers. The database itself is fetched from the DatabaseInstance on each read of
 * `database`. Subclasses provide dbQuery for transactions.
 */
package ch.beekeeper.clients.shared.sdk.components.database

import app.cash.sqldelight.Query
import app.cash.sqldelight.Transacter
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.TransactionWithoutReturn

import ch.beekeeper.clients.shared.sdk.extensions.withIO
import ch.beekeeper.clients.shared.sdk.utils.coroutines.DispatcherProviderType

abstract class BaseDAO<DatabaseType : Transacter, QueryType : TransacterImpl>(
    private val databaseInstance: DatabaseInstance<DatabaseType>,
    protected val dispatchers: DispatcherProviderType
) {

    abstract val dbQuery: QueryType

    protected val database: DatabaseType
        get() = databaseInstance.database

    /**
     * Runs body as one SQLDelight transaction; if body throws, the library rolls it back and
     * rethrows.
     */
    suspend fun withTransaction(body: TransactionWithoutReturn.() -> Unit) {
        withIO(dispatchers) {
            dbQuery.transaction(body = body)
        }
    }

    suspend fun <T : Any> getAll(query: Query<T>): List<T> {
        return withIO(dispatchers) {
            query.executeAsList()
        }
    }

    /**
     * Returns null on no row; SQLDelight throws if the query yields more than one row.
     */
    suspend fun <T : Any> getOrNull(query: Query<T>): T? {
        return withIO(dispatchers) {
            query.executeAsOneOrNull()
        }
    }

    /**
     * The extension forms would share the member overloads' JVM signatures, so JvmName renames
     * them.
     */
    @JvmName("getAllOfQuery")
    suspend fun <T : Any> Query<T>.getAll(): List<T> = getAll(this)

    @JvmName("getOrNullOfQuery")
    suspend fun <T : Any> Query<T>.getOrNull(): T? = getOrNull(this)
}

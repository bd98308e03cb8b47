/*
 * Fixes the generic DAO base to the shared database type, so subclasses choose just their query
 * class.
 */
package ch.beekeeper.clients.shared.sdk.components.database.type.shared

import app.cash.sqldelight.TransacterImpl

import ch.beekeeper.clients.shared.database.SharedDatabase
import ch.beekeeper.clients.shared.sdk.components.database.BaseDAO
import ch.beekeeper.clients.shared.sdk.components.database.SharedDatabaseInstance
import ch.beekeeper.clients.shared.sdk.utils.coroutines.DispatcherProviderType

/**
 * QueryType must extend TransacterImpl; the instance and dispatchers pass straight to BaseDAO, and
 * this class adds no behaviour of its own.
 */
abstract class BaseDefaultDAO<QueryType : TransacterImpl>(
    databaseInstance: SharedDatabaseInstance,
    dispatchers: DispatcherProviderType
) : BaseDAO<SharedDatabase, QueryType>(databaseInstance, dispatchers)

/*
 * Fixes the generic DAO base to the version-upgrade-actions database, which is kept apart from the
 * shared database that BaseDefaultDAO is bound to.
 */
package ch.beekeeper.clients.shared.sdk.components.database.type.versionUpgradeActions

import app.cash.sqldelight.TransacterImpl

import ch.beekeeper.clients.shared.database.VersionUpgradeActionsDatabase
import ch.beekeeper.clients.shared.sdk.components.database.BaseDAO
import ch.beekeeper.clients.shared.sdk.components.database.VersionUpgradeActionsDatabaseInstance
import ch.beekeeper.clients.shared.sdk.utils.coroutines.DispatcherProviderType

/**
 * Subclasses pick a TransacterImpl query type, and the instance and dispatchers go straight to
 * BaseDAO, so the instance type has to match the database type argument.
 */
abstract class BaseVersionUpgradeActionsDAO<QueryType : TransacterImpl>(
    databaseInstance: VersionUpgradeActionsDatabaseInstance,
    dispatchers: DispatcherProviderType
) : BaseDAO<VersionUpgradeActionsDatabase, QueryType>(databaseInstance, dispatchers)

/*
 * Provides the version-upgrade-actions database as a DatabaseInstance. It is built by its creator
 * on the first read of database.
 */
package ch.beekeeper.clients.shared.sdk.components.database

import ch.beekeeper.clients.shared.database.VersionUpgradeActionsDatabase
import ch.beekeeper.clients.shared.sdk.components.database.type.versionUpgradeActions.VersionUpgradeActionsDatabaseCreator

open class VersionUpgradeActionsDatabaseInstance(
    databaseDriverFactory: DatabaseDriverFactory,
) : DatabaseInstance<VersionUpgradeActionsDatabase> {
    /**
     * Creation runs once and later reads reuse the result; if creation throws, the next read tries
     * again.
     */
    private val lazyDatabase = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        VersionUpgradeActionsDatabaseCreator().createDatabase(databaseDriverFactory)
    }

    override val database: VersionUpgradeActionsDatabase
        get() = lazyDatabase.value
}

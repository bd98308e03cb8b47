/*
 * Builds the version-upgrade-actions database by asking the driver factory for the driver tied to
 * the VERSION_UPGRADE_ACTIONS database type.
 */
package ch.beekeeper.clients.shared.sdk.components.database.type.versionUpgradeActions

import ch.beekeeper.clients.shared.database.VersionUpgradeActionsDatabase
import ch.beekeeper.clients.shared.sdk.components.database.DatabaseCreator
import ch.beekeeper.clients.shared.sdk.components.database.DatabaseDriverFactory
import ch.beekeeper.clients.shared.sdk.components.database.DatabaseType

internal class VersionUpgradeActionsDatabaseCreator : DatabaseCreator<VersionUpgradeActionsDatabase> {
    /**
     * Every call requests a fresh driver and wraps it in a new database object, because this class
     * holds no state and never reuses an earlier result.
     */
    override fun createDatabase(databaseDriverFactory: DatabaseDriverFactory): VersionUpgradeActionsDatabase =
        VersionUpgradeActionsDatabase(
            databaseDriverFactory.createDriver(DatabaseType.VERSION_UPGRADE_ACTIONS)
        )
}

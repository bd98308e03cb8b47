/*
 * Describes one database file: its name, its SQLDelight schema and whether it is encrypted. Both
 * presets are created lazily, so their schema objects are not touched until first use.
 */
package ch.beekeeper.clients.shared.sdk.components.database

import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlSchema

import ch.beekeeper.clients.shared.database.SharedDatabase
import ch.beekeeper.clients.shared.database.VersionUpgradeActionsDatabase

data class DatabaseType(
    val databaseFileName: String,
    val schema: SqlSchema<QueryResult.Value<Unit>>,
    val requiresEncryption: Boolean = false,
) {

    companion object {
        const val DEFAULT_DB_NAME = "shared.db"
        const val VERSION_UPGRADE_ACTIONS_DB_NAME = "version-upgrade-actions.db"

        val DEFAULT by lazy { DatabaseType(databaseFileName = DEFAULT_DB_NAME, schema = SharedDatabase.Schema, requiresEncryption = true) }
        val VERSION_UPGRADE_ACTIONS by lazy { DatabaseType(databaseFileName = VERSION_UPGRADE_ACTIONS_DB_NAME, schema = VersionUpgradeActionsDatabase.Schema) }
    }
}

package ch.beekeeper.clients.shared.sdk.components.database

/**
 * Holds one open database; DAOs read [database] on every use, so the instance decides when the
 * database is created.
 */
interface DatabaseInstance<DatabaseType> {
    val database: DatabaseType
}

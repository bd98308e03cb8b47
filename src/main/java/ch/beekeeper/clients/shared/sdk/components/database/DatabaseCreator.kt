package ch.beekeeper.clients.shared.sdk.components.database

/**
 * Opens one kind of database on a driver made by the given factory.
 */
internal interface DatabaseCreator<DatabaseType> {
    fun createDatabase(databaseDriverFactory: DatabaseDriverFactory): DatabaseType
}

package ch.beekeeper.clients.shared.sdk.components.database.usecase

/**
 * Clears the stored data that belongs to the account being left when the user switches accounts.
 */
interface CleanUpDatabaseForSwitchedUserUseCaseType {
    suspend operator fun invoke()
}

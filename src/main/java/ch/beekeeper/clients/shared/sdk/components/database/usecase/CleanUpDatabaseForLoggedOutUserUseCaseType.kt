package ch.beekeeper.clients.shared.sdk.components.database.usecase

/**
 * Clears the stored data of a user who logs out.
 */
interface CleanUpDatabaseForLoggedOutUserUseCaseType {
    suspend operator fun invoke(userId: String)
}

/*
 * Contract for clearing the stored notification dot of one user.
 */
package ch.beekeeper.clients.shared.sdk.components.database.usecase

interface CleanUpNotificationDotForUserUseCaseType {
    suspend operator fun invoke(userId: String)
}

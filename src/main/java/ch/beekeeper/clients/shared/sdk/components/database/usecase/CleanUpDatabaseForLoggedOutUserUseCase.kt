/*
 * Clears local data when a user logs out: on the IO dispatcher it removes that user's notification
 * dot, then runs the switched-account cleanup, so logout covers what an account switch clears as
 * well.
 */
package ch.beekeeper.clients.shared.sdk.components.database.usecase

import ch.beekeeper.clients.shared.sdk.components.data.daos.NotificationDotDAO
import ch.beekeeper.clients.shared.sdk.extensions.withIO
import ch.beekeeper.clients.shared.sdk.utils.coroutines.DispatcherProviderType

internal class CleanUpDatabaseForLoggedOutUserUseCase(
    private val notificationDotDAO: NotificationDotDAO,
    private val dispatchers: DispatcherProviderType,
    private val userSwitchedAccountUseCase: CleanUpDatabaseForSwitchedUserUseCaseType
) : CleanUpDatabaseForLoggedOutUserUseCaseType {

    override suspend fun invoke(userId: String) = withIO(dispatchers) {
        notificationDotDAO.removeNotificationDot(userId)
        // Runs second, inside the same IO block, so the per-user dot removal finishes before the
        // account-wide cleanup starts.
        userSwitchedAccountUseCase()
    }
}

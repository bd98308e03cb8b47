/*
 * Removes a user's notification dot from local storage through NotificationDotDAO, behind the
 * CleanUpNotificationDotForUserUseCaseType interface.
 */
package ch.beekeeper.clients.shared.sdk.components.database.usecase

import ch.beekeeper.clients.shared.sdk.CoroutinesScopeProvider
import ch.beekeeper.clients.shared.sdk.components.data.daos.NotificationDotDAO
import kotlinx.coroutines.withContext

class CleanUpNotificationDotForUserUseCase(
    private val dao: NotificationDotDAO,
    private val scopeProvider: CoroutinesScopeProvider
) : CleanUpNotificationDotForUserUseCaseType {

    override suspend operator fun invoke(userId: String) {
        // Switches to the context of the provider's IO scope, so callers may invoke this from the
        // main thread; the call suspends until the DAO returns.
        withContext(scopeProvider.ioScope.coroutineContext) {
            dao.removeNotificationDot(userId)
        }
    }
}

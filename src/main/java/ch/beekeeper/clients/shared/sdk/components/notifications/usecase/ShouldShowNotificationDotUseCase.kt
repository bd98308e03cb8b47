/*
 * Reduces the user ids with unread notifications to whether there are any. distinctUntilChanged
 * drops a second emission that gives the same answer as the first.
 */
package ch.beekeeper.clients.shared.sdk.components.notifications.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class ShouldShowNotificationDotUseCase(
    private val getNotificationDotsUseCase: GetNotificationDotsUseCaseType,
) : ShouldShowNotificationDotUseCaseType {

    override fun invoke(): Flow<Boolean> =
        getNotificationDotsUseCase().map { usersWithUnread -> usersWithUnread.isNotEmpty() }.distinctUntilChanged()
}

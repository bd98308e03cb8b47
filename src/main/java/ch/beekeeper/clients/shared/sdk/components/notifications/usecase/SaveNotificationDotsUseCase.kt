/*
 * Turns fetched counts into database rows and writes them in a single DAO call on the IO
 * dispatcher.
 */
package ch.beekeeper.clients.shared.sdk.components.notifications.usecase

import ch.beekeeper.clients.shared.database.NotificationDotModel
import ch.beekeeper.clients.shared.sdk.components.data.daos.NotificationDotDAO
import ch.beekeeper.clients.shared.sdk.components.notifications.models.NotificationDotResult
import ch.beekeeper.clients.shared.sdk.extensions.withIO
import ch.beekeeper.clients.shared.sdk.utils.coroutines.DispatcherProviderType
import ch.beekeeper.clients.shared.sdk.utils.toUTCInstant

internal class SaveNotificationDotsUseCase(
    private val notificationDotDAO: NotificationDotDAO,
    private val dispatchers: DispatcherProviderType,
) : SaveNotificationsDotUseCaseType {

    override suspend fun invoke(results: List<NotificationDotResult>) {
        // Only UnreadCount results become rows. The date is written as the UTC instant string that
        // GetStoredNotificationDotsUseCase parses back.
        val models = results.filterIsInstance<NotificationDotResult.UnreadCount>().map {
            NotificationDotModel(userId = it.userId, count = it.count.toLong(), dateUTC = it.date.toUTCInstant().toString())
        }
        // When every fetch failed, nothing is written and no IO work is started.
        if (models.isEmpty()) return
        withIO(dispatchers) { notificationDotDAO.saveNotificationDots(models) }
    }
}

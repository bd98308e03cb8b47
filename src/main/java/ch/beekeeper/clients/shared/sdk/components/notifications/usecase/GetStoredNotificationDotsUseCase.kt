/*
 * Reads every stored unread count from the database on the IO dispatcher and converts each row
 * into an UnreadCount.
 */
package ch.beekeeper.clients.shared.sdk.components.notifications.usecase

import ch.beekeeper.clients.shared.sdk.components.data.daos.NotificationDotDAO
import ch.beekeeper.clients.shared.sdk.components.notifications.models.NotificationDotResult
import ch.beekeeper.clients.shared.sdk.extensions.withIO
import ch.beekeeper.clients.shared.sdk.utils.coroutines.DispatcherProviderType
import ch.beekeeper.clients.shared.sdk.utils.toUTCLocalDateTime
import kotlinx.datetime.Instant

internal class GetStoredNotificationDotsUseCase(
    private val notificationDotDAO: NotificationDotDAO,
    private val dispatchers: DispatcherProviderType,
) : GetStoredNotificationsDotUseCaseType {

    override suspend fun invoke(): List<NotificationDotResult.UnreadCount> = withIO(dispatchers) {
        // The count is stored as a Long and narrowed with toInt. The date is stored as a UTC
        // instant string and parsed back into a UTC local date-time. A row whose date does not
        // parse makes Instant.parse throw, which fails the whole read.
        notificationDotDAO.getNotificationDotsAsList().map { model ->
            NotificationDotResult.UnreadCount(
                userId = model.userId,
                count = model.count.toInt(),
                date = Instant.parse(model.dateUTC).toUTCLocalDateTime(),
            )
        }
    }
}

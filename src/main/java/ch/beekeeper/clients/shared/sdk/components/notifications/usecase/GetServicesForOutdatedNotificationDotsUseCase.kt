/*
 * Picks the accounts that need a fresh unread count by comparing each account's stored date with
 * the clock's current date.
 */
package ch.beekeeper.clients.shared.sdk.components.notifications.usecase

import ch.beekeeper.clients.shared.sdk.components.network.services.NotificationDotServiceType
import ch.beekeeper.clients.shared.sdk.utils.clock.Clock
import ch.beekeeper.clients.shared.sdk.utils.toUTCInstant
import kotlin.time.Duration.Companion.minutes

internal class GetServicesForOutdatedNotificationDotsUseCase(
    private val getStoredNotificationsDotUseCase: GetStoredNotificationsDotUseCaseType,
    private val clock: Clock,
) : GetOutdatedNotificationsDotServicesUseCaseType {

    /**
     * An account with no stored count, or one stored more than [MAX_DOT_AGE] ago, is outdated.
     */
    override suspend fun invoke(services: List<NotificationDotServiceType>): List<NotificationDotServiceType> {
        // If storage held two rows for one user, associate keeps the later one.
        val storedDates = getStoredNotificationsDotUseCase().associate { it.userId to it.date }
        val now = clock.date().toUTCInstant()
        return services.filter { service ->
            val storedDate = storedDates[service.userId] ?: return@filter true
            // The test is strictly greater than five minutes. A count stored exactly 5 minutes ago
            // is still fresh; at 5 minutes 1 second it is refetched. Both dates go through
            // toUTCInstant so they compare on one timeline.
            now - storedDate.toUTCInstant() > MAX_DOT_AGE
        }
    }

    private companion object {
        val MAX_DOT_AGE = 5.minutes
    }
}

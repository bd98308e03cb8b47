/*
 * Emits the users with unread notifications at most twice. The first emission comes from storage,
 * without waiting on the network. If any account's stored count is outdated, those accounts are
 * fetched in parallel, the results are stored, and the list is emitted again. When nothing is
 * outdated, the flow ends after one emission.
 */
package ch.beekeeper.clients.shared.sdk.components.notifications.usecase

import ch.beekeeper.clients.shared.sdk.components.network.services.NotificationDotServiceType
import ch.beekeeper.clients.shared.sdk.components.notifications.models.NotificationDotResult
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class GetNotificationDotsUseCase(
    private val services: List<NotificationDotServiceType>,
    private val getStoredNotificationsDotUseCase: GetStoredNotificationsDotUseCaseType,
    private val getOutdatedNotificationsDotServicesUseCase: GetOutdatedNotificationsDotServicesUseCaseType,
    private val saveNotificationsDotUseCase: SaveNotificationsDotUseCaseType,
) : GetNotificationDotsUseCaseType {

    /**
     * Only the accounts of [services] count; stored counts of other accounts are ignored. The
     * outdated accounts are fetched in parallel.
     */
    override fun invoke(): Flow<List<String>> = flow {
        emit(usersWithUnread())
        val outdatedServices = getOutdatedNotificationsDotServicesUseCase(services)
        if (outdatedServices.isEmpty()) return@flow
        // coroutineScope waits for every fetch. awaitAll fails as soon as one fetch throws,
        // cancelling the rest. NotificationDotService reports request failures as Error results
        // instead of throwing.
        val results = coroutineScope {
            outdatedServices.map { service -> async { service.getNotificationDot() } }.awaitAll()
        }
        // Error results are not saved, so an account whose fetch failed keeps its old stored count
        // in the second emission.
        saveNotificationsDotUseCase(results)
        emit(usersWithUnread())
    }

    private suspend fun usersWithUnread(): List<String> {
        // Stored counts of accounts without a service are filtered out. Example: stored A=3, B=0,
        // C=2 with services for A and B gives [A].
        val accounts = services.map { it.userId }.toSet()
        return getStoredNotificationsDotUseCase()
            .filter { it.userId in accounts && it.count > 0 }
            .map(NotificationDotResult.UnreadCount::userId)
    }
}

package ch.beekeeper.clients.shared.sdk.components.notifications.usecase

import kotlinx.coroutines.flow.Flow

/**
 * The ids of the logged-in users with unread notifications: first as stored, then again once the
 * outdated counts have been refreshed.
 */
interface GetNotificationDotsUseCaseType {
    operator fun invoke(): Flow<List<String>>
}

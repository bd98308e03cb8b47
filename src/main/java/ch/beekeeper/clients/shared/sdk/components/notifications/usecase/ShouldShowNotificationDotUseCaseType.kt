package ch.beekeeper.clients.shared.sdk.components.notifications.usecase

import kotlinx.coroutines.flow.Flow

/**
 * Whether the avatar shows the dot that tells of unread notifications in a logged-in account.
 */
interface ShouldShowNotificationDotUseCaseType {
    operator fun invoke(): Flow<Boolean>
}

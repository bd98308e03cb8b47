package ch.beekeeper.clients.shared.sdk.components.offline.error

import ch.beekeeper.clients.shared.sdk.components.offline.usecase.SendOfflineDataError
import kotlinx.coroutines.flow.Flow

/**
 * The errors of sending the offline data updates, each with the number of updates still waiting.
 */
interface ObserveOfflineDataUpdatesErrorUseCaseType {
    operator fun invoke(): Flow<SendOfflineDataError>
}

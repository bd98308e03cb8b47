package ch.beekeeper.clients.shared.sdk.components.offline.error

import kotlinx.coroutines.flow.Flow

/**
 * The errors of the offline manifest sync.
 */
interface ObserveManifestSyncErrorUseCaseType {
    operator fun invoke(): Flow<Throwable>
}

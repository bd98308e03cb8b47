package ch.beekeeper.clients.shared.sdk.components.profiles.platform

import ch.beekeeper.clients.shared.sdk.components.profiles.models.Profile
import kotlinx.coroutines.flow.Flow

/**
 * The profiles of the given user ids, emitted again when they change; the platform provides it.
 */
interface ObserveProfilesUseCase {
    suspend operator fun invoke(ids: Set<String>): Flow<List<Profile>>
}

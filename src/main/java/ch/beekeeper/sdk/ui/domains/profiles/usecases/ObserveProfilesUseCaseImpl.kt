/*
 * Adapts the Rx profile lookup to the shared platform interface: each call maps the lookup's
 * stored simple profiles to domain models and exposes them as a coroutine Flow. The lookup is
 * built lazily through its provider with this object's destroyer, and ending the flow destroys
 * that destroyer.
 */
package ch.beekeeper.sdk.ui.domains.profiles.usecases

import ch.beekeeper.clients.shared.sdk.components.profiles.models.Profile
import ch.beekeeper.sdk.core.domains.profiles.mappers.toDomainModels
import ch.beekeeper.sdk.core.utils.destroyer.Destroyable
import ch.beekeeper.sdk.core.utils.destroyer.Destroyer
import ch.beekeeper.sdk.core.utils.destroyer.destroyableLazy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.rx2.asFlow

class ObserveProfilesUseCaseImpl(
    private val simpleProfileLookupUseCaseProvider: SimpleProfileLookupUseCase.Provider,
) : ch.beekeeper.clients.shared.sdk.components.profiles.platform.ObserveProfilesUseCase, Destroyable {

    private val destroyer: Destroyer = Destroyer()
    private val simpleProfileLookupUseCase: SimpleProfileLookupUseCase by destroyableLazy(destroyer) {
        simpleProfileLookupUseCaseProvider.get(destroyer)
    }

    override suspend fun invoke(ids: Set<String>): Flow<List<Profile>> =
        simpleProfileLookupUseCase(ids).map {
            it.toDomainModels()
        }.asFlow().onCompletion {
            // onCompletion runs on normal completion, on error and on cancellation, so each of
            // these ends calls destroy().
            destroy()
        }

    override fun destroy() {
        destroyer.destroy()
    }
}

/*
 * Exposes the profile repository's clearing of filtered profiles as a use case without parameters,
 * returning the repository's Completable as is.
 */
package ch.beekeeper.features.chat.ui.chat.usecases

import ch.beekeeper.sdk.core.domains.profiles.ProfileRepository
import ch.beekeeper.sdk.core.usecases.CompletableUseCase
import io.reactivex.Completable
import javax.inject.Inject

class ClearFilteredProfilesUseCase @Inject constructor(
    private val profileRepository: ProfileRepository
) : CompletableUseCase() {

    override fun buildUseCase(): Completable {
        return profileRepository.clearFilteredProfiles()
    }
}

/*
 * Exposes the repository's clearing of filtered profiles as an injectable completable use case,
 * passing the repository's Completable through unchanged.
 */
package ch.beekeeper.sdk.ui.domains.profiles.usecases

import ch.beekeeper.sdk.core.domains.profiles.ProfileRepository
import ch.beekeeper.sdk.core.usecases.CompletableUseCase
import io.reactivex.Completable
import javax.inject.Inject

class ClearFilteredProfilesUseCase @Inject constructor(private val profileRepository: ProfileRepository
) : CompletableUseCase() {

    override fun buildUseCase(): Completable {
        return profileRepository.clearFilteredProfiles()
    }

}

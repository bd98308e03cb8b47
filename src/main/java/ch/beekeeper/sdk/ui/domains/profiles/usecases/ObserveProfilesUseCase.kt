/*
 * Chooses which repository stream of stored profile models a caller observes, using a single
 * boolean parameter.
 */
package ch.beekeeper.sdk.ui.domains.profiles.usecases

import ch.beekeeper.sdk.core.domains.profiles.ProfileRepository
import ch.beekeeper.sdk.core.domains.profiles.dbmodels.ProfileRealmModel
import ch.beekeeper.sdk.core.usecases.ParamsUseCase
import io.reactivex.Observable
import javax.inject.Inject

class ObserveProfilesUseCase @Inject constructor(
    private val profileRepository: ProfileRepository
) : ParamsUseCase<ObserveProfilesUseCase.Params, Observable<List<ProfileRealmModel>>>() {

    /**
     * True selects the filtered-profiles stream and false the full one; the list itself is not
     * filtered here.
     */
    override fun buildUseCase(params: Params): Observable<List<ProfileRealmModel>> =
        if (params.filtered) profileRepository.getObservableFilteredProfiles() else profileRepository.getObservableProfiles()

    data class Params(val filtered: Boolean)
}

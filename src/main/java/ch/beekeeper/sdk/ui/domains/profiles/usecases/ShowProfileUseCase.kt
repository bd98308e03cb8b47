/*
 * Turns a user id into a navigation event that opens that user's profile link, but only when the
 * repository returns a profile for the id that is not disabled.
 */
package ch.beekeeper.sdk.ui.domains.profiles.usecases

import ch.beekeeper.sdk.core.domains.profiles.ProfileRepository
import ch.beekeeper.sdk.core.usecases.ParamsUseCase
import ch.beekeeper.sdk.core.utils.UrlRepository
import ch.beekeeper.sdk.ui.activities.BaseActivityEvent
import io.reactivex.Maybe
import javax.inject.Inject

class ShowProfileUseCase @Inject constructor(private val profileRepository: ProfileRepository) :
    ParamsUseCase<ShowProfileUseCase.Params, Maybe<BaseActivityEvent>>() {

    /**
     * Only the first returned model is checked. An empty list or a disabled profile gives
     * Maybe.empty, so subscribers get completion with no event rather than an error.
     */
    override fun buildUseCase(params: Params): Maybe<BaseActivityEvent> =
        profileRepository.getSimpleProfiles(userIds = setOf(params.userId)).flatMapMaybe { simpleProfileRealmModels ->
            simpleProfileRealmModels.firstOrNull()?.takeIf { !it.isDisabled }?.let {
                Maybe.just(
                    BaseActivityEvent.HandleLink(
                        url = UrlRepository.profileUrl(
                            userId = params.userId
                        )
                    )
                )
            } ?: Maybe.empty()
        }

    data class Params(
        val userId: String
    )
}

/*
 * Turns each Params into a ProfilePaginator backed by the profile repository. It passes a fixed
 * page size of 20 together with the excluded user id, the filter query and the in-memory flag, in
 * that constructor order.
 */
package ch.beekeeper.features.chat.ui.chat.usecases

import ch.beekeeper.sdk.core.domains.profiles.ProfilePaginator
import ch.beekeeper.sdk.core.domains.profiles.ProfileRepository
import ch.beekeeper.sdk.ui.viewmodels.usecases.BaseParamsPaginatorUseCase

import javax.inject.Inject

class UserSuggestionPaginatorUseCase @Inject constructor(
    private val profileRepository: ProfileRepository,
) : BaseParamsPaginatorUseCase<ProfilePaginator, UserSuggestionPaginatorUseCase.Params>() {

    override fun createPaginator(params: Params): ProfilePaginator {
        return ProfilePaginator(
            profileRepository,
            LIMIT,
            params.excludedUserId,
            params.filterQuery,
            params.inMemory
        )
    }

    data class Params(
        val excludedUserId: String,
        val filterQuery: String,
        val inMemory: Boolean,
    )

    companion object {
        /**
         * Page size given to every paginator this use case creates.
         */
        private const val LIMIT = 20
    }
}

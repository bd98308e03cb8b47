/*
 * Builds profile paginators that read from the repository in pages of PAGE_SIZE profiles. A
 * paginator can be narrowed by a filter query.
 */
package ch.beekeeper.sdk.ui.domains.profiles.utils

import ch.beekeeper.sdk.core.domains.profiles.ProfilePaginator
import ch.beekeeper.sdk.core.domains.profiles.ProfileRepository
import javax.inject.Inject

/**
 * Creates [ProfilePaginator] with specified pageSize.
 */
class ProfilePaginatorFactory @Inject constructor(
    private val profileRepository: ProfileRepository,
) {
    /**
     * The isFiltering flag is passed to the paginator as its inMemory option.
     */
    operator fun invoke(
        filterQuery: String = "",
        isFiltering: Boolean = false,
    ): ProfilePaginator = ProfilePaginator(
        profileRepository = profileRepository,
        limit = PAGE_SIZE,
        filterQuery = filterQuery,
        inMemory = isFiltering,
    )

    companion object {
        const val PAGE_SIZE = 40
    }
}

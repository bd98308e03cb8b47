/*
 * Supplies the Paginator base with the steps for profile pages. It fetches a page at an offset
 * with a fixed limit and optional filter, decides whether more pages remain, and derives the next
 * offset from how many profiles are already stored. It then stores each result through the
 * repository.
 */
package ch.beekeeper.sdk.core.domains.profiles

import ch.beekeeper.sdk.core.domains.profiles.dbmodels.ProfileRealmModel
import ch.beekeeper.sdk.core.utils.Paginator
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

/**
 * Pages through profiles; the first page replaces the stored profiles, later pages are appended.
 * @param excludedUserId user left out when the stored profiles are queried
 */
class ProfilePaginator(
    private val profileRepository: ProfileRepository,
    private val limit: Int,
    private val excludedUserId: String? = null,
    private val filterQuery: String? = null,
    private val inMemory: Boolean = false
) : Paginator<List<ProfileRealmModel>, Int>() {

    override fun fetchData(offset: Int?): Single<List<ProfileRealmModel>> {
        // A null offset means the first page, which is fetched from 0.
        return profileRepository.fetchProfiles(offset ?: 0, limit, filterQuery)
    }

    override fun hasMore(result: List<ProfileRealmModel>): Boolean {
        // A page shorter than limit ends paging. For example, with limit 20, a page of 20 signals
        // more and a page of 19 does not.
        return result.size >= limit
    }

    override fun nextOffset(): Maybe<Int> {
        // The next offset is the count of stored profiles, so with 40 stored the next fetch starts
        // at 40.
        return profileRepository.getProfiles(excludedUserId, inMemory)
            .map { it.size }.toMaybe()
    }

    override fun onResult(offset: Int?, result: List<ProfileRealmModel>): Completable {
        return when (offset) {
            null -> profileRepository.replaceProfiles(result, excludedUserId, inMemory)
            else -> profileRepository.appendProfiles(result, inMemory)
        }
    }

}

/*
 * Wraps the profile endpoints of ProfileService in Rx Singles through the call helpers of
 * BaseServiceProvider. Lookups by user id go through callInChunks with PROFILES_CHUNK_LIMIT, and
 * the per-chunk lists are merged into one result.
 */
package ch.beekeeper.sdk.core.domains.profiles

import ch.beekeeper.sdk.core.client.v2.APIManager
import ch.beekeeper.sdk.core.client.v2.BeekeeperClient
import ch.beekeeper.sdk.core.client.v2.dto.ProfileWrapper
import ch.beekeeper.sdk.core.client.v2.services.BaseServiceProvider
import ch.beekeeper.sdk.core.dagger.scopes.CoreScope
import ch.beekeeper.sdk.core.domains.profiles.dbmodels.ProfileRealmModel
import ch.beekeeper.sdk.core.domains.shared.dto.Suggestion
import io.reactivex.Single
import javax.inject.Inject

/**
 * Profile service call provider
 */
@CoreScope
class ProfileServiceProvider @Inject constructor(
    apiManager: APIManager,
    client: BeekeeperClient
) : BaseServiceProvider<ProfileService>(apiManager, client, ProfileService::class.java) {

    fun fetchProfiles(
        offset: Int = 0,
        limit: Int = 30,
        query: String? = null
    ): Single<List<ProfileRealmModel>> {
        val request = service.getAll(offset, limit, query)
        return call(request)
    }

    fun fetchProfiles(
        userIds: Set<String>,
        includeHiddenBots: Boolean = false
    ): Single<List<ProfileRealmModel>> {
        // The lambda parameter shadows the outer userIds and holds only the ids of one chunk, sent
        // as a comma-separated list. The page limit equals the chunk size. The chunk results
        // arrive as a list of lists, which map flattens into one list.
        return callInChunks(userIds, PROFILES_CHUNK_LIMIT) { userIds ->
            service.getProfilesByUserId(
                userIds = userIds.joinToString(separator = ","),
                limit = PROFILES_CHUNK_LIMIT,
                includeHiddenBots = includeHiddenBots
            )
        }.map { it.flatten() }
    }

    fun fetchProfileByUsernameOrId(
        usernameOrId: String,
        includeTotals: Boolean
    ): Single<ProfileWrapper> {
        return call(service.getByUsernameOrId(usernameOrId, includeTotals))
    }

    fun fetchProfileSuggestions(query: String): Single<List<Suggestion>> {
        return call(service.getProfileSuggestions(query))
    }

    companion object {

        private const val PROFILES_CHUNK_LIMIT = 50
    }
}

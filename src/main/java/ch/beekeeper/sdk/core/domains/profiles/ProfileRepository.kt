/*
 * Coordinates profile storage and fetching: network results from ProfileServiceProvider are
 * written through ProfileDAO, and reads are delegated to the DAO as Single or Observable streams.
 * Every write of full profiles also stores their simple-profile form, so both tables are filled
 * from one list. Simple profiles are fetched per user id only when none is stored, when the stored
 * one is outdated, or when loading is forced. Ids the server does not return are kept as
 * deleted-user placeholders.
 */
package ch.beekeeper.sdk.core.domains.profiles

import ch.beekeeper.sdk.core.domains.profiles.dbmodels.ProfileRealmModel
import ch.beekeeper.sdk.core.domains.profiles.dbmodels.SimpleProfileRealmModel
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject

class ProfileRepository @Inject constructor(
    private val profileDAO: ProfileDAO,
    private val profileService: ProfileServiceProvider
) {

    fun replaceProfiles(
        newProfiles: List<ProfileRealmModel>,
        excludedUserId: String?,
        inMemory: Boolean
    ): Completable {
        // andThen subscribes the simple-profile store only after the replace completes, and skips
        // it if the replace fails; the toSimpleProfiles conversion itself runs as soon as this
        // method is called.
        return profileDAO.replaceProfiles(newProfiles, excludedUserId, inMemory)
            .andThen(profileDAO.storeSimpleProfiles(newProfiles.toSimpleProfiles()))
    }

    fun appendProfiles(
        newProfiles: List<ProfileRealmModel>,
        inMemory: Boolean
    ): Completable {
        // Same ordering as replaceProfiles: appended profiles reach the simple-profile table only
        // after the append succeeds.
        return profileDAO.appendProfiles(newProfiles, inMemory)
            .andThen(profileDAO.storeSimpleProfiles(newProfiles.toSimpleProfiles()))
    }

    fun fetchProfiles(
        offset: Int = 0,
        limit: Int = 30,
        query: String? = null
    ): Single<List<ProfileRealmModel>> {
        return profileService.fetchProfiles(offset, limit, query)
    }

    fun getObservableProfiles(
        excludedUserId: String? = null
    ): Observable<List<ProfileRealmModel>> {
        return profileDAO.getObservableProfiles(excludedUserId)
    }

    fun getObservableFilteredProfiles(excludedUserId: String? = null): Observable<List<ProfileRealmModel>> {
        return profileDAO.getObservableFilteredProfiles(excludedUserId)
    }

    fun getProfiles(
        excludedUserId: String?,
        inMemory: Boolean
    ): Single<List<ProfileRealmModel>> {
        return profileDAO.getProfiles(excludedUserId, inMemory)
    }

    fun clearFilteredProfiles(): Completable {
        return profileDAO.deleteFilteredProfiles()
    }

    // Simple profiles

    fun fetchAndStoreSimpleProfilesIfNeeded(
        userIds: Set<String>,
        includeHiddenBots: Boolean = false,
        forceLoading: Boolean = false,
    ): Completable {
        // Only ids with no stored simple profile, or with an outdated one, trigger a network
        // request; with forceLoading every id is fetched again.
        return getSimpleProfiles(userIds)
            .flatMapCompletable { storedProfiles ->
                val missingProfileUserIds = if (forceLoading) userIds else getMissingProfileUserIds(storedProfiles, userIds)
                // With no missing ids, no request is made and the Completable completes at once.
                if (missingProfileUserIds.isEmpty()) {
                    Completable.complete()
                } else {
                    fetchAndStoreMissingSimpleProfiles(missingProfileUserIds, includeHiddenBots)
                }
            }
    }

    fun getSimpleProfiles(
        userIds: Set<String>
    ): Single<List<SimpleProfileRealmModel>> {
        return profileDAO.getSimpleProfiles(userIds)
    }

    fun getObservableSimpleProfiles(
        userIds: Set<String>
    ): Observable<List<SimpleProfileRealmModel>> {
        return profileDAO.getObservableSimpleProfiles(userIds)
    }

    fun getObservableSimpleProfiles(
        displayNameFilter: String
    ): Observable<List<SimpleProfileRealmModel>> {
        return profileDAO.getObservableSimpleProfiles(displayNameFilter)
    }

    // Experimental features

    @Deprecated(
        "Experimental feature, use with care. Usage should be always hidden behind the Feature Flag."
    )
    fun blockProfile(userId: String, block: Boolean): Completable {
        return profileDAO.blockProfile(userId, block)
    }

    // Internal

    private fun getMissingProfileUserIds(
        storedProfiles: List<SimpleProfileRealmModel>,
        userIds: Set<String>
    ): Set<String> {
        // Example: for userIds {a, b, c}, with a stored and fresh and b stored but outdated, the
        // fresh ids are {a}, so {b, c} is returned; c is included because it has no stored entry
        // at all.
        val freshProfiles = storedProfiles.filter { it.isOutdated().not() }
        val freshUserIds = freshProfiles.map { it.userId }
        return userIds.minus(freshUserIds)
    }

    private fun fetchAndStoreMissingSimpleProfiles(
        userIds: Set<String>,
        includeHiddenBots: Boolean
    ): Completable {
        return profileService.fetchProfiles(
            userIds = userIds,
            includeHiddenBots = includeHiddenBots
        ).flatMapCompletable { newProfiles ->
            val simpleProfileRealmModels = newProfiles.toSimpleProfiles()
            val newUserIds = newProfiles.map { it.userId }
            // Ids that were requested but not returned are treated as deleted users; for example,
            // c when {a, b, c} was requested and only a and b came back.
            val deletedUserIds = userIds.minus(newUserIds)
            val deletedUserProfiles = getDeletedUserProfiles(deletedUserIds)
            // Storing placeholders for these ids gives every requested id a stored entry, so a
            // later call skips such an id unless isOutdated reports it.
            val profilesToInsert = simpleProfileRealmModels + deletedUserProfiles
            profileDAO.storeSimpleProfiles(profilesToInsert)
        }
    }

    private fun getDeletedUserProfiles(deletedUserId: Set<String>): List<SimpleProfileRealmModel> {
        return deletedUserId.map { SimpleProfileRealmModel.deletedUser(userId = it) }
    }
}

/*
 * Serves profile data as realm-backed live data whose updaters fetch from the profile service and
 * persist through the profile DAO. A single profile is looked up in the persisted realm by
 * username or id. A profile list reads the temporary realm when a query is given and the persisted
 * realm otherwise, and loads pages of 40. The injection in init has to run before any updater uses
 * the injected service or DAO.
 */
package ch.beekeeper.sdk.ui.controllers

import android.content.Context
import ch.beekeeper.sdk.core.client.v2.BeekeeperServiceException
import ch.beekeeper.sdk.core.data.ListData
import ch.beekeeper.sdk.core.data.RealmResultsData
import ch.beekeeper.sdk.core.data.RealmResultsSingleItemData
import ch.beekeeper.sdk.core.data.SingleItemData
import ch.beekeeper.sdk.core.database.RealmType
import ch.beekeeper.sdk.core.database.transactions.ClearRealmTransaction
import ch.beekeeper.sdk.core.domains.profiles.ProfileDAO
import ch.beekeeper.sdk.core.domains.profiles.ProfileQueries
import ch.beekeeper.sdk.core.domains.profiles.ProfileServiceProvider
import ch.beekeeper.sdk.core.domains.profiles.dbmodels.ProfileRealmModel
import ch.beekeeper.sdk.core.domains.profiles.dbmodels.SimpleProfileRealmModel
import ch.beekeeper.sdk.core.domains.profiles.toSimpleProfile
import ch.beekeeper.sdk.core.domains.profiles.toSimpleProfiles
import ch.beekeeper.sdk.core.utils.ProcessedResult
import ch.beekeeper.sdk.core.utils.UUIDUtils
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent
import io.reactivex.Completable
import io.realm.Case
import javax.inject.Inject

@Suppress("DEPRECATION")
@Deprecated(message = "Should be refactored into ProfileRepository")
class ProfileController(context: Context) : BaseController(context) {

    @Inject
    lateinit var profileService: ProfileServiceProvider

    @Inject
    lateinit var profileDAO: ProfileDAO

    init {
        context.provideUIComponent().inject(this)
    }

    /**
     * Matches a username case-insensitively or an id exactly, so one string serves both; for
     * example "Alice" finds username "alice". The updater stores the simple and the full profile
     * through a merged Completable, so both stores run together.
     */
    fun getProfile(usernameOrId: String, includeTotals: Boolean = true): SingleItemData<ProfileRealmModel> =
        RealmResultsSingleItemData<ProfileRealmModel>(
            persistedRealm.where(ProfileRealmModel::class.java)
                .equalTo("username", usernameOrId, Case.INSENSITIVE)
                .or()
                .equalTo("id", usernameOrId)
        ).apply {
            // If a UUID is not found, a deleted-user placeholder is stored and the error is then
            // still emitted, so the caller sees the failure either way.
            updater = {
                profileService.fetchProfileByUsernameOrId(usernameOrId, includeTotals)
                    .flatMapCompletable { profileWrapper ->
                        profileWrapper.extractProfile().let { profile ->
                            profileDAO.storeSimpleProfile(profile.toSimpleProfile())
                                .mergeWith(profileDAO.storeProfile(profile))
                        }
                    }
                    .onErrorResumeNext { error ->
                        if (error is BeekeeperServiceException && error.isNotFoundError() && UUIDUtils.isUUID(usernameOrId)) {
                            // If user not found and given [usernameOrId] is a valid uuid, persist
                            // default (deleted) profile
                            profileDAO.storeSimpleProfile(SimpleProfileRealmModel.deletedUser(usernameOrId))
                                .andThen(Completable.error(error))
                        } else {
                            // Other errors, and a not-found for a value that is not a UUID, are
                            // passed on unchanged without storing anything.
                            Completable.error(error)
                        }
                    }
            }
        }

    /**
     * A non-null query, even an empty one, selects the temporary realm as a search cache, while
     * null lists profiles from the persisted realm. The excluded user id goes to both the query
     * and the replace.
     */
    fun getProfiles(queryString: String?, excludedUserId: String? = null): ListData<ProfileRealmModel> =
        RealmResultsData<ProfileRealmModel>(
            ProfileQueries.getProfiles(queryString?.let { temporaryRealm } ?: persistedRealm, excludedUserId)
        ).apply {
            // Only an unfiltered load clears the temporary realm first; a search replaces its
            // results in place. A full page means more may follow: 40 profiles give hasNext true
            // and 39 give false.
            initialUpdater = {
                val prepareCache = queryString
                    ?.let { Completable.complete() }
                    ?: clearSearchCache()
                profileService.fetchProfiles(limit = PROFILES_LIMIT, query = queryString)
                    .flatMap { profiles ->
                        prepareCache
                            .andThen(profileDAO.replaceProfiles(profiles, excludedUserId, queryString != null))
                            .andThen(profileDAO.storeSimpleProfiles(profiles.toSimpleProfiles()))
                            .toSingle { ProcessedResult(profiles.size >= PROFILES_LIMIT) }
                    }
            }

            // Uses the current item count as the offset, so with 40 items loaded the next request
            // starts at 40. New pages are appended instead of replacing stored profiles.
            nextUpdater = {
                profileService.fetchProfiles(offset = count, limit = PROFILES_LIMIT, query = queryString)
                    .flatMap { profiles ->
                        profileDAO.appendProfiles(profiles, queryString != null)
                            .andThen(profileDAO.storeSimpleProfiles(profiles.toSimpleProfiles()))
                            .toSingle { ProcessedResult(profiles.size >= PROFILES_LIMIT) }
                    }
            }
        }

    /**
     * Empties the whole temporary realm, which PostLikesProfileController also writes its liked-by
     * profiles to.
     */
    private fun clearSearchCache(): Completable =
        accountRealmTransactionHandler.commit(RealmType.TEMPORARY, ClearRealmTransaction())

    companion object {
        // Page size, and also the threshold for reporting that another page exists.
        private const val PROFILES_LIMIT = 40
    }
}

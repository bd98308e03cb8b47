/*
 * Reads and writes profile records in Realm and marks each returned profile as blocked or not
 * using the stored blocked-ids set. One-shot reads zip a database query with the blocked ids.
 * Observable reads combine a live-updating query with the blocked-ids stream, so a change to
 * either source emits a new list. Writes go through commitTransaction, using the temporary Realm
 * when inMemory is true or for filtered profiles. Before profiles are written, incomplete ones are
 * filled in from the stored record with the same id.
 */
package ch.beekeeper.sdk.core.domains.profiles

import ch.beekeeper.sdk.core.database.AccountRealmTransactionHandler
import ch.beekeeper.sdk.core.database.BaseDAO
import ch.beekeeper.sdk.core.database.RealmType
import ch.beekeeper.sdk.core.database.factory.RealmFactory
import ch.beekeeper.sdk.core.database.transactions.ClearRealmTransaction
import ch.beekeeper.sdk.core.database.transactions.CreateOrUpdateTransaction
import ch.beekeeper.sdk.core.database.transactions.ReplaceTransaction
import ch.beekeeper.sdk.core.domains.profiles.dbmodels.ProfileRealmModel
import ch.beekeeper.sdk.core.domains.profiles.dbmodels.SimpleProfileRealmModel
import ch.beekeeper.sdk.core.preferences.AppPreferences
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.realm.Realm

class ProfileDAOImpl(
    realmFactory: RealmFactory,
    accountRealmTransactionHandler: AccountRealmTransactionHandler,
    private val appPreferences: AppPreferences,
    private val blockedProfilesObserver: BlockedProfileIdsProvider,
    schedulerProvider: SchedulerProvider,
) : BaseDAO(realmFactory, accountRealmTransactionHandler, schedulerProvider), ProfileDAO {

    override fun getProfiles(excludedUserId: String?, inMemory: Boolean): Single<List<ProfileRealmModel>> {
        val dbQuery = queryList(getRealmType(inMemory)) { realm ->
            ProfileQueries.getProfiles(realm, excludedUserId)
        }

        val blockedIdsQuery = blockedProfilesObserver.getBlockedProfileIds()

        // Single.zip waits for both results; the blocked flag is then written onto the queried
        // objects in place.
        return Single.zip(dbQuery, blockedIdsQuery, ::updateBlockedPropertyForProfiles)
    }

    override fun getObservableProfiles(excludedUserId: String?): Observable<List<ProfileRealmModel>> {
        val dbQuery =
            queryListWithLiveUpdating { realm -> ProfileQueries.getProfiles(realm, excludedUserId) }

        val blockedIdsQuery = blockedProfilesObserver.observeBlockedProfileIds()

        // combineLatest emits once both sources have emitted, then on each change of either. The
        // blocked stream emits immediately, so the first list arrives as soon as the query result
        // does.
        return Observable.combineLatest(dbQuery, blockedIdsQuery, ::updateBlockedPropertyForProfiles)
    }

    override fun getObservableFilteredProfiles(excludedUserId: String?): Observable<List<ProfileRealmModel>> {
        // Filtered profiles are read only from the temporary Realm, the same Realm that
        // deleteFilteredProfiles clears.
        val dbQuery = queryListWithLiveUpdating(RealmType.TEMPORARY) { realm ->
            ProfileQueries.getProfiles(realm, excludedUserId)
        }

        val blockedIdsQuery = blockedProfilesObserver.observeBlockedProfileIds()

        return Observable.combineLatest(dbQuery, blockedIdsQuery, ::updateBlockedPropertyForProfiles)
    }

    override fun deleteFilteredProfiles(): Completable {
        return this.commitTransaction(RealmType.TEMPORARY, ClearRealmTransaction())
    }

    override fun storeProfile(profile: ProfileRealmModel): Completable {
        // Uses the commitTransaction overload without a realm type and completes the profile from
        // its stored record before create-or-update.
        return this.commitTransaction { realm ->
            profile
                .updateFromProfile(realm)
                .let { CreateOrUpdateTransaction(it).execute(realm) }
        }
    }

    override fun replaceProfiles(
        newProfiles: List<ProfileRealmModel>,
        excludedUserId: String?,
        inMemory: Boolean
    ): Completable {
        // ReplaceTransaction receives the completed profiles together with a query for the stored
        // profiles matching excludedUserId.
        return this.commitTransaction(
            getRealmType(inMemory),
            persistInitialProfiles(newProfiles, excludedUserId)
        )
    }

    override fun appendProfiles(newProfiles: List<ProfileRealmModel>, inMemory: Boolean): Completable {
        // Unlike replaceProfiles, this leaves existing records in place and only creates or
        // updates the given ones.
        return this.commitTransaction(
            getRealmType(inMemory),
            persistNextProfiles(newProfiles)
        )
    }

    override fun getSimpleProfiles(userIds: Set<String>): Single<List<SimpleProfileRealmModel>> {
        val dbQuery = queryList { realm -> ProfileQueries.getSimpleProfiles(realm, userIds) }
        val blockedIdsQuery = blockedProfilesObserver.getBlockedProfileIds()

        return Single.zip(dbQuery, blockedIdsQuery, ::updateBlockedPropertyForSimpleProfiles)
    }

    override fun getObservableSimpleProfiles(userIds: Set<String>): Observable<List<SimpleProfileRealmModel>> {
        val dbQuery =
            queryListWithLiveUpdating { realm -> ProfileQueries.getSimpleProfiles(realm, userIds) }

        val blockedIdsQuery = blockedProfilesObserver.observeBlockedProfileIds()

        return Observable.combineLatest(dbQuery, blockedIdsQuery, ::updateBlockedPropertyForSimpleProfiles)
    }

    override fun getObservableSimpleProfiles(displayNameFilter: String): Observable<List<SimpleProfileRealmModel>> {
        val dbQuery = queryListWithLiveUpdating { realm ->
            ProfileQueries.getSimpleProfilesByDisplayName(realm, displayNameFilter)
        }

        val blockedIdsQuery = blockedProfilesObserver.observeBlockedProfileIds()

        return Observable.combineLatest(dbQuery, blockedIdsQuery, ::updateBlockedPropertyForSimpleProfiles)
    }

    override fun storeSimpleProfiles(simpleProfiles: List<SimpleProfileRealmModel>): Completable =
        commitTransaction(CreateOrUpdateTransaction(simpleProfiles))

    @Deprecated("Experimental feature, use with care. Usage should be always hidden behind the Feature Flag.")
    override fun blockProfile(userId: String, block: Boolean): Completable =
        Completable.fromAction {
            // Copies the stored set, adds or removes the id, and writes the whole set back. Adding
            // an id already present or removing an absent one writes an equal set. Nothing runs
            // until the Completable is subscribed.
            appPreferences.blockedUsers.toMutableSet().apply {
                if (block) {
                    add(userId)
                } else {
                    remove(userId)
                }
            }.also { appPreferences.blockedUsers = it }
        }

    private fun updateBlockedPropertyForProfiles(
        cachedProfiles: List<ProfileRealmModel>,
        blockedProfileIds: Set<String>,
    ): List<ProfileRealmModel> {
        // The models are mutated rather than copied. For example, with blocked ids {"a"} and
        // profiles a and b, a gets true and b gets false.
        cachedProfiles.forEach { profile ->
            profile.blockedByCurrentUser = profile.userId in blockedProfileIds
        }
        return cachedProfiles
    }

    private fun updateBlockedPropertyForSimpleProfiles(
        cachedProfiles: List<SimpleProfileRealmModel>,
        blockedProfileIds: Set<String>,
    ): List<SimpleProfileRealmModel> {
        // Same in-place marking as for full profiles, applied to the simple profile models.
        cachedProfiles.forEach { profile ->
            profile.blockedByCurrentUser = profile.userId in blockedProfileIds
        }
        return cachedProfiles
    }


    private fun getRealmType(inMemory: Boolean): RealmType {
        // For example, inMemory true selects TEMPORARY and false selects DEFAULT.
        return if (inMemory) RealmType.TEMPORARY else RealmType.DEFAULT
    }

    companion object {
        /**
         * Returns a lambda rather than acting directly, so the lookups for completing profiles run
         * inside the transaction on that transaction's Realm.
         */
        private fun persistInitialProfiles(
            newProfiles: List<ProfileRealmModel>,
            excludedUserId: String?
        ): (realm: Realm) -> Unit = { realm ->
            updateFromProfiles(realm, newProfiles)
                .let { profilesToPersist ->
                    ReplaceTransaction(profilesToPersist) { ProfileQueries.getProfiles(it, excludedUserId) }
                        .execute(realm)
                }
        }

        /**
         * Returns a lambda that completes the new profiles and creates or updates them within the
         * transaction, without removing existing records.
         */
        private fun persistNextProfiles(newProfiles: List<ProfileRealmModel>): (realm: Realm) -> Unit = { realm ->
            updateFromProfiles(realm, newProfiles)
                .let { profilesToPersist ->
                    CreateOrUpdateTransaction(profilesToPersist).execute(realm)
                }
        }

        private fun updateFromProfiles(
            realm: Realm,
            newProfiles: List<ProfileRealmModel>
        ): List<ProfileRealmModel> = newProfiles.map { it.updateFromProfile(realm) }

        private fun ProfileRealmModel.updateFromProfile(realm: Realm): ProfileRealmModel {
            // Only incomplete profiles are looked up by their id. If no stored record exists, the
            // profile is written exactly as received. Either way, the same instance is returned.
            if (this.isComplete().not()) {
                ProfileQueries.getProfileByUserId(realm, id)?.let(::tryToCompleteFromProfile)
            }

            return this
        }
    }
}

package ch.beekeeper.sdk.core.domains.profiles

import ch.beekeeper.sdk.core.domains.profiles.dbmodels.ProfileRealmModel
import ch.beekeeper.sdk.core.domains.profiles.dbmodels.SimpleProfileRealmModel

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Stored profiles. The directory lists live in the account's database, or, with inMemory, in the
 * temporary one that holds search results ("filtered" profiles). Every read marks the profiles
 * that the current user blocked.
 */
interface ProfileDAO {

    fun getProfiles(excludedUserId: String?, inMemory: Boolean): Single<List<ProfileRealmModel>>

    fun getObservableProfiles(excludedUserId: String?): Observable<List<ProfileRealmModel>>

    fun getObservableFilteredProfiles(excludedUserId: String?): Observable<List<ProfileRealmModel>>

    fun deleteFilteredProfiles(): Completable

    fun storeProfile(profile: ProfileRealmModel): Completable

    fun replaceProfiles(newProfiles: List<ProfileRealmModel>, excludedUserId: String?, inMemory: Boolean): Completable

    fun appendProfiles(newProfiles: List<ProfileRealmModel>, inMemory: Boolean): Completable

    fun getSimpleProfiles(userIds: Set<String>): Single<List<SimpleProfileRealmModel>>

    fun getObservableSimpleProfiles(userIds: Set<String>): Observable<List<SimpleProfileRealmModel>>

    /**
     * Profiles whose display name contains every word of the filter, ignoring case and
     * diacritics.
     */
    fun getObservableSimpleProfiles(displayNameFilter: String): Observable<List<SimpleProfileRealmModel>>

    fun storeSimpleProfiles(simpleProfiles: List<SimpleProfileRealmModel>): Completable

    fun storeSimpleProfile(simpleProfile: SimpleProfileRealmModel): Completable =
        storeSimpleProfiles(listOf(simpleProfile))

    @Deprecated("Experimental feature, use with care. Usage should be always hidden behind the Feature Flag.")
    fun blockProfile(userId: String, block: Boolean): Completable
}

/*
 * Builds the Realm queries for full and simple profiles, returning either a lazy RealmQuery that
 * callers can refine or observe, or a single looked-up record. Full profiles are ordered by
 * displayName or by sortOrder, and simple profiles are selected by user id or by the words of
 * their display name.
 */
package ch.beekeeper.sdk.core.domains.profiles

import ch.beekeeper.sdk.core.domains.profiles.dbmodels.ProfileRealmModel
import ch.beekeeper.sdk.core.domains.profiles.dbmodels.SimpleProfileRealmModel
import ch.beekeeper.sdk.core.utils.extensions.stripDiacritics
import io.realm.Case
import io.realm.Realm
import io.realm.RealmQuery
import io.realm.Sort

object ProfileQueries {

    fun getProfiles(
        realm: Realm,
        excludedUserId: String? = null
    ): RealmQuery<ProfileRealmModel> {
        return realm.where(ProfileRealmModel::class.java)
            .run {
                val userToExclude = excludedUserId
                if (userToExclude != null) {
                    // The exclusion ignores case, so "ABC" also drops a profile stored as "abc",
                    // while getProfileByUserId below matches ids exactly.
                    notEqualTo("id", userToExclude, Case.INSENSITIVE)
                } else {
                    this
                }
            }
            .sort("displayName", Sort.ASCENDING)
    }

    fun getProfileByUserId(
        realm: Realm,
        userId: String
    ): ProfileRealmModel? {
        return realm.where(ProfileRealmModel::class.java)
            .equalTo("id", userId)
            .findFirst()
    }

    fun getOrderedProfiles(realm: Realm): RealmQuery<ProfileRealmModel> {
        return realm.where(ProfileRealmModel::class.java).sort("sortOrder", Sort.ASCENDING)
    }

    // Simple profiles

    fun getSimpleProfiles(
        realm: Realm,
        userIds: Collection<String>
    ): RealmQuery<SimpleProfileRealmModel> {
        return realm.where(SimpleProfileRealmModel::class.java)
            .`in`("userId", userIds.toTypedArray())
    }

    fun getSimpleProfilesByDisplayName(
        realm: Realm,
        displayNameFilter: String
    ): RealmQuery<SimpleProfileRealmModel> {
        // toSet drops repeated words, so "anna anna" adds one condition instead of two.
        val keywords = displayNameFilter.stripDiacritics().split(" ").toSet()
        var query = realm.where(SimpleProfileRealmModel::class.java)
        for (keyword in keywords) {
            // Chained conditions are combined with AND, so every word must occur somewhere in
            // normalizedDisplayName, in any order.
            query = query.contains("normalizedDisplayName", keyword, Case.INSENSITIVE)
        }
        return query
    }
}

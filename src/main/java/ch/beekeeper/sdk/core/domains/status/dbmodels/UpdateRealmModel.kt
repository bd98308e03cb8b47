/*
 * Realm-persisted app update keyed by its version string, with helpers that read its url.
 */
package ch.beekeeper.sdk.core.domains.status.dbmodels

import ch.beekeeper.sdk.core.utils.extensions.toUri

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class UpdateRealmModel(
    @PrimaryKey
    var version: String = "",
    var url: String = ""
) : RealmObject() {

    fun isPlayStoreUpdate(): Boolean {
        // A plain substring check, so both http and https Play Store links match.
        return url.contains("://play.google.com/")
    }

    fun getBundleId(): String {
        // For a url ending in details?id=com.example.app this returns com.example.app; the !!
        // throws if the id query parameter is missing.
        return url.toUri().getQueryParameter("id")!!
    }

}

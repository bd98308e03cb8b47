/*
 * Realm-persisted announcement keyed by its string id; Gson maps the JSON key "dismissible" onto
 * isDismissible.
 */
package ch.beekeeper.sdk.core.domains.status.dbmodels

import com.google.gson.annotations.SerializedName

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class AnnouncementRealmModel(
    @PrimaryKey
    var id: String = "",
    @SerializedName("dismissible")
    var isDismissible: Boolean = false,
    var url: String = "",
): RealmObject()
